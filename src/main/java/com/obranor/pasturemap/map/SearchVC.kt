/*
 * Lets the user pick one of the ranch's pastures or a searched location, and reports the choice
 * through onComplete as a Union of Pasture or LatLng. The typed text lives in queryObs, and a
 * binding rewrites the filter on the sorted, grouped pasture list, so the recycler narrows its
 * rows as the user types. Tapping a row reports that pasture. Pressing done or the search button
 * calls startSearch, which reports an exact identification match at once; otherwise it runs search
 * in the background while runObs drives the progress layout.
 */
package com.obranor.pasturemap.map

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.lightningkite.kotlin.anko.*
import com.lightningkite.kotlin.anko.observable.*
import com.lightningkite.kotlin.anko.observable.adapter.*
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.async.invokeAsync
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.ui.layoutPastureRow
import com.obranor.pasturemap.util.Union
import com.obranor.pasturemap.util.getSortedGroupedPastureList
import com.obranor.pasturemap.util.unionPrimary

import org.jetbrains.anko.*

class SearchVC(val ranch: Ranch, val onComplete: (Union<Pasture, LatLng>) -> Unit) : AnkoViewController() {
    override fun createView(ui: AnkoContext<VCActivity>): View = ui.verticalLayout {
        linearLayout {
            editText {
                styleDefault()
                bindString(queryObs)
                singleLine = true
                leftPadding = dip(12)
                rightPadding = dip(12)
                topPadding = dip(10)
                bottomPadding = dip(10)
                lparams(width = 0, weight = 1f) {
                    margin = dip(8)
                }

                // Unlike the search button, the done key starts the search without hiding the
                // keyboard.
                onDone { query ->
                    startSearch(ui, runObs)
                }
            }
            // A blank or whitespace-only query shows every pasture; any other query keeps rows
            // whose identification contains it in any case, so "nor" keeps "North 3".
            lifecycle.bind(queryObs) { query ->
                if (query.isBlank()) {
                    filtered.filter = { true }
                } else {
                    filtered.filter = { it.identification.contains(query, ignoreCase = true) }
                }
            }
            progressLayout { runningObs ->
                lifecycle.bind(runObs) { runningObs.value = it }
                imageButton {
                    colorizeIcon()
                    backgroundResource = selectableItemBackgroundBorderlessResource
                    contentDescription = resources.getString(R.string.description_search)
                    onClickWithCooldown {
                        startSearch(ui, runObs)
                        hideSoftInput()
                    }
                    imageResource = R.drawable.ic_search
                    layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                        gravity = Gravity.CENTER
                    }
                }.tag("button")
            }.lparams(width = wrapContent) {
                margin = dip(8)
            }
        }
        verticalRecyclerView {
            horizontalDivider(ColorDrawable(Color.LTGRAY))
            adapter = listAdapter(filtered) { item ->
                layoutPastureRow(ranch, item).apply {
                    // A tapped row reports its pasture as the primary side of the Union.
                    onClickWithCooldown { onComplete(unionPrimary(item.value)) }
                }.lparams(matchParent, wrapContent)
            }.apply { attachAnimations(lifecycle, filtered) }
        }
    }


    // Kept in sync with the edit text through bindString, and read by both the filter binding and
    // startSearch.
    private val queryObs = StandardObservableProperty("")

    private val filtered = getSortedGroupedPastureList()

    internal val runObs = StandardObservableProperty(false)


    internal fun startSearch(ui: AnkoContext<VCActivity>, runningObs: MutableObservableProperty<Boolean>) {
        val target = queryObs.value
        // Only the currently filtered rows are checked, and the comparison ignores case. For
        // example, the query "north 3" finds a pasture named "North 3" and reports it without a
        // background search.
        val direct = filtered.find { it.identification.lowercase() == target.lowercase() }
        if (direct != null) {
            onComplete(unionPrimary(direct))
        } else {
            // Set before the background call starts and cleared in its callback, whether or not a
            // result came back.
            runningObs.value = true
            {
                search(ui, target)
            }.invokeAsync { result ->
                runningObs.value = false
                // A null result only ends the progress state and reports nothing.
                if (result != null) {
                    onComplete(result)
                }
            }
        }
    }


}
