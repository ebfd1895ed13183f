/*
 * Wraps the attractions API, adding the user's last known location and language to requests and
 * checking connectivity before every call except map tiles. The constructor builds the Retrofit
 * client from the supplied converter and HTTP client, so the caller decides how responses are
 * parsed. When no network is available, asynchronous methods report a network RetrofitError
 * through their callback without contacting the server, and the blocking town search throws one
 * instead. Location and language are read from the LocationProvider on each request.
 */
package com.lanvevel.android.welcometoscotland.server;

import android.util.Log;

import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.RegionCollection;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.responses.SpecialOfferInstanceResponse;
import com.lanvevel.android.welcometoscotland.models.responses.TownResponse;
import com.lanvevel.android.welcometoscotland.models.sync.ActivityLog;
import com.lanvevel.android.welcometoscotland.server.callbacks.CategoriesCallback;
import com.lanvevel.android.welcometoscotland.server.callbacks.EntitiesCallback;
import com.lanvevel.android.welcometoscotland.server.callbacks.SpecialOffersCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Response;
import retrofit.converter.Converter;

public class WelcomeToScotlandServer {
    public static final String TAG = WelcomeToScotlandServer.class.getSimpleName();
    public static final String GROUP_SPECIAL_OFFERS = "specialoffers";

    /**
     * Formats dates at day precision, so any moment within the same day produces the same from
     * string for activity logs.
     */
    private static final SimpleDateFormat SERVER_TIMESTAMP_FORMAT;

    private final WelcomeToScotlandApi api;
    private final LocationProvider preferencesHelper;
    private final ConnectivityChecker networkManager;

    static {
        SERVER_TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    public WelcomeToScotlandServer(Converter converter, Client client, LocationProvider preferencesHelper,
                                   ConnectivityChecker networkManager) {
        // The endpoint can be overridden with the api.endpoint system property; otherwise the
        // default host is used.
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(System.getProperty("api.endpoint", "http://api.welcometoscotland.com"))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setConverter(converter)
                .setClient(client)
                .build();
        api = adapter.create(WelcomeToScotlandApi.class);
        this.preferencesHelper = preferencesHelper;
        this.networkManager = networkManager;
    }

    public void getCategories(Entity entity, CategoriesCallback callback) {
        if (networkManager.isNetworkAvailable()) {
            SimpleLocation location = getLocation();
            api.getCategories(entity.getSlug(), location.getLatitude(), location.getLongitude(), getLanguage().toString(), callback);
        } else {
            // The URL is empty because the request never left the device; the callback receives a
            // network-kind error.
            callback.failure(RetrofitError.networkError("", new IOException("No connectivity for request.")));
        }
    }

    public void getItems(Entity entity, Map<String, String> params, int offset, Sort sort, Callback<List<Detail>> callback) {
        if (networkManager.isNetworkAvailable()) {
            SimpleLocation location = getLocation();

            // The caller's map is modified in place: the sort key is added to it, while Sort.NONE
            // leaves the map unchanged.
            if (sort != Sort.NONE) {
                params.put(WelcomeToScotlandApi.PARAM_SORT, sort.getParameter());
            }
            api.getItems(entity.getSlug(), params, location.getLatitude(), location.getLongitude(), getLanguage().toString(),
                    offset, callback);
        } else {
            callback.failure(RetrofitError.networkError("", new IOException("No connectivity for request.")));
        }
    }

    public void getDetail(Entity entity, String slug, Callback<Detail> callback) {
        if (networkManager.isNetworkAvailable()) {
            SimpleLocation location = getLocation();
            api.getDetail(entity.getSlug(), slug, location.getLatitude(), location.getLongitude(), getLanguage().toString(), callback);
        } else {
            callback.failure(RetrofitError.networkError("", new IOException("No connectivity for request.")));
        }
    }

    public void getSpecialOfferEntities(EntitiesCallback callback) {
        if (networkManager.isNetworkAvailable()) {
            // Only the special-offers group is requested, and no location is sent.
            api.getSpecialOfferEntities(GROUP_SPECIAL_OFFERS, getLanguage().toString(), callback);
        } else {
            callback.failure(RetrofitError.networkError("", new IOException("No connectivity for request.")));
        }
    }

    public void getSpecialOffers(Entity entity, int offset, SpecialOffersCallback callback) {
        if (networkManager.isNetworkAvailable()) {
            SimpleLocation location = getLocation();
            api.getSpecialOffers(entity.getSlug(), getLanguage().toString(), offset, location.getLatitude(), location.getLongitude(),
                    callback);
        } else {
            callback.failure(RetrofitError.networkError("", new IOException("No connectivity for request.")));
        }
    }

    public void getSpecialOfferInstance(Long specialOfferId, Callback<SpecialOfferInstanceResponse> callback) {
        if (networkManager.isNetworkAvailable()) {
            // Neither language nor location is sent for offer instances.
            api.getSpecialOfferInstance(specialOfferId, callback);
        } else {
            callback.failure(RetrofitError.networkError("", new IOException("No connectivity for request.")));
        }
    }

    /**
     * Blocks until the response arrives and throws RetrofitError instead of reporting through a
     * callback.
     */
    public TownResponse searchLocations(String query, int offset) {
        if (networkManager.isNetworkAvailable()) {
            return api.searchLocations(query, offset);
        } else {
            throw RetrofitError.networkError("", new IOException("No connectivity for request."));
        }
    }

    public void getRegions(Callback<RegionCollection> callback) {
        if (networkManager.isNetworkAvailable()) {
            api.getRegions(getLanguage().toString(), callback);
        } else {
            callback.failure(RetrofitError.networkError("", new IOException("No connectivity for request.")));
        }
    }

    /**
     * Callers must handle null, which is returned whenever the fetch is skipped, no network is
     * available or the request throws. Exceptions are logged as warnings rather than propagated.
     */
    public ActivityLog getActivityLog(Date from) {
        ActivityLog activityLog = null;
        // The build flavour is "live"; activity logs are only fetched on "staging".
        if ("live".equals("staging") && networkManager.isNetworkAvailable()) {
            try {
                // The from date is sent as a yyyy-MM-dd string.
                activityLog = api.getActivityLog(SERVER_TIMESTAMP_FORMAT.format(from));
            } catch (Exception e) {
                Log.w(TAG, e.getMessage(), e);
            }
        }
        return activityLog;
    }

    /**
     * Callers pass z, x, y, but the API takes x, y, z, so the arguments are reordered here. No
     * connectivity check is made, so failures surface as RetrofitError from the blocking call.
     */
    public Response getMapTile(String z, String x, String y) {
        return api.getMapTile(x, y, z);
    }

    /**
     * Read fresh on every call, so a location change applies to the next request.
     */
    private SimpleLocation getLocation() {
        return preferencesHelper.getLastKnownLocation();
    }

    private Lang getLanguage() {
        return preferencesHelper.getLanguage();
    }

}
