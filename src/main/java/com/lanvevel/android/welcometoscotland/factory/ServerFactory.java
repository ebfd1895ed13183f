/*
 * Assembles a WelcomeToScotlandServer from a Gson converter over the shared GsonProvider.GSON
 * instance, an OkHttp-backed Retrofit client, and location and connectivity helpers built from the
 * given context.
 */
package com.lanvevel.android.welcometoscotland.factory;

import android.content.Context;

import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.server.GsonProvider;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;

import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public final class ServerFactory {

    public static WelcomeToScotlandServer createServer(Context context) {
        // Every call constructs fresh instances; nothing is cached.
        return new WelcomeToScotlandServer(new GsonConverter(GsonProvider.GSON), new OkClient(), new LocationProvider(context), new ConnectivityChecker(context));
    }
}
