package com.alipay.deviceid.module.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

/**
 * The text of a view as an observable: the current text at once, then the text after every
 * change. Unsubscribing removes the watcher.
 */
public class TextChangeObservable {

    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(final Subscriber<? super CharSequence> subscriber) {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(s);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                view.addTextChangedListener(watcher);
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        view.removeTextChangedListener(watcher);
                    }
                });
                subscriber.onNext(view.getText());
            }
        });
    }

    public static Observable<CharSequence> create(TextView view) {
        return textChanges(view);
    }
}
