/*
 * Callback half of the web request IPC, with a single onCallback(id, request, response) method.
 * WebAidlCallbackStub turns incoming transactions into onCallback calls on the subclass. Proxy
 * does the reverse and marshals a call into a transaction on a remote binder. asInterface chooses
 * between returning a local object and wrapping the binder in a Proxy. Stub and Proxy share one
 * transaction code and the same field order: interface token, int id, then the two strings.
 */
package com.qualador.airent;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WebAidlCallback extends IInterface {


    static final String DESCRIPTOR = "com.qualador.airent.IWebAidlCallback";
    static final int BINDER_MAIN_CODE = IBinder.FIRST_CALL_TRANSACTION;


    public abstract void onCallback(int id, String webRequest, String webResponse)
            throws RemoteException;


    public static abstract class WebAidlCallbackStub extends Binder implements WebAidlCallback {

        public WebAidlCallbackStub() {

        }

        public static WebAidlCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns an object only when attachInterface registered one under
            // DESCRIPTOR in this process. Otherwise the binder is treated as remote and wrapped in
            // a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof WebAidlCallback))) {
                return ((WebAidlCallback) iin);
            }
            return new WebAidlCallback.WebAidlCallbackStub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case BINDER_MAIN_CODE: {
                    // Reads the fields in the order Proxy.onCallback writes them: id, then
                    // request, then response.
                    data.enforceInterface(DESCRIPTOR);
                    int id;
                    id = data.readInt();
                    java.lang.String webRequest;
                    webRequest = data.readString();
                    java.lang.String webResponse;
                    webResponse = data.readString();
                    this.onCallback(id, webRequest, webResponse);
                    reply.writeNoException();
                    return true;
                }
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements WebAidlCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCallback(int id, java.lang.String webRequest, java.lang.String webResponse) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    data.writeString(webRequest);
                    data.writeString(webResponse);
                    // Flag 0 makes the transaction synchronous, so reply is filled before
                    // readException checks it for an exception reported by the remote side.
                    mRemote.transact(WebAidlCallbackStub.BINDER_MAIN_CODE, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels come from Parcel.obtain's pool and are recycled in finally, so
                    // this also happens when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }


}
