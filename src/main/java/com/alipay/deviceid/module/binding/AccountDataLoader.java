/*
 * Issues four independent requests against cached service clients from ServiceHolder, each passed
 * through the shared response transformer before subscribing. Three go to the default service and
 * one to the primary service. A success result is handed to a matching private callback, and a
 * failure is only logged. Nothing is returned to callers, so they can't observe when a request
 * completes or fails.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;

public class AccountDataLoader {
    public static final void loadProfile() {
        // Subscribing starts the request; depending on the transformer's scheduling, the result
        // may arrive after this method returns, so callers can't rely on it being done.
        ServiceHolder.getDefaultService()
                .openUserAction()
                .compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(
                        result -> onProfileLoaded(result),
                        error -> logProfileError((Throwable) error)
                );
    }

    /**
     * Logs the localized message, or the fixed text "出错了" when that message is null or empty, so
     * the log line is not blank.
     */
    private static void logProfileError(Throwable throwable) {
        String errorMsg = throwable.getLocalizedMessage();
        if (StringUtils.isEmpty(errorMsg)) {
            errorMsg = "出错了";
        }
        LogUtils.log(errorMsg);
    }

    public static final void loadWallet() {
        ServiceHolder.getDefaultService()
                .getReturnFlowStatusPlaceholder()
                .compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(
                        result -> onWalletLoaded(result),
                        error -> logWalletError((Throwable) error)
                );
    }

    private static void logWalletError(Throwable throwable) {
        String errorMsg = throwable.getLocalizedMessage();
        if (StringUtils.isEmpty(errorMsg)) {
            errorMsg = "出错了";
        }
        LogUtils.log(errorMsg);
    }

    public static final void loadOrders() {
        ServiceHolder.getDefaultService()
                .getUserCenter()
                .compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(
                        result -> onOrdersLoaded(result),
                        error -> logOrdersError((Throwable) error)
                );
    }

    private static void logOrdersError(Throwable throwable) {
        String errorMsg = throwable.getLocalizedMessage();
        if (StringUtils.isEmpty(errorMsg)) {
            errorMsg = "出错了";
        }
        LogUtils.log(errorMsg);
    }

    public static void loadSettings() {
        // Unlike the other three loaders, this one uses the primary service.
        ServiceHolder.getPrimaryService()
                .bindUserDeviceV2()
                .compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(
                        result -> onSettingsLoaded(result),
                        error -> logSettingsError((Throwable) error)
                );
    }

    /**
     * Logs toString, which includes the exception class name, instead of the localized message
     * with a fallback that the other error handlers use.
     */
    private static void logSettingsError(Throwable throwable) {
        LogUtils.log(throwable.toString());
    }

    private static void onSettingsLoaded(Object result) {}
    private static void onOrdersLoaded(Object result) {}
    private static void onWalletLoaded(Object result) {}
    private static void onProfileLoaded(Object result) {}
}
