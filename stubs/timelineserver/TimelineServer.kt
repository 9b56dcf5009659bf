/*
 * Stand-in for the timeline server that receives posts, which can't be had here. It keeps the
 * uploaded media and posts in memory: media gets an object id, a post made of text and those ids
 * gets a post id and comes back as the PostResult.
 */
package timelineserver

import post.PostResult
import uploaderror.VideoSizeException

class TimelineServer private constructor() {
    private val media = HashMap<String, ByteArray>()
    private val posts = LinkedHashMap<String, PostResult>()

    /** The largest media item the server takes; a run may lower it. */
    @Volatile
    var maxMediaBytes = Long.MAX_VALUE

    @Synchronized
    fun uploadMedia(bytes: ByteArray): String {
        if (bytes.size > maxMediaBytes) throw VideoSizeException("media of ${bytes.size} bytes, at most $maxMediaBytes")
        return "obj${media.size + 1}".also { media[it] = bytes }
    }

    @Synchronized
    fun createPost(text: String, mediaIds: List<String>): PostResult {
        if (text.isBlank() && mediaIds.isEmpty()) throw TimelineServerException("A post needs text or media.")
        return PostResult("post${posts.size + 1}", text, mediaIds).also { posts[it.postId] = it }
    }

    companion object {
        @JvmStatic
        val instance = TimelineServer()
    }
}

class TimelineServerException(message: String) : Exception(message)
