/*
 * Shows the ranch's herds in a list, with an empty message in its place while no herd is visible,
 * and a button that opens the forms for adding a herd. A Realm query on non-deleted herds calls
 * reloadViews while the view is attached. reloadViews refilters allVisibleHerds, which switches
 * the TransitionView between its "empty" and "list" children, and builds a new adapter for the
 * RecyclerView. The adapter holds four sections: a single adapter, the live herds, another single
 * adapter, and the terminal herds. Tapping a row writes its herd to selectedHerdObs, and swiping a
 * live herd asks for confirmation before deleting it.
 */
package com.obranor.pasturemap.herds

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lightningkite.kotlin.anko.activity
import com.lightningkite.kotlin.anko.elevationCompat
import com.lightningkite.kotlin.anko.horizontalDivider
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.adapter.MultiRecyclerViewAdapter
import com.lightningkite.kotlin.anko.adapter.SwipeDismissListener
import com.lightningkite.kotlin.anko.adapter.singleAdapter
import com.lightningkite.kotlin.anko.animation.TransitionView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.list.bind
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.mapReadOnly
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleEmptyMessage
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.forms.HerdFormVC
import com.obranor.pasturemap.forms.SeasonStartDateFormVC
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.layoutImageItem
import com.obranor.pasturemap.util.SyncHelper
import com.obranor.pasturemap.util.toObservableList

import io.realm.RealmChangeListener
import io.realm.RealmResults

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alert
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The stack is used to push the herd forms, and selectedHerdObs receives the herd behind any
 * tapped row.
 */
class HerdListVC(val stack: VCStack, internal val selectedHerdObs: MutableObservableProperty<Herd?>) : AnkoViewController() {

    override fun getTitle(resources: Resources): String = resources.getString(R.string.herds)

    /**
     * Set while createView runs; reloadViews does nothing while it is still null.
     */
    internal var recyclerView: RecyclerView? = null
    /**
     * Its dip is set in createView before any row asks it for a herd icon.
     */
    internal val icons = PinIconMaker()

    // Live query on the non-deleted herds; any change reloads the list views.
    private val herdQuery = PastureMapApplication.realm.where(Herd::class.java).equalTo("deleted", false).findAllAsync()
    /**
     * Registered only while the view is attached, so query changes reach reloadViews only then.
     */
    private val herdListener = RealmChangeListener<RealmResults<Herd>> { reloadViews() }
    /**
     * Reads and writes go through SyncHelper.ranchObs, so the click and swipe handlers see the
     * ranch at the moment they run.
     */
    var ranch: Ranch by SyncHelper.ranchObs

    /**
     * Drives the choice between the empty message and the list; reloadViews refilters it with the
     * same condition, and both filters must stay identical.
     */
    private val allVisibleHerds = TabsVC.herds
            .filter { it.isActiveLogical() || it.liveAnimals.isNotEmpty() }
            .toObservableList()

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.frameLayout {
        // Gives pixels per dp as a fraction, e.g. a density of 2.625 makes dip(10) 26 and this
        // 2.6.
        icons.dip = context.dip(10) / 10f

        verticalLayout {

            // The two children below are tagged "empty" and "list", and animate switches between
            // those tags.
            ankoView({ TransitionView(it) }, theme = 0) {
                textView {
                    styleEmptyMessage()
                    padding = context.dip(16)
                    bottomPadding = context.dip(32)
                    gravity = Gravity.CENTER
                    setText(R.string.message_empty_herds)
                }.tag("empty")

                ankoView({ ctx ->
                    (ctx.layoutInflater.inflate(com.lightningkite.kotlincomponents.R.layout.vertical_recycler_view, null) as RecyclerView).apply {
                        layoutManager = LinearLayoutManager(ctx).apply { orientation = RecyclerView.VERTICAL }
                    }
                }, theme = 0) {
                    // Kept so reloadViews can swap in a new adapter.
                    this@HerdListVC.recyclerView = this
                    horizontalDivider(ColorDrawable(Color.LTGRAY))

                    // Reload the lists whenever the herd query results change while this view is
                    // shown; a query that has already loaded won't report it again, so the lists
                    // are loaded when the view is attached.
                    this@frameLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            herdQuery.addChangeListener(herdListener)
                            if (herdQuery.isLoaded()) reloadViews()
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            // Each attach adds the listener and each detach removes it, so
                            // repeated attach and detach cycles leave at most one registration.
                            herdQuery.removeChangeListener(herdListener)
                        }
                    })
                }.tag("list")

