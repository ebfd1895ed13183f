package com.lanvevel.android.welcometoscotland.models.db.store;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmBookmarkRealmProxyInterface;

/**
 * Bookmark Realm model object.
 */
public class RealmBookmark extends RealmObject implements RealmBookmarkRealmProxyInterface {
  /**
   * Both fields start null on a new object and the setters accept null, so a bookmark may exist
   * without a title or a detail.
   */
  @PrimaryKey private String title;
  private RealmDetail detail;

  @Override public RealmDetail realmGet$detail() {
    return detail;
  }

  @Override public String realmGet$title() {
    return title;
  }

  @Override public void realmSet$detail(RealmDetail detail) {
    this.detail = detail;
  }

  @Override public void realmSet$title(String title) {
    this.title = title;
  }

  /**
   * Gets the Bookmark title
   * @return Bookmark title
   */
  public String getTitle() {
    // Goes through realmGet$title, so any change to that accessor also changes what this getter
    // returns.
    return realmGet$title();
  }

  /**
   * Sets the Bookmark title
   */
  public void setTitle(String title) {
    realmSet$title(title);
  }

  /**
   * gets the Detail object
   *
   * @return detail
   */
  public RealmDetail getDetail() {
    return realmGet$detail();
  }

  /**
   * sets the details object
   *
   * @param detail {@link RealmDetail} object.
   */
  public void setDetail(RealmDetail detail) {
    realmSet$detail(detail);
  }
}
