/*
 * Saves attraction details, bookmarks, previous searches and map updates into the default Realm
 * through the models' own save calls. It then reads them back through the load helpers to check
 * lookup by key, filtering by category, ordering by distance and by date, and update on re-save.
 * Before each test, the attractions already in the database asset are deleted so every list holds
 * only what the test saved. The Realm opened there is closed afterwards.
 */
package com.lanvevel.android.welcometoscotland.models.db.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.enums.Tier;
import com.lanvevel.android.welcometoscotland.models.MapUpdate;
import com.lanvevel.android.welcometoscotland.models.PreviousSearch;
import com.lanvevel.android.welcometoscotland.models.attractions.Bookmark;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Image;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Representation;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailLoadTest {

    /**
     * Shared by all tests; both categories belong to it, so forEntity returns details of either.
     */
    private final Entity attractions = new Entity("Attractions", EntityType.ATTRACTION.getSlug());
    private final Category castles = new Category(attractions, 3, "Castles", "castles", 1);
    private final Category museums = new Category(attractions, 4, "Museums", "museums", 2);
    private Realm realm;

    @Before
    public void openRealm() {
        realm = Realm.getDefaultInstance();
        // forEntity lists every detail of the entity, so deleting each one empties the attractions
        // and leaves other entities alone.
        for (Detail seeded : DetailLoad.forEntity(realm, attractions)) {
            seeded.delete(); // the database asset's attractions
        }
    }

    @After
    public void closeRealm() {
        realm.close();
    }

    /**
     * Builds an unsaved basic-tier detail that belongs to exactly one category.
     */
    private static Detail detail(Entity entity, long id, String name, double distance, Category category) {
        Detail detail = new Detail(id);
        detail.setEntity(entity);
        detail.setBusinessName(name);
        detail.setDistance(distance);
        detail.setTier(Tier.BASIC);
        detail.setCategories(Collections.singletonList(category));
        return detail;
    }

    private static List<String> names(List<Detail> details) {
        List<String> names = new ArrayList<>();
        for (Detail detail : details) {
            names.add(detail.getBusinessName());
        }
        return names;
    }

    @Test
    public void savedDetailIsFoundByKeyAndByCategoryNearestFirst() {
        Detail far = detail(attractions, 1, "Far Castle", 12.5, castles);
        Detail near = detail(attractions, 2, "Near Castle", 0.5, castles);
        far.save();
        near.save();
        detail(attractions, 3, "Museum", 0.1, museums).save();

        // The distances are 12.5, 0.5 and 0.1. The category list leaves out the museum and puts
        // 0.5 before 12.5, while the entity list holds all three from 0.1 up.
        assertEquals("Near Castle", DetailLoad.one(realm, near.getKey()).getBusinessName());
        assertEquals(List.of("Near Castle", "Far Castle"), names(DetailLoad.forCategory(realm, castles, false)));
        assertEquals(List.of("Museum", "Near Castle", "Far Castle"), names(DetailLoad.forEntity(realm, attractions)));
    }

    /** Saving again updates the stored detail by key; only mappable asks for images on an image tier. */
    @Test
    public void savingAgainUpdatesAndMappableNeedsImages() {
        Detail plain = detail(attractions, 1, "Castle", 2.0, castles);
        plain.save();
        plain.setBusinessName("Old Castle");
        // The id is the same, so the second save replaces the stored name instead of adding a row.
        plain.save();
        Detail pictured = detail(attractions, 2, "Pictured Castle", 3.0, castles);
        Image image = new Image(7, "castle/");
        image.setRepresentations(Collections.singletonList(new Representation(8, "large.jpg")));
        pictured.setImages(Collections.singletonList(image));
        pictured.save();

        assertEquals(List.of("Old Castle", "Pictured Castle"), names(DetailLoad.forCategory(realm, castles, false)));
        // With mappable set, only the detail given an image comes back.
        assertEquals(List.of("Pictured Castle"), names(DetailLoad.forCategory(realm, castles, true)));
        // The image URL ends with the image's base path followed by its representation's filename.
        assertTrue(DetailLoad.one(realm, pictured.getKey()).getImageUrl().endsWith("castle/large.jpg"));
    }

    /** What one screen saves, another reads back: bookmarks, previous searches and map updates. */
    @Test
    public void bookmarksSearchesAndMapUpdatesAreReadBack() {
        Detail castle = detail(attractions, 1, "Castle", 2.0, castles);
        castle.save();
        Detail stored = DetailLoad.one(realm, castle.getKey());

        Bookmark bookmark = new Bookmark("My castle", stored);
        bookmark.save();
        assertEquals("Castle", BookmarkLoad.forTitle(realm, "My castle").getDetail().getBusinessName());
        BookmarkLoad.forTitle(realm, "My castle").delete();
        assertNull(BookmarkLoad.forTitle(realm, "My castle"));

        new PreviousSearch(new Date(1000), "castle", stored).save();
        new PreviousSearch(new Date(2000), "cas", stored).save();
        List<PreviousSearch> searches = PreviousSearchLoad.all(realm);
        // The search dated 2000 comes first, so the newest search leads.
        assertEquals("cas", searches.get(0).getTitle());
        // The older search still points at the stored detail.
        assertEquals("Castle", searches.get(1).getDetail().getBusinessName());

        new MapUpdate(5, new Date(3000)).save();
        assertEquals(new Date(3000), MapUpdateLoad.one(realm, 5).getTimestamp());
        // An id with no saved update gives null rather than throwing.
        assertNull(MapUpdateLoad.one(realm, 6));
        assertFalse(SpecialOfferLoad.offersStored(realm));
        assertTrue(DetailLoad.exists(realm, castle.getKey()));
    }
}
