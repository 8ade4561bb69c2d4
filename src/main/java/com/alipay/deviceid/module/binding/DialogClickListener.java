package com.alipay.deviceid.module.binding;

/**
 * Readable name of the dialog click listener aey, which DialogUtils takes.
 */
public interface DialogClickListener extends aey {
}
