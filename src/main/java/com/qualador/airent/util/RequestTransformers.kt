/*
 * Turns request Observables that emit BaseRespose envelopes into main-thread streams of their
 * payload. Each factory returns a new private Transformer whose chain runs in a fixed order:
 * optionally bind to an activity's or fragment's lifecycle, run on the io scheduler, optionally
 * resubscribe on failure through RetryRule.create(), optionally close a dialog once the request
 * ends, switch to the main thread, and finally unwrap the envelope. Unwrapping emits data when
 * success() holds and otherwise fails with an ApiException holding the envelope's code and
 * message. The payment variants unwrap a second PaymentRespose layer the same way.
 */
package com.qualador.airent.util

import com.qualador.airent.base.BaseActivity
import com.qualador.airent.base.BaseFragment
import com.qualador.commonlib.base.BaseCommonActivity
import com.qualador.commonlib.network.ApiException
import com.qualador.commonlib.network.bean.PaymentRespose
import com.qualador.httplib.basebean.BaseRespose
import com.alipay.deviceid.module.binding.RetryRule
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Every factory builds a fresh transformer on each call. A transformer holds nothing but the
 * screen passed in, so callers apply it with compose() before subscribing, and nothing runs until
 * that subscription.
 */
object RequestTransformers {

    fun <T> activityTransformer(context: BaseActivity): Observable.Transformer<BaseRespose<T>, T> {
        return ActivityTransformer(context)
    }

    fun <T> activityNoProgressTransformer(context: BaseActivity): Observable.Transformer<BaseRespose<T>, T> {
        return ActivityNoProgressTransformer(context)
    }

    fun <T> fragmentTransformer(context: BaseFragment): Observable.Transformer<BaseRespose<T>, T> {
        return FragmentTransformer(context)
    }

    fun <T> responseTransformer(): Observable.Transformer<BaseRespose<T>, T> {
        return ResponseTransformer()
    }

    fun <T> fragmentNoProgressTransformer(context: BaseFragment): Observable.Transformer<BaseRespose<T>, T> {
        return FragmentNoProgressTransformer(context)
    }

    /**
     * The input holds two envelopes, BaseRespose around PaymentRespose, and the output is the
     * inner biz_data, so the subscriber never sees either wrapper.
     */
    fun <T> paymentTransformer(): Observable.Transformer<BaseRespose<PaymentRespose<T>>, T> {
        return PaymentTransformer()
    }

    fun <T> fragmentPaymentTransformer(context: BaseFragment): Observable.Transformer<BaseRespose<PaymentRespose<T>>, T> {
        return FragmentPaymentTransformer(context)
    }

    /**
     * Unlike the other factories, this one neither unwraps nor maps anything: items of type T pass
     * through unchanged, and only the retry and dialog steps are added.
     */
    fun <T> activityRetryTransformer(context: BaseActivity): Observable.Transformer<T, T> {
        return ActivityRetryTransformer(context)
    }

    fun <T> commonActivityPaymentTransformer(context: BaseCommonActivity): Observable.Transformer<BaseRespose<PaymentRespose<T>>, T> {
        return CommonActivityPaymentTransformer(context)
    }

    fun <T> commonActivityTransformer(context: BaseCommonActivity): Observable.Transformer<BaseRespose<T>, T> {
        return CommonActivityTransformer(context)
    }

    private class ActivityTransformer<T>(private val activity: BaseActivity) : Observable.Transformer<BaseRespose<T>, T> {
        override fun call(observable: Observable<BaseRespose<T>>): Observable<T> {
            return transform(observable)
        }

        /**
         * This variant has no retryWhen, so a failed request reaches the subscriber on the first
         * error. The dialog step sits above flatMap, so it runs when the upstream request
         * terminates, whether or not the envelope later turns out to report failure.
         */
        fun transform(observable: Observable<BaseRespose<T>>): Observable<T> {
            return observable
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doAfterTerminate { activity.dismissProgressDialog() }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ActivityResponseMapper::mapResponse)
        }

