/*
 * Turns one attraction JSON object into a Detail. deserialize reads the id and entity,
 * createDetail builds the Detail and its key, and populateDetail copies location, description
 * text, ratings, contact fields, amenity flags, dates, categories, special offers and images onto
 * it. Nested regions, categories, special offers and images go back through the Gson context, so
 * the deserializers registered for those types run inside this one. createDetail and
 * populateDetail are public and static, so other deserializers can build a Detail from an embedded
 * object in the same two steps: create first, then populate.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanvevel.android.welcometoscotland.enums.Tier;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Image;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;
import com.lanvevel.android.welcometoscotland.format.KeyGenerator;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Deserializes Details.
 */
public final class DetailDeserializer extends BaseDeserializer<Detail> {

    /**
     * Generic list types are captured once through TypeToken subclasses, so the context can turn
     * whole JSON arrays of categories or special offers into typed lists.
     */
    private static final Type categoryListType = new TypeToken<List<Category>>() {
    }.getType();
    private static final Type specialOfferListType = new TypeToken<List<SpecialOffer>>() {
    }.getType();

    @Override
    public Detail deserialize(final JsonElement json, final Type typeOfT,
                              final JsonDeserializationContext context) {
        final JsonObject jsonObject = json.getAsJsonObject();

        // A missing id becomes 0 instead of failing, and the key built in createDetail then uses
        // that 0.
        final long id = (jsonObject.has("id")) ? jsonObject.get("id").getAsLong() : 0;
        final Entity entity = getEntity(jsonObject);

        // The Detail must exist before it is populated, because populateDetail writes into it and
        // also hands it to each special offer as the owner.
        final Detail detail = createDetail(id, entity);
        populateDetail(detail, jsonObject, context);
        return detail;
    }

    /**
     * Builds a bare Detail. The entity and the KeyGenerator key are set only when an entity is
     * given, so a null entity leaves a Detail that carries its id and no key.
     */
    public static Detail createDetail(final long id, final Entity entity) {
        final Detail detail = new Detail(id);
        if (entity != null) {
            detail.setEntity(entity);
            detail.setKey(KeyGenerator.generateKey(entity, id));
        }
        return detail;
    }

