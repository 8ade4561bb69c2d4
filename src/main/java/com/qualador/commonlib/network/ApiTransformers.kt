/*
 * Builds RxJava 1 transformers that callers pass to compose() on API call streams. Each one
 * subscribes upstream on the IO scheduler, resubscribes through RetryWithDelay and delivers on the
 * Android main thread. Depending on the factory, it also binds to an activity, fragment or MvpView
 * lifecycle, shows a loading dialog, or unwraps the BaseRespose envelope. Unwrapping turns a
 * successful envelope into its data and any other envelope into an ApiException error. The Flutter
 * variants first hand the raw JSON string to a MethodChannel.Result and then reparse it into an
 * envelope. Unwrapping always comes after retryWhen, so ApiException errors from an unsuccessful
 * envelope are never retried; only upstream failures reach the retry handler.
 */
package com.qualador.commonlib.network

import android.app.Activity
import com.qualador.commonlib.base.BaseCommonFragment
import com.qualador.commonlib.base.mvp.MvpView
import com.qualador.commonlib.network.bean.PaymentRespose
import com.qualador.commonlib.utils.LifecycleTransformers
import com.qualador.httplib.basebean.BaseRespose
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import io.flutter.plugin.common.MethodChannel
import okhttp3.ResponseBody
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * Holds no state of its own. Each factory returns either a new transformer holding its host or one
 * of the shared singleton transformers declared at the bottom.
 */
object ApiTransformers {

    /** This object, for callers that write ApiTransformers.instance. */
    @JvmField
    val instance = this

    /**
     * Activity 绑定生命周期并设定ProgressDialog
     */
    @JvmStatic
    fun <T> responseForActivity(activity: RxAppCompatActivity): Observable.Transformer<BaseRespose<T>, T> {
        // Returns a new instance on each call because it keeps the activity. The chain binds to
        // that activity, unwraps the envelope and shows the activity's loading dialog.
        return ActivityTransformer<T>(activity)
    }

    /**
     * Unlike the response factories, items pass through unchanged with no envelope check. It adds
     * only the activity's own bindToLifecycle, threading, retry and the loading dialog.
     */
    fun <T> lifecycleForActivity(activity: RxAppCompatActivity): Observable.Transformer<T, T> {
        return LifecycleOnlyTransformer(activity)
    }

    /**
     * View 绑定生命周期并设定ProgressDialog
     */
    fun <T> responseForView(view: MvpView): Observable.Transformer<BaseRespose<T>, T> {
        // Follows the same steps as responseForActivity, but the MvpView supplies both the
        // lifecycle and the dialog. The dialog comes through DialogTransformer.transformerFor
        // rather than loadingTransformer.
        return ViewTransformer<T>(view)
    }

    /**
     * Activity 不绑定生命周期
     */
    @JvmStatic
    fun <T> responseForAndroidActivity(activity: Activity): Observable.Transformer<BaseRespose<T>, T> {
        // Takes a plain Activity, so no lifecycle binding step is added. Threading, retry,
        // unwrapping and the loading dialog remain.
        return PlainActivityTransformer<T>(activity)
    }

    /**
     * Items keep their type, for streams whose items are not a BaseRespose. They are bound to the
     * view's lifecycle and use the view's dialog.
     */
    fun <T> lifecycleForView(view: MvpView): Observable.Transformer<T, T> {
        return ViewLifecycleTransformer(view)
    }

    /**
     * Activity 绑定生命周期，无ProgressDialog
     */
    fun <T> responseWithLifecycle(activity: RxAppCompatActivity): Observable.Transformer<BaseRespose<T>, T> {
        // Unwraps the envelope and binds to the activity but adds no dialog step.
        return LifecycleTransformer<T>(activity)
    }

    /**
     * Flutter 交互专用请求方法
     */
    fun flutterResponseForActivity(activity: RxAppCompatActivity, result: MethodChannel.Result): Observable.Transformer<ResponseBody, BaseRespose<*>> {
        // Emits the whole parsed envelope rather than its data. The raw body string reaches result
        // before the envelope is checked, as described at parseResponse.
        return FlutterActivityTransformer(activity, result)
    }

