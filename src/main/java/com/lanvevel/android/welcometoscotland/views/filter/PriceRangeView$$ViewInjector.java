/*
 * Binds the price seek bar and the min and max price texts of a PriceRangeView from its inflated
 * layout into the target's fields, failing on any missing id; reset nulls all three.
 */
package com.lanvevel.android.welcometoscotland.views.filter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.geoguides.scotland.R;

public class PriceRangeView$$ViewInjector<T extends PriceRangeView> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_seek_bar_price_range, "field 'priceSelector'");
    target.priceSelector = finder.castView(view, R.id.wts_seek_bar_price_range, "field 'priceSelector'");
    // GuestNumberView uses the same id. The lookup still finds the right view here because it
    // searches only within this view's own source.
    view = finder.findRequiredView(source, R.id.wts_text_view_min_selected, "field 'minSelectedText'");
    target.minSelectedText = finder.castView(view, R.id.wts_text_view_min_selected, "field 'minSelectedText'");
    view = finder.findRequiredView(source, R.id.wts_text_view_max_selected, "field 'maxSelectedText'");
    target.maxSelectedText = finder.castView(view, R.id.wts_text_view_max_selected, "field 'maxSelectedText'");
  }

  @Override public void reset(T target) {
    target.priceSelector = null;
    target.minSelectedText = null;
    target.maxSelectedText = null;
  }
}
