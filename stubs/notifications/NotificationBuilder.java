package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Shim over AndroidX's NotificationCompat.Builder under the build's renamed members: the caller
 * sets notification (icon, lights, flags), priority, category, contentIntent and contentView
 * directly, and build() hands them all to the real builder.
 */
public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence title;
    public int priority;
    public String category;
    public PendingIntent contentIntent;
    public RemoteViews contentView;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public NotificationBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public Notification build() {
        Notification built = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setSmallIcon(notification.icon)
                .setPriority(priority)
                .setCategory(category)
                .setContentIntent(contentIntent)
                .setContent(contentView)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .build();
        built.flags |= notification.flags;
        return built;
    }
}