    /**
     * Binds to the fragment's lifecycle, while the loading dialog is attached to the fragment's
     * host activity.
     */
    fun flutterResponseForFragment(fragment: BaseCommonFragment, result: MethodChannel.Result): Observable.Transformer<ResponseBody, BaseRespose<*>> {
        return FlutterFragmentTransformer(fragment, result)
    }

    /**
     * Takes an already parsed BaseRespose and turns it back into JSON. This way Flutter receives
     * the same string form as in the body-based variants.
     */
    fun jsonRoundTripForFlutter(result: MethodChannel.Result): Observable.Transformer<BaseRespose<*>, BaseRespose<*>> {
        return FlutterJsonTransformer(result)
    }

    /**
     * Adds neither lifecycle binding nor dialog, only threading, retry and the Flutter hand-off.
     */
    fun flutterBodyResponse(result: MethodChannel.Result): Observable.Transformer<ResponseBody, BaseRespose<*>> {
        return FlutterBodyTransformer(result)
    }

    /**
     * 核心转换逻辑
     */
    private fun parseResponse(s: String, result: MethodChannel.Result): Observable<BaseRespose<*>> {
        // Every caller runs this inside flatMap after observeOn(mainThread), so the reply to
        // Flutter happens on the main thread. The reply is sent before parsing, so Flutter gets
        // the body even when this stream then errors with ApiException. A MethodChannel.Result
        // takes a single reply, and this is it.
        result.success(s)
        // 重新解析
        val respose = Gson().fromJson(s, BaseRespose::class.java)
        // A null parse result becomes ApiException with code 500.
        return if (respose != null) {
            if (respose.success()) {
                // Emits the whole envelope, one item, then completes.
                Observable.just(respose)
            } else {
                // An unsuccessful envelope keeps its own code and msg in the error.
                Observable.error(ApiException(respose.code, respose.msg))
            }
        } else {
            Observable.error(ApiException(500, "返回为null"))
        }
    }


    /**
     * 以下处理返回结果
     */
    fun <T> unwrapData(): Observable.Transformer<BaseRespose<T>, T> {
        // UnwrapTransformer is a single object typed with Any?. The unchecked cast succeeds at
        // runtime because type arguments are erased, so every caller gets the same instance under
        // its own T.
        return UnwrapTransformer as Observable.Transformer<BaseRespose<T>, T>
    }

    fun <T> unwrapDataOnMain(): Observable.Transformer<BaseRespose<T>, T> {
        // Works like unwrapData but has no subscribeOn step. The thread the upstream request runs
        // on is left to the caller.
        return MainThreadTransformer as Observable.Transformer<BaseRespose<T>, T>
    }

    fun <T> unwrapPaymentData(): Observable.Transformer<BaseRespose<PaymentRespose<T>>, T> {
        // Unwraps two envelope levels, the outer BaseRespose and the PaymentRespose in its data,
        // and emits only the inner biz data.
        return PaymentTransformer as Observable.Transformer<BaseRespose<PaymentRespose<T>>, T>
    }

    internal class ActivityTransformer<T>(private val activity: RxAppCompatActivity) : Observable.Transformer<BaseRespose<T>, T> {

        override fun call(observable: Observable<BaseRespose<T>>): Observable<T> {
            // Order matters here. subscribeOn moves the upstream request to IO, and retryWhen sits
            // before flatMap so only upstream errors are retried. observeOn then moves the unwrap
            // and dialog steps to the main thread. The dialog transformer is applied last, so it
            // wraps the unwrap step and its errors as well.
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleTransformers.bindTo(activity))
                    .flatMap(ActivityUnwrapFunc.INSTANCE as Func1<BaseRespose<T>, Observable<T>>)
                    .compose(DialogTransformer.loadingTransformer(activity))
        }

