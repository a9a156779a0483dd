// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.lifecycle): a lifecycle that starts and
// stops the listeners connected to it, and `listen`, which keeps an item in a collection of listeners while the
// lifecycle runs.
package com.lightningkite.kotlin.lifecycle

interface LifecycleListener {
    fun onStart()
    fun onStop()
}

interface LifecycleConnectable {
    /** Starts [listener] when the lifecycle starts (at once if it runs already) and stops it when it stops. */
    fun connect(listener: LifecycleListener)
}

/** Adds [item] to [collection] while the lifecycle runs: the item is called on changes only, never at once. */
fun <T> LifecycleConnectable.listen(collection: MutableCollection<T>, item: T) {
    connect(object : LifecycleListener {
        override fun onStart() {
            collection.add(item)
        }

        override fun onStop() {
            collection.remove(item)
        }
    })
}
