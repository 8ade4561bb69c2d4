/*
 * Gives fragments one shared loading dialog that cannot be cancelled. showLoadingDialog does
 * nothing while a dialog is already showing and otherwise builds a fresh one. dismissLoadingDialog
 * closes it and clears the field so the next show starts over, and any exception from show or
 * dismiss is swallowed.
 */
package com.qualador.airent.base;

import android.app.Dialog;

import com.qualador.commonlib.base.BaseCommonFragment;
import com.qualador.commonlib.utils.DialogUtils;

public class BaseFragment extends BaseCommonFragment {

    private Dialog loadingDialog;

    public void showLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                return;
            } else {
                loadingDialog = null;
            }
        }

        loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        try {
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {

            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }

            loadingDialog = null;
        }
    }
}
