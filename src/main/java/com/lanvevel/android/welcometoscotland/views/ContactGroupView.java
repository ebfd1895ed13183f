/*
 * A vertical group card with an optional title, an optional description and a list of tappable
 * contacts. The single constructor inflates the layout and binds the children, after which the
 * setters may be called in any order. The resource-id overloads resolve the string and defer to
 * the String versions.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.models.contacts.Contact;
import com.lanvevel.android.welcometoscotland.viewholders.ContactViewHolder;

import java.util.List;

public class ContactGroupView extends LinearLayout
{
    @InjectView(R.id.wts_text_view_title)
    protected TextView titleTextView;
    @InjectView(R.id.wts_text_view_description)
    protected TextView descriptionTextView;
    @InjectView(R.id.wts_divider_two)
    protected View topDivider;
    @InjectView(R.id.wts_container_contact)
    protected LinearLayout contactContainer;
    @InjectView(R.id.wts_divider_four)
    protected View bottomDivider;

    public ContactGroupView(final Context context)
    {
        super(context, null, 0);

        inflate(getContext(), R.layout.wts_view_contact_group, this);
        ButterKnife.inject(this);
    }

    public void setTitle(final int title)
    {
        setTitle(getContext().getResources().getString(title));
    }

    public void setTitle(final String title)
    {
        // A null or empty title hides the text view instead of leaving a blank gap.
        if(TextUtils.isEmpty(title))
        {
            titleTextView.setVisibility(View.GONE);
        }
        else
        {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setDescription(final int description)
    {
        setDescription(getContext().getResources().getString(description));
    }

    public void setDescription(final String description)
    {
        // The top divider follows the description, so with no description neither is shown.
        if(TextUtils.isEmpty(description))
        {
            descriptionTextView.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
        }
        else
        {
            descriptionTextView.setText(description);
            descriptionTextView.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call appends one row per contact to the container, and rows from earlier calls are not
     * removed. An empty list adds nothing and hides the bottom divider.
     */
    public void setContacts(final List<Contact> contacts)
    {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (Contact contact : contacts)
        {
            ContactViewHolder contactViewHolder = new ContactViewHolder();
            View view = contactViewHolder.createView(inflater, contactContainer);

            contactViewHolder.bind(contact);

            contactContainer.addView(view);

            // Tapping a row calls that row's own contact, which each loop iteration captures
            // separately.
            view.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    contact.call(getContext());
                }
            });
        }

        // Divider visibility depends only on this call's list, not on rows already in the
        // container.
        if(!contacts.isEmpty())
        {
            contactContainer.invalidate();
            bottomDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            bottomDivider.setVisibility(View.GONE);
        }
    }
}
