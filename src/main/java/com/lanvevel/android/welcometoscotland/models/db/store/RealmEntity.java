package com.lanvevel.android.welcometoscotland.models.db.store;

import io.realm.aa;
import io.realm.s;

public class RealmEntity extends aa implements s {
  private String name;
  private String slug;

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