        private object ActivityResponseMapper {
            /**
             * flatMap gets one envelope per request and swaps it for a one-item or error
             * Observable. For example, an envelope whose success() is false, with some code and
             * msg, becomes onError(ApiException(code, msg)), and data is ignored.
             */
            fun <T> mapResponse(response: BaseRespose<T>): Observable<T> {
                return if (response.success()) {
                    Observable.just(response.data)
                } else {
                    Observable.error(ApiException(response.code, response.msg))
                }
            }
        }
    }

    private class ActivityRetryTransformer<T>(private val activity: BaseActivity) : Observable.Transformer<T, T> {
        override fun call(observable: Observable<T>): Observable<T> {
            return transform(observable)
        }

        /**
         * The items are not inspected, so an envelope that reports failure still arrives as a
         * normal item. Only errors raised by the request itself go to RetryRule.create(), and a
         * resubscription re-runs the whole upstream on the io scheduler.
         */
        fun transform(observable: Observable<T>): Observable<T> {
            return observable
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryRule.create())
                .doAfterTerminate { activity.dismissProgressDialog() }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
    private class CommonActivityTransformer<T>(private val activity: BaseCommonActivity) : Observable.Transformer<BaseRespose<T>, T> {
        override fun call(observable: Observable<BaseRespose<T>>): Observable<T> {
            return transform(observable)
        }

        /**
         * retryWhen is upstream of flatMap. An ApiException built from an unsuccessful response is
         * never retried; only errors of the request itself reach RetryRule.create(). Moving flatMap above
         * retryWhen would make business errors retry too.
         */
        fun transform(observable: Observable<BaseRespose<T>>): Observable<T> {
            return observable
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryRule.create())
                .doAfterTerminate { activity.dismissProgressDialog() }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(CommonActivityResponseMapper::mapResponse)
        }

        /**
         * This mapper is identical to the other single-envelope mappers in this object, so a
         * change to the success rule has to be repeated in each one.
         */
        private object CommonActivityResponseMapper {
            fun <T> mapResponse(response: BaseRespose<T>): Observable<T> {
                return if (response.success()) {
                    Observable.just(response.data)
                } else {
                    Observable.error(ApiException(response.code, response.msg))
                }
            }
        }
    }
    private class FragmentTransformer<T>(private val fragment: BaseFragment) : Observable.Transformer<BaseRespose<T>, T> {
        override fun call(observable: Observable<BaseRespose<T>>): Observable<T> {
            return transform(observable)
        }

        /**
         * This has the same step order as CommonActivityTransformer, but it binds to a fragment's
         * lifecycle and closes the fragment's loading dialog instead of an activity's progress
         * dialog.
         */
        fun transform(observable: Observable<BaseRespose<T>>): Observable<T> {
            return observable
                .compose(fragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryRule.create())
                .doAfterTerminate { fragment.dismissLoadingDialog() }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FragmentResponseMapper::mapResponse)
        }

        private object FragmentResponseMapper {
            fun <T> mapResponse(response: BaseRespose<T>): Observable<T> {
                return if (response.success()) {
                    Observable.just(response.data)
                } else {
                    Observable.error(ApiException(response.code, response.msg))
                }
            }
        }
    }

    private class ActivityNoProgressTransformer<T>(private val activity: BaseActivity) : Observable.Transformer<BaseRespose<T>, T> {
        override fun call(observable: Observable<BaseRespose<T>>): Observable<T> {
            return transform(observable)
        }

        /**
         * No dialog is closed here, so any loading indicator the caller shows has to be hidden by
         * the caller. Retries still apply only to request errors, because flatMap comes after
         * retryWhen.
         */
        fun transform(observable: Observable<BaseRespose<T>>): Observable<T> {
            return observable
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryRule.create())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ActivityNoProgressResponseMapper::mapResponse)
        }

        private object ActivityNoProgressResponseMapper {
            fun <T> mapResponse(response: BaseRespose<T>): Observable<T> {
                return if (response.success()) {
                    Observable.just(response.data)
                } else {
                    Observable.error(ApiException(response.code, response.msg))
                }
            }
        }
    }

    private class FragmentNoProgressTransformer<T>(private val fragment: BaseFragment) : Observable.Transformer<BaseRespose<T>, T> {
        override fun call(observable: Observable<BaseRespose<T>>): Observable<T> {
            return transform(observable)
        }

        /**
         * This is the fragment counterpart of ActivityNoProgressTransformer: lifecycle binding,
         * io, retry and main thread, with no dialog step.
         */
        fun transform(observable: Observable<BaseRespose<T>>): Observable<T> {
            return observable
                .compose(fragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryRule.create())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FragmentNoProgressResponseMapper::mapResponse)
        }

        private object FragmentNoProgressResponseMapper {
            fun <T> mapResponse(response: BaseRespose<T>): Observable<T> {
                return if (response.success()) {
                    Observable.just(response.data)
                } else {
                    Observable.error(ApiException(response.code, response.msg))
                }
            }
        }
    }

    private class CommonActivityPaymentTransformer<T>(private val activity: BaseCommonActivity) : Observable.Transformer<BaseRespose<PaymentRespose<T>>, T> {
        override fun call(observable: Observable<BaseRespose<PaymentRespose<T>>>): Observable<T> {
            return transform(observable)
        }

        /**
         * retryWhen is above flatMap, so neither an outer nor an inner business failure causes a
         * retry. Only errors from the request itself resubscribe.
         */
        fun transform(observable: Observable<BaseRespose<PaymentRespose<T>>>): Observable<T> {
            return observable
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryRule.create())
                .doAfterTerminate { activity.dismissProgressDialog() }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(CommonActivityPaymentResponseMapper::mapResponse)
        }

        private object CommonActivityPaymentResponseMapper {
            /**
             * The inner envelope is checked only after the outer one succeeds. An outer failure
             * reports code and msg and never reads data. Outer success with inner failure reports
             * biz_code and biz_msg. Success at both levels emits biz_data.
             */
            fun <T> mapResponse(response: BaseRespose<PaymentRespose<T>>): Observable<T> {
                return if (response.success()) {
                    val paymentRespose = response.data

                    if (paymentRespose.success()) {
                        Observable.just(paymentRespose.biz_data)
                    } else {
                        Observable.error(ApiException(paymentRespose.biz_code, paymentRespose.biz_msg))
                    }
                } else {
                    Observable.error(ApiException(response.code, response.msg))
                }
            }
        }
    }

    private class FragmentPaymentTransformer<T>(private val fragment: BaseFragment) : Observable.Transformer<BaseRespose<PaymentRespose<T>>, T> {
        override fun call(observable: Observable<BaseRespose<PaymentRespose<T>>>): Observable<T> {
            return transform(observable)
        }

        /**
         * This is the fragment version of the payment chain. It closes the fragment's loading
         * dialog once the upstream request ends and before either envelope is checked.
         */
        fun transform(observable: Observable<BaseRespose<PaymentRespose<T>>>): Observable<T> {
            return observable
                .compose(fragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryRule.create())
                .doAfterTerminate { fragment.dismissLoadingDialog() }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FragmentPaymentResponseMapper::mapResponse)
        }

        private object FragmentPaymentResponseMapper {
            /**
             * The same two-level rule applies: the outer code and msg win when the outer envelope
             * fails, the biz fields are used when only the inner one fails, and biz_data is
             * emitted otherwise.
             */
            fun <T> mapResponse(response: BaseRespose<PaymentRespose<T>>): Observable<T> {
                return if (response.success()) {
                    val paymentRespose = response.data

                    if (paymentRespose.success()) {
                        Observable.just(paymentRespose.biz_data)
                    } else {
                        Observable.error(ApiException(paymentRespose.biz_code, paymentRespose.biz_msg))
                    }
                } else {
                    Observable.error(ApiException(response.code, response.msg))
                }
            }
        }
    }

    private class PaymentTransformer<T> : Observable.Transformer<BaseRespose<PaymentRespose<T>>, T> {
        override fun call(observable: Observable<BaseRespose<PaymentRespose<T>>>): Observable<T> {
            return transform(observable)
        }

        /**
         * There is no lifecycle binding and no dialog step, so the request keeps running until it
         * terminates or the caller unsubscribes, whatever happens to the screen that started it.
         */
        fun transform(observable: Observable<BaseRespose<PaymentRespose<T>>>): Observable<T> {
            return observable
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryRule.create())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(PaymentResponseMapper::mapResponse)
        }

        private object PaymentResponseMapper {
            /**
             * An error here surfaces as an ApiException whose fields come from whichever envelope
             * failed first, so subscribers cannot tell from the type alone which layer rejected
             * the call.
             */
            fun <T> mapResponse(response: BaseRespose<PaymentRespose<T>>): Observable<T> {
                return if (response.success()) {
                    val paymentRespose = response.data

                    if (paymentRespose.success()) {
                        Observable.just(paymentRespose.biz_data)
                    } else {
                        Observable.error(ApiException(paymentRespose.biz_code, paymentRespose.biz_msg))
                    }
                } else {
                    Observable.error(ApiException(response.code, response.msg))
                }
            }
        }
    }

    private class ResponseTransformer<T> : Observable.Transformer<BaseRespose<T>, T> {
        override fun call(observable: Observable<BaseRespose<T>>): Observable<T> {
            return transform(observable)
        }

        /**
         * This is the screen-independent single-envelope chain. It uses the same io, retry,
         * main-thread and unwrap order as the screen-bound variants but without lifecycle or
         * dialog handling, and the subscriber owns unsubscription.
         */
        fun transform(observable: Observable<BaseRespose<T>>): Observable<T> {
            return observable
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryRule.create())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ResponseMapper::mapResponse)
        }

        private object ResponseMapper {
            /**
             * On success the subscriber gets response.data as its only item, followed by
             * completion. On failure it gets onError with the envelope's code and msg and no
             * items.
             */
            fun <T> mapResponse(response: BaseRespose<T>): Observable<T> {
                return if (response.success()) {
                    Observable.just(response.data)
                } else {
                    Observable.error(ApiException(response.code, response.msg))
                }
            }
        }
    }
}
