/*
 * Shows an attraction's visitor ratings as a vertical list of rows, plus an optional link to the
 * full reviews. Construction inflates the layout and binds its views. setRatings then rebuilds the
 * rows below the layout's first child, choosing a star row or a text row for each rating.
 * setReviewUrl stores the URL and shows the link only when the URL is non-empty, and a click opens
 * that URL in a custom tab.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.format.CustomTabHelper;
import com.lanvevel.android.welcometoscotland.models.attractions.Rating;

import java.util.List;

@SuppressWarnings("unused")
public class VisitorRatingsView extends LinearLayout {

    /**
     * Container for the rating rows; its first child belongs to the layout and survives every
     * setRatings call.
     */
    @InjectView(R.id.wts_visitor_ratings_layout_content) protected LinearLayout contentLayout;
    @InjectView(R.id.wts_text_view_view_reviews) protected View viewReviews;

    private String reviewUrl;

    public VisitorRatingsView(final Context context) {

        this(context, null);
    }

    public VisitorRatingsView(final Context context, final AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public VisitorRatingsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VisitorRatingsView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {

        // Inflation must come before injection, since ButterKnife looks the ids up among the
        // children just added to this view.
        inflate(getContext(), R.layout.wts_view_visitor_ratings, this);
        ButterKnife.inject(this);
    }

    public void setRatings(List<Rating> ratings) {

        // Remove every previously added row, keeping the first child of the layout
        for (int position = contentLayout.getChildCount() - 1; position > 0; position--) {
            // Removing from the highest index downward leaves the lower indices unchanged; with
            // four children it removes indices 3, 2 and 1.
            View child = contentLayout.getChildAt(position);
            contentLayout.removeView(child);
        }

        for (Rating rating : ratings) {

            RelativeLayout ratingView;

            // A positive score gets a star row; a score of zero or below gets a text row showing
            // the rating's label string instead.
            if (rating.getRating() > 0.0) {

                StarRatingRow ratingRow = new StarRatingRow(getContext());
                ratingRow.setIcon(getResources().getDrawable(rating.getIconRes()));
                ratingRow.setRating(rating.getRating());
                ratingView = ratingRow;
            } else {

                TextRatingRow ratingRow = new TextRatingRow(getContext());
                ratingRow.setIcon(getResources().getDrawable(rating.getIconRes()));
                ratingRow.setLabel(getResources().getString(rating.getLabelRes()));
                ratingView = ratingRow;
            }

            // Each row spans the container's width and takes its own height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            contentLayout.addView(ratingView, layoutParams);
        }
    }

    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
        // Null and empty URLs both hide the link, so the click handler is reached only while a URL
        // is set.
        if (TextUtils.isEmpty(this.reviewUrl)) {
            viewReviews.setVisibility(GONE);
        } else {
            viewReviews.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.wts_text_view_view_reviews)
    public void viewReviewsClicked() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.wts_dark_blue));
        builder.setShowTitle(true);
        builder.setStartAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        builder.setExitAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // The view's context must be an Activity for this cast, and the stored URL goes through
        // formatUrl before it is parsed.
        CustomTabHelper.openCustomTab((Activity)getContext(), builder.build(), Uri.parse(ConnectivityChecker.formatUrl(reviewUrl)));
    }
}
