package notification;

/** Ids of the app's posted notifications. */
public enum NotificationId {
    NEW_FRIEND_REQUESTS(3),
    SERVICE_CHAT(4);

    private final int primaryId;

    NotificationId(int primaryId) {
        this.primaryId = primaryId;
    }

    public int getPrimaryId() {
        return primaryId;
    }
}
