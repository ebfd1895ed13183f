/*
 * Exercises each request of WelcomeToScotlandServer against a stub API server started fresh for
 * every test, plus the offline path and CachedRetriever on top of it. setUp points the client at
 * the stub through a system property and stores Inverness as the user's location, so distance
 * sorting has an origin. Only then does it build the client with ServerFactory; tearDown clears
 * the property and stops the stub. Asynchronous calls report into Result, whose get drives the
 * main looper until an answer or error arrives. searchLocations and getMapTile return their
 * results directly instead.
 */
package com.lanvevel.android.welcometoscotland.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.cache.CacheKey;
import com.lanvevel.android.welcometoscotland.adapters.cache.CacheableRetrievalMethod;
import com.lanvevel.android.welcometoscotland.adapters.cache.CachedRetriever;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.RegionCollection;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Town;
import com.lanvevel.android.welcometoscotland.models.responses.SpecialOfferInstanceResponse;
import com.lanvevel.android.welcometoscotland.server.callbacks.CategoriesCallback;
import com.lanvevel.android.welcometoscotland.server.callbacks.EntitiesCallback;
import com.lanvevel.android.welcometoscotland.server.callbacks.ListCallback;
import com.lanvevel.android.welcometoscotland.server.callbacks.SpecialOffersCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stub.api.ApiStubServer;

