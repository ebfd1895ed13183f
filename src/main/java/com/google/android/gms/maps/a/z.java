/*
 * Defines a Binder interface with a single call that carries one binder-backed argument between
 * processes. On the calling side, Proxy writes the descriptor token and the argument's binder into
 * a parcel and sends it as the first call transaction. On the receiving side, Stub.onTransact
 * checks the token, passes the read binder through f.Stub.a, and hands the result to the abstract
 * a. Both sides must agree on the descriptor string and the transaction code.
 */
package com.google.android.gms.maps.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface z extends IInterface
{
    public abstract void a( com.google.android.gms.maps.model.a.f marker ) throws RemoteException;

    public static abstract class Stub extends Binder implements z
    {
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                // Any other code goes to Binder's own onTransact.
                default:
                return super.onTransact(code, data, reply, flags);

                // Answers with the descriptor, which must match the token the proxy writes.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
                    return true;
                case FIRST_CALL_TRANSACTION:
                    // enforceInterface throws SecurityException if the caller wrote a different
                    // token, so a mismatched client never reaches a.
                    data.enforceInterface("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
                    a( com.google.android.gms.maps.model.a.f.Stub.a( data.readStrongBinder() ) );
                    // Writes the no-exception header that the proxy's readException consumes.
                    reply.writeNoException();
                    
            }
            // The handled call falls out of the switch to here and reports the transaction as
            // handled.
            return true;
        }

        static final class Proxy implements z
        {

            @Override
            public final void a( com.google.android.gms.maps.model.a.f marker ) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {   
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
                    // A null marker is sent as a null binder rather than being rejected.
                    data.writeStrongBinder(marker != null ? marker.asBinder() : null);
                    // Flag 0 makes the call synchronous: transact blocks until the remote
                    // onTransact has filled reply.
                    a.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows on this side any exception the remote side recorded in reply.
                    reply.readException();
                } finally {
                    // Both parcels come from Parcel's pool, so they are returned in finally even
                    // when the call throws.
                    reply.recycle();
                    data.recycle();
                }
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
