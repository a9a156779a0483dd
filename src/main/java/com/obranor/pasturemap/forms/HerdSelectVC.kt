/*
 * Builds a scrolling screen that lists the given map herds and lets the user continue with the
 * herds of the ones they picked. A title bar, a vertically laid-out RecyclerView and a continue
 * button sit in one vertical layout. Each row is built by layoutSelectHerds with the shared
 * readyTracts list and the pin icon maker. On click, the button hands the herds of every MapHerd
 * then in readyTracts to onSelected.
 */
package com.obranor.pasturemap.forms

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.list.observableListOf
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleMoveHerd
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.MapHerd
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.layoutSelectHerds
import com.obranor.pasturemap.ui.layoutTitleBar
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent


class HerdSelectVC(val ranch: Ranch, private val mapHerds: List<MapHerd>, val onSelected: (List<Herd>) -> Unit) : AnkoViewController() {

    /**
     * Registered with autoDispose so the icon maker is released together with this view
     * controller.
     */
    private val icons = autoDispose(PinIconMaker())

    override fun createView(ui: AnkoContext<VCActivity>): View {
        return ui.scrollView {
            // Gives the icon maker the screen density as a float with one decimal place, e.g.
            // dip(10) = 15 on a 1.5x screen gives 1.5.
            icons.dip = context.dip(10) / 10f
            verticalLayout {
                padding = dip(16)
                layoutTitleBar(resources.getString(R.string.select_herds), emptyList())
                // One list for the whole screen: every row builder gets it, and the click handler
                // reads it.
                val readyTracts = observableListOf<MapHerd>()
                // Vertical RecyclerView inflated from the kotlincomponents layout
                ankoView({ ctx: Context ->
                    val recycler = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                            .inflate(com.lightningkite.kotlincomponents.R.layout.vertical_recycler_view, null) as RecyclerView
                    recycler.layoutManager = LinearLayoutManager(ctx).apply { orientation = LinearLayoutManager.VERTICAL }
                    recycler
                }, 0) {
                    // The adapter is given mapHerds as passed in.
                    adapter = ListRecyclerViewAdapter<MapHerd>(context, mapHerds) { itemObs ->
                        layoutSelectHerds(readyTracts, itemObs, icons).lparams(matchParent, wrapContent)
                    }
                }.lparams(matchParent, 0, 1f)
                button(R.string.description_continue) {
                    styleMoveHerd()
                    contentDescription = resources.getString(R.string.description_continue)
                    // Ignores clicks that come within the cooldown of the last handled one
                    setOnClickListener(object : View.OnClickListener {
                        // Per-listener state; 0 lets the first click through at once.
                        var lastTime = 0L
                        val cooldown = 1000L

                        override fun onClick(v: View?) {
                            val current = System.currentTimeMillis()
                            // A click within 1000 ms of the last accepted one is dropped, so a
                            // double tap cannot call onSelected twice.
                            if (current - lastTime > cooldown) {

                                // With nothing selected the click does nothing, yet it still
                                // starts the cooldown.
                                if (readyTracts.isNotEmpty()) {
                                    onSelected(readyTracts.map { it.herd })
                                }
                                lastTime = current
                            }
                        }
                    })
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.END or Gravity.TOP
                    rightMargin = dip(32)
                    topMargin = dip(16)
                }
            }

        }

    }

}
