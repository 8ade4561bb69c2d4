package com.alipay.deviceid.module.binding;

import com.orhanobut.dialogplus.OnClickListener;

/**
 * The click listener of the app's DialogPlus dialogs (DialogUtils takes it); it is DialogPlus's
 * OnClickListener, onClick(dialog, clickedView).
 */
public interface aey extends OnClickListener {
}
