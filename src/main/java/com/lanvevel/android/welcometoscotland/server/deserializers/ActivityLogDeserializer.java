/*
 * Builds one ActivityLog from a response keyed first by entity slug and then by change-type name,
 * shaped like {"<slug>": {"<type>": [ ... ]}}. Each array found is deserialized through the Gson
 * context as a list of ActivityLogChange, so each entry goes through the registered change
 * deserializer. All the lists are appended to the same log, in the enums' declaration order.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanvevel.android.welcometoscotland.enums.ActivityLogChangeType;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.models.sync.ActivityLog;
import com.lanvevel.android.welcometoscotland.models.sync.ActivityLogChange;

import java.lang.reflect.Type;
import java.util.List;

public final class ActivityLogDeserializer extends BaseDeserializer<ActivityLog> {

    /**
     * A TypeToken captures the generic List<ActivityLogChange> type, which a class literal cannot
     * express, so the context can choose the element deserializer.
     */
    private static final Type changeListType = new TypeToken<List<ActivityLogChange>>() {}.getType();

    public ActivityLogDeserializer() {
        // Empty constructor
    }

    @Override
    public final ActivityLog deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ActivityLog activityLog = new ActivityLog();

        JsonObject object = json.getAsJsonObject();

        for (EntityType entityType : EntityType.values()) {
            // getObject returns an empty object for a missing slug, and getArray then returns an
            // empty array for every type, so absent sections add nothing. A slug whose value is
            // not an object makes getAsJsonObject throw IllegalStateException.
            JsonObject entityObject = getObject(object, entityType.getSlug());

            for (ActivityLogChangeType changeType : ActivityLogChangeType.values()) {
                JsonArray detailsArray = getArray(entityObject, changeType.getName());

                if (detailsArray != null) {
                    List<ActivityLogChange> activityLogChangeList = context.deserialize(detailsArray, changeListType);

                    if (activityLogChangeList != null) {
                        activityLog.addChanges(activityLogChangeList);
                    }
                }
            }
        }

        return activityLog;
    }

}
