// Stand-in for Realm's io.realm.Realm: an open connection to an in-memory object store (see
// RealmStore), with write transactions, queries, copy-in by primary key and change listeners.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike Realm, getInstance gives a new instance on every call, with no per-thread cache or
 * reference count, so a single close ends it. No method checks that it runs on the thread that
 * opened the instance, where Realm throws IllegalStateException. removeChangeListener ignores a
 * null listener, which Realm rejects with IllegalArgumentException.
 */
public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private final RealmConfiguration configuration;
    private final List<Registration> listeners = new CopyOnWriteArrayList<>();
    private boolean ownsTransaction;
    private volatile boolean closed;

    private Realm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return getInstance(defaultConfiguration);
    }

    /** Opens the store of the configuration, seeding it from its asset and migrating it when needed. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Realm realm = new Realm(RealmStore.open(configuration), configuration);
        realm.store.openRealms.add(realm);
        return realm;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public long getVersion() {
        return store.version;
    }

    public String getPath() {
        return store.path;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        store.beginTransaction();
        ownsTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        store.commitTransaction();
        ownsTransaction = false;
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancelTransaction();
        ownsTransaction = false;
    }

    public boolean isInTransaction() {
        return !closed && store.isInTransaction();
    }

    /** Copies the object in, or updates the stored one with its primary key; needs a write transaction. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        return store.copyToRealmOrUpdate(object);
    }

    /** Told (on this thread's looper) after every committed write transaction on this Realm's file. */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkOpen();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper thread");
        }
        listeners.add(new Registration(listener, new Handler(looper)));
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        for (Registration registration : listeners) {
            if (registration.listener == listener) {
                listeners.remove(registration);
            }
        }
    }

    void notifyListeners() {
        for (final Registration registration : listeners) {
            registration.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!closed && listeners.contains(registration)) {
                        registration.listener.onChange();
                    }
                }
            });
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes this instance; a write transaction it left open is cancelled. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (ownsTransaction && store.isInTransaction()) {
            store.cancelTransaction();
        }
        closed = true;
        listeners.clear();
        store.openRealms.remove(this);
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static final class Registration {
        final RealmChangeListener<Realm> listener;
        final Handler handler;

        Registration(RealmChangeListener<Realm> listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
        }
    }
}
