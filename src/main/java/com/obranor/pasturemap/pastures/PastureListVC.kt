/*
 * Shows the current ranch's pastures as a searchable list, with a switch for paddock subdivisions,
 * swipe-to-delete and a button that starts a new pasture. Data flows from an asynchronous Realm
 * query of non-deleted pastures, through a change listener, into reloadViews, which rebuilds the
 * sorted, grouped list and a new adapter. The search text and the subdivision switch together set
 * the list's filter predicate. The recyclerView field is set while the view is built and cleared
 * in unmake, and reloadViews does nothing while it is null. A tapped or newly created pasture is
 * written to the shared selectedPasture property, which is how this screen hands a pasture to the
 * rest of the app.
 */
package com.obranor.pasturemap.pastures

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.adapter.SwipeDismissListener
import com.lightningkite.kotlin.anko.horizontalDivider
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.attachAnimations
import com.lightningkite.kotlin.anko.observable.bindBoolean
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.selectableItemBackgroundResource
import com.lightningkite.kotlin.anko.elevationCompat
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.list.ObservableListFiltered
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.MainVC
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleBigger
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleEmptyMessage
import com.obranor.pasturemap.ui.layoutEmptyableRecyclerView
import com.obranor.pasturemap.ui.layoutPastureRow
import com.obranor.pasturemap.ui.layoutSearchBar
import com.obranor.pasturemap.util.SyncHelper
import com.obranor.pasturemap.util.getSortedGroupedPastureList
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.`switch`

/**
 * selectedPasture is owned by the caller and shared with it; main, stack and selectedPasture are
 * passed unchanged to the fresh instance built on back.
 */
