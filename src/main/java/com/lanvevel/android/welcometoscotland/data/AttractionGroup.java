/*
 * Describes a named group of Attractions: its slug, key, name, icon and sort position, how it
 * reads its items from a Realm for a language with optional filtering, sorting and a limit, and
 * how it downloads its items from the server, delivering them to a Retrofit Callback.
 */
package com.lanvevel.android.welcometoscotland.data;

import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.models.FilterSpecification;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;

import io.realm.Realm;

import java.util.List;

import retrofit.Callback;

/**
 * A group of {@link com.lanvevel.android.welcometoscotland.data.Attraction}s.
 */
public interface AttractionGroup {
    int getDrawableResId();

    String getSlug();

    String getKey();

    String getName();

    List<Attraction> getAttractionItems(Realm realm, Lang currentLanguage, boolean filterEnabled, Sort sort, FilterSpecification filterSpecification, int limit);

    void downloadGroupItems(WelcomeToScotlandServer server, int limit, Sort sortOrder, Callback<List<Attraction>> callback);

    int getSortOrder();
}
