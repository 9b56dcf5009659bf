package com.linecorp.square.chat;

/** Kinds of square chats. */
public enum SquareChatCategory {
    CHAT,
    THREAD
}
