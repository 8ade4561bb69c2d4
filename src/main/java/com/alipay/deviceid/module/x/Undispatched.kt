@file:JvmName("Undispatched")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.alipay.deviceid.module.x

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.unboxState

/**
 * Runs this block in the current thread and resumes [completion] with its result,
 * unless the block suspended.
 */
fun <T> (suspend () -> T).startCoroutineUnintercepted(completion: Continuation<T>) {
    // The probed continuation is the one resumed, so it is the one any later resume must also
    // target.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        startCoroutineUninterceptedOrReturn(actualCompletion)
    } catch (e: Throwable) {
        // A throw while starting goes to the completion instead of the caller; the return keeps
        // completion from being resumed a second time.
        actualCompletion.resumeWithException(e)
        return
    }
    // COROUTINE_SUSPENDED means the block will resume completion itself later, so resuming here
    // too would resume it twice.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resume(value as T)
    }
}

/**
 * Same as the variant without receiver, for a block that takes [receiver].
 */
fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resume(value as T)
    }
}

/**
 * Like [startCoroutineUnintercepted] with a receiver, but the block runs between `updateThreadContext` and `restoreThreadContext`
 * applied to the context of [completion].
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The value returned here is handed back to restoreThreadContext in the finally, which runs whether the
        // start returns, suspends or throws.
        val oldValue = kotlinx.coroutines.internal.updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            kotlinx.coroutines.internal.restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resume(value as T)
    }
}

/**
 * Runs [block] in place with this coroutine as its continuation and returns the
 * result, or COROUTINE_SUSPENDED when the block suspended or the coroutine could not
 * be completed. A timeout raised for this very coroutine is not rethrown.
 */
@Throws(Throwable::class)
fun <T, R> kotlinx.coroutines.AbstractCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this as Continuation<T>)
    } catch (e: Throwable) {
        // A throw is wrapped as a CompletedExceptionally value so it goes through the same completion path as a
        // normal result.
        kotlinx.coroutines.CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // If makeCompletingOnce must wait for children, the caller gets COROUTINE_SUSPENDED instead of a value.
    val state = makeCompletingOnce(result)
    return if (state !== kotlinx.coroutines.COMPLETING_WAITING_CHILDREN) {
        if (state is kotlinx.coroutines.CompletedExceptionally) {
            val cause = state.cause
            // Only a TimeoutCancellationException whose coroutine is this one is swallowed; any
            // other failure cause is rethrown.
            if (!(cause is TimeoutCancellationException && cause.coroutine === this)) {
                throw kotlinx.coroutines.internal.recoverStackTrace(state.cause, this)
            }
            // Even after this coroutine's own timeout, a failure thrown by the block itself is
            // still rethrown.
            if (result is kotlinx.coroutines.CompletedExceptionally) {
                throw kotlinx.coroutines.internal.recoverStackTrace(result.cause, this)
            }
            result
        } else {
            state.unboxState()
        }
    } else {
        COROUTINE_SUSPENDED
    }
}
