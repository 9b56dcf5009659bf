/*
 * Names each SQLite database file and the CREATE statements that DatabaseManager runs, in array
 * order, when that file is first created.
 */
package database;

/** The app's SQLite databases, each with its file and the tables it is created with. */
public enum DatabaseType {
    SQUARE("square.db",
            "CREATE TABLE square_chat (chat_id TEXT PRIMARY KEY, announcement_view_status INTEGER NOT NULL DEFAULT 0,"
                    + " latest_announcement_seq INTEGER NOT NULL DEFAULT 0, group_call_status TEXT,"
                    + " is_hidden INTEGER NOT NULL DEFAULT 0, updated_time INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE message (id TEXT PRIMARY KEY, chat_id TEXT NOT NULL, created_time INTEGER NOT NULL,"
                    + " content_type INTEGER NOT NULL, file_content_type TEXT, text TEXT)"),
    /**
     * Its statements come from the announcement contract rather than being written inline.
     */
    CHAT("chat.db", announcementdb.AnnouncementContract.CREATE);

    final String fileName;
    /**
     * Read only in onCreate at version 1, and onUpgrade does nothing, so an edit here reaches
     * newly created files but not an existing database.
     */
    final String[] schema;

    DatabaseType(String fileName, String... schema) {
        this.fileName = fileName;
        this.schema = schema;
    }
}
