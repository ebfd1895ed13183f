/*
 * Shows the regions that can be downloaded for offline use. On start, if the network is up, a
 * blocking progress dialog is shown and the server is asked for regions. RegionsCallback removes
 * the "scotland" entry, sorts the rest by title and passes them to RegionDownloadAdapter for the
 * list view. When offline, onResume hides the list and shows an alert, and cancelling either alert
 * closes the activity. The progressDialog field is shared by onStart, onStop and the callback:
 * onStart sets it, onStop clears it, and the callback ignores a reply once it is null.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.adapters.list.RegionDownloadAdapter;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.models.RegionCollection;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DownloadDataActivity extends BaseDownloadActivity {
    @SuppressWarnings("unused")
    static final String TAG = DownloadDataActivity.class.getSimpleName();

    @InjectView(R.id.wts_toolbar) protected Toolbar toolbar;
    @InjectView(R.id.wts_list_view_regions) protected ListView regionListView;

    private Dialog progressDialog;
    /**
     * A single callback instance serves every request, so it reads progressDialog when a reply
     * arrives instead of keeping a dialog of its own.
     */
    private final Callback<RegionCollection> regionsCallback = new RegionsCallback();

    /**
     * Shared by both error alerts. Neither alert has buttons, so cancelling, by back or an outside
     * touch, is the only way out, and that ends the activity.
     */
    private final DialogInterface.OnCancelListener cancelListener = new CancelListener();

    public static Intent newIntent(Context context) {
        return new Intent(context, DownloadDataActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wts_activity_download_data);

        setSupportActionBar(toolbar);
        getDelegate().getSupportActionBar().setTitle(R.string.wts_label_offline_support);

        // Without write-storage permission no map fragment is created at all.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Headless map fragment; nothing is done with the map once it is ready
            SupportMapFragment mapFragment = new SupportMapFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // Added with no container and no tag, so it has no place in the layout and can't be
            // found later by tag.
            transaction.add(mapFragment, null);
            transaction.commit();

            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override public void onMapReady(GoogleMap googleMap) {
                }
            });
        }
    }

    @Override protected void onResume() {
        super.onResume();

        WelcomeToScotland.getInstance().trackScreen(getString(R.string.wts_offline_support_screen));

        // Checked on every resume, so coming back with the network restored shows the list again.
        if (new ConnectivityChecker(this).isNetworkAvailable()) {
            regionListView.setVisibility(View.VISIBLE);
        } else {
            regionListView.setVisibility(View.GONE);
            new AlertDialog.Builder(this)
                        .setTitle(R.string.wts_title_unable_to_download_data)
                        .setMessage(R.string.wts_text_need_internet_to_download)
                        .setOnCancelListener(cancelListener)
                        .create()
                        .show();
        }
    }

    /**
     * Runs before onResume, so each start sends a new request and replaces progressDialog with a
     * new dialog.
     */
    @Override protected void onStart() {
        super.onStart();

        if (new ConnectivityChecker(this).isNetworkAvailable()) {
            WelcomeToScotlandServer server = ServerFactory.createServer(this);
            // Indeterminate, with an empty title, and shown before the request is sent so that a
            // reply normally finds it.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.wts_title_downloading_data), true);
            server.getRegions(regionsCallback);
        }
    }

    @Override protected void onStop() {
        super.onStop();

        // A reply that comes after this finds no dialog and is dropped, as the activity may be
        // gone by then; the next onStart sends a fresh request.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private final class CancelListener implements DialogInterface.OnCancelListener {
        @Override public void onCancel(DialogInterface dialog) {
            dialog.dismiss();

            finish();
        }
    }

    /**
     * Both methods dismiss the dialog but leave the field set; only onStop clears it.
     */
    final class RegionsCallback implements retrofit.Callback<RegionCollection> {
        @Override public void success(RegionCollection regionList, Response response) {
            if (progressDialog == null) {
                return;
            }
            progressDialog.dismiss();
            List<Region> regions = regionList.getRegions();
            // Removing through the iterator keeps the loop valid while entries are taken out.
            // Every region needs a non-null slug here.
            for (Iterator<Region> iterator = regions.iterator(); iterator.hasNext(); ) {
                Region region = iterator.next();
                if (region.getSlug().equals("scotland")) {
                    iterator.remove();
                }
            }
            // Uses String.compareTo, which is case-sensitive: a title "Argyll" sorts before
            // "aberdeen" because uppercase letters come first. Titles must not be null.
            Collections.sort(regions, new Comparator<Region>() {
                @Override public int compare(Region lhs, Region rhs) {
                    return lhs.getTitle().compareTo(rhs.getTitle());
                }
            });
            RegionDownloadAdapter regionDownloadAdapter = new RegionDownloadAdapter(DownloadDataActivity.this, regions);
            regionListView.setAdapter(regionDownloadAdapter);
        }

        /**
         * No retry is offered; the user can only cancel the alert, which finishes the activity.
         */
        @Override public void failure(RetrofitError error) {
            if (progressDialog == null) {
                return;
            }
            progressDialog.dismiss();

            new AlertDialog.Builder(DownloadDataActivity.this)
                        .setTitle(R.string.wts_title_unable_to_download_data)
                        .setMessage(R.string.wts_text_download_failed)
                        .setOnCancelListener(cancelListener)
                        .create()
                        .show();
        }
    }
}
