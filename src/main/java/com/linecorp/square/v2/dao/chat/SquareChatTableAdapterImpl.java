/*
 * Reads the chat ids stored in the square database's square_chat table. KEY builds the adapter
 * over the SQUARE database, and getAllChatIds runs a single query against it.
 */
package com.linecorp.square.v2.dao.chat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import component.ComponentFactory;

import database.DatabaseManager;
import database.DatabaseType;

import java.util.ArrayList;
import java.util.List;

/** Reads the square chat table. */
public final class SquareChatTableAdapterImpl {
    /**
     * Builds the adapter on DatabaseManager's SQUARE database, which is null until
     * DatabaseManager.init has run.
     */
    public static final ComponentFactory<SquareChatTableAdapterImpl> KEY = new ComponentFactory<SquareChatTableAdapterImpl>() {
        @Override
        public SquareChatTableAdapterImpl create(Context context) {
            return new SquareChatTableAdapterImpl(DatabaseManager.getDatabase(DatabaseType.SQUARE));
        }
    };

    private final SQLiteDatabase database;

    public SquareChatTableAdapterImpl(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Reads chat_id from every square_chat row, ordered ascending by chat_id; the try block closes
     * the cursor, and an empty table gives an empty list.
     */
    public List<String> getAllChatIds() {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = database.query("square_chat", new String[]{"chat_id"}, null, null, null, null, "chat_id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }
}
