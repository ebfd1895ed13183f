/*
 * Writes one PNG tile into app-private storage under the name TileCoordinates builds. It then
 * checks that OfflineTileProvider serves that tile only after the offline-maps preference is
 * switched on, and returns NO_TILE where nothing is stored. It also checks that a full-size tile
 * is built for a deeper zoom from the stored one.
 */
package com.lanvevel.android.welcometoscotland.format;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.geoguides.scotland.R;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.lanvevel.android.welcometoscotland.models.TileCoordinates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineTileProviderTest {

    @Test
    public void servesStoredTilesOnlyWithOfflineMapsOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a tile over Edinburgh, stored the way tasks/TileDownloader stores a downloaded one
        Bitmap image = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // x 2012, y 1280, zoom 12, matching the getTile calls below.
        try (OutputStream out = context.openFileOutput(new TileCoordinates(2012, 1280, 12).buildFilename(), Context.MODE_PRIVATE)) {
            out.write(png.toByteArray());
        }
        OfflineTileProvider provider = new OfflineTileProvider(context);

        // The file exists, but the preference is still off.
        assertSame(TileProvider.NO_TILE, provider.getTile(2012, 1280, 12));

        LocationProvider prefs = new LocationProvider(context);
        // commit writes synchronously, so the provider's next call sees the setting.
        prefs.sharedPreferences.edit().putBoolean(prefs.getPrefKey(R.string.wts_prefs_use_offline_maps), true).commit();

        // The served bytes equal the stored file exactly.
        assertArrayEquals(png.toByteArray(), provider.getTile(2012, 1280, 12).data);
        // none downloaded there, nor at any lower zoom covering it
        assertSame(TileProvider.NO_TILE, provider.getTile(2013, 1280, 12));
        // two levels closer in: the quarter of the stored tile it covers, scaled up to a full tile
        Tile zoomedIn = provider.getTile(2012 * 4 + 3, 1280 * 4 + 1, 14);
        assertEquals(256, zoomedIn.width);
        assertNotNull(BitmapFactory.decodeByteArray(zoomedIn.data, 0, zoomedIn.data.length));
    }
}
