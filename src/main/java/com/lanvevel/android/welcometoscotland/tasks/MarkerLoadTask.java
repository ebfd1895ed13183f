/*
 * Builds map MarkerOptions on a background thread for the screen's current Entity, then hands the
 * list to a weakly held listener. loadMarkers opens a Realm and picks the data source by entity
 * type: all special offers, all details, the details of a set category, or the details of the
 * entity itself. Each source's MarkerProviders are turned into MarkerOptions, a step that stops
 * early if the task is cancelled.
 */
package com.lanvevel.android.welcometoscotland.tasks;

import android.os.AsyncTask;

import com.androidmapsextensions.MarkerOptions;
import com.lanvevel.android.welcometoscotland.data.MarkerProvider;
import com.lanvevel.android.welcometoscotland.data.MarkersLoadedListener;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;
import com.lanvevel.android.welcometoscotland.models.db.load.SpecialOfferLoad;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Asynchronously loads marker options.
 */
public final class MarkerLoadTask extends AsyncTask<Void, Void, List<MarkerOptions>> {
    /**
     * Weak, so a running load does not keep the listener alive; once it is collected, the loaded
     * markers are dropped.
     */
    private WeakReference<MarkersLoadedListener> listener;

    private final Entity entity;

    private Category category;

    public MarkerLoadTask(Entity entity, Category category, MarkersLoadedListener listener) {
        this.entity = entity;
        this.category = category;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    protected final List<MarkerOptions> doInBackground(Void... params) {
        return loadMarkers();
    }

    @Override
    protected final void onPostExecute(List<MarkerOptions> markerOverlays) {
        super.onPostExecute(markerOverlays);
        if (listener.get() != null) {
            listener.get().onMarkersLoaded(markerOverlays);
        }
    }

    private List<MarkerOptions> loadMarkers() {
        List<MarkerOptions> markerOptions;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            markerOptions = new LinkedList<>();
            // A null entity gives an empty list, and the listener still receives it.
            if (entity != null) {
                switch (entity.getEntityType()) {
                    case SPECIAL_OFFER:
                        markerOptions.addAll(loadSpecialOfferMarkers(realm));
                        break;
                    // NEARBY passes a null entity so that loadDetailMarkers takes every stored
                    // Detail rather than filtering.
                    case NEARBY:
                        markerOptions.addAll(loadDetailMarkers(realm, null));
                        break;
                    default:
                        markerOptions.addAll(loadDetailMarkers(realm, entity));
                        break;
                }
            }
        } finally {
            if (realm != null) {
                // The Realm is closed only after toMarkerOptions has run, because the providers
                // are Realm objects and can't be read once their instance is closed.
                realm.close();
            }
        }
        return markerOptions;
    }

    private List<MarkerOptions> loadSpecialOfferMarkers(Realm realm) {
        List<MarkerOptions> markers = new LinkedList<>();
        List<MarkerProvider> markerProviders = new ArrayList<>();
        // A null entity or a special-offer entity selects every special offer; any other entity
        // selects only the offers tied to it.
        if (entity == null || entity.getEntityType() == EntityType.SPECIAL_OFFER) {
            markerProviders.addAll(SpecialOfferLoad.all(realm));
        } else {
            markerProviders.addAll(SpecialOfferLoad.forEntity(realm, entity));
        }
        markers.addAll(toMarkerOptions(markerProviders));
        return markers;
    }

    private List<MarkerOptions> loadDetailMarkers(Realm realm, Entity entity) {
        List<MarkerOptions> markers = new LinkedList<>();
        List<MarkerProvider> markerProviders = new ArrayList<>();
        markerProviders.clear();
        if (entity == null) {
            markerProviders.addAll(DetailLoad.all(realm));
        } else {
            // When a category was given, it takes precedence over the entity in choosing which
            // details to mark.
            if (category != null) {
                markerProviders.addAll(DetailLoad.forCategory(realm, category, false));
            } else {
                markerProviders.addAll(DetailLoad.forEntity(realm, entity));
            }
        }
        markers.addAll(toMarkerOptions(markerProviders));
        return markers;
    }

    private List<MarkerOptions> toMarkerOptions(List<MarkerProvider> providers) {
        List<MarkerOptions> markerOptions = new LinkedList<>();
        for (MarkerProvider provider : providers) {
            // On cancel, the markers built so far are returned and the remaining providers are
            // skipped.
            if (isCancelled()) {
                break;
            }
            markerOptions.add(provider.createMarkerOptions());
        }
        return markerOptions;
    }
}
