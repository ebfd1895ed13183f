/*
 * Binds EntityActivity's toolbar, tab layout and view pager fields to the views with those ids in
 * the given source, and reset sets all three back to null.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class EntityActivity$$ViewInjector<T extends EntityActivity>
          implements ButterKnife.Injector<T> {
  /**
   * Each view is required, so a missing id makes the finder fail. castView assigns the view to the
   * field's type, and the quoted name appears in its errors.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.wts_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.wts_entity_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.wts_entity_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.wts_entity_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.wts_entity_view_pager, "field 'viewPager'");
  }

  /**
   * The fields stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
