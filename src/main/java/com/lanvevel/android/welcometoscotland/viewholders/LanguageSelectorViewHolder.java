/*
 * Shows one LanguageSelect choice. bind writes its name and description resources into two text
 * views and picks the radio drawable from its selected flag. getLayoutId names the row layout
 * whose three ids the view injector requires.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.views.BaseViewHolder;
import com.lanvevel.android.welcometoscotland.models.LanguageSelect;

/**
 * Holder for a language select item
 */
public class LanguageSelectorViewHolder extends BaseViewHolder {

    @InjectView(R.id.wts_language_select_text_language)
    protected TextView languageTextView;
    @InjectView(R.id.wts_language_select_text_description)
    protected TextView descriptionTextView;
    @InjectView(R.id.wts_language_select_image_radio)
    protected ImageView radioImageView;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void bind(Object data) {
        // The holder extends the raw BaseViewHolder, so data arrives as Object, and anything other
        // than a LanguageSelect throws ClassCastException here.
        LanguageSelect language = (LanguageSelect) data;
        languageTextView.setText(language.getNameResource());
        descriptionTextView.setText(language.getDescriptionResource());
        // Both branches set an image, so a recycled row never keeps the previous item's radio
        // drawable.
        if (language.isSelected()) {
            radioImageView.setImageResource(R.drawable.abc_btn_radio_to_on_mtrl_015);
        } else {
            radioImageView.setImageResource(R.drawable.abc_btn_radio_to_on_mtrl_000);
        }
    }

    /**
     * Gets the holder layout ID
     * @return the holders layout ID
     */
    @Override
    public final int getLayoutId() {
        return R.layout.wts_list_item_language_select;
    }
}
