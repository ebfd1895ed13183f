/*
 * Bookmark list row: getLayoutId names the row layout and bind writes the bookmark's title into
 * the one injected text view.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.widget.TextView;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.views.BaseViewHolder;
import com.lanvevel.android.welcometoscotland.models.attractions.Bookmark;

public class BookmarkViewHolder extends BaseViewHolder<Bookmark> {

    /**
     * Protected, not private, so the injector in this package can assign it.
     */
    @InjectView(R.id.wts_text_view_bookmark_title)
    protected TextView title;

    @Override
    public final int getLayoutId() {
        return R.layout.wts_list_item_bookmark;
    }

    @Override
    public final void bind(Bookmark bookmark) {
        title.setText(bookmark.getTitle());
    }
}
