package com.lanvevel.android.welcometoscotland.format;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, and completes web addresses for opening.
 */
public class ConnectivityChecker {

    private final Context context;

    public ConnectivityChecker(Context context) {
        this.context = context;
    }

    /**
     * @return true when the active network is connected
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Gives an address without a scheme the http scheme, e.g. "www.example.com" becomes
     * "http://www.example.com"; addresses with http or https are returned as they are.
     */
    public static String formatUrl(String url) {
        String lower = url.toLowerCase(java.util.Locale.UK);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * @return the URL an image path is loaded from
     */
    public static String getImageUrl(String imagePath) {
        return formatUrl(imagePath);
    }
}
