// Stand-in for WorkManager's ForegroundInfo (androidx.work.ForegroundInfo): a notification and its id.
package work;

import android.app.Notification;

public final class ForegroundDetails {
    public final int notificationId;
    public final Notification notification;

    public ForegroundDetails(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }
}
