/*
 * Builds the view for each planned-section row in the list adapter: a vertical layout holding a
 * pasture-name title and a nested vertical RecyclerView. Both children are bound to the row's item
 * observable through the adapter context's lifecycle. When the row receives a different section,
 * the title text and the inner list's contents both follow it.
 */
package com.obranor.pasturemap.herds

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.font
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.bind
import com.lightningkite.kotlin.observable.property.mapReadOnly
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.PlannedCardSection
import com.obranor.pasturemap.styleBigger
import com.lightningkite.kotlincomponents.R as ComponentsR
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

internal class PlannedMoveViewBuilder(
    private val parentActivity: VCActivity?,
    private val herdVc: HerdVC
) : Function2<ListRecyclerViewAdapter.SRVAContext<PlannedCardSection>, ListRecyclerViewAdapter.ItemObservable<PlannedCardSection>, Unit> {
    override fun invoke(
        listAdapter: ListRecyclerViewAdapter.SRVAContext<PlannedCardSection>,
        itemObs: ListRecyclerViewAdapter.ItemObservable<PlannedCardSection>
    ) {
        with(listAdapter) {
            verticalLayout {
                textView {
                    styleBigger()
                    // This runs after styleBigger, so this pixel size from the dimension resource
                    // replaces any text size the style set.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.planned_pasture_name))
                    font = "fonts/Sarala-Bold.ttf"
                    // This is a read-only projection that reapplies PlannedSectionPastureName each
                    // time the item changes, so a recycled row shows the new section's name.
                    val name = itemObs.mapReadOnly(PlannedSectionPastureName)
                    lifecycle.bind(name) { text = it }
                }

                // Vertical recycler view inflated from the components layout
                ankoView({ ctx ->
                    val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflating with a null parent means the XML root's layout attributes are
                    // dropped; the row's params come from the lparams call below.
                    val list = inflater.inflate(ComponentsR.layout.vertical_recycler_view, null) as RecyclerView
                    // Without a layout manager the RecyclerView would lay out no children, so a
                    // vertical LinearLayoutManager is attached explicitly.
                    list.layoutManager = LinearLayoutManager(ctx).apply { orientation = LinearLayoutManager.VERTICAL }
                    list
                }, theme = 0) {
                    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    setHasFixedSize(true)
                    // Each section value pushed through itemObs goes to PlannedSectionBinder,
                    // together with this list, parentActivity and herdVc, which refills the inner
                    // list for that section.
                    lifecycle.bind(itemObs, PlannedSectionBinder(this, itemObs, parentActivity, herdVc))
                }.lparams(matchParent, wrapContent) {}
            }
            .lparams(matchParent, wrapContent)
        }
    }
}
