/*
 * Declares the Retrofit endpoints of the attractions server. Paths and parameter names are kept as
 * constants so the annotations and callers share one spelling. Methods taking a Callback run
 * asynchronously and report through it. Methods that return a value (town search, map tile,
 * activity log and region export) block the calling thread and throw RetrofitError on failure.
 */
package com.lanvevel.android.welcometoscotland.server;

import com.lanvevel.android.welcometoscotland.models.RegionCollection;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.responses.CategoriesResponse;
import com.lanvevel.android.welcometoscotland.models.responses.EntitiesResponse;
import com.lanvevel.android.welcometoscotland.models.responses.SpecialOfferInstanceResponse;
import com.lanvevel.android.welcometoscotland.models.responses.SpecialOffersResponse;
import com.lanvevel.android.welcometoscotland.models.responses.TownResponse;
import com.lanvevel.android.welcometoscotland.models.sync.ActivityLog;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface WelcomeToScotlandApi {

    String PATH_TOWN = "/town";
    String PATH_ENTITIES = "/entities";
    String PATH_SPECIAL_OFFER = "/special_offer/{slug}";
    String PATH_SPECIAL_OFFER_INSTANCE = "/special_offer/{id}/instance";
    String PATH_REGIONS = "/region";
    String PATH_MAP_TILE = "/tiles/{x}-{y}-{z}.png";
    /**
     * These three paths start with the {entity} segment, so the entity slug picks the resource.
     * For example, /{entity}/categories lists categories for that entity.
     */
    String PATH_CATEGORY_ITEMS = "/{entity}";
    String PATH_DETAIL = "/{entity}/{slug}";
    String PATH_CATEGORIES = "/{entity}/categories";
    String PARAM_QUERY = "query";
    String PARAM_OFFSET = "offset";
    String PARAM_GROUP = "group";
    String PARAM_SORT = "sort";
    String PATH_ACTIVITY_LOGS = "/activity_logs";
    String PATH_EXPORT_REGION = "/export/region/{id}/download";
    String PARAM_FROM = "from";
    String PARAM_LAT = "lat";
    String PARAM_LNG = "lng";
    String PARAM_LANG = "lang";
    /**
     * Names of the brace placeholders in the paths above. Each must match the brace text exactly
     * for Retrofit to substitute it.
     */
    String PATH_ELEMENT_ENTITY = "entity";
    String PATH_ELEMENT_X = "x";
    String PATH_ELEMENT_Y = "y";
    String PATH_ELEMENT_Z = "z";
    String PATH_ELEMENT_SLUG = "slug";
    String PATH_ELEMENT_ID = "id";

    /**
     * Synchronous, unlike most calls here; results are paged with offset.
     */
    @GET(PATH_TOWN)
    TownResponse searchLocations(@Query(PARAM_QUERY) String name, @Query(PARAM_OFFSET) int offset);

    @GET(PATH_CATEGORIES)
    void getCategories(@Path(PATH_ELEMENT_ENTITY) String entity,
                       @Query(PARAM_LAT) double lat, @Query(PARAM_LNG) double lng, @Query(PARAM_LANG) String lang,
                       Callback<CategoriesResponse> callback);

    /**
     * The QueryMap carries filter parameters, plus sort when the server wrapper adds it. lat, lng,
     * lang and offset are appended as separate query parameters.
     */
    @GET(PATH_CATEGORY_ITEMS)
    void getItems(@Path(PATH_ELEMENT_ENTITY) String entity, @QueryMap Map<String, String> params,
                  @Query(PARAM_LAT) double lat, @Query(PARAM_LNG) double lng, @Query(PARAM_LANG) String lang,
                  @Query(PARAM_OFFSET) int offset,
                  Callback<List<Detail>> callback);

    @GET(PATH_DETAIL)
    void getDetail(@Path(PATH_ELEMENT_ENTITY) String entity, @Path(PATH_ELEMENT_SLUG) String slug,
                   @Query(PARAM_LAT) double lat, @Query(PARAM_LNG) double lng, @Query(PARAM_LANG) String lang,
                   Callback<Detail> callback);

    @GET(PATH_ENTITIES)
    void getSpecialOfferEntities(@Query(PARAM_GROUP) String group,
                                 @Query(PARAM_LANG) String lang,
                                 Callback<EntitiesResponse> callback);

    @GET(PATH_SPECIAL_OFFER)
    void getSpecialOffers(@Path(PATH_ELEMENT_SLUG) String slug,
                          @Query(PARAM_LANG) String lang, @Query(PARAM_OFFSET) int offset,
                          @Query(PARAM_LAT) double lat, @Query(PARAM_LNG) double lng,
                          Callback<SpecialOffersResponse> callback);

    @GET(PATH_SPECIAL_OFFER_INSTANCE)
    void getSpecialOfferInstance(@Path(PATH_ELEMENT_ID) long specialOfferId, Callback<SpecialOfferInstanceResponse> resultCallback);


    @GET(PATH_REGIONS)
    void getRegions(@Query(PARAM_LANG) String lang, Callback<RegionCollection> callback);


    /**
     * Returns the raw response so the PNG body can be read directly; the placeholders fill in as
     * /tiles/x-y-z.png.
     */
    @GET(PATH_MAP_TILE)
    Response getMapTile(@Path(PATH_ELEMENT_X) String x, @Path(PATH_ELEMENT_Y) String y, @Path(PATH_ELEMENT_Z) String z);

    /**
     * Blocking call whose from parameter is an already formatted date string.
     */
    @GET(PATH_ACTIVITY_LOGS)
    ActivityLog getActivityLog(@Query(PARAM_FROM) String timestamp);

    /**
     * Returns the raw response of the region export download instead of a parsed model.
     */
    @GET(PATH_EXPORT_REGION)
    Response getRegionData(@Path(PATH_ELEMENT_ID) String regionId, @Query(PARAM_LANG) String lang);
}
