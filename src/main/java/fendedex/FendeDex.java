package fendedex;

/** One announcement of a chat, as the server sends it and the chat database keeps it. */
public final class FendeDex {
    public final String chatId;
    public final long sequence;
    public final int permission;
    public final int status;

    public FendeDex(String chatId, long sequence, int permission, int status) {
        this.chatId = chatId;
        this.sequence = sequence;
        this.permission = permission;
        this.status = status;
    }

    public static FendeDex withStatus(FendeDex announcement, int status) {
        return new FendeDex(announcement.chatId, announcement.sequence, announcement.permission, status);
    }

    /** Who may change the chat's announcements. */
    public enum AnnouncementPermission {
        ANYONE_IN_CHAT(1),
        CREATOR_ONLY(2),
        NO_ONE(3),
        UNKNOWN(-1);

        public static final Companion Companion = new Companion();
        private final int value;

        AnnouncementPermission(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static final class Companion {
        }
    }

    /** Whether the user has seen an announcement. */
    public enum AnnouncementStatus {
        NOT_READ(0),
        ALREADY_READ(1);

        private final int value;

        AnnouncementStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
