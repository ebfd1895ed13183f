/*
 * Reads stored bookmarks from the given Realm and wraps each row in a Bookmark. all returns every
 * row; forTitle returns the first row with an exact title match.
 */
package com.lanvevel.android.welcometoscotland.models.db.load;

import com.lanvevel.android.welcometoscotland.models.attractions.Bookmark;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmBookmark;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkLoad {

    //field names
    private static final String FIELD_TITLE = "title";

    public static List<Bookmark> all(Realm realm) {
        List<Bookmark> bookmarks = new ArrayList<>();
        List<RealmBookmark> result = realm.where(RealmBookmark.class).findAll();
        for (RealmBookmark realmBookmark : result) {
            bookmarks.add(new Bookmark(realmBookmark));
        }
        return bookmarks;
    }

    public static Bookmark forTitle(Realm realm, String title) {
        // findFirst yields null when no title matches, and the method then returns null instead of
        // a Bookmark.
        RealmBookmark realmBookmark = realm.where(RealmBookmark.class).equalTo(FIELD_TITLE, title).findFirst();
        return realmBookmark == null ? null : new Bookmark(realmBookmark);
    }
    private BookmarkLoad() {}
}
