package com.lanvevel.android.welcometoscotland.enums;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until the app's Application class is in the build
public class LangTest {

    @Test
    public void namesResolveThroughTheAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertArrayEquals(new String[]{"English", "Français", "Deutsch"}, Lang.names(context));
    }
}
