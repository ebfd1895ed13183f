/*
 * Runs download tasks in the background and mirrors their progress in one status-bar notification.
 * Clients bind, get the instance through DownloadBinder and call startDownload. The service
 * registers itself as the task's DownloadListener, so the task drives onProgress and then
 * onComplete or onFailed, which replace the notification and stop the service. The task field is
 * shared by all these callbacks and by buildNotification, so it must be set before any of them run
 * and is cleared only after the final notification has been built. A static flag tells other code
 * whether an instance currently exists.
 */
package com.lanvevel.android.welcometoscotland.services;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.data.DownloadListener;

public class DownloadService extends Service implements DownloadListener {

    private static final String TAG = DownloadService.class.getSimpleName();

    private static final int NOTIFICATION_PROGRESS_ID = 1;

    /**
     * Static so isRunning can be checked without binding; it is true from onCreate until
     * onDestroy.
     */
    private static boolean running = false;

    private NotificationManager notificationManager;

    /**
     * Highest whole percent already posted, so repeated callbacks at the same percent post
     * nothing.
     */
    private int lastPercent;

    private DownloadTask task;

    private final Binder binder = new DownloadBinder();

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start intent carries nothing used here; START_STICKY asks the system to recreate the
        // service if it is killed, restarting it with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public final void startDownload(DownloadTask downloadTask) {
        // The task that runs is the one getNextTask returns, not the argument itself; when that is
        // null, nothing is shown or started.
        task = downloadTask.getNextTask();

        if (task != null) {
            // Reset so a percent reached by an earlier task doesn't hold back updates for this
            // one.
            lastPercent = 0;

            if (task.shouldShowNotification()) {
                // Show the initial progress notification.
                String title = task.getTitle();
                String message = task.getMessage();
                boolean indeterminate = task.isIndeterminate();
                int maxProgress = task.getMaxProgress();

                // The first bar uses the task's own maximum and indeterminate flag; later updates
                // in onProgress switch to a fixed determinate 0 to 100 scale.
                NotificationCompat.Builder builder = buildNotification(title, message).setProgress(maxProgress, 0, indeterminate)
                        .setAutoCancel(false);

                // Mark as ongoing (flag 2).
                builder.setOngoing(true);

                notificationManager.notify(NOTIFICATION_PROGRESS_ID, builder.build());
            }

            if (task.shouldShowToast()) {
                Toast.makeText(this, String.format(getResources().getString(R.string.wts_download_data_notification_toast), task.getMessage()),
                    Toast.LENGTH_SHORT).show();
            }

            // The listener is set before start so callbacks fired during start already reach this
            // service.
            task.setListener(this);
            task.start();
        }
    }

    /**
     * Reads the task field for the tap target, so task must be assigned before this is called;
     * with no activity class the notification has no content intent.
     */
    private NotificationCompat.Builder buildNotification(String title, String message) {
        PendingIntent pIntent = null;
        if (task.getActivityClass() != null) {
            Intent intent = new Intent(this, task.getActivityClass());
            pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.wts_notification_icon)
                .setContentTitle(title).setContentText(message);

        if (pIntent != null) {
            builder.setContentIntent(pIntent);
        }

        return builder;
    }

    @Override
    public final void onProgress(int downloaded, int total) {
        // Work out how far through we are up to 100.
        int newPercent = (int) Math.floor(100 * (downloaded * 1.0 / total * 1.0));

        // Example: 37 of 200 gives 0.185, times 100 is 18.5, floored to 18, and the notice is
        // posted only if 18 beats the last value. A total of 0 makes the quotient Infinity or NaN,
        // which the int cast turns into Integer.MAX_VALUE or 0.
        if (newPercent > lastPercent) {
            String.format("Downloaded %d of %d - %d%%", downloaded, total, newPercent);
            lastPercent = newPercent;

            // Relies on task still being set, so progress must not be reported after onComplete or
            // onFailed.
            String title = task.getTitle();
            String message = task.getMessage();

            // Display the progress in the progress notification
            int maxProgress = 100;
            int currentProgress = lastPercent;
            boolean indeterminate = false;

            NotificationCompat.Builder builder = buildNotification(title, message).setProgress(maxProgress, currentProgress, indeterminate)
                    .setAutoCancel(false);

            // Mark as ongoing (flag 2).
            builder.setOngoing(true);

            notificationManager.notify(NOTIFICATION_PROGRESS_ID, builder.build());
        }
    }

    @Override
    public final void onComplete() {
        // Removes the ongoing progress notice even when the task posts no completion notice.
        notificationManager.cancel(NOTIFICATION_PROGRESS_ID);

        if (task != null) {
            if (task.shouldShowNotification()) {
                String title = getString(R.string.wts_title_download_notification_complete);
                String message = getString(R.string.wts_label_download_notification_complete);

                notificationManager.notify(NOTIFICATION_PROGRESS_ID,
                        buildNotification(title, message).setAutoCancel(true).build());
            }

            // Cleared only after buildNotification, which reads it; stopSelf then runs whether or
            // not a task was set.
            task = null;
        }
        stopSelf();
    }

    @Override
    public final void onFailed() {
        if (task != null) {
            // There is no cancel here: the failure notice reuses the same ID and replaces the
            // progress notice, and when notifications are off none was posted.
            if (task.shouldShowNotification()) {
                String title = getString(R.string.wts_title_download_notification_failed);
                String message = getString(R.string.wts_label_download_notification_failed);

                notificationManager.notify(NOTIFICATION_PROGRESS_ID,
                        buildNotification(title, message).setAutoCancel(true).build());
            }
            task = null;
        }
        stopSelf();
    }

    /**
     * Contract for a download: the service calls getNextTask, reads the display getters, then
     * calls setListener and start, and expects progress, completion or failure back through
     * DownloadListener.
     */
    public interface DownloadTask {
        DownloadTask getNextTask();
        String getTitle();
        String getMessage();
        boolean shouldShowNotification();
        boolean shouldShowToast();
        boolean isIndeterminate();
        int getMaxProgress();
        Class<? extends Activity> getActivityClass();
        void start();
        void setListener(DownloadListener listener);
    }

    /**
     * Binder for use within the same process; getService hands clients this instance so they can
     * call startDownload directly.
     */
    public final class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

}
