/*
 * Wraps a stored entity record, such as accommodation, events or special offers, and chooses local
 * loading, server downloads, filter setup and group sorting by the EntityType resolved from its
 * slug. Local reads take a Realm from the caller and go through the load helpers. Downloads hand
 * the server a callback wrapper that delivers groups or attractions to the caller's callback. Most
 * methods switch on the type to pick icons, query parameters, filter options and sort rules.
 * makeLightSolid copies name and slug into a new in-memory Entity, and it fails if the stored
 * record is no longer valid.
 */
package com.lanvevel.android.welcometoscotland.models.attractions;

import android.content.res.Resources;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.data.Solidifiable;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.format.CategoryLookup;
import com.lanvevel.android.welcometoscotland.models.FilterCategory;
import com.lanvevel.android.welcometoscotland.models.FilterRequirements;
import com.lanvevel.android.welcometoscotland.models.FilterSpecification;
import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.load.CategoryLoad;
import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;
import com.lanvevel.android.welcometoscotland.models.db.load.EntityLoad;
import com.lanvevel.android.welcometoscotland.models.db.load.SpecialOfferLoad;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmEntity;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;
import com.lanvevel.android.welcometoscotland.server.callbacks.CategoriesCallback;
import com.lanvevel.android.welcometoscotland.server.callbacks.EntitiesCallback;
import com.lanvevel.android.welcometoscotland.server.callbacks.ListCallback;
import com.lanvevel.android.welcometoscotland.server.callbacks.SpecialOffersCallback;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;

/**
 * As an AttractionGroup an Entity can stand in a list of groups, for example the groups of a
 * special-offer entity, and its group key is its slug.
 */
public class Entity extends AbstractModelContainer<RealmEntity> implements AttractionGroup, Solidifiable<Entity> {

    /**
     * Set once in each constructor, and equals and hashCode compare only this field, so two
     * Entities of the same type are equal even if their names differ.
     */
    private final EntityType type;

    /**
     * Constructor that initialises the Entity from a RealmEntity pulled from the database.
     */
    public Entity(RealmEntity realmEntity) {
        super(realmEntity);
        // Resolved once here for getType, while getEntityType resolves the slug again on every
        // call, so the two agree only while the slug stays unchanged.
        type = EntityType.forSlug(realmEntity.getSlug());
    }

