/*
 * Adapts an rx Observer to success and failure callbacks: each onNext value goes to the abstract
 * onSuccess, an error passes through onFailure to the empty onFailed hook, and completion does
 * nothing.
 */
package com.alipay.deviceid.module.binding;

import rx.Observer;

/**
 * Observer 的适配器
 */
public abstract class ApiSubscriber<T> implements Observer<T> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
                onFailure(throwable);
        }

        @Override
        public void onNext(T data) {
                onSuccess(data);
        }

        /**
         * 失败时回调
         */
        protected void onFailure(Throwable e) {
                onFailed(e);
        }

        protected void onFailed(Throwable e) {
        }

        /**
         * 成功回调
         * @param data 返回的数据
         */
        protected abstract void onSuccess(T data);
}