    public static Detail populateDetail(final Detail detail, final JsonObject jsonObject,
                                        final JsonDeserializationContext context) {
        // Location
        final double lat = getDouble(jsonObject, "lat");
        // A coordinate of -1 counts as absent. Each axis that is present sets the location-updated
        // flag, so a payload with only lat still sets it.
        if (lat != -1) {
            detail.setLatitude(lat);
            detail.setLocationUpdated(true);
        }

        final double lng = getDouble(jsonObject, "lng");
        if (lng != -1) {
            detail.setLongitude(lng);
            detail.setLocationUpdated(true);
        }

        // "Base Details"
        detail.setBusinessName(getString(jsonObject, "business_name"));
        // Read here but stored further down, where an empty or missing rating is replaced by "0".
        final String optionQualityRating = getString(jsonObject, "option_quality_rating");
        detail.setDistance(getDouble(jsonObject, "distance"));
        detail.setSlug(getString(jsonObject, "slug"));

        // "Details"

        // "teir" is a typo from the api, so both spellings are accepted
        final int tierValue = getInt(jsonObject, (jsonObject.has("tier")) ? "tier" : "teir");
        // Only way to tell which tier is to reverse lookup by an int
        for (Tier tier : Tier.values()) {
            // The loop does not stop at a match, so if two tiers shared a value the later one
            // would win. With no match the tier is left unchanged.
            if (tier.getValue() == tierValue) {
                detail.setTier(tier);
            }
        }

        // The region object is handed to the context, which runs the registered Region
        // deserializer on it.
        final Region region = context.deserialize(getElement(jsonObject, "region"), Region.class);
        detail.setRegion(region);

        // The short description and the main feature text come from the nested translation object,
        // not from the top level.
        final JsonObject translation = getObject(jsonObject, "translation");
        detail.setShortDescription(getString(translation, "short_description"));
        detail.setTextFeatureMain(getString(translation, "text_feature_main"));

        // For example, "" or a missing value becomes "0", while "4" is kept as "4".
        detail.setOptionQualityRating(TextUtils.isEmpty(optionQualityRating) ? "0" :
                        optionQualityRating);
        detail.setYelpRating(getDouble(jsonObject, "yelp_rating"));
        detail.setYelpId(getString(jsonObject, "yelp_id"));
        detail.setAaRating(getDouble(jsonObject, "option_aa_hotel_stars"));

        detail.setTripAdvisorReviewEnabled(
                getBoolean(jsonObject, "tripadvisor_review_enabled"));
        detail.setReviews(getString(jsonObject, "reviews"));

        // "Contact Details"
        detail.setAddress1(getString(jsonObject, "address1"));
        detail.setAddress2(getString(jsonObject, "address2"));
        detail.setAddress3(getString(jsonObject, "address3"));
        detail.setAddress4(getString(jsonObject, "address4"));
        detail.setPostcode(getString(jsonObject, "postcode"));
        detail.setBookingUrl(getString(jsonObject, "booking_url"));
        detail.setTextPhone1(getString(jsonObject, "text_phone1"));
        detail.setTextWeb(getString(jsonObject, "text_web"));

        detail.setShareUrl(getString(jsonObject, "share_url"));
        detail.setTextEmail(getString(jsonObject, "text_email"));

        // Amenities
        detail.setOptionBar(getBoolean(jsonObject, "option_bar"));
        detail.setOptionBath(getBoolean(jsonObject, "option_bath"));
        detail.setOptionBbq(getBoolean(jsonObject, "option_bbq"));
        detail.setOptionBreakfastServedExtra(
                getBoolean(jsonObject, "option_breakfast_served_extra"));
        detail.setOptionChildrenWelcome(
                getBoolean(jsonObject, "option_children_welcome"));
        detail.setOptionCots(getBoolean(jsonObject, "option_cots"));
        // The flag is true whenever the field holds any non-empty text. For example, "Partial"
        // gives true and an empty string gives false.
        detail.setOptionDisabledAccess(
                !TextUtils.isEmpty(getString(jsonObject, "option_disabled_access")));
        detail.setOptionDrying(getBoolean(jsonObject, "option_drying"));
        detail.setOptionFreeParking(getBoolean(jsonObject, "option_free_parking"));
        detail.setOptionFullyEnSuite(getBoolean(jsonObject, "option_fully_ensuite"));
        detail.setOptionHairdryers(getBoolean(jsonObject, "option_hairdryers"));
        detail.setOptionInternetConnection(
                getBoolean(jsonObject, "option_internet_connection"));
        detail.setOptionIroning(getBoolean(jsonObject, "option_ironing"));
        detail.setOptionLaundry(getBoolean(jsonObject, "option_laundry"));
        detail.setOptionLicensedRestaurant(
                getBoolean(jsonObject, "option_licensed_restaurant"));
        detail.setOptionLounge(getBoolean(jsonObject, "option_lounge"));
        detail.setOptionMicrowave(getBoolean(jsonObject, "option_microwave"));
        detail.setOptionNonSmoking(getBoolean(jsonObject, "option_room_non_smoking"));
        detail.setOptionPayParking(getBoolean(jsonObject, "option_pay_parking"));
        detail.setOptionPayphone(getBoolean(jsonObject, "option_payphone"));
        detail.setOptionPetsWelcome(getBoolean(jsonObject, "option_pets_welcome"));
        detail.setOptionRealFires(getBoolean(jsonObject, "option_real_fires"));
        detail.setOptionRoomInternetConnection(
                getBoolean(jsonObject, "option_room_internet_connection"));
        detail.setOptionShaverSocket(getBoolean(jsonObject, "option_shaver_socket"));
        detail.setOptionShowers(getBoolean(jsonObject, "option_showers"));
        detail.setOptionTeaAndCoffee(getBoolean(jsonObject, "option_tea_and_coffee"));
        detail.setOptionTelephone(getBoolean(jsonObject, "option_telephone"));
        detail.setOptionTv(getBoolean(jsonObject, "option_tv"));
        detail.setOptionVegCatering(getBoolean(jsonObject, "option_veg_catering"));

        // Dates
        detail.setStartDate(parseDate(getString(jsonObject, "date_start_date")));
        // If the text fails to parse, parseDate returns null and that null is stored as the date.
        detail.setEndDate(parseDate(getString(jsonObject, "date_end_date")));

        // Categories
        if (jsonObject.has("category") && !TextUtils.isEmpty(
                jsonObject.get("category").toString().trim().replace("\"", ""))) {
            final Category category;
            category = context.deserialize(getElement(jsonObject, "category"),
                    Category.class);
            if (category != null) {
                // The value is wrapped in an ArrayList because Collections.singletonList is
                // immutable, so the stored list stays changeable.
                detail.setCategories(new ArrayList<>(Collections.singletonList(category)));
            }
        } else if (jsonObject.has("categories")) {
            final List<Category> categories;
            categories = context.deserialize(getElement(jsonObject, "categories"),
                    categoryListType);
            detail.setCategories(categories);
        }

        // Special Offers
        final List<SpecialOffer> specialOffers = context
                .deserialize(getElement(jsonObject, "specialoffers"), specialOfferListType);
        // Each offer is pointed back at this Detail. This runs after the offers are deserialized,
        // so it replaces any owner that SpecialOfferDeserializer built from the offer's own
        // owning_entity.
        if (specialOffers != null) {
            for (SpecialOffer specialOffer : specialOffers) {
                specialOffer.setOwner(detail);
            }
            detail.setSpecialOffers(specialOffers);
        }

        populateImages(detail, jsonObject, context);
        return detail;
    }

