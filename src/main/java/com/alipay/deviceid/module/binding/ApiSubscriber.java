package com.alipay.deviceid.module.binding;

import rx.Observer;

/**
 * Observer 的适配器
 */
public abstract class ApiSubscriber<T> implements Observer<T> {

        /**
         * Completion is ignored. Only errors and each value reach subclasses, through onFailure
         * (which hands the error to onFailed unless overridden) and onSuccess.
         */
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
         * 成功回调 (subclasses that take onNext themselves need not override it)
         * @param data 返回的数据
         */
        protected void onSuccess(T data) {
        }
}
