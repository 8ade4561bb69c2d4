package com.qualador.airent.util

import com.qualador.httplib.basebean.BaseRespose
import rx.Observable

/**
 * The transformer of the home configuration calls: io thread, main-thread delivery, and the
 * envelope turned into its data or an ApiException (RequestTransformers.responseTransformer).
 */
object HttpTransformers {

    @JvmField
    val instance: HttpTransformers = this

    fun <T> transformer(): Observable.Transformer<BaseRespose<T>, T> =
        RequestTransformers.responseTransformer()
}
