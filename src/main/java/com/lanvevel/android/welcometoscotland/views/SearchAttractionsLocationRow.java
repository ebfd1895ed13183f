/*
 * A row made of an icon and a label whose content can be set from XML attributes. Each constructor
 * inflates the row layout and binds the two views. Then, only when an attribute set is given, it
 * reads the labelIcon and label attributes into them. The one-argument constructor passes null, so
 * a row built in code keeps the layout's own icon and text.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.Styles;

public class SearchAttractionsLocationRow extends RelativeLayout {

    public SearchAttractionsLocationRow(Context context) {
        this(context, null);
    }

    public SearchAttractionsLocationRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchAttractionsLocationRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchAttractionsLocationRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.wts_view_search_attraction_location_row, this);
        ButterKnife.inject(this);

        // Binding must come before this block because the attribute values are applied to icon and
        // label.
        if (attrs != null) {
            // Styles.Styleable.SearchAttractionsLocationRow supplies the attribute array, and the
            // SearchAttractionsLocationRow_ indices select entries by position in it, so both must
            // list the attributes in the same order.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styles.Styleable.SearchAttractionsLocationRow);
            Drawable iconDrawable = typedArray.getDrawable(R.styleable.SearchAttractionsLocationRow_labelIcon);
            // An attribute that is not set returns null, and the layout's icon or text is then
            // left unchanged.
            if (iconDrawable != null) {
                icon.setImageDrawable(iconDrawable);
            }

            String labelString = typedArray.getString(R.styleable.SearchAttractionsLocationRow_label);
            if (labelString != null) {
                label.setText(labelString);
            }

            // The TypedArray must be recycled after use; its values have already been applied to
            // the views by this point.
            typedArray.recycle();
        }
    }

    @InjectView(R.id.wts_icon)
    protected ImageView icon;
    @InjectView(R.id.wts_label)
    protected TextView label;

}