                // Show the empty message while there are no visible herds.
                lifecycle.bind(allVisibleHerds) { list ->
                    animate(if (list.isEmpty()) "empty" else "list")
                }
            }.lparams(width = matchParent, height = matchParent)

        }

        floatingActionButton {
            // The visibility is set once, when the view is built, so a later change to isEditable
            // has no effect until the view is created again.
            visibility = if (ranch.isEditable) View.VISIBLE else View.GONE
            imageResource = R.drawable.ic_add
            contentDescription = resources.getString(R.string.description_add_herd)
            elevationCompat = context.dip(4)
            onClickWithCooldown {
                // The herd is only handed to the ranch by HerdCreatedCallback after the herd form
                // returns.
                val newHerd = Herd()
                stack.apply {
                    // The callback holds this same stack, so it pops whichever form is on top when
                    // the herd form finishes.
                    val herdForm = HerdFormVC(this, ranch, newHerd, HerdCreatedCallback(this, this@HerdListVC, newHerd))
                    // With no season start date, that form comes first and hands over to the herd form.
                    if (ranch.seasonStartDate != null) push(herdForm)
                    else push(SeasonStartDateFormVC(this, ranch) { pop(); push(herdForm) })
                }
            }
        }.lparams(width = wrapContent, height = wrapContent) {
            gravity = Gravity.BOTTOM or Gravity.END
            margin = context.dip(16)
        }
    }

    /**
     * Rebuilds the whole adapter on every call instead of updating rows, so a change to any herd
     * redraws the entire list.
     */
    private fun reloadViews() {
        recyclerView?.let { recyclerView ->
            val activity = recyclerView.activity as? VCActivity

            // Keeps the empty message in step with the same query change that rebuilds the list.
            allVisibleHerds.replace(TabsVC.herds.filter({ it.isActiveLogical() || it.liveAnimals.isNotEmpty() }))

            // The order of the four adapters matters, because the swipe handler expects live herds
            // at view type 1, one row after the start of the list.
            val recyclerViewList = mutableListOf(
                    recyclerView.singleAdapter {},
                    ListRecyclerViewAdapter(recyclerView.context, TabsVC.liveHerds) { itemObs ->
                        val iconSize = Point(ctx.dip(32), ctx.dip(32))
                        // The row shows the herd icon, its identification and the count of its
                        // live animals, each mapped from the item's observable.
                        layoutImageItem(
                                itemObs.mapReadOnly { icons.getHerd(ctx.resources, it, iconSize) },
                                itemObs.mapReadOnly { it.identification },
                                itemObs.mapReadOnly { it.liveAnimals.size.toString() }
                        ).apply {
                            onClickWithCooldown {
                                // Only writes the herd to the observable; whatever reacts to the
                                // selection is subscribed elsewhere.
                                selectedHerdObs.value = itemObs.value
                            }
                        }.lparams(matchParent, wrapContent)
                    },
                    recyclerView.singleAdapter {},
                    ListRecyclerViewAdapter(recyclerView.context, TabsVC.herds.filter({ it.isTerminalHerd })) { itemObs ->
                        layoutImageItem(
                                itemObs.mapReadOnly { null },
                                itemObs.mapReadOnly { it.identification }
                        ).apply {
                            onClickWithCooldown {
                                selectedHerdObs.value = itemObs.value
                            }
                        }.lparams(matchParent, wrapContent)
                    }
            )

            recyclerView.adapter = MultiRecyclerViewAdapter(recyclerView.context, recyclerViewList).apply {
                // Swiping a live herd asks for confirmation before removing it
                ItemTouchHelper(SwipeDismissListener(
                        { position -> ranch.isEditable && getItemViewType(position) == 1 },
                        { position ->
                            TabsVC.liveHerds.getOrNull(position - 1)?.let { herd ->
                                activity?.alert(R.string.sale_or_disposal_explanation, R.string.sale_or_disposal) {
                                    // Deleting is the only action that removes the herd; the
                                    // swiped row is not removed here.
                                    positiveButton(R.string.confirm) { herd.delete() }
                                    // Cancelling redraws the swiped row so it returns to its place
                                    // in the list.
                                    negativeButton(android.R.string.cancel) { notifyItemChanged(position) }
                                }?.show()
                            }
                        }
                )).attachToRecyclerView(recyclerView)
            }
        }
    }

}