class PastureListVC(
    val main: MainVC,
    val stack: VCStack,
    private val selectedPasture: MutableObservableProperty<Pasture?>
) :
    AnkoViewController() {
    override fun getTitle(resources: Resources): String = resources.getString(R.string.pastures)
    /**
     * Null before the list view exists and after unmake, so change events arriving then are
     * dropped.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Replaced by each reload; code that needs the current list must read this field each time
     * rather than keep a reference to it.
     */
    private var filtered: ObservableListFiltered<Pasture> = getSortedGroupedPastureList()
    /**
     * An empty or whitespace-only string means no text filter; the same text is also shown as the
     * empty-list message.
     */
    private val queryObs = StandardObservableProperty("")
    /**
     * Loads asynchronously; its change listener rebuilds the list on each change.
     */
    private val pastureQuery = PastureMapApplication.realm.where(PastureRealm::class.java)
        .equalTo("deleted", false).findAllAsync()

    // Rebuilds the list whenever the pasture query results change.
    private val pastureListener = RealmChangeListener<RealmResults<PastureRealm>> {
        reloadViews()
    }
    /**
     * Every read returns SyncHelper's current ranch: the title and the visibility of the toggle
     * row and the button read it once, while the swipe check reads it on each swipe.
     */
    var ranch: Ranch by SyncHelper.ranchObs
    override fun createView(ui: AnkoContext<VCActivity>) = with(ui) {
        frameLayout {
            verticalLayout {
                frameLayout {
                    textView {
                        this.styleBigger()
                        gravity = Gravity.CENTER
                        minimumHeight = dip(32)
                        text = ranch.name
                    }.lparams(matchParent, wrapContent) {
                        gravity = Gravity.CENTER
                        margin = dip(8)
                    }
                    imageButton {
                        setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                        setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                        setBackgroundResource(selectableItemBackgroundBorderlessResource)
                        contentDescription = resources.getString(R.string.back)
                        // Goes through the activity's back handling, the same path as the system
                        // back key.
                        onClickWithCooldown { ui.owner.onBackPressed() }
                        setImageResource(R.drawable.ic_arrow_back)
                    }.lparams(width = dip(32), height = dip(32)) {
                        gravity = Gravity.START or Gravity.TOP
                        topMargin = dip(8)
                        leftMargin = dip(8)
                    }
                }.lparams(matchParent, wrapContent) {
                    margin = dip(8)
                }
                linearLayout {
                    setBackgroundResource(selectableItemBackgroundResource)
                    padding = dip(16)
                    minimumHeight = dip(48)
                    gravity = Gravity.CENTER_VERTICAL
                    textView {
                        this.styleDefault()
                        setText(R.string.show_paddock_subdivisions)
                    }.lparams(width = 0, height = wrapContent, weight = 1f)
                    switch {
                        bindBoolean(API.showPaddockSubdivisionsObs)
                        // Tapping anywhere on the row toggles the switch.
                        this@linearLayout.onClickWithCooldown { isChecked = !isChecked }
                    }
                    // Hiding the row does not reset the stored switch value, and the filter below
                    // still reads it.
                    visibility = if (ranch.config.allowSubdivision) View.VISIBLE else View.GONE
                }.lparams(matchParent, wrapContent)
                view {
                    setBackgroundColor(Color.LTGRAY)
                }.lparams(matchParent, 1)
                layoutSearchBar(queryObs).lparams(matchParent, wrapContent) {
                    margin = dip(8)
                }
                // Runs again whenever either the query or the switch changes. Top-level pastures,
                // where parentPaddockUuid is null, always pass the subdivision test, and
                // subdivisions pass only while the switch is on. For example, with query "north"
                // and the switch off, a top-level "North Field" shows, a subdivision "North A" is
                // hidden and "South" fails the text test.
                lifecycle.bind(queryObs, API.showPaddockSubdivisionsObs) { query, showSubdivisions ->
                    if (query.isBlank()) {
                        filtered.filter = { showSubdivisions || it.parentPaddockUuid == null }
                    } else {
                        filtered.filter = {
                            (showSubdivisions || it.parentPaddockUuid == null) &&
                                    it.identification.contains(query, ignoreCase = true)
                        }
                    }
                }
                view {
                    setBackgroundColor(Color.LTGRAY)
                }.lparams(matchParent, 1)
                // The zero height with weight 1 makes the list fill whatever height the rows above
                // leave.
                layoutEmptyableRecyclerView(filtered, {
                    textView {
                        this.styleEmptyMessage()
                        gravity = Gravity.TOP
                        leftPadding = dip(16)
                        rightPadding = dip(16)
                        lifecycle.bind(queryObs) { text = it }
                    }
                }) {
                    // Stored before the first adapter is built below.
                    recyclerView = this
                    horizontalDivider(ColorDrawable(Color.LTGRAY))
                    // Registered per view and paired with the removal in unmake, so the listener
                    // only ever points at a live RecyclerView.
                    pastureQuery.addChangeListener(pastureListener)
                    // A query that has already loaded won't report it again: build the list now.
                    if (pastureQuery.isLoaded()) reloadViews()
                    // The first lambda decides whether a row may be swiped and the second runs
                    // once it is dismissed.
                    ItemTouchHelper(SwipeDismissListener(
                        { position ->
                            val pasture = filtered[position]
                            // Only top-level pastures on an editable ranch can be swiped, so
                            // subdivisions cannot be removed from here.
                            ranch.isEditable && pasture.parentPaddockUuid == null
                        },
                        { position ->
                            var items = filtered
                            var pasture = items[position]
                            // Soft delete: the row stays in the database flagged as deleted, so
                            // the query above, which matches only deleted == false, drops it on
                            // the next change. Its subdivisions and events are deleted with it,
                            // the deletes are queued and pushed.
                            pasture.delete(ranch)
                        }
                    )).attachToRecyclerView(this)
                }.lparams(matchParent, 0, 1f)
            }.lparams(matchParent, matchParent)

            floatingActionButton {
                // Read once at creation, so a later change in editability shows only after the
                // view is rebuilt.
                visibility = if (ranch.isEditable) View.VISIBLE else View.GONE
                setImageResource(R.drawable.ic_add)
                contentDescription = resources.getString(R.string.description_add_pasture)
                elevationCompat = dip(4)
                onClickWithCooldown {
                    // A new, empty Pasture opens in the map's boundary editor, which comes back
                    // to this tab when done.
                    TabsVC.addingPastureFromList = true
                    selectedPasture.value = Pasture()
                    TabsVC.requestMap()
                }
            }.lparams(wrapContent, wrapContent) {
                margin = dip(16)
                gravity = Gravity.END or Gravity.BOTTOM
            }
        }
    }

    /**
     * Rebuilds the adapter on a fresh sorted, grouped list each time the pasture results change.
     * The fresh list keeps the current search and subdivision filter; the filter bound in
     * createView reads the filtered field on each emission, so later changes apply to it too.
     */
    private fun reloadViews() {
        val recyclerView = recyclerView ?: return
        // The old list is dropped along with its contents; only its filter carries over.
        filtered = getSortedGroupedPastureList(filtered.filter)
        // Each item is a wrapper whose value is the Pasture; a row is built per item.
        val adapter = ListRecyclerViewAdapter(recyclerView.context, filtered) { item ->
            layoutPastureRow(ranch, item).apply {
                onClickWithCooldown {
                    var pasture = item.value
                    // Selecting the pasture opens it in PastureVC, pushed by PastureManagementVC.
                    selectedPasture.value = pasture
                }
            }.lparams(matchParent, wrapContent)
        }
        // Tied to the RecyclerView's lifecycle so the animations stop with that view, and they
        // track changes to this new list only.
        adapter.attachAnimations(recyclerView.lifecycle, filtered)
        recyclerView.adapter = adapter
    }

    /**
     * Runs when the view is torn down; after it, reloadViews returns at once until createView runs
     * again.
     */
    override fun unmake(view: View) {
        // createView registers the listener again when the view is rebuilt.
        pastureQuery.removeChangeListener(pastureListener)
        recyclerView = null
        super.unmake(view)
    }

    override fun onBackPressed(backAction: () -> Unit) {
        // Back replaces the whole stack with a fresh list instead of popping this screen, and
        // backAction is never called.
        stack.reset(PastureListVC(main, stack, selectedPasture))
    }
}
