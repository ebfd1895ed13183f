/*
 * Supplies one row per Contact to a list view. New rows are built by ContactViewHolder.createView,
 * and recycled rows reuse the holder found in their tag. The adapter keeps the list it is given.
 */
package com.lanvevel.android.welcometoscotland.adapters.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvevel.android.welcometoscotland.models.contacts.Contact;
import com.lanvevel.android.welcometoscotland.viewholders.ContactViewHolder;

import java.util.List;

public final class ContactAdapter extends BaseAdapter {
    private final List<Contact> contacts;

    private final LayoutInflater inflater;

    public ContactAdapter(Context context, List<Contact> contacts) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contacts = contacts;
    }

    @Override
    public final int getCount() {
        return contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Position-based IDs; they change if the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;

        if (convertView != null) {
            holder = (ContactViewHolder) convertView.getTag();
        } else {
            holder = new ContactViewHolder();
            // This branch sets no tag, so the getTag cast above relies on createView attaching the
            // holder to the row.
            convertView = holder.createView(inflater, parent);
        }

        holder.bind(contacts.get(position));
        return convertView;
    }
}
