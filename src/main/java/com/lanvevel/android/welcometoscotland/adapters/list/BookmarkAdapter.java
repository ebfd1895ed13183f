/*
 * Supplies one row per Bookmark to a list view. The first time a row is built, it is inflated and
 * a BookmarkViewHolder is bound to it and stored in the row's tag. A recycled row reuses the
 * holder from its tag, so each getView only rebinds the data. The adapter keeps the list it is
 * given, not a copy.
 */
package com.lanvevel.android.welcometoscotland.adapters.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.models.attractions.Bookmark;
import com.lanvevel.android.welcometoscotland.viewholders.BookmarkViewHolder;

import java.util.List;

public final class BookmarkAdapter extends BaseAdapter {
    private final List<Bookmark> bookmarks;

    private final LayoutInflater inflater;

    public BookmarkAdapter(Context context, List<Bookmark> bookmarks) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bookmarks = bookmarks;
    }

    @Override
    public final int getCount() {
        return bookmarks.size();
    }

    @Override
    public final Object getItem(int position) {
        return bookmarks.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The ID is the position, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BookmarkViewHolder holder;
        if (convertView != null) {
            // Every row this adapter creates gets its holder tag in the branch below, so this cast
            // holds for recycled rows.
            holder = (BookmarkViewHolder) convertView.getTag();
        } else {
            holder = new BookmarkViewHolder();
            convertView = inflater.inflate(R.layout.wts_list_item_bookmark, parent, false);
            // Views are looked up once per inflated row; bind below runs for every position shown.
            ButterKnife.inject(holder, convertView);
            convertView.setTag(holder);
        }

        holder.bind(bookmarks.get(position));
        return convertView;
    }
}
