package com.lanvevel.android.welcometoscotland.enums;

import com.geoguides.scotland.R;

/**
 * Enum type of entities for easy access to values and translating different representations, e.g
 * converting from slugs to the tag values in request parameters
 */
public enum EntityType {
    // Values
    ACCOMMODATION("Accommodation", "Accommodation", "accommodation", R.string.wts_main_menu_accommodation),
    ATTRACTION("Attractions", "Attraction", "attraction", R.string.wts_things_attraction),
    ACTIVITIES("Activities", "Activity", "activity", R.string.wts_things_activities),
    ENTERTAINMENT("Entertainment", "Entertainment", "entertainment", R.string.wts_things_entertainment),
    EVENTS("Events", "WTSEvent", "event", R.string.wts_main_menu_events),
    SHOPPING("Shopping", "Shopping", "shopping", R.string.wts_things_shopping),
    EATING_OUT("Eating Out", "EatingOut", "eating_out", R.string.wts_main_menu_eating_out),
    NEARBY("What's Nearby", "Nearby", "nearby", R.string.wts_main_menu_whats_nearby),
    SPECIAL_OFFER("Special Offers", "SpecialOffer", "special_offer", R.string.wts_main_menu_special_offers);

    // Fields
    private final String name;
    /**
     * The model does not always match the name. For example, EVENTS uses WTSEvent and ATTRACTION
     * uses the singular Attraction.
     */
    private final String model;
    /**
     * Slugs must stay unique, because forSlug returns the first constant whose slug matches.
     */
    private final String slug;
    /**
     * String resource id for the display label.
     */
    private final int nameResource;

    EntityType(String name, String model, String slug, int nameResource) {
        this.name = name;
        this.model = model;
        this.slug = slug;
        this.nameResource = nameResource;
    }

    /**
     * Return the EntityType corresponding to the slug
     *
     * @param slug The slug representation the the entity type to retrieve
     * @return The EntityType with the slug specified
     */
    public static EntityType forSlug(String slug) {
        // Matching is exact and case-sensitive. A null slug matches nothing, so it also ends in
        // IllegalStateException rather than NullPointerException.
        for (EntityType type : values()) {
            if (type.slug.equals(slug)) {
                return type;
            }
        }
        throw new IllegalStateException("There is no Entity for slug " + slug);
    }

    public final String getName() {
        return name;
    }

    public final String getModel() {
        return model;
    }

    public final String getSlug() {
        return slug;
    }

    public final int getNameResource() {
        return nameResource;
    }
}
