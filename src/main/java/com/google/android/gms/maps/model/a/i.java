/*
 * Defines a Binder interface that asks for one Tile given x, y and zoom. Stub.a turns an IBinder
 * into an i: it returns the object itself when it lives in this process, and wraps it in a Proxy
 * otherwise. The Proxy writes the three ints under the descriptor token and sends the first call
 * transaction. Stub.onTransact reads the ints back, calls a, and writes a presence flag followed
 * by the Tile. The flag and Tile layout written by the stub must match what the proxy reads, and
 * in the same order.
 */
package com.google.android.gms.maps.model.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface i extends IInterface
{
    public abstract Tile a(int x, int y, int zoom) throws RemoteException;

    public static abstract class Stub extends Binder implements i
    {

        /**
         * Returns null for a null binder. If the binder is a Stub in this process,
         * queryLocalInterface finds the object the constructor registered and it is used directly
         * with no parceling. Any other binder gets a Proxy.
         */
        public static i a(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            if (iInterface != null && iInterface instanceof i)
            {
                return (i)iInterface;
            } else
            {
                return new Proxy(binder);
            }
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                default:
                return super.onTransact(code, data, reply, flags);

                case INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                return true;
                case FIRST_CALL_TRANSACTION:
                data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                // Java evaluates arguments left to right, so the ints are read in the order the
                // proxy wrote them: x, then y, then zoom.
                Tile t = a(data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                // A leading 1 or 0 tells the proxy whether a Tile follows, which lets a null
                // result cross the boundary.
                if (t != null)
                {
                    reply.writeInt(1);
                    t.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else
                {
                    reply.writeInt(0);
                }
            }
            return true;
        }

        public Stub()
        {
            // Registering under the descriptor is what lets Stub.a in the same process get this
            // object back instead of a Proxy.
            attachInterface(this, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        }

        private static final class Proxy implements i
        {

            @Override
            public final Tile a(int x, int y, int zoom) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Tile t = null;
                try
                {
                    data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                    data.writeInt(x);
                    data.writeInt(y);
                    data.writeInt(zoom);
                    // Flag 0 makes this a blocking two-way call, so reply is complete when
                    // transact returns.
                    a.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    // Mirrors the stub's flag: 0 means the remote returned null; any other value
                    // means a Tile follows and is rebuilt through Tile.CREATOR.
                    if (reply.readInt() != 0)
                    {
                        t = Tile.CREATOR.createFromParcel(reply);
                    } else
                    {
                        t = null;
                    }
                } finally
                {
                    // Recycled even on failure, after the Tile has already been read out of reply.
                    reply.recycle();
                    data.recycle();
                }
                return t;
            }

            @Override
            public final IBinder asBinder()
            {
                return a;
            }

            private IBinder a;

            Proxy(IBinder remote)
            {
                this.a = remote;
            }
        }

    }

}
