package com.lanvevel.android.welcometoscotland.models.db.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmCategoryRealmProxyInterface;

/**
 * This class handles the database object of the api category.
 */
@SuppressWarnings("WeakerAccess")
public class RealmCategory extends RealmObject implements RealmCategoryRealmProxyInterface {

  @PrimaryKey private String key;

  @Expose private String title;

  @Expose private String slug;

  /**
   * A payload without "id" leaves 0, since the field is primitive.
   */
  @Expose private long id;

  private RealmEntity entity;

  /**
   * Read from the JSON key "sort_order". The field can be renamed freely, but the string must
   * match the payload. When the key is absent, the value stays 0.
   */
  @Expose @SerializedName("sort_order") private int sortOrder;

  /**
   * Constructor to produce an empty object (Realm requirement)
   */
  public RealmCategory() {
  }

  @Override public RealmEntity realmGet$entity() {
    return entity;
  }

  @Override public long realmGet$id() {
    return id;
  }

  @Override public String realmGet$key() {
    return key;
  }

  @Override public String realmGet$slug() {
    return slug;
  }

  @Override public int realmGet$sortOrder() {
    return sortOrder;
  }

  @Override public String realmGet$title() {
    return title;
  }

  @Override public void realmSet$entity(RealmEntity entity) {
    this.entity = entity;
  }

  @Override public void realmSet$id(long id) {
    this.id = id;
  }

  @Override public void realmSet$key(String key) {
    this.key = key;
  }

  @Override public void realmSet$slug(String slug) {
    this.slug = slug;
  }

  @Override public void realmSet$sortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  @Override public void realmSet$title(String title) {
    this.title = title;
  }

  /**
   * Gets the category key
   *
   * @return string category key
   */
  public String getKey() {
    return realmGet$key();
  }

  /**
   * Sets the category Key.
   */
  public void setKey(String key) {
    realmSet$key(key);
  }

  /**
   * Gets the category id
   *
   * @return the category id.
   */
  public long getId() {
    return realmGet$id();
  }

  /**
   * Sets the category id
   */
  public void setId(long id) {
    realmSet$id(id);
  }

  /**
   * Gets the category title
   *
   * @return category title.
   */
  public String getTitle() {
    return realmGet$title();
  }

  /**
   * Sets the category title.
   */
  public void setTitle(String title) {
    realmSet$title(title);
  }

  /**
   * Gets the category slug
   *
   * @return category slug.
   */
  public String getSlug() {
    return realmGet$slug();
  }

  /**
   * Sets the category slug.
   */
  public void setSlug(String slug) {
    realmSet$slug(slug);
  }

  /**
   * Gets the category entity.
   *
   * @return {@link RealmEntity}
   */
  public RealmEntity getEntity() {
    return realmGet$entity();
  }

  /**
   * Sets the category entity/
   */
  public void setEntity(RealmEntity entity) {
    realmSet$entity(entity);
  }

  /**
   * No range or uniqueness is enforced, so two categories may share a sort order and negative
   * values pass through.
   */
  public int getSortOrder() {
    return realmGet$sortOrder();
  }

  public void setSortOrder(int newOrder) {
    realmSet$sortOrder(newOrder);
  }
}
