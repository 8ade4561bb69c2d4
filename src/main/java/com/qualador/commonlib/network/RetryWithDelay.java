/*
 * Meant for Observable.retryWhen: it maps each error either to a timer that resubscribes after a
 * fixed delay, or to the final error once the count is used up.
 */
package com.qualador.commonlib.network;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 出错后按固定间隔重试，超过最大次数后抛出错误
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Counts errors over the whole life of this instance and is never reset, so reusing an
     * instance carries its count over.
     */
    private int retryCount;

    public RetryWithDelay() {
        this(3,2000);
    }

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable
                .flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // The pre-increment allows at most maxRetries - 1 retries. With the
                        // defaults 3 and 2000, the first and second errors each wait 2000 ms and
                        // resubscribe, and the third error is passed on.
                        if(++retryCount < maxRetries) {
                            // 在可接受范围内尝试重试
                            return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
