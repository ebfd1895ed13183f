/*
 * Represents a category of attractions within an entity and keeps all its data in the
 * RealmCategory held by the inherited realmModel. A category is created from an entity, from
 * stored values with a ready key, or around an existing RealmCategory, and save() fills in a
 * missing key before it delegates to the base class. As an attraction group, it pages attractions
 * out of the local realm for English only, asks the server for the category's items, and maps its
 * entity type and id to an icon. The makeSolid methods copy the category and its entity into a new
 * Category built on a newly constructed RealmCategory.
 */
package com.lanvevel.android.welcometoscotland.models.attractions;

import android.text.TextUtils;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.data.Solidifiable;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.format.KeyGenerator;
import com.lanvevel.android.welcometoscotland.models.FilterSpecification;
import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.load.CategoryLoad;
import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmCategory;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;
import com.lanvevel.android.welcometoscotland.server.callbacks.ListCallback;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;

public class Category extends AbstractModelContainer<RealmCategory>
        implements AttractionGroup, Solidifiable<Category> {

    /**
     * Entity constructor; the key is generated from the entity and the category id.
     */
    public Category(Entity entity, long categoryId, String title, String slug, int sortOrder) {
        // Java requires this(...) to come first in a constructor, so the key is built in the
        // argument list and the entity link can only be set after the delegated constructor has
        // created the RealmCategory.
        this(
                KeyGenerator.generateKey(entity, categoryId),
                categoryId, title, slug, sortOrder);
        realmModel.setEntity(entity.getRealmModel());
    }

    /**
     * Db constructor
     */
    public Category(String key, long categoryId, String title, String slug, int sortOrder) {
        // Stores the key as given; if it is empty or null, save() replaces it with one built from
        // the entity and id.
        super(new RealmCategory());
        realmModel.setKey(key);
        realmModel.setId(categoryId);
        realmModel.setTitle(title);
        realmModel.setSlug(slug);
        realmModel.setSortOrder(sortOrder);
    }

    public Category(RealmCategory realmCategory) {
        super(realmCategory);
    }

    @Override
    public void save() {
        // TextUtils.isEmpty covers both null and empty keys, so a category wrapped around a
        // RealmCategory without a key still gets one generated from its entity and id before
        // saving.
        if (TextUtils.isEmpty(realmModel.getKey())) {
            realmModel.setKey(KeyGenerator.generateKey(
                    realmModel.getEntity(), realmModel.getId()
            ));
        }
        super.save();
    }

    @Override
    public void downloadGroupItems(
            WelcomeToScotlandServer server,
            int offset,
            Sort sortBy,
            Callback<List<Attraction>> callback
    ) {
        // Items come from the server for the owning entity; the entity adds this category's
        // parameters to a fresh empty map, and the reply passes through ListCallback before it
        // reaches the caller's callback.
        Entity entity = getEntity();
        if (entity != null) {
            server.getItems(
                    entity,
                    entity.addCategorySlugToParameters(this, new HashMap<String, String>()),
                    offset,
                    sortBy,
                    new ListCallback(callback));
        }
    }

    @Override
    public List<Attraction> getAttractionItems(Realm realm,
                                               Lang lang,
                                               boolean isSolid,
                                               Sort sortBy,
                                               FilterSpecification filter,
                                               int offset) {
        List<Attraction> attractions = new ArrayList<>();
        // For any language other than English the method returns an empty list without reading the
        // realm.
        if (lang == Lang.EN) {
            Entity entity = getEntity();
            List<Detail> details;
            // Only category id 19 of an EATING_OUT entity takes this path; every other category
            // reads just its own details.
            if (entity.getEntityType() == EntityType.EATING_OUT && getId() == 19) {
                // Load the details of every category of the entity.
                details = DetailLoad.forCategories(
                        realm,
                        CategoryLoad.forEntity(realm, entity),
                        isSolid,
                        sortBy,
                        filter
                );
            } else {
                details = DetailLoad.forCategory(
                        realm,
                        this,
                        isSolid,
                        sortBy,
                        filter
                );
            }
            // Pages hold at most 10 items: offset 20 with 25 details gives items 20 to 24. An
            // offset past the end gives an empty page.
            attractions.addAll(details.subList(Math.min(offset, details.size()), Math.min(details.size(), offset + 10)));
        }
        // offset must not be negative, because subList throws for a negative start index; the
        // returned list is a new ArrayList holding the page, separate from details.
        return attractions;
    }

    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public int getDrawableResId() {
        // Stays 0 when no case matches, for example ATTRACTION category 11, ACTIVITIES category 8
        // or an entity type not listed here, so callers must handle a result of 0.
        int drawableResId = 0;
        switch (getEntity().getType()) {
            case ACCOMMODATION:
                // The long id is narrowed to int for the switch; for example, ACCOMMODATION id 3
                // gives the guest houses icon.
                switch ((int) getId()) {
                    case 1:
                        drawableResId = R.drawable.wts_icon_hotels;
                        break;
                    case 2:
                        drawableResId = R.drawable.wts_icon_bed_and_breakfast;
                        break;
                    case 3:
                        drawableResId = R.drawable.wts_icon_guest_houses;
                        break;
                    case 4:
                        drawableResId = R.drawable.wts_icon_camping;
                        break;
                    case 5:
                        drawableResId = R.drawable.wts_icon_hostels;
                        break;
                    default:
                        break;
                }
                break;
            case ATTRACTION:
                switch ((int) getId()) {
                    case 1:
                        drawableResId = R.drawable.wts_icon_family;
                        break;
                    case 2:
                        drawableResId = R.drawable.wts_icon_cruises_and_railways;
                        break;
                    case 3:
                        drawableResId = R.drawable.wts_icon_historic_attractions;
                        break;
                    case 4:
                        drawableResId = R.drawable.wts_icon_museums_and_galleries;
                        break;
                    case 5:
                        drawableResId = R.drawable.wts_icon_breweries;
                        break;
                    case 6:
                        drawableResId = R.drawable.wts_icon_gardens;
                        break;
                    case 7:
                        drawableResId = R.drawable.wts_icon_wildlife_and_nature_reserves;
                        break;
                    case 8:
                        drawableResId = R.drawable.wts_icon_guided_tours;
                        break;
                    case 9:
                        drawableResId = R.drawable.wts_icon_beaches;
                        break;
                    case 10:
                        drawableResId = R.drawable.wts_icon_hillclimbing;
                        break;
                    case 12:
                        drawableResId = R.drawable.wts_icon_natural_features;
                        break;
                    default:
                        break;
                }
                break;
            case ACTIVITIES:
                switch ((int) getId()) {
                    case 1:
                        drawableResId = R.drawable.wts_icon_golf;
                        break;
                    case 2:
                        drawableResId = R.drawable.wts_icon_fishing;
                        break;
                    case 3:
                        drawableResId = R.drawable.wts_icon_horse_riding;
                        break;
                    case 4:
                        drawableResId = R.drawable.wts_icon_off_road;
                        break;
                    case 5:
                        drawableResId = R.drawable.wts_icon_adventure;
                        break;
                    case 6:
                        drawableResId = R.drawable.wts_icon_skiing;
                        break;
                    case 7:
                        drawableResId = R.drawable.wts_icon_watersports;
                        break;
                    case 9:
                        drawableResId = R.drawable.wts_icon_cycling;
                        break;
                    case 10:
                        drawableResId = R.drawable.wts_icon_walks;
                        break;
                    default:
                        break;
                }
                break;
            case EATING_OUT:
                // Every EATING_OUT category gets the same icon, whatever its id.
                drawableResId = R.drawable.wts_icon_eating_out;
            default:
                break;
        }
        return drawableResId;
    }

    @Override
    public String getKey() {
        return realmModel.getKey();
    }

    public long getId() {
        return realmModel.getId();
    }

    public String getTitle() {
        return realmModel.getTitle();
    }

    @Override
    public String getSlug() {
        return realmModel.getSlug();
    }

    public Entity getEntity() {
        // Wraps the stored realm entity in a new Entity on each call, so two calls return
        // different objects.
        return new Entity(realmModel.getEntity());
    }

    public void setEntity(Entity entity) {
        realmModel.setEntity(entity.getRealmModel());
    }

    @Override
    public int getSortOrder() {
        return realmModel.getSortOrder();
    }

    /**
     * Equality depends only on the class and the slug: two Category objects with the same slug are
     * equal even when their keys, ids or entities differ, and two with null slugs are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            Category category = (Category) o;
            String slug = getSlug();
            return (slug != null ? slug.equals(category.getSlug()) : category.getSlug() == null);
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        String slug = getSlug();
        result = 31 * result + (slug != null ? slug.hashCode() : 0);
        return result;
    }

    @Override
    public String getUniqueKey() {
        return getKey();
    }

    @Override
    public Category makeSolid() {
        return makeSolid(new HashMap<String, Solidifiable<?>>());
    }

    @Override
    public Category makeSolid(Map<String, Solidifiable<?>> solidMap) {
        return makeSolid(solidMap, makeLightSolid());
    }

    /**
     * makeSolid() and makeSolid(Map) both end here with a copy made by makeLightSolid(), and the
     * entity is then attached to that copy.
     */
    @Override
    public Category makeSolid(Map<String, Solidifiable<?>> solidMap, Category solid) {
        if (getEntity() != null) {
            solid.setEntity(getEntity());
        }
        return solid;
    }

    @Override
    public Category makeLightSolid() {
        // A Realm object can't be read once it is invalid, so this fails at once with a clear
        // message before any getter runs.
        if (!realmModel.isValid()) {
            throw new IllegalStateException("Connection to realm has been lost");
        }
        // The copy's key is regenerated from the entity and id rather than taken from the stored
        // key, and the copy has no entity until makeSolid sets one.
        return new Category(
                KeyGenerator.generateKey(getEntity(), getId()),
                getId(),
                getTitle(),
                getSlug(),
                getSortOrder()
        );
    }
}
