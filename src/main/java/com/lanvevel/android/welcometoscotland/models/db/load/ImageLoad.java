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
        List<RealmImage> result = realm.a(RealmImage.class).d();
        for (RealmImage realmImage : result) {
            images.add(new Image(realmImage));
        }
        return images;
    }

    /**
     * The query result is passed to the Image constructor without a null check, so an unknown id
     * reaches it as is.
     */
    public static Image one(Realm realm, long id) {
        return new Image(realm.a(RealmImage.class).a(FIELD_ID, id).e());
    }

    private ImageLoad() {}
}
