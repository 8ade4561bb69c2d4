/*
 * Central error handler: prints the stack trace, then checks the exception type in order and stops
 * at the first match. An out-of-stock error shows its message, or a default, and opens a
 * main-activity page through a service found by ARouter. Parse errors are only logged, and network
 * and timeout errors get their own toasts. Any other error shows its localized message. An empty
 * message gets a generic server-error toast, and the exact message "no_toast" shows nothing.
 */
package com.qualador.commonlib.utils;

import android.text.TextUtils;

import com.qualador.commonlib.AppGlobals;
import com.qualador.commonlib.service.MainActivityHelperService;
import com.qualador.httplib.retrofit.exception.NoNetworkException;
import com.qualador.httplib.retrofit.exception.NoStockException;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;

public class ErrorHandler {

    public static void handleError(Throwable error) {
        if (error == null) {
            return;
        }
        error.printStackTrace();
        if (error instanceof NoStockException) {//库存不足
            String msg = error.getLocalizedMessage();
            ToastUtils.showMessage(StringUtils.isNotEmpty(msg) ? msg : "没有库存了");
            // The service is looked up by route path and cast; openPage is called on the global
            // context with "0".
            MainActivityHelperService mainActivityHelperService = (MainActivityHelperService) ARouter.getInstance().build("/app/sMainActivityHelper").navigation();
            mainActivityHelperService.openPage(AppGlobals.getContext(), "0");
            return;
        }
        if (error instanceof JsonParseException) {
            LogUtils.error("数据结构出错");
            return;
        }
        if (error instanceof NoNetworkException) {
            ToastUtils.showMessage(error.getMessage());
            return;
        }
        if (error instanceof SocketTimeoutException) {
            ToastUtils.showMessage("请求超时");
            return;
        }
        String msg = error.getLocalizedMessage();
        if (StringUtils.isNotEmpty(msg)) {
            if (!TextUtils.equals("no_toast", msg)) {
                ToastUtils.showMessage(msg);
            }
        } else {
            ToastUtils.showMessage("服务器异常");
        }

    }
}
