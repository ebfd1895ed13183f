package com.lanvevel.android.welcometoscotland.models.responses;

import com.google.gson.annotations.Expose;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;

import java.util.List;

/**
 * The categories of an entity, as the API sends them.
 */
public class CategoriesResponse {

    @Expose
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
