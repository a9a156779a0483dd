/*
 * Lists the shared live herds that pass a caller-supplied filter under a title, and hands the
 * tapped herd to a callback. The filtered list lives for the controller's whole lifecycle, while
 * each row's bindings last only as long as that row's view. Each row binds its herd to small
 * binder classes and derives a per-row latest-move property that the pasture and moved-in texts
 * observe.
 */
package com.obranor.pasturemap.herds

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lightningkite.kotlin.anko.horizontalDivider
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.attachAnimations
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.list.filtering
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.lifecycle.bind
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.layoutTitle
import com.obranor.pasturemap.util.toObservableList

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * filter defaults to accepting every herd; onSelected receives the herd bound to a row at click
 * time.
 */
class SelectHerdVC(
        val title: String,
        val ranch: Ranch,
        val filter: (Herd) -> Boolean = { true },
        val onSelected: (Herd) -> Unit
) : AnkoViewController() {
    // The screen title is the fixed herds string; the title parameter is shown only as the heading
    // inside the layout.
    override fun getTitle(resources: Resources): String = resources.getString(R.string.herds)

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.frameLayout {
        verticalLayout {
            layoutTitle(title)
            // Vertical recycler view inflated from the library layout
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, so it has no layout params until addView attaches it below
            // the title.
            val recycler = inflater.inflate(com.lightningkite.kotlincomponents.R.layout.vertical_recycler_view, null) as RecyclerView
            recycler.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recycler.apply {
                horizontalDivider(ColorDrawable(0xFFCCCCCC.toInt()))

                val activeHerds = this@SelectHerdVC.activeHerds
                adapter = ListRecyclerViewAdapter(context, activeHerds) { itemObs ->
                    val latestMoveObs = StandardObservableProperty<Pair<Event, Pasture>?>(null)
                    linearLayout {
                        // Feeds latestMoveObs from the row's herd, so the two move texts update
                        // through it rather than reading the herd.
                        lifecycle.bind(itemObs, LatestMoveUpdater(latestMoveObs))
                        verticalLayout {
                            textView { lifecycle.bind(itemObs, IdentificationText(this)) }
                            textView { lifecycle.bind(latestMoveObs, PastureText(this)) }
                            imageView { lifecycle.bind(itemObs, SyncIcon(this)) }
                        }
                        verticalLayout {
                            textView { lifecycle.bind(itemObs, AnimalCountText(this)) }
                            textView { lifecycle.bind(latestMoveObs, MovedInText(this)) }
                        }
                        // Reads itemObs.value at click time, so a recycled row reports the herd it
                        // currently shows.
                        onClickWithCooldown { onSelected(itemObs.value) }
                    }
                }.apply {
                    attachAnimations(recycler.lifecycle, activeHerds)
                }
            }
            addView(recycler)
        }
    }

    // Initialised during construction, so it exists before createView reads it; the filter applies
    // for the whole controller lifecycle.
    private val activeHerds = TabsVC.liveHerds.toObservableList().filtering(fullLifecycle) { filter(it) }
}
