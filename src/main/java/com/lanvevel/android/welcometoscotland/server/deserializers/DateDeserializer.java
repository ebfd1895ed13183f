/*
 * Parses a server date string into a Date. It tries an ISO-like form with a numeric zone offset
 * first, then an SQL-like form with no zone. If both fail, a JsonParseException is thrown that
 * carries the first attempt's error. Both formats use Locale.UK.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateDeserializer implements JsonDeserializer<Date> {

    public DateDeserializer() {
        // Empty constructor
    }

    @Override
    public final Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A SimpleDateFormat is not thread-safe, so each call makes its own. The Z pattern expects
        // an offset like +0100, not one with a colon.
        final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.UK);
        // The SQL form carries no zone, so SimpleDateFormat reads it in the device's default time
        // zone.
        final DateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        Date parsed;

        try {
            parsed = isoDateFormat.parse(json.getAsString());
        } catch (ParseException e) {
            try {
                parsed = sqlDateFormat.parse(json.getAsString());
            } catch (ParseException f) {
                // The message and cause come from the ISO attempt (e), not from the SQL attempt
                // (f).
                throw new JsonParseException("Server date could not be parsed " + e.getMessage(), e);
            }
        }

        return parsed;
    }

}
