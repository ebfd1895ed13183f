/*
 * Builds a horizontal row of identical star images, one for each point of the rating passed to
 * setRating, and rebuilds the whole row on each call. The drawable comes from starResId, which
 * setStarResId can change before the next setRating.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

/**
 * Shows a row of star drawables, one for each point of the rating.
 */
public class StarRatingView extends LinearLayout {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StarRatingView(final Context context, final AttributeSet attrs,
        final int defStyle,
        final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    /**
     * The drawable for each star. Changing it through setStarResId leaves the stars already shown
     * alone and only affects those built by the next setRating call.
     */
    private int starResId = R.drawable.wts_icon_star;

    public StarRatingView(final Context context) {
        this(context, null);
    }

    public StarRatingView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingView(final Context context, final AttributeSet attrs,
        final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ButterKnife.inject(this);
        setOrientation(HORIZONTAL);
    }

    public void setStarResId(final int starResId) {
        this.starResId = starResId;
    }

    /**
     * Clears the row first, so stars never build up across calls: setRating(3) after setRating(5)
     * leaves three images, and a count of zero or less leaves the row empty.
     */
    public void setRating(final int noOfStars) {
        removeAllViews();
        ImageView imageView;
        for (int i = 0; i < noOfStars; i++) {
            imageView = new ImageView(getContext());
            imageView.setImageResource(starResId);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
