/*
 * Builds the view for one planned-move row with the Anko layout DSL. A horizontal layout holds a
 * table and a fixed-width days badge; the table takes the leftover width and holds the title and
 * date text. Each text view binds a mapped view of the row's item observable to PlannedTextBinder,
 * so a recycled row shows whichever item it is later bound to. Tapping the title reads the row's
 * current item and opens a full-screen dialog holding a planned-move form for the herd of herdVc.
 */
package com.obranor.pasturemap.herds

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.R
import com.obranor.pasturemap.forms.PlannedMoveFormVC
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.PlannedCardItem
import com.obranor.pasturemap.models.PlannedCardSection
import com.obranor.pasturemap.styleBigger
import com.obranor.pasturemap.styleSmallData
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.tableLayout
import org.jetbrains.anko.tableRow
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

/**
 * Builds one row of a planned-moves section: title and detail text on the left,
 * the planned days badge on the right.
 */
class PlannedItemRowBuilder(
    private val itemObs: ListRecyclerViewAdapter.ItemObservable<PlannedCardSection>,
    private val activity: VCActivity?,
    private val herdVc: HerdVC
) : (ListRecyclerViewAdapter.SRVAContext<PlannedCardItem>, ListRecyclerViewAdapter.ItemObservable<PlannedCardItem>) -> Unit {
    /**
     * No text is set directly here; every text view reads sectionItemObs through a binding, while
     * itemObs is the enclosing section's observable and feeds only the title.
     */
    override fun invoke(listAdapter: ListRecyclerViewAdapter.SRVAContext<PlannedCardItem>, sectionItemObs: ListRecyclerViewAdapter.ItemObservable<PlannedCardItem>) {
        with(listAdapter) {
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL
                tableLayout {
                    gravity = Gravity.CENTER_VERTICAL
                    // Only column 0 holds the title, so a long title shrinks instead of pushing
                    // the date text out of the table, which has weight 1 beside the badge.
                    setColumnShrinkable(0, true)
                    tableRow {
                        gravity = Gravity.CENTER_VERTICAL
                        textView {
                            styleBigger()
                            // Overrides the size from styleBigger; the unit is pixels because
                            // getDimension already returns the dimension converted to px.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
                            letterSpacing = .03f
                            textColor =
                                ContextCompat.getColor(context, R.color.colorLightOrange)
                            val titleText: ObservableProperty<String> =
                                ObservablePropertyMapped(sectionItemObs, PlannedItemSubdivisionName(itemObs, this), ReadOnlyMapper)
                            // The binding goes through the view's lifecycle, so PlannedTextBinder
                            // runs on changes to titleText while the view is active.
                            lifecycle.bind(titleText, PlannedTextBinder(this, titleText))
                            // The handler reads sectionItemObs when clicked, so it edits the item
                            // the row shows at that moment, not the one present when the row was
                            // built.
                            setOnClickListener { view ->
                                onEditClicked(
                                    sectionItemObs, activity, herdVc, view
                                )
                            }
                        }.lparams(width = wrapContent, height = wrapContent)
                        textView {
                            styleSmallData()
                            textColor =
                                ContextCompat.getColor(context, R.color.colorQuietText)
                            val smallDataText: ObservableProperty<String> =
                                ObservablePropertyMapped(sectionItemObs, PlannedItemDateInterval(this), ReadOnlyMapper)
                            lifecycle.bind(smallDataText, PlannedTextBinder(this, smallDataText))
                        }.lparams(width = wrapContent, height = wrapContent) {
                            topMargin = dip(1)
                            leftMargin = dip(4)
                        }
                    }.lparams(wrapContent, wrapContent)
                }.lparams(width = 0, height = wrapContent, weight = 1f)
                textView {
                    styleSmallData()
                    backgroundResource = R.drawable.planned_days_background
                    gravity = Gravity.CENTER
                    textColor =
                        ContextCompat.getColor(context, R.color.colorQuietText)
                    val daysText: ObservableProperty<String> =
                        ObservablePropertyMapped(sectionItemObs, PlannedItemGrazingTime, ReadOnlyMapper)
                    lifecycle.bind(daysText, PlannedTextBinder(this, daysText))
                }.lparams(
                    width = resources.getDimension(R.dimen.planned_bg_width).toInt(),
                    height = wrapContent
                ) {
                    // Inside this block minimumWidth resolves to the text view, not its layout
                    // params, so the badge keeps at least planned_bg_width.
                    minimumWidth = resources.getDimension(R.dimen.planned_bg_width).toInt()
                    verticalMargin = dip(2)
                    leftMargin = dip(2)
                }
            }.lparams(matchParent, wrapContent, ListItemBottomMargin(listAdapter))
        }
    }


    companion object {
        /**
         * Builds a fresh form stack on every click; nothing is reused between dialogs.
         */
        private fun onEditClicked(
            sectionItemObs: ListRecyclerViewAdapter.ItemObservable<PlannedCardItem>,
            activity: VCActivity?,
            herdVc: HerdVC,
            view: View
        ) {
            // The note records the screen and action and goes to the form along with the event.
            val note = InternalNote().apply {
                this.view = "HerdVC"
                event = "Edit planned move for herd"
            }
            // The item's current event is passed in as the event the form starts from.
            val originalEvent = sectionItemObs.value.event
            // The form is the stack's only entry, and EmptyStackHandler is built with this same
            // stack and the activity.
            val editPlannedVc = VCStack().apply {
                push(
                    PlannedMoveFormVC(
                        herdVc.ranch,
                        sectionItemObs.value.pasture,
                        listOf(herdVc.herd),
                        originalEvent,
                        note,
                        false,
                        EmptyStackHandler(this, activity)
                    )
                )
            }
            // With a null activity the safe call skips the dialog and the built stack is dropped
            // unused.
            activity?.fullscreenViewControllerDialog(
                stack = editPlannedVc,
                setup = FullWidthDialogLayout
            )
        }
    }
}
