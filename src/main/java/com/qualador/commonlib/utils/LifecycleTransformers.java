package com.qualador.commonlib.utils;

import com.qualador.commonlib.base.mvp.MvpView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;

/**
 * Transformers that end a stream with the screen it serves (rxlifecycle's bindToLifecycle): a
 * stream composed in onCreate completes in onDestroy, one composed in onResume in onPause, and so
 * on. A view that has no lifecycle to follow gets the stream unchanged.
 */
public class LifecycleTransformers {

    private LifecycleTransformers() {
    }

    public static <T> Observable.Transformer<T, T> bindTo(RxAppCompatActivity activity) {
        return activity.bindToLifecycle();
    }

    public static <T> Observable.Transformer<T, T> bindTo(RxFragment fragment) {
        return fragment.bindToLifecycle();
    }

    public static <T> Observable.Transformer<T, T> bindTo(MvpView view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) view).bindToLifecycle();
        }
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable;
            }
        };
    }

    public static <T> Observable.Transformer<T, T> bind(RxAppCompatActivity activity) {
        return activity.bindToLifecycle();
    }

    public static <T> Observable.Transformer<T, T> bindActivity(RxAppCompatActivity activity) {
        return activity.bindToLifecycle();
    }

    public static <T> Observable.Transformer<T, T> bindLifecycle(RxAppCompatActivity activity) {
        return activity.bindToLifecycle();
    }

    public static <T> Observable.Transformer<T, T> bindToLifecycle(RxAppCompatActivity activity) {
        return activity.bindToLifecycle();
    }
}
