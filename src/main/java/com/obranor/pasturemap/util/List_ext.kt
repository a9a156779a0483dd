/*
 * Collection helpers: pairElements groups elements into pairs or singletons by consuming a working
 * copy through clearingIterator, which removes each element before it is matched. The file also
 * builds a date-compared sorted view of grazing records and compares lists while ignoring order.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.list.ObservableListSorted
import com.obranor.pasturemap.models.GrazingRecord
import java.util.HashSet

fun <T> MutableList<T>.clearingIterator(): Iterator<T> {
    return object : Iterator<T> {
        override fun hasNext(): Boolean = this@clearingIterator.isNotEmpty()

        /**
         * Takes and removes the head each time, so hasNext sees removals made inside the loop body
         * too.
         */
        override fun next(): T = removeAt(0)
    }
}

/**
 * The receiver holds the elements that need to be paired.
 * [isPair] Lambda for deciding which elements should be paired.
 * Returns a collection of pairs of elements that need to be processed together.
 */
fun <T> Collection<T>.pairElements(isPair: (T, T) -> Boolean): Collection<List<T>> {
    val remainingElements = this.toMutableList()
    val pairedElementSets = mutableListOf<List<T>>()

    for (element in remainingElements.clearingIterator()) {
        // The element was already removed, so it never pairs with itself; for [a, b] with
        // isPair(a, b) true, remaining is [b] and the pair is [a, b].
        val matchingBeforeIndex = remainingElements.indexOfFirst { isPair(element, it) }
        val matchingAfterIndex = remainingElements.indexOfFirst { isPair(it, element) }
        when {
            matchingBeforeIndex == -1 && matchingAfterIndex == -1 -> pairedElementSets.add(listOf(element))
            matchingBeforeIndex == -1 -> pairedElementSets.add(listOf(remainingElements.removeAt(matchingAfterIndex), element))
            else -> pairedElementSets.add(listOf(element, remainingElements.removeAt(matchingBeforeIndex)))
        }
    }

    return pairedElementSets
}

fun ObservableList<GrazingRecord>.sortGrazingRecords() = ObservableListSorted(this) { a, b ->
    a.event.recordDate?.after(b.event.recordDate ?: return@ObservableListSorted true) ?: false
}
fun <T> listEqualsIgnoreOrder(list1: List<T>, list2: List<T>): Boolean {
    // Duplicates are ignored too: [x, x, y] equals [y, x].
    return HashSet(list1) == HashSet(list2)
}
