package com.lanvevel.android.welcometoscotland.models.contacts.resolvers.interfaces;

import android.content.Context;
import android.content.res.TypedArray;

import com.lanvevel.android.welcometoscotland.models.contacts.Contact;

import java.util.LinkedList;

/**
 * This abstract class can be extended to provide access to a
 * resource array containing a collection of Contact source resources.
 * The subclass should provide the id of the resource array, and of the string resource
 * to use for the title.
 */
public abstract class ResourceContactResolver implements ContactResolver {
    /**
     * Used to resolve both the title and the contact array each time they are requested.
     */
    private final Context context;

    public ResourceContactResolver(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        // Looked up again on every call, so the title follows the current resource configuration.
        return context.getResources().getString(getTitleResId());
    }

    @Override
    public LinkedList<Contact> getContacts() {
        // Retrieve all of the resources contained in the array and convert to a list
        // of Contacts.
        LinkedList<Contact> contacts = new LinkedList<>();
        // The TypedArray must not be used after the recycle call below, so every element is read
        // inside this loop.
        TypedArray typedArray = context.getResources().obtainTypedArray(getArrayResId());
        for (int i = 0; i < typedArray.length(); i++) {
            // Entries that are not resource references come back as the default 0 and are skipped,
            // so the result can be shorter than the array.
            int id = typedArray.getResourceId(i, 0);
            if (id > 0) {
                contacts.add(new Contact(context, id));
            }
        }
        typedArray.recycle(); // Release the resources used by this TypedArray.
        return contacts;
    }

    /** Implement this to provide an id to the resource array containing the list
     *  of contact resources.*/
    public abstract int getArrayResId();

    /** Implement this to provide an id to the string resource that contains the title. */
    public abstract int getTitleResId();

}
