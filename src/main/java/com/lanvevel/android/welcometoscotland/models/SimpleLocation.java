/*
 * Wraps a RealmSimpleLocation record holding a name and coordinates, plus a description kept only
 * on this object. It converts to an Android Location, a LatLng, and a "##--##"-joined string that
 * the String constructor parses back. equals and hashCode use only latitude and longitude, so two
 * locations at the same point with different names are equal. The Solidifiable methods produce a
 * detached copy. makeLightSolid builds a new instance from the record's name and coordinates and
 * fails if the record is no longer valid. The map-taking overloads just return that copy.
 */
package com.lanvevel.android.welcometoscotland.models;

import android.location.Address;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.lanvevel.android.welcometoscotland.data.Solidifiable;
import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmSimpleLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple location object to be used as a location based search criteria
 */
public class SimpleLocation extends AbstractModelContainer<RealmSimpleLocation> implements Solidifiable<SimpleLocation> {
    private static final String DELIMITER = "##--##";
    private static final int TOTAL_COMPONENTS = 4;

    /**
     * Not stored in the Realm record, so an instance that wraps an existing RealmSimpleLocation
     * has a null description.
     */
    private String description;

    public SimpleLocation(RealmSimpleLocation realmSimpleLocation) {
        super(realmSimpleLocation);
    }

    public SimpleLocation(String locationString) {
        this(locationString.split(DELIMITER));
    }

    private SimpleLocation(String[] locationInfoStrings) {
        // Needs at least name, latitude and longitude. The description is used only when there are
        // exactly four parts. For example, "Castle##--##55.95##--##-3.2" gives three parts and an
        // empty description. So does toString output with an empty description, since split drops
        // the trailing empty part.
        this(locationInfoStrings[0],
                Double.parseDouble(locationInfoStrings[1]),
                Double.parseDouble(locationInfoStrings[2]),
                locationInfoStrings.length == TOTAL_COMPONENTS ? locationInfoStrings[3] : "");
    }

    public SimpleLocation(String name, Location location) {
        this(name, location.getLatitude(), location.getLongitude(), "");
    }

    public SimpleLocation(Address address, Location location) {
        // Joins the first two address lines, for example "1 High St, Edinburgh"; an address of one
        // line gives that line alone.
        this(address.getAddressLine(0) + (address.getAddressLine(1) == null ? "" : ", " + address.getAddressLine(1)), location);
    }

    public SimpleLocation(String name, Location location, String description) {
        this(name, location.getLatitude(), location.getLongitude(), description);
    }

    public SimpleLocation(String name, double latitude, double longitude) {
        this(name, latitude, longitude, "");
    }

    public SimpleLocation(String name, double latitude, double longitude, String description) {
        super(new RealmSimpleLocation());
        realmModel.setName(name);
        realmModel.setLatitude(latitude);
        realmModel.setLongitude(longitude);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Location asLocation() {
        // Created with an empty provider name, and only the coordinates are set; accuracy, time
        // and altitude keep their defaults.
        Location location = new Location("");
        location.setLatitude(getLatitude());
        location.setLongitude(getLongitude());
        return location;
    }

    public LatLng asLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    public String getName() {
        return realmModel.getName();
    }

    public double getLatitude() {
        return realmModel.getLatitude();
    }

    public double getLongitude() {
        return realmModel.getLongitude();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimpleLocation that = (SimpleLocation) o;

        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches the
        // bit-based hashCode below.
        return Double.compare(that.getLatitude(), getLatitude()) == 0 &&
                Double.compare(that.getLongitude(), getLongitude()) == 0;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds each coordinate's 64-bit pattern to 32 bits by XOR of its halves, as
        // Double.hashCode does, then combines the two with multiplier 31.
        temp = Double.doubleToLongBits(getLatitude());
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getLongitude());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return getName() + DELIMITER + getLatitude() + DELIMITER + getLongitude() + DELIMITER + description;
    }

    @Override
    public String getUniqueKey() {
        // The name is the key, so two locations with the same name share a key even at different
        // coordinates, although equals compares only coordinates.
        return getName();
    }

    @Override
    public SimpleLocation makeSolid() {
        return makeSolid(new HashMap<>());
    }

    @Override
    public SimpleLocation makeSolid(Map<String, Solidifiable<?>> alreadySolidObjectMap) {
        return makeSolid(alreadySolidObjectMap, makeLightSolid());
    }

    @Override
    public SimpleLocation makeSolid(
            Map<String, Solidifiable<?>> alreadySolidObjectMap, SimpleLocation lightObject
    ) {
        // The light copy already holds all the data this type has, so nothing more is resolved
        // through the map.
        return lightObject;
    }

    @Override
    public SimpleLocation makeLightSolid() {
        // The record can only be read while it is valid, so the copy must be taken then; the
        // copy's description is empty.
        if (realmModel.isValid()) {
            return new SimpleLocation(getName(), getLatitude(), getLongitude());
        } else {
            throw new IllegalStateException("Connection to realm has been lost");
        }
    }
}
