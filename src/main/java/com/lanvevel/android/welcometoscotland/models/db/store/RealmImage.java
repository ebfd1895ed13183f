/*
 * Stores an image record in Realm. Because id is the primary key, no two stored images can share
 * an id.
 */
package com.lanvevel.android.welcometoscotland.models.db.store;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Image Realm model object: an image's id and base url with its representations.
 */
public class RealmImage extends RealmObject {
  @PrimaryKey private long id;
  private String baseUrl;
  /**
   * Links to separate RealmRepresentation records. On an object not yet managed by Realm it stays
   * null until setRepresentations is called.
   */
  private RealmList<RealmRepresentation> representations;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public RealmList<RealmRepresentation> getRepresentations() {
    return representations;
  }

  public void setRepresentations(RealmList<RealmRepresentation> representations) {
    this.representations = representations;
  }
}
