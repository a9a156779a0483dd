// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.observable.property): binding
// observable properties to a lifecycle. Each bind calls its lambda with the current values when the lifecycle
// starts (at once if it runs already) and again on every change until it stops.
package com.lightningkite.kotlin.observable.property

import com.lightningkite.kotlin.lifecycle.LifecycleConnectable
import com.lightningkite.kotlin.lifecycle.LifecycleListener

@Suppress("UNCHECKED_CAST")
private fun LifecycleConnectable.bindAll(observables: List<ObservableProperty<*>>, call: () -> Unit) {
    val listener: (Any?) -> Unit = { call() }
    connect(object : LifecycleListener {
        override fun onStart() {
            observables.forEach { (it as ObservableProperty<Any?>).add(listener) }
            call()
        }

        override fun onStop() {
            observables.forEach { (it as ObservableProperty<Any?>).remove(listener) }
        }
    })
}

fun <A> LifecycleConnectable.bind(a: ObservableProperty<A>, lambda: (A) -> Unit) =
        bindAll(listOf(a)) { lambda(a.value) }

fun <A, B> LifecycleConnectable.bind(a: ObservableProperty<A>, b: ObservableProperty<B>, lambda: (A, B) -> Unit) =
        bindAll(listOf(a, b)) { lambda(a.value, b.value) }

fun <A, B, C> LifecycleConnectable.bind(
        a: ObservableProperty<A>, b: ObservableProperty<B>, c: ObservableProperty<C>,
        lambda: (A, B, C) -> Unit
) = bindAll(listOf(a, b, c)) { lambda(a.value, b.value, c.value) }

fun <A, B, C, D> LifecycleConnectable.bind(
        a: ObservableProperty<A>, b: ObservableProperty<B>, c: ObservableProperty<C>, d: ObservableProperty<D>,
        lambda: (A, B, C, D) -> Unit
) = bindAll(listOf(a, b, c, d)) { lambda(a.value, b.value, c.value, d.value) }

fun <A, B, C, D, E> LifecycleConnectable.bind(
        a: ObservableProperty<A>, b: ObservableProperty<B>, c: ObservableProperty<C>, d: ObservableProperty<D>,
        e: ObservableProperty<E>,
        lambda: (A, B, C, D, E) -> Unit
) = bindAll(listOf(a, b, c, d, e)) { lambda(a.value, b.value, c.value, d.value, e.value) }
