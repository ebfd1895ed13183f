package com.lanvevel.android.welcometoscotland.viewholders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.recycler.AttractionAdapter;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.GroupLoader;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.keys.AttractionKey;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.data.AttractionListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * View holder for a group preview.
 */
public class CollectionRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row shows the category name above a horizontal strip of that category's attractions.
     */
    @InjectView(R.id.wts_list_item_category_recycler_view)
    protected RecyclerView recyclerView;
    @InjectView(R.id.wts_list_item_category_text_name)
    protected TextView nameTextView;

    /**
     * Created once per holder and reused for every adapter it gives, so rebinding adds no new
     * listener.
     */
    private final AttractionAdapter.OnCollectionItemClickListener itemListener =
            new AttractionClickForwarder();

    private ViewAllListener viewAllListener;

    private GroupLoader groupLoader;

    /**
     * This is the most recently bound category. Load callbacks compare against it to drop results
     * for a category no longer shown.
     */
    private AttractionGroup category;

    /**
     * Constructs a new view holder using the given inflater and parent view
     *
     * @param inflater                the inflater to create views with
     * @param parent                  the parent view
     * @param viewAllListener         the listener to be notified of Item clicks
     * @param groupLoader             a loader for the attractions of a category
     */
    public CollectionRowViewHolder(LayoutInflater inflater, ViewGroup parent,
                                   ViewAllListener viewAllListener,
                                   GroupLoader groupLoader) {
        // Inflated detached; the RecyclerView attaches it.
        super(inflater.inflate(R.layout.wts_list_item_category_view, parent, false));
        ButterKnife.inject(this, itemView);

        this.viewAllListener = viewAllListener;
        this.groupLoader = groupLoader;
    }

    /**
     * Loads the given category into the view
     *
     * @param category the category to load
     */
    public final void bindCategory(AttractionGroup category) {
        // The layout manager and adapter are created only on the first bind and reused when the
        // holder is recycled.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        // This must be set before the load starts, so a callback that arrives compares its slug
        // with the current category.
        this.category = category;
        nameTextView.setText(category.getName());
        nameTextView.setCompoundDrawablesWithIntrinsicBounds(category.getDrawableResId(), 0, 0, 0);
        if (recyclerView != null) {
            // A single null item stands for the loading cell
            List<Attraction> loadingData = new ArrayList<>();
            loadingData.add(null);
            // A reused adapter has its items replaced, so the previous category's attractions are
            // cleared before the new load.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(
                        new AttractionAdapter(itemView.getContext(), loadingData, itemListener));
            } else {
                ((AttractionAdapter) recyclerView.getAdapter()).setItems(loadingData);
            }
        }
        // The slug is captured now, so the callback can tell which category it was started for.
        AttractionsCallback callback = new AttractionsCallback(category.getSlug());
        groupLoader.secondary.retrieve(new AttractionKey(category), callback);
    }

    /**
     * Called when the view all button is pressed
     */
    @OnClick(R.id.wts_list_item_category_view_all)
    public void viewAllClicked() {
        // A null listener makes the button do nothing.
        if (viewAllListener != null) {
            viewAllListener.onViewAll(category);
        }
    }

    /**
     * A listener for interactions between the holder and the UI
     */
    public interface ViewAllListener extends AttractionListener {
        /**
         * Called when the view all button is clicked
         *
         * @param category the category to be displayed
         */
        void onViewAll(AttractionGroup category);

        /**
         * Called when a category's attractions have loaded
         *
         * @param attractions the loaded attractions
         */
        void onItemsLoaded(List<Attraction> attractions);
    }

    /**
     * Callback for loading the attractions of a category
     */
    private final class AttractionsCallback implements Callback {

        private String slug;

        /**
         * Constructs a new Callback
         *
         * @param slug the slug of the category being loaded
         */
        public AttractionsCallback(String slug) {
            this.slug = slug;
        }

        /**
         * The unchecked cast relies on the loader delivering a List of Attraction.
         */
        @Override
        public void success(Object data, Response response) {
            List<Attraction> attractions = (List<Attraction>) data;
            // Ignore results for a category this holder no longer shows
            if (category.getSlug().equals(slug) && recyclerView != null) {
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    AttractionAdapter adapter = (AttractionAdapter) recyclerView.getAdapter();

                    // The last adapter position is taken to be the loading cell. It is removed
                    // from items only when items is long enough to hold that index. With the
                    // single null item, the count is 1 and index 0 is removed.
                    int position = adapter.getItemCount() - 1;
                    if (position < adapter.items.size()) {
                        adapter.items.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }
                ((AttractionAdapter) recyclerView.getAdapter()).setItems(attractions);
                viewAllListener.onItemsLoaded(attractions);
            }
        }

        /**
         * On failure only the loading cell is removed; the row stays empty and no retry is made.
         * A failure for a category this holder no longer shows is ignored.
         */
        @Override
        public void failure(RetrofitError error) {
            if (category.getSlug().equals(slug) && recyclerView != null && recyclerView.getAdapter() != null) {
                AttractionAdapter adapter = (AttractionAdapter) recyclerView.getAdapter();

                int position = adapter.getItemCount() - 1;
                if (position < adapter.items.size()) {
                    adapter.items.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        }
    }

    /**
     * Forwards attraction clicks to the ViewAllListener
     */
    private final class AttractionClickForwarder implements AttractionAdapter.OnCollectionItemClickListener {
        @Override
        public final void onItemClicked(Attraction attraction) {
            viewAllListener.onAttractionSelected(attraction);
        }
    }
}
