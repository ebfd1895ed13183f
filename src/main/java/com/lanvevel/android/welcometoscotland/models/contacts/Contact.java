/*
 * Builds a named contact with one or more phone numbers, either from a resource typed array or
 * from values passed in, and starts a dial for it. call() chooses the path: with one number it
 * opens the dialer at once, and with several it first shows a list dialog. The dialog rows are
 * built in the same order as phoneNumbers, so a tapped position maps back to the same number.
 */
package com.lanvevel.android.welcometoscotland.models.contacts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.geoguides.scotland.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Represents a single contact, with some associated phone number(s)
 *
 * Handles creation from XML array, and launching the call intent
 */
public class Contact {
    private static final int NAME_INDEX = 0;
    private static final int FIRST_PHONE_INDEX = 1;

    private final List<PhoneNumber> phoneNumbers;
    private final String contactName;

    public Contact(Context context, int arrayResId) {
        // All arrays are structured as [ name, number_data ... ] where number_data may be more than
        // one number if required
        TypedArray contactArray = context.getResources().obtainTypedArray(arrayResId);
        contactName = contactArray.getString(NAME_INDEX);
        phoneNumbers = new LinkedList<>();

        // Entries after the name are resource ids of nested number arrays. getResourceId yields
        // the default 0 for an entry that is not a resource reference, and such entries are
        // skipped.
        for (int i=FIRST_PHONE_INDEX; i<contactArray.length(); i++) {
            int phoneNumberResId = contactArray.getResourceId(i, 0);
            if (phoneNumberResId > 0) {
                phoneNumbers.add(new PhoneNumber(context, phoneNumberResId));
            }
        }

        // The TypedArray is recycled only after every value has been read out of it.
        contactArray.recycle();
    }

    public Contact(String contactName, PhoneNumber phoneNumber) {
        this.contactName = contactName;
        this.phoneNumbers = new LinkedList<>();
        this.phoneNumbers.add(phoneNumber);
    }

    public Contact(String contactName, List<PhoneNumber> phoneNumbers) {
        this.contactName = contactName;
        // The given list is stored as is, not copied, so later changes by the caller show up in
        // this contact.
        this.phoneNumbers = phoneNumbers;
    }

    public String getContactName() {
        return contactName;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void call(final Context context) {
        // With no numbers, neither a dialog nor an intent is started.
        if (!phoneNumbers.isEmpty()) {
            if (phoneNumbers.size() > 1) {
                // More than one contact available - ask which one first
                showNumberSelectionDialog(context);
            } else {
                // Launch call intent
                launchCallIntent(context, phoneNumbers.get(0));
            }
        }
    }

    private void launchCallIntent(Context context, PhoneNumber phoneNumber) {
        final String number = phoneNumber.getNumber();
        // TextUtils.isEmpty covers both null and "", so a number missing from its array launches
        // nothing.
        if (!TextUtils.isEmpty(number)) {
            Uri dialUri = Uri.parse("tel:" + number);
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            context.startActivity(new Intent(Intent.ACTION_DIAL, dialUri));
        }
    }

    private void showNumberSelectionDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Set the title for the dialog
        builder.setTitle(R.string.wts_call_dialog_title);

        // Add cancel button
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton(android.R.string.cancel, cancelListener);

        DialogInterface.OnClickListener listEntryListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's position. It indexes phoneNumbers directly because
                // buildDialogArrayAdapter adds exactly one row per number, in list order.
                PhoneNumber selectedNumber = phoneNumbers.get(which);
                launchCallIntent(context, selectedNumber);
            }
        };

        ArrayAdapter<String> adapter = buildDialogArrayAdapter(context);
        builder.setAdapter(adapter, listEntryListener);
        builder.create().show();
    }

    private ArrayAdapter<String> buildDialogArrayAdapter(Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.select_dialog_item);

        for (PhoneNumber phoneNumber : phoneNumbers) {
            // Each row shows the number's label, falling back to the raw number when the label is
            // null or empty.
            if (!TextUtils.isEmpty(phoneNumber.getIdentifier())) {
                adapter.add(phoneNumber.getIdentifier());
            } else {
                adapter.add(phoneNumber.getNumber());
            }
        }

        return adapter;
    }
}
