/*
 * Builds one ContactGroupView per group of a resolver inside a container from the layout. The
 * resolver is passed as its class under ContactActivity's extra key and rebuilt by
 * ContactActivity.createResolver, so both contact screens revive resolvers in the same way.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.models.contacts.ContactGroup;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.interfaces.ContactGroupResolver;
import com.lanvevel.android.welcometoscotland.views.ContactGroupView;

/**
 * Lists the contact groups of a resolver, one ContactGroupView per group; tapping a contact calls
 * it. The resolver travels in the intent as its class, built again here with this context.
 */
public class ContactGroupActivity extends BaseDownloadActivity {

    public static Intent createIntent(Context context, ContactGroupResolver resolver) {
        Intent intent = new Intent(context, ContactGroupActivity.class);
        // Uses ContactActivity's key because createResolver reads only that key.
        intent.putExtra(ContactActivity.EXTRA_RESOLVER, resolver.getClass());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wts_activity_contact_group);

        ContactGroupResolver resolver = ContactActivity.createResolver(this, ContactGroupResolver.class);

        setSupportActionBar((Toolbar) findViewById(R.id.wts_toolbar));
        getSupportActionBar().setTitle(resolver.getTitle());

        LinearLayout container = (LinearLayout) findViewById(R.id.wts_container_contact_groups);
        // Groups are added in the resolver's order, and an empty collection adds no views.
        for (ContactGroup group : resolver.getContactGroups()) {
            // Each view is made in code with this activity as its context and is filled through
            // its setters before being added.
            ContactGroupView groupView = new ContactGroupView(this);
            groupView.setTitle(group.getGroupName());
            groupView.setDescription(group.getDescription());
            groupView.setContacts(group.getContacts());
            container.addView(groupView);
        }
    }
}
