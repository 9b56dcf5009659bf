package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** What a notification shows and opens, on its channel. */
public class NotificationSpec {
    public final Context context;
    public final NotificationChannels.Channel channel;
    public String text;
    public PendingIntent contentIntent;

    public NotificationSpec(Context context, NotificationChannels.Channel channel) {
        this.context = context;
        this.channel = channel;
    }

    public Notification build() {
        return new Notification.Builder(context, channel.id)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
    }
}
