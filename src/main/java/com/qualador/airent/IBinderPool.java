/*
 * Binder interface with one call, queryBinder, which returns an IBinder chosen by an integer code.
 * BinderPoolStub reads the code from an incoming transaction, asks the subclass's queryBinder for
 * the matching binder and writes that binder into the reply.
 */
package com.qualador.airent;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBinderPool extends IInterface {
    static final String DESCRIPTOR = "com.qualador.airent.IBinderPool";
    static final int BINDER_MAIN_CODE = 1;

    IBinder queryBinder(int binderCode) throws RemoteException;

    public static abstract class BinderPoolStub extends Binder implements IBinderPool {
        public BinderPoolStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case BINDER_MAIN_CODE:
                    // enforceInterface rejects a parcel that does not begin with this DESCRIPTOR
                    // token. writeNoException must come before the binder so that a caller reading
                    // with readException finds the status first.
                    data.enforceInterface(DESCRIPTOR);
                    int binderCode = data.readInt();
                    IBinder binder = queryBinder(binderCode);
                    reply.writeNoException();
                    reply.writeStrongBinder(binder);
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