/** Each kind of request of the server client, against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeToScotlandServerTest {

    private ApiStubServer stub;
    private Context context;
    private WelcomeToScotlandServer server;

    @Before
    public void setUp() throws Exception {
        stub = ApiStubServer.start();
        // Set before the client is built below.
        System.setProperty(ApiStubServer.ENDPOINT_PROPERTY, stub.getUrl());
        context = RuntimeEnvironment.getApplication();
        LocationProvider settings = new LocationProvider(context);
        // Inverness is the origin for Sort.DISTANCE, which is why its museum comes first in the
        // first test.
        settings.sharedPreferences.edit().putString(settings.getPrefKey(R.string.wts_prefs_location_key),
                new SimpleLocation("Inverness", 57.4778, -4.2247).toString()).commit();
        server = ServerFactory.createServer(context);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiStubServer.ENDPOINT_PROPERTY);
        stub.stop();
    }

    @Test
    public void itemsOfAnEntityComeBackFilteredNearestFirstAndPaged() {
        Entity attractions = EntityFactory.createEntity(EntityType.ATTRACTION);
        Result<List<Attraction>> first = new Result<>();
        // Offset 0 with no filters; the list callback passes the parsed page on to first.
        server.getItems(attractions, new HashMap<String, String>(), 0, Sort.DISTANCE, new ListCallback(first));
        List<Attraction> page = first.get();
        assertEquals(10, page.size());
        assertEquals("Inverness Museum and Art Gallery", page.get(0).getTitle());
        for (int i = 1; i < page.size(); i++) {
            assertTrue(page.get(i - 1).getDistance() <= page.get(i).getDistance());
        }
        Result<List<Attraction>> second = new Result<>();
        server.getItems(attractions, new HashMap<String, String>(), 10, Sort.DISTANCE, new ListCallback(second));
        // Offset 10 yields the remaining 2 of 12 items. Its first item is no nearer than the last
        // item of page one, so the ordering runs across pages.
        assertEquals(2, second.get().size());
        assertTrue(second.get().get(0).getDistance() >= page.get(9).getDistance());

        Map<String, String> castles = new HashMap<>();
        // category_id 3 narrows the results to one category, and Sort.NAME then orders the titles
        // alphabetically.
        castles.put("category_id", "3");
        Result<List<Attraction>> byName = new Result<>();
        server.getItems(attractions, castles, 0, Sort.NAME, new ListCallback(byName));
        List<String> names = new ArrayList<>();
        for (Attraction attraction : byName.get()) {
            names.add(attraction.getTitle());
        }
        assertEquals("[Dunnottar Castle, Edinburgh Castle, Stirling Castle, Urquhart Castle]", names.toString());
    }

    @Test
    public void categoriesInTheUsersLanguageAndOneDetail() {
        LocationProvider settings = new LocationProvider(context);
        // Stored after the client was built in setUp, yet the titles come back in French, so the
        // language is picked up per request.
        settings.sharedPreferences.edit().putString(settings.getPrefKey(R.string.wts_prefs_lang_key), "fr").commit();
        Entity attractions = EntityFactory.createEntity(EntityType.ATTRACTION);
        Result<List<AttractionGroup>> categories = new Result<>();
        server.getCategories(attractions, new CategoriesCallback(categories));
        assertEquals(5, categories.get().size());
        assertEquals("Sites historiques", categories.get().get(1).getName());

        Result<Detail> detail = new Result<>();
        // The detail is looked up by its slug, and Result serves directly as the callback.
        server.getDetail(attractions, "edinburgh-castle", detail);
        Detail castle = detail.get();
        assertEquals("Edinburgh Castle", castle.getBusinessName());
        assertEquals(55.9486, castle.getLatitude(), 1e-6);
        // Region and category titles follow the French setting too, while the business name stays
        // as it is.
        assertEquals("Édimbourg et les Lothians", castle.getRegion().getTitle());
        assertEquals(3, castle.getImages().size());
        assertEquals("Sites historiques", castle.getCategories().get(0).getTitle());
        assertEquals("CASTLE10", castle.getSpecialOffers().get(0).getOfferCode());
    }

    @Test
    public void specialOfferEntitiesOffersAndAnInstance() {
        Result<List<AttractionGroup>> entities = new Result<>();
        server.getSpecialOfferEntities(new EntitiesCallback(entities));
        assertEquals(2, entities.get().size());
        assertEquals("accommodation", entities.get().get(0).getSlug());

        Result<List<Attraction>> offers = new Result<>();
        // Offers come back as Attraction items that are SpecialOffer instances, hence the cast
        // below.
        server.getSpecialOffers(EntityFactory.createEntity(EntityType.ATTRACTION), 0, new SpecialOffersCallback(offers));
        List<Attraction> list = offers.get();
        assertEquals(3, list.size());
        assertEquals("Urquhart Castle", list.get(0).getTitle());
        assertEquals("Child goes free", ((SpecialOffer) list.get(0)).getOfferTitle());

        Result<SpecialOfferInstanceResponse> instance = new Result<>();
        // 9001 is sent as the instance id, and the reply wraps the instance with its code.
        server.getSpecialOfferInstance(9001L, instance);
        assertEquals("CASTLE10-0001", instance.get().getInstance().getInstanceCode());
    }

    @Test
    public void townsRegionsAndAMapTile() throws Exception {
        // Synchronous: returns the town list directly rather than through a callback.
        List<Town> towns = server.searchLocations("inver", 0).getTowns();
        assertEquals(1, towns.size());
        assertEquals(57.4778, towns.get(0).getLat(), 1e-6);

        Result<RegionCollection> regions = new Result<>();
        server.getRegions(regions);
        assertEquals(7, regions.get().getRegions().size());

        Response tile = server.getMapTile("5", "3", "4");
        assertEquals(200, tile.getStatus());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = tile.getBody().in()) {
            // Copies the body one byte at a time until read returns -1.
            for (int b = in.read(); b != -1; b = in.read()) {
                bytes.write(b);
            }
        }
        String png = bytes.toString("ISO-8859-1");
        assertTrue(png.startsWith("\u0089PNG") && png.contains("tile 3-4-5"));
    }

    @Test
    public void withoutConnectivityTheRequestFailsThroughItsCallback() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the client.
        shadowOf(manager).setActiveNetworkInfo(null);
        Result<List<Attraction>> items = new Result<>();
        server.getItems(EntityFactory.createEntity(EntityType.ATTRACTION), new HashMap<String, String>(), 0, Sort.NONE,
                new ListCallback(items));
        // Read straight from the field without get, so the failure is expected before getItems
        // returns.
        assertEquals(RetrofitError.Kind.NETWORK, items.error.getKind());
        try {
            // The synchronous call throws the same NETWORK error instead.
            server.searchLocations("Edinburgh", 0);
            fail();
        } catch (RetrofitError e) {
            assertEquals(RetrofitError.Kind.NETWORK, e.getKind());
        }
    }

    @Test
    public void theCachedRetrieverReplaysAnAnswerAndFallsBackWhenOffline() {
        final Entity attractions = EntityFactory.createEntity(EntityType.ATTRACTION);
        final List<Attraction> local = new ArrayList<>();
        // Two methods are added in order: the network, which is cached, and then a local list,
        // which is not.
        CachedRetriever<Page, List<Attraction>> retriever = new CachedRetriever<>();
        retriever.addRetrievalMethod(new CacheableRetrievalMethod<Page, List<Attraction>>() {
            @Override
            public void retrieve(Page page, Callback<List<Attraction>> callback) {
                // Page.offset selects the page, 10 for SECOND.
                server.getItems(attractions, new HashMap<String, String>(), page.offset, Sort.DISTANCE, new ListCallback(callback));
            }

            @Override
            public boolean isCacheable() {
                return true;
            }
        });
        retriever.addRetrievalMethod(new CacheableRetrievalMethod<Page, List<Attraction>>() {
            @Override
            public void retrieve(Page page, Callback<List<Attraction>> callback) {
                // Answers at once with the shared, empty local list.
                callback.success(local, null);
            }

            @Override
            public boolean isCacheable() {
                return false;
            }
        });
        Result<List<Attraction>> second = new Result<>();
        retriever.retrieve(Page.SECOND, second);
        // Online, SECOND fetches the last 2 items from the stub and, being cacheable, is kept
        // under that key.
        assertEquals(2, second.get().size());

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        Result<List<Attraction>> cached = new Result<>();
        retriever.retrieve(Page.SECOND, cached);
        // Offline, the same key gets back the very same list object, so it came from the cache and
        // not from a new fetch.
        assertSame(second.value, cached.value);
        Result<List<Attraction>> first = new Result<>();
        retriever.retrieve(Page.FIRST, first);
        // FIRST was never fetched, so with the network gone the answer comes from the local
        // method.
        assertSame(local, first.value);
    }

    /**
     * Cache keys for the retriever, each carrying the item offset of its page.
     */
    private enum Page implements CacheKey {
        FIRST(0), SECOND(10);

        final int offset;

        Page(int offset) {
            this.offset = offset;
        }
    }

    /** Takes what a callback is given, running the main looper until it comes. */
    private static final class Result<T> implements Callback<T> {
        T value;
        RetrofitError error;

        @Override
        public void success(T t, Response response) {
            value = t;
        }

        @Override
        public void failure(RetrofitError e) {
            error = e;
        }

        /**
         * Spins for up to 10 s, idling the main looper on each pass so posted callbacks run, and
         * stops as soon as value or error is set. An error becomes an AssertionError wrapping it.
         * A timeout leaves value null, so assertNotNull fails.
         */
        T get() {
            long end = System.currentTimeMillis() + 10000;
            while (value == null && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            if (error != null) {
                throw new AssertionError(error);
            }
            assertNotNull(value);
            return value;
        }
    }
}
