/*
 * Singleton that posts a NotificationSpec under an id the caller chooses, registering the spec's
 * channel first.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** Posts notifications through Android's NotificationManager, creating their channel first. */
public final class NotificationPoster {
    public static final NotificationPoster INSTANCE = new NotificationPoster();

    private NotificationPoster() {
    }

    public void post(int notificationId, NotificationSpec spec) {
        Context context = spec.context;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannels.Channel channel = spec.channel;
        // The channel is created before notify on every post, because Android 8 and later drop
        // notifications on unregistered channels.
        manager.createNotificationChannel(new NotificationChannel(channel.id, context.getString(channel.nameRes), NotificationManager.IMPORTANCE_DEFAULT));
        // Posting again with the same id replaces the earlier notification.
        manager.notify(notificationId, spec.build());
    }
}
