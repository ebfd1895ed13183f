/*
 * Shows the attractions of one entity, optionally narrowed to a category, as a list, with a second
 * map tab when the caller asks for it and storage permission is granted. onCreate looks up the
 * entity by the slug in the intent. It builds an ItemLoader, which the list fragment reads through
 * getListState, and an EntityMapDelegate that drives the map. When onItemsLoaded is called, the
 * title is refreshed, the items are saved on a background task and an attached map is reloaded.
 * onResume clears the loader's cached sources if the last known location has changed, and a
 * location picked in SearchLocationActivity reloads the map.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.adapters.loaders.items.ItemLoader;
import com.lanvevel.android.welcometoscotland.adapters.pager.TabPagerAdapter;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.delegates.EntityMapDelegate;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.fragments.EntityListFragment;
import com.lanvevel.android.welcometoscotland.fragments.MapFragment;
import com.lanvevel.android.welcometoscotland.models.FilterSpecification;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.db.load.CategoryLoad;
import com.lanvevel.android.welcometoscotland.format.CategoryLookup;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EntityActivity extends BaseDownloadActivity implements EntityListFragment.EntityListener {
    /**
     * onActivityResult acts only on this request code with RESULT_OK.
     */
    private static final int REQ_LOCATION = 1;

    @InjectView(R.id.wts_toolbar) protected Toolbar toolbar;
    @InjectView(R.id.wts_entity_tablayout) protected TabLayout tabLayout;
    @InjectView(R.id.wts_entity_view_pager) protected ViewPager viewPager;

    Entity entity;
    MapFragment mapFragment;
    private MapFragment.MapFragmentCallbacks mapListener;
    private ItemLoader itemLoader;
    private EntityListFragment listFragment;
    private AttractionGroup category;

    /**
     * Set only on the first resume. Later resumes compare the current last known location against
     * this first value.
     */
    private SimpleLocation location;

    public static Intent newIntent(Context context, Entity entity) {
        return createIntent(context, entity, "", false);
    }

    public static Intent newCategoryIntent(Context context, Entity entity, String category) {
        return createIntent(context, entity, category, false);
    }

    public static Intent newMapIntent(Context context, Entity entity) {
        return createIntent(context, entity, "", true);
    }

    /**
     * All three factory methods go through here. An empty category means none, and onCreate treats
     * an empty or missing key the same way through TextUtils.isEmpty.
     */
    private static Intent createIntent(Context context, Entity entity, String category, boolean openInMap) {
        Intent intent = new Intent(context, EntityActivity.class);
        intent.putExtra("entity_slug", entity.getSlug());
        intent.putExtra("category", category);
        intent.putExtra("show_map", openInMap);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean openInMap = getIntent().getBooleanExtra("show_map", false);
        String categoryKey = getIntent().getStringExtra("category");
        // The rest of onCreate dereferences entity, so the slug in the intent must resolve.
        entity = EntityFactory.findEntityBySlug(getIntent().getStringExtra("entity_slug"));

        if (!TextUtils.isEmpty(categoryKey)) {
            category = CategoryLookup.findGroupForKey(realm, entity, categoryKey);
        }

        mapListener = new EntityMapDelegate(realm, this, entity, this);
        // Events keep their given order (Sort.NONE); every other type is sorted by distance. The
        // filter carries the category key, which may be empty or null.
        itemLoader = new ItemLoader(this, realm, entity, entity.getEntityType() == EntityType.EVENTS ? Sort.NONE : Sort.DISTANCE, new FilterSpecification(categoryKey));

        setContentView(R.layout.wts_activity_entity);
        setSupportActionBar(toolbar);
        updateActionBarTitle();

        // The map tab is shown only when the caller asked for it and storage permission is
        // granted. Otherwise the pager holds only the list tab and the tab strip is hidden.
        boolean showMap = (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && openInMap);

        listFragment = EntityListFragment.newInstance(entity);
        // Built even when no map tab is added, so mapFragment is never null after onCreate. The
        // isAdded checks elsewhere tell whether it is actually attached.
        mapFragment = MapFragment.newInstance(mapListener);

        final List<TabPagerAdapter.Tab> list = new ArrayList<>();
        list.add(new TabPagerAdapter.Tab(listFragment, getString(R.string.wts_tab_list)));
        if (showMap) {
            list.add(new TabPagerAdapter.Tab(mapFragment, getString(R.string.wts_tab_map)));
        }

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), list));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // initMap runs each time the map tab is selected, not when the pager first shows
                // its current page. With only the list tab, this never matches.
                if (list.get(position).fragment.equals(mapFragment)) {
                    WelcomeToScotland.getInstance().trackScreen(entity.getName() + getString(R.string.wts_map_view));
                    mapFragment.initMap();
                }
            }

            @Override public void onPageScrollStateChanged(int state) {
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        if (showMap) {
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setVisibility(View.VISIBLE);
        }
        else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only a successful location pick reloads the map, and it passes true; after items load,
     * onItemsLoaded passes false.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQ_LOCATION:
                        if (mapFragment != null && mapFragment.isAdded()) {
                            mapFragment.reloadMap(true);
                        }
                        break;
                }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        WelcomeToScotland.getInstance().trackScreen(
                  String.format(Locale.UK, getString(R.string.wts_entities_screen), entity.getName())
        );

        LocationProvider locationHandler = new LocationProvider(this);
        if (location == null) {
            location = locationHandler.getLastKnownLocation();
        }
        else if (!location.equals(locationHandler.getLastKnownLocation())) {
            // The cache is cleared only once the pager has an adapter, and a reload is requested
            // only if the list fragment is attached.
            if (viewPager != null && viewPager.getAdapter() != null) {
                itemLoader.sources.clearCache();
                if (listFragment != null && listFragment.isAdded()) {
                    listFragment.reloadRequired();
                }
            }
        }
        // Reloaded from the database on every resume using the filter's key, replacing the group
        // found in onCreate, and the title follows it.
        category = CategoryLoad.one(realm, itemLoader.filter.getCategoryKey());
        updateActionBarTitle();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wts_entity_toolbar_menu, menu);
        return true;
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem mapItem = menu.findItem(R.id.wts_option_map);
        // The map option is hidden for NEARBY and SPECIAL_OFFER and shown for every other type,
        // even when there is no map tab.
        mapItem.setVisible(entity.getEntityType() != EntityType.NEARBY && entity.getEntityType() != EntityType.SPECIAL_OFFER);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.wts_option_change_location:
                startActivityForResult(SearchLocationActivity.createIntent(this),
                    REQ_LOCATION);
                break;
            case R.id.wts_option_map:
                // When category is non-null it must be a Category for this cast to succeed.
                Intent toMapIntent = MapActivity.createEntityIntent(this, resolveTitle(), category != null ? (Category)category : null, entity);
                startActivity(toMapIntent);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override public void onBackPressed() {
        // Back first closes the list's sort options while the list page is showing. Otherwise the
        // activity finishes directly rather than through super.onBackPressed.
        if (listFragment != null && viewPager.getCurrentItem() == 0 && listFragment.isSortVisible()) {
            listFragment.closeOptionsView();
        }
        else {
            finish();
        }
    }

    @Override
    public final void onAttractionSelected(Attraction attraction) {
        attraction.launchDetailActivity(this);
    }

    @Override public final void onItemsLoaded(List<Attraction> attractions) {
        updateActionBarTitle();
        saveDetails(entity, attractions);
        if (mapFragment != null && mapFragment.isAdded()) {
            mapFragment.reloadMap(false);
        }
    }

    /**
     * Special offers are never saved. Every other attraction is cast to Detail, so each one must
     * be a Detail. The task gets a new list of the same objects, so later changes to the
     * attractions list don't reach it.
     */
    static void saveDetails(Entity entity, List<Attraction> attractions) {
        if (entity.getEntityType() != EntityType.SPECIAL_OFFER) {
            List<Detail> details = new ArrayList<>();
            for (Attraction attraction : attractions) {
                details.add((Detail)attraction);
            }
            new SaveDetailsTask(details).execute();
        }
    }

    /**
     * Static, so a running task holds no reference to the activity.
     */
    private static final class SaveDetailsTask extends AsyncTask<Void, Void, Void> {
        private List<Detail> details;

        private SaveDetailsTask(final List<Detail> details) {
            this.details = details;
        }

        /**
         * Saves run in list order, so details saved before a failing one stay saved. An empty list
         * does nothing.
         */
        @Override protected final Void doInBackground(Void[] params) {
            try {
                for (Detail detail : details) {
                    detail.save();
                }
            }
            catch (IllegalStateException e) {
                // The remaining details are not saved
            }

            return null;
        }
    }

    @Override public final ItemLoader getListState() {
        return itemLoader;
    }

    /**
     * Called from onCreate, onResume and onItemsLoaded. In onCreate it runs after
     * setSupportActionBar, so the action bar exists by then.
     */
    private void updateActionBarTitle() {
        if (getDelegate().getSupportActionBar() != null) {
            getDelegate().getSupportActionBar().setTitle(resolveTitle());
        }
    }

    /**
     * Special offers always get the fixed label. Otherwise the category name wins over the entity
     * name: an entity "Castles" with category "Ruins" gives "Ruins".
     */
    private String resolveTitle() {
        String result;
        if (entity.getEntityType() == EntityType.SPECIAL_OFFER) {
            result = getString(R.string.wts_special_offers);
        }
        else {
            result = category != null ? category.getName() : entity.getName();
        }
        return result;
    }
}
