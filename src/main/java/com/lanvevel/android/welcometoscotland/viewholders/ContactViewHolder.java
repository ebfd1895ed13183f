package com.lanvevel.android.welcometoscotland.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.views.BaseViewHolder;
import com.lanvevel.android.welcometoscotland.models.contacts.Contact;

/**
 * ViewHolder for a contact
 */
public class ContactViewHolder extends BaseViewHolder<Contact> {

    /**
     * Filled in by ButterKnife.inject in createView.
     */
    @InjectView(R.id.wts_text_view_title)
    protected TextView title;

    /**
     * Inflates the contact view and injects this holder into it
     * @param inflater the inflater to inflate with
     * @param parent the parent of the view
     * @return the inflated view
     */
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        // The view is injected and tagged, so code holding only the view can get this holder back
        // with getTag.
        View view = inflater.inflate(R.layout.wts_list_item_contact_number, parent, false);
        ButterKnife.inject(this, view);
        view.setTag(this);
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getLayoutId() {
        return R.layout.wts_list_item_contact_number;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void bind(Contact data) {
        // Name order: the contact name, then the first phone number's identifier, then an empty
        // string when there are no numbers.
        String name = data.getContactName();
        if (TextUtils.isEmpty(name)) {
            if (!data.getPhoneNumbers().isEmpty()) {
                name = data.getPhoneNumbers().get(0).getIdentifier();
            } else {
                name = "";
            }
        }
        title.setText(name);
    }
}
