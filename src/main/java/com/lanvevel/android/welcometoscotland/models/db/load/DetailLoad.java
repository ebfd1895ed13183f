/*
 * Reads stored details from the given Realm and wraps each row in a Detail. Looks up rows by key,
 * by a case-insensitive name search, by category or by entity. The category and entity queries go
 * through find, which adds an optional rating filter and the sort order. mergingValues folds a
 * partial update into an existing detail or stores it as a new one, and recomputes the distance
 * from a given location when coordinates change.
 */
package com.lanvevel.android.welcometoscotland.models.db.load;

import android.location.Location;

import com.lanvevel.android.common.lib.logging.ErrorLogger;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.enums.Tier;
import com.lanvevel.android.welcometoscotland.format.KeyGenerator;
import com.lanvevel.android.welcometoscotland.models.FilterSpecification;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DetailLoad {

    //static constants
    private static final String TAG = DetailLoad.class.getSimpleName();
    /**
     * Location.distanceTo gives metres, so 2500 m times 0.001 is stored as 2.5 km.
     */
    private static final float METRES_TO_KM_FACTOR = 0.001F;
    //field names
    private static final String FIELD_KEY = "key";
    private static final String FIELD_ENTITY = "entity.slug";
    private static final String FIELD_BUSINESS_NAME = "businessName";
    private static final String FIELD_DISTANCE = "distance";
    private static final String FIELD_TIER = "tier";
    private static final String FIELD_IMAGES = "images";
    private static final String FIELD_CATEGORIES_KEY = "categories.key";
    /**
     * find compares this field with a string built from the filter rating.
     */
    private static final String FIELD_RATING = "optionQualityRating";

    public static List<Detail> all(Realm realm) {
        List<Detail> details = new ArrayList<>();
        List<RealmDetail> result = realm.where(RealmDetail.class).findAll();
        for (RealmDetail realmDetail : result) {
            details.add(new Detail(realmDetail));
        }
        return details;
    }

    /**
     * Matches on the key field alone, so a row counts as existing even when its other fields are
     * empty.
     */
    public static boolean exists(Realm realm, String key) {
        return oneRaw(realm, key) != null;
    }

    /**
     * The key is built by KeyGenerator from the entity and id, so it matches the key field used by
     * the string overload.
     */
    public static Detail one(Realm realm, Long id, Entity entity) {
        return one(realm, KeyGenerator.generateKey(entity, id));
    }

    /**
     * When no row matches, oneRaw returns null and that null goes to the Detail constructor; an
     * IllegalArgumentException is logged with the key and then rethrown to the caller.
     */
    public static Detail one(Realm realm, String key) {
        try {
            return new Detail(oneRaw(realm, key));
        }catch (IllegalArgumentException ex){
            ErrorLogger.logException(ex, TAG, "Key "+key +" not found in database.");
            throw ex;
        }
    }

    public static List<Detail> forQuery(Realm realm, String query) {
        List<Detail> details = new ArrayList<>();
        // A case-insensitive substring match on the business name, nearest first: a query of
        // "loch" matches "Loch Ness Inn" and "Kinlochleven Lodge".
        RealmResults<RealmDetail> result = realm.where(RealmDetail.class).contains(FIELD_BUSINESS_NAME, query, Case.INSENSITIVE)
                .findAllSorted(FIELD_DISTANCE, io.realm.Sort.ASCENDING);

        for (RealmDetail realmDetail : result) {
            details.add(new Detail(realmDetail));
        }
        return details;
    }

    public static List<Detail> forCategory(Realm realm, Category category, boolean onlyMappable) {
        // Null sort and filter make find order by distance with no rating filter.
        return forCategory(realm, category, onlyMappable, null, null);
    }

    public static List<Detail> forCategory(Realm realm, Category category, boolean onlyMappable, Sort sort, FilterSpecification filterSpec) {
        // One category is wrapped in a list so it shares the query building in forCategories.
        List<Category> wrappedCategory = Collections.singletonList(category);
        return forCategories(realm, wrappedCategory, onlyMappable, sort, filterSpec);
    }

    public static List<Detail> forCategories(Realm realm, List<Category> categories, boolean onlyMappable, Sort sort, FilterSpecification filterSpec) {
        List<Detail> details = new ArrayList<>();
        // Conditions added one after another on a RealmQuery are joined with AND unless or() is
        // called between them.
        RealmQuery<RealmDetail> query = realm.where(RealmDetail.class);
        // The group keeps the category OR conditions together, so the image and tier conditions
        // that follow apply to the whole group: categories A and B give (key A or key B) and
        // (images and tier).
        query.beginGroup();
        boolean firstCategoryFound = false;
        // query.or() is placed only between category conditions, never before the first. With an
        // empty list, no category condition is added.
        for(Category category : categories){
            if(firstCategoryFound){
                query.or();
            }
            query.equalTo(FIELD_CATEGORIES_KEY, category.getKey());
            firstCategoryFound = true;
        }
        query.endGroup();
        // Mappable means a detail has images and a tier that allows images.
        if (onlyMappable) {
            // require a non-empty images field
            query.isNotEmpty(FIELD_IMAGES);
            query.beginGroup();

            // restrict to the tiers that allow images
            boolean firstTierConditionAdded = false;
            // Uses the same joining as the category loop. Only tiers whose isImageAllowed is true
            // get a condition, with query.or() between them.
            for(Tier tier : Tier.values()) {
                if(tier.isImageAllowed()) {
                    if(firstTierConditionAdded) {
                        query.or();
                    }
                    query.equalTo(FIELD_TIER, tier.getValue());
                    firstTierConditionAdded = true;
                }
            }
            query.endGroup();
        }
        // Rating filter and sort are added last, after all category and tier conditions.
        List<RealmDetail> result = find(query, sort, filterSpec);
        for (RealmDetail realmDetail : result) {
            details.add(new Detail(realmDetail));
        }
        return details;
    }


    /**
     * Uses the default distance sort and no rating filter.
     */
    public static List<Detail> forEntity(Realm realm, Entity entity) {
        return forEntity(realm, entity, null, null);
    }

    public static List<Detail> forEntity(Realm realm, Entity entity, Sort sort, FilterSpecification filterSpec) {
        List<Detail> details = new ArrayList<>();

        RealmQuery<RealmDetail> query = realm.where(RealmDetail.class);

        // nearby entities are not filtered by entity slug
        if (false == EntityType.NEARBY.equals(entity.getEntityType())) {
            query.equalTo(FIELD_ENTITY, entity.getSlug());
        }

        // Shares rating filtering and sorting with forCategories through find.
        List<RealmDetail> result = find(query, sort, filterSpec);
        for (RealmDetail realmDetail : result) {
            details.add(new Detail(realmDetail));
        }
        return details;
    }

    /**
     * Updates an existing detail only with fields that are set in changed, where -1 means an
     * unset number and null means an unset value. An unknown key takes the else branch instead.
     */
    public static Detail mergingValues(Realm realm, RealmDetail changed, Location updatedLocation) {

        // Set in both branches: either the existing detail with changes applied or a new detail
        // built from changed.
        Detail outputDetail;

        // exists runs the same key lookup that one repeats just below, so one is only called for a
        // key that is known to be stored.
        if (exists(realm, changed.getKey())) {
            outputDetail = one(realm, changed.getKey());
            // The distance is recomputed only when a coordinate changed, and then updatedLocation
            // must not be null.
            if (changed.getLatitude() != -1 || changed.getLongitude() != -1) {
                if (changed.getLatitude() != -1) {
                    outputDetail.setLatitude(changed.getLatitude());
                }
                if (changed.getLongitude() != -1) {
                    outputDetail.setLongitude(changed.getLongitude());
                }
                // The new distance uses the coordinates after merging, so if only the latitude
                // changes the stored longitude is still used; 1200 m becomes 1.2.
                outputDetail.setDistance(updatedLocation.distanceTo(outputDetail.getLocation()) * METRES_TO_KM_FACTOR);
            }
            if (changed.getBusinessName() != null)
                outputDetail.setBusinessName(changed.getBusinessName());
            if (changed.getAddress1() != null)
                outputDetail.setAddress1(changed.getAddress1());
            if (changed.getAddress2() != null)
                outputDetail.setAddress2(changed.getAddress2());
            if (changed.getAddress3() != null)
                outputDetail.setAddress3(changed.getAddress3());
            if (changed.getAddress4() != null)
                outputDetail.setAddress4(changed.getAddress4());
            if (changed.getPostcode() != null)
                outputDetail.setPostcode(changed.getPostcode());
            if (changed.getSlug() != null)
                outputDetail.setSlug(changed.getSlug());
            if (changed.getTextFeatureMain() != null)
                outputDetail.setTextFeatureMain(changed.getTextFeatureMain());
            if (changed.getShortDescription() != null)
                outputDetail.setShortDescription(changed.getShortDescription());
            if (changed.getTextPhone1() != null)
                outputDetail.setTextPhone1(changed.getTextPhone1());
            // The tier number is matched against each Tier value; a number that fits no tier
            // leaves the tier unchanged.
            if (changed.getTier() != -1) {
                for(Tier tier : Tier.values()) {
                    if(tier.getValue() == changed.getTier()) {
                        outputDetail.setTier(tier);
                    }
                }
            }
            if (changed.getOptionQualityRating() != null)
                outputDetail.setOptionQualityRating(changed.getOptionQualityRating());
            // Can only switch reviews on. A false in changed never turns off a flag that is already
            // set.
            if (true == changed.isTripAdvisorReviewEnabled() && outputDetail.isTripAdvisorReviewEnabled() == false)
                outputDetail.setTripAdvisorReviewEnabled(changed.isTripAdvisorReviewEnabled());
            // The stored region is replaced by a new Region built from the changed region.
            if (changed.getRegion() != null) {
                outputDetail.setRegion(new Region(changed.getRegion()));
            }
        } else {
            // The new detail is passed to realm.copyToRealmOrUpdate before being wrapped, so the returned Detail is
            // built from the same object.
            realm.copyToRealmOrUpdate(changed);
            // The new detail is stored first and only then wrapped, so the Detail is built from an
            // object that has already been written; copyToRealmOrUpdate needs an open write
            // transaction on realm.
            outputDetail = new Detail(changed);
        }
        return outputDetail;
    }

    /**
     * Returns null when no row has the key; the public lookups decide what to do with that.
     */
    private static RealmDetail oneRaw(Realm realm, String key) {
        return realm.where(RealmDetail.class).equalTo(FIELD_KEY, key).findFirst();
    }

    /**
     * Adds the filter and sort to a query that callers have already built and runs it once.
     */
    private static List<RealmDetail> find(RealmQuery<RealmDetail> builder, Sort sort, FilterSpecification filterSpec) {

        // DEFAULT_RATING means no rating filter, and so does a null filterSpec.
        if (null != filterSpec && FilterSpecification.DEFAULT_RATING != filterSpec.getRating()) {
            // The rating is compared as a string, so a rating of 4 matches the stored value "4".
            builder.equalTo(FIELD_RATING, "" + filterSpec.getRating());
        }

        // A null sort falls back to distance, so results are ordered nearest first.
        sort = null != sort ? sort : Sort.DISTANCE;
        return builder.findAllSorted(columnForSort(sort), directionForSort(sort));
    }

    /**
     * Maps the app's sort choice to the Realm field to sort on; any value not listed falls back to
     * distance.
     */
    private static String columnForSort(Sort sort) {

        String col = FIELD_DISTANCE;

        switch (sort) {
            case NAME:
                col = FIELD_BUSINESS_NAME;
                break;
            case DISTANCE:
                col = FIELD_DISTANCE;
                break;
            case RATING:
                col = FIELD_RATING;
                break;
        }

        return col;
    }

    /**
     * Name and distance sort ascending (A first, nearest first); rating sorts descending so the
     * highest rating comes first.
     */
    private static io.realm.Sort directionForSort(Sort sort) {

        io.realm.Sort direction = io.realm.Sort.ASCENDING;

        switch (sort) {
            case NAME:
                direction = io.realm.Sort.ASCENDING;
                break;
            case DISTANCE:
                direction = io.realm.Sort.ASCENDING;
                break;
            case RATING:
                direction = io.realm.Sort.DESCENDING;
                break;
        }

        return direction;
    }

    /**
     * Holds only static methods, so instances are never created.
     */
    private DetailLoad() {}

}
