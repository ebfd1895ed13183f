package com.lanvevel.android.welcometoscotland.models.contacts.resolvers.interfaces;

import com.lanvevel.android.welcometoscotland.models.contacts.Contact;

import java.util.LinkedList;

/**
 * Provides a list of Contact objects, along with a title string.
 */
public interface ContactResolver {
    /** Get a list of Contacts. */
    LinkedList<Contact> getContacts();

    /** Get a title. */
    String getTitle();
}
