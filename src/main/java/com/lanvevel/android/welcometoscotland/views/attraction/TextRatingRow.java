/*
 * Pairs an icon with a text label describing a rating. Both setters write straight into views
 * bound when the row is created.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;

/**
 * Highlights a rating value with an icon and a text summary.
 */
public class TextRatingRow extends RelativeLayout {

    @InjectView(R.id.wts_icon_rating) protected ImageView icon;
    @InjectView(R.id.wts_label_rating) protected TextView label;

    /**
     * With no attribute set taken, this row is made in code only, and its layout is inflated and
     * bound at once.
     */
    public TextRatingRow(Context context) {
        super(context, null, 0);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.wts_view_rating_row_text, this);
        ButterKnife.inject(this);
    }

    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    /**
     * The label is shown as given, with no formatting.
     */
    public void setLabel(String label) {
        this.label.setText(label);
    }
}
