package chatroom;

import talkservice.Message;

/** A chat's row in the chat list. */
public class ChatRoom {
    public final String chatId;
    public Message lastMessage;
    public int unreadCount;
    /** Messages inserted to be sent and not sent yet. */
    public int pendingSendCount;
    public long lastActivityTime;

    public ChatRoom(String chatId) {
        this.chatId = chatId;
    }
}
