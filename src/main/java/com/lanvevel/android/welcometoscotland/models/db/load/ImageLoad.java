/*
 * Reads stored images from the given Realm and wraps each row in an Image, either all of them or
 * the one with a given numeric id.
 */
package com.lanvevel.android.welcometoscotland.models.db.load;

import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Image;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmImage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public final class ImageLoad {

    //field names
    private static final String FIELD_ID = "id";

    public static List<Image> all(Realm realm) {
        List<Image> images = new ArrayList<>();
        List<RealmImage> result = realm.where(RealmImage.class).findAll();
        for (RealmImage realmImage : result) {
            images.add(new Image(realmImage));
        }
        return images;
    }

    public static Image one(Realm realm, long id) {
        // The findFirst result goes straight to the Image constructor with no null check here, so
        // a missing id is left to that constructor.
        return new Image(realm.where(RealmImage.class).equalTo(FIELD_ID, id).findFirst());
    }

    private ImageLoad() {}
}
