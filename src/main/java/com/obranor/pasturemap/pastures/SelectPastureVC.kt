/*
 * Shows a header with instructions and a map button above a list of pastures to choose from. The
 * list is computed once from filter when the controller is created. Rebuilding the view reuses
 * that same list instead of querying again. A tap on a row reports that pasture through
 * onPastureSelected, and the map button calls onFinish.
 */
package com.obranor.pasturemap.pastures

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lightningkite.kotlin.anko.horizontalDivider
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.attachAnimations
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.lifecycle.bind
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleBorderless
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.util.getSortedGroupedPastureList
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Picks the pasture the herds go to from the ranch's active pastures, each parent followed by its
 * subdivisions, narrowed by filter. The map button hands the choice over to the map (onFinish).
 */
class SelectPastureVC(
        val instructions: String,
        val ranch: Ranch,
        val herds: List<Herd>,
        val filter: (Pasture) -> Boolean,
        val onFinish: () -> Unit,
        val onPastureSelected: (Pasture) -> Unit
) : AnkoViewController() {
    override fun getTitle(resources: Resources): String = resources.getString(R.string.pastures)

    /**
     * Fixed for the life of the controller; pastures added or changed later do not appear until a
     * new SelectPastureVC is made.
     */
    private val pastures = getSortedGroupedPastureList(filter)

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.verticalLayout {
        linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            padding = dip(8)
            textView {
                styleDefault()
                text = instructions
            }.lparams(width = 0, height = wrapContent, weight = 1f)
            button(R.string.map) {
                styleBorderless()
                onClickWithCooldown { onFinish() }
            }
        }.lparams(matchParent, wrapContent)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so its layout params come only from the addView call at the
        // end.
        val recycler = inflater.inflate(com.lightningkite.kotlincomponents.R.layout.vertical_recycler_view, null) as RecyclerView
        recycler.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recycler.apply {
            // The hex literal is a Long because it exceeds Int range, so toInt is needed.
            // 0xFFCCCCCC is 4291611852, which becomes -3355444 with the same ARGB bits.
            horizontalDivider(ColorDrawable(0xFFCCCCCC.toInt()))
            adapter = ListRecyclerViewAdapter(context, pastures) { itemObs ->
                textView {
                    styleDefault()
                    padding = dip(16)
                    // Uses fullPastureName rather than a bare name, so subdivisions are labelled
                    // in full.
                    lifecycle.bind(itemObs) { text = it.fullPastureName(resources) }
                    // A fast double tap must not select twice.
                    onClickWithCooldown { onPastureSelected(itemObs.value) }
                }
            }.apply {
                // Animations are tied to the recycler's own lifecycle and to the same list the
                // adapter shows.
                attachAnimations(recycler.lifecycle, pastures)
            }
        }
        // Height 0 with weight 1 makes the list fill all the height below the header.
        addView(recycler, LinearLayout.LayoutParams(matchParent, 0, 1f))
    }
}
