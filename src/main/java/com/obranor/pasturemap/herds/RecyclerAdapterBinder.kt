/*
 * Fills the RecyclerView with the animal's events from vc.filteredEvents, one row per record
 * showing its date and weight. Tapping a row opens a weigh form for that record in a fullscreen
 * dialog. When the form calls back, the dialog stack pops, and the dated, herd-less records are
 * rebuilt, sorted by date and swapped into vc.filteredEvents. The three fields carry state from
 * one form callback to the next: the latest filtered list, whether the VC lifecycle is started,
 * and whether the listener is connected.
 */
package com.obranor.pasturemap.herds

import android.text.TextUtils
import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.activity
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.attachAnimations
import com.lightningkite.kotlin.anko.selectableItemBackgroundResource
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.LifecycleListener
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.list.ObservableListFiltered
import com.lightningkite.kotlin.observable.list.ObservableListSorted
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.forms.WeighEventFormVC
import com.obranor.pasturemap.models.AnimalRecord
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import com.obranor.pasturemap.util.toObservableList
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

internal class RecyclerAdapterBinder(
    private val view: RecyclerView,
    private val vc: AnimalVC
) : (ObservableList<AnimalRecord>) -> Unit {
    /**
     * This is the filtered list built by the latest form callback, and the lifecycle listener sets
     * up or disposes whichever one is current.
     */
    private var currentFiltered: ObservableListFiltered<AnimalRecord>? = null
    /**
     * This is true between the lifecycle's start and stop, so an old list is disposed only if it
     * was set up.
     */
    private var filteredStarted = false
    /**
     * This makes sure one lifecycle listener is connected for this binder, no matter how many
     * times forms call back.
     */
    private var filterLifecycleConnected = false

    override fun invoke(it: ObservableList<AnimalRecord>) {
        val sorted = vc.filteredEvents
        // The adapter and its animations keep this one sorted object, and later edits change what
        // it shows through replace.
        val adapter: ListRecyclerViewAdapter<AnimalRecord> = ListRecyclerViewAdapter<AnimalRecord>(this.view.context, sorted, { itemObs ->
            linearLayout {
                padding = this.dip(16)
                minimumHeight = this.dip(48)
                gravity = Gravity.CENTER
                backgroundResource = selectableItemBackgroundResource

                textView {
                    styleDefault()
                    lifecycle.bind(itemObs, RecordDateTextBinder(this, vc))
                }.lparams(width = 0, height = wrapContent, weight = 1f)
                textView {
                    styleDefault()
                    gravity = Gravity.END
                    singleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                    lifecycle.bind(itemObs, RecordWeightTextBinder(this))
                }.lparams(width = 0, height = wrapContent, weight = 1f)

                // Ignores clicks that come within a second of the last accepted one.
                var lastTime: Long = 0L
                setOnClickListener({
                    val millis = System.currentTimeMillis()
                    // For example, a tap at 5000 ms after one accepted at 4500 ms gives 500, which
                    // is not over 1000, so it is dropped. Because lastTime starts at 0, the first
                    // tap passes.
                    if (millis - lastTime > 1000L) {
                        val stackVC = VCStack()
                        // The form edits this row's record, and the callback closes the form and
                        // refreshes the rows.
                        stackVC.reset(WeighEventFormVC(vc.ranch, vc.herd, listOf(vc.animal), itemObs.value, {
                            stackVC.pop()
                            val filtered = ObservableListFiltered(vc.animal.records.toObservableList())
                            filtered.filter = UnassignedRecordFilter
                            // The previous list is disposed only while started, since outside that
                            // window the listener's onStop has already disposed it.
                            currentFiltered?.let { if (filteredStarted) it.dispose() }
                            currentFiltered = filtered
                            if (!filterLifecycleConnected) {
                                filterLifecycleConnected = true
                                vc.fullLifecycle.connect(object : LifecycleListener {
                                    override fun onStart() {
                                        filteredStarted = true
                                        currentFiltered?.setup()
                                    }

                                    override fun onStop() {
                                        filteredStarted = false
                                        currentFiltered?.dispose()
                                    }
                                })
                            } else if (filteredStarted) {
                                // The listener exists and onStart has already fired, so it won't
                                // run again for this list, and the list must be set up here.
                                filtered.setup()
                            }
                            // The rows now show records that have a date and no herd, oldest
                            // first.
                            sorted.replace(ObservableListSorted(filtered, RecordDateOrder))
                        }))
                        (activity as? VCActivity)?.let {
                            // The dialog only opens when the row's activity is a VCActivity.
                            it.fullscreenViewControllerDialog(stackVC, setup = FullscreenDialogWidth)
                        }
                        // Only accepted taps move lastTime, so dropped taps don't extend the wait.
                        lastTime = millis
                    }
                })
            }.lparams(matchParent, wrapContent)
        })
        adapter.attachAnimations(view.lifecycle, sorted)
        view.adapter = adapter
    }
}
