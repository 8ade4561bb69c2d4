/*
 * Wraps an Rx Observable so that subscribing shows a loading dialog and unsubscribing hides it.
 * One static dialog and one static counter are shared by every wrapped stream. transformerFor
 * takes the host Activity from an MvpView that is an Activity or a support Fragment, and returns
 * null for anything else, so callers must handle that. The dialog is dismissed only once the
 * counter falls to zero or below.
 */
package com.qualador.commonlib.network;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.qualador.commonlib.base.mvp.MvpView;
import com.qualador.commonlib.utils.DialogUtils;

import rx.Observable;
import rx.functions.Action0;

public class DialogTransformer {

    private static Dialog loadingDialog;

    /**
     * Counts wrapped subscriptions that have started but not yet unsubscribed; the dialog stays up
     * while this is above zero.
     */
    private static int activeCount;

    /**
     * 创建加载弹窗
     */
    public static Dialog createLoadingDialog(Activity activity){
        return DialogUtils.createLoadingDialog(activity);
    }

    /**
     * 判断 lifecycleProvider 是 Activity 还是 Fragment
     */
    public static <T> Observable.Transformer<T, T> transformerFor(MvpView lifecycleProvider) {
        if (lifecycleProvider instanceof Activity) {
            return loadingTransformer((Activity) lifecycleProvider);
        }
        if (lifecycleProvider instanceof Fragment) {
            return loadingTransformer(((Fragment) lifecycleProvider).getActivity());
        }
        return null;
    }

    /**
     * 自定义 Transformer
     */
    public static <T> Observable.Transformer<T, T> loadingTransformer(final Activity activity) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> obs) {
                return obs.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 显示加载弹窗
                        activeCount++;
                        // Each new subscription replaces the shown dialog with a fresh one tied to
                        // this Activity, so overlapping requests show one dialog, not several.
                        if(loadingDialog!=null){
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        loadingDialog = DialogTransformer.createLoadingDialog(activity);
                        if(!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 最后隐藏加载弹窗
                        activeCount--;
                        // Example: two overlapping requests raise the count to 2. The first
                        // unsubscribe leaves 1 and keeps the dialog; the second reaches 0 and
                        // dismisses it.
                        if(activeCount<=0&&loadingDialog!=null&&loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                });
            }
        };
    }

}
