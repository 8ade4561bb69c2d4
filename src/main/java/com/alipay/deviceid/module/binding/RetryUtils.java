/*
 * Supplies the primary API service and a retry policy for RxJava error streams. Each error maps
 * either to a delay timer, which signals another attempt, or back to itself once the attempts run
 * out.
 */
package com.alipay.deviceid.module.binding;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 重试策略工具类
 */
public class RetryUtils {

    /**
     * 获取API服务 (实际使用ServiceHolder的主要服务)
     */
    public static RentalApiService getApiService() {
        return ServiceHolder.getPrimaryService();
    }

    /**
     * 重试策略实现
     * 
     * 当请求失败时自动重试
     */
    public static class RetryFunction implements Func1 {
        private final int maxRetries;      // 最大重试次数
        private final int delayMillis;     // 重试延迟(毫秒)
        /**
         * Counted per RetryFunction instance and never reset, so errors from every stream that
         * shares one instance add to the same count.
         */
        private int attemptCount;          // 当前尝试次数

        @Override
        public Object call(Object observable) {
            return applyRetry((Observable) observable);
        }

        /**
         * 默认构造函数
         * 最大重试次数参数为3，延迟2秒
         */
        public RetryFunction() {
            this(3, 2000);
        }

        /**
         * 自定义重试参数
         * 
         * @param maxRetries 最大重试次数
         * @param delayMillis 延迟毫秒数
         */
        public RetryFunction(int maxRetries, int delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
            this.attemptCount = 0;
        }

        /**
         * 应用重试策略
         */
        public Observable<?> applyRetry(Observable<? extends Throwable> errors) {
            return errors.flatMap(this::scheduleRetry);
        }

        /**
         * 调度重试
         * 
         * @param error 错误信息
         * @return 如果需要重试返回延迟Observable，否则返回错误
         */
        private Observable scheduleRetry(Throwable error) {
            attemptCount++;

            // A retry waits only while the count stays below maxRetries. With the defaults of 3
            // and 2000, the first and second errors each wait 2 seconds, and the third error
            // passes through.
            if (attemptCount < maxRetries) {
                // 延迟后重试
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }

            // 达到最大重试次数，返回原始错误
            return Observable.error(error);
        }
    }
}
