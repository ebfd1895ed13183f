/*
 * Shows one resolver's contacts in a list. The resolver instance is not put into the intent:
 * createIntent stores only its Class, which is Serializable. onCreate then builds a fresh instance
 * through createResolver, which ContactGroupActivity also uses for its own resolver type. The
 * resolver gives the toolbar title and the contacts that fill the list.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.list.ContactAdapter;
import com.lanvevel.android.welcometoscotland.models.contacts.Contact;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.interfaces.ContactResolver;

/**
 * Lists the contacts of a resolver; tapping one calls it. The resolver travels in the intent as
 * its class, built again here with this context.
 */
public class ContactActivity extends BaseDownloadActivity {

    /**
     * Package-private so that ContactGroupActivity writes its resolver class under the same key
     * that createResolver reads.
     */
    static final String EXTRA_RESOLVER = "resolver";

    public static Intent createIntent(Context context, ContactResolver resolver) {
        Intent intent = new Intent(context, ContactActivity.class);
        // Only the class travels, so any state held by the given instance is not carried over, and
        // the class needs a public Context constructor.
        intent.putExtra(EXTRA_RESOLVER, resolver.getClass());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wts_activity_contact);

        ContactResolver resolver = createResolver(this, ContactResolver.class);

        setSupportActionBar((Toolbar) findViewById(R.id.wts_toolbar));
        getSupportActionBar().setTitle(resolver.getTitle());

        ListView contactsListView = (ListView) findViewById(R.id.wts_list_view_contacts);
        contactsListView.setAdapter(new ContactAdapter(this, resolver.getContacts()));
        contactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((Contact) parent.getItemAtPosition(position)).call(ContactActivity.this);
            }
        });
    }

    /** Builds the resolver whose class the activity's intent carries, with that activity as its context. */
    static <T> T createResolver(Activity activity, Class<T> type) {
        Class<?> resolverClass = (Class<?>) activity.getIntent().getSerializableExtra(EXTRA_RESOLVER);
        try {
            // getConstructor finds only a public constructor taking one Context, and type.cast
            // throws ClassCastException, which is not caught here, if the class is not a T.
            return type.cast(resolverClass.getConstructor(Context.class).newInstance(activity));
        } catch (ReflectiveOperationException e) {
            // A missing constructor, a failed instantiation and an exception thrown inside the
            // constructor all end here as one unchecked failure.
            throw new IllegalStateException("Cannot create " + type.getSimpleName() + " " + resolverClass, e);
        }
    }
}
