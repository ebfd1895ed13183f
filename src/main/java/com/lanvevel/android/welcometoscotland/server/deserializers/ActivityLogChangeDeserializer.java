/*
 * Turns one activity-log entry into an ActivityLogChange holding its entity, listing id, change
 * type, creation time and a Detail for the changed listing. For any change that is not a deletion,
 * the "changed" object is deserialized as a RealmDetail through the Gson context, and some text
 * fields missing from it are reset to null. A deletion gets a blank RealmDetail that carries only
 * the id. The resulting Detail is then forced to carry the change's id and, when it has none, the
 * change's entity.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvevel.android.welcometoscotland.enums.ActivityLogChangeType;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail;
import com.lanvevel.android.welcometoscotland.models.sync.ActivityLogChange;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ActivityLogChangeDeserializer extends BaseDeserializer<ActivityLogChange> {

    public ActivityLogChangeDeserializer() {
        // Empty constructor
    }

    @Override
    public final ActivityLogChange deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();

        ActivityLogChange change = new ActivityLogChange();
        // getEntity can throw IllegalStateException for an unknown entity name, which aborts the
        // whole entry.
        change.setEntity(getEntity(object));
        // getLong returns -1 when "listingId" is absent.
        change.setId(getLong(object, "listingId"));

        String actionName = getString(object, "type");

        // Names are matched exactly and case-sensitively, and the loop does not break, so the last
        // match wins. When no name matches, setType is never called.
        for (ActivityLogChangeType actionType : ActivityLogChangeType.values()) {
            if (actionType.getName().equals(actionName)) {
                change.setType(actionType);
            }
        }

        // "createdAt" is expected to be a nested object with a "date" string. When "createdAt" is
        // absent, setTimestamp is never called.
        JsonElement createdElement = getElement(object, "createdAt");

        if (createdElement != null) {
            JsonObject createdObject = createdElement.getAsJsonObject();
            change.setTimestamp(parseDate(getString(createdObject, "date")));
        }

        RealmDetail realmDetail;

        // A change whose type was never matched also takes this branch and is treated like an
        // update.
        if (change.getType() != ActivityLogChangeType.DELETED) {
            JsonElement changedElement = getElement(object, "changed");
            realmDetail = context.deserialize(changedElement, RealmDetail.class);

            if (changedElement != null) {
                // Only the nine fields checked below are reset. Any other field absent from
                // "changed" keeps whatever value deserialization gave it.
                JsonObject changedObject = changedElement.getAsJsonObject();

                // Clear every field that is not present in the changed object.

                if (!changedObject.has("business_name")) {
                    realmDetail.setBusinessName(null);
                }
                if (!changedObject.has("address1")) {
                    realmDetail.setAddress1(null);
                }
                if (!changedObject.has("address2")) {
                    realmDetail.setAddress2(null);
                }
                if (!changedObject.has("postcode")) {
                    realmDetail.setPostcode(null);
                }
                if (!changedObject.has("slug")) {
                    realmDetail.setSlug(null);
                }
                if (!changedObject.has("textFeatureMain")) {
                    realmDetail.setTextFeatureMain(null);
                }
                if (!changedObject.has("shortDescription")) {
                    realmDetail.setShortDescription(null);
                }
                if (!changedObject.has("textPhone1")) {
                    realmDetail.setTextPhone1(null);
                }
                if (!changedObject.has("option_quality_rating")) {
                    realmDetail.setOptionQualityRating(null);
                }
            }
        } else {
            // A deletion needs no field values, only the id that identifies the record to remove.
            realmDetail = new RealmDetail();
            realmDetail.setRemoteId(change.getId());
        }

        Detail changedDetail = new Detail(realmDetail);

        // The deserialized "changed" data may carry no id or a different one, so the listing id
        // from the entry takes precedence.
        if (changedDetail.getRemoteId() != change.getId()) {
            changedDetail.setRemoteId(change.getId());
        }

        if (changedDetail.getEntity() == null) {
            // This falls back to the entity resolved from the entry itself.
            changedDetail.setEntity(change.getEntity());
        }

        change.setChanged(changedDetail);

        return change;
    }

    /**
     * Returns null when the text does not match dateFormat, and the caller stores that null.
     * Expects digits after the seconds, separated from the time by a dot; of the six that the
     * server writes, the first three (the milliseconds) are read. A SimpleDateFormat is not
     * thread-safe, so each call makes its own.
     */
    private static Date parseDate(String dateString) {
        Date parsedDate = null;

        try {
            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            // dateString comes from getString, which never returns null. The regex keeps the dot
            // and the first three fraction digits and drops any further digits at the end, so
            // ".123456" becomes ".123". A fraction of three digits or fewer is left unchanged.
            parsedDate = dateFormat.parse(dateString.trim().replaceFirst("(\\.\\d{3})\\d+$", "$1"));
        } catch (ParseException ignored) {
            // Carry on even if parse fails; the date stays null.
        }

        return parsedDate;
    }

}
