// Stand-in for the accessor interface that Realm's annotation processor generates for RealmDetail:
// the store class implements these field accessors.
package io.realm;

public interface RealmDetailRealmProxyInterface {
    String realmGet$address1();
    String realmGet$address2();
    String realmGet$address3();
    String realmGet$address4();
    String realmGet$businessName();
    RealmList realmGet$categories();
    double realmGet$distance();
    com.lanvevel.android.welcometoscotland.models.db.store.RealmEntity realmGet$entity();
    RealmList realmGet$images();
    String realmGet$key();
    double realmGet$latitude();
    double realmGet$longitude();
    String realmGet$optionQualityRating();
    String realmGet$postcode();
    com.lanvevel.android.welcometoscotland.models.db.store.RealmRegion realmGet$region();
    long realmGet$remoteId();
    String realmGet$shareUrl();
    String realmGet$shortDescription();
    String realmGet$slug();
    RealmList realmGet$specialOffers();
    String realmGet$textEmail();
    String realmGet$textFeatureMain();
    String realmGet$textPhone1();
    int realmGet$tier();
    boolean realmGet$tripAdvisorReviewEnabled();
    void realmSet$address1(String address1);
    void realmSet$address2(String address2);
    void realmSet$address3(String address3);
    void realmSet$address4(String address4);
    void realmSet$businessName(String businessName);
    void realmSet$categories(RealmList categories);
    void realmSet$distance(double distance);
    void realmSet$entity(com.lanvevel.android.welcometoscotland.models.db.store.RealmEntity entity);
    void realmSet$images(RealmList images);
    void realmSet$key(String key);
    void realmSet$latitude(double latitude);
    void realmSet$longitude(double longitude);
    void realmSet$optionQualityRating(String optionQualityRating);
    void realmSet$postcode(String postcode);
    void realmSet$region(com.lanvevel.android.welcometoscotland.models.db.store.RealmRegion region);
    void realmSet$remoteId(long remoteId);
    void realmSet$shareUrl(String shareUrl);
    void realmSet$shortDescription(String shortDescription);
    void realmSet$slug(String slug);
    void realmSet$specialOffers(RealmList specialOffers);
    void realmSet$textEmail(String textEmail);
    void realmSet$textFeatureMain(String textFeatureMain);
    void realmSet$textPhone1(String textPhone1);
    void realmSet$tier(int tier);
    void realmSet$tripAdvisorReviewEnabled(boolean tripAdvisorReviewEnabled);
}
