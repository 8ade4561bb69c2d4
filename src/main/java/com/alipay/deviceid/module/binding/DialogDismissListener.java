package com.alipay.deviceid.module.binding;

import com.orhanobut.dialogplus.OnDismissListener;

/**
 * Readable name of the DialogPlus dismiss listener that DialogUtils takes.
 */
public interface DialogDismissListener extends OnDismissListener {
}
