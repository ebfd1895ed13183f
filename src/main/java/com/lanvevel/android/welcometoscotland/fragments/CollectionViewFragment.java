/*
 * Shows a vertical list of attraction groups whose loader and row filtering come from the host,
 * which must implement CollectionDelegate. onAttach takes the host as delegate, onViewCreated
 * builds the adapter and starts the first load, and CollectionCallback passes the loaded groups
 * through the delegate's filter before replacing the adapter's items. reloadRequired empties the
 * list and loads again, and both paths refresh the near-location text.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.fragments.BaseFragment;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.GroupLoader;
import com.lanvevel.android.welcometoscotland.adapters.recycler.CollectionRowAdapter;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.viewholders.CollectionRowViewHolder;
import com.lanvevel.android.welcometoscotland.views.NearLocationView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CollectionViewFragment extends BaseFragment {
    private static final String TAG = CollectionViewFragment.class.getSimpleName();

    /**
     * Host contract: supplies the group loader and trims the loaded rows; the same object is
     * handed to the row adapter together with that loader.
     */
    public interface CollectionDelegate extends CollectionRowViewHolder.ViewAllListener {
        GroupLoader getCollection();

        List<AttractionGroup> filterRows(List<AttractionGroup> rows);
    }

    @InjectView(R.id.wts_view_near_location)  protected NearLocationView nearLocationView;
    @InjectView(R.id.wts_collection_view_recycler_view) protected RecyclerView recyclerView;

    private CollectionDelegate delegate;
    private CollectionRowAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wts_fragment_collection_view, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement CollectionDelegate; any other host fails here with a
        // ClassCastException.
        delegate = (CollectionDelegate) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        delegate = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Needs the delegate set in onAttach and both injected views present by the time this
        // runs.
        adapter = new CollectionRowAdapter(getActivity(), delegate, delegate.getCollection());
        recyclerView.setAdapter(adapter);
        delegate.getCollection().load(new CollectionCallback());
        nearLocationView.updateLocationText();
    }

    public void reloadRequired() {
        // Old rows are dropped at once, and the new list only appears when CollectionCallback
        // replaces the items; the null check covers a call made while the views are not injected.
        adapter.items.clear();
        delegate.getCollection().load(new CollectionCallback());
        if (nearLocationView != null) {
            nearLocationView.updateLocationText();
        }
    }

    private final class CollectionCallback implements Callback<List<AttractionGroup>> {
        @Override
        public final void success(List<AttractionGroup> groups, Response response) {
            // Once the fragment is detached or removed, the delegate is gone and the result is skipped.
            if (isAdded()) {
                // Filtering happens before assignment, so the adapter never holds unfiltered rows,
                // and the list is replaced whole rather than appended to.
                groups = delegate.filterRows(groups);
                adapter.items = groups;
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void failure(RetrofitError error) {
            // A failed load is only logged; the adapter keeps whatever items it had.
            Log.w(TAG, error.getMessage(), error);
        }
    }
}
