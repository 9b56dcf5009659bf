package chatlocal;

/** A chat's settings kept on this device only. */
public class LocalChat {
    public String notificationText;

    public LocalChat(String notificationText) {
        this.notificationText = notificationText;
    }
}
