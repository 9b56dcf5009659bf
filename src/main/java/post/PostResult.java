/*
 * Holds an uploaded post's id, text and media ids, with getters only. mediaIds is stored as the
 * caller's list, so serializing succeeds only if that list's class is serializable.
 */
package post;

import java.io.Serializable;
import java.util.List;

/** A timeline post as the server returned it after an upload. */
public class PostResult implements Serializable {
    private final String postId;
    private final String text;
    private final List<String> mediaIds;

    public PostResult(String postId, String text, List<String> mediaIds) {
        this.postId = postId;
        this.text = text;
        this.mediaIds = mediaIds;
    }

    public String getPostId() {
        return postId;
    }

    public String getText() {
        return text;
    }

    public List<String> getMediaIds() {
        return mediaIds;
    }
}