    /**
     * Constructor that initialises the Entity from name and slug, and generally only called at
     * parsing time.
     */
    public Entity(String name, String slug) {
        // The record is new and not read from the database, so name and slug are written to it
        // directly before the type is derived from the slug.
        super(new RealmEntity());
        realmModel.setName(name);
        realmModel.setSlug(slug);
        type = EntityType.forSlug(slug);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return realmModel.getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSlug() {
        return realmModel.getSlug();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getKey() {
        return getSlug();
    }

    public EntityType getType() {
        return type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getDrawableResId() {
        // icon stays 0 for SPECIAL_OFFER, NEARBY and any other type without a case below, so
        // callers get 0 rather than a drawable id for those types.
        int icon = 0;
        switch (getType()) {
            case ACCOMMODATION:
                icon = R.drawable.wts_icon_guest_houses;
                break;

            case ATTRACTION:
                icon = R.drawable.wts_icon_museums_and_galleries;
                break;

            case ACTIVITIES:
                icon = R.drawable.wts_icon_cycling;
                break;

            case SHOPPING:
                icon = R.drawable.wts_icon_shopping;
                break;

            case EATING_OUT:
                icon = R.drawable.wts_icon_eating_out;
                break;

            case ENTERTAINMENT:
                icon = R.drawable.wts_icon_entertainment;
                break;

            case EVENTS:
                icon = R.drawable.wts_icon_events;
                break;
        }
        return icon;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Attraction> getAttractionItems(Realm realm, Lang lang, boolean filtered, Sort sort, FilterSpecification specification, int offset) {
        // The result depends only on lang and offset, and for any language other than EN the list
        // is empty.
        List<Attraction> attractions = new ArrayList<>();

        if(lang == Lang.EN) {

            //all SpecialOffers are loaded at once, so the page of up to 10 is cut from the full list by offset
            List<SpecialOffer> specialOffers = SpecialOfferLoad.forEntity(realm, this);
            // Example: 25 offers and offset 20 gives items 20 to 24. An offset past the end gives
            // an empty page.
            attractions.addAll(specialOffers.subList(Math.min(offset, specialOffers.size()), Math.min(specialOffers.size(), offset + 10)));
        }
        return attractions;
    }

    @Override
    public void downloadGroupItems(WelcomeToScotlandServer server, int page, Sort sort, Callback<List<Attraction>> callback){
        // Only this Entity and page go to the server, and the SpecialOffersCallback wrapper passes
        // the offers on to callback as attractions.
        server.getSpecialOffers(this, page, new SpecialOffersCallback(callback));
    }

    /** {@inheritDoc} */
    @Override
    public int getSortOrder(){
        // Every Entity reports 0, so when sortGroups sorts a list of Entities by sort order, the
        // ties fall back to comparing names.
        return 0;
    }

    /** Returns the type of this Entity as a member of EntityType */
    public EntityType getEntityType(){
        return EntityType.forSlug(realmModel.getSlug());
    }

    /**
     * Gets the groups of attractions relating to this Entity (i.e. categories it is related to).
     */
    public List<AttractionGroup> getAttractionItemGroups(Realm realm){
        List<AttractionGroup> items = new ArrayList<>();
        // A special-offer entity has no categories, so its groups are all the stored entities.
        // downloadGroups follows the same split.
        if (getEntityType() != EntityType.SPECIAL_OFFER){
            items.addAll(CategoryLoad.forEntity(realm, this));
        }
        else {
            items.addAll(EntityLoad.all(realm));
        }
        return items;
    }

    /**
     * Gets the items related to this Entity (e.g. attractions, events).
     */
    public List<Attraction> getEntityItems(Realm realm, Sort sort, FilterSpecification filterSpecification){
        List<Attraction> items = new ArrayList<>();
        // The loaded details are copied into a new list, so the caller gets a List<Attraction>
        // that it may change.
        items.addAll(DetailLoad.forEntity(realm, this, sort, filterSpecification));
        return items;
    }

    /**
     * Downloads the groups of which this entity consists from the server and passes them to the
     * provided callback.
     */
    public void downloadGroups(WelcomeToScotlandServer server, Callback<List<AttractionGroup>> callback) {
        // The split matches getAttractionItemGroups, so downloaded groups have the same kind as
        // the groups loaded locally.
        if (getEntityType() == EntityType.SPECIAL_OFFER){
            //SpecialOffer Entities do not have categories, they just use Entities to organise them
            server.getSpecialOfferEntities(new EntitiesCallback(callback));
        }
        else {
            server.getCategories(this, new CategoriesCallback(callback));
        }
    }

    /**
     * Downloads item details for a single item from the server and passes them to the
     * provided callback.
     */
    public void downloadItemDetails(WelcomeToScotlandServer server, String key, Callback<Detail> callback){
        // key picks the single item, and the Detail goes straight to callback with no wrapper.
        server.getDetail(this, key, callback);
    }

    /**
     * Downloads items belonging to this Entity from the server filtered by the given
     * FilterSpecification, and provides the downloaded items to the specified callback
     */
    public void downloadItems(Realm realm, WelcomeToScotlandServer server, FilterSpecification filterSpecification,
                                     Sort sort, int page, boolean forSearch, Callback<List<Attraction>> callback){
        if (getEntityType() == EntityType.SPECIAL_OFFER){
            // For special offers the filter's category key names an Entity, since those are their
            // groups. The cast needs CategoryLookup to return an Entity for that key.
            Entity entity = (Entity) CategoryLookup.findGroupForKey(realm, this, filterSpecification.getCategoryKey());
            if(forSearch){
                server.getSpecialOffers(entity, page, new SpecialOffersCallback(callback));
            }
            else {
                server.getSpecialOffers(entity, page, new SpecialOffersCallback(callback));
            }
        }
        else {
            // Each filter field adds its query parameter only when it is set: rating above 0, each
            // price other than -1, and guests above 1.
            Map<String, String> parameters = new HashMap<>();
            // With NO_CATEGORY there is no lookup, so neither slug nor category_id is sent.
            if (!FilterSpecification.NO_CATEGORY.equals(filterSpecification.getCategoryKey())) {
                parameters = addCategorySlugToParameters((Category) CategoryLookup.findGroupForKey(realm, this, filterSpecification.getCategoryKey()), parameters);
            }
            if (filterSpecification.getRating() > 0) {
                parameters.put("rating", Integer.toString(filterSpecification.getRating()));
            }
            if (filterSpecification.getMaxPrice() != -1) {
                parameters.put("max_price", Integer.toString(filterSpecification.getMaxPrice()));
            }
            if (filterSpecification.getMinPrice() != -1) {
                parameters.put("min_price", Integer.toString(filterSpecification.getMinPrice()));
            }
            if (filterSpecification.getGuestNumber() > 1 && getEntityType() == EntityType.ACCOMMODATION) {
                // A guest number of 4 sends ">3" as numsleeps, asking for places that sleep more
                // than three people. This parameter is sent only for accommodation.
                parameters.put("numsleeps", ">" + (filterSpecification.getGuestNumber() - 1));
            }
            // Options are read by position and line up with the option labels set in
            // buildFilterRequirements: book online for accommodation; disabled access, this week
            // and this month for events; disabled access for the rest. EVENTS reads indexes 0 to
            // 2, so it needs at least three entries. Each option is sent as "1" or "0".
            if (filterSpecification.getOptions().length > 0) {
                switch (getEntityType()) {
                    case ACCOMMODATION:
                        //accommodation uses different query parameters to other Entities
                        parameters.put("book_online", (filterSpecification.getOptions()[0]) ? "1" : "0");
                        break;

                    case EVENTS:
                        parameters.put("option_disabled_access", (filterSpecification.getOptions()[0]) ? "1" : "0");
                        parameters.put("event_this_week", (filterSpecification.getOptions()[1]) ? "1" : "0");
                        parameters.put("event_this_month", (filterSpecification.getOptions()[2]) ? "1" : "0");
                        break;

                    default:
                        parameters.put("option_disabled_access", (filterSpecification.getOptions()[0]) ? "1" : "0");
                        break;
                }
            }
            // The filtered parameter map, page and sort all go to the server, and ListCallback
            // passes the resulting items to callback.
            server.getItems(this, parameters, page, sort, new ListCallback(callback));
        }
    }

    /**
     * Changes the given map and returns that same map. Accommodation filters by category slug and
     * the other types filter by numeric id, except that for EATING_OUT a category with id 19 adds
     * no parameter, so that search runs without a category filter.
     */
    public Map<String, String> addCategorySlugToParameters(Category category, Map<String, String> parameterMap){
        if (getEntityType().equals(EntityType.ACCOMMODATION)) {
            //accommodation uses 'slugs' for category search
            parameterMap.put("slug", category.getSlug());
        } else if (!(getEntityType().equals(EntityType.EATING_OUT) && category.getId() == 19L)) {
            parameterMap.put("category_id", Long.toString(category.getId()));
        }
        return parameterMap;
    }

    /**
     * Builds the FilterRequirements to be used by this entity.
     */
    public FilterRequirements buildFilterRequirements(Realm realm, Resources resources){
        // Every case starts from buildCategories. The second flag is true only for ACCOMMODATION,
        // the one type for which downloadItems sends a guest count. The option label ids in each
        // case line up by position with the options that downloadItems reads.
        FilterRequirements filterRequirements;
        switch (getEntityType()){
        case ACCOMMODATION:
            filterRequirements = new FilterRequirements(buildCategories(realm, resources),
                    true, resources.getInteger(R.integer.wts_accommodation_price_min), resources.getInteger(R.integer.wts_accommodation_price_max),
                    true, new int[]{R.string.wts_option_book_online});
            break;

        case ATTRACTION:
            filterRequirements = new FilterRequirements(buildCategories(realm, resources),
                    false, resources.getInteger(R.integer.wts_attraction_price_min), resources.getInteger(R.integer.wts_attraction_price_max),
                    false, new int[]{R.string.wts_option_disabled_access});
            break;

        case ACTIVITIES:
            filterRequirements = new FilterRequirements(buildCategories(realm, resources),
                    false, resources.getInteger(R.integer.wts_activities_price_min), resources.getInteger(R.integer.wts_activities_price_max),
                    false, new int[]{R.string.wts_option_disabled_access});
            break;

        case SHOPPING:
            // SHOPPING and NEARBY use the shorter constructor, which takes no price bounds from
            // resources.
            filterRequirements = new FilterRequirements(buildCategories(realm, resources),
                    false,
                    false, new int[]{R.string.wts_option_disabled_access});
            break;

        case EATING_OUT:
            filterRequirements = new FilterRequirements(buildCategories(realm, resources),
                    true, resources.getInteger(R.integer.wts_eating_out_price_min), resources.getInteger(R.integer.wts_eating_out_price_max),
                    false, new int[]{R.string.wts_option_disabled_access});
            break;

        case ENTERTAINMENT:
            filterRequirements = new FilterRequirements(buildCategories(realm, resources),
                    true, resources.getInteger(R.integer.wts_entertainment_price_min), resources.getInteger(R.integer.wts_entertainment_price_max),
                    false, new int[]{R.string.wts_option_disabled_access});
            break;

        case EVENTS:
            filterRequirements = new FilterRequirements(buildCategories(realm, resources),
                    true, resources.getInteger(R.integer.wts_events_price_min), resources.getInteger(R.integer.wts_events_price_max),
                    false, new int[]{R.string.wts_option_disabled_access, R.string.wts_option_this_week, R.string.wts_option_this_month});
            break;

        case NEARBY:
            filterRequirements = new FilterRequirements(buildCategories(realm, resources),
                    true, false, new int[]{});
            break;

        default:
            // The default branch, which includes SPECIAL_OFFER, gets categories only, with both
            // flags false and no options.
            filterRequirements = new FilterRequirements(buildCategories(realm, resources), false, false, new int[]{});
        }
        return filterRequirements;
    }

    @Override
    public String getUniqueKey() {
        // The unique key is the slug, the same value as getKey.
        return getKey();
    }

    @Override
    public Entity makeSolid() {
        return makeSolid(new HashMap<String, Solidifiable<?>>());
    }

    @Override
    public Entity makeSolid(Map<String, Solidifiable<?>> memTable) {
        // An Entity links to no other records, so the full copy is just the light copy, and
        // memTable is not read.
        return makeSolid(memTable, makeLightSolid());
    }

    @Override
    public Entity makeSolid(Map<String, Solidifiable<?>> memTable, Entity entity) {
        return entity;
    }

    @Override
    public Entity makeLightSolid(){
        // Reading name and slug from a closed or deleted Realm record would fail, so validity is
        // checked first.
        if (!realmModel.isValid()){
            throw new IllegalStateException("Connection to realm has been lost");
        }
        // The copy gets its own in-memory record, and its type is derived again from the same
        // slug.
        return new Entity(getName(), getSlug());
    }

    /**
     * Takes a list of AttractionGroups and sorts them according to the rules for the
     * Entity attractions belong to.
     */
    public List<AttractionGroup> sortGroups(List<AttractionGroup> groups){
        // The list is sorted in place and then returned. ATTRACTION and ACTIVITIES are sorted by
        // name and then by sort order, EATING_OUT only by sort order, and all other types keep the
        // order they were given.
        switch (getEntityType()) {
            case ATTRACTION:
            case ACTIVITIES:
                Collections.sort(groups, new Comparator<AttractionGroup>() {
                    @Override
                    public int compare(AttractionGroup lhs, AttractionGroup rhs) {
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });
                //falls through to the sort order sort below
            case EATING_OUT:
                Collections.sort(groups, new Comparator<AttractionGroup>() {

                    @Override
                    public int compare(AttractionGroup lhs, AttractionGroup rhs) {
                        // With sort orders 2 and 1, rhs comes first. With equal sort orders the
                        // names decide, so "Castles" comes before "Gardens". Comparing with < and
                        // > avoids the overflow that subtracting the values could cause.
                        return (lhs.getSortOrder() < rhs.getSortOrder()) ? -1 :
                                (lhs.getSortOrder() > rhs.getSortOrder()) ? 1 :
                                        lhs.getName().compareTo(rhs.getName());
                    }
                });
                break;
        }
        return groups;
    }

    /**
     * Gets the detail for the given key.
     */
    public Attraction getDetailForKey(Realm realm, String key) {
        // Special-offer keys are looked up through SpecialOfferLoad and all other keys through
        // DetailLoad.
        switch (getEntityType()) {
            case SPECIAL_OFFER:
                return SpecialOfferLoad.one(realm, key);

            default:
                return DetailLoad.one(realm, key);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Entity entity = (Entity) o;

        return type == entity.type;

    }

    @Override
    public int hashCode() {
        // Like equals this uses only type, so equal Entities always share a hash code, and a null
        // type hashes to 0.
        return type != null ? type.hashCode() : 0;
    }

    /**
     * An "any" entry with NO_CATEGORY goes first, but only when there is at least one group. Three
     * groups give four entries, and no groups give an empty list.
     */
    private ArrayList<FilterCategory> buildCategories(Realm realm, Resources resources){
        List<AttractionGroup> groups = getAttractionItemGroups(realm);
        int categorySize = groups.size();
        ArrayList<FilterCategory> categories = new ArrayList<>();
        if (categorySize > 0){
            categories.add(new FilterCategory(resources.getString(R.string.wts_label_any), FilterSpecification.NO_CATEGORY));
        }
        for (int i = 0; i < categorySize; i++){
            AttractionGroup group = groups.get(i);
            categories.add(new FilterCategory(group.getName(), group.getKey()));
        }
        return categories;
    }
}
