package uploaderror

/** A media item larger than the server takes. */
class VideoSizeException(message: String) : Exception(message)
