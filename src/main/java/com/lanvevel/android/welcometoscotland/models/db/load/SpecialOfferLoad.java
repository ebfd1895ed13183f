/*
 * Reads stored special offers from the given Realm and wraps each row in a SpecialOffer. Offers
 * can be fetched all at once, by one id, by a list of ids, or for one entity ordered by
 * ownerDistance. offersStored only reports whether any offer row exists.
 */
package com.lanvevel.android.welcometoscotland.models.db.load;

import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmSpecialOffer;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public final class SpecialOfferLoad {

    //field names
    private static final String FIELD_ID = "id";
    private static final String FIELD_OWNER_DISTANCE = "ownerDistance";

    public static List<SpecialOffer> all(Realm realm) {
        List<SpecialOffer> specialOffers = new ArrayList<>();
        RealmResults<RealmSpecialOffer> result = realm.where(RealmSpecialOffer.class).findAll();
        for (RealmSpecialOffer realmSpecialOffer : result) {
            specialOffers.add(new SpecialOffer(realmSpecialOffer));
        }
        return specialOffers;
    }

    public static SpecialOffer one(Realm realm, String id) {
        // Long.parseLong throws a NumberFormatException for text that is not a whole number, such
        // as "12a" or an empty string.
        return one(realm, Long.parseLong(id));
    }

    public static SpecialOffer one(Realm realm, long id) {
        // The findFirst result goes straight to the SpecialOffer constructor with no null check,
        // so a missing id is left to that constructor.
        return new SpecialOffer(realm.where(RealmSpecialOffer.class).equalTo(FIELD_ID, id).findFirst());
    }

    public static List<SpecialOffer> forEntity(Realm realm, Entity entity) {
        List<SpecialOffer> specialOffers = new ArrayList<>();
        // Only offers linked to this entity's slug, with the smallest ownerDistance first.
        RealmResults<RealmSpecialOffer> result = realm.where(RealmSpecialOffer.class).equalTo("entity.slug", entity.getSlug())
                .findAllSorted(FIELD_OWNER_DISTANCE, Sort.ASCENDING);
        for (RealmSpecialOffer realmSpecialOffer : result) {
            specialOffers.add(new SpecialOffer(realmSpecialOffer));
        }
        return specialOffers;
    }

    public static List<SpecialOffer> forIdArray(Realm realm, long[] offerIds) {
        List<SpecialOffer> specialOffers = new ArrayList<>();
        RealmQuery<RealmSpecialOffer> query = realm.where(RealmSpecialOffer.class);
        // or() goes between id conditions but not after the last one. An empty array adds no
        // id condition at all.
        for(int i=0; i < offerIds.length; i++){
            // The ids {3, 7, 9} give the query id 3 or id 7 or id 9; ids not stored simply match
            // nothing.
            query.equalTo(FIELD_ID, offerIds[i]);
            if(i != offerIds.length-1) {
                query.or();
            }
        }
        // Results come in the query's own order, not in the order of offerIds.
        for (RealmSpecialOffer realmSpecialOffer : query.findAll()) {
            specialOffers.add(new SpecialOffer(realmSpecialOffer));
        }
        return specialOffers;
    }

    public static boolean offersStored(Realm realm) {
        // Counts rows without loading any offer objects, and is true only when at least one offer
        // is stored.
        return 0 < realm.where(RealmSpecialOffer.class).count();
    }

    private SpecialOfferLoad() {}
}
