package com.lanvevel.android.welcometoscotland.data;

/**
 * The interface to listen for the progress and outcome of a download.
 */
public interface DownloadListener {
    /**
     * MapDownloadTask and SyncTask post these through a Handler bound to their starting thread.
     */
    void onProgress(int downloaded, int total);

    void onComplete();

    void onFailed();
}
