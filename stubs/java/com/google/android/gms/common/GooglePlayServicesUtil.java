// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil (not
// served here): the open-source licence notice, read from stubs/data/play-services-notice.txt.
package com.google.android.gms.common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    /** The notice text, or null when the file cannot be read (as when the services are missing). */
    public static String getOpenSourceSoftwareLicenseInfo(Context context) {
        File notice = new File(System.getProperty("stub.data", "stubs/data"), "play-services-notice.txt");
        try {
            return new String(Files.readAllBytes(notice.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
