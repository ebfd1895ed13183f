/*
 * Reads a named group of contacts with an optional description from a resource typed array, or
 * takes them as passed in. Each later entry in the array names a nested contact array that Contact
 * parses in turn. A group resource thus expands into contacts, and each contact into phone
 * numbers.
 */
package com.lanvevel.android.welcometoscotland.models.contacts;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.LinkedList;
import java.util.List;

public class ContactGroup {
    private static final int NAME_INDEX = 0;
    private static final int DESCRIPTION_INDEX = 1;
    private static final int FIRST_CONTACT_INDEX = 2;

    private final List<Contact> contacts;
    private final String description;
    private final String groupName;

    public ContactGroup(Context context, int arrayResId) {
        // All group arrays are structured as [ group_name, group_description (or empty string), contact ... ]
        // where contact may be more than one contact if required
        TypedArray contactGroupArray = context.getResources().obtainTypedArray(arrayResId);
        groupName = contactGroupArray.getString(NAME_INDEX);
        description = contactGroupArray.getString(DESCRIPTION_INDEX);
        contacts = new LinkedList<>();

        // Contact entries start at index 2, after the name and the description. Entries that are
        // not resource references give 0 and are skipped.
        for (int i=FIRST_CONTACT_INDEX; i<contactGroupArray.length(); i++) {
            int contactResId = contactGroupArray.getResourceId(i, 0);
            if (contactResId > 0) {
                contacts.add(new Contact(context, contactResId));
            }
        }

        contactGroupArray.recycle();
    }

    public ContactGroup(String groupName, List<Contact> contacts) {
        // Without a description, the group gets an empty string rather than null.
        this(groupName, "", contacts);
    }

    public ContactGroup(String groupName, String description, List<Contact> contacts) {
        this.groupName = groupName;
        this.description = description;
        this.contacts = contacts;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public List<Contact> getContacts() {
        return contacts;
    }
}
