/*
 * Points the resource-based contact group resolver at the travel information entries. It supplies
 * the title string resource and the array resource listing the travel contact groups.
 */
package com.lanvevel.android.welcometoscotland.models.contacts.resolvers;

import android.content.Context;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.interfaces.ResourceContactGroupResolver;

public class TravelInfoResolver extends ResourceContactGroupResolver {

    public TravelInfoResolver(Context context) {
        super(context);
    }

    @Override
    public int getTitleResId() {
        return R.string.wts_title_travel_info;
    }

    @Override
    public int getArrayResId() {
        return R.array.contact_group_list_travel_info;
    }
}
