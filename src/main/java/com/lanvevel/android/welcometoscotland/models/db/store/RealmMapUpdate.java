package com.lanvevel.android.welcometoscotland.models.db.store;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Map update Realm model object: when the offline map of a region was last updated.
 */
public class RealmMapUpdate extends RealmObject {
  @PrimaryKey private long regionId;
  private Date timestamp;

  public long getRegionId() {
    return regionId;
  }

  public void setRegionId(long regionId) {
    this.regionId = regionId;
  }

  public Date getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }
}
