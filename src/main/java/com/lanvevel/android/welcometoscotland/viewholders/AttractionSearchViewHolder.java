/*
 * Search-result row: getLayoutId names the row layout and bind puts the Detail's title into the
 * single injected text view.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.widget.TextView;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.views.BaseViewHolder;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;

public class AttractionSearchViewHolder extends BaseViewHolder<Detail> {

    /**
     * Not private, because the injector in this package assigns it directly.
     */
    @InjectView(R.id.wts_text_view_attraction_name)
    protected TextView attractionName;

    @Override
    public final int getLayoutId() {
        return R.layout.wts_list_item_attraction_search;
    }

    @Override
    public final void bind(Detail detail) {
        attractionName.setText(detail.getTitle());
    }
}
