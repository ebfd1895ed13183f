/*
 * Wraps a RealmBookmark that stores a title and the Detail's underlying realm model. One
 * constructor fills a new RealmBookmark from those values, while the other adopts one that is
 * already stored. getDetail wraps the stored detail in a new Detail on each call.
 */
package com.lanvevel.android.welcometoscotland.models.attractions;

import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmBookmark;

public class Bookmark extends AbstractModelContainer<RealmBookmark> {

    public Bookmark(String title, Detail detail) {
        super(new RealmBookmark());
        realmModel.setTitle(title);
        realmModel.setDetail(detail.getRealmModel());
    }

    public Bookmark(RealmBookmark realmBookmark) {
        super(realmBookmark);
    }

    public String getTitle() {
        return realmModel.getTitle();
    }

    public Detail getDetail() {
        return new Detail(realmModel.getDetail());
    }
}
