// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.observable.property): a value with a
// collection of listeners, each called with the value whenever it changes.
package com.lightningkite.kotlin.observable.property

import kotlin.reflect.KProperty

interface ObservableProperty<T> : MutableCollection<(T) -> Unit> {
    val value: T

    /** Lets a property delegate to this one (`val x by obs`). */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    /** Calls every listener with the current value. */
    fun update() {
        val current = value
        for (listener in toList()) listener(current)
    }
}

interface MutableObservableProperty<T> : ObservableProperty<T> {
    override var value: T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}

/** Keeps the listeners; [onFirstListener] and [onNoListeners] let a derived property follow its source lazily. */
abstract class ObservablePropertyBase<T> : AbstractMutableCollection<(T) -> Unit>(), ObservableProperty<T> {
    private val listeners = ArrayList<(T) -> Unit>()

    override val size: Int get() = listeners.size

    override fun iterator(): MutableIterator<(T) -> Unit> = object : MutableIterator<(T) -> Unit> {
        val inner = listeners.iterator()
        override fun hasNext() = inner.hasNext()
        override fun next() = inner.next()
        override fun remove() {
            inner.remove()
            if (listeners.isEmpty()) onNoListeners()
        }
    }

    override fun add(element: (T) -> Unit): Boolean {
        listeners.add(element)
        if (listeners.size == 1) onFirstListener()
        return true
    }

    override fun remove(element: (T) -> Unit): Boolean {
        val removed = listeners.remove(element)
        if (removed && listeners.isEmpty()) onNoListeners()
        return removed
    }

    protected open fun onFirstListener() {}
    protected open fun onNoListeners() {}
}

/** Holds a value and notifies every listener on each set, even when the value is unchanged. */
open class StandardObservableProperty<T>(initialValue: T) : ObservablePropertyBase<T>(), MutableObservableProperty<T> {
    override var value: T = initialValue
        set(newValue) {
            field = newValue
            update()
        }
}

/**
 * A view of [observable] through [transformer]; setting it sets the source to [reverseTransformer] of the new
 * value. Its listeners hear every change of the source.
 */
open class ObservablePropertyMapped<S, T>(
        val observable: MutableObservableProperty<S>,
        val transformer: (S) -> T,
        val reverseTransformer: (T) -> S
) : ObservablePropertyBase<T>(), MutableObservableProperty<T> {
    private val sourceListener: (S) -> Unit = { update() }

    override var value: T
        get() = transformer(observable.value)
        set(newValue) {
            observable.value = reverseTransformer(newValue)
        }

    override fun onFirstListener() {
        observable.add(sourceListener)
    }

    override fun onNoListeners() {
        observable.remove(sourceListener)
    }
}

private class ObservablePropertyReadOnlyMapped<S, T>(
        val observable: ObservableProperty<S>,
        val transformer: (S) -> T
) : ObservablePropertyBase<T>() {
    private val sourceListener: (S) -> Unit = { update() }

    override val value: T get() = transformer(observable.value)

    override fun onFirstListener() {
        observable.add(sourceListener)
    }

    override fun onNoListeners() {
        observable.remove(sourceListener)
    }
}

/** A read-only view of this property through [transformer], following its changes. */
fun <S, T> ObservableProperty<S>.mapReadOnly(transformer: (S) -> T): ObservableProperty<T> =
        ObservablePropertyReadOnlyMapped(this, transformer)

/** Adds [listener] and calls it at once with the current value. */
fun <T> ObservableProperty<T>.addAndInvoke(listener: (T) -> Unit) {
    add(listener)
    listener(value)
}
