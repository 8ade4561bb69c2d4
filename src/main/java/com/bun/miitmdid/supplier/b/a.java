/*
 * Holds a Context, four string fields and a flag, and declares every interface method and static
 * accessor as native, so all behaviour beyond storing the Context runs outside Java; the
 * constructor only keeps the Context it is given.
 */
package com.bun.miitmdid.supplier.b;

import android.content.Context;

import com.bun.miitmdid.supplier.a_2;
import com.bun.miitmdid.utils.SupplierListener;

public class a implements a_2 {

    /**
     * The flag starts false and the strings start empty; no Java code here writes them afterwards,
     * so only native code can change them.
     */
    private boolean f = false;
    private String b = "";
    private String c = "";
    private String d = "";
    private String e = "";
    /**
     * Assigned once in the constructor as passed; nothing here checks it for null.
     */
    private Context a;

    public a(Context paramContext) {
        this.a = paramContext;
    }

    // Synthetic-style accessors implemented in native code
    static native Context access$6100(a supplier);

    /**
     * These accessors are static and take the instance explicitly.
     */
    static native String access$6900(a supplier, String value);

    static native boolean access$8500(a supplier, boolean value);

    static native String access$11700(a supplier);

    static native boolean access$11800(a supplier);

    @Override
    public native void a(SupplierListener ds);

    @Override
    public native boolean b();

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native boolean isSupported();

    @Override
    public native void shutDown();

}
