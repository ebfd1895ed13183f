package com.lanvevel.android.welcometoscotland.models.db.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmDetailRealmProxyInterface;
import io.realm.RealmList;

import java.util.Date;

/**
 * This class handles the database object of the api detail.
 */
public class RealmDetail extends RealmObject implements RealmDetailRealmProxyInterface {

  @PrimaryKey private String key;

  /**
   * The JSON "id" lands in remoteId, not in key. The two are separate, and nothing in this class
   * keeps them in step. When the key is absent, remoteId stays 0.
   */
  @Expose @SerializedName("id") private long remoteId;

  /**
   * lat and lng are primitive doubles, so a missing key leaves 0.0, which cannot be told apart
   * from a real coordinate of 0.0. No range check is made.
   */
  @Expose @SerializedName("lat") private double latitude;

  @Expose @SerializedName("lng") private double longitude;

  @Expose @SerializedName("business_name") private String businessName;

  /**
   * The four address lines are kept as sent, with no joining or trimming. Any one may be null when
   * the payload leaves it out.
   */
  @Expose private String address1;

  @Expose private String address2;

  @Expose private String address3;

  @Expose private String address4;

  @Expose private String postcode;

  @Expose private String slug;

  private String textFeatureMain;

  private String shortDescription;

  @Expose private String textPhone1;

  /**
   * Read from the nested "entity" object, whose own fields follow RealmEntity's exposure rules.
   */
  @Expose @SerializedName("entity") private RealmEntity entity;

  /**
   * distance is stored as received. Nothing here derives it from latitude and longitude or fixes
   * its unit.
   */
  @Expose private double distance;

  /**
   * tier has no range check, and a missing key gives 0.
   */
  @Expose private int tier;

  /**
   * Unlike the boolean option_ flags that follow, this rating is a String kept as sent, with no
   * parsing.
   */
  @Expose @SerializedName("option_quality_rating") private String optionQualityRating;

  /**
   * Each flag below maps one JSON key to one boolean. A missing key reads as false, so false means
   * either "no" or "not sent".
   */
  @Expose @SerializedName("option_bath") private boolean optionBath;

  @Expose @SerializedName("option_showers") private boolean optionShowers;

  @Expose @SerializedName("option_payphone") private boolean optionPayphone;

  @Expose @SerializedName("option_cots") private boolean optionCots;

  @Expose @SerializedName("option_free_parking") private boolean optionFreeParking;

  @Expose @SerializedName("option_pay_parking") private boolean optionPayParking;

  @Expose @SerializedName("option_disabled_access") private boolean optionDisabledAccess;

  /**
   * The JSON key is spelt "option_landry" while the field is optionLaundry. The string must match
   * the payload exactly, or the flag stays false.
   */
  @Expose @SerializedName("option_landry") private boolean optionLaundry;

  @Expose @SerializedName("option_drying") private boolean optionDrying;

  @Expose @SerializedName("option_ironing") private boolean optionIroning;

  @Expose @SerializedName("option_microwave") private boolean optionMicrowave;

  @Expose @SerializedName("option_hairdryers") private boolean optionHairdryers;

  @Expose @SerializedName("option_tv") private boolean optionTv;

  @Expose @SerializedName("option_bar") private boolean optionBar;

  @Expose @SerializedName("option_licensed_restaurant") private boolean optionLicensedRestaurant;

  @Expose @SerializedName("option_breakfast_served_extra") private boolean optionBreakfastServedExtra;

  @Expose @SerializedName("option_telephone") private boolean optionTelephone;

  @Expose @SerializedName("option_lounge") private boolean optionLounge;

  @Expose @SerializedName("option_bbq") private boolean optionBbq;

  @Expose @SerializedName("option_non_smoking") private boolean optionNonSmoking;

  @Expose @SerializedName("option_internet_connection") private boolean optionInternetConnection;

  @Expose @SerializedName("option_room_internet_connection") private boolean optionRoomInternetConnection;

  @Expose @SerializedName("option_tea_and_coffee") private boolean optionTeaAndCoffee;

  @Expose @SerializedName("option_shaver_socket") private boolean optionShaverSocket;

