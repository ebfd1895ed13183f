/*
 * Shows a useful-info entry as one label with a leading icon, both given as resource ids.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.views.BaseViewHolder;

/**
 * ViewHolder for useful info items: an icon resource and a label resource
 */
public class UsefulInfoViewHolder extends BaseViewHolder<Integer[]> {

    @InjectView(R.id.wts_text_view_label)
    protected TextView labelview;

    @Override
    public final int getLayoutId() {
        return R.layout.wts_list_item_useful_info;
    }

    @Override
    public final void bind(Integer[] item) {
        // item[0] is the drawable id and item[1] the string id. An array with fewer than two
        // entries throws, and a null entry fails on unboxing.
        Drawable icon = labelview.getResources().getDrawable(item[0]);
        // Intrinsic bounds size the icon from the drawable itself, and it goes in the left slot.
        labelview.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        labelview.setText(item[1]);
    }
}
