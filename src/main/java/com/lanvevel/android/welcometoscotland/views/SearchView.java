/*
 * A search box with autocomplete suggestions, a loading indicator and a clear icon. A caller
 * passes a FilterableListAdapter to setSearchAdapter. That method attaches the adapter to the text
 * field and installs loadingCallback on it, so the adapter's change and invalidation notices
 * toggle the indicator. Suggestion taps go first through suggestionClickListener, which fills the
 * field and forwards only selectable results to the listener given to setOnItemClickListener.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.list.FilterableListAdapter;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;

public class SearchView extends RelativeLayout {

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.wts_view_search, this);
        ButterKnife.inject(this);
    }

    @InjectView(R.id.wts_edit_text_search)
    protected AutoCompleteTextView editText;
    @InjectView(R.id.wts_icon_loading_suggestions)
    protected View loadingProgress;

    /**
     * Set by setOnItemClickListener and may be null; in that case a selection only fills the text
     * field.
     */
    private AdapterView.OnItemClickListener externalItemClickListener;

    /**
     * onChanged shows the indicator and onInvalidated hides it with INVISIBLE, which keeps the
     * indicator's space in the layout.
     */
    private final FilterableListAdapter.OnChangedListener loadingCallback = new FilterableListAdapter.OnChangedListener() {
        @Override
        public void onInvalidated() {
            loadingProgress.setVisibility(INVISIBLE);
        }

        @Override
        public void onChanged() {
            loadingProgress.setVisibility(VISIBLE);
        }
    };

    public void setSearchAdapter(FilterableListAdapter adapter) {
        // Overwrites any listener already on the adapter, so if two search views share one
        // adapter, only the last one to call this shows loading.
        adapter.listener = loadingCallback;

        editText.setAdapter(adapter);
        // Installs the internal listener rather than the external one, so non-selectable results
        // never reach the caller.
        editText.setOnItemClickListener(suggestionClickListener);
    }

    private AdapterView.OnItemClickListener suggestionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the item from the parent's adapter, which is the one passed to
            // setSearchAdapter; every item there is cast to SearchResult.
            SearchResult result = (SearchResult) parent.getAdapter().getItem(position);
            if (result.selectable) {
                editText.setText(result.title);
                if (externalItemClickListener != null) {
                    externalItemClickListener.onItemClick(parent, view, position, id);
                }
            } else {
                // A non-selectable entry empties the field and is not forwarded to the external
                // listener.
                editText.setText("");
            }
        }
    };

    /**
     * Can be called before or after setSearchAdapter, because suggestionClickListener reads this
     * field only when a tap happens.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        externalItemClickListener = listener;
    }

    @OnClick(R.id.wts_icon_clear_search)
    public void clearClick() {
        editText.setText("");
    }

}
