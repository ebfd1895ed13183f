/*
 * Shows five stars that the user can tap to pick a rating from 1 to 5, or long-press to clear the
 * rating to 0. A tap maps the star's list position to a rating and calls setSelection.
 * setSelection stores the rating and lights that many stars from the left. getSelectedRating
 * returns the stored value.
 */
package com.lanvevel.android.welcometoscotland.views.filter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.geoguides.scotland.R;

import java.util.List;

public class SelectableRatingView extends LinearLayout {

    @InjectViews({R.id.wts_image_view_rating_one, R.id.wts_image_view_rating_two,
            R.id.wts_image_view_rating_three, R.id.wts_image_view_rating_four,
            R.id.wts_image_view_rating_five}) protected List<ImageView> ratingViews;

    /**
     * Stored rating, 0 when none is chosen; it is kept exactly as passed to setSelection, even
     * outside 0 to 5.
     */
    private int selection;

    public SelectableRatingView(Context context) {

        this(context, null);
    }

    public SelectableRatingView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public SelectableRatingView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SelectableRatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {

        inflate(getContext(), R.layout.wts_view_select_rating, this);
        ButterKnife.inject(this);
        // Starts with every star dim and the rating at 0.
        setSelection(0);
    }

    public void setSelection(int rating) {

        selection = rating;

        // rating counts down once per star, so stars stay lit while it is positive: with 3, stars
        // one to three are lit and stars four and five are dim.
        for (ImageView ratingView : ratingViews) {

            if (rating <= 0) {
                ratingView.setImageDrawable(getResources().getDrawable(R.drawable.wts_icon_rating_star_dim));
            } else {
                ratingView.setImageDrawable(getResources().getDrawable(R.drawable.wts_icon_rating_star));
            }
            rating--;
        }
    }

    public int getSelectedRating() {

        return selection;
    }

    @OnClick({R.id.wts_image_view_rating_one, R.id.wts_image_view_rating_two,
            R.id.wts_image_view_rating_three, R.id.wts_image_view_rating_four,
            R.id.wts_image_view_rating_five})
    public void ratingSelect(ImageView imageView) {

        // The first star sits at index 0 and gives rating 1; an image not in the list gives index
        // -1 and so rating 0.
        setSelection(ratingViews.indexOf(imageView) + 1);
    }

    @OnLongClick({R.id.wts_image_view_rating_one, R.id.wts_image_view_rating_two,
            R.id.wts_image_view_rating_three, R.id.wts_image_view_rating_four,
            R.id.wts_image_view_rating_five})
    public boolean clearRating() {

        setSelection(0);
        // Consumes the long press so it does not also count as a tap.
        return true;
    }
}
