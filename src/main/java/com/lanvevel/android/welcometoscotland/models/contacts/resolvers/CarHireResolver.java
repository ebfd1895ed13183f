/*
 * Points the resource-based contact resolver at the car hire entries. It supplies the title string
 * resource and the array resource holding the car hire contacts.
 */
package com.lanvevel.android.welcometoscotland.models.contacts.resolvers;

import android.content.Context;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.interfaces.ResourceContactResolver;

public class CarHireResolver extends ResourceContactResolver {

    public CarHireResolver(Context context) {
        super(context);
    }

    @Override
    public int getTitleResId() {
        return R.string.wts_title_car_hire;
    }

    @Override
    public int getArrayResId() {
        return R.array.contact_list_car_hire;
    }
}
