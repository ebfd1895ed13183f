package com.lanvevel.android.welcometoscotland.views.attraction;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

/**
 * A simple star visualisation to represent a rating.
 *
 * Every whole star is laid out as its own image, with a clipped star for any fractional part.
 */
public class StarRatingView extends LinearLayout {

    /**
     * Drawable used for every star, set to wts_icon_star by default in initView. A change only
     * shows on the next setRating call.
     */
    private int starResId;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StarRatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        ButterKnife.inject(this);
        this.starResId = R.drawable.wts_icon_star;
        this.setOrientation(LinearLayout.HORIZONTAL);
        String contentDescription = getResources().getString(R.string.wts_cd_rating);
        setContentDescription(contentDescription);
    }

    public void setStarResId(int starResId) {
        this.starResId = starResId;
    }

    /**
     * Rebuilds all stars each time: whole stars first, then one star clipped to the fraction. For
     * example, 3.5 gives three full stars and a half star, and 0 gives none.
     */
    public void setRating(double rating) {
        // Remove all views if we are updating the rating
        this.removeAllViews();

        // Iterate through the integer value of rating
        // adding each star drawable
        for (int i = 0; i < Math.floor(rating); i++) {
            LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            );

            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(getResources().getDrawable(starResId));
            // Only the right margin is set, so each whole star is followed by the star spacing.
            layoutParams.setMargins(
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.wts_attraction_review_star_spacing),
                0
            );
            imageView.setLayoutParams(layoutParams);
            this.addView(imageView);
        }

        // Check if there's a non-zero decimal
        // part to the rating
        double decimal = rating - Math.floor(rating);
        if (decimal > 0) {
            LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            );
            ImageView imageView = new ImageView(getContext());
            ClipDrawable drawable = new ClipDrawable(
                getResources().getDrawable(starResId),
                Gravity.LEFT,
                ClipDrawable.HORIZONTAL
            );
            // ClipDrawable levels run from 0 to 10000, so a fraction of 0.5 gives level 5000 and
            // shows the left half. setLevel returns true only when the level changed.
            if (drawable.setLevel((int) (decimal * 10000))) {
                drawable.invalidateSelf();
            }
            imageView.setBackgroundDrawable(drawable);
            imageView.setLayoutParams(layoutParams);
            this.addView(imageView);
        }

        // Now we have drawn them all, update the overall
        // content description
        String contentDescription = getResources().getString(R.string.wts_cd_rating_value, rating);
        // Replaces the generic description set in initView with one that includes the rating
        // value.
        setContentDescription(contentDescription);
    }
}
