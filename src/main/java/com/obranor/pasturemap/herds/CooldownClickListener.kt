/*
 * Selects the clicked row's herd, ignoring clicks that come within the cooldown of the last
 * accepted click.
 */
package com.obranor.pasturemap.herds

import android.view.View
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter

public class CooldownClickListener(
        private val cooldown: Long,
        private val listVc: HerdListVC,
        private val itemObs: ListRecyclerViewAdapter.ItemObservable<com.obranor.pasturemap.models.Herd>
): View.OnClickListener {
    var lastTime:Long = 0
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // With a cooldown of 500, a click 300 ms after an accepted one is dropped, and lastTime
        // stays unchanged.
        if(now - lastTime > cooldown) {
            listVc.selectedHerdObs.value = itemObs.value
            lastTime = now
        }
    }
}
