package com.lanvevel.android.welcometoscotland.models.db.load;

import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmSpecialOffer;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import com.lanvevel.android.welcometoscotland.enums.Sort;

import java.util.ArrayList;
import java.util.List;

public final class SpecialOfferLoad {

    //field names
    private static final String FIELD_ID = "id";
    private static final String FIELD_OWNER_DISTANCE = "ownerDistance";

    public static List<SpecialOffer> all(Realm realm) {
        List<SpecialOffer> specialOffers = new ArrayList<>();
        RealmResults<RealmSpecialOffer> result = realm.a(RealmSpecialOffer.class).d();
        for (RealmSpecialOffer realmSpecialOffer : result) {
            specialOffers.add(new SpecialOffer(realmSpecialOffer));
        }
        return specialOffers;
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric ids.
     */
    public static SpecialOffer one(Realm realm, String id) {
        return one(realm, Long.parseLong(id));
    }

    public static SpecialOffer one(Realm realm, long id) {
        // The query result is passed to the SpecialOffer constructor without a null check.
        return new SpecialOffer(realm.a(RealmSpecialOffer.class).a(FIELD_ID, id).e());
    }

    public static List<SpecialOffer> forEntity(Realm realm, Entity entity) {
        List<SpecialOffer> specialOffers = new ArrayList<>();
        // Offers belong to the entity through its slug and are ordered nearest first by owner
        // distance.
        RealmResults<RealmSpecialOffer> result = realm.a(RealmSpecialOffer.class).a("entity.slug", entity.getSlug())
                .a(FIELD_OWNER_DISTANCE, Sort.ASCENDING);
        for (RealmSpecialOffer realmSpecialOffer : result) {
            specialOffers.add(new SpecialOffer(realmSpecialOffer));
        }
        return specialOffers;
    }

    public static List<SpecialOffer> forIdArray(Realm realm, long[] offerIds) {
        List<SpecialOffer> specialOffers = new ArrayList<>();
        RealmQuery<RealmSpecialOffer> result = realm.a(RealmSpecialOffer.class);
        // query.c() goes between id conditions but not after the last one. An empty array adds no
        // id condition at all.
        for(int i=0; i < offerIds.length; i++){
            result.a(FIELD_ID, offerIds[i]);
            if(i != offerIds.length-1) {
                result.c();
            }
        }
        for (RealmSpecialOffer realmSpecialOffer : result.d()) {
            specialOffers.add(new SpecialOffer(realmSpecialOffer));
        }
        return specialOffers;
    }

    public static boolean offersStored(Realm realm) {
        return 0 < realm.a(RealmSpecialOffer.class).b_3.g();
    }

    private SpecialOfferLoad() {}
}
