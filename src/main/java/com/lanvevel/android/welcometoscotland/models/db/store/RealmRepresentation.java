/*
 * Stores one image variant in Realm, keyed by remoteId, so each variant is held only once.
 * RealmImage lists these through its representations field.
 */
package com.lanvevel.android.welcometoscotland.models.db.store;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Representation Realm model object: one stored variant (file) of an image.
 */
public class RealmRepresentation extends RealmObject {
  @PrimaryKey private long remoteId;
  private String filename;

  public long getRemoteId() {
    return remoteId;
  }

  public void setRemoteId(long remoteId) {
    this.remoteId = remoteId;
  }

  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }
}
