// Stand-in for Google Maps' internal marker delegate binder interface
// (com.google.android.gms.maps.model.internal.IMarkerDelegate, here under the short name that the
// first commit's com/google/android/gms/maps/a/z.java uses).
package com.google.android.gms.maps.model.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface f extends IInterface {

    abstract class Stub extends Binder implements f {
        private static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local delegate for an in-process binder, a proxy for any other, null for null. */
        public static f a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof f) {
                return (f) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements f {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
