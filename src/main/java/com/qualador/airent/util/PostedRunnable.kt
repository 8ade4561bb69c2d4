/*
 * Runnable wrapper whose run() only forwards to the wrapped runnable.
 */
package com.qualador.airent.util

internal class PostedRunnable internal constructor(private val runnable: Runnable) : Runnable {
    override fun run() {
        runnable.run()
    }
}
