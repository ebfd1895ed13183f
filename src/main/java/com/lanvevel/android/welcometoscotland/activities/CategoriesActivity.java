package com.lanvevel.android.welcometoscotland.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.GroupLoader;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.fragments.CollectionViewFragment;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.tasks.DistanceTask;

import java.util.List;

/**
 * Shows an entity's categories as rows, each with a strip of its items and a "view all" button
 * that opens the category's full list.
 */
public class CategoriesActivity extends BaseDownloadActivity
        implements CollectionViewFragment.CollectionDelegate, DistanceTask.DistanceListener {

    private Entity entity;
    private GroupLoader collection;
    private CollectionViewFragment fragment;
    private SimpleLocation location;
    private DistanceTask distanceTask;
    /**
     * Set when the location changed after the first resume, so the rows loaded for the old
     * location are dropped once the distances are in.
     */
    private boolean reloadAfterDistances;

    public static Intent createIntent(Context context, Entity entity) {
        Intent intent = new Intent(context, CategoriesActivity.class);
        intent.putExtra("entity_slug", entity.getSlug());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = EntityFactory.findEntityBySlug(getIntent().getStringExtra("entity_slug"));
        collection = new GroupLoader(this, realm, entity, false);

        setContentView(R.layout.wts_activity_categories);
        setSupportActionBar((Toolbar) findViewById(R.id.wts_toolbar));
        getDelegate().getSupportActionBar().setTitle(entity.getName());

        fragment = (CollectionViewFragment) getSupportFragmentManager().findFragmentById(R.id.wts_categories_container);
        if (fragment == null) {
            fragment = new CollectionViewFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.wts_categories_container, fragment)
                    .commit();
        }
    }

    /**
     * On the first resume, and whenever the saved location has changed since, the stored items'
     * distances are worked out again from it; after a change the rows reload once that is done.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SimpleLocation current = new LocationProvider(this).getLastKnownLocation();
        if (location == null || !location.equals(current)) {
            reloadAfterDistances = location != null;
            location = current;
            if (distanceTask != null) {
                distanceTask.cancel(false);
            }
            distanceTask = new DistanceTask(this, location.asLocation());
            distanceTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        if (distanceTask != null) {
            distanceTask.cancel(false);
        }
        super.onDestroy();
    }

    @Override
    public void onDistancesCalculated() {
        if (reloadAfterDistances) {
            collection.primary.clearCache();
            collection.secondary.clearCache();
            if (fragment.isAdded() && fragment.getView() != null) {
                fragment.reloadRequired();
            }
        }
    }

    @Override
    public GroupLoader getCollection() {
        return collection;
    }

    /**
     * Orders the rows by the entity's rules for its groups.
     */
    @Override
    public List<AttractionGroup> filterRows(List<AttractionGroup> rows) {
        return entity.sortGroups(rows);
    }

    @Override
    public void onViewAll(AttractionGroup category) {
        startActivity(EntityActivity.newCategoryIntent(this, entity, category.getKey()));
    }

    /**
     * A strip's items are stored as a list's are, so that their detail screens find them.
     */
    @Override
    public void onItemsLoaded(List<Attraction> attractions) {
        EntityActivity.saveDetails(entity, attractions);
    }

    @Override
    public void onAttractionSelected(Attraction attraction) {
        attraction.launchDetailActivity(this);
    }
}
