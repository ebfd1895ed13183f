/*
 * Realm-stored record pairing a display name with a slug, which serves as its primary key. The
 * public getters and setters go through the realmGet$/realmSet$ proxy-interface methods rather
 * than the fields directly.
 */
package com.lanvevel.android.welcometoscotland.models.db.store;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmEntityRealmProxyInterface;

public class RealmEntity extends RealmObject implements RealmEntityRealmProxyInterface {
  private String name;
  /**
   * Primary key, so each stored entity needs a distinct slug. RealmDetail and RealmCategory link
   * to entities by holding this object.
   */
  @PrimaryKey private String slug;

  @Override public String realmGet$name() {
    return name;
  }

  @Override public String realmGet$slug() {
    return slug;
  }

  @Override public void realmSet$name(String name) {
    this.name = name;
  }

  @Override public void realmSet$slug(String slug) {
    this.slug = slug;
  }

  /**
   * Gets the entity name
   *
   * @return Entity name
   */
  public String getName() {
    return realmGet$name();
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  /**
   * Gets the Entity slug
   *
   * @return Entity slug
   */
  public String getSlug() {
    return realmGet$slug();
  }

  /**
   * Sets the Entity slug
   */
  public void setSlug(String slug) {
    realmSet$slug(slug);
  }
}
