package com.lanvevel.android.welcometoscotland.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.enums.Units;
import com.lanvevel.android.welcometoscotland.format.AttractionImageTarget;
import com.lanvevel.android.welcometoscotland.format.DateFormatter;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.views.AttractionImage;

/**
 * A cell view holder for an attraction
 */
public class CollectionCellViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each field is bound to the view with this id when ButterKnife.inject runs; a missing id or a
     * view of another type fails at inject time, not at bind time.
     */
    @InjectView(R.id.wts_item_attraction_image)
    protected AttractionImage attractionImage;
    @InjectView(R.id.wts_item_attraction_text_name)
    protected TextView nameTextView;
    @InjectView(R.id.wts_item_attraction_text_description)
    protected TextView descriptionTextView;
    @InjectView(R.id.wts_item_attraction_text_distance)
    protected TextView distanceTextView;
    @InjectView(R.id.wts_item_attraction_text_valid_until)
    protected TextView validUntilTextView;
    @InjectView(R.id.wts_list_item_attraction_layout_review)
    protected View reviewLayout;
    @InjectView(R.id.wts_list_item_attraction_layout_rating)
    protected LinearLayout ratingLayout;
    @InjectView(R.id.wts_list_item_attraction_text_rating)
    protected TextView ratingTextView;
    @InjectView(R.id.wts_list_item_attraction_image_trip_advisor)
    protected ImageView tripAdvisorImageView;

    /**
     * Constructs a new view holder with the given inflater and parent
     * @param inflater the inflater to use ot create the view
     * @param parent the parent for the view
     */
    public CollectionCellViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params from the XML apply.
        super(inflater.inflate(R.layout.wts_list_item_attraction_cell, parent, false));
        // This must run after super, because itemView is only set by the RecyclerView.ViewHolder
        // constructor.
        ButterKnife.inject(this, itemView);
    }

    /**
     * Updates views with the given attraction
     * @param data the data to bind
     */
    public final void bindAttraction(Attraction data) {

        // Set up the image
        String url = data.getImageUrl();

        // The image is loaded through Glide in both branches. A null url then still gives Glide a
        // new request for this ImageView, so an earlier request for a recycled cell does not
        // finish onto it.
        if (url != null) {
            Context context = itemView.getContext();

            Glide.with(itemView.getContext())
                    .load(url)
                    .placeholder(R.drawable.wts_image_placeholder)
                    .listener(new AttractionImageTarget(
                            context,
                            attractionImage.getImageView(),
                            url))
                    .into(attractionImage.getImageView());
        } else {
            Glide.with(itemView.getContext())
                    .load(Integer.valueOf(R.drawable.wts_image_placeholder))
                    .placeholder(R.drawable.wts_image_placeholder)
                    .into(attractionImage.getImageView());
        }

        // Set the banner title
        attractionImage.setBannerTitle(data.getTier().getBannerTitle());

        // Set the name
        nameTextView.setText(data.getTitle());

        // If we have a description and the tier allows for text, use it
        if (data.getShortDescription() != null
                && data.getTier().isShowText()) {
            // The short description is treated as HTML, so markup in it is rendered rather than
            // shown as text.
            descriptionTextView.setText(Html.fromHtml(data.getShortDescription()));
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        // If the distance is available, show it
        if (data.getDistance() > 0) {
            // A distance of zero or below counts as unknown, and the text is hidden. The stored
            // distance is taken to be metric and is converted to the user's units.
            Context context = itemView.getContext();
            Units units = new LocationProvider(context).getUnits();
            double convertedDistance =
                units.convertDistance(Units.METRIC, data.getDistance());
            // Two decimals and the unit label; a converted value of 1.2345 shows as "1.23" plus
            // the unit string. String.format uses the default locale, so the decimal mark can be a
            // comma.
            String distanceString =
                    String.format(
                            "%.2f %s",
                            convertedDistance,
                            context.getString(units.getDistanceResource()));
            distanceTextView.setText(distanceString);
            distanceTextView.setVisibility(View.VISIBLE);
        } else {
            distanceTextView.setVisibility(View.GONE);
        }

        // Show the valid until date
        if (data.getValidTo() != null) {
            // The view is made visible or gone in both branches, so a recycled cell never keeps
            // the previous attraction's state.
            validUntilTextView.setVisibility(View.VISIBLE);
            validUntilTextView.setText(
            validUntilTextView.getContext().getString(
                R.string.wts_valid_until,
                DateFormatter.formatDate(itemView.getContext(), data.getValidTo())));
        } else {
            validUntilTextView.setVisibility(View.GONE);
        }

        // Show the rating if present and the tier allows for text
        if (data.getRating() > 0 && data.getTier().isShowText()) {
            // A rating of 0 or less is treated as no rating.
            ratingLayout.setVisibility(View.VISIBLE);
            ratingTextView.setText(Integer.toString(data.getRating()));
        } else {
            ratingLayout.setVisibility(View.GONE);
        }

        // Show the trip advisor icon if there are reviews and the tier allows for text
        if (data.hasTripAdvisorReviews() && data.getTier().isShowText()) {
            tripAdvisorImageView.setVisibility(View.VISIBLE);
        } else {
            tripAdvisorImageView.setVisibility(View.GONE);
        }

        // Show the layout that contains both the rating and advisor icon if either is visible
        if ((ratingLayout.getVisibility() == View.VISIBLE)
                || (tripAdvisorImageView.getVisibility() == View.VISIBLE)) {
            reviewLayout.setVisibility(View.VISIBLE);
        } else {
            reviewLayout.setVisibility(View.GONE);
        }
    }
}
