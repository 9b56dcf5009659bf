/*
 * Lists the notification channels the app posts to.
 */
package notification;

import jp.naver.line.androif.R;

/** The app's notification channels. */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    /**
     * Each channel pairs the id given to Android with the string resource of its name, which
     * NotificationPoster resolves on each post.
     */
    public enum Channel {
        FRIEND_REQUEST("friend_request", R.string.notification_channel_friend_request),
        SERVICE_CHAT("service_chat", R.string.notification_channel_service_chat);

        public final String id;
        public final int nameRes;

        Channel(String id, int nameRes) {
            this.id = id;
            this.nameRes = nameRes;
        }
    }
}
