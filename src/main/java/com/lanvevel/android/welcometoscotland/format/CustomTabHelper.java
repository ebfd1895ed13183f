package com.lanvevel.android.welcometoscotland.format;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;

/**
 * Opens web pages in a Custom Tab of the browser that supports them. While a screen is started it
 * keeps that browser's Custom Tabs service bound (bindService / unbindService), so pages open
 * faster.
 */
public class CustomTabHelper {

    private CustomTabsClient client;
    private CustomTabsServiceConnection connection;

    /**
     * Binds the Custom Tabs service of the browser that supports them; does nothing if there is
     * none or it is already bound.
     */
    public final void bindService(Activity activity) {
        if (connection != null) {
            return;
        }
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient customTabsClient) {
                client = customTabsClient;
                client.warmup(0L);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                client = null;
            }
        };
        if (!CustomTabsClient.bindCustomTabsService(activity, packageName, connection)) {
            connection = null;
        }
    }

    public final void unbindService(Activity activity) {
        if (connection == null) {
            return;
        }
        activity.unbindService(connection);
        client = null;
        connection = null;
    }

    /**
     * Opens the page in a Custom Tab of the browser that supports them, or in any browser if none
     * does.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName != null) {
            customTabsIntent.intent.setPackage(packageName);
        }
        customTabsIntent.launchUrl(activity, uri);
    }
}
