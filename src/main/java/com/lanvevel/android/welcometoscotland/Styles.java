package com.lanvevel.android.welcometoscotland;

import com.geoguides.scotland.R;

/**
 * The styleable attribute arrays of the app's custom views, declared in res/values/attrs.xml.
 */
public final class Styles {

    private Styles() {
    }

    public static final class Styleable {
        /**
         * Index 0 is the row's label (a string), index 1 its icon (a drawable).
         */
        public static final int[] SearchAttractionsLocationRow = R.styleable.SearchAttractionsLocationRow;

        private Styleable() {
        }
    }
}
