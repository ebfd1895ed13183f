package com.lanvevel.android.common.lib.logging;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Logs a caught error with its tag and message, and hands it on to the crash reporter.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    /**
     * @param e       the error caught
     * @param tag     the log tag, usually the class that caught it
     * @param message what was being done, or null
     */
    public static void logException(Throwable e, String tag, String message) {
        Log.e(tag, message, e);
        Crashlytics.logException(e);
    }
}
