package com.alipay.deviceid.module.binding;

/**
 * Readable name of the dialog dismiss listener aez, which DialogUtils takes.
 */
public interface DialogDismissListener extends aez {
}
