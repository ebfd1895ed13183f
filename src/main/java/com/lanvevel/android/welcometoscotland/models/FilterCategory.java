/*
 * Carries a filter category between Android components as a Parcelable. writeToParcel writes the
 * name and then the key, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.lanvevel.android.welcometoscotland.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category the filter screen offers: its display name and its key ("" for any category).
 */
public class FilterCategory implements Parcelable {

    public static final Creator<FilterCategory> CREATOR = new Creator<FilterCategory>() {
        @Override
        public FilterCategory createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the first readString becomes
            // the name and the second becomes the key, matching the order in writeToParcel.
            return new FilterCategory(in.readString(), in.readString());
        }

        @Override
        public FilterCategory[] newArray(int size) {
            return new FilterCategory[size];
        }
    };

    private final String name;
    private final String key;

    public FilterCategory(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(key);
    }
}
