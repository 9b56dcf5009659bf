package messagedata

/** A message as the chat history stores it. */
data class MessageData(
    @JvmField val id: String,
    @JvmField val chatId: String,
    @JvmField val timestamp: Long,
    @JvmField val contentType: Int,
    @JvmField val fileContentType: String?,
    @JvmField val text: String?,
) {
    companion object {
        /** Stands for no message. */
        @JvmField
        val EMPTY = MessageData("", "", 0, 0, null, null)
    }
}
