/*
 * Stores a chat's announcements as rows keyed by chat id and sequence, and tracks in a second
 * table which chats have been filled from the server. The saving method adds rows without
 * overwriting and then marks the chat, and the sync check reads that mark. The list reads rows
 * newest first, and the rest change or delete rows by key or by sequence range. Every method takes
 * the open database from its caller.
 */
package announcementdb;

import static announcementdb.AnnouncementContract.CHAT_ID;
import static announcementdb.AnnouncementContract.PERMISSION;
import static announcementdb.AnnouncementContract.SEQUENCE;
import static announcementdb.AnnouncementContract.STATUS;
import static announcementdb.AnnouncementContract.SYNCED_TABLE;
import static announcementdb.AnnouncementContract.TABLE;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import fendedex.FendeDex;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the announcements kept in the chat database. */
public final class FendeDexDao {
    /**
     * Shared WHERE clauses; their ? marks take the chat id, then the sequence as a string.
     */
    private static final String BY_CHAT = CHAT_ID.name + " = ?";
    private static final String BY_SEQUENCE = BY_CHAT + " AND " + SEQUENCE.name + " = ?";

    /** The chat's announcements, newest (highest sequence) first. */
    public static ArrayList<FendeDex> getLatestAnnouncementList(SQLiteDatabase db, String chatId) {
        ArrayList<FendeDex> list = new ArrayList<>();
        try (Cursor c = db.query(TABLE.name, new String[]{SEQUENCE.name, PERMISSION.name, STATUS.name}, BY_CHAT,
                new String[]{chatId}, null, null, SEQUENCE.name + " DESC")) {
            while (c.moveToNext()) {
                // Columns come back in the projection's order: sequence, permission, status.
                list.add(new FendeDex(chatId, c.getLong(0), c.getInt(1), c.getInt(2)));
            }
        }
        return list;
    }

    public static void deleteAnnouncement(SQLiteDatabase db, String chatId, long sequence) {
        db.delete(TABLE.name, BY_SEQUENCE, new String[]{chatId, String.valueOf(sequence)});
    }

    /** Deletes the chat's announcements from the given sequence down. */
    public static void truncateOldAnnouncement(SQLiteDatabase db, String chatId, long sequence) {
        // Inclusive: with sequence 5, rows numbered 5 and below are deleted, and 6 and above stay.
        db.delete(TABLE.name, BY_CHAT + " AND " + SEQUENCE.name + " <= ?", new String[]{chatId, String.valueOf(sequence)});
    }

    public static void updateStatus(SQLiteDatabase db, FendeDex announcement) {
        ContentValues values = new ContentValues();
        values.put(STATUS.name, announcement.status);
        db.update(TABLE.name, values, BY_SEQUENCE, new String[]{announcement.chatId, String.valueOf(announcement.sequence)});
    }

    /** Stores what the server sent (keeping the status of those already stored) and marks the chat synced. */
    public static void saveFromServer(SQLiteDatabase db, String chatId, List<FendeDex> announcements) {
        for (FendeDex a : announcements) {
            ContentValues values = new ContentValues();
            values.put(CHAT_ID.name, chatId);
            values.put(SEQUENCE.name, a.sequence);
            values.put(PERMISSION.name, a.permission);
            values.put(STATUS.name, a.status);
            // CONFLICT_IGNORE leaves a row already stored under the same chat and sequence
            // untouched, its status included.
            db.insertWithOnConflict(TABLE.name, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        ContentValues synced = new ContentValues();
        synced.put(CHAT_ID.name, chatId);
        // Replacing keeps a single mark per chat however often it syncs.
        db.insertWithOnConflict(SYNCED_TABLE.name, null, synced, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static boolean isSynced(SQLiteDatabase db, String chatId) {
        // A chat counts as synced once saveFromServer has run for it, even with an empty list.
        return DatabaseUtils.queryNumEntries(db, SYNCED_TABLE.name, BY_CHAT, new String[]{chatId}) > 0;
    }
}
