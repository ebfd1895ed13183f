/*
 * Builds one shared Gson instance once, when the class is first loaded, and exposes it as a
 * constant. Only fields marked with @Expose are read or written. Fields declared on
 * io.realm.RealmObject itself are skipped. App model types are parsed through the registered
 * deserializers and two adapter factories. The class cannot be instantiated, so callers read GSON
 * directly.
 */
package com.lanvevel.android.welcometoscotland.server;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Image;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Representation;
import com.lanvevel.android.welcometoscotland.models.sync.ActivityLog;
import com.lanvevel.android.welcometoscotland.models.sync.ActivityLogChange;
import com.lanvevel.android.welcometoscotland.server.deserializers.ActivityLogChangeDeserializer;
import com.lanvevel.android.welcometoscotland.server.deserializers.ActivityLogDeserializer;
import com.lanvevel.android.welcometoscotland.server.deserializers.CategoryDeserializer;
import com.lanvevel.android.welcometoscotland.server.deserializers.DateDeserializer;
import com.lanvevel.android.welcometoscotland.server.deserializers.DetailListAdapterFactory;
import com.lanvevel.android.welcometoscotland.server.deserializers.DetailDeserializer;
import com.lanvevel.android.welcometoscotland.server.deserializers.DetailTypeAdapterFactory;
import com.lanvevel.android.welcometoscotland.server.deserializers.EntityDeserializer;
import com.lanvevel.android.welcometoscotland.server.deserializers.ImageDeserializer;
import com.lanvevel.android.welcometoscotland.server.deserializers.RegionDeserializer;
import com.lanvevel.android.welcometoscotland.server.deserializers.RepresentationDeserializer;
import com.lanvevel.android.welcometoscotland.server.deserializers.SpecialOfferDeserializer;

import io.realm.RealmObject;

import java.util.Date;

public final class GsonProvider {

    /**
     * Assigned in the static block below, so it is set before any caller can read it.
     */
    public static final Gson GSON;

    static {
        // Every model parsed through GSON depends on this chain, including listing details and
        // activity logs, so changing an entry here changes parsing across the whole server layer.
        GSON = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setExclusionStrategies(new ExclusionStrategy() { // skip fields declared in io.realm.RealmObject
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // This skips only fields whose declaring class is exactly RealmObject.
                        // Fields declared in Realm model subclasses still pass if they carry
                        // @Expose.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No whole class is excluded; exclusion is decided field by field.
                        return false;
                    }
                })
                .registerTypeAdapter(Image.class, new ImageDeserializer())
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Category.class, new CategoryDeserializer())
                .registerTypeAdapter(Entity.class, new EntityDeserializer())
                .registerTypeAdapter(Detail.class, new DetailDeserializer())
                .registerTypeAdapter(Representation.class, new RepresentationDeserializer())
                .registerTypeAdapter(SpecialOffer.class, new SpecialOfferDeserializer())
                .registerTypeAdapter(Region.class, new RegionDeserializer())
                .registerTypeAdapter(ActivityLog.class, new ActivityLogDeserializer())
                .registerTypeAdapter(ActivityLogChange.class, new ActivityLogChangeDeserializer())
                .registerTypeAdapterFactory(new DetailTypeAdapterFactory())
                .registerTypeAdapterFactory(new DetailListAdapterFactory())
                .create();
    }

    /**
     * Private, because the class only holds the static GSON instance.
     */
    private GsonProvider() {
    }
}
