/*
 * Holds a set of filter criteria in final fields: categories to match, flags for filtering by
 * rating, price and guests, and an int options array. The two constructors differ only in price.
 * The one without bounds sets the price flag false and both bounds to 0. The one taking minPrice
 * and maxPrice sets the flag true. Read the bounds only when filterByPrice returns true. The list
 * and array are stored as given, not copied.
 */
package com.lanvevel.android.welcometoscotland.models;

import java.util.ArrayList;

public class FilterRequirements {
    private final ArrayList<FilterCategory> categories;
    private final boolean rating;
    private final boolean price;
    /**
     * Used only when price is true; the first constructor leaves this and maxPrice at 0.
     */
    private final int minPrice;
    private final int maxPrice;
    private final boolean guests;
    private final int[] options;

    public FilterRequirements(ArrayList<FilterCategory> categories,
                              boolean rating,
                              boolean guests,
                              int[] options)
    {
        this.categories = categories;
        this.rating = rating;
        this.price = false;
        this.minPrice = 0;
        this.maxPrice = 0;
        this.guests = guests;
        this.options = options;
    }

    public FilterRequirements(ArrayList<FilterCategory> categories,
                              boolean rating,
                              int minPrice,
                              int maxPrice,
                              boolean guests,
                              int[] options)
    {
        this.categories = categories;
        this.rating = rating;
        this.price = true;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.guests = guests;
        this.options = options;
    }

    public ArrayList<FilterCategory> filterByCategories() {
        return categories;
    }

    public boolean filterByRating() {
        return rating;
    }

    public boolean filterByPrice() {
        return price;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public boolean filterByGuests() {
        return guests;
    }

    /**
     * The same array passed to the constructor is returned, so changes made by a caller are
     * visible here.
     */
    public int[] filterByOptions() {
        return options;
    }
}
