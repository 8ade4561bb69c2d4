/*
 * A clickable text span that, when tapped, copies the text given to its constructor to the
 * clipboard through the application context and then shows a toast.
 */
package com.qualador.airent.util;

import android.text.style.ClickableSpan;
import android.view.View;

import com.qualador.airent.global.AppApplication;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ToastUtils;

public class CopyTextSpan extends ClickableSpan {


    private String text = "";

    public CopyTextSpan(String text) {

        this.text = text;
    }


    @Override
    public void onClick(View widget) {

        DeviceUtils.copyToClipboard(AppApplication.get().getApplication(), text);
        ToastUtils.showErrorToast("复制成功");
    }
}