    /**
     * Collects images from up to three sources into one list: the items of image_collection, then
     * the entries of gallery, then the listing image, which is added last but inserted at index 0
     * so it comes first. For example, two collection items, one gallery entry and a listing image
     * give [listing, item1, item2, gallery1].
     */
    private static void populateImages(final Detail detail, final JsonObject jsonObject,
                                       final JsonDeserializationContext context) {
        final List<Image> images = new ArrayList<>();

        // Gallery Images
        if (jsonObject.has("image_collection")) {
            final JsonObject collection = getObject(jsonObject, "image_collection");
            final JsonArray items = getArray(collection, "items");
            for (JsonElement item : items) {
                // In image_collection the image sits one level down under "image", whereas gallery
                // entries are image objects themselves.
                final JsonElement jsonImage = item.getAsJsonObject().get("image");
                final Image image = context.deserialize(jsonImage, Image.class);
                images.add(image);
            }
        }
        if (jsonObject.has("gallery")) {
            final JsonArray gallery = getArray(jsonObject, "gallery");
            for (JsonElement element : gallery) {
                final Image image = context.deserialize(element.getAsJsonObject(), Image.class);
                images.add(image);
            }
        }

        // Listing Image
        if (jsonObject.has("listing_image")) {
            images.add(0, context
                    .deserialize(getElement(jsonObject, "listing_image"), Image.class));
        }

        // The list is set even when no image field is present, in which case the Detail is given
        // an empty list.
        detail.setImages(images);
    }

    /**
     * The zone offset in the text decides the resulting instant. Expects text such as
     * "yyyy-MM-ddTHH:mm:ss" followed by a numeric zone offset like +0100. Locale.ENGLISH keeps
     * parsing the same whatever the device locale is. A SimpleDateFormat is not thread-safe, so
     * each call makes its own.
     */
    private static Date parseDate(final String date) {
        try {
            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
            return dateFormat.parse(date.trim());
        } catch (ParseException e) {
            // A ParseException yields null instead of failing the whole Detail.
            return null;
        }
    }

}
