package notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for AndroidX's NotificationManagerCompat under the build's renamed members: it hands
 * every notification on to the framework's NotificationManager. There are no side-channel
 * listeners here, so an enqueued task is posted there as well.
 */
public class NotificationHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void enqueue(NotifyTask task) {
        notificationManager.notify(task.tag, task.id, task.notification);
    }

    /** One notification to post under id and tag; the package is always this app's. */
    public static class NotifyTask {
        public final int id;
        public final String tag;
        public final Notification notification;

        public NotifyTask(String packageName, int id, String tag, Notification notification) {
            this.id = id;
            this.tag = tag;
            this.notification = notification;
        }
    }
}
