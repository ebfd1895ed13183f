/*
 * Wraps a stored special-offer record and presents it as an Attraction and a map marker, taking
 * its title, location and category icon from the owning Detail. Getters read the wrapped record
 * and setters write to it, while getOwner, getImage and getEntity wrap the linked records in new
 * objects on each call. makeLightSolid copies the plain fields into a new in-memory offer, and
 * makeSolid then adds the owner, image and entity through solidify, passing one memo table along.
 */
package com.lanvevel.android.welcometoscotland.models.attractions;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.androidmapsextensions.MarkerOptions;
import com.google.android.gms.maps.model.LatLng;
import com.lanvevel.android.welcometoscotland.activities.SpecialOfferDetailActivity;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.MarkerProvider;
import com.lanvevel.android.welcometoscotland.data.Solidifiable;
import com.lanvevel.android.welcometoscotland.enums.Tier;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Image;
import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmSpecialOffer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SpecialOffer extends AbstractModelContainer<RealmSpecialOffer> implements Attraction, MarkerProvider, Solidifiable<SpecialOffer> {

    /**
     * Builds a new in-memory record with only the id set. makeLightSolid fills in the other fields
     * after this.
     */
    public SpecialOffer(long id) {
        super(new RealmSpecialOffer());
        realmModel.setId(id);
    }

    public SpecialOffer(RealmSpecialOffer realmSpecialOffer) {
        super(realmSpecialOffer);
    }

    @Override
    public Tier getTier() {
        return Tier.NONE;
    }

    @Override
    public double getDistance() {
        // The distance is kept on the offer record itself, and makeLightSolid copies it.
        return realmModel.getOwnerDistance();
    }

    public Location getLocation() {
        // Each call builds a new Detail around the linked owner record, so the owner link must be
        // set.
        return getOwner().getLocation();
    }

    /**
     * An offer keeps no address, town or event dates of its own, so these return null and location
     * and icon come from the owner.
     */
    public String getAddress() {
        return null;
    }

    @Override
    public String getTown() {
        return null;
    }

    @Override
    public Date getStartDate() {
        return null;
    }

    @Override
    public Date getEndDate() {
        return null;
    }

    @Override
    public int getCategoryDrawableResId() {
        return getOwner().getCategoryDrawableResId();
    }

    @Override
    public int getRating() {
        return 0;
    }

    @Override
    public boolean hasTripAdvisorReviews() {
        return false;
    }

    @Override
    public boolean isCondensable() {
        return true;
    }

    public SimpleLocation buildSimpleLocation() {
        // The position comes from the owner's details, while the title and description are the
        // offer's own.
        LatLng latLng = getOwner().getAttractionDetails().getLocation();
        return new SimpleLocation(getOfferTitle(), latLng.latitude, latLng.longitude, getDescription());
    }

    @Override
    public void launchDetailActivity(Context context) {
        context.startActivity(SpecialOfferDetailActivity.createIntent(context, this));
    }

    @Override
    public String getImageUrl() {
        // Returns null when there is no image. Otherwise the image builds its URL from a fixed
        // base.
        return getImage() != null? getImage().buildUrl("http://www.guide.example"): null;
    }

    @Override
    public MarkerOptions createMarkerOptions() {
        SimpleLocation location = buildSimpleLocation();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        // The marker carries the offer id as text, the same string that getUniqueKey returns, so
        // the marker and the offer share one key.
        markerOptions.data(Long.toString(getId()));
        return markerOptions;
    }

    public long getId() {
        return realmModel.getId();
    }

    @Override
    public String getTitle() {
        // The displayed title is the owner's business name, and the offer's own title serves as
        // the short description.
        return getOwner().getBusinessName();
    }

    @Override
    public String getShortDescription() {
        return getOfferTitle();
    }

    public String getOfferTitle() {
        return realmModel.getTitle();
    }

    public String getOfferCode() {
        return realmModel.getOfferCode();
    }

    public Date getValidFrom() {
        return realmModel.getValidFrom();
    }

    @Override
    public Date getValidTo() {
        return realmModel.getValidTo();
    }

    public String getSummary() {
        return realmModel.getSummary();
    }

    @Override
    public String getDescription() {
        // TextUtils.isEmpty is true for null and for "", so either one falls back to the offer
        // title.
        if(TextUtils.isEmpty(realmModel.getDescription())) {
            return getOfferTitle();
        }
        return realmModel.getDescription();
    }

    public Detail getOwner() {
        return new Detail(realmModel.getOwner());
    }

    public Image getImage() {
        return realmModel.getImage() != null ? new Image(realmModel.getImage()) : null;
    }

    public Entity getEntity() {
        return realmModel.getEntity() != null ? new Entity(realmModel.getEntity()) : null;
    }

    public void setImage(Image image) {
        // Each setter calls getRealmModel on its argument, so the argument must not be null.
        realmModel.setImage(image.getRealmModel());
    }

    public void setDescription(String description) {
        realmModel.setDescription(description);
    }

    public void setValidFrom(Date validFrom) {
        realmModel.setValidFrom(validFrom);
    }

    public void setOwner(Detail owner) {
        realmModel.setOwner(owner.getRealmModel());
    }

    public void setOfferCode(String offerCode) {
        realmModel.setOfferCode(offerCode);
    }

    public void setTitle(String title) {
        realmModel.setTitle(title);
    }

    public void setSummary(String summary) {
        realmModel.setSummary(summary);
    }

    public void setValidTo(Date validTo) {
        realmModel.setValidTo(validTo);
    }

    public void setEntity(Entity entity) {
        realmModel.setEntity(entity.getRealmModel());
    }

    public void setOwnerDistance(double ownerDistance) {
        realmModel.setOwnerDistance(ownerDistance);
    }

    @Override
    public String getUniqueKey() {
        return Long.toString(getId());
    }

    @Override
    public SpecialOffer makeSolid() {
        return makeSolid(new HashMap<String, Solidifiable<?>>());
    }

    @Override
    public SpecialOffer makeSolid(Map<String, Solidifiable<?>> memTable) {
        return makeSolid(memTable, makeLightSolid());
    }

    @Override
    public SpecialOffer makeSolid(Map<String, Solidifiable<?>> memTable, SpecialOffer specialOffer) {
        if (getOwner() != null) {
            // The same memTable goes to every solidify call, so the owner, image and entity copies
            // share one table.
            specialOffer.setOwner(solidify(memTable, getOwner()));
        }
        if (getImage() != null) {
            specialOffer.setImage(solidify(memTable, getImage()));
        }
        if (getEntity() != null) {
            specialOffer.setEntity(solidify(memTable, getEntity()));
        }
        return specialOffer;
    }

    @Override
    public SpecialOffer makeLightSolid() {
        if (!realmModel.isValid()) {
            throw new IllegalStateException("Connection to realm has been lost");
        }
        // getDescription already applies the title fallback, so an offer with an empty description
        // gets its title stored as the description of the copy.
        SpecialOffer solidSpecialOffer = new SpecialOffer(getId());
        solidSpecialOffer.setOwnerDistance(getDistance());
        solidSpecialOffer.setTitle(getOfferTitle());
        solidSpecialOffer.setOfferCode(getOfferCode());
        solidSpecialOffer.setValidFrom(getValidFrom());
        solidSpecialOffer.setValidTo(getValidTo());
        solidSpecialOffer.setSummary(getSummary());
        solidSpecialOffer.setDescription(getDescription());
        return solidSpecialOffer;
    }

}
