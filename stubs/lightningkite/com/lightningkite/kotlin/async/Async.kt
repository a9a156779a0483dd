// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.async): a thread pool for blocking work
// and the main looper for work on the UI thread.
package com.lightningkite.kotlin.async

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

interface ThreadInterface {
    fun sendToThread(action: () -> Unit)
}

object Async {
    /** Grows as needed, so work that waits for other work on the pool cannot starve it. */
    val threadPool: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "async").apply { isDaemon = true }
    }

    /** Posts to the main looper. */
    val uiThreadInterface: ThreadInterface = object : ThreadInterface {
        override fun sendToThread(action: () -> Unit) {
            Handler(Looper.getMainLooper()).post(action)
        }
    }
}

fun doUiThread(action: () -> Unit) = Async.uiThreadInterface.sendToThread(action)

/** Runs this on the thread pool, then hands the result to [onResult] on the UI thread. */
fun <T> (() -> T).invokeAsync(onResult: (T) -> Unit = {}) {
    Async.threadPool.execute {
        val result = this()
        doUiThread { onResult(result) }
    }
}

/** A blocking call that runs all these calls at once on the thread pool and gives their results in order. */
fun <T> List<() -> T>.parallelBlockingShorthand(): () -> List<T> = {
    map { call -> Async.threadPool.submit<T> { call() } }.map { it.get() }
}
