// Stand-in for Realm's storage engine: an in-memory object store, one per Realm file path, kept for
// the life of the process. The file itself holds the schema version and the stored classes with
// their field names ("version N", then one line per class: name and fields), then the rows it was
// seeded with, one a line: "row", the class name and field=value pairs, tab-separated (a link holds
// the linked object's primary key, a list its objects' keys comma-separated; absent fields keep
// their default). It is copied from the
// configured asset when missing and migrated when its version is older than configured. Its rows go
// into the store when their class is first used, and are written back as read.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    final String path;
    private final File file;
    long version;
    /** Stored class name to its field names, as in the file. */
    final Map<String, Set<String>> schema = new LinkedHashMap<>();
    /** The rows of the file, as read. */
    private final List<String> rows = new ArrayList<>();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    final List<Realm> openRealms = new CopyOnWriteArrayList<>();
    private Snapshot snapshot;

    private RealmStore(File file) {
        this.file = file;
        this.path = file.getAbsolutePath();
    }

    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore(new File(configuration.getPath()));
                store.load(configuration);
                STORES.put(store.path, store);
            }
            store.upgrade(configuration);
            return store;
        }
    }

    // ---- file: version and schema

    private void load(RealmConfiguration configuration) {
        try {
            if (!file.exists() && configuration.getAssetFilePath() != null) {
                copyAsset(configuration.getAssetContext(), configuration.getAssetFilePath());
            }
            if (file.exists()) {
                read();
            } else {
                version = configuration.getSchemaVersion();
                save();
            }
        } catch (IOException e) {
            throw new RealmException("Could not open the Realm file " + path, e);
        }
    }

    private void copyAsset(Context context, String assetFile) throws IOException {
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetFile); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void read() throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("row\t")) {
                    rows.add(line);
                    continue;
                }
                String[] words = line.trim().split("\\s+");
                if (words[0].isEmpty()) {
                    continue;
                }
                if ("version".equals(words[0])) {
                    version = Long.parseLong(words[1]);
                } else {
                    schema.put(words[0], new LinkedHashSet<>(Arrays.asList(words).subList(1, words.length)));
                }
            }
        }
    }

    synchronized void save() {
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            writer.write("version " + version + "\n");
            for (Map.Entry<String, Set<String>> entry : schema.entrySet()) {
                writer.write(entry.getKey());
                for (String field : entry.getValue()) {
                    writer.write(" " + field);
                }
                writer.write("\n");
            }
            for (String row : rows) {
                writer.write(row + "\n");
            }
        } catch (IOException e) {
            throw new RealmException("Could not write the Realm file " + path, e);
        }
    }

    private void upgrade(RealmConfiguration configuration) {
        long target = configuration.getSchemaVersion();
        if (version > target) {
            throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.", target, version));
        }
        if (version < target) {
            if (configuration.getMigration() == null) {
                throw new RealmMigrationNeededException(path, "Realm on disk need to migrate from v" + version + " to v" + target);
            }
            configuration.getMigration().migrate(new DynamicRealm(this), version, target);
            synchronized (this) {
                version = target;
                save();
            }
        }
    }

    // ---- model classes

    /** The stored fields of a model class by name: every non-static, non-transient field below RealmObject. */
    static Map<String, Field> fields(Class<?> clazz) {
        Map<String, Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new LinkedHashMap<>();
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.put(field.getName(), field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    /** The element class of a list field, or the field's own type. */
    static Class<?> targetClass(Field field) {
        if (List.class.isAssignableFrom(field.getType())) {
            Type type = field.getGenericType();
            if (type instanceof ParameterizedType) {
                Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (element instanceof Class) {
                    return (Class<?>) element;
                }
            }
            throw new IllegalArgumentException("List field '" + field.getName() + "' needs its element class");
        }
        return field.getType();
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + field, e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + field, e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The table of a model class; checks the class against the stored schema on first use. */
    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            String className = clazz.getSimpleName();
            Set<String> modelFields = fields(clazz).keySet();
            Set<String> storedFields = schema.get(className);
            if (storedFields == null) {
                schema.put(className, new LinkedHashSet<>(modelFields));
                save();
            } else if (!storedFields.equals(modelFields)) {
                Set<String> missing = new LinkedHashSet<>(modelFields);
                missing.removeAll(storedFields);
                Set<String> extra = new LinkedHashSet<>(storedFields);
                extra.removeAll(modelFields);
                throw new RealmMigrationNeededException(path, "Class '" + className + "' differs from the stored schema. Missing fields: "
                        + missing + ", fields no longer in the model: " + extra);
            }
            table = new ArrayList<>();
            tables.put(clazz, table);
            loadRows(clazz, table);
        }
        return table;
    }

    /** Puts the file's rows of a class into its table. */
    private void loadRows(Class<?> clazz, List<RealmObject> table) {
        for (String row : rows) {
            String[] parts = row.split("\t");
            if (parts[1].equals(clazz.getSimpleName())) {
                RealmObject object = newObject(clazz);
                for (int i = 2; i < parts.length; i++) {
                    String[] pair = parts[i].split("=", 2);
                    Field field = fields(clazz).get(pair[0]);
                    if (field == null || pair.length < 2) {
                        throw new RealmException("Bad field '" + parts[i] + "' in a row of " + path);
                    }
                    set(field, object, field.getType() == RealmList.class ? list(field, pair[1]) : value(field.getType(), pair[1]));
                }
                table.add(object);
            }
        }
    }

    /** A list field's value: the primary keys of its objects, comma-separated. */
    private RealmList<RealmObject> list(Field field, String text) {
        Class<?> type = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        RealmList<RealmObject> list = new RealmList<>();
        for (String key : text.split(",")) {
            list.add((RealmObject) value(type, key));
        }
        return list;
    }

    private Object value(Class<?> type, String text) {
        if (type == String.class) return text;
        if (type == int.class || type == Integer.class) return Integer.valueOf(text);
        if (type == long.class || type == Long.class) return Long.valueOf(text);
        if (type == double.class || type == Double.class) return Double.valueOf(text);
        if (type == float.class || type == Float.class) return Float.valueOf(text);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(text);
        if (RealmObject.class.isAssignableFrom(type) && primaryKey(type) != null) {
            for (RealmObject stored : table(type)) {
                if (text.equals(String.valueOf(get(primaryKey(type), stored)))) {
                    return stored;
                }
            }
            throw new RealmException("No " + type.getSimpleName() + " with key " + text + " for a row of " + path);
        }
        throw new RealmException("A row of " + path + " cannot hold a " + type.getSimpleName());
    }

    private RealmObject newObject(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            RealmObject object = (RealmObject) constructor.newInstance();
            object.realmStore = this;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create " + clazz, e);
        }
    }

    /** The stored objects of a class, as they are now. */
    synchronized List<RealmObject> objects(Class<?> clazz) {
        return new ArrayList<>(table(clazz));
    }

    // ---- transactions

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void commitTransaction() {
        checkInTransaction();
        synchronized (this) {
            snapshot = null;
        }
        writeLock.unlock();
        for (Realm realm : openRealms) {
            realm.notifyListeners();
        }
    }

    void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            snapshot.restore();
            snapshot = null;
        }
        writeLock.unlock();
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- writes

    /** Copies an unmanaged object (and the objects it links to) in, updating stored ones with the same primary key. */
    synchronized <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return copy(object, new IdentityHashMap<RealmObject, RealmObject>());
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E source, Map<RealmObject, RealmObject> copied) {
        if (source.realmStore == this && !source.removed) {
            return source;
        }
        RealmObject done = copied.get(source);
        if (done != null) {
            return (E) done;
        }
        Class<?> clazz = source.getClass();
        List<RealmObject> table = table(clazz);
        Field key = primaryKey(clazz);
        RealmObject target = null;
        if (key != null) {
            Object keyValue = get(key, source);
            for (RealmObject stored : table) {
                if (keyValue == null ? get(key, stored) == null : keyValue.equals(get(key, stored))) {
                    target = stored;
                    break;
                }
            }
        }
        if (target == null) {
            target = newObject(clazz);
            table.add(target);
        }
        copied.put(source, target);
        for (Field field : fields(clazz).values()) {
            Object value = get(field, source);
            if (value instanceof RealmObject) {
                value = copy((RealmObject) value, copied);
            } else if (value instanceof List) {
                RealmList<RealmObject> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.add(copy((RealmObject) element, copied));
                }
                value = list;
            }
            set(field, target, value);
        }
        return (E) target;
    }

    /** Deletes a managed object and drops the links other stored objects hold to it. */
    synchronized void delete(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).remove(object);
        object.removed = true;
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject stored : table) {
                for (Field field : fields(stored.getClass()).values()) {
                    Object value = get(field, stored);
                    if (value == object) {
                        set(field, stored, null);
                    } else if (value instanceof List) {
                        while (((List<?>) value).remove(object)) {
                            // every occurrence goes
                        }
                    }
                }
            }
        }
    }

    /** The state of every stored object when a transaction began, put back when it is cancelled. */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmObject>> savedTables = new HashMap<>();
        private final Map<RealmObject, Object[]> values = new IdentityHashMap<>();
        private final Map<List<Object>, List<Object>> lists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmObject object : entry.getValue()) {
                    Map<String, Field> fields = fields(object.getClass());
                    Object[] saved = new Object[fields.size()];
                    int i = 0;
                    for (Field field : fields.values()) {
                        saved[i++] = get(field, object);
                        if (saved[i - 1] instanceof List) {
                            lists.put((List<Object>) saved[i - 1], new ArrayList<>((List<Object>) saved[i - 1]));
                        }
                    }
                    values.put(object, saved);
                }
            }
        }

        void restore() {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    if (!values.containsKey(object)) {
                        object.removed = true;
                    }
                }
            }
            tables.clear();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : savedTables.entrySet()) {
                tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            for (Map.Entry<RealmObject, Object[]> entry : values.entrySet()) {
                RealmObject object = entry.getKey();
                object.removed = false;
                int i = 0;
                for (Field field : fields(object.getClass()).values()) {
                    set(field, object, entry.getValue()[i++]);
                }
            }
            for (Map.Entry<List<Object>, List<Object>> entry : lists.entrySet()) {
                entry.getKey().clear();
                entry.getKey().addAll(entry.getValue());
            }
        }
    }
}
