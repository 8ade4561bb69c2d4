/*
 * Shared RxJava function constants for the lifecycle helpers in this package. f uses the first
 * two: an error handler that turns OutsideLifecycleException into true, and an identity function
 * on Boolean. The third maps any value to a CancellationException error.
 */
package com.trello.rxlifecycle;

import java.util.concurrent.CancellationException;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

final class c {

    // OutsideLifecycleException 视为 true，其他异常继续抛出。
    static final Func1<Throwable, Boolean> a = new Func1<Throwable, Boolean>() {
        @Override
        public Boolean call(Throwable throwable) {
            if (throwable instanceof OutsideLifecycleException) {
                return true;
            }
            // Exceptions.propagate throws for every other throwable, so the return false below is
            // never reached.
            Exceptions.propagate(throwable);

            return false;
        }
    };

    static final Func1<Boolean, Boolean> b = new Func1<Boolean, Boolean>() {
        @Override
        public Boolean call(Boolean value) {
            // An identity function; passed to takeFirst, it lets only the first true through.
            return value;
        }
    };

    static final Func1<Object, Observable<Object>> c = new Func1<Object, Observable<Object>>() {
        @Override
        public Observable<Object> call(Object o) {
            return Observable.error(new CancellationException());
        }
    };
}
