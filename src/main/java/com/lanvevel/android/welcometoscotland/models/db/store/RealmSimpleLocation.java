/*
 * Stores a named position in Realm, keyed by name, so two locations with the same name cannot
 * coexist.
 */
package com.lanvevel.android.welcometoscotland.models.db.store;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Simple location Realm model object: a named position.
 */
public class RealmSimpleLocation extends RealmObject {
  @PrimaryKey private String name;
  /**
   * Both coordinates default to 0.0 until they are set. Because 0.0 is a real position, the values
   * alone cannot show that a location was never set.
   */
  private double latitude;
  private double longitude;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }
}
