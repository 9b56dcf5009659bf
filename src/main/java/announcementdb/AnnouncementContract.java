package announcementdb;

/** Schema of the chat database's announcement tables. */
public final class AnnouncementContract {
    /** A table or column name. */
    public static final class Name {
        public final String name;

        Name(String name) {
            this.name = name;
        }
    }

    public static final Name TABLE = new Name("chat_announcement");
    public static final Name CHAT_ID = new Name("chat_id");
    public static final Name SEQUENCE = new Name("announcement_seq");
    public static final Name PERMISSION = new Name("permission");
    public static final Name STATUS = new Name("status");
    /** Chats whose announcements have been fetched from the server once. */
    public static final Name SYNCED_TABLE = new Name("chat_announcement_synced");

    public static final String[] CREATE = {
        "CREATE TABLE chat_announcement (chat_id TEXT NOT NULL, announcement_seq INTEGER NOT NULL, "
            + "permission INTEGER NOT NULL, status INTEGER NOT NULL, PRIMARY KEY (chat_id, announcement_seq))",
        "CREATE TABLE chat_announcement_synced (chat_id TEXT PRIMARY KEY)"
    };

    private AnnouncementContract() {
    }
}
