// Stand-in for Google Play services' GoogleAnalytics (com.google.android.gms.analytics), which
// needs a host these machines lack: trackers hand their hits here, where they are kept in memory
// (queued, then dispatched); nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final List<Map<String, String>> queuedHits = new ArrayList<>();
    private final List<Map<String, String>> dispatchedHits = new ArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /**
     * Moves every queued hit to the dispatched ones.
     */
    public synchronized void dispatchLocalHits() {
        dispatchedHits.addAll(queuedHits);
        queuedHits.clear();
    }

    synchronized void queue(Map<String, String> hit) {
        queuedHits.add(hit);
    }

    /**
     * @return the hits sent by all trackers, dispatched ones first, each in the order sent
     */
    public synchronized List<Map<String, String>> getHits() {
        List<Map<String, String>> hits = new ArrayList<>(dispatchedHits);
        hits.addAll(queuedHits);
        return hits;
    }
}
