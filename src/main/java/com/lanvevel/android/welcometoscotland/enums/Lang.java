package com.lanvevel.android.welcometoscotland.enums;

import android.content.Context;

import com.geoguides.scotland.R;

import java.util.Locale;

/**
 * Simple enum defining the language ids and names for use in language selection
 */
public enum Lang {
    /**
     * These locales carry a language only, with no country.
     */
    EN("en", R.string.wts_language_name_english, R.string.wts_language_set_english, Locale.ENGLISH),
    FR("fr", R.string.wts_language_name_french, R.string.wts_language_set_french, Locale.FRENCH),
    DE("de", R.string.wts_language_name_german, R.string.wts_language_set_german, Locale.GERMAN);

    // Fields
    private final String languageId;
    private final int nameResource;
    /**
     * Shown when alerting the user to a language change, unlike nameResource, which is used for
     * option lists.
     */
    private final int descriptionResource;
    private final Locale locale;

    /**
     * Constructor for enum
     *
     * @param languageId          The language ID
     * @param nameResource        The string resource to use when displaying the language name (e.g
     *                            in language options page)
     * @param descriptionResource The string resource to use when alerting the user to language
     *                            changes
     * @param locale              The Locale for this language
     */
    Lang(String languageId, int nameResource, int descriptionResource, Locale locale) {
        this.languageId = languageId;
        this.nameResource = nameResource;
        this.descriptionResource = descriptionResource;
        this.locale = locale;
    }

    /**
     * Index i of the result is values()[i], so a selected position maps back through values().
     * Reordering the constants changes which index means which language.
     */
    public static String[] names(Context context) {
        String[] names = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            names[i] = context.getResources().getString(values()[i].getNameResource());
        }
        return names;
    }

    // Accessors
    public final String getLanguageId() {
        return languageId;
    }

    public final int getNameResource() {
        return nameResource;
    }

    public final int getDescriptionResource() {
        return descriptionResource;
    }

    public final Locale getLocale() {
        return locale;
    }

    /**
     * Gives the short id, e.g. "fr", rather than the constant name, so string concatenation and
     * String.valueOf yield the id.
     */
    @Override
    public final String toString() {
        return languageId;
    }
}
