/*
 * Wraps a request's outcome as LOADING, SUCCESS or ERROR, optionally with data and a Throwable.
 * Because status is private, callers test it through isLoading, isSuccess or isError. The
 * companion factories fix which fields each status sets: only error carries a Throwable, and only
 * success can set continueLoading.
 */
package com.qualador.commonlib.network

/**
 * 网络请求状态
 *
 * @param T 网络返回值
 */
class RequestState<T>(
    private val status: Status,
    val data: T?,
    val error: Throwable? = null,
    val continueLoading: Boolean = false
) {

    companion object {
        /**
         * 初始状态
         */
        fun <T> loading(data: T? = null): RequestState<T> {
            return RequestState(Status.LOADING, data, null, false)
        }

        /**
         * 请求成功
         */
        fun <T> success(data: T? = null, continueLoading: Boolean = false): RequestState<T> {
            return RequestState(Status.SUCCESS, data, null, continueLoading)
        }

        /**
         * 请求错误
         */
        fun <T> error(error: Throwable?, data: T? = null): RequestState<T> {
            return RequestState(Status.ERROR, data, error, false)
        }

    }

    val isLoading: Boolean
        get() = status == Status.LOADING

    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    val isError: Boolean
        get() = status == Status.ERROR

    /**
     * Compares status, data, error and continueLoading; the type argument is not checked, so
     * states with equal fields but different T are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestState<*>) return false
        return status == other.status && data == other.data && error == other.error && continueLoading == other.continueLoading
    }

    /**
     * Hashes the same four fields as equals with the 31 multiplier, null fields adding 0, so equal
     * states hash alike.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (if (continueLoading) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "RequestState(status=$status, data=$data, error=$error, continueLoading=$continueLoading)"
    }


}
