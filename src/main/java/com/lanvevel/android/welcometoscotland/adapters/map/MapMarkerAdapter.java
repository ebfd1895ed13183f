/*
 * Supplies a custom info window for map markers whose data holds an attraction key. The key is
 * resolved through the entity with the adapter's Realm. The attraction's title, optional
 * description and optional category icon are then written into a freshly inflated layout whose
 * views ButterKnife binds onto this adapter's fields. A marker without data gets no custom window.
 */
package com.lanvevel.android.welcometoscotland.adapters.map;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import io.realm.Realm;

public class MapMarkerAdapter implements GoogleMap.InfoWindowAdapter {

    private final Entity entity;
    private final LayoutInflater inflater;
    private Realm realm;

    @InjectView(R.id.wts_image_view_category_icon)
    protected ImageView categoryImageView;
    @InjectView(R.id.wts_text_view_title)
    protected TextView titleTextView;
    @InjectView(R.id.wts_text_view_description)
    protected TextView descriptionTextView;

    public MapMarkerAdapter(Realm realm, LayoutInflater inflater, Entity entity) {
        this.realm = realm;
        this.inflater = inflater;
        this.entity = entity;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getInfoWindow(final Marker marker) {

        // Stays null for markers without a detail key
        View view = null;

        // A new view is inflated on every call with no parent, and the inject then rebinds the
        // three fields to it, so they refer to the latest window only.
        View infoView = inflater.inflate(R.layout.wts_view_info_window, null);
        ButterKnife.inject(this, infoView);

        if (marker.getData() != null) {
            String id = marker.getData();
            Attraction attraction = entity.getDetailForKey(this.realm, id);

            // Title and description go through Html.fromHtml, so tags in stored text are rendered
            // as formatting.
            titleTextView.setText(Html.fromHtml(attraction.getTitle()));
            if (!TextUtils.isEmpty(attraction.getDescription())) {
                descriptionTextView.setText(Html.fromHtml(attraction.getDescription()));
                descriptionTextView.setVisibility(View.VISIBLE);
            } else {
                descriptionTextView.setVisibility(View.GONE);
            }

            // A resource id of zero or less counts as no icon, so the image view is hidden instead
            // of leaving a blank space.
            if (attraction.getCategoryDrawableResId() > 0) {
                categoryImageView.setImageResource(attraction.getCategoryDrawableResId());
                categoryImageView.setVisibility(View.VISIBLE);
            } else {
                categoryImageView.setVisibility(View.GONE);
            }

            view = infoView;
        }

        return view;
    }

    @Override
    public final View getInfoContents(final Marker marker) {
        return null;
    }
}
