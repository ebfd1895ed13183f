/*
 * Shows the stored bookmarks in a ListView, using one list that both the adapter and the click
 * handler read. onCreate sets up the view, its empty-state view and the adapter around that list.
 * onResume refills the list from the database through the inherited realm and then notifies the
 * adapter.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.list.BookmarkAdapter;
import com.lanvevel.android.welcometoscotland.models.attractions.Bookmark;
import com.lanvevel.android.welcometoscotland.models.db.load.BookmarkLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved bookmarks; tapping one opens its detail. The list is read again on every resume,
 * so a bookmark saved or removed on a detail screen shows on return.
 */
public class BookmarksActivity extends BaseDownloadActivity {

    /**
     * Final and never reassigned; it is cleared and refilled in place on each resume, and the
     * click handler looks items up in it by row position.
     */
    private final List<Bookmark> bookmarks = new ArrayList<>();
    private BookmarkAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, BookmarksActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wts_activity_bookmarks);
        setupToolbar((Toolbar) findViewById(R.id.wts_toolbar), R.string.wts_title_bookmarks);

        ListView listView = (ListView) findViewById(R.id.wts_list_bookmarks);
        listView.setEmptyView(findViewById(R.id.wts_text_view_bookmarks_empty));
        adapter = new BookmarkAdapter(this, bookmarks);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(AttractionDetailActivity.createIntent(BookmarksActivity.this, bookmarks.get(position).getDetail()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps bookmarks from piling up across resumes, and the adapter is
        // notified only once the refill is complete.
        bookmarks.clear();
        bookmarks.addAll(BookmarkLoad.all(realm));
        adapter.notifyDataSetChanged();
    }
}
