/*
 * Pairs a fixed Lang with a mutable selected flag and passes the name and description resource
 * lookups through to the Lang. The one-argument constructor starts unselected, and setSelected
 * toggles the flag later.
 */
package com.lanvevel.android.welcometoscotland.models;

import com.lanvevel.android.welcometoscotland.enums.Lang;

/**
 * A model representing a language option
 */
public class LanguageSelect {

    private final Lang lang;
    private boolean selected;

    public LanguageSelect(Lang lang) {
        this(lang, false);
    }

    public LanguageSelect(Lang lang, boolean selected) {
        this.lang = lang;
        this.selected = selected;
    }

    public int getNameResource() {
        return lang.getNameResource();
    }

    public int getDescriptionResource() {
        return lang.getDescriptionResource();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Lang getLang() {
        return lang;
    }
}
