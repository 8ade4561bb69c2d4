package com.alipay.deviceid.module.binding;

import com.orhanobut.dialogplus.OnClickListener;

/**
 * Readable name of the DialogPlus click listener that DialogUtils takes.
 */
public interface DialogClickListener extends OnClickListener {
}
