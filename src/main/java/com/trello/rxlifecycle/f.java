/*
 * Helpers that turn a stream of lifecycle events into a stream that ends at a chosen event.
 */
package com.trello.rxlifecycle;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 类似生命周期的运算符私有助手方法。
 */
final class f {

    /**
     * takeFirst操作符
     */
    @CheckResult
    @NonNull
    static <T> Observable<T> a(@NonNull Observable<T> source, @NonNull final T disableEvent) {
        // Emits the first event equal to disableEvent and then completes; if the source ends
        // without a match, it completes empty.
        return source.takeFirst(new Func1<T, Boolean>() {
            @Override
            public Boolean call(T other) {
                return other.equals(disableEvent);
            }
        });
    }

    @CheckResult
    @NonNull
    static <T> Observable<Boolean> a(@NonNull Observable<T> source,
                                                         @NonNull Func1<T, T> estimator) {
        // The first event goes through estimator to give the expected end event, and each later
        // event is compared with it. For example, first A maps to B, and true is emitted once B
        // arrives. c.a turns OutsideLifecycleException into true, and c.b keeps the first true.
        return Observable.combineLatest(
                source.take(1).map(estimator),
                source.skip(1),
                new Func2<T, T, Boolean>() {
            @Override
            public Boolean call(T expected, T actual) {
                return actual.equals(expected);
            }
        })
        .onErrorReturn(c.a)
        .takeFirst(c.b);
    }
}
