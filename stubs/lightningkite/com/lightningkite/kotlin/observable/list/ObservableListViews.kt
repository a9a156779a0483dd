// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.observable.list): views of an observable
// list (filtered, sorted, mapped, flattened) that follow their source while set up. Each is set up when made;
// dispose() detaches it from its source and setup() attaches it again.
package com.lightningkite.kotlin.observable.list

import com.lightningkite.kotlin.lifecycle.LifecycleConnectable
import com.lightningkite.kotlin.lifecycle.LifecycleListener

/** A view that recomputes itself from its sources whenever one of them changes. */
abstract class ObservableListView<S, E>(val source: ObservableList<S>) : ObservableListBase<E>() {
    private var connected = false
    private val sourceListener: (ObservableList<S>) -> Unit = { refresh() }

    /** Recomputes the view from the source and tells the listeners. */
    fun refresh() {
        recompute()
        onUpdate.update()
    }

    protected abstract fun recompute()

    open fun setup() {
        if (connected) return
        connected = true
        source.onUpdate.add(sourceListener)
        refresh()
    }

    open fun dispose() {
        if (!connected) return
        connected = false
        source.onUpdate.remove(sourceListener)
    }

    /** Writes go to the source; a view that is not set up refreshes itself after them. */
    protected fun <R> writeThrough(write: () -> R): R = write().also { if (!isConnected()) refresh() }

    protected fun isConnected() = connected

    override fun replace(list: List<E>): Unit = throw UnsupportedOperationException("This view is read-only")
    override fun set(index: Int, element: E): E = throw UnsupportedOperationException("This view is read-only")
    override fun add(index: Int, element: E): Unit = throw UnsupportedOperationException("This view is read-only")
    override fun removeAt(index: Int): E = throw UnsupportedOperationException("This view is read-only")
}

/** The elements of [source] that pass [filter], in the source's order; writes go through to the source. */
class ObservableListFiltered<E>(source: ObservableList<E>) : ObservableListView<E, E>(source) {
    private var indexes: List<Int> = emptyList()

    var filter: (E) -> Boolean = { true }
        set(value) {
            field = value
            refresh()
        }

    init {
        setup()
    }

    override fun recompute() {
        indexes = source.indices.filter { filter(source[it]) }
    }

    override val size: Int get() = indexes.size
    override fun get(index: Int): E = source[indexes[index]]
    override fun set(index: Int, element: E): E = writeThrough { source.set(indexes[index], element) }
    override fun add(index: Int, element: E): Unit = writeThrough {
        if (index < indexes.size) source.add(indexes[index], element) else source.add(element)
        Unit
    }

    override fun removeAt(index: Int): E = writeThrough { source.removeAt(indexes[index]) }
    override fun replace(list: List<E>): Unit = writeThrough { source.replace(list) }
}

/**
 * The elements of [source] ordered by [sorter], which answers whether its first argument goes before its second.
 * The sort is stable. Writes go through to the source.
 */
class ObservableListSorted<E>(source: ObservableList<E>, val sorter: (E, E) -> Boolean) :
        ObservableListView<E, E>(source) {
    private var indexes: List<Int> = emptyList()

    init {
        setup()
    }

    override fun recompute() {
        indexes = mergeSort(source.indices.toList())
    }

    // Only asks whether one element goes before another, so an inconsistent sorter cannot make it fail.
    private fun mergeSort(list: List<Int>): List<Int> {
        if (list.size < 2) return list
        val left = mergeSort(list.subList(0, list.size / 2))
        val right = mergeSort(list.subList(list.size / 2, list.size))
        val result = ArrayList<Int>(list.size)
        var l = 0
        var r = 0
        while (l < left.size && r < right.size) {
            if (sorter(source[right[r]], source[left[l]])) result.add(right[r++]) else result.add(left[l++])
        }
        while (l < left.size) result.add(left[l++])
        while (r < right.size) result.add(right[r++])
        return result
    }

    override val size: Int get() = indexes.size
    override fun get(index: Int): E = source[indexes[index]]
    override fun set(index: Int, element: E): E = writeThrough { source.set(indexes[index], element) }
    override fun add(index: Int, element: E): Unit = writeThrough { source.add(element); Unit }
    override fun removeAt(index: Int): E = writeThrough { source.removeAt(indexes[index]) }
    override fun replace(list: List<E>): Unit = writeThrough { source.replace(list) }
}

/** [source] with each element passed through [mapper]; read-only. */
class ObservableListMapped<S, E>(source: ObservableList<S>, val mapper: (S) -> E) : ObservableListView<S, E>(source) {
    private var items: List<E> = emptyList()

    init {
        setup()
    }

    override fun recompute() {
        items = source.map(mapper)
    }

    override val size: Int get() = items.size
    override fun get(index: Int): E = items[index]
}

/** The lists that [mapper] gives for the elements of [source], one after another; follows them all. Read-only. */
class ObservableListFlatMapping<S, E>(source: ObservableList<S>, val mapper: (S) -> ObservableList<E>) :
        ObservableListView<S, E>(source) {
    private var lists: List<ObservableList<E>> = emptyList()
    private var items: List<E> = emptyList()
    private val innerListener: (ObservableList<E>) -> Unit = {
        items = lists.flatten()
        onUpdate.update()
    }

    init {
        setup()
    }

    override fun recompute() {
        lists.forEach { it.onUpdate.remove(innerListener) }
        lists = if (isConnected()) source.map(mapper) else emptyList()
        lists.forEach { it.onUpdate.add(innerListener) }
        items = lists.flatten()
    }

    override fun dispose() {
        super.dispose()
        lists.forEach { it.onUpdate.remove(innerListener) }
        lists = emptyList()
    }

    override val size: Int get() = items.size
    override fun get(index: Int): E = items[index]
}

fun <S, E> ObservableList<S>.mapping(mapper: (S) -> E): ObservableList<E> = ObservableListMapped(this, mapper)

/** A filtered view of this list that follows it while [lifecycle] runs. */
fun <E> ObservableList<E>.filtering(lifecycle: LifecycleConnectable, filter: (E) -> Boolean): ObservableListFiltered<E> =
        ObservableListFiltered(this).also { filtered ->
            filtered.filter = filter
            lifecycle.connect(object : LifecycleListener {
                override fun onStart() = filtered.setup()
                override fun onStop() = filtered.dispose()
            })
        }
