package com.lanvevel.android.welcometoscotland.models.db.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Region Realm model object.
 */
public class RealmRegion extends RealmObject {
  /**
   * Read like RegionDeserializer reads a region ("id", "title", "slug") when a RealmDetail is
   * read straight from JSON.
   */
  @PrimaryKey @Expose @SerializedName("id") private long remoteId;
  @Expose private String title;
  @Expose private String slug;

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
