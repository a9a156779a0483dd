/*
 * Extension functions derive a new observable list from a source list. Each one creates an
 * ObservableListWrapper and registers a listener on the source's onUpdate. On each update, the
 * listener replaces the wrapper's whole content with what operation returns for the source. The
 * lifecycle variants attach the listener through bind on the LifecycleConnectable; the others use
 * addAndInvoke. The delayed variants collapse a burst of updates into one run posted on the UI
 * handler.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.anko.async.AndroidAsync
import com.lightningkite.kotlin.observable.property.addAndInvoke
import com.lightningkite.kotlin.observable.property.bind

fun <E> com.lightningkite.kotlin.observable.list.ObservableList<E>.manualOp(
        lifecycle: com.lightningkite.kotlin.lifecycle.LifecycleConnectable,
        operation: (com.lightningkite.kotlin.observable.list.ObservableList<E>) -> List<E>
): com.lightningkite.kotlin.observable.list.ObservableList<E> {
    val wrapper = com.lightningkite.kotlin.observable.list.ObservableListWrapper<E>()
    lifecycle.bind(onUpdate) {
        // Content is replaced wholesale rather than patched, so every source change means a full
        // recompute of operation.
        wrapper.replace(operation(it))
    }
    return wrapper
}

fun <E> com.lightningkite.kotlin.observable.list.ObservableList<E>.manualOpDelayed(
        lifecycle: com.lightningkite.kotlin.lifecycle.LifecycleConnectable,
        milliseconds: Long = 100L,
        operation: (com.lightningkite.kotlin.observable.list.ObservableList<E>) -> List<E>
): com.lightningkite.kotlin.observable.list.ObservableList<E> {
    val wrapper = com.lightningkite.kotlin.observable.list.ObservableListWrapper<E>()
    // updates arriving while a run is pending are merged into that run
    var posted = false
    lifecycle.bind(onUpdate) {
        // With the default 100 ms, updates arriving at 0, 30 and 80 ms schedule a single run at
        // about 100 ms.
        if (!posted) {
            posted = true
            AndroidAsync.uiHandler.postDelayed({
                // The flag is cleared before operation runs, so the next update after this point
                // schedules a fresh run.
                posted = false
                wrapper.replace(operation(it))
            }, milliseconds)
        }
    }
    return wrapper
}

/**
 * Same as the lifecycle version, but the listener is added with addAndInvoke instead of being
 * bound to a lifecycle.
 */
fun <E> com.lightningkite.kotlin.observable.list.ObservableList<E>.manualOp(
        operation: (com.lightningkite.kotlin.observable.list.ObservableList<E>) -> List<E>
): com.lightningkite.kotlin.observable.list.ObservableList<E> {
    val wrapper = com.lightningkite.kotlin.observable.list.ObservableListWrapper<E>()
    onUpdate.addAndInvoke {
        wrapper.replace(operation(it))
    }
    return wrapper
}

/**
 * Same pattern as manualOp, but operation may map elements of type A to a list of a different type
 * B.
 */
fun <A, B> com.lightningkite.kotlin.observable.list.ObservableList<A>.replaceOnUpdate(
        operation: (com.lightningkite.kotlin.observable.list.ObservableList<A>) -> List<B>
): com.lightningkite.kotlin.observable.list.ObservableList<B> {
    val wrapper = com.lightningkite.kotlin.observable.list.ObservableListWrapper<B>()
    onUpdate.addAndInvoke {
        wrapper.replace(operation(it))
    }
    return wrapper
}

/**
 * Delayed variant without a lifecycle that also allows a different output element type.
 */
fun <A, B> com.lightningkite.kotlin.observable.list.ObservableList<A>.manualOpDelayed(
        milliseconds: Long = 100L,
        operation: (com.lightningkite.kotlin.observable.list.ObservableList<A>) -> List<B>
): com.lightningkite.kotlin.observable.list.ObservableList<B> {
    val wrapper = com.lightningkite.kotlin.observable.list.ObservableListWrapper<B>()
    // updates arriving while a run is pending are merged into that run
    var posted = false
    onUpdate.addAndInvoke {
        if (!posted) {
            posted = true
            AndroidAsync.uiHandler.postDelayed({
                posted = false
                wrapper.replace(operation(it))
            }, milliseconds)
        }
    }
    return wrapper
}
