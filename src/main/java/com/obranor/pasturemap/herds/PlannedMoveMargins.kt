/*
 * Layout-params callback for planned-section rows: sets both vertical margins in pixels, converted
 * from dp through the adapter context's dip helper.
 */
package com.obranor.pasturemap.herds

import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.obranor.pasturemap.models.PlannedCardSection
import org.jetbrains.anko.dip

internal class PlannedMoveMargins(
    private val listAdapter: ListRecyclerViewAdapter.SRVAContext<PlannedCardSection>
) : Function1<RecyclerView.LayoutParams, Unit> {
    override fun invoke(lparams: RecyclerView.LayoutParams) {
        // A negative top margin pulls the row up by 32dp, so it overlaps the item above.
        lparams.topMargin = listAdapter.dip(-32)
        lparams.bottomMargin = listAdapter.dip(16)
    }
}
