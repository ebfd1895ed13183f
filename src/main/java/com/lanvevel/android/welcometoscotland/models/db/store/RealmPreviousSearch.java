/*
 * Records a past search in Realm, keyed by its title, so one title cannot be stored as two
 * separate records. Searching the same title again must update the existing record.
 */
package com.lanvevel.android.welcometoscotland.models.db.store;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Previous search Realm model object: the searched title, when, and the detail it led to.
 */
public class RealmPreviousSearch extends RealmObject {
  @PrimaryKey private String title;
  private Date timestamp;
  /**
   * detailKey is a plain string stored beside the detail link. Nothing in this class keeps the two
   * consistent, so callers must set both together.
   */
  private String detailKey;
  private RealmDetail detail;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Date getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  public String getDetailKey() {
    return detailKey;
  }

  public void setDetailKey(String detailKey) {
    this.detailKey = detailKey;
  }

  public RealmDetail getDetail() {
    return detail;
  }

  public void setDetail(RealmDetail detail) {
    this.detail = detail;
  }
}
