package com.alipay.deviceid.module.binding;

import com.orhanobut.dialogplus.OnDismissListener;

/**
 * The dismiss listener of the app's DialogPlus dialogs (DialogUtils takes it); it is DialogPlus's
 * OnDismissListener.
 */
public interface aez extends OnDismissListener {
}
