// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.observable.property.lifecycle): the
// lifecycle bind under this package's name; it is the bind of com.lightningkite.kotlin.observable.property.
package com.lightningkite.kotlin.observable.property.lifecycle

import com.lightningkite.kotlin.lifecycle.LifecycleConnectable
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind as bindProperty

fun <A> LifecycleConnectable.bind(a: ObservableProperty<A>, lambda: (A) -> Unit) = bindProperty(a, lambda)
