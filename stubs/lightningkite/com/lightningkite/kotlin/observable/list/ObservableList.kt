// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.observable.list): a mutable list that
// tells its listeners (onUpdate) whenever its contents change, and the plain list behind it.
package com.lightningkite.kotlin.observable.list

import com.lightningkite.kotlin.lifecycle.LifecycleConnectable
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyBase
import com.lightningkite.kotlin.observable.property.bind as bindProperty

interface ObservableList<E> : MutableList<E> {
    /** Called with the list itself after every change. */
    val onUpdate: ObservableProperty<ObservableList<E>>

    /** Replaces the whole contents with [list], telling the listeners once. */
    fun replace(list: List<E>)
}

abstract class ObservableListBase<E> : AbstractMutableList<E>(), ObservableList<E> {
    override val onUpdate: ObservableProperty<ObservableList<E>> = object : ObservablePropertyBase<ObservableList<E>>() {
        override val value: ObservableList<E> get() = this@ObservableListBase
    }
}

/** An observable list over [collection]. */
open class ObservableListWrapper<E>(val collection: MutableList<E> = ArrayList()) : ObservableListBase<E>() {
    override val size: Int get() = collection.size

    override fun get(index: Int): E = collection[index]

    override fun set(index: Int, element: E): E = collection.set(index, element).also { onUpdate.update() }

    override fun add(index: Int, element: E) {
        collection.add(index, element)
        onUpdate.update()
    }

    override fun removeAt(index: Int): E = collection.removeAt(index).also { onUpdate.update() }

    override fun addAll(elements: Collection<E>): Boolean = collection.addAll(elements).also { onUpdate.update() }

    override fun addAll(index: Int, elements: Collection<E>): Boolean =
            collection.addAll(index, elements).also { onUpdate.update() }

    override fun clear() {
        collection.clear()
        onUpdate.update()
    }

    override fun replace(list: List<E>) {
        val copy = list.toList()
        collection.clear()
        collection.addAll(copy)
        onUpdate.update()
    }
}

fun <E> observableListOf(vararg items: E): ObservableListWrapper<E> = ObservableListWrapper(items.toMutableList())

/** Binds [lambda] to the list's changes while the lifecycle runs; it is also called when the lifecycle starts. */
fun <E> LifecycleConnectable.bind(list: ObservableList<E>, lambda: (ObservableList<E>) -> Unit) =
        bindProperty(list.onUpdate, lambda)
