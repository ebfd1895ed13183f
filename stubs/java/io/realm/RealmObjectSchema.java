// Stand-in for Realm's io.realm.RealmObjectSchema: one stored class's fields, changed by migrations.
package io.realm;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /** Adds a field of the given Java type to the stored class. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (RealmFieldType.of(fieldType) == null) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        synchronized (store) {
            if (!store.schema.get(className).add(fieldName)) {
                throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
            }
            store.save();
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        synchronized (store) {
            return store.schema.get(className).contains(fieldName);
        }
    }

    public Set<String> getFieldNames() {
        synchronized (store) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(store.schema.get(className)));
        }
    }
}
