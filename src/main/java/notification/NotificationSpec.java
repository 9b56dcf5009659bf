/*
 * Mutable description of one notification: context and channel are fixed at construction, and the
 * caller sets the rest before build() turns it into a Notification on that channel.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** What a notification shows and opens, on its channel. */
public class NotificationSpec {
    public final Context context;
    public final NotificationChannels.Channel channel;
    public String title;
    public String text;
    /** When the notified event happened; 0 for now. */
    public long when;
    public PendingIntent contentIntent;

    public NotificationSpec(Context context, NotificationChannels.Channel channel) {
        this.context = context;
        this.channel = channel;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channel.id)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // A zero value keeps the builder's own timestamp rather than dating the notification at
        // the 1970 epoch.
        if (when != 0) {
            builder.setWhen(when);
        }
        return builder.build();
    }
}
