package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.activities.AttractionDetailActivity;
import com.lanvevel.android.welcometoscotland.adapters.autocomplete.AttractionSearchAdapter;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchFilter;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;
import com.lanvevel.android.welcometoscotland.adapters.search.detail.DetailSearchSource;
import com.lanvevel.android.welcometoscotland.adapters.search.detail.NoResultsDetailSource;
import com.lanvevel.android.welcometoscotland.location.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.PreviousSearch;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Header showing the current location and a search box; picking a result logs it, saves it as a
 * previous search and opens its detail screen.
 */
public class LocationHeaderView extends LinearLayout
{
    @InjectView(R.id.wts_view_near_location)
    protected NearLocationView nearLocationView;
    @InjectView(R.id.wts_view_search_attraction)
    protected SearchView searchView;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
        {
            // The casts require every adapter item to be a SearchResult whose value is a Detail;
            // anything else throws ClassCastException.
            final Detail detail = (Detail)((SearchResult)parent.getAdapter().getItem(position)).value;

            // A new provider per click; getLocation() must not return null, or building the
            // tracking text throws.
            LocationProvider locationProvider = new LocationProvider(getContext());

            WelcomeToScotland.getInstance().trackEvent(getContext().getString(R.string.wts_search_attraction_category),
                    String.format(Locale.UK, getContext().getString(R.string.wts_search_attraction_action), detail.getTitle(),
                            locationProvider.getLocation().getName()),
                    getContext().getString(R.string.wts_searches_label));

            // Hide the keyboard before leaving for the detail screen.
            final InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

            // Keep only the part of the title before the last comma
            String title;
            // For example "Castle, Town" becomes "Castle" and "A, B, C" becomes "A, B"; a title
            // with no comma is kept whole.
            if(detail.getTitle().contains(","))
            {
                title = detail.getTitle().substring(0, detail.getTitle().lastIndexOf(','));
            }
            else
            {
                title = detail.getTitle();
            }

            // Saved with the trimmed title but the full detail.
            new PreviousSearch(new Date(), title, detail).save();

            getContext().startActivity(AttractionDetailActivity.createIntent(getContext(), detail));
        }
    };

    public LocationHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LocationHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public LocationHeaderView(final Context context)
    {
        this(context, null);
    }

    public LocationHeaderView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private void initView()
    {
        inflate(getContext(), R.layout.wts_view_location_header, this);
        ButterKnife.inject(this);
    }

    /**
     * Call after inflation and before the user searches; this refreshes the location text and
     * wires the adapter and the click listener.
     */
    public final void setupSearch()
    {
        nearLocationView.updateLocationText();

        List sources = new LinkedList<>();
        sources.add(new DetailSearchSource());
        sources.add(new NoResultsDetailSource(getContext()));

        SearchFilter searchFilter = new SearchFilter<>(getContext(), sources);
        AttractionSearchAdapter searchAdapter = new AttractionSearchAdapter(getContext(), searchFilter);

        searchView.setSearchAdapter(searchAdapter);
        searchView.setOnItemClickListener(itemClickListener);
        searchView.clearClick();
    }
}
