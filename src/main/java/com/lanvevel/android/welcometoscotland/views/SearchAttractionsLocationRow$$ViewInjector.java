/*
 * Looks up the row's icon and label views, casts each to its field's type and stores it on the
 * target; reset clears both. Injection fails with the quoted description if either id is missing
 * or a view's type does not match its field.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class SearchAttractionsLocationRow$$ViewInjector<T extends SearchAttractionsLocationRow> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.wts_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.wts_label, "field 'label'");
    target.label = finder.castView(view, R.id.wts_label, "field 'label'");
  }

  @Override public void reset(T target) {
    target.icon = null;
    target.label = null;
  }
}
