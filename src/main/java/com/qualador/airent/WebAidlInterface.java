/*
 * Service side of the web request IPC. invokeWeb receives an id, a request name, a parameter
 * string and a WebAidlCallback for sending results back. WebAidlInterfaceStub reads these from a
 * transaction, turns the incoming callback binder into a WebAidlCallback with
 * WebAidlCallbackStub.asInterface, and then calls the subclass.
 */
package com.qualador.airent;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WebAidlInterface extends IInterface {

    static final String DESCRIPTOR = "com.qualador.airent.IWebAidlInterface";
    static final int BINDER_MAIN_CODE = IBinder.FIRST_CALL_TRANSACTION;

    public void invokeWeb(int id,
                          String webRequest,
                          String webParams,
                          WebAidlCallback callBack) throws RemoteException;

    public static abstract class WebAidlInterfaceStub extends Binder implements WebAidlInterface {


        public WebAidlInterfaceStub() {
            attachInterface(this, DESCRIPTOR);
        }


        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case BINDER_MAIN_CODE:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the reads happen in wire order:
                    // int, string, string, strong binder. A null binder gives a null callback.
                    this.invokeWeb(data.readInt(), data.readString(), data.readString(), WebAidlCallback.WebAidlCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
