package com.lanvevel.android.welcometoscotland.models.contacts.resolvers.interfaces;

import android.content.Context;
import android.content.res.TypedArray;

import com.lanvevel.android.welcometoscotland.models.contacts.ContactGroup;

import java.util.LinkedList;

/**
 * This abstract class can be extended to provide access to a
 * resource array containing a collection of ContactGroup source resources.
 * The subclass should provide the id of the resource array, and of the string resource
 * to use for the title.
 */
public abstract class ResourceContactGroupResolver implements ContactGroupResolver {
    /**
     * Used to resolve both the title and the group array each time they are requested.
     */
    private final Context context;

    public ResourceContactGroupResolver(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        // Looked up again on every call, so the title follows the current resource configuration.
        return context.getResources().getString(getTitleResId());
    }

    @Override
    public LinkedList<ContactGroup> getContactGroups() {
        // Retrieve all of the resources contained in the array and convert to a list
        // of ContactGroups.
        LinkedList<ContactGroup> groups = new LinkedList<>();
        // The TypedArray must not be used after the recycle call below, so every element is read
        // inside this loop.
        TypedArray typedArray = context.getResources().obtainTypedArray(getArrayResId());
        for (int i = 0; i < typedArray.length(); i++) {
            // Entries that are not resource references come back as the default 0 and are skipped,
            // so the result can be shorter than the array.
            int id = typedArray.getResourceId(i, 0);
            if (id > 0) {
                groups.add(new ContactGroup(context, id));
            }
        }
        typedArray.recycle(); // Release the resources used by this TypedArray.
        return groups;
    }

    /** Implement this to provide an id to the resource array containing the list
     *  of contact group resources.*/
    public abstract int getArrayResId();

    /** Implement this to provide an id to the string resource that contains the title. */
    public abstract int getTitleResId();

}
