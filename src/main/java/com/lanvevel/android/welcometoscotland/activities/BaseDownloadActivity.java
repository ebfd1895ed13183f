/*
 * A base activity for screens that use the local Realm database and the background download. It
 * opens a Realm in onCreate and closes it in onDestroy, so subclasses can use `realm` between the
 * two. On every resume it starts DownloadService when more than a day has passed since the last
 * recorded sync and no download is running. It also restarts itself when the stored language no
 * longer matches the one read at creation. The service is bound only long enough to hand it a
 * SyncTask, and is unbound straight after.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;

import com.lanvevel.android.common.lib.activities.BaseActivity;
import com.lanvevel.android.welcometoscotland.tasks.SyncTask;
import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.services.DownloadService;
import com.lanvevel.android.welcometoscotland.services.DownloadService.DownloadBinder;

import io.realm.Realm;

import java.util.Date;

public class BaseDownloadActivity extends BaseActivity {
    /**
     * Opened in onCreate and closed in onDestroy; subclasses must not use it outside that span.
     */
    protected Realm realm;

    /**
     * The language the screen was built with; onResume compares it with the stored setting on each
     * resume.
     */
    private Lang currentLang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationProvider locationProvider = new LocationProvider(this);

        this.realm = Realm.getDefaultInstance();
        this.currentLang = locationProvider.getLanguage();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Date now = new Date();
        Date lastRun = new LocationProvider(this).getLastSyncTimestamp();
        // Start a background download at most once a day
        if (now.getTime() - lastRun.getTime() > DateUtils.DAY_IN_MILLIS && !DownloadService.isRunning()) {
            Intent intent = new Intent(this, DownloadService.class);
            // Starting the service as well as binding it keeps it alive after the connection
            // unbinds itself.
            startService(intent);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        Lang lang = new LocationProvider(this).getLanguage();
        // Lang is compared by reference, which is exact for enum constants.
        if (currentLang != lang) {
            currentLang = lang;
            // The relaunched instance runs onCreate again, so its screen is built in the new
            // language.
            restartActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    protected final void setupToolbar(Toolbar toolbar, int titleID) {
        setSupportActionBar(toolbar);
        if (getDelegate().getSupportActionBar() != null) {
            getDelegate().getSupportActionBar().setTitle(titleID);
        }
    }

    /**
     * Relaunches this screen with the intent that opened it. Passing 0, 0 removes the exit and
     * enter animations, so the swap is not animated.
     */
    protected final void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            ((DownloadBinder) service).getService().startDownload(new SyncTask(BaseDownloadActivity.this));
            // Unbinds as soon as the task is handed over; the earlier startService keeps the
            // service running.
            BaseDownloadActivity.this.unbindService(this);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };
}
