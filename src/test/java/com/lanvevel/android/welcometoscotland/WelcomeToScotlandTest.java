/*
 * Checks what the application sets up at start under Robolectric: the singleton instance, the
 * locale it applies and the default Realm database. The one test reads the database's schema
 * version and looks for its file in the app's files folder. It then saves a location through the
 * model and reads it back through the Realm handle it opened.
 */
package com.lanvevel.android.welcometoscotland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.db.load.SimpleLocationLoad;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WelcomeToScotlandTest {

    /** A French device starts in the saved language (English until one is chosen), with the database from the asset. */
    @Test
    @Config(qualifiers = "fr")
    public void startsInTheSavedLanguageWithTheDefaultRealmFromItsAsset() {
        WelcomeToScotland app = (WelcomeToScotland) RuntimeEnvironment.getApplication();
        assertSame(app, WelcomeToScotland.getInstance());
        assertEquals(Lang.EN.getLocale(), app.getResources().getConfiguration().locale);

        Realm realm = Realm.getDefaultInstance();
        try {
            // Pins the default Realm's schema version at 5.
            assertEquals(5, realm.getVersion());
            assertTrue(new File(app.getFilesDir(), "wtsrealm.realm").exists());
            // The save goes through the model itself rather than this handle, yet the lookup by
            // name on this handle must find it; the delta of 0 demands the exact longitude.
            new SimpleLocation("Oban", 56.4152, -5.471).save();
            assertEquals(-5.471, SimpleLocationLoad.one(realm, "Oban").getLongitude(), 0);
        } finally {
            // Closing in finally releases this thread's Realm instance even when an assertion
            // above fails.
            realm.close();
        }
    }
}
