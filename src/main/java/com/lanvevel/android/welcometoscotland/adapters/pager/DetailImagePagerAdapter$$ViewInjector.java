/*
 * Binds DetailImagePagerAdapter's imageView field to the wts_item_detail_image view inside a page
 * view, and clears it on reset.
 */
package com.lanvevel.android.welcometoscotland.adapters.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class DetailImagePagerAdapter$$ViewInjector<T extends com.lanvevel.android.welcometoscotland.adapters.pager.DetailImagePagerAdapter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The lookup fails when the id is missing instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.wts_item_detail_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.wts_item_detail_image, "field 'imageView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
  }
}
