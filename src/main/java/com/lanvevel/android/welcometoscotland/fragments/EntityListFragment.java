/*
 * Shows a paged, sortable and filterable list of attractions for one entity, found again from its
 * slug argument. Pages are requested through the host's ItemLoader: downloadItems appends a null
 * placeholder and records a key of start offset, sort, filter and last known location, and
 * ItemsCallback swaps the placeholder for the results only if its key is still the latest. The
 * scroll listener asks for the next page near the end of the list, and a new sort from the options
 * panel or a filter returned from FilterActivity clears the list and starts again from zero. The
 * header gets this fragment or null as its listeners, depending on entity type and connectivity.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.fragments.BaseFragment;
import com.lanvevel.android.welcometoscotland.activities.FilterActivity;
import com.lanvevel.android.welcometoscotland.adapters.list.OptionSelectionAdapter;
import com.lanvevel.android.welcometoscotland.adapters.loaders.items.ItemLoader;
import com.lanvevel.android.welcometoscotland.adapters.loaders.items.keys.ItemKey;
import com.lanvevel.android.welcometoscotland.adapters.recycler.AttractionListAdapter;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionListener;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.FilterSpecification;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.viewholders.OptionSelectionViewHolder;
import com.lanvevel.android.welcometoscotland.views.EntityListHeaderView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EntityListFragment extends BaseFragment
        implements EntityListHeaderView.FilterListener, EntityListHeaderView.SortListener {

    /**
     * Host contract: owns the shared list state (sort, filter, sources, context) and hears about
     * selected attractions and each loaded page.
     */
    public interface EntityListener extends AttractionListener {
        ItemLoader getListState();

        void onItemsLoaded(List<Attraction> attractions);
    }

    private static final String ARGUMENT_ENTITY_SLUG = "EntityIdArgument";
    /**
     * Scroll slack: the next page is asked for once no more than this many items remain below the
     * last visible one.
     */
    private static final int ITEMS_PER_REQUEST = 10;
    private static final int REQUEST_CODE_FILTER = 2;

    /**
     * Only the slug is stored, so onCreate can look the entity up again when the fragment is
     * recreated from its arguments.
     */
    public static EntityListFragment newInstance(Entity entity) {
        EntityListFragment fragment = new EntityListFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_ENTITY_SLUG, entity.getSlug());
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.wts_view_header)  protected EntityListHeaderView headerView;
    @InjectView(R.id.wts_fragment_attraction_list_recycler)
    protected RecyclerView recyclerView;
    @InjectView(R.id.wts_list_view_sort_options) protected ListView sortOptionsListView;
    @InjectView(R.id.wts_listview_container)    protected RelativeLayout listViewContainer;

    private EntityListener listener;
    private Entity entity;
    private AttractionListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The key of the latest page asked for. A reply for any other key, asked for before the sort
     * or filter changed, is dropped.
     */
    private ItemKey requestedKey;
    private final SortSelectionListener sortOptionListener = new SortSelectionListener();

    private boolean sortVisible;
    private List<Sort> sortOptions;

    /**
     * Scroll figures rewritten by the scroll listener on each scroll event.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * True while a page request is outstanding; it starts true so scrolling cannot ask for a page
     * before a reply clears it.
     */
    private boolean loading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = EntityFactory.findEntityBySlug(getArguments().getString(ARGUMENT_ENTITY_SLUG));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement EntityListener, or this cast throws ClassCastException.
        listener = (EntityListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wts_fragment_attraction_list, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AttractionListAdapter(getActivity());
        // Item taps reach the host through the listener field, which is null after onDetach.
        adapter.listener = new AttractionListAdapter.OnAttractionItemClickListener() {
            @Override
            public void onItemClicked(Attraction attraction) {
                listener.onAttractionSelected(attraction);
            }
        };
        recyclerView.setAdapter(adapter);
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView view, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list comes near
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + ITEMS_PER_REQUEST)) {
                    // Example: 30 rows, 6 visible, first visible at 15: 30 - 6 = 24 is not above
                    // 15 + 10 = 25, so the page at offset 30 is requested. With loading false no
                    // placeholder is pending, so totalItemCount equals the number of loaded items.
                    downloadItems(totalItemCount);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        downloadItems(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a panel left open and recomputes the header listeners, since connectivity may
        // have changed while the fragment was away.
        closeOptionsView();
        setupHeaderView();
    }

    public boolean isSortVisible() {
        return sortVisible;
    }

    public void reloadRequired() {
        // The null check covers a call before onViewCreated, when downloadItems does nothing
        // either; clearing first puts the new placeholder at position 0.
        if (adapter != null) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
        downloadItems(0);
        closeOptionsView();
        setupHeaderView();
    }

    /**
     * Hides the panel and flips the header's sort indicator together so the two stay in step;
     * nothing happens when the panel is already closed.
     */
    public void closeOptionsView() {
        if (sortVisible) {
            hideSortOptions();
            headerView.toggleSortState();
        }
    }

    @Override
    public void showSortOptions() {
        // Must run before sortVisible is set. setupSortOptions selects the current sort, which
        // calls closeOptionsView but reloads nothing; with sortVisible still false, that call does
        // not hide the panel being opened.
        setupSortOptions();
        sortVisible = true;
        if (listViewContainer != null) {
            listViewContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideSortOptions() {
        sortVisible = false;
        if (listViewContainer != null) {
            listViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void filterClicked() {
        // The current filter goes to FilterActivity with the requirements built from the default
        // Realm instance; the answer returns in onActivityResult under REQUEST_CODE_FILTER.
        startActivityForResult(
                FilterActivity.createIntent(getActivity(),
                        entity.buildFilterRequirements(Realm.getDefaultInstance(), getResources()),
                        listener.getListState().filter),
                REQUEST_CODE_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored for every request code; only an OK result with an
        // unknown code throws.
        if (resultCode == Activity.RESULT_OK) {
            switch(requestCode) {
                case REQUEST_CODE_FILTER:
                    // The returned filter is stored in the host's shared list state before
                    // reloading, so the new ItemKey carries it.
                    listener.getListState().filter = (FilterSpecification)data.getSerializableExtra("filter_spec");
                    reloadRequired();
                    break;
                default:
                    throw new IllegalStateException("No response for request code " + requestCode);
            }
        }
    }

    private void downloadItems(int start) {
        if (adapter != null) {
            // The null entry is the loading placeholder at the end of the list; ItemsCallback
            // removes it on success or failure.
            adapter.items.add(null);
            int position = adapter.items.size() - 1;
            adapter.notifyItemRangeInserted(position, 1);
            loading = true;
            ItemLoader listState = listener.getListState();
            // The key captures offset, sort, filter and last known location at request time;
            // ItemsCallback compares its own copy with this field to accept only the newest
            // request.
            requestedKey = new ItemKey(start, listState.sort, listState.filter, new LocationProvider(listState.context).getLastKnownLocation());
            listState.sources
                    .retrieve(requestedKey, new ItemsCallback(requestedKey));
        }
    }

    private void setupSortOptions() {
        if (sortOptionsListView != null) {
            // The sort list depends on connectivity, so it is rebuilt each time the panel opens,
            // and the labels keep the order of sortOptions so a list position maps straight to a
            // Sort.
            sortOptions = Sort.displayableValues(new ConnectivityChecker(getActivity()).isNetworkAvailable());
            List<String> options = new LinkedList<>();
            for (Sort sort : sortOptions) {
                options.add(getString(sort.getLabelId()));
            }
            OptionSelectionAdapter adapter =
                    new OptionSelectionAdapter(getActivity(), options, sortOptionListener);
            sortOptionsListView.setAdapter(adapter);
            // indexOf gives -1 when the current sort is not among the shown options, and
            // onOptionChecked ignores that position.
            sortOptionListener.onOptionChecked(sortOptions.indexOf(listener.getListState().sort), true);
        }
    }

    private void setupHeaderView() {
        EntityType entityType = entity.getEntityType();
        ConnectivityChecker connectivity = new ConnectivityChecker(getActivity());
        // Example: an offline NEARBY list gets null as the first listener but this fragment as the
        // second; SPECIAL_OFFER gets null for both whatever the connectivity; EVENTS gets null
        // only for the first.
        headerView
                .setListeners(
                        (!connectivity.isNetworkAvailable() && EntityType.NEARBY == entityType)
                                || EntityType.EVENTS == entityType || EntityType.SPECIAL_OFFER == entityType ? null
                                : this,
                        (!connectivity.isNetworkAvailable() && EntityType.SHOPPING == entityType)
                                || EntityType.SPECIAL_OFFER == entityType ? null
                                : this);
    }

    private final class SortSelectionListener implements OptionSelectionViewHolder.OptionCheckedListener {
        @Override
        public final void onOptionChecked(int position, boolean selected) {
            if (sortOptions.size() > position && position != -1) {
                // Computed before the sort is written, so it tells whether the pick differs from
                // the sort in use; picking the current sort only closes the panel.
                boolean changed = listener != null && listener.getListState() != null
                        && listener.getListState().sort != sortOptions.get(position);
                if (listener != null && listener.getListState() != null) {
                    listener.getListState().sort = sortOptions.get(position);
                }

                // Exactly one row is marked selected, and these states replace the adapter's only
                // when their length matches its row count.
                boolean[] states = new boolean[sortOptions.size()];
                states[position] = true;
                OptionSelectionAdapter adapter = ((OptionSelectionAdapter) sortOptionsListView.getAdapter());
                if (states.length == adapter.getCount()) {
                    adapter.selected = states;
                    adapter.notifyDataSetChanged();
                }

                // Any sort choice closes the panel; a changed sort reloads from the first item.
                closeOptionsView();
                if (changed) {
                    reloadRequired();
                }
            }
        }
    }

    private final class ItemsCallback implements Callback<List<Attraction>> {
        private final ItemKey key;

        ItemsCallback(ItemKey key) {
            this.key = key;
        }

        @Override
        public final void success(List<Attraction> items, Response response) {
            // A reply for a superseded request leaves the adapter and loading alone, since the
            // newer request owns the placeholder.
            if (!key.equals(requestedKey)) {
                return;
            }
            adapter.removeTrailingPlaceholder();
            // Example: with 10 items left after the placeholder is removed, 10 new items are
            // reported as inserted at positions 10 to 19.
            int positionStart = adapter.items.size();
            adapter.items.addAll(items);
            adapter.notifyItemRangeInserted(positionStart, items.size());
            recyclerView.scrollBy(-1, 0);
            // Clearing loading re-enables the scroll listener's next-page check.
            loading = false;
            if (listener != null) {
                listener.onItemsLoaded(items);
            }
        }

        @Override
        public final void failure(RetrofitError error) {
            if (!key.equals(requestedKey)) {
                return;
            }
            // A failed page only removes the placeholder; loading is cleared, so a later scroll
            // asks for the same offset again.
            adapter.removeTrailingPlaceholder();
            loading = false;
        }
    }
}
