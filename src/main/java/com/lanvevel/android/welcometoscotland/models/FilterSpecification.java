/*
 * Holds one filter choice, made of a category key, rating, price bounds, guest count and boolean
 * options, and converts it to and from a single underscore-joined string. toString writes the five
 * fixed components in order, then each option, each followed by the delimiter. fromString splits
 * on the delimiter and reads the same positions back, treating every part after the fifth as an
 * option. The COMPONENT_ indices fix that order for both directions and must stay in step with
 * toString.
 */
package com.lanvevel.android.welcometoscotland.models;

import java.io.Serializable;

/**
 * A filter which can be serialized to and parsed from a String
 */
public class FilterSpecification implements Serializable {

    // UID for serialization
    public static final long serialVersionUID = 7L;

    // Default values
    private static final int DEFAULT_GUEST_NUMBER = 1;
    public static final int DEFAULT_RATING = 0;

    /**
     * Category keys must not contain this character, because fromString splits on it and every
     * later component would shift.
     */
    private static final String DELIMITER = "_";

    // Components of a filter
    private static final int COMPONENT_CATEGORY = 0;
    private static final int COMPONENT_RATING = 1;
    private static final int COMPONENT_MIN_PRICE = 2;
    private static final int COMPONENT_MAX_PRICE = 3;
    private static final int COMPONENT_GUESTS = 4;
    private static final int COMPONENTS_LENGTH = 5;

    public static final String NO_CATEGORY = "";

    private final String categoryKey;
    private final int rating;
    private final int minPrice;
    private final int maxPrice;
    private final int guestNumber;
    private final boolean[] options;

    public FilterSpecification(String categoryKey) {
        // The single-argument form uses -1 for both price bounds, the default guest number and
        // rating, and no options.
        this(categoryKey, DEFAULT_RATING, -1, -1, DEFAULT_GUEST_NUMBER, new boolean[] {});
    }

    public FilterSpecification(String categoryKey, int rating, int minPrice, int maxPrice, int guestNumber, boolean[] options) {
        this.categoryKey = categoryKey;
        this.rating = rating;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.guestNumber = guestNumber;
        this.options = options;
    }

    /**
     * Parses a filter from a String containing a previously serialized filter
     * @param filterString the serialized filter
     * @return the parsed filter
     */
    public static FilterSpecification fromString(String filterString) {
        // split drops trailing empty strings, so the trailing delimiter written by toString adds
        // no part. For example, "hotels_3_10_50_2_true_false_" gives seven parts and two options.
        String[] components = filterString.split(DELIMITER);

        // With NO_CATEGORY the string starts with the delimiter, and split keeps that leading
        // empty part, so index 0 yields the empty key again.
        String categoryKey = components[COMPONENT_CATEGORY];
        // Fewer than five parts throws ArrayIndexOutOfBoundsException, and a non-numeric part
        // throws NumberFormatException.
        int rating = Integer.parseInt(components[COMPONENT_RATING]);
        int minPrice = Integer.parseInt(components[COMPONENT_MIN_PRICE]);
        int maxPrice = Integer.parseInt(components[COMPONENT_MAX_PRICE]);
        int guestNumber = Integer.parseInt(components[COMPONENT_GUESTS]);

        boolean[] options = new boolean[components.length - COMPONENTS_LENGTH];
        for (int i = COMPONENTS_LENGTH; i < components.length; i++) {
            // parseBoolean gives true only for "true", ignoring case; any other text becomes
            // false.
            options[i - COMPONENTS_LENGTH] = Boolean.parseBoolean(components[i]);
        }

        return new FilterSpecification(categoryKey, rating, minPrice, maxPrice, guestNumber, options);
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public int getRating() {
        return rating;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getGuestNumber() {
        return guestNumber;
    }

    public boolean[] getOptions() {
        return options;
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(categoryKey).append(DELIMITER)
                .append(rating).append(DELIMITER)
                .append(minPrice).append(DELIMITER)
                .append(maxPrice).append(DELIMITER)
                .append(guestNumber).append(DELIMITER);

        for (boolean choice : options) {
            stringBuilder.append(choice).append(DELIMITER);
        }

        return stringBuilder.toString();
    }
}
