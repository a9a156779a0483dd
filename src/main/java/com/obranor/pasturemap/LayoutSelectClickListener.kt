/*
 * Copies a row's ranch into the shared selection on click and drops repeat clicks that come inside
 * the cooldown window.
 */
package com.obranor.pasturemap

import android.view.View

import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.observable.property.StandardObservableProperty

import com.obranor.pasturemap.models.Ranch

class LayoutSelectClickListener(
        private val cooldown: Long,
        private val selectedObs: StandardObservableProperty<Ranch?>,
        private val itemObs: ListRecyclerViewAdapter.ItemObservable<Ranch>
) : View.OnClickListener {
    /**
     * Holds the time of the last accepted click; it starts at 0, so the first click always passes.
     */
    var lastTime = 0L
    override fun onClick(v: View) {
        val current = System.currentTimeMillis()
        // The test is strict and lastTime only moves on accepted clicks. With a cooldown of 1000,
        // a click 400 ms after an accepted one is dropped, and so is one exactly 1000 ms later.
        if (current - lastTime > cooldown) {
            selectedObs.value = itemObs.value
            lastTime = current
        }
    }
}
