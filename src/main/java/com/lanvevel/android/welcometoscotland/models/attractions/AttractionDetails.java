/*
 * Holds the details of one attraction in final fields that are filled only through the nested
 * Builder, since the constructor is private and takes a Builder. Callers chain Builder setters and
 * then call build(), which copies each builder field into a new AttractionDetails. The Builder's
 * defaults and null guards mean every String ends up non-null (empty when unset) and every List
 * non-null, while the two Date fields may stay null. Latitude and longitude are kept as doubles
 * and become a LatLng only on request, and the address lines are joined into one string on
 * request.
 */
package com.lanvevel.android.welcometoscotland.models.attractions;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Immutable data object representing the detailed data pertaining to an attraction.
 */

public final class AttractionDetails {

    // Separator to insert between lines of an address.
    private static final String ADDRESS_SEPARATOR = ", ";

    private final String name;
    private final List<String> imageUrls;
    private final String phoneNumber;
    private final String emailAddress;
    /**
     * Both default to 0.0 when the builder is never given them, so an unset location reads as
     * (0.0, 0.0).
     */
    private final double latitude;
    private final double longitude;
    private final String webSiteUrl;
    private final String shareUrl;
    /**
     * The only reference fields that can be null, since the builder defaults them to null and
     * stores any Date it is given without a check.
     */
    private final Date startDate;
    private final Date endDate;
    private final String description;
    private final String textFeatureMain;
    private final String bookingUrl;
    /**
     * List fields hold the very list objects passed to the builder, not copies, and are never
     * null.
     */
    private final List<Long> offerIds;
    private final List<Rating> ratings;
    private final String reviewUrl;
    private final List<Integer> features;
    private final List<String> addressLines;
    private final boolean isFree;

    /**
     * Takes each value from the builder as it stands, so later setter calls on the same builder do
     * not change an object that is already built.
     */
    private AttractionDetails(Builder builder) {
        name = builder.name;
        imageUrls = builder.imageUrls;
        phoneNumber = builder.phoneNumber;
        emailAddress = builder.emailAddress;
        latitude = builder.latitude;
        longitude = builder.longitude;
        webSiteUrl = builder.webSiteUrl;
        shareUrl = builder.shareUrl;
        startDate = builder.startDate;
        endDate = builder.endDate;
        description = builder.description;
        textFeatureMain = builder.textFeatureMain;
        bookingUrl = builder.bookingUrl;
        offerIds = builder.offerIds;
        ratings = builder.ratings;
        reviewUrl = builder.reviewUrl;
        features = builder.features;
        addressLines = builder.addressLines;
        isFree = builder.isFree;
    }

    public final String getName() {
        return name;
    }

    public final List<String> getImageUrls() {
        return imageUrls;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Builds a new LatLng from the stored doubles on every call, so each caller gets a separate
     * object.
     */
    public final LatLng getLocation() {
        return new LatLng(latitude, longitude);
    }

    public final String getWebSiteUrl() {
        return webSiteUrl;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final Date getStartDate() {
        return startDate;
    }

    public final Date getEndDate() {
        return endDate;
    }

    public final String getDescription() {
        return description;
    }

    public final String getTextFeatureMain() {
        return textFeatureMain;
    }

    public final String getBookingUrl() {
        return bookingUrl;
    }

    public final List<Long> getOfferIds() {
        return offerIds;
    }

    public final List<Rating> getRatings() {
        return ratings;
    }

    public final String getReviewUrl() {
        return reviewUrl;
    }

    public final List<Integer> getFeatures() {
        return features;
    }

    public final List<String> getAddressLines() {
        return addressLines;
    }

    public final boolean isFree() {
        return isFree;
    }

    /**
     * Joins the lines with ", ": ["1 High Street", "Edinburgh"] gives "1 High Street, Edinburgh",
     * and an empty list gives the empty string; addressLines is never null because the builder
     * guards it.
     */
    public final String getAddress() {
        return TextUtils.join(ADDRESS_SEPARATOR, addressLines);
    }

    /**
     * Builder pattern implementation.
     * Provides defaults for all data (or at least a suitable indication that it is empty).
     */
    public static class Builder {
        /**
         * With these defaults, build() on an untouched builder yields empty strings, empty lists,
         * a (0.0, 0.0) location, null dates and isFree false.
         */
        private String name = "";
        private List<String> imageUrls = new LinkedList<>();
        private String phoneNumber = "";
        private String emailAddress = "";
        private double latitude = 0.0;
        private double longitude = 0.0;
        private String webSiteUrl = "";
        private String shareUrl = "";
        private Date startDate = null;
        private Date endDate = null;
        private String description = "";
        private String textFeatureMain = "";
        private String bookingUrl = "";
        private List<Long> offerIds = new LinkedList<>();
        private List<Rating> ratings = new LinkedList<>();
        private String reviewUrl = "";
        private List<Integer>  features = new LinkedList<>();
        private List<String> addressLines = new LinkedList<>();
        private boolean isFree = false;

        public Builder name(String name) {
            this.name = verifyString(name);
            return this;
        }

        public Builder imageUrls(List<String> imageUrls) {
            // A null list is replaced with a new empty LinkedList and a non-null one is kept as
            // the same object; the other list setters follow the same rule.
            this.imageUrls = (imageUrls != null) ? imageUrls : new LinkedList<String>();
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = verifyString(phoneNumber);
            return this;
        }

        public Builder emailAddress(String emailAddress) {
            this.emailAddress = verifyString(emailAddress);
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder webSiteUrl(String webSiteUrl) {
            this.webSiteUrl = verifyString(webSiteUrl);
            return this;
        }

        public Builder shareUrl(String shareUrl) {
            this.shareUrl = verifyString(shareUrl);
            return this;
        }

        public Builder startDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder endDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder description(String description) {
            this.description = verifyString(description);
            return this;
        }

        public Builder textFeatureMain(String textFeatureMain) {
            this.textFeatureMain = verifyString(textFeatureMain);
            return this;
        }

        public Builder bookingUrl(String bookingUrl) {
            this.bookingUrl = verifyString(bookingUrl);
            return this;
        }

        public Builder offerIds(List<Long> offerIds) {
            this.offerIds = (offerIds != null) ? offerIds : new LinkedList<Long>();
            return this;
        }

        public Builder ratings(List<Rating> ratings) {
            this.ratings = (ratings != null) ? ratings : new LinkedList<Rating>();
            return this;
        }

        public Builder reviewUrl(String reviewUrl) {
            this.reviewUrl = verifyString(reviewUrl);
            return this;
        }

        public Builder features(List<Integer> features) {
            this.features = (features != null) ? features : new LinkedList<Integer>();
            return this;
        }

        public Builder addressLines(List<String> addressLines) {
            this.addressLines = (addressLines != null) ? addressLines : new LinkedList<String>();
            return this;
        }

        public Builder isFree(boolean isFree) {
            this.isFree = isFree;
            return this;
        }

        /**
         * Can be called more than once, and each call makes a new object, but the results share
         * the builder's current list objects.
         */
        public AttractionDetails build() {
            return new AttractionDetails(this);
        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so null becomes the
         * empty string; any other string, including one of only whitespace, is kept unchanged.
         */
        private String verifyString(String string) {
            return (TextUtils.isEmpty(string)) ? "" : string;
        }
    }
}
