/*
 * Shows an attraction's address as one grey text row per non-empty line, and opens a map when the
 * link is tapped. setLocation and setTitle only store what viewOnMapClicked later passes to
 * MapActivity. setLocation also makes the link visible, and the click handler needs it to have run
 * because it reads the stored coordinates.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.google.android.gms.maps.model.LatLng;
import com.lanvevel.android.welcometoscotland.activities.MapActivity;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

import java.util.List;

/**
 * Displays the address of an attraction, plus a link to view the location on a map.
 */
public class AddressView extends RelativeLayout {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddressView(final Context context,
            final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @InjectView(R.id.wts_container_address) protected ViewGroup addressContainer;
    @InjectView(R.id.wts_text_view_view_on_map) protected View viewOnMapView;

    /**
     * Both fields stay null until their setters run; title is passed on as it is, even when null.
     */
    private String title;
    private LatLng location;

    public AddressView(final Context context) {
        this(context, null);
    }

    public AddressView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.wts_view_attraction_address, this);
        ButterKnife.inject(this);
    }

    /**
     * Sets the address based on the given strings
     * @param address The address to be displayed
     */
    public void setAddress(final List<String> address) {
        // A null list leaves whatever rows were shown before, while a non-null list replaces them
        // all, so an empty list clears the address.
        if (address != null) {
            addressContainer.removeAllViews();

            for (final String row : address) {
                // Null and empty rows are skipped, so ["1 High Street", "", "Edinburgh"] yields
                // two text views.
                if (!TextUtils.isEmpty(row)) {
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    final TextView textView = new TextView(getContext());
                    textView.setTextColor(getResources().getColor(R.color.wts_text_grey));
                    textView.setText(row);
                    addressContainer.addView(textView, layoutParams);
                }
            }
        }
    }

    /**
     * Sets the location for the pin on the map
     * @param location The location of the pin on the map
     */
    public void setLocation(final LatLng location) {
        // Showing the link here ties it to having coordinates, since the click handler reads
        // location.latitude and location.longitude.
        this.location = location;
        viewOnMapView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the title to be displayed on the map
     * @param title The title to be displayed on the map
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    @OnClick(R.id.wts_text_view_view_on_map)
    protected void viewOnMapClicked() {
        // The map opens only when WRITE_EXTERNAL_STORAGE is granted, with the title used both as
        // the screen title and as the pin name. Otherwise a short toast asks the user to enable
        // maps and no activity is started.
        if (ActivityCompat.checkSelfPermission(
            getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getContext().startActivity(MapActivity.createLocationIntent(getContext(), title,
                new SimpleLocation(title, location.latitude, location.longitude),
                location));
        } else {
            Toast.makeText(getContext(), R.string.wts_toast_please_enable_maps, Toast.LENGTH_SHORT).show();
        }
    }
}
