/*
 * Stores each usable special offer from a response in the default Realm within one transaction,
 * then passes the same offers to the wrapped callback as Attractions. An offer counts as usable
 * only if its owner has a non-empty slug, and such offers are neither stored nor passed on.
 * Failures go straight through.
 */
package com.lanvevel.android.welcometoscotland.server.callbacks;

import android.text.TextUtils;

import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;
import com.lanvevel.android.welcometoscotland.models.responses.SpecialOffersResponse;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class SpecialOffersCallback implements Callback<SpecialOffersResponse> {

    private Callback<List<Attraction>> callback;

    public SpecialOffersCallback(Callback<List<Attraction>> callback) {
        this.callback = callback;
    }

    @Override
    public final void success(SpecialOffersResponse specialOffersResponse, Response response) {
        List<Attraction> specialOffers = new ArrayList<>();

        Realm realm = null;

        // The finally block closes the Realm even when a step throws. The wrapped callback is
        // called only after the Realm is closed, and it is not called at all if an exception
        // escapes.
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            for (SpecialOffer offer : specialOffersResponse.getSpecialOffers()) {
                // Skip offers whose owner has no slug
                if (TextUtils.isEmpty(offer.getOwner().getSlug())) {
                    continue;
                }

                // copyToRealmOrUpdate inserts the offer's Realm model, or replaces a stored record
                // that has the same primary key, so repeated responses update rows instead of
                // duplicating them.
                realm.copyToRealmOrUpdate(offer.getRealmModel());
                specialOffers.add(offer);
            }

            realm.commitTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        this.callback.success(specialOffers, response);
    }

    @Override
    public final void failure(RetrofitError e) {
        this.callback.failure(e);
    }

}
