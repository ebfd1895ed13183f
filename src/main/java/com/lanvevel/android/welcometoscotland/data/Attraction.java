package com.lanvevel.android.welcometoscotland.data;

import android.content.Context;

import com.lanvevel.android.welcometoscotland.enums.Tier;

import java.util.Date;

/**
 * An item which can be displayed as an attraction.
 */
public interface Attraction {
    /**
     * Gets the title of this attraction.
     *
     * @return the title
     */
    String getTitle();

    /**
     * The short description of this attraction.
     *
     * @return the short description
     */
    String getShortDescription();

    /**
     * Gets the full description of this attraction.
     *
     * @return the description
     */
    String getDescription();

    /**
     * Get the TripAdvisor rating.
     *
     * @return the rating
     */
    int getRating();

    /**
     * Get whether this attraction has TripAdvisor reviews.
     *
     * @return true if the attraction has TripAdvisor reviews
     */
    boolean hasTripAdvisorReviews();

    /**
     * Gets the distance.
     *
     * @return the distance
     */
    double getDistance();

    /**
     * Gets the tier.
     *
     * @return the tier
     */
    Tier getTier();

    /**
     * Gets the image url.
     *
     * @return the image url
     */
    String getImageUrl();

    /**
     * Gets the drawable id.
     *
     * @return the drawable res id
     */
    int getCategoryDrawableResId();

    /**
     * Gets the town of this attraction.
     *
     * @return the town
     */
    String getTown();

    /**
     * Gets the date from which this {@link Attraction}
     * is valid.
     *
     * @return the start date
     */
    Date getStartDate();

    /**
     * Gets the date after which this {@link Attraction}
     * is invalid.
     *
     * @return the end date
     */
    Date getEndDate();

    /**
     * Gets the validity.
     *
     * @return the valid to date
     */
    Date getValidTo();

    /**
     * Launches the detail screen.
     *
     * @param context the context to launch from
     */
    void launchDetailActivity(Context context);

    boolean isCondensable();
}
