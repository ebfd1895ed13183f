/*
 * Asks the remote server for towns that match the query and turns each town into a SimpleLocation
 * result named after it. The request is synchronous, which fits SearchFilter calling search from
 * performFiltering on its worker thread. Because requiresNetwork is true, SearchFilter skips this
 * source when ConnectivityChecker reports no connection, and a failed request yields an empty
 * list, so later sources are still tried.
 */
package com.lanvevel.android.welcometoscotland.adapters.search.location;

import android.content.Context;
import android.text.TextUtils;

import com.lanvevel.android.common.lib.logging.ErrorLogger;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchSource;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Town;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;

import java.util.LinkedList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Searches for towns matching a user query on the WelcomeToScotland api
 */
public class TownSearchSource implements SearchSource<SimpleLocation> {

    private static final String TAG = TownSearchSource.class.getSimpleName();
    private final Context context;

    public TownSearchSource(Context context) {
        this.context = context;
    }


    @Override
    public final boolean stopsOnResults() {
        return true;
    }

    @Override
    public final List<SearchResult<SimpleLocation>> search(CharSequence input) {
        List<SearchResult<SimpleLocation>> results = new LinkedList<>();

        // A new server instance is created from the context on every call, even for empty input.
        WelcomeToScotlandServer server = ServerFactory.createServer(context);
        // Empty or null input sends no request and returns the empty list.
        if (!TextUtils.isEmpty(input)) {
            try {
                List<Town> towns = server.searchLocations(input.toString(), 0).getTowns();


                for (Town town : towns) {
                    SimpleLocation location = new SimpleLocation(town.getName(), town.getLat(), town.getLng());
                    // save is called on each town's location before it is added to the results.
                    location.save();
                    results.add(new SearchResult<>(location, location.getName()));
                }
            } catch (RetrofitError error) {
                // A RetrofitError is logged rather than rethrown, and whatever results were
                // collected before it are returned.
                ErrorLogger.logException(error, TAG, "Failed to retrieve towns response from wts api");
            }

        }

        return results;
    }

    @Override
    public final boolean requiresNetwork() {
        return true;
    }
}