  @Expose @SerializedName("option_fully_ensuite") private boolean optionFullyEnSuite;

  @Expose @SerializedName("option_veg_catering") private boolean optionVegCatering;

  @Expose @SerializedName("option_real_fires") private boolean optionRealFires;

  @Expose @SerializedName("option_pets_welcome") private boolean optionPetsWelcome;

  @Expose @SerializedName("option_children_welcome") private boolean optionChildrenWelcome;

  /**
   * textWeb, reviews, bookingUrl and shareUrl are kept as plain strings, and nothing here checks
   * their form.
   */
  @Expose @SerializedName("text_web") private String textWeb;

  @Expose private String reviews;

  /**
   * Read from "option_aa_hotels_stars" as a double, so fractional values survive. A missing key
   * gives 0.0.
   */
  @Expose @SerializedName("option_aa_hotels_stars") private double aaRating;

  @Expose @SerializedName("yelp_id") private String yelpId;

  /**
   * A missing "yelp_rating" gives 0.0, the same value as a real rating of zero.
   */
  @Expose @SerializedName("yelp_rating") private double yelpRating;

  /**
   * Both dates are parsed by Gson into java.util.Date, so the payload text must fit the date
   * format that Gson instance uses. Nothing here requires start to precede end, and either may be
   * null.
   */
  @Expose @SerializedName("date_start_date") private Date startDate;

  @Expose @SerializedName("date_end_date") private Date endDate;

  @Expose @SerializedName("tripadvisor_review_enabled") private boolean tripAdvisorReviewEnabled;

  @Expose @SerializedName("booking_url") private String bookingUrl;

  @Expose @SerializedName("share_url") private String shareUrl;

  @Expose private String textEmail;

  @Expose private RealmRegion region;

  private RealmList<RealmImage> images;

  private RealmList<RealmCategory> categories;

  private RealmList<RealmSpecialOffer> specialOffers;
  /**
   * Constructor to produce an empty object (Realm requirement)
   */
  public RealmDetail() {
  }

  /**
   * These accessors only read or assign the field. Most public getters and setters below delegate
   * to them.
   */
  @Override public String realmGet$address1() {
    return address1;
  }

  @Override public String realmGet$address2() {
    return address2;
  }

  @Override public String realmGet$address3() {
    return address3;
  }

  @Override public String realmGet$address4() {
    return address4;
  }

  @Override public String realmGet$businessName() {
    return businessName;
  }

  /**
   * The list accessors use the raw type RealmList. The typed getters further down convert it unchecked, so
   * element types are not checked at runtime.
   */
  @Override public RealmList realmGet$categories() {
    return categories;
  }

  @Override public double realmGet$distance() {
    return distance;
  }

  @Override public RealmEntity realmGet$entity() {
    return entity;
  }

  @Override public RealmList realmGet$images() {
    return images;
  }

  @Override public String realmGet$key() {
    return key;
  }

  @Override public double realmGet$latitude() {
    return latitude;
  }

  @Override public double realmGet$longitude() {
    return longitude;
  }

  @Override public String realmGet$optionQualityRating() {
    return optionQualityRating;
  }

  @Override public String realmGet$postcode() {
    return postcode;
  }

  @Override public RealmRegion realmGet$region() {
    return region;
  }

  @Override public long realmGet$remoteId() {
    return remoteId;
  }

  @Override public String realmGet$shareUrl() {
    return shareUrl;
  }

  @Override public String realmGet$shortDescription() {
    return shortDescription;
  }

  @Override public String realmGet$slug() {
    return slug;
  }

  @Override public RealmList realmGet$specialOffers() {
    return specialOffers;
  }

  @Override public String realmGet$textEmail() {
    return textEmail;
  }

  @Override public String realmGet$textFeatureMain() {
    return textFeatureMain;
  }

  @Override public String realmGet$textPhone1() {
    return textPhone1;
  }

  @Override public int realmGet$tier() {
    return tier;
  }

  @Override public boolean realmGet$tripAdvisorReviewEnabled() {
    return tripAdvisorReviewEnabled;
  }

  @Override public void realmSet$address1(String address1) {
    this.address1 = address1;
  }

  @Override public void realmSet$address2(String address2) {
    this.address2 = address2;
  }

