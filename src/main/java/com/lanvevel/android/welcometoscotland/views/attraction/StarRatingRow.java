/*
 * Pairs an icon with a StarRatingView and forwards the icon and rating to them.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;

/**
 * Highlights a rating value with an icon and stars.
 */
public class StarRatingRow extends RelativeLayout {

    @InjectView(R.id.wts_icon_rating) protected ImageView icon;
    @InjectView(R.id.wts_rating) protected StarRatingView ratingView;

    /**
     * The only constructor takes no attribute set, so the row is built in code rather than
     * inflated from XML.
     */
    public StarRatingRow(Context context) {
        super(context, null, 0);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.wts_view_rating_row_stars, this);
        ButterKnife.inject(this);
    }

    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    /**
     * The star view rebuilds its stars on each call. For example, 3.5 gives three whole stars and
     * one star clipped to half its width.
     */
    public void setRating(double rating) {
        ratingView.setRating(rating);
    }
}
