/*
 * Holds one phone number and the label shown for it. Both are read from a two-entry resource
 * array, where index 0 is the label and index 1 is the number.
 */
package com.lanvevel.android.welcometoscotland.models.contacts;

import android.content.Context;
import android.content.res.TypedArray;

public class PhoneNumber {
    private static final int IDENTIFIER_INDEX = 0;
    private static final int NUMBER_INDEX = 1;

    private final String identifier;
    private final String number;

    public PhoneNumber(Context context, int arrayResId) {
        // Array is a pair of [ number_identifier, number ]
        TypedArray singleNumberArray = context.getResources().obtainTypedArray(arrayResId);
        identifier = singleNumberArray.getString(IDENTIFIER_INDEX);
        number = singleNumberArray.getString(NUMBER_INDEX);

        // Both values have already been read into strings, so the array can be recycled here.
        singleNumberArray.recycle();
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNumber() {
        return number;
    }
}
