/*
 * Lists the sort options for result lists, each holding a parameter string, a label string
 * resource and whether the sort also works offline. displayableValues combines the label and
 * offline flag to pick what the user may choose.
 */
package com.lanvevel.android.welcometoscotland.enums;

import com.geoguides.scotland.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Enum of sorting parameters to sort lists by
 */
public enum Sort {
    // Values
    NAME("business_name", R.string.wts_label_name, true),
    DISTANCE("distance", R.string.wts_label_distance, true),
    PRICE_HIGH("price_DESC", R.string.wts_label_price_high, false),
    PRICE_LOW("price_ASC", R.string.wts_label_price_low, false),
    RATING("option_quality_rating", R.string.wts_label_rating, true),
    /**
     * NONE has an empty parameter and the -1 label, so it is never offered to the user.
     */
    NONE("", -1, false);
    /**
     * Must stay equal to the -1 label given to NONE, since isDisplayable compares against this
     * constant.
     */
    private static final int NON_DISPLAYABLE = -1;

    // Fields
    private final String parameter;
    private final int labelId;
    private final boolean offlineSupported;

    Sort(String parameter, int labelId, boolean offlineSupported) {
        this.parameter = parameter;
        this.labelId = labelId;
        this.offlineSupported = offlineSupported;
    }

    /**
     * Get a list of the Sort types which are able to be displayed
     */
    public static List<Sort> displayableValues(boolean online) {
        List<Sort> displayable = new LinkedList<>();
        for (Sort sort : values()) {
            // Offline this keeps NAME, DISTANCE and RATING; online it also keeps PRICE_HIGH and
            // PRICE_LOW, in declaration order.
            if (sort.isDisplayable() && (online || sort.offlineSupported)) {
                displayable.add(sort);
            }
        }
        return displayable;
    }

    // Accessors
    public final String getParameter() {
        return parameter;
    }

    public final int getLabelId() {
        return labelId;
    }

    private boolean isDisplayable() {
        return getLabelId() != NON_DISPLAYABLE;
    }
}
