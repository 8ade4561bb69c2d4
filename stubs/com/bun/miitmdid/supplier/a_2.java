// Stand-in for the MIIT MSA device-id SDK's supplier interface (not served), under the name the tree
// uses (vendor-obfuscated; the in-tree supplier.b.a implements it natively). a(listener) asks for the
// ids and answers through the listener; b() tells whether the ids are ready.
package com.bun.miitmdid.supplier;

import com.bun.miitmdid.utils.SupplierListener;

public interface a_2 {
    void a(SupplierListener listener);

    boolean b();

    String getAAID();

    String getOAID();

    String getUDID();

    String getVAID();

    boolean isSupported();

    void shutDown();
}
