package com.lanvevel.android.welcometoscotland.models.db.store;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Region Realm model object.
 */
public class RealmRegion extends RealmObject {
  @PrimaryKey private long remoteId;
  private String title;
  private String slug;

  public long getRemoteId() {
    return remoteId;
  }

  public void setRemoteId(long remoteId) {
    this.remoteId = remoteId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSlug() {
    return slug;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }
}
