/*
 * Checks that Lang.names resolves each language's display name through the application's
 * resources, giving the English, French and German names in that order.
 */
package com.lanvevel.android.welcometoscotland.enums;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LangTest {

    @Test
    public void namesResolveThroughTheAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertArrayEquals(new String[]{"English", "Français", "Deutsch"}, Lang.names(context));
    }
}
