/*
 * Shows the name of the user's current location in one text view inside a relative layout.
 * Construction inflates the layout and binds locationText. updateLocationText then reads the
 * location, formats it into the header text and makes the view visible; no other code in this
 * class sets visibility.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.helpers.LocationHelper;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

/**
 * The view displaying the current near location for a user
 */
public class NearLocationView extends RelativeLayout {

    public NearLocationView(Context context) {
        this(context, null);
    }

    public NearLocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NearLocationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.wts_view_near_location, this);
        ButterKnife.inject(this);
    }

    @InjectView(R.id.wts_text_view_current_location)
    protected TextView locationText;

    /**
     * Creates a new LocationHelper on every call, so the location is read fresh each time instead
     * of being cached. Its name fills the placeholder in the header string, and only then is the
     * view set VISIBLE. The method is final, so subclasses cannot change this order.
     */
    public final void updateLocationText() {
        SimpleLocation currentLocation = new LocationHelper(getContext()).getCurrentLocation();

        locationText.setText(getResources().getString(R.string.wts_attraction_location_header, currentLocation.getName()));

        setVisibility(View.VISIBLE);
    }
}
