package com.lanvevel.android.welcometoscotland.viewholders;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.views.BaseViewHolder;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.tasks.MapDownloadTask;
import com.lanvevel.android.welcometoscotland.format.DateFormatter;
import com.lanvevel.android.welcometoscotland.models.MapUpdate;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;
import com.lanvevel.android.welcometoscotland.models.db.load.MapUpdateLoad;
import com.lanvevel.android.welcometoscotland.services.DownloadService;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.Locale;

/**
 * View holder for the region download view. This view is used to download map data
 * for a region.
 */
public class RegionDownloadViewHolder extends BaseViewHolder<Region>
        implements ServiceConnection, RealmChangeListener {

    private final Context context;

    /**
     * Name of the region
     */
    @InjectView(R.id.wts_text_view_region_name)
    protected TextView regionNameTextView;

    /**
     * Link to download maps for this region
     */
    @InjectView(R.id.wts_text_view_download_maps)
    protected View downloadMapsTextView;

    /**
     * Last time map data was downloaded for this region
     */
    @InjectView(R.id.wts_text_view_download_timestamp)
    protected TextView downloadMapTimestamp;

    /**
     * Realm db instance
     */
    private final Realm realm;

    /**
     * Region represented in this view
     */
    private Region region;

    /**
     * DownloadTask to run after it is bound to the service
     */
    private DownloadService.DownloadTask downloadTask;

    public RegionDownloadViewHolder(Context context) {
        this.context = context;
        // Each holder opens its own Realm instance, which belongs to the constructing thread. It
        // listens for changes so the timestamp refreshes when map update data is written, until
        // its row leaves the window.
        this.realm = Realm.getDefaultInstance();
        realm.addChangeListener(this);
    }

    /**
     * Create a view of the given layout resource
     * @param inflater   LayoutInflater
     * @param container  The parent view
     * @param showDownloadLink should the download maps link be shown
     * @return           the view
     */
    public final View createView (LayoutInflater inflater, ViewGroup container, boolean showDownloadLink) {
        final View view = inflater.inflate(R.layout.wts_view_region_download, container, false);
        ButterKnife.inject(this, view);
        // Tagging the view with this holder lets callers get the holder back from the view.
        view.setTag(this);
        // The list drops a row that leaves the window, at the latest when the screen is destroyed;
        // the holder then stops listening and closes its Realm.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                realm.removeChangeListener(RegionDownloadViewHolder.this);
                realm.close();
            }
        });
        if (!showDownloadLink) {
            // Hiding the link is one-way, because bind never shows it again.
            downloadMapsTextView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wts_view_region_download;
    }

    @Override
    public final void bind(Region item) {
        // The region must be set before updateTimestamp, which reads its remote id.
        this.region = item;
        regionNameTextView.setText(item.getTitle());
        updateTimestamp();
    }

    @OnClick(R.id.wts_text_view_download_maps)
    public void downloadMapsClicked() {
        //Tracking
        WelcomeToScotland.getInstance().trackEvent(context.getString(R.string.wts_map_downloaded_category),
                String.format(Locale.UK, context.getString(R.string.wts_map_downloaded_action), region.getTitle()),
                context.getString(R.string.wts_settings_label));

        //Tell the service to start the download
        downloadTask = new MapDownloadTask(context, region);
        // Only one download runs at a time. If the service is already running, the task created
        // above is left unused and the user gets a toast instead.
        if (!DownloadService.isRunning()) {
            Intent i = new Intent(context, DownloadService.class);
            // Starting the service as well as binding it keeps the service alive after the unbind
            // in onServiceConnected.
            context.startService(i);
            context.bindService(i, this, Context.BIND_AUTO_CREATE);
        } else {
            Toast.makeText(context, R.string.wts_toast_busy_downloading, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadService downloadService = ((DownloadService.DownloadBinder) service).getService();
        // The task is handed over once and then cleared, so a repeat connection does not start it
        // again.
        if (downloadTask != null) {
            downloadService.startDownload(downloadTask);
            downloadTask = null;
        }
        // Binding only serves to pass the task. The started service keeps running after the
        // unbind.
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        //not interested
    }

    /**
     * Update the timestamp showing when map data was last downloaded.
     */
    private void updateTimestamp() {
        // The timestamp view is null before injection and after reset, and a Realm change can
        // arrive at either time.
        if (downloadMapTimestamp != null) {
            MapUpdate mapUpdate = MapUpdateLoad.one(realm, region.getRemoteId());
            if (mapUpdate != null) {
                downloadMapTimestamp.setText(context.getString(R.string.wts_label_last_download, DateFormatter.formatDate(context, mapUpdate.getTimestamp())));
            } else {
                // When a region has no stored update, the text is cleared so it does not keep an
                // earlier region's value.
                downloadMapTimestamp.setText("");
            }
        }
    }

    @Override
    public final void onChange() {
        // Any Realm write fires this, not only map updates.
        updateTimestamp();
    }
}
