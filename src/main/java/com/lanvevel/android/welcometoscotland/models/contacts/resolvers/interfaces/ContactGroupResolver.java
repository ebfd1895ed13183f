package com.lanvevel.android.welcometoscotland.models.contacts.resolvers.interfaces;

import com.lanvevel.android.welcometoscotland.models.contacts.ContactGroup;

import java.util.LinkedList;

/**
 * Supplies a list of ContactGroups together with a title string.
 */
public interface ContactGroupResolver {
    /** Get a list of ContactGroups. */
    LinkedList<ContactGroup> getContactGroups();

    /** Get a title. */
    String getTitle();
}
