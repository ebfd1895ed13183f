package com.lanvevel.android.welcometoscotland.helpers;

import android.content.Context;

import com.geoguides.scotland.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds the app's analytics trackers, one per type, each made when first asked for. initialize
 * must be called (from the Application's onCreate) before getInstance.
 */
public final class AnalyticsManager {

    public enum TrackerType {
        /**
         * The tracker for the app's screens and events.
         */
        APP
    }

    private static AnalyticsManager instance;

    private final Context context;
    private final Map<TrackerType, Tracker> trackers = new EnumMap<>(TrackerType.class);

    private AnalyticsManager(Context context) {
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager(context.getApplicationContext());
        }
    }

    public static synchronized AnalyticsManager getInstance() {
        return instance;
    }

    public synchronized Tracker getTracker(TrackerType type) {
        Tracker tracker = trackers.get(type);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.wts_analytics_tracking_id));
            trackers.put(type, tracker);
        }
        return tracker;
    }
}
