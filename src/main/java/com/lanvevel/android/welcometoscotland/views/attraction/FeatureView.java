/*
 * Shows one feature as a text label whose string comes from a resource id.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.geoguides.scotland.R;

/**
 * Shows a general feature describing an attraction.
 */
public class FeatureView extends LinearLayout {
    @InjectView(R.id.wts_text_view_name) protected TextView name;

    /**
     * The id is unboxed, so a null id throws before any text is set.
     */
    public void setName(Integer id) {
        name.setText(id.intValue());
    }

    protected FeatureView() {
        super(null);
    }
}
