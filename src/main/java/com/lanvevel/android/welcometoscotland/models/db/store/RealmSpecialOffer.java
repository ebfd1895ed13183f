/*
 * Stores a special offer in Realm, keyed by id. It holds the offer's texts, code and validity
 * window, links to its owner detail, image and entity, and a stored ownerDistance value.
 */
package com.lanvevel.android.welcometoscotland.models.db.store;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Special offer Realm model object.
 */
public class RealmSpecialOffer extends RealmObject {
  @PrimaryKey private long id;
  private String title;
  private String description;
  private String summary;
  private String offerCode;
  /**
   * validFrom and validTo are stored exactly as given. This class does not check that validFrom
   * comes before validTo, and either date may be null.
   */
  private Date validFrom;
  private Date validTo;
  /**
   * owner, image and entity are links to other Realm objects rather than stored ids, and each is
   * null until it is set.
   */
  private RealmDetail owner;
  private RealmImage image;
  private RealmEntity entity;
  /**
   * ownerDistance is not worked out from the owner here. It holds the value last passed to
   * setOwnerDistance, or 0.0 before that.
   */
  private double ownerDistance;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public String getOfferCode() {
    return offerCode;
  }

  public void setOfferCode(String offerCode) {
    this.offerCode = offerCode;
  }

  public Date getValidFrom() {
    return validFrom;
  }

  public void setValidFrom(Date validFrom) {
    this.validFrom = validFrom;
  }

  public Date getValidTo() {
    return validTo;
  }

  public void setValidTo(Date validTo) {
    this.validTo = validTo;
  }

  public RealmDetail getOwner() {
    return owner;
  }

  public void setOwner(RealmDetail owner) {
    this.owner = owner;
  }

  public RealmImage getImage() {
    return image;
  }

  public void setImage(RealmImage image) {
    this.image = image;
  }

  public RealmEntity getEntity() {
    return entity;
  }

  public void setEntity(RealmEntity entity) {
    this.entity = entity;
  }

  public double getOwnerDistance() {
    return ownerDistance;
  }

  public void setOwnerDistance(double ownerDistance) {
    this.ownerDistance = ownerDistance;
  }
}
