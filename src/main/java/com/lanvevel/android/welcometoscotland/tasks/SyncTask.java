/*
 * Synchronises the local data with the server as a DownloadService task. start builds a Handler on
 * the calling thread and runs the work on a new Thread. The work fetches the activity log since
 * the last sync timestamp, but only when a network is available. It applies the log's changes,
 * records the current time as the new sync timestamp, and reports success. When nothing was
 * fetched, it reports failure instead. Both outcomes are posted through the Handler, so the
 * listener runs on the thread that called start.
 */
package com.lanvevel.android.welcometoscotland.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.data.DownloadListener;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.sync.ActivityLog;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;
import com.lanvevel.android.welcometoscotland.services.DownloadService;

import java.util.Date;

/**
 * a {@link com.lanvevel.android.welcometoscotland.services.DownloadService.DownloadTask} which synchronises, and
 * informs the listener about the progress.
 */
public final class SyncTask implements DownloadService.DownloadTask, Runnable {
    private final Context context;

    private final WelcomeToScotlandServer server;

    private final Resources resources;

    private final LocationProvider settings;

    private Handler handler;

    DownloadListener listener;

    public SyncTask(Context context) {
        // Keeps the application context, since the task can outlive whichever component created it
        // and getNextTask builds a new task from it.
        this.context = context.getApplicationContext();
        server = ServerFactory.createServer(context);
        resources = context.getResources();
        settings = new LocationProvider(context);
    }

    @Override
    public final boolean shouldShowNotification() {
        return false;
    }

    @Override
    public final boolean shouldShowToast() {
        return false;
    }

    @Override
    public final String getTitle() {
        return resources.getString(R.string.wts_title_sync_notification);
    }

    @Override
    public final String getMessage() {
        return resources.getString(R.string.wts_label_sync_notification);
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return null;
    }

    @Override
    public final boolean isIndeterminate() {
        return false;
    }

    @Override
    public final int getMaxProgress() {
        return 0;
    }

    @Override
    public final DownloadService.DownloadTask getNextTask() {
        return new SyncTask(context);
    }

    @Override
    public final void start() {
        // Must be created before the thread starts, on a thread with a Looper. The worker posts
        // its result through it.
        handler = new Handler();

        new Thread(this).start();
    }

    @Override
    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ConnectivityChecker connectivityChecker = new ConnectivityChecker(context);
        ActivityLog activityLog = null;
        if (connectivityChecker.isNetworkAvailable()) {
            // Requests only the changes since the stored sync timestamp.
            activityLog = server.getActivityLog(settings.getLastSyncTimestamp());
        }

        if (activityLog != null) {
                // The last known location is passed along with the changes when they are applied
                // to local data.
                activityLog.applyChanges(settings.getLastKnownLocation().asLocation());

                Date date = new Date();
                // The timestamp is written only after the changes have been applied. If applying
                // them throws, the timestamp is not advanced, and the next sync asks for the same
                // range again.
                settings.sharedPreferences.edit().putLong(settings.getPrefKey(R.string.wts_prefs_db_sync_timestamp_key), date.getTime()).apply();

                // handler is null only when run is called without start, and then no callback is
                // made.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (listener != null) {
                                listener.onComplete();
                            }
                        }
                    });
                }
        } else {
            // Reached both when no network is available and when the server gives no activity log.
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                });
            }
        }
    }
}
