// Stand-in for Google Play services' analytics Tracker (com.google.android.gms.analytics): keeps
// the values set on it and sends each hit, with those values, to GoogleAnalytics' in-memory queue.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    /**
     * Sets a value sent with every later hit, e.g. "&cd" the screen name.
     */
    public synchronized void set(String key, String value) {
        params.put(key, value);
    }

    public synchronized String get(String key) {
        return params.get(key);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent;
        synchronized (this) {
            sent = new HashMap<>(params);
        }
        sent.putAll(hit);
        analytics.queue(sent);
    }
}
