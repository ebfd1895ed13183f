/*
 * Downloads every offline map tile of one region, reading the tile list from a bundled JSON asset.
 * Each tile goes to a 100-thread pool as a TileDownloader, and each downloader reports back
 * through onTileDone or onTileFailed. A shared atomic counter checked against the total decides
 * when the region is complete. On completion a MapUpdate is saved and the smallest zoom level seen
 * is stored as the offline zoom setting. A tile that fails three times aborts the whole download.
 * All listener callbacks are posted through a Handler made in onPreExecute, so they run on the
 * thread that started the task.
 */
package com.lanvevel.android.welcometoscotland.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Handler;

import com.geoguides.scotland.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanvevel.android.common.lib.logging.ErrorLogger;
import com.lanvevel.android.welcometoscotland.activities.DownloadDataActivity;
import com.lanvevel.android.welcometoscotland.data.DownloadListener;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.MapUpdate;
import com.lanvevel.android.welcometoscotland.models.TileCoordinates;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;
import com.lanvevel.android.welcometoscotland.services.DownloadService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public class MapDownloadTask extends AsyncTask<Void, Integer, Void> implements DownloadService.DownloadTask, TileDownloader.TileDownloadListener {

    private static final String TAG = MapDownloadTask.class.getSimpleName();

    private final Context context;

    private final Region region;

    /**
     * Runs the tile downloads. It is shut down on success, or shut down immediately on failure;
     * after that, retry submissions are rejected.
     */
    private final ExecutorService executor;

    private DownloadListener listener;

    /**
     * Created in onPreExecute, which runs on the thread that calls execute. Pool threads post
     * through it so the listener is never called from a worker.
     */
    private Handler handler;

    /**
     * Counts tiles that finished successfully, including those the server answered with no
     * content. It is incremented from many pool threads at once, hence atomic.
     */
    private AtomicInteger completedCount;

    /**
     * Set before any tile is submitted, so every onTileDone compares against the final total.
     */
    private int totalCount;

    /**
     * Starts at the stored maximum offline zoom and is lowered to the smallest z among the tiles.
     * For example, a stored 12 and tiles at z 8 to 14 give 8, which is saved once all tiles are
     * done.
     */
    private long minZoom;

    public MapDownloadTask(Context context, Region region) {
        this.context = context;
        this.region = region;
        executor = Executors.newFixedThreadPool(100);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        handler = new Handler();
    }

    @Override
    protected Void doInBackground(Void... params) {
        String json = this.readTileList(region.getRemoteId());
        List<TileCoordinates> coordinatesList = new LinkedList<>();
        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        JsonElement element = parser.parse(json);
        // A missing or unreadable list parses to a JSON null, not an array, and gives no tiles.
        if (element != null && element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            if (array != null) {
                for (JsonElement obj : array) {
                    if (obj != null) {
                        TileCoordinates coordinates = gson.fromJson(obj.toString(), TileCoordinates.class);
                        if (coordinates != null) {
                            coordinatesList.add(coordinates);
                        }
                    }
                }
            }
        }
        LocationProvider provider = new LocationProvider(context);
        minZoom = provider.getMaxOfflineMapZoom();
        for (TileCoordinates coordinates : coordinatesList) {
            if (minZoom > coordinates.getZ()) {
                minZoom = coordinates.getZ();
            }
        }

        completedCount = new AtomicInteger(0);
        // An empty list gives a total of 0 and submits nothing, so it fails the download at once
        // as a tile out of attempts would.
        totalCount = coordinatesList.size();
        if (totalCount == 0) {
            onTileFailed(null, 2);
        }
        // doInBackground returns as soon as the tiles are queued. Completion or failure is
        // reported later from the tile callbacks, not from onPostExecute.
        for (TileCoordinates coordinates : coordinatesList) {
            executor.execute(new TileDownloader(context, coordinates, this, 0));
        }

        return null;
    }

    /**
     * Returns the asset's contents with line breaks dropped, or an empty string if the asset can't
     * be opened or read.
     */
    private String readTileList(long remoteId) {
        AssetManager manager = context.getAssets();
        String json = "";
        InputStream inputStream = null;
        try {
            // A fixed locale keeps the region id formatted with plain digits whatever the device
            // language, so the asset name always matches.
            String filename = String.format(Locale.UK, "tiles/map_tiles_%d.json", remoteId);
            inputStream = manager.open(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String line = reader.readLine();
            while (line != null) {
                builder.append(line);
                line = reader.readLine();
            }
            json = builder.toString();
        } catch (IOException e) {
            ErrorLogger.logException(e, TAG, null);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {

            }
        }
        return json;
    }

    @Override
    public final void onTileDone() {
        // addAndGet hands each caller a distinct value. With three tiles, only the call that
        // returns 3 posts completion; the two earlier calls post progress.
        if (completedCount.addAndGet(1) >= totalCount) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    executor.shutdown();

                    // Records that this region's map was updated now, before the new zoom setting
                    // is written and the listener is told.
                    new MapUpdate(region.getRemoteId(), new Date()).save();

                    LocationProvider provider = new LocationProvider(context);
                    provider.sharedPreferences.edit().putLong(provider.getPrefKey(R.string.wts_prefs_max_offline_map_zoom_key), minZoom).apply();

                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    // Skipped once the download has ended, as a tile still on its way may end after
                    // the last one or after a failure.
                    if (listener != null && !executor.isShutdown()) {
                        // The count is read when the runnable runs, so it may be higher than it
                        // was when this tile finished.
                        listener.onProgress(completedCount.get(), totalCount);
                    }
                }
            });
        }
    }

    @Override
    public final void onTileFailed(TileCoordinates coordinates, int attempt) {
        // Attempts are numbered from 0, so a tile is tried at most three times: a failure at
        // attempt 0 or 1 resubmits with attempt+1, and a failure at attempt 2 ends the whole
        // download.
        if (attempt + 1 < 3) {
            try {
                executor.submit(new TileDownloader(context, coordinates, this, attempt + 1));
            } catch (RejectedExecutionException e) {
                // Another tile has already failed the download and shut the pool down.
            }
        } else {
            // Interrupts tiles still running and drops queued ones, so no further progress or
            // completion is reported for this run.
            executor.shutdownNow();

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

    @Override
    public final boolean shouldShowNotification() {
        return true;
    }

    @Override
    public final boolean shouldShowToast() {
        return true;
    }

    @Override
    public final String getTitle() {
        return context.getResources().getString(R.string.wts_title_download_notification);
    }

    @Override
    public final String getMessage() {
        return context.getResources().getString(R.string.wts_label_map_download_notification, region.getTitle());
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return DownloadDataActivity.class;
    }

    @Override
    public final boolean isIndeterminate() {
        return true;
    }

    @Override
    public final int getMaxProgress() {
        return 100;
    }

    /**
     * Returns a new, unstarted task for the same region, since an AsyncTask instance can only be
     * executed once.
     */
    @Override
    public final DownloadService.DownloadTask getNextTask() {
        return new MapDownloadTask(context, region);
    }

    @Override
    public final void start() {
        this.execute();
    }

    @Override
    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