        /**
         * A stateless unwrap step declared with star types, so one INSTANCE serves every T; the
         * call site casts it to the typed Func1, which works through erasure. A null envelope is
         * possible because the parameter is nullable, and it becomes ApiException code 500.
         */
        internal class ActivityUnwrapFunc : Func1<BaseRespose<*>?, Observable<*>> {
            override fun call(respose: BaseRespose<*>?): Observable<*> {
                return if (respose != null) {
                    if (respose.success()) {
                        // RxJava 1 allows null items, so a successful envelope with null data
                        // still emits one null item.
                        Observable.just(respose.data)
                    } else {
                        Observable.error<Any>(ApiException(respose.code, respose.msg))
                    }
                } else {
                    Observable.error<Any>(ApiException(500, "返回为null"))
                }
            }

            companion object {
                /**
                 * Created once and shared by every stream using this transformer.
                 */
                val INSTANCE = ActivityUnwrapFunc()
            }
        }
    }


    internal class ViewTransformer<T>(private val view: MvpView) : Observable.Transformer<BaseRespose<T>, T> {

        override fun call(observable: Observable<BaseRespose<T>>): Observable<T> {
            // Follows the same sequence as ActivityTransformer, with the view serving as both
            // lifecycle owner and dialog host.
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleTransformers.bindTo(view))
                    .flatMap(ViewUnwrapFunc.INSTANCE as Func1<BaseRespose<T>, Observable<T>>)
                    .compose<T>(DialogTransformer.transformerFor<T>(view))
        }

        /**
         * Applies the same rules as ActivityUnwrapFunc: data on success, ApiException with the
         * envelope's code and msg on failure, and code 500 for null.
         */
        internal class ViewUnwrapFunc : Func1<BaseRespose<*>?, Observable<*>> {
            override fun call(respose: BaseRespose<*>?): Observable<*> {
                return if (respose != null) {
                    if (respose.success()) {
                        Observable.just(respose.data)
                    } else {
                        Observable.error<Any>(ApiException(respose.code, respose.msg))
                    }
                } else {
                    Observable.error<Any>(ApiException(500, "返回为null"))
                }
            }

            companion object {
                val INSTANCE = ViewUnwrapFunc()
            }
        }
    }


    internal class PlainActivityTransformer<T>(private val activity: Activity) : Observable.Transformer<BaseRespose<T>, T> {

        override fun call(observable: Observable<BaseRespose<T>>): Observable<T> {
            // Has no lifecycle step between observeOn and flatMap; otherwise it matches
            // ActivityTransformer.
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(PlainActivityUnwrapFunc.INSTANCE as Func1<BaseRespose<T>, Observable<T>>)
                    .compose(DialogTransformer.loadingTransformer(activity))

        }

        /**
         * Applies the same rules as ActivityUnwrapFunc, including code 500 for a null envelope.
         */
        internal class PlainActivityUnwrapFunc : Func1<BaseRespose<*>?, Observable<*>> {
            override fun call(respose: BaseRespose<*>?): Observable<*> {
                return if (respose != null) {
                    if (respose.success()) {
                        Observable.just(respose.data)
                    } else {
                        Observable.error<Any>(ApiException(respose.code, respose.msg))
                    }
                } else {
                    Observable.error<Any>(ApiException(500, "返回为null"))
                }
            }

            companion object {
                val INSTANCE = PlainActivityUnwrapFunc()
            }
        }
    }


    internal class ViewLifecycleTransformer<T>(private val view: MvpView) : Observable.Transformer<T, T> {

        override fun call(observable: Observable<T>): Observable<T> {
            // There is no flatMap, so items keep type T, and errors here come only from upstream
            // once retrying stops.
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleTransformers.bindTo(view))
                    .compose(DialogTransformer.transformerFor(view)) // view dialog
        }
    }

    internal class LifecycleTransformer<T>(private val activity: RxAppCompatActivity) : Observable.Transformer<BaseRespose<T>, T> {

        override fun call(observable: Observable<BaseRespose<T>>): Observable<T> {
            // Ends at the unwrap step with no dialog compose.
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleTransformers.bindTo(activity))
                    .flatMap(LifecycleUnwrapFunc.INSTANCE as Func1<BaseRespose<T>, Observable<T>>)
        }

        /**
         * Applies the same rules as ActivityUnwrapFunc, including code 500 for a null envelope.
         */
        internal class LifecycleUnwrapFunc : Func1<BaseRespose<*>?, Observable<*>> {
            override fun call(respose: BaseRespose<*>?): Observable<*> {
                return if (respose != null) {
                    if (respose.success()) {
                        Observable.just(respose.data)
                    } else {
                        Observable.error<Any>(ApiException(respose.code, respose.msg))
                    }
                } else {
                    Observable.error<Any>(ApiException(500, "返回为null"))
                }
            }

            companion object {
                val INSTANCE = LifecycleUnwrapFunc()
            }
        }

    }

    /**
     * flutter 通用模型
     */
    internal class FlutterActivityTransformer(private val activity: RxAppCompatActivity, private val result: MethodChannel.Result) : Observable.Transformer<ResponseBody, BaseRespose<*>> {

        override fun call(observable: Observable<ResponseBody>): Observable<BaseRespose<*>> {
            // responseBody.string() reads the whole body into memory and closes it, so the same
            // ResponseBody cannot be read again afterwards. The body then goes through
            // parseResponse, which replies to result.
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleTransformers.bindTo(activity))
                    .flatMap { responseBody ->
                        parseResponse(responseBody.string(), result)
                    }
                    .compose(DialogTransformer.loadingTransformer(activity))
        }


    }

    /**
     * flutter 通用模型
     */
    internal class FlutterFragmentTransformer(private val fragment: BaseCommonFragment, private val result: MethodChannel.Result) : Observable.Transformer<ResponseBody, BaseRespose<*>> {

        override fun call(observable: Observable<ResponseBody>): Observable<BaseRespose<*>> {
            // Works like FlutterActivityTransformer, but the fragment supplies the lifecycle.
            // fragment.activity is read when call runs and supplies the dialog.
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleTransformers.bindTo(fragment))
                    .flatMap { responseBody ->
                        parseResponse(responseBody.string(), result)
                    }
                    .compose(DialogTransformer.loadingTransformer(fragment.activity))
        }


    }

    /**
     * flutter 通用模型
     */
    internal class FlutterBodyTransformer(private val result: MethodChannel.Result) :
            Observable.Transformer<ResponseBody, BaseRespose<*>> {

        override fun call(observable: Observable<ResponseBody>): Observable<BaseRespose<*>> {
            // The body-based Flutter chain, with no lifecycle or dialog step.
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { responseBody ->
                        parseResponse(responseBody.string(), result)
                    }

        }


    }

    /**
     * flutter 通用模型
     */
    internal class FlutterJsonTransformer(private val result: MethodChannel.Result) : Observable.Transformer<BaseRespose<*>, BaseRespose<*>> {

        override fun call(observable: Observable<BaseRespose<*>>): Observable<BaseRespose<*>> {
            // The envelope arrives already parsed and is reserialized before the shared parse
            // step.
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { respose ->
                        val builder = GsonBuilder().create()
                        // Default Gson settings leave null fields out of the string Flutter
                        // receives.
                        val json = builder.toJson(respose)
                        // Parsing that string back means the emitted envelope is a new instance,
                        // not the incoming one.
                        parseResponse(json, result)
                    }
        }


    }

    /**
     * 绑定生命周期
     */
    internal class LifecycleOnlyTransformer<T>(private val activity: RxAppCompatActivity) : Observable.Transformer<T, T> {

        override fun call(observable: Observable<T>): Observable<T> {
            // Here bindToLifecycle is applied to the raw source before subscribeOn and retryWhen,
            // so each retry resubscribes the bound source. RxLifecycle's bindToLifecycle completes
            // the stream at the lifecycle event opposite to the one during which it was
            // subscribed.
            return observable.compose<T>(activity.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(DialogTransformer.loadingTransformer(activity)) // loading dialog
        }

    }


    /**
     * A singleton typed with Any? so that unwrapPaymentData can cast it to any T; call simply
     * forwards to the generic transform.
     */
    internal object PaymentTransformer : Observable.Transformer<BaseRespose<PaymentRespose<Any?>>, Any?> {
        override fun call(observable: Observable<BaseRespose<PaymentRespose<Any?>>>): Observable<Any?> {
            return transform(observable)
        }

        fun <T> transform(observable: Observable<BaseRespose<PaymentRespose<T>>>): Observable<T> {
            // Has no lifecycle or dialog step. retryWhen precedes flatMap, so failures at either
            // envelope level are not retried.
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { respose -> PaymentUnwrapFunc.unwrap(respose) }
        }

        /**
         * Checks the outer level first, then the inner one. For example, outer success with inner
         * biz failure yields ApiException(biz_code, biz_msg), while an outer failure never looks
         * at data.
         */
        internal object PaymentUnwrapFunc : Func1<BaseRespose<PaymentRespose<Any?>>, Observable<Any?>> {
            override fun call(respose: BaseRespose<PaymentRespose<Any?>>): Observable<Any?> {
                return unwrap(respose)
            }

            fun <T> unwrap(respose: BaseRespose<PaymentRespose<T>>): Observable<T> {
                return if (respose.success()) {
                    (respose.getData() as PaymentRespose<T>).let { paymentRespose ->
                        if (paymentRespose.success()) {
                            // Emits the biz data as one item even when it is null.
                            Observable.just(paymentRespose.getBiz_data())
                        } else {
                            Observable.error(ApiException(paymentRespose.getBiz_code(), paymentRespose.getBiz_msg()))
                        }
                    }
                } else {
                    // Keeps the outer envelope's code and msg.
                    Observable.error(ApiException(respose.getCode(), respose.getMsg()))
                }
            }
        }
    }

    /**
     * The shared singleton behind unwrapData. Its chain is the plain IO, retry, main thread and
     * unwrap sequence, with no lifecycle or dialog.
     */
    internal object UnwrapTransformer : Observable.Transformer<BaseRespose<Any?>, Any?> {
        override fun call(observable: Observable<BaseRespose<Any?>>): Observable<Any?> {
            return transform(observable)
        }

        fun <T> transform(observable: Observable<BaseRespose<T>>): Observable<T> {
            return observable
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { respose -> UnwrapDataFunc.unwrap(respose) }
        }

        internal object UnwrapDataFunc : Func1<BaseRespose<Any?>, Observable<Any?>> {
            override fun call(respose: BaseRespose<Any?>): Observable<Any?> {
                return unwrap(respose)
            }

            /**
             * Applies the same success rule as the other unwrap steps. There is no null branch
             * because the parameter type is non-null.
             */
            fun <T> unwrap(respose: BaseRespose<T>): Observable<T> {
                return if (respose.success()) {
                    Observable.just(respose.getData())
                } else {
                    Observable.error(ApiException(respose.getCode(), respose.getMsg()))
                }
            }
        }
    }

    internal object MainThreadTransformer : Observable.Transformer<BaseRespose<Any?>, Any?> {
        override fun call(observable: Observable<BaseRespose<Any?>>): Observable<Any?> {
            return transform(observable)
        }

        fun <T> transform(observable: Observable<BaseRespose<T>>): Observable<T> {
            // Retry and unwrap match UnwrapTransformer, but there is no subscribeOn, so
            // subscription happens on the subscribing thread unless the source switches itself.
            return observable
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { respose -> MainThreadUnwrapFunc.unwrap(respose) }
        }

        internal object MainThreadUnwrapFunc : Func1<BaseRespose<Any?>, Observable<Any?>> {
            override fun call(respose: BaseRespose<Any?>): Observable<Any?> {
                return unwrap(respose)
            }

            /**
             * Emits data on success; otherwise it errors with ApiException carrying the envelope's
             * code and msg.
             */
            fun <T> unwrap(respose: BaseRespose<T>): Observable<T> {
                return if (respose.success()) {
                    Observable.just(respose.data)
                } else {
                    Observable.error(ApiException(respose.code, respose.msg))
                }
            }
        }
    }
}
