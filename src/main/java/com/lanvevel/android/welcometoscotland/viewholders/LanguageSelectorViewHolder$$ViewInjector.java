/*
 * Fills the language, description and radio image fields of a LanguageSelectorViewHolder from an
 * inflated language-select row, and nulls all three on reset. Each view is required: an absent id
 * or a view of the wrong class throws during inject. The row layout must therefore contain all
 * three ids before bind can run.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class LanguageSelectorViewHolder$$ViewInjector<T extends LanguageSelectorViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_language_select_text_language, "field 'languageTextView'");
    target.languageTextView = finder.castView(view, R.id.wts_language_select_text_language, "field 'languageTextView'");
    view = finder.findRequiredView(source, R.id.wts_language_select_text_description, "field 'descriptionTextView'");
    target.descriptionTextView = finder.castView(view, R.id.wts_language_select_text_description, "field 'descriptionTextView'");
    view = finder.findRequiredView(source, R.id.wts_language_select_image_radio, "field 'radioImageView'");
    target.radioImageView = finder.castView(view, R.id.wts_language_select_image_radio, "field 'radioImageView'");
  }

  @Override public void reset(T target) {
    target.languageTextView = null;
    target.descriptionTextView = null;
    target.radioImageView = null;
  }
}