  @Override public void realmSet$address3(String address3) {
    this.address3 = address3;
  }

  @Override public void realmSet$address4(String address4) {
    this.address4 = address4;
  }

  @Override public void realmSet$businessName(String businessName) {
    this.businessName = businessName;
  }

  public void realmSet$categories(RealmList categories) {
    this.categories = categories;
  }

  @Override public void realmSet$distance(double distance) {
    this.distance = distance;
  }

  @Override public void realmSet$entity(RealmEntity entity) {
    this.entity = entity;
  }

  public void realmSet$images(RealmList images) {
    this.images = images;
  }

  @Override public void realmSet$key(String key) {
    this.key = key;
  }

  @Override public void realmSet$latitude(double latitude) {
    this.latitude = latitude;
  }

  @Override public void realmSet$longitude(double longitude) {
    this.longitude = longitude;
  }

  @Override public void realmSet$optionQualityRating(String optionQualityRating) {
    this.optionQualityRating = optionQualityRating;
  }

  @Override public void realmSet$postcode(String postcode) {
    this.postcode = postcode;
  }

  @Override public void realmSet$region(RealmRegion region) {
    this.region = region;
  }

  @Override public void realmSet$remoteId(long remoteId) {
    this.remoteId = remoteId;
  }

  @Override public void realmSet$shareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
  }

  @Override public void realmSet$shortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }

  @Override public void realmSet$slug(String slug) {
    this.slug = slug;
  }

  public void realmSet$specialOffers(RealmList specialOffers) {
    this.specialOffers = specialOffers;
  }

  @Override public void realmSet$textEmail(String textEmail) {
    this.textEmail = textEmail;
  }

  @Override public void realmSet$textFeatureMain(String textFeatureMain) {
    this.textFeatureMain = textFeatureMain;
  }

  @Override public void realmSet$textPhone1(String textPhone1) {
    this.textPhone1 = textPhone1;
  }

  @Override public void realmSet$tier(int tier) {
    this.tier = tier;
  }

  @Override public void realmSet$tripAdvisorReviewEnabled(boolean tripAdvisorReviewEnabled) {
    this.tripAdvisorReviewEnabled = tripAdvisorReviewEnabled;
  }

  /**
   * Gets the endDate
   *
   * @return Date
   */
  public Date getEndDate() {
    // endDate is read and written straight on the field, not through a realmGet$ or realmSet$
    // method. The same holds for startDate, the option_ booleans, yelpId, yelpRating, aaRating,
    // reviews, bookingUrl and textWeb.
    return endDate;
  }

  /**
   * Sets the end date
   */
  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  /**
   * Gets the option pets welcome
   *
   * @return boolean, true if selected else false
   */
  public boolean isOptionPetsWelcome() {
    return optionPetsWelcome;
  }

  /**
   * Sets the pets welcome option.
   */
  public void setOptionPetsWelcome(boolean optionPetsWelcome) {
    this.optionPetsWelcome = optionPetsWelcome;
  }

  /**
   * Gets the children welcome option
   *
   * @return boolean, true if selected else false
   */
  public boolean isOptionChildrenWelcome() {
    return optionChildrenWelcome;
  }

  /**
   * sets the children welcome option
   */
  public void setOptionChildrenWelcome(boolean optionChildrenWelcome) {
    this.optionChildrenWelcome = optionChildrenWelcome;
  }

  /**
   * Gets the hair dryers option.
   *
   * @return boolean, true if it is selected else false
   */
  public boolean isOptionHairdryers() {
    return optionHairdryers;
  }

  /**
   * Sets the hair dryer option.
   */
  public void setOptionHairdryers(boolean optionHairdryers) {
    this.optionHairdryers = optionHairdryers;
  }

  /**
   * Gets the drying option
   *
   * @return boolean, true if selected otherwise false
   */
  public boolean isOptionDrying() {
    return optionDrying;
  }

  /**
   * Sets the drying option.
   */
  public void setOptionDrying(boolean optionDrying) {
    this.optionDrying = optionDrying;
  }

  /**
   * Gets the payphone option selected.
   *
   * @return true if selected else false
   */
  public boolean isOptionPayphone() {
    return optionPayphone;
  }

  /**
   * Sets the payphone option
   */
  public void setOptionPayphone(boolean optionPayphone) {
    this.optionPayphone = optionPayphone;
  }

  /**
   * Gets the BBQ option
   *
   * @return boolean, whether has been selected otherwise not.
   */
  public boolean isOptionBbq() {
    return optionBbq;
  }

  /**
   * Sets the BBQ Option
   */
  public void setOptionBbq(boolean optionBbq) {
    this.optionBbq = optionBbq;
  }

  /**
   * Geys the CoTs Option
   *
   * @return boolean, true if it has been selected otherwise false.
   */
  public boolean isOptionCots() {
    return optionCots;
  }

  /**
   * Sets the cots option
   */
  public void setOptionCots(boolean optionCots) {
    this.optionCots = optionCots;
  }

  /**
   * Gets the Bath option
   *
   * @return boolean, true if it has been selected otherwise false.
   */
  public boolean isOptionBath() {
    return optionBath;
  }

  /**
   * Sets the Bath option
   */
  public void setOptionBath(boolean optionBath) {
    this.optionBath = optionBath;
  }

  /**
   * Gets the MicroWave Option
   *
   * @return boolean, true if it has been selected otherwise false.
   */
  public boolean isOptionMicrowave() {
    return optionMicrowave;
  }

  /**
   * Sets the microwave option
   */
  public void setOptionMicrowave(boolean optionMicrowave) {
    this.optionMicrowave = optionMicrowave;
  }

  /**
   * Gets the free parking option
   *
   * @return boolean, true if it has been selected otherwise false
   */
  public boolean isOptionFreeParking() {
    return optionFreeParking;
  }

  /**
   * Sets the free parking option.
   */
  public void setOptionFreeParking(boolean optionFreeParking) {
    this.optionFreeParking = optionFreeParking;
  }

  /**
   * Gets the real fires option
   *
   * @return boolean, true if it has been selected otherwise false
   */
  public boolean isOptionRealFires() {
    return optionRealFires;
  }

  /**
   * sets the real fires option.
   */
  public void setOptionRealFires(boolean optionRealFires) {
    this.optionRealFires = optionRealFires;
  }

  /**
   * Gets the internet connection option
   *
   * @return boolean, true if it has been selected otherwise false
   */
  public boolean isOptionInternetConnection() {
    return optionInternetConnection;
  }

  /**
   * Sets the internet connection option
   */
  public void setOptionInternetConnection(boolean optionInternetConnection) {
    this.optionInternetConnection = optionInternetConnection;
  }

  /**
   * Gets the TV Option
   *
   * @return boolean, true if it has been selected otherwise false
   */
  public boolean isOptionTv() {
    return optionTv;
  }

  /**
   * Sets the TV Option
   */
  public void setOptionTv(boolean optionTv) {
    this.optionTv = optionTv;
  }

  /**
   * Gets the Pay parking option
   *
   * @return boolean, true if it's selected otherwise false.
   */
  public boolean isOptionPayParking() {
    return optionPayParking;
  }

  /**
   * Sets the Pay Parking option
   */
  public void setOptionPayParking(boolean optionPayParking) {
    this.optionPayParking = optionPayParking;
  }

  /**
   * Gets the diabled access option
   *
   * @return boolean, true if is selected otherwise false
   */
  public boolean isOptionDisabledAccess() {
    return optionDisabledAccess;
  }

  /**
   * sets the disabled aceess option
   */
  public void setOptionDisabledAccess(boolean optionDisabledAccess) {
    this.optionDisabledAccess = optionDisabledAccess;
  }

  /**
   * Gets the launry option
   *
   * @return boolean, true if is selected otherwise false
   */
  public boolean isOptionLaundry() {
    return optionLaundry;
  }

  /**
   * Sets the launry option.
   */
  public void setOptionLaundry(boolean optionLaundry) {
    this.optionLaundry = optionLaundry;
  }

  /**
   * Gets the bar option
   *
   * @return boolean, true if is selected otherwise false
   */
  public boolean isOptionBar() {
    return optionBar;
  }

  /**
   * sets the bar option
   */
  public void setOptionBar(boolean optionBar) {
    this.optionBar = optionBar;
  }

  /**
   * Gets the showers option
   *
   * @return boolean, true if is selected otherwise false
   */
  public boolean isOptionShowers() {
    return optionShowers;
  }

  /**
   * Sets the showers option
   */
  public void setOptionShowers(boolean optionShowers) {
    this.optionShowers = optionShowers;
  }

  /**
   * Gets the break fast option
   *
   * @return boolean, true if is selected otherwise false
   */
  public boolean isOptionBreakfastServedExtra() {
    return optionBreakfastServedExtra;
  }

  /**
   * set the breakfast option
   */
  public void setOptionBreakfastServedExtra(boolean optionBreakfastServedExtra) {
    this.optionBreakfastServedExtra = optionBreakfastServedExtra;
  }

  /**
   * gets the lounge option
   *
   * @return boolean, true if is selected otherwise false
   */
  public boolean isOptionLounge() {
    return optionLounge;
  }

  /**
   * sets the lounge option.
   */
  public void setOptionLounge(boolean optionLounge) {
    this.optionLounge = optionLounge;
  }

  /**
   * gets the Ironing option.
   *
   * @return boolean, true if is selected otherwise false
   */
  public boolean isOptionIroning() {
    return optionIroning;
  }

  /**
   * sets the ironing option.
   */
  public void setOptionIroning(boolean optionIroning) {
    this.optionIroning = optionIroning;
  }

  /**
   * gets the license resturant option
   *
   * @return boolean, true if is selected otherwise false
   */
  public boolean isOptionLicensedRestaurant() {
    return optionLicensedRestaurant;
  }

  /**
   * Sets the license restaurant option.
   */
  public void setOptionLicensedRestaurant(boolean optionLicensedRestaurant) {
    this.optionLicensedRestaurant = optionLicensedRestaurant;
  }

  public boolean isOptionVegCatering() {
    return optionVegCatering;
  }

  public void setOptionVegCatering(boolean optionVegCatering) {
    this.optionVegCatering = optionVegCatering;
  }

  public boolean isOptionTelephone() {
    return optionTelephone;
  }

  public void setOptionTelephone(boolean optionTelephone) {
    this.optionTelephone = optionTelephone;
  }

  public boolean isOptionNonSmoking() {
    return optionNonSmoking;
  }

  public void setOptionNonSmoking(boolean optionNonSmoking) {
    this.optionNonSmoking = optionNonSmoking;
  }

  public boolean isOptionTeaAndCoffee() {
    return optionTeaAndCoffee;
  }

  public void setOptionTeaAndCoffee(boolean optionTeaAndCoffee) {
    this.optionTeaAndCoffee = optionTeaAndCoffee;
  }

  public boolean isOptionShaverSocket() {
    return optionShaverSocket;
  }

  public void setOptionShaverSocket(boolean optionShaverSocket) {
    this.optionShaverSocket = optionShaverSocket;
  }

  public boolean isOptionFullyEnSuite() {
    return optionFullyEnSuite;
  }

  public void setOptionFullyEnSuite(boolean optionFullyEnSuite) {
    this.optionFullyEnSuite = optionFullyEnSuite;
  }

  public boolean isOptionRoomInternetConnection() {
    return optionRoomInternetConnection;
  }

  public void setOptionRoomInternetConnection(boolean optionRoomInternetConnection) {
    this.optionRoomInternetConnection = optionRoomInternetConnection;
  }

  /**
   * Null when the payload had no "date_start_date" and it was never set.
   */
  public Date getStartDate() {
    return startDate;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  /**
   * Gets the detail key
   *
   * @return string detail key
   */
  public String getKey() {
    return realmGet$key();
  }

  /**
   * Sets the detail Key.
   */
  public void setKey(String key) {
    realmSet$key(key);
  }

  /**
   * Gets the remote detail id
   *
   * @return the detail id.
   */
  public long getRemoteId() {
    return realmGet$remoteId();
  }

  /**
   * Sets the detail id
   */
  public void setRemoteId(long remoteId) {
    realmSet$remoteId(remoteId);
  }

  /**
   * Gets the latitude
   *
   * @return latitude
   */
  public double getLatitude() {
    return realmGet$latitude();
  }

  /**
   * Sets the latitude
   */
  public void setLatitude(double latitude) {
    realmSet$latitude(latitude);
  }

  /**
   * Gets the longitude
   *
   * @return longitude
   */
  public double getLongitude() {
    return realmGet$longitude();
  }

  /**
   * Sets the longitude
   */
  public void setLongitude(double longitude) {
    realmSet$longitude(longitude);
  }

  /**
   * Gets the business name
   *
   * @return business name
   */
  public String getBusinessName() {
    return realmGet$businessName();
  }

  /**
   * Sets the business name
   */
  public void setBusinessName(String businessName) {
    realmSet$businessName(businessName);
  }

  /**
   * Gets the address 1
   *
   * @return address 1
   */
  public String getAddress1() {
    return realmGet$address1();
  }

  /**
   * Sets the address 1
   */
  public void setAddress1(String address1) {
    realmSet$address1(address1);
  }

  /**
   * Gets the address 2
   *
   * @return address 2
   */
  public String getAddress2() {
    return realmGet$address2();
  }

  /**
   * Sets the address 2
   */
  public void setAddress2(String address2) {
    realmSet$address2(address2);
  }

  /**
   * Gets the address 3
   *
   * @return address 3
   */
  public String getAddress3() {
    return realmGet$address3();
  }

  /**
   * Sets the address 3
   */
  public void setAddress3(String address3) {
    realmSet$address3(address3);
  }

  /**
   * Gets the address 4
   *
   * @return address 4
   */
  public String getAddress4() {
    return realmGet$address4();
  }

  /**
   * Sets the address 4
   */
  public void setAddress4(String address4) {
    realmSet$address4(address4);
  }

  /**
   * Gets the postcode
   *
   * @return postcode
   */
  public String getPostcode() {
    return realmGet$postcode();
  }

  /**
   * Sets the postcode
   */
  public void setPostcode(String postcode) {
    realmSet$postcode(postcode);
  }

  /**
   * Gets the Slug
   *
   * @return slug
   */
  public String getSlug() {
    return realmGet$slug();
  }

  /**
   * Sets the Slug
   */
  public void setSlug(String slug) {
    realmSet$slug(slug);
  }

  /**
   * Gets the main feature
   *
   * @return main feature
   */
  public String getTextFeatureMain() {
    return realmGet$textFeatureMain();
  }

  /**
   * Sets the main feature
   */
  public void setTextFeatureMain(String textFeatureMain) {
    realmSet$textFeatureMain(textFeatureMain);
  }

  /**
   * Gets the short description
   *
   * @return short description
   */
  public String getShortDescription() {
    return realmGet$shortDescription();
  }

  /**
   * Sets the short description
   */
  public void setShortDescription(String shortDescription) {
    realmSet$shortDescription(shortDescription);
  }

  /**
   * Gets the phone 1
   *
   * @return phone 1
   */
  public String getTextPhone1() {
    return realmGet$textPhone1();
  }

  /**
   * Sets the phone 1
   */
  public void setTextPhone1(String textPhone1) {
    realmSet$textPhone1(textPhone1);
  }

  /**
   * Gets the Entity
   *
   * @return Entity
   */
  public RealmEntity getEntity() {
    // Null when the payload had no "entity" object and none was set.
    return realmGet$entity();
  }

  /**
   * Sets the Entity
   */
  public void setEntity(RealmEntity entity) {
    realmSet$entity(entity);
  }

  /**
   * Gets the distance
   *
   * @return distance
   */
  public double getDistance() {
    return realmGet$distance();
  }

  /**
   * Sets the distance
   */
  public void setDistance(double distance) {
    realmSet$distance(distance);
  }

  /**
   * Gets the tier
   *
   * @return tier
   */
  public int getTier() {
    return realmGet$tier();
  }

  /**
   * Sets the tier
   */
  public void setTier(int tier) {
    realmSet$tier(tier);
  }

  /**
   * Gets the option quality rating
   *
   * @return option quality rating
   */
  public String getOptionQualityRating() {
    // Returns the raw string, so callers comparing it must match the payload's exact text, case
    // included.
    return realmGet$optionQualityRating();
  }

  /**
   * Sets the option quality rating
   */
  public void setOptionQualityRating(String optionQualityRating) {
    realmSet$optionQualityRating(optionQualityRating);
  }

  /**
   * Gets the advisor review enabled flag
   *
   * @return tripAdvisorReviewEnabled boolean flag
   */
  public boolean isTripAdvisorReviewEnabled() {
    // Also false when the payload lacked "tripadvisor_review_enabled".
    return realmGet$tripAdvisorReviewEnabled();
  }

  /**
   * Sets the advisor review enabled flag
   */
  public void setTripAdvisorReviewEnabled(boolean tripAdvisorReviewEnabled) {
    realmSet$tripAdvisorReviewEnabled(tripAdvisorReviewEnabled);
  }

  /**
   * Gets the region
   *
   * @return RealmRegion
   */
  public RealmRegion getRegion() {
    // Null when no "region" object was sent and none was set.
    return realmGet$region();
  }

  /**
   * Sets the region
   */
  public void setRegion(RealmRegion region) {
    realmSet$region(region);
  }

  /**
   * Gets the yelp rating
   */
  public double getYelpRating() {
    return yelpRating;
  }

  /**
   * Sets the yelp rating
   */
  public void setYelpRating(double yelpRating) {
    this.yelpRating = yelpRating;
  }

  /**
   * get the yelp Id
   *
   * @return string, yelp id
   */
  public String getYelpId() {
    return yelpId;
  }

  /**
   * Sets the yelpId
   */
  public void setYelpId(String yelpId) {
    this.yelpId = yelpId;
  }

  /**
   * gets the AaRating
   *
   * @return double
   */
  public double getAaRating() {
    return aaRating;
  }

  /**
   * Sets the aa rating
   */
  public void setAaRating(double aaRating) {
    this.aaRating = aaRating;
  }

  /**
   * Gets the reviews
   *
   * @return string, review
   */
  public String getReviews() {
    return reviews;
  }

  /**
   * Sets the review
   */
  public void setReviews(String reviews) {
    this.reviews = reviews;
  }

  /**
   * gets the booking url
   *
   * @return string, booking url
   */
  public String getBookingUrl() {
    return bookingUrl;
  }

  /**
   * Sets the booking url
   */
  public void setBookingUrl(String bookingUrl) {
    this.bookingUrl = bookingUrl;
  }

  /**
   * gets the text web
   *
   * @return string, text web.
   */
  public String getTextWeb() {
    return textWeb;
  }

  /**
   * Sets the text web
   */
  public void setTextWeb(String textWeb) {
    this.textWeb = textWeb;
  }

  /**
   * Goes through realmGet$shareUrl, while bookingUrl and textWeb just above read their fields
   * directly.
   */
  public String getShareUrl() {
    return realmGet$shareUrl();
  }

  public void setShareUrl(String shareUrl) {
    realmSet$shareUrl(shareUrl);
  }

  /**
   * gets the textEmail
   *
   * @return string, text email
   */
  public String getTextEmail() {
    return realmGet$textEmail();
  }

  /**
   * sets the text email
   */
  public void setTextEmail(String textEmail) {
    realmSet$textEmail(textEmail);
  }

  /**
   * Null on a new object until setImages is called, so callers iterating the result need a null
   * check.
   */
  public RealmList<RealmImage> getImages() {
    return realmGet$images();
  }

  /**
   * Stores the given reference as-is. No copy is made, and null is accepted.
   */
  public void setImages(RealmList<RealmImage> newImages) {
    realmSet$images(newImages);
  }

  /**
   * Same contract as getImages: null until set, with elements unchecked.
   */
  public RealmList<RealmCategory> getCategories() {
    return realmGet$categories();
  }

  public void setCategories(RealmList<RealmCategory> newCategories) {
    realmSet$categories(newCategories);
  }

  /**
   * Like getImages, this is null until setSpecialOffers is called.
   */
  public RealmList<RealmSpecialOffer> getSpecialOffers() {
    return realmGet$specialOffers();
  }

  public void setSpecialOffers(RealmList<RealmSpecialOffer> specialOffers) {
    realmSet$specialOffers(specialOffers);
  }
}
