package timeline

import post.PostResult

/** Names a timeline post, with the post itself when the sharer already has it. */
data class TimelinePostKey(val postId: String, val post: PostResult?)
