/*
 * Binds the special offer detail screen with ButterKnife. inject finds eight views in source:
 * toolbar, name, image, offer code, valid-from date, valid-until date, venue title and
 * description. It casts each one to its field's type and stores it on the target. It then attaches
 * a click listener to the venue information layout that calls onVenueInformationPressed. reset
 * nulls the same eight fields. Every lookup goes through findRequiredView, so a layout without one
 * of these ids fails, and the quoted field or method name appears in the message.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class SpecialOfferDetailActivity$$ViewInjector<T extends com.lanvevel.android.welcometoscotland.activities.SpecialOfferDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.wts_toolbar, "field 'toolbar'");
            target.toolbar = finder.castView(view, R.id.wts_toolbar, "field 'toolbar'");
            view = finder.findRequiredView(source, R.id.wts_special_offer_detail_text_name, "field 'nameTextView'");
            target.nameTextView = finder.castView(view, R.id.wts_special_offer_detail_text_name, "field 'nameTextView'");
            view = finder.findRequiredView(source, R.id.wts_special_offer_detail_image, "field 'imageView'");
            target.imageView = finder.castView(view, R.id.wts_special_offer_detail_image, "field 'imageView'");
            view = finder.findRequiredView(source, R.id.wts_view_special_offer_code, "field 'offerCodeView'");
            target.offerCodeView = finder.castView(view, R.id.wts_view_special_offer_code, "field 'offerCodeView'");
            view = finder.findRequiredView(source, R.id.wts_special_offer_detail_valid_from, "field 'validFromTextView'");
            target.validFromTextView = finder.castView(view, R.id.wts_special_offer_detail_valid_from, "field 'validFromTextView'");
            view = finder.findRequiredView(source, R.id.wts_special_offer_detail_valid_until, "field 'validUntilTextView'");
            target.validUntilTextView = finder.castView(view, R.id.wts_special_offer_detail_valid_until, "field 'validUntilTextView'");
            view = finder.findRequiredView(source, R.id.wts_venue_title, "field 'venueTitleView'");
            target.venueTitleView = finder.castView(view, R.id.wts_venue_title, "field 'venueTitleView'");
            view = finder.findRequiredView(source, R.id.wts_special_offer_detail_text_description, "field 'descriptionTextView'");
            target.descriptionTextView = finder.castView(view, R.id.wts_special_offer_detail_text_description, "field 'descriptionTextView'");
        // This layout is looked up only for its click, and no field holds it, so reset has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.wts_special_offer_detail_layout_venue_information, "method 'onVenueInformationPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                // onVenueInformationPressed is protected, and the call works because this class
                // shares the activity's package.
                target.onVenueInformationPressed();
            }
        });
        }

    @Override public void reset(T target) {
            target.toolbar = null;
            target.nameTextView = null;
            target.imageView = null;
            target.offerCodeView = null;
            target.validFromTextView = null;
            target.validUntilTextView = null;
            target.venueTitleView = null;
            target.descriptionTextView = null;
        }
}
