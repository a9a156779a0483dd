/*
 * Installs a fresh ListRecyclerViewAdapter on the RecyclerView for each planned card section it
 * receives, over that section's items, with rows built by PlannedItemRowBuilder from the shared
 * section observable, activity and herdVc.
 */
package com.obranor.pasturemap.herds

import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.attachAnimations
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.models.PlannedCardSection

class PlannedSectionBinder(
    private val view: RecyclerView,
    private val observable: ListRecyclerViewAdapter.ItemObservable<PlannedCardSection>,
    private val activity: VCActivity?,
    private val herdVc: HerdVC
) : (PlannedCardSection) -> Unit {
    override fun invoke(plannedCardSection: PlannedCardSection) {
        val items = plannedCardSection.items
        val adapter =
            ListRecyclerViewAdapter(
                view.context,
                items,
                PlannedItemRowBuilder(
                    observable,
                    activity,
                    herdVc
                )
            )
        // The animations get the RecyclerView's lifecycle and the same items list the adapter
        // displays, before the adapter is set on the view.
        adapter.attachAnimations(view.lifecycle, items)
        view.adapter = adapter
    }
}
