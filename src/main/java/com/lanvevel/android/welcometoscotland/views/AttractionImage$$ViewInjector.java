/*
 * Binds an AttractionImage's two child views: inject finds each id under the source, casts it to
 * the field type and assigns it, and reset nulls both fields.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class AttractionImage$$ViewInjector<T extends AttractionImage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name in the error, so the inflated layout must
    // hold both ids.
    view = finder.findRequiredView(source, R.id.wts_attraction_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.wts_attraction_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.wts_attraction_image_text_premium, "field 'premiumTextView'");
    target.premiumTextView = finder.castView(view, R.id.wts_attraction_image_text_premium, "field 'premiumTextView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.premiumTextView = null;
  }
}
