package chatdata;

/** A stored message's ids, content type value and content information. */
public final class MessageRecord {
    public final String chatId;
    public final String messageId;
    public final int contentTypeValue;
    public final String contentInfo;

    public MessageRecord(String chatId, String messageId, int contentTypeValue, String contentInfo) {
        this.chatId = chatId;
        this.messageId = messageId;
        this.contentTypeValue = contentTypeValue;
        this.contentInfo = contentInfo;
    }
}
