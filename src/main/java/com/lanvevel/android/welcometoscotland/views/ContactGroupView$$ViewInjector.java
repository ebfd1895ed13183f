/*
 * Binds ContactGroupView's five children by id. The two texts and the contact container are cast
 * to their field types, while the two dividers are stored as plain views with no cast. reset nulls
 * every field.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class ContactGroupView$$ViewInjector<T extends ContactGroupView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all five ids; a missing one fails with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.wts_text_view_title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.wts_text_view_title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.wts_text_view_description, "field 'descriptionTextView'");
    target.descriptionTextView = finder.castView(view, R.id.wts_text_view_description, "field 'descriptionTextView'");
    // The ids named two and four fill topDivider and bottomDivider; keep this pairing if the
    // layout changes.
    view = finder.findRequiredView(source, R.id.wts_divider_two, "field 'topDivider'");
    target.topDivider = view;
    view = finder.findRequiredView(source, R.id.wts_container_contact, "field 'contactContainer'");
    target.contactContainer = finder.castView(view, R.id.wts_container_contact, "field 'contactContainer'");
    view = finder.findRequiredView(source, R.id.wts_divider_four, "field 'bottomDivider'");
    target.bottomDivider = view;
  }

  @Override public void reset(T target) {
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.topDivider = null;
    target.contactContainer = null;
    target.bottomDivider = null;
  }
}
