/*
 * Lists the user's earlier searches, loaded from Realm, and opens the detail screen for one when
 * it is tapped. The view inflates and binds its layout when constructed. setup must then be called
 * with an open Realm to fill the list. onPreviousSearchSelected reads items back from the adapter
 * that setup installed. When there are no stored searches, the whole container is hidden.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.activities.AttractionDetailActivity;
import com.lanvevel.android.welcometoscotland.adapters.list.PreviousSearchAdapter;
import com.lanvevel.android.welcometoscotland.models.PreviousSearch;
import com.lanvevel.android.welcometoscotland.models.db.load.PreviousSearchLoad;

import io.realm.Realm;

import java.util.List;

public class PreviousSearchesView extends LinearLayout {

    public PreviousSearchesView(Context context) {
        this(context, null);
    }

    public PreviousSearchesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviousSearchesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreviousSearchesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.wts_view_previous_searches, this);
        ButterKnife.inject(this);
    }

    /**
     * previousSearches is the container that setup shows or hides; previousSearchesList inside it
     * holds the rows.
     */
    @InjectView(R.id.wts_list_view_previous_searches)
    protected ListView previousSearchesList;
    @InjectView(R.id.wts_view_previous_searches)
    protected View previousSearches;


    /**
     * Loads every stored search through PreviousSearchLoad.all. With one or more results it
     * installs a new adapter and shows the container. With zero results it sets the container GONE
     * and leaves any earlier adapter in place.
     */
    public void setup(Realm realm) {
        List<PreviousSearch> previousSearchList = PreviousSearchLoad.all(realm);

        if (previousSearchList.size() > 0) {
            PreviousSearchAdapter adapter = new PreviousSearchAdapter(getContext(), previousSearchList);
            previousSearchesList.setAdapter(adapter);
            previousSearches.setVisibility(VISIBLE);
        } else {
            previousSearches.setVisibility(GONE);
        }
    }

    @OnItemClick(R.id.wts_list_view_previous_searches)
    public void onPreviousSearchSelected(int position) {
        PreviousSearch previousSearch = (PreviousSearch) previousSearchesList.getAdapter().getItem(position);

        Intent intent = AttractionDetailActivity.createIntent(getContext(), previousSearch.getDetail());
        getContext().startActivity(intent);
    }
}
