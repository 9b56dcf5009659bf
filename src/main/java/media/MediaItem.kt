package media

import java.io.Serializable

/** A media file attached to a post. */
class MediaItem(val path: String) : Serializable
