/*
 * Collects activity-log changes and replays them against a location. addChanges appends batches to
 * a linked list, and applyChanges sorts the whole list by timestamp, oldest first, before handing
 * it to ActivityLogChangeType.applyChanges.
 */
package com.lanvevel.android.welcometoscotland.models.sync;

import android.location.Location;

import com.lanvevel.android.welcometoscotland.enums.ActivityLogChangeType;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ActivityLog {

    private final List<ActivityLogChange> changes;

    public ActivityLog() {
        changes = new LinkedList<>();
    }

    public void addChanges(List<ActivityLogChange> changes) {
        this.changes.addAll(changes);
    }

    /**
     * The sort works in place, so the list stays ordered afterwards. A change with a null
     * timestamp makes the sort throw.
     */
    public void applyChanges(Location location) {
        // Sort
        Collections.sort(changes, new Comparator<ActivityLogChange>() {
            @Override
            public int compare(ActivityLogChange lhs, ActivityLogChange rhs) {
                return lhs.getTimestamp().compareTo(rhs.getTimestamp());
            }

        });

        ActivityLogChangeType.applyChanges(changes, location);
    }
}
