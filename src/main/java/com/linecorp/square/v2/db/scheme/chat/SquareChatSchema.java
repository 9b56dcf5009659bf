package com.linecorp.square.v2.db.scheme.chat;

import database.Schema;

/** The square chat table of the square database. */
public final class SquareChatSchema {
    public static final Schema.Table TABLE = new Schema.Table("square_chat");
    public static final Schema.Column CHAT_ID = new Schema.Column("chat_id");
    public static final Schema.Column ANNOUNCEMENT_VIEW_STATUS = new Schema.Column("announcement_view_status");
}
