package com.linecorp.square.chat;

/** Rules on square chat ids. */
public final class SquareChatUtils {
    /** Ids of thread chats start with "t". */
    public static SquareChatCategory getCategory(String chatId) {
        return chatId.startsWith("t") ? SquareChatCategory.THREAD : SquareChatCategory.CHAT;
    }
}
