/*
 * Recycler row that shows one Attraction card. The constructor inflates the row layout and injects
 * its views, and bind then fills them. Because holders are reused for different attractions, each
 * branch in bind sets a view's visibility both ways and the image always receives a new load. The
 * attraction's tier decides whether the photo loads, whether the description, rating and review
 * icon show, the banner title and the background colour.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.lanvevel.android.welcometoscotland.views.StarRatingView;

public class AttractionViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.wts_background)
    protected View background;

    @InjectView(R.id.wts_list_item_attraction_image)
    protected AttractionImage attractionImage;

    @InjectView(R.id.wts_list_item_attraction_image_category_condensed)
    protected ImageView condensedCategoryImageView;

    @InjectView(R.id.wts_list_item_attraction_name)
    protected TextView nameTextView;

    @InjectView(R.id.wts_list_item_attraction_description)
    protected TextView descriptionTextView;

    @InjectView(R.id.wts_list_item_attraction_distance)
    protected TextView distanceTextView;

    @InjectView(R.id.wts_list_item_attraction_town)
    protected TextView townTextView;

    @InjectView(R.id.wts_list_item_attraction_valid_to)
    protected TextView validToTextView;

    @InjectView(R.id.wts_list_item_attraction_image_category)
    protected ImageView categoryImageView;

    @InjectView(R.id.wts_list_item_attraction_layout_rating)
    protected LinearLayout ratingLayout;

    @InjectView(R.id.wts_list_item_attraction_view_rating)
    protected StarRatingView starRatingView;

    @InjectView(R.id.wts_list_item_attraction_image_trip_advisor)
    protected ImageView tripAdvisorImageView;

    @InjectView(R.id.wts_list_item_attraction_event_date)
    protected TextView dates;

    public AttractionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; injection comes
        // after super so itemView exists.
        super(inflater.inflate(R.layout.wts_list_item_attraction,
                parent, false));
        ButterKnife.inject(this, itemView);
    }

    public final void bind(final Attraction attraction) {
        String imageUrl = attraction.getImageUrl();
        // With no URL, or a tier that forbids images, the placeholder still goes through a new
        // Glide request on the same view, which replaces any image a recycled row was showing.
        if (!TextUtils.isEmpty(imageUrl) && attraction.getTier().isImageAllowed()) {
            // AttractionImageTarget is given the context, the inner image view and the URL as this
            // request's listener.
            Glide.with(itemView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.wts_image_placeholder)
                    .listener(new AttractionImageTarget(itemView.getContext(),
                            attractionImage.getImageView(), imageUrl))
                    .into(attractionImage.getImageView());
        } else {
            Glide.with(itemView.getContext())
                    .load(Integer.valueOf(R.drawable.wts_image_placeholder))
                    .into(attractionImage.getImageView());
        }

        attractionImage.setBannerTitle(attraction.getTier().getBannerTitle());
        nameTextView.setText(attraction.getTitle());

        String description = attraction.getDescription();
        if (!TextUtils.isEmpty(description) && attraction.getTier().isShowText()) {
            // The description holds HTML markup and is rendered as styled text rather than shown
            // raw.
            descriptionTextView.setText(Html.fromHtml(description));
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        // Tiers with highlighting get the premium card colour; all others are reset to white so a
        // recycled card loses it.
        if (attraction.getTier().isUseHighlighting()) {
            background.setBackgroundColor(itemView.getResources()
                    .getColor(R.color.wts_background_premium_card));
        } else {
            background.setBackgroundColor(itemView.getResources()
                    .getColor(R.color.wts_white));
        }

        // A distance of 0 or less hides the view. The value is passed with Units.METRIC to the
        // user's units, and the result is printed with two decimals in the default locale, so 1.5
        // becomes 1.50 followed by the unit label.
        if (attraction.getDistance() > 0) {
            Context context = itemView.getContext();
            Units units = new LocationProvider(context).getUnits();
            double distance = units.convertDistance(Units.METRIC, attraction.getDistance());
            distanceTextView.setText(String.format("%.2f %s",
                    distance, context.getString(units.getDistanceResource())));
            distanceTextView.setVisibility(View.VISIBLE);
        } else {
            distanceTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(attraction.getTown())) {
            townTextView.setText(attraction.getTown());
            townTextView.setVisibility(View.VISIBLE);
        } else {
            townTextView.setVisibility(View.GONE);
        }

        if (attraction.getValidTo() != null) {
            // The formatted date fills the placeholder in the valid-until string resource.
            validToTextView.setText(validToTextView.getContext().getString(R.string.wts_valid_until,
                    DateFormatter.formatDate(itemView.getContext(), attraction.getValidTo())));
            validToTextView.setVisibility(View.VISIBLE);
        } else {
            validToTextView.setVisibility(View.GONE);
        }

        // A resource ID of 0 or less means no category; a condensable attraction shows the small
        // icon and any other shows the large one, never both.
        if (attraction.getCategoryDrawableResId() > 0) {
            condensedCategoryImageView.setImageResource(attraction.getCategoryDrawableResId());
            categoryImageView.setImageResource(attraction.getCategoryDrawableResId());

            condensedCategoryImageView.setVisibility(attraction.isCondensable() ? View.VISIBLE : View.GONE);
            categoryImageView.setVisibility(attraction.isCondensable() ? View.GONE : View.VISIBLE);

        } else {
            condensedCategoryImageView.setVisibility(View.GONE);
            categoryImageView.setVisibility(View.GONE);
        }

        // The rating shows only when it is positive and the tier shows text.
        if (attraction.getRating() > 0 && (attraction.getTier().isShowText())) {
            starRatingView.setRating(attraction.getRating());
            ratingLayout.setVisibility(View.VISIBLE);
        } else {
            ratingLayout.setVisibility(View.GONE);
        }

        if (attraction.hasTripAdvisorReviews() && (attraction.getTier().isShowText())) {
            tripAdvisorImageView.setVisibility(View.VISIBLE);
        } else {
            tripAdvisorImageView.setVisibility(View.GONE);
        }

        // Hidden only when both dates are missing, so formatDateRange may receive a range with one
        // end null.
        if (attraction.getStartDate() == null && attraction.getEndDate() == null) {
            dates.setVisibility(View.GONE);
        } else {
            dates.setText(DateFormatter.formatDateRange(itemView.getContext(), attraction.getStartDate(), attraction.getEndDate()));
            dates.setVisibility(View.VISIBLE);
        }
    }
}
