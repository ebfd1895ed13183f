/*
 * Downloads one map tile, identified by z, x and y, from the server and writes it to an
 * app-private file named by the tile's coordinates. The result is reported as done or failed to a
 * TileDownloadListener, together with this attempt's number, so the listener can decide whether to
 * retry. HTTP 200 with a body is copied to disk; HTTP 204 counts as done with no file; every other
 * outcome, including a network error, counts as failed.
 */
package com.lanvevel.android.welcometoscotland.tasks;

import android.content.Context;

import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.models.TileCoordinates;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * An {@link java.lang.Runnable} for downloading map tiles asynchronously.
 */
public final class TileDownloader implements Runnable {

    private final Context context;

    private final TileCoordinates coordinates;

    private final TileDownloadListener listener;

    /**
     * Zero-based count of earlier tries for this tile. It is passed back unchanged on failure, and
     * the listener adds one when it retries.
     */
    private final int attempt;

    public TileDownloader(Context context, TileCoordinates coordinates, TileDownloadListener listener, int attempt) {
        this.context = context;
        this.coordinates = coordinates;
        this.listener = listener;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        // Null coordinates do nothing at all, and the listener is not called.
        if (coordinates != null) {
            WelcomeToScotlandServer server = ServerFactory.createServer(context);
            Response response = null;
            try {
                // The server call takes zoom, x and y as strings, in that order.
                response = server.getMapTile(Long.toString(coordinates.getZ()),
                        Long.toString(coordinates.getX()),
                        Long.toString(coordinates.getY()));
            } catch (RetrofitError e) {
                // Treated as a failed download below.
            }
            if (response != null && response.getStatus() == HttpURLConnection.HTTP_OK && response.getBody() != null) {
                // Any earlier copy of this tile is removed before the new body is written.
                File file = context.getFileStreamPath(coordinates.buildFilename());
                if (file != null && file.exists()) {
                    file.delete();
                }
                InputStream inputStream = null;
                OutputStream output = null;
                boolean written = false;
                try {
                    inputStream = response.getBody().in();
                    output = context.openFileOutput(coordinates.buildFilename(), Context.MODE_PRIVATE);
                    // Streams the body to disk in 8 KB chunks, so the whole tile is never held in
                    // memory.
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        output.write(buffer, 0, length);
                    }
                    written = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {

                    }

                    try {
                        if (output != null) {
                            output.close();
                        }
                    } catch (Exception e) {

                    }
                }
                // A copy that failed leaves no part of the tile behind and counts as a failed attempt.
                if (!written) {
                    context.deleteFile(coordinates.buildFilename());
                }
                if (listener != null) {
                    if (written) {
                        // A tile counts as done only once its body has been fully copied and no
                        // IOException occurred.
                        listener.onTileDone();
                    } else {
                        listener.onTileFailed(coordinates, attempt);
                    }
                }
            } else {
                // HTTP 204 means the server has no tile here. It is reported as done, so it still
                // counts toward the region's total and is not retried.
                if (response != null && response.getStatus() == HttpURLConnection.HTTP_NO_CONTENT) {
                    if (listener != null) {
                        listener.onTileDone();
                    }
                } else {
                    if (listener != null) {
                        // Covers a network error, a non-200 status other than 204, and a 200
                        // response without a body.
                        listener.onTileFailed(coordinates, attempt);
                    }
                }
            }
        }
    }

    /**
     * The listener interface to report whether a tile downloaded successfully or not.
     */
    public interface TileDownloadListener {
        void onTileFailed(TileCoordinates coordinates, int attempt);

        void onTileDone();
    }
}
