package com.qualador.commonlib.base.mvvm2

/**
 * Receives the business data bean, which may be null.
 */
interface ResultCallback<D> {

    /**
     * 数据结果
     * @param data 业务数据bean
     */
    fun onResult(data: D?)
}
