package operation;

/** Whether processing an operation may raise a notification. */
public enum NotificationPolicy {
    NOTIFY,
    PREVENT_NOTIFICATION
}
