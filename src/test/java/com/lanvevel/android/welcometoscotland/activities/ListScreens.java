package com.lanvevel.android.welcometoscotland.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import stub.api.ApiStubServer;

/** Shared set-up for the screens' tests: stub server, saved location, sync date, waiting on the server. */
final class ListScreens {

    private ListScreens() {
    }

    /**
     * Rule: for each test, the API stub server is the app's endpoint and the data counts as synced
     * now, so no background download starts; the server stops after the test.
     */
    static final class Api extends ExternalResource {
        private ApiStubServer server;

        @Override
        protected void before() throws Exception {
            server = ApiStubServer.start();
            System.setProperty(ApiStubServer.ENDPOINT_PROPERTY, server.getUrl());
            System.setProperty(ApiStubServer.IMAGES_PROPERTY, server.getUrl());
            lastSync(System.currentTimeMillis());
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /**
     * Holds the app's next API request: the endpoint points here while it is open, and the request
     * is answered from the stub server only on release (close without release fails it).
     */
    static final class HeldReply implements AutoCloseable {
        private final ServerSocket socket = new ServerSocket(0);
        private final String stubUrl = System.getProperty(ApiStubServer.ENDPOINT_PROPERTY);

        HeldReply() throws IOException {
            System.setProperty(ApiStubServer.ENDPOINT_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        }

        /** Answers the held request with the stub's reply and waits until the app has read it. */
        void release() throws IOException {
            socket.setSoTimeout(10000);
            try (Socket client = socket.accept()) {
                client.setSoTimeout(10000);
                String path = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))
                        .readLine().split(" ")[1];
                byte[] body;
                try (InputStream in = new URL(stubUrl + path).openStream()) {
                    body = in.readAllBytes();
                }
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
                client.getInputStream().read();
            }
        }

        @Override
        public void close() throws IOException {
            System.setProperty(ApiStubServer.ENDPOINT_PROPERTY, stubUrl);
            socket.close();
        }
    }

    /** Saves the user's location and marks the data as synced now, and lets clicks through again. */
    static void prepare(String name, double latitude, double longitude) {
        enableClicks();
        Context context = RuntimeEnvironment.getApplication();
        new LocationProvider(context).sharedPreferences.edit()
                .putString(context.getString(R.string.wts_prefs_location_key), new SimpleLocation(name, latitude, longitude).toString())
                .commit();
        lastSync(System.currentTimeMillis());
    }

    /** Stores the time of the last daily sync; one less than a day ago means the screens start none. */
    static void lastSync(long time) {
        LocationProvider provider = new LocationProvider(RuntimeEnvironment.getApplication());
        provider.sharedPreferences.edit().putLong(provider.getPrefKey(R.string.wts_prefs_db_sync_timestamp_key), time).commit();
    }

    /**
     * Lets clicks through again: ButterKnife's debouncing listener re-enables clicks from a post on
     * the clicked view, which is lost when an earlier test ends right after a click.
     */
    static void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Removes every stored item, as on a store that no list has filled. */
    static void deleteStoredDetails() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (RealmDetail detail : realm.where(RealmDetail.class).findAll()) {
            detail.deleteFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    /** Takes the device offline. */
    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }
}
