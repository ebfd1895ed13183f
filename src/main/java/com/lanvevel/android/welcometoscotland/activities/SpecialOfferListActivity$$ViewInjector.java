/*
 * Binds SpecialOfferListActivity's toolbar and recycler view with ButterKnife. inject finds each
 * id in source with findRequiredView, which fails naming the quoted field if the id is absent,
 * then casts the view and stores it on the target. reset returns both fields to null.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class SpecialOfferListActivity$$ViewInjector<T extends com.lanvevel.android.welcometoscotland.activities.SpecialOfferListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.wts_toolbar, "field 'toolbar'");
            target.toolbar = finder.castView(view, R.id.wts_toolbar, "field 'toolbar'");
            view = finder.findRequiredView(source, R.id.wts_list_recycler_special_offer, "field 'recyclerView'");
            target.recyclerView = finder.castView(view, R.id.wts_list_recycler_special_offer, "field 'recyclerView'");
        }

    @Override public void reset(T target) {
            target.toolbar = null;
            target.recyclerView = null;
        }
}
