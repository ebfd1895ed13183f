/*
 * Wraps one RealmDetail record, held in realmModel, and exposes its fields through plain
 * delegating getters and setters, from which it derives display data: the joined address, the
 * town, the tier, a numeric rating, image URLs, map marker options and an AttractionDetails
 * bundle. The address, town and details methods all build on buildAddressLines, and the details
 * bundle also combines buildImageUrls, buildRatings, buildFeatures and buildOfferIds. The
 * simpleLocation snapshot is state shared between the record constructor and createMarkerOptions,
 * so marker positions can differ from the current coordinates. makeLightSolid copies the scalar
 * fields into a new Detail backed by a newly constructed RealmDetail, and makeSolid then attaches
 * the related entity, region, offers, categories and images through solidify. It throws unless the
 * source record is still valid.
 */
package com.lanvevel.android.welcometoscotland.models.attractions;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.androidmapsextensions.MarkerOptions;
import com.geoguides.scotland.R;
import com.google.android.gms.maps.model.LatLng;
import com.lanvevel.android.common.lib.logging.ErrorLogger;
import com.lanvevel.android.welcometoscotland.activities.AttractionDetailActivity;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.MarkerProvider;
import com.lanvevel.android.welcometoscotland.data.Solidifiable;
import com.lanvevel.android.welcometoscotland.enums.Tier;
import com.lanvevel.android.welcometoscotland.format.KeyGenerator;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Image;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;
import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmCategory;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmImage;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmSpecialOffer;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Detail extends AbstractModelContainer<RealmDetail> implements Attraction, MarkerProvider, Solidifiable<Detail> {
    /**
     * Joins address lines in getAddress, where its length, two characters, is also cut off the end
     * of the result to drop the trailing delimiter.
     */
    private static final String ADDRESS_DELIMITER = ", ";

    /**
     * Snapshot of name, coordinates and description, taken once: in the constructor for an
     * existing model, at the first createMarkerOptions for a new one. Later calls to setLatitude or
     * setLongitude do not change it, and createMarkerOptions reads its position from here.
     */
    private SimpleLocation simpleLocation;
    /**
     * Held only on this wrapper, not in the record: nothing here reads it apart from its getter
     * and makeLightSolid, which carries it over to the copy.
     */
    private boolean locationUpdated;

    /**
     * Builds a new standalone model. The snapshot waits for the first createMarkerOptions, so it
     * holds the values set by then rather than the blank model's.
     */
    public Detail(long remoteId) {
        // The record is created here, so this wrapper owns it from the start; only the remote id
        // is set, and the key stays as the record's default until setKey or save fills it.
        super(new RealmDetail());
        realmModel.setRemoteId(remoteId);
    }

    /**
     * Wraps an existing record and takes the location snapshot at once, so markers use the name,
     * coordinates and description the record had when it was wrapped.
     */
    public Detail(RealmDetail detail) {
        super(detail);
        simpleLocation = buildSimpleLocation();
    }

    public boolean isLocationUpdated() {
        return locationUpdated;
    }

    public void setLocationUpdated(boolean locationUpdated) {
        this.locationUpdated = locationUpdated;
    }

    @Override public void save() {
        // Generates a key from the record's entity and remote id only when the key is null or
        // empty, so a key set by setKey or an earlier save is kept; it runs before super.save so
        // the saved record already has a key.
        if (TextUtils.isEmpty(this.realmModel.getKey())) this.realmModel.setKey(KeyGenerator.generateKey(realmModel.getEntity(), realmModel.getRemoteId()));
        super.save();
    }

    /**
     * Takes the first image only, or returns null when there are none, and ignores the tier;
     * buildImageUrls applies the tier rules instead.
     */
    @Override public String getImageUrl() {
        List<Image> images = getImages();
        return (images.size() > 0) ? images.get(0).buildUrl("http://www.tourism-guide.example") : null;
    }

    @Override public String getTitle() {
        return this.getBusinessName();
    }

    @Override public String getDescription() {
        return getShortDescription();
    }

    /**
     * Matches the stored int against each Tier's value in declaration order and returns the first
     * match, so callers never get null.
     */
    @Override public Tier getTier() {
        for (Tier tier : Tier.values()) {
            if (getRealmModel().getTier() == tier.getValue()) {
                return tier;
            }
        }

        // An unmatched stored value is logged rather than thrown and falls back to BASIC, which
        // also means makeLightSolid copies such a record with tier BASIC.
        ErrorLogger.logException(new IllegalStateException("Invalid tier: " + getRealmModel().getTier() + " for detail " + getRealmModel().getKey()), null, null);
        return Tier.BASIC;
    }

    public void setTier(Tier tier) {
        // Stores the enum's int value, which getTier maps back by scanning Tier.values().
        this.realmModel.setTier(tier.getValue());
    }

    public Location getLocation() {
        // Built from the current latitude and longitude, not the snapshot, with an empty provider
        // name.
        Location location = new Location("");
        location.setLatitude(this.getLatitude());
        location.setLongitude(this.getLongitude());
        return location;
    }

    public String getAddress() {
        // Appends the delimiter after every line and then trims the last one. For lines "Inn",
        // "High St" and "AB1 2CD" the buffer is "Inn, High St, AB1 2CD, ", and cutting two
        // characters gives "Inn, High St, AB1 2CD"; with no lines the result is the empty string.
        StringBuilder buffer = new StringBuilder();

        for (String string : buildAddressLines()) {
            buffer.append(string).append(ADDRESS_DELIMITER);
        }

        return (buffer.length() > 0) ? buffer.toString().substring(0, buffer.length() - ADDRESS_DELIMITER.length()) : buffer.toString();
    }

    /**
     * Returns the last address line unless it equals the postcode, in which case it returns the
     * one before it. For "Inn", "High St", "Perth", "PH1" with postcode "PH1" the result is
     * "Perth"; for "Inn", "PH1" it is "Inn", the business name; a postcode alone gives null, as
     * does an empty list.
     */
    @Override public String getTown() {
        List<String> lines = buildAddressLines();
        if (lines.size() > 0) {
            // The lines are never null, because buildAddressLines skips null and empty values, so
            // equals can be called on them even when the postcode is null.
            if (!lines.get(lines.size() - 1).equals(this.getPostcode())) {
                return lines.get(lines.size() - 1);
            } else {
                if (lines.size() > 1) {
                    return lines.get(lines.size() - 2);
                }
            }
        }

        return null;
    }

    /**
     * Always null for this type, as is getValidFrom below.
     */
    @Override public Date getValidTo() {
        return null;
    }

    public Date getValidFrom() {
        return null;
    }

    /**
     * Uses the first category's drawable, else the entity's, else 0; getCategories builds a new
     * wrapper list on each of its two calls.
     */
    @Override public int getCategoryDrawableResId() {
        int categoryDrawableResId = 0;

        if (getCategories().size() > 0) {
            categoryDrawableResId = getCategories().get(0).getDrawableResId();
        } else if (getEntity() != null) {
            categoryDrawableResId = getEntity().getDrawableResId();
        }

        return categoryDrawableResId;
    }

    /**
     * Returns 0 when the stored rating is null, empty or only whitespace. Any other value is
     * passed trimmed to Integer.parseInt, which throws NumberFormatException unless it is a
     * plain integer.
     */
    @Override public int getRating() {
        return (!TextUtils.isEmpty(getOptionQualityRating()) && !TextUtils.isEmpty(getOptionQualityRating().trim())) ? Integer.parseInt(getOptionQualityRating().trim()) : 0;
    }

    /**
     * Reports the stored flag directly; buildRatings uses the same flag to add an entry with value
     * 0.
     */
    @Override public boolean hasTripAdvisorReviews() {
        return isTripAdvisorReviewEnabled();
    }

    @Override public boolean isCondensable() {
        return false;
    }

    /**
     * Reads the current record values on every call; only the constructor and the first
     * createMarkerOptions keep the result in simpleLocation.
     */
    public SimpleLocation buildSimpleLocation() {
        return new SimpleLocation(getBusinessName(), getLatitude(), getLongitude(), getShortDescription());
    }

    @Override
    public void launchDetailActivity(Context context) {
        context.startActivity(AttractionDetailActivity.createIntent(context, this));
    }

    @Override public double getDistance() {
        return realmModel.getDistance();
    }

    public void setDistance(double distance) {
        realmModel.setDistance(distance);
    }

    /**
     * The position comes from the snapshot, not from the current latitude and longitude.
     */
    @Override public MarkerOptions createMarkerOptions() {
        if (simpleLocation == null) simpleLocation = buildSimpleLocation();
        // The marker data is the key as read at this call, so a new Detail that has not yet been
        // keyed by setKey or save gives its marker that unset key.
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(this.simpleLocation.getLatitude(), this.simpleLocation.getLongitude()));
        markerOptions.data(this.getKey());
        return markerOptions;
    }

    /**
     * Reads the current coordinates rather than the snapshot, and every list in the bundle is
     * built fresh on each call. isFree holds only for Tier.FREE, and the review URL is empty when
     * getReviews is null or empty; otherwise it is a fixed host prefix with the stored reviews
     * value appended. A non-integer quality rating makes getRating, and so this method, throw
     * NumberFormatException.
     */
    public AttractionDetails getAttractionDetails() {
        return new AttractionDetails.Builder()
                .name(this.getBusinessName())
                .imageUrls(buildImageUrls())
                .phoneNumber(this.getTextPhone1())
                .emailAddress(this.getTextEmail())
                .latitude(this.getLatitude())
                .longitude(this.getLongitude())
                .webSiteUrl(this.getTextWeb())
                .shareUrl(this.getShareUrl())
                .startDate(this.getStartDate())
                .endDate(this.getEndDate())
                .description(this.getShortDescription())
                .textFeatureMain(this.getTextFeatureMain())
                .bookingUrl(this.getBookingUrl())
                .offerIds(buildOfferIds())
                .ratings(buildRatings())
                .isFree(getTier() == Tier.FREE)
                .reviewUrl(TextUtils.isEmpty(getReviews()) ? "" : "http://m.tourism-guide.example" + getReviews())
                .features(buildFeatures())
                .addressLines(buildAddressLines())
                .build();
    }

    /**
     * The tier decides how many URLs are returned: none when images are not allowed, every
     * non-empty URL when multiple images are allowed, and otherwise only the first image's URL.
     * With no images the list is empty whatever the tier.
     */
    private List<String> buildImageUrls() {
        List<String> imageUrls = new ArrayList<>();
        if (getTier().isImageAllowed()) {
            List<Image> images = getImages();
            if (!images.isEmpty()) {
                if (getTier().isMultipleImagesAllowed()) {
                    for (Image image : images) {
                        String url = image.buildUrl("http://www.tourism-guide.example");
                        if (!TextUtils.isEmpty(url)) {
                            imageUrls.add(url);
                        }
                    }
                } else {
                    imageUrls.add(images.get(0).buildUrl("http://www.tourism-guide.example"));
                }
            }
        }
        return imageUrls;
    }

    private List<Long> buildOfferIds() {
        // Offer ids are collected in the order of the record's offer list, and the list is empty
        // when there are no offers.
        List<Long> offerIds = new LinkedList<>();
        List<SpecialOffer> offers = this.getSpecialOffers();
        if (offers != null) {
            for (SpecialOffer offer : offers) {
                offerIds.add(offer.getId());
            }
        }
        return offerIds;
    }


    /**
     * Builds at most four entries in a fixed order: the parsed quality rating, then getYelpRating,
     * then getAaRating, then the trip advisor flag. For a quality rating of " 4 ", getRating trims
     * and parses it to 4, giving a first entry of 4.0; a stored 0 or a blank value gives no first
     * entry.
     */
    protected List<Rating> buildRatings() {
        List<Rating> ratings = new LinkedList<>();

        double ratingValue = getRating();
        if (ratingValue > 0) {
            ratings.add(new Rating(R.drawable.wts_icon_visit_scotland, ratingValue, R.string.wts_reviews_available));
        }

        // An entry is added with value 0 when only a Yelp id is present, so an id alone is enough
        // to list it.
        if (getYelpRating() > 0 || !TextUtils.isEmpty(getYelpId())) {
            ratings.add(new Rating(R.drawable.wts_icon_yelp_review, getYelpRating(), R.string.wts_reviews_available));
        }

        if (getAaRating() > 0) {
            ratings.add(new Rating(R.drawable.wts_icon_aa, getAaRating(), R.string.wts_reviews_available));
        }

        if (isTripAdvisorReviewEnabled()) {
            // Only the flag is stored here, so this entry always carries the value 0.
            ratings.add(new Rating(R.drawable.wts_icon_tripadvisor, 0d, R.string.wts_reviews_available));
        }

        return ratings;
    }

    /**
     * Collects string resource ids for each option flag that is set; the list order follows these
     * checks, not the order of the accessors below.
     */
    private List<Integer> buildFeatures() {
        List<Integer> features = new LinkedList<>();

        if (isOptionBath()) features.add(R.string.wts_option_bath);
        if (isOptionBbq()) features.add(R.string.wts_option_bbq);
        if (isOptionChildrenWelcome()) features.add(R.string.wts_option_children_welcome);
        if (isOptionCots()) features.add(R.string.wts_option_cots);
        if (isOptionDrying()) features.add(R.string.wts_option_drying);
        if (isOptionFreeParking()) features.add(R.string.wts_option_free_parking);
        if (isOptionHairdryers()) features.add(R.string.wts_option_hairdryers);
        if (isOptionInternetConnection()) features.add(R.string.wts_option_internet);
        if (isOptionMicrowave()) features.add(R.string.wts_option_microwave);
        if (isOptionPayParking()) features.add(R.string.wts_option_pay_parking);
        if (isOptionPayphone()) features.add(R.string.wts_option_payphone);
        if (isOptionPetsWelcome()) features.add(R.string.wts_option_pets_welcome);
        if (isOptionRealFires()) features.add(R.string.wts_option_real_fires);
        if (isOptionTv()) features.add(R.string.wts_option_tv);
        if (isOptionDisabledAccess()) features.add(R.string.wts_option_disabled_access);
        if (isOptionLaundry()) features.add(R.string.wts_option_laundry);
        if (isOptionBar()) features.add(R.string.wts_option_bar);
        if (isOptionShowers()) features.add(R.string.wts_option_showers);
        if (isOptionBreakfastServedExtra()) features.add(R.string.wts_option_breakfast_served_extra);
        if (isOptionLounge()) features.add(R.string.wts_option_lounge);
        if (isOptionIroning()) features.add(R.string.wts_option_ironing);
        if (isOptionLicensedRestaurant()) features.add(R.string.wts_option_licensed_restaurant);
        if (isOptionVegCatering()) features.add(R.string.wts_option_veg_catering);
        if (isOptionTelephone()) features.add(R.string.wts_option_telephone);
        if (isOptionNonSmoking()) features.add(R.string.wts_option_non_smoking);
        if (isOptionTeaAndCoffee()) features.add(R.string.wts_option_tea_and_coffee);
        if (isOptionShaverSocket()) features.add(R.string.wts_option_shaver_socket);
        if (isOptionFullyEnSuite()) features.add(R.string.wts_option_fully_ensuite);
        if (isOptionRoomInternetConnection()) features.add(R.string.wts_option_room_internet);

        return features;
    }

    /**
     * Orders the lines as business name, address lines one to four, then postcode, skipping null
     * or empty values but keeping whitespace-only ones. getAddress, getTown and
     * getAttractionDetails all depend on the business name coming first and the postcode last.
     */
    protected List<String> buildAddressLines() {
        List<String> addressLines = new LinkedList<>();

        if (!TextUtils.isEmpty(getBusinessName())) addressLines.add(getBusinessName());
        if (!TextUtils.isEmpty(getAddress1())) addressLines.add(getAddress1());
        if (!TextUtils.isEmpty(getAddress2())) addressLines.add(getAddress2());
        if (!TextUtils.isEmpty(getAddress3())) addressLines.add(getAddress3());
        if (!TextUtils.isEmpty(getAddress4())) addressLines.add(getAddress4());
        if (!TextUtils.isEmpty(getPostcode())) addressLines.add(getPostcode());

        return addressLines;
    }

    public Entity getEntity() {
        // Returns a new wrapper on each call, or null when the record has no entity.
        return realmModel.getEntity() != null ? new Entity(realmModel.getEntity()) : null;
    }

    public void setEntity(Entity entity) {
        // The argument is dereferenced, so a null entity throws; setRegion below ignores null
        // instead.
        realmModel.setEntity(entity.getRealmModel());
    }

    public List<SpecialOffer> getSpecialOffers() {
        // Wraps each stored offer in a new SpecialOffer on every call and returns an empty list,
        // never null, when the record has none.
        List<SpecialOffer> specialOffers = new ArrayList<>();
        if (this.realmModel.getSpecialOffers() != null) {
            for (RealmSpecialOffer realmSpecialOffer : this.realmModel.getSpecialOffers()) {
                specialOffers.add(new SpecialOffer(realmSpecialOffer));
            }
        }
        return specialOffers;
    }

    public void setSpecialOffers(List<SpecialOffer> specialOffers) {
        // Replaces the record's whole offer list with a new RealmList of the wrapped records; a
        // null argument throws from the loop.
        RealmList<RealmSpecialOffer> offerList = new RealmList<>();
        for (SpecialOffer specialOffer : specialOffers) {
            offerList.add(specialOffer.getRealmModel());
        }
        this.getRealmModel().setSpecialOffers(offerList);
    }

    public List<Image> getImages() {
        // Returns a new list of wrappers on every call, empty when the record holds no images, so
        // changes to the list do not reach the record without setImages.
        List<Image> images = new ArrayList<>();
        if (this.realmModel.getImages() != null) {
            for (RealmImage realmImage : this.realmModel.getImages()) {
                images.add(new Image(realmImage));
            }
        }
        return images;
    }

    public void setImages(List<Image> images) {
        // Replaces all stored images with the given ones in their order.
        RealmList<RealmImage> imageList = new RealmList<>();
        for (Image image : images) {
            imageList.add(image.getRealmModel());
        }
        this.getRealmModel().setImages(imageList);
    }

    public Region getRegion() {
        // A new wrapper on each call, or null when no region is stored.
        return realmModel.getRegion() != null ? new Region(realmModel.getRegion()) : null;
    }

    public void setRegion(Region region) {
        // A null region is ignored, so the previously stored region stays in place.
        if (region != null) realmModel.setRegion(region.getRealmModel());
    }

    public List<Category> getCategories() {
        // Each call wraps the stored categories afresh; getCategoryDrawableResId depends on their
        // order because it reads the first one.
        List<Category> categories = new ArrayList<>();
        if (this.realmModel.getCategories() != null) {
            for (RealmCategory realmCategory : this.realmModel.getCategories()) {
                categories.add(new Category(realmCategory));
            }
        }
        return categories;
    }

    public void setCategories(List<Category> categories) {
        // Replaces every stored category; passing an empty list leaves the record with none.
        RealmList<RealmCategory> categoryList = new RealmList<>();
        for (Category category : categories) {
            categoryList.add(category.getRealmModel());
        }
        this.getRealmModel().setCategories(categoryList);
    }

    @Override
    public Date getEndDate() {
        return realmModel.getEndDate();
    }

    public void setEndDate(Date endDate) {
        realmModel.setEndDate(endDate);
    }

    public boolean isOptionRoomInternetConnection() {
        return realmModel.isOptionRoomInternetConnection();
    }

    public void setOptionRoomInternetConnection(boolean optionRoomInternetConnection) {
        realmModel.setOptionRoomInternetConnection(optionRoomInternetConnection);
    }

    public boolean isOptionNonSmoking() {
        return realmModel.isOptionNonSmoking();
    }

    public void setOptionNonSmoking(boolean optionNonSmoking) {
        realmModel.setOptionNonSmoking(optionNonSmoking);
    }

    public boolean isOptionVegCatering() {
        return realmModel.isOptionVegCatering();
    }

    public void setOptionVegCatering(boolean optionVegCatering) {
        realmModel.setOptionVegCatering(optionVegCatering);
    }

    public boolean isOptionIroning() {
        return realmModel.isOptionIroning();
    }

    public void setOptionIroning(boolean optionIroning) {
        realmModel.setOptionIroning(optionIroning);
    }

    public boolean isOptionLaundry() {
        return realmModel.isOptionLaundry();
    }

    public void setOptionLaundry(boolean optionLaundry) {
        realmModel.setOptionLaundry(optionLaundry);
    }

    public boolean isOptionInternetConnection() {
        return realmModel.isOptionInternetConnection();
    }

    public void setOptionInternetConnection(boolean optionInternetConnection) {
        realmModel.setOptionInternetConnection(optionInternetConnection);
    }

    public boolean isOptionDisabledAccess() {
        return realmModel.isOptionDisabledAccess();
    }

    public void setOptionDisabledAccess(boolean optionDisabledAccess) {
        realmModel.setOptionDisabledAccess(optionDisabledAccess);
    }

    public boolean isOptionTeaAndCoffee() {
        return realmModel.isOptionTeaAndCoffee();
    }

    public void setOptionTeaAndCoffee(boolean optionTeaAndCoffee) {
        realmModel.setOptionTeaAndCoffee(optionTeaAndCoffee);
    }

    public boolean isOptionFullyEnSuite() {
        return realmModel.isOptionFullyEnSuite();
    }

    public void setOptionFullyEnSuite(boolean optionFullyEnSuite) {
        realmModel.setOptionFullyEnSuite(optionFullyEnSuite);
    }

    public boolean isOptionShowers() {
        return realmModel.isOptionShowers();
    }

    public void setOptionShowers(boolean optionShowers) {
        realmModel.setOptionShowers(optionShowers);
    }

    public boolean isOptionMicrowave() {
        return realmModel.isOptionMicrowave();
    }

    public void setOptionMicrowave(boolean optionMicrowave) {
        realmModel.setOptionMicrowave(optionMicrowave);
    }

    public double getLongitude() {
        return realmModel.getLongitude();
    }

    public void setLongitude(double longitude) {
        realmModel.setLongitude(longitude);
    }

    public boolean isOptionDrying() {
        return realmModel.isOptionDrying();
    }

    public void setOptionDrying(boolean optionDrying) {
        realmModel.setOptionDrying(optionDrying);
    }

    public boolean isOptionPetsWelcome() {
        return realmModel.isOptionPetsWelcome();
    }

    public void setOptionPetsWelcome(boolean optionPetsWelcome) {
        realmModel.setOptionPetsWelcome(optionPetsWelcome);
    }

    /**
     * The same value is used as the marker data and as the unique key, and save generates it when
     * it is empty.
     */
    public String getKey() {
        return realmModel.getKey();
    }

    public void setKey(String key) {
        realmModel.setKey(key);
    }

    public boolean isOptionTv() {
        return realmModel.isOptionTv();
    }

    public void setOptionTv(boolean optionTv) {
        realmModel.setOptionTv(optionTv);
    }

    public boolean isOptionPayParking() {
        return realmModel.isOptionPayParking();
    }

    public void setOptionPayParking(boolean optionPayParking) {
        realmModel.setOptionPayParking(optionPayParking);
    }

    public boolean isOptionRealFires() {
        return realmModel.isOptionRealFires();
    }

    public void setOptionRealFires(boolean optionRealFires) {
        realmModel.setOptionRealFires(optionRealFires);
    }

    public boolean isOptionHairdryers() {
        return realmModel.isOptionHairdryers();
    }

    public void setOptionHairdryers(boolean optionHairdryers) {
        realmModel.setOptionHairdryers(optionHairdryers);
    }

    public double getAaRating() {
        return realmModel.getAaRating();
    }

    public void setAaRating(double aaRating) {
        realmModel.setAaRating(aaRating);
    }

    public boolean isTripAdvisorReviewEnabled() {
        return realmModel.isTripAdvisorReviewEnabled();
    }

    public void setTripAdvisorReviewEnabled(boolean tripAdvisorReviewEnabled) {
        realmModel.setTripAdvisorReviewEnabled(tripAdvisorReviewEnabled);
    }

    public String getBookingUrl() {
        return realmModel.getBookingUrl();
    }

    public void setBookingUrl(String bookingUrl) {
        realmModel.setBookingUrl(bookingUrl);
    }

    public double getYelpRating() {
        return realmModel.getYelpRating();
    }

    public void setYelpRating(double yelpRating) {
        realmModel.setYelpRating(yelpRating);
    }

    public boolean isOptionCots() {
        return realmModel.isOptionCots();
    }

    public void setOptionCots(boolean optionCots) {
        realmModel.setOptionCots(optionCots);
    }

    public String getTextWeb() {
        return realmModel.getTextWeb();
    }

    public void setTextWeb(String textWeb) {
        realmModel.setTextWeb(textWeb);
    }

    public String getShareUrl() {
        return realmModel.getShareUrl();
    }

    public void setShareUrl(String shareUrl) {
        realmModel.setShareUrl(shareUrl);
    }

    public double getLatitude() {
        return realmModel.getLatitude();
    }

    public void setLatitude(double latitude) {
        realmModel.setLatitude(latitude);
    }

    public boolean isOptionTelephone() {
        return realmModel.isOptionTelephone();
    }

    public void setOptionTelephone(boolean optionTelephone) {
        realmModel.setOptionTelephone(optionTelephone);
    }

    public String getTextEmail() {
        return realmModel.getTextEmail();
    }

    public void setTextEmail(String textEmail) {
        realmModel.setTextEmail(textEmail);
    }

    public boolean isOptionBreakfastServedExtra() {
        return realmModel.isOptionBreakfastServedExtra();
    }

    public void setOptionBreakfastServedExtra(boolean optionBreakfastServedExtra) {
        realmModel.setOptionBreakfastServedExtra(optionBreakfastServedExtra);
    }

    public boolean isOptionLicensedRestaurant() {
        return realmModel.isOptionLicensedRestaurant();
    }

    public void setOptionLicensedRestaurant(boolean optionLicensedRestaurant) {
        realmModel.setOptionLicensedRestaurant(optionLicensedRestaurant);
    }

    public boolean isOptionLounge() {
        return realmModel.isOptionLounge();
    }

    public void setOptionLounge(boolean optionLounge) {
        realmModel.setOptionLounge(optionLounge);
    }

    public boolean isOptionFreeParking() {
        return realmModel.isOptionFreeParking();
    }

    public void setOptionFreeParking(boolean optionFreeParking) {
        realmModel.setOptionFreeParking(optionFreeParking);
    }

    /**
     * Stored as text; getRating trims and parses it, so only blank values or plain integers are
     * accepted there.
     */
    public String getOptionQualityRating() {
        return realmModel.getOptionQualityRating();
    }

    public void setOptionQualityRating(String optionQualityRating) {
        realmModel.setOptionQualityRating(optionQualityRating);
    }

    public String getPostcode() {
        return realmModel.getPostcode();
    }

    public void setPostcode(String postcode) {
        realmModel.setPostcode(postcode);
    }

    public boolean isOptionBbq() {
        return realmModel.isOptionBbq();
    }

    public void setOptionBbq(boolean optionBbq) {
        realmModel.setOptionBbq(optionBbq);
    }

    public String getYelpId() {
        return realmModel.getYelpId();
    }

    public void setYelpId(String yelpId) {
        realmModel.setYelpId(yelpId);
    }

    @Override
    public String getShortDescription() {
        return realmModel.getShortDescription();
    }

    public void setShortDescription(String shortDescription) {
        realmModel.setShortDescription(shortDescription);
    }

    public String getSlug() {
        return realmModel.getSlug();
    }

    public void setSlug(String slug) {
        realmModel.setSlug(slug);
    }

    public String getBusinessName() {
        return realmModel.getBusinessName();
    }

    public void setBusinessName(String businessName) {
        realmModel.setBusinessName(businessName);
    }

    /**
     * Appended as a path to a fixed host to form the review URL in getAttractionDetails.
     */
    public String getReviews() {
        return realmModel.getReviews();
    }

    public void setReviews(String reviews) {
        realmModel.setReviews(reviews);
    }

    public boolean isOptionChildrenWelcome() {
        return realmModel.isOptionChildrenWelcome();
    }

    public void setOptionChildrenWelcome(boolean optionChildrenWelcome) {
        realmModel.setOptionChildrenWelcome(optionChildrenWelcome);
    }

    public String getAddress1() {
        return realmModel.getAddress1();
    }

    public void setAddress1(String address1) {
        realmModel.setAddress1(address1);
    }

    public String getTextFeatureMain() {
        return realmModel.getTextFeatureMain();
    }

    public void setTextFeatureMain(String textFeatureMain) {
        realmModel.setTextFeatureMain(textFeatureMain);
    }

    public boolean isOptionPayphone() {
        return realmModel.isOptionPayphone();
    }

    public void setOptionPayphone(boolean optionPayphone) {
        realmModel.setOptionPayphone(optionPayphone);
    }

    public String getTextPhone1() {
        return realmModel.getTextPhone1();
    }

    public void setTextPhone1(String textPhone1) {
        realmModel.setTextPhone1(textPhone1);
    }

    public boolean isOptionBar() {
        return realmModel.isOptionBar();
    }

    public void setOptionBar(boolean optionBar) {
        realmModel.setOptionBar(optionBar);
    }

    public long getRemoteId() {
        return realmModel.getRemoteId();
    }

    public void setRemoteId(long remoteId) {
        realmModel.setRemoteId(remoteId);
    }

    public boolean isOptionShaverSocket() {
        return realmModel.isOptionShaverSocket();
    }

    public void setOptionShaverSocket(boolean optionShaverSocket) {
        realmModel.setOptionShaverSocket(optionShaverSocket);
    }

    public boolean isOptionBath() {
        return realmModel.isOptionBath();
    }

    public void setOptionBath(boolean optionBath) {
        realmModel.setOptionBath(optionBath);
    }

    @Override
    public Date getStartDate() {
        return realmModel.getStartDate();
    }

    public void setStartDate(Date startDate) {
        realmModel.setStartDate(startDate);
    }

    public String getAddress2() {
        return realmModel.getAddress2();
    }

    public void setAddress2(String address2) {
        realmModel.setAddress2(address2);
    }

    public String getAddress4() {
        return this.getRealmModel().getAddress4();
    }

    public void setAddress4(String address4) {
        realmModel.setAddress4(address4);
    }

    public String getAddress3() {
        return this.getRealmModel().getAddress3();
    }

    public void setAddress3(String address3) {
        realmModel.setAddress3(address3);
    }

    /**
     * Uses the record key, the same value the marker data carries.
     */
    @Override public String getUniqueKey() {
        return this.getKey();
    }

    /**
     * A new empty map each time, so separate calls share no solidified objects.
     */
    public Detail makeSolid() {
        return makeSolid(new HashMap<String, Solidifiable<?>>());
    }

    /**
     * Copies the scalar fields first, through makeLightSolid, then attaches the relations to that
     * copy.
     */
    public Detail makeSolid(Map<String, Solidifiable<?>> solidMap) {
        return makeSolid(solidMap, makeLightSolid());
    }

    @Override
    public Detail makeSolid(Map<String, Solidifiable<?>> solidMap, Detail solid) {
        // Each present relation is passed through solidify together with the shared solidMap, and
        // the result replaces that relation on the copy. An absent entity or region is skipped, so
        // the copy keeps none. The source record is read through its getters here, so it must
        // still be valid.
        if (this.getEntity() != null) solid.setEntity(solidify(solidMap, this.getEntity()));
        if (this.getRegion() != null) solid.setRegion(solidify(solidMap, this.getRegion()));
        if (this.getSpecialOffers() != null) solid.setSpecialOffers(solidify(solidMap, this.getSpecialOffers()));
        if (this.getCategories() != null) solid.setCategories(solidify(solidMap, this.getCategories()));
        if (this.getImages() != null) solid.setImages(solidify(solidMap, this.getImages()));
        return solid;
    }

    @Override
    public Detail makeLightSolid() {
        // Realm's isValid is false once the object is deleted or its realm is closed, and reading
        // the fields would then fail, so the method throws IllegalStateException instead.
        if (realmModel.isValid()) {
            // The record-less constructor skips the snapshot, so the copy builds its own from
            // these copied coordinates at its first createMarkerOptions.
            Detail solid = new Detail(realmModel.getRemoteId());
            solid.setKey(this.getKey());
            solid.setSlug(this.getSlug());
            // The tier goes through getTier, so an unknown stored value is logged and copied as
            // BASIC.
            solid.setTier(this.getTier());
            solid.setTextPhone1(this.getTextPhone1());
            solid.setTextFeatureMain(this.getTextFeatureMain());
            solid.setShortDescription(this.getShortDescription());
            solid.setTextWeb(this.getTextWeb());
            solid.setShareUrl(this.getShareUrl());
            solid.setLatitude(this.getLatitude());
            solid.setLongitude(this.getLongitude());
            solid.setBusinessName(this.getBusinessName());
            solid.setBookingUrl(this.getBookingUrl());
            solid.setAddress1(this.getAddress1());
            solid.setAddress2(this.getAddress2());
            solid.setAddress3(this.getAddress3());
            solid.setAddress4(this.getAddress4());
            solid.setPostcode(this.getPostcode());
            // Distance is copied along with the stored fields, since it is kept in the record.
            solid.setDistance(this.getDistance());
            solid.setEndDate(this.getEndDate());
            solid.setStartDate(this.getStartDate());
            // Taken from this wrapper's field rather than the record.
            solid.setLocationUpdated(this.isLocationUpdated());
            solid.setAaRating(this.getAaRating());
            solid.setYelpId(this.getYelpId());
            solid.setYelpRating(this.getYelpRating());
            solid.setReviews(this.getReviews());
            solid.setOptionBar(this.isOptionBar());
            solid.setOptionBath(this.isOptionBath());
            solid.setOptionBbq(this.isOptionBbq());
            solid.setOptionBreakfastServedExtra(this.isOptionBreakfastServedExtra());
            solid.setOptionChildrenWelcome(this.isOptionChildrenWelcome());
            solid.setOptionCots(this.isOptionCots());
            solid.setOptionDisabledAccess(this.isOptionDisabledAccess());
            solid.setOptionDrying(this.isOptionDrying());
            solid.setOptionFreeParking(this.isOptionFreeParking());
            solid.setOptionFullyEnSuite(this.isOptionFullyEnSuite());
            solid.setOptionHairdryers(this.isOptionHairdryers());
            solid.setOptionInternetConnection(this.isOptionInternetConnection());
            solid.setOptionIroning(this.isOptionIroning());
            solid.setOptionLaundry(this.isOptionLaundry());
            solid.setOptionLicensedRestaurant(this.isOptionLicensedRestaurant());
            solid.setOptionLounge(this.isOptionLounge());
            solid.setOptionMicrowave(this.isOptionMicrowave());
            solid.setOptionNonSmoking(this.isOptionNonSmoking());
            solid.setTextEmail(this.getTextEmail());
            solid.setTripAdvisorReviewEnabled(this.isTripAdvisorReviewEnabled());
            solid.setOptionPayParking(this.isOptionPayParking());
            solid.setOptionPayphone(this.isOptionPayphone());
            solid.setOptionPetsWelcome(this.isOptionPetsWelcome());
            // The quality rating is copied as raw text, so getRating on the copy parses it exactly
            // as it would on the source.
            solid.setOptionQualityRating(this.getOptionQualityRating());
            solid.setOptionRealFires(this.isOptionRealFires());
            solid.setOptionRoomInternetConnection(this.isOptionRoomInternetConnection());
            solid.setOptionShaverSocket(this.isOptionShaverSocket());
            solid.setOptionShowers(this.isOptionShowers());
            solid.setOptionTeaAndCoffee(this.isOptionTeaAndCoffee());
            solid.setOptionTelephone(this.isOptionTelephone());
            solid.setOptionTv(this.isOptionTv());
            solid.setOptionVegCatering(this.isOptionVegCatering());
            return solid;
        } else {
            throw new IllegalStateException("Connection to realm has been lost");
        }
    }


}
