/*
 * Shows a map in one of two modes chosen by intent extras. The static factories encode either a
 * list of locations as strings with an optional focus point, or an entity slug with an optional
 * category id. onCreate decodes these and builds a LocationMapDelegate or an EntityMapDelegate as
 * callbacks, then adds a MapFragment that uses them. Attraction selections on the map come back
 * through onAttractionSelected, which opens that attraction's detail screen.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.google.android.gms.maps.model.LatLng;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionListener;
import com.lanvevel.android.welcometoscotland.delegates.EntityMapDelegate;
import com.lanvevel.android.welcometoscotland.delegates.LocationMapDelegate;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.fragments.MapFragment;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.db.load.CategoryLoad;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity showing locations or an entity on a map
 */
public class MapActivity extends BaseDownloadActivity implements AttractionListener {
    /**
     * Extra keys shared by the factory methods and onCreate; writer and reader must use the same
     * constants.
     */
    private static final String KEY_MODE = "mode";
    private static final String KEY_LOCATIONS = "locations";
    private static final String KEY_TITLE = "title";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_ENTITY_SLUG = "entity_slug";
    private static final String KEY_CATEGORY_ID = "category_id";

    /**
     * Values of the mode extra. An intent without that extra reads back as -1, and onCreate then
     * stops after setting the title.
     */
    private static final int MODE_LOCATION = 0;
    private static final int MODE_ENTITY = 1;

    @InjectView(R.id.wts_toolbar)
    protected Toolbar locationToolbar;

    /**
     * Wraps the single location in a one-element list so both location modes share one encoding.
     */
    public static Intent createLocationIntent(Context context, String title, SimpleLocation location, LatLng focus) {
        List<SimpleLocation> locations = new LinkedList<>();

        locations.add(location);

        return createLocationsIntent(context, title, locations, focus);
    }

    private static Intent createLocationsIntent(Context context, String title, List<SimpleLocation> locations, LatLng focus) {
        // Locations travel as their toString form, and onCreate rebuilds each with the
        // SimpleLocation(String) constructor, so that constructor must accept what toString
        // produces. The Serializable cast works because LinkedList is Serializable.
        final List<String> locationStrings = new LinkedList<>();

        for (SimpleLocation location : locations) {
            locationStrings.add(location.toString());
        }

        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_MODE, MODE_LOCATION);
        intent.putExtra(KEY_LOCATIONS, (Serializable) locationStrings);

        // The focus is optional; without it onCreate falls back to the device's last known
        // location.
        if (focus != null) {
            intent.putExtra(KEY_LATITUDE, focus.latitude);
            intent.putExtra(KEY_LONGITUDE, focus.longitude);
        }

        return intent;
    }

    public static Intent createEntityIntent(Context context, String title, Category category, Entity entity) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_MODE, MODE_ENTITY);

        // The category is optional; without it onCreate reads the default -1 and uses no category
        // filter.
        if (category != null) {
            intent.putExtra(KEY_CATEGORY_ID, category.getId());
        }
        
        // entity must not be null. Only its slug is passed, and onCreate resolves it again through
        // EntityFactory.findEntityBySlug.
        intent.putExtra(KEY_ENTITY_SLUG, entity.getSlug());
        return intent;
    }

    @Override
    public final void onAttractionSelected(Attraction attraction) {
        attraction.launchDetailActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wts_activity_map);
        // The toolbar must be bound here, because the title is set on the support action bar right
        // after.
        setSupportActionBar(locationToolbar);

        getSupportActionBar().setTitle(getIntent().getStringExtra(KEY_TITLE));

        // -1 marks an intent that did not come from these factories.
        int mode = getIntent().getIntExtra(KEY_MODE, -1);

        // Leaves the activity with a titled toolbar but no map fragment.
        if (mode == -1) {
            return;
        }

        final MapFragment.MapFragmentCallbacks callbacks;

        if (mode == MODE_LOCATION) {
            // The list was stored as strings by createLocationsIntent. If the extra is missing,
            // the size call below throws.
            final List<String> locationStrings = (List<String>) getIntent().getSerializableExtra(KEY_LOCATIONS);
            final List<SimpleLocation> locations = new ArrayList<>(locationStrings.size());

            for (String locationString : locationStrings) {
                locations.add(new SimpleLocation(locationString));
            }

            LocationProvider locationProvider = new LocationProvider(this);

            // The default argument is evaluated before getDoubleExtra runs, so
            // getLastKnownLocation is called for both coordinates even when the intent carries a
            // focus.
            double latitude = getIntent().getDoubleExtra(KEY_LATITUDE, locationProvider.getLastKnownLocation().getLatitude());
            double longitude = getIntent().getDoubleExtra(KEY_LONGITUDE, locationProvider.getLastKnownLocation().getLongitude());

            LatLng focus = new LatLng(latitude, longitude);

            callbacks = new LocationMapDelegate(locations, focus);
        } else {
            String entitySlug = getIntent().getStringExtra(KEY_ENTITY_SLUG);
            Entity entity = EntityFactory.findEntityBySlug(entitySlug);
            
            // -1 means no category extra was supplied.
            long categoryId = getIntent().getLongExtra(KEY_CATEGORY_ID, -1);

            // No category filter without a category id, or for eating out category 19
            if (categoryId == -1 || (entity.getType() == EntityType.EATING_OUT && categoryId == 19)) {
                callbacks = new EntityMapDelegate(realm, this, entity, this);
            } else {
                Category category = CategoryLoad.one(realm, categoryId, entity).makeSolid();
                
                callbacks = new EntityMapDelegate(realm, this, entity, category, this);
            }
        }

        MapFragment mapFragment = MapFragment.newInstance(callbacks);
        // The fragment is tagged with its class's simple name inside the map container.
        getSupportFragmentManager().beginTransaction().add(R.id.wts_activity_map_container, mapFragment, MapFragment.class.getSimpleName()).commit();

        mapFragment.initMap();
    }
}
