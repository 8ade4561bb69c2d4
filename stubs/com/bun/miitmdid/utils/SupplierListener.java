// Stand-in for the MIIT MSA device-id SDK's SupplierListener: told whether the device supports the
// ids, with the supplier to read them from.
package com.bun.miitmdid.utils;

import com.bun.miitmdid.supplier.a_2;

public interface SupplierListener {
    void OnSupport(boolean isSupported, a_2 supplier);
}
