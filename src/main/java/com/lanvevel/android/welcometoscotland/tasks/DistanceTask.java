/*
 * Fills in the distance of every stored Detail, in kilometres, from one Location on a background
 * thread, inside a single Realm write transaction. Once that transaction commits, the listener is
 * told on the thread that ran the task.
 */
package com.lanvevel.android.welcometoscotland.tasks;

import android.location.Location;
import android.os.AsyncTask;

import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;

import io.realm.Realm;

import java.util.List;

/**
 * Calculates all point-to-point distances asynchronously.
 */
public final class DistanceTask extends AsyncTask<Void, Void, Void> {

    private final DistanceListener listener;

    private final Location location;

    public DistanceTask(DistanceListener listener, Location location) {
        this.listener = listener;
        this.location = location;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return computeDistances();
    }

    @Override
    protected final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (!isCancelled()) {
            // Runs on the thread that executed the task, so the listener can touch UI state
            // directly.
            listener.onDistancesCalculated();
        }
    }

    private Void computeDistances() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // The Details are loaded from the same Realm instance that opens the transaction, so
            // each setDistance call writes within it.
            List<Detail> details = DetailLoad.all(realm);
            realm.beginTransaction();
            for (Detail detail : details) {
                // Location.distanceTo gives metres, so multiplying by 0.001 stores kilometres; for
                // example, 2500 m is stored as 2.5.
                detail.setDistance(location.distanceTo(detail.getLocation()) * 0.001f);
                // A cancelled run leaves the transaction uncommitted.
                if (isCancelled()) {
                    return null;
                }
            }
            realm.commitTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return null;
    }

    public interface DistanceListener {
        void onDistancesCalculated();
    }
}
