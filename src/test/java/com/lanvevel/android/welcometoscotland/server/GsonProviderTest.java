/*
 * Feeds hand-written JSON to the shared GsonProvider.GSON and checks the models it builds. These
 * cover a single detail and a list, both wrapped under their entity slug, plus special offers with
 * an owner, regions, towns and entities. The last test also applies a parsed activity log to the
 * default Realm and reads the result back through DetailLoad. That covers the order in which
 * changes apply and the distance worked out from a given location.
 */
package com.lanvevel.android.welcometoscotland.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.lanvevel.android.welcometoscotland.enums.Tier;
import com.lanvevel.android.welcometoscotland.models.RegionCollection;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Town;
import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;
import com.lanvevel.android.welcometoscotland.models.sync.ActivityLog;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GsonProviderTest {

    /**
     * Single-quoted JSON for one attraction, which Gson's lenient parsing accepts. It carries a
     * region, a translation, a category, an offer, a listing image with one representation and a
     * gallery image with a list of them.
     */
    private static final String CASTLE = "{'id': 101, 'entity': 'App\\\\Models\\\\Attraction', 'business_name': 'Edinburgh Castle',"
            + " 'lat': 55.9486, 'lng': -3.1999, 'tier': 128, 'option_quality_rating': '5',"
            + " 'region': {'id': 2, 'title': 'Edinburgh', 'slug': 'edinburgh'},"
            + " 'translation': {'short_description': 'Fortress on the rock'},"
            + " 'categories': [{'id': 3, 'entity': 'Attraction', 'title': 'Castles', 'slug': 'castles', 'sort_order': 1}],"
            + " 'specialoffers': [{'id': 9, 'title': 'Two for one', 'valid_from': '2026-01-01T00:00:00+0000'}],"
            + " 'listing_image': {'id': 7, 'base_url': 'castle/', 'representation': {'id': 8, 'filename': 'large.jpg'}},"
            + " 'gallery': [{'id': 10, 'base_url': 'hall/', 'representations': [{'id': 11, 'filename': 'hall.jpg'}]}]}";

    @Test
    public void detailWrappedInItsEntitySlugBecomesADetail() {
        // The outer key is the entity slug, and the detail's key joins that slug with its id: 101
        // gives attraction_101.
        Detail detail = GsonProvider.GSON.fromJson("{'attraction': " + CASTLE + "}", Detail.class);

        assertEquals("attraction_101", detail.getKey());
        assertEquals("Edinburgh Castle", detail.getBusinessName());
        assertEquals(Tier.PREMIUM, detail.getTier());
        assertEquals("Edinburgh", detail.getRegion().getTitle());
        assertEquals("Fortress on the rock", detail.getShortDescription());
        assertEquals("attraction_3", detail.getCategories().get(0).getKey());
        assertEquals("Two for one", detail.getSpecialOffers().get(0).getOfferTitle());
        // The listing image comes first in getImages, and the gallery image follows at index 1.
        assertEquals("large.jpg", detail.getImages().get(0).getRepresentations().get(0).getFilename());
        assertEquals("hall.jpg", detail.getImages().get(1).getRepresentations().get(0).getFilename());
    }

    @Test
    public void listsOffersRegionsTownsAndEntitiesBecomeModels() {
        List<Detail> details = GsonProvider.GSON.fromJson("{'attraction': [" + CASTLE + "]}", new TypeToken<List<Detail>>() {}.getType());
        assertEquals("Edinburgh Castle", details.get(0).getBusinessName());

        // This valid_from uses a space-separated form with no zone, unlike the ISO form in CASTLE;
        // it only has to parse to a non-null date.
        SpecialOffer offer = GsonProvider.GSON.fromJson("{'id': 9, 'title': 'Two for one', 'offer_code': 'TWO',"
                + " 'valid_from': '2026-01-01 09:00:00', 'owning_entity_table': 'attraction',"
                + " 'owning_entity': {'id': 101, 'business_name': 'Edinburgh Castle', 'distance': 1.5}}", SpecialOffer.class);
        assertEquals("TWO", offer.getOfferCode());
        assertEquals(1.5, offer.getDistance(), 0);
        // The owner key comes from owning_entity_table and the owner's id, attraction and 101.
        assertEquals("attraction_101", offer.getOwner().getKey());
        assertNotNull(offer.getValidFrom());

        RegionCollection regions = GsonProvider.GSON.fromJson("{'regions': [{'id': 2, 'title': 'Edinburgh', 'slug': 'edinburgh'}]}", RegionCollection.class);
        assertEquals("edinburgh", regions.getRegions().get(0).getSlug());
        Town town = GsonProvider.GSON.fromJson("{'name': 'Oban', 'lat': 56.4152, 'lng': -5.471}", Town.class);
        assertEquals(-5.471, town.getLng(), 0);
        assertEquals("attraction", GsonProvider.GSON.fromJson("{'slug': 'attraction'}", Entity.class).getSlug());
    }

    /** An activity log creates and deletes stored details when applied, in the order of their times. */
    @Test
    public void activityLogBecomesChangesThatApplyToTheStore() {
        Detail museum = new Detail(102);
        // Saved beforehand so the log's deletion of 102 has a row to remove.
        museum.setEntity(GsonProvider.GSON.fromJson("{'slug': 'attraction'}", Entity.class));
        museum.save();
        // Listing 101 is deleted at 11:55 and created at 12:00 on the same day, so applied in time
        // order the delete comes first and 101 ends up present. Listing 102 is deleted a day later
        // and must be gone.
        ActivityLog log = GsonProvider.GSON.fromJson("{'attraction': {"
                + "'created': [{'listingId': 101, 'entity': 'Attraction', 'type': 'created', 'createdAt': {'date': '2026-03-01 12:00:00.000000'},"
                + "  'changed': {'business_name': 'Edinburgh Castle', 'lat': 55.9486, 'lng': -3.1999}}],"
                + "'deleted': [{'listingId': 101, 'entity': 'Attraction', 'type': 'deleted', 'createdAt': {'date': '2026-03-01 11:55:00.999999'}},"
                + "  {'listingId': 102, 'entity': 'Attraction', 'type': 'deleted', 'createdAt': {'date': '2026-03-02 12:00:00.000000'}}]}}",
                ActivityLog.class);
        Location here = new Location("test");
        here.setLatitude(55.9533);
        here.setLongitude(-3.1883);

        log.applyChanges(here);

        Realm realm = Realm.getDefaultInstance();
        try {
            Detail castle = DetailLoad.one(realm, "attraction_101");
            assertEquals("Edinburgh Castle", castle.getBusinessName());
            // From the given point (55.9533, -3.1883) to the castle's (55.9486, -3.1999) is about
            // 0.89 km, within 0.1 of 0.9.
            assertEquals(0.9, castle.getDistance(), 0.1);
            assertFalse(DetailLoad.exists(realm, "attraction_102"));
        } finally {
            realm.close();
        }
    }
}
