/*
 * Shows one pasture's screen: a pasture data header, then a list of the current grazing events and
 * recent activity, with back, edit and add-event buttons laid over it. createView builds the
 * layout and registers a Realm change listener on an async event query. Each change calls
 * reloadViews, which looks up the pasture's current copy in TabsVC.pasturesCurrent and rebuilds
 * every list adapter. unmake removes the listener and drops the recycler view, so reloadViews does
 * nothing until the view is built again. A back press clears the shared pastureObs instead of
 * popping anything itself.
 */
package com.obranor.pasturemap.pastures

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lightningkite.kotlin.anko.activity
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.font
import com.lightningkite.kotlin.anko.elevationCompat
import com.lightningkite.kotlin.anko.adapter.MultiRecyclerViewAdapter
import com.lightningkite.kotlin.anko.adapter.singleAdapter
import com.lightningkite.kotlin.anko.observable.adapter.listAdapter
import com.lightningkite.kotlin.anko.observable.bindString
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.bind
import com.lightningkite.kotlin.observable.property.mapReadOnly
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.obranor.pasturemap.MainVC
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.styleBigger
import com.obranor.pasturemap.styleMovedToPasture
import com.obranor.pasturemap.styleSmallData
import com.obranor.pasturemap.styleSmallDataAllCaps
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.layoutPastureData
import com.obranor.pasturemap.util.SyncHelper

import io.realm.RealmChangeListener
import io.realm.RealmResults

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.tableLayout
import org.jetbrains.anko.tableRow
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.floatingActionButton

/**
 * The pasture shown is whatever pastureObs holds. It is read when the view is built and again on
 * each reload, so clearing it empties the title and stops further reloads.
 */
class PastureVC(
    val main: MainVC,
    val stack: VCStack,
    val pastureObs: MutableObservableProperty<Pasture?>
) : AnkoViewController() {

    override fun getTitle(resources: Resources): String {
        // With no pasture selected the title is an empty string rather than null.
        return pastureObs.value?.identification ?: ""
    }

    /**
     * autoDispose ties the icon maker's lifetime to this controller. Its dip scale is set once the
     * recycler view exists, in createView.
     */
    val icons = autoDispose(
        PinIconMaker()
    )

    /**
     * Matches every non-deleted Event in the realm, not just this pasture's. A change to any event
     * therefore triggers a full reload of this screen.
     */
    private val eventQuery: RealmResults<Event> =
        PastureMapApplication.realm.where(Event::class.java).equalTo("deleted", false).findAllAsync()
    /**
     * Every change notification rebuilds all the adapters through reloadViews, whatever changed.
     */
    private val eventListener = RealmChangeListener<RealmResults<Event>> { reloadViews() }

    /**
     * Delegated to SyncHelper.ranchObs, so each read returns that property's current value rather
     * than a copy taken when the controller was created.
     */
    var ranch: Ranch by SyncHelper.ranchObs

    // guards against rebuilding the adapters while a rebuild is in progress
    private var reloadingViews = false
    /**
     * Non-null only between createView and unmake. reloadViews treats null as "no view to fill"
     * and returns at once.
     */
    private var recyclerView: RecyclerView? = null

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            backgroundResource = R.color.background
            verticalLayout {
                // The header section gets the shared pastureObs, so it follows the selected
                // pasture on its own, separately from the list below.
                layoutPastureData(ranch, pastureObs)
                    .lparams(matchParent, wrapContent)
                // vertical recycler view inflated from the components library layout
                ankoView({ ctx ->
                    val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated with no parent, so the layout's own params are ignored and the
                    // lparams call after this block sizes it.
                    val view = inflater.inflate(com.lightningkite.kotlincomponents.R.layout.vertical_recycler_view, null) as RecyclerView
                    view.layoutManager = LinearLayoutManager(ctx).apply { orientation = LinearLayoutManager.VERTICAL }
                    view
                }, 0) {
                    // Kept so reloadViews, which runs outside this builder, can attach adapters to
                    // the list.
                    recyclerView = this
                    id = R.id.grazingTabParentLayout
                    // Gives the icon maker the screen density as a float. For example, on a 2x
                    // screen dip(10) is 20, giving 2.0. Taking ten dips first keeps one decimal
                    // place even though dip rounds to an int.
                    icons.dip = context.dip(10) / 10f
                    // Registered each time the view is built. A query that has already loaded
                    // won't report it again, so the rows are built now.
                    eventQuery.addChangeListener(eventListener)
                    if (eventQuery.isLoaded()) reloadViews()

                }.lparams(matchParent, matchParent)
            }.lparams(matchParent, matchParent)


            imageButton {
                colorizeIcon()
                backgroundResource = selectableItemBackgroundBorderlessResource
                contentDescription = resources.getString(R.string.back)
                onClickWithCooldown {
                    // Sends the tap to the owning activity's back handling rather than acting on
                    // pastureObs directly.
                    ui.owner.onBackPressed()
                }
                setImageResource(R.drawable.ic_arrow_back)
            }.lparams(dip(32), dip(32)) { gravity = Gravity.TOP or Gravity.START; topMargin = dip(16); leftMargin = dip(8) }

            imageButton {
                colorizeIcon()
                backgroundResource = selectableItemBackgroundBorderlessResource
                contentDescription = resources.getString(R.string.description_edit_pasture)
                // Opens the pasture action dialog (edit boundaries or details, subdivide, delete).
                setOnClickListener(PastureActionClickListener(1000L, this@PastureVC, this))
                setImageResource(R.drawable.ic_edit_white)
                // Read once when the view is built. A later change to the ranch's editability only
                // shows after the view is rebuilt.
                visibility = if (ranch.isEditable) View.VISIBLE else View.GONE
            }.lparams(dip(32), dip(32)) { gravity = Gravity.TOP or Gravity.END; topMargin = dip(16); rightMargin = dip(8) }

            floatingActionButton {
                // only shown when the ranch can be edited
                visibility = if (ranch.isEditable) View.VISIBLE else View.GONE

                setImageResource(R.drawable.ic_add)
                contentDescription = resources.getString(R.string.description_add_event)
                this.elevationCompat = dip(4)

                // Opens the pasture inventory dialog for the current pasture; nothing opens if it
                // was cleared after the view was built.
                setOnClickListener(PastureInventoryClickListener(1000L, this@PastureVC, ui))
            }.lparams(wrapContent, wrapContent) { gravity = Gravity.END or Gravity.BOTTOM; margin = dip(16) }
        }
    }


    /**
     * Guards run in order: no view, no selected pasture, a rebuild already running, or the pasture
     * missing from the current list. Each one returns without touching the adapters.
     */
    fun reloadViews() {
        recyclerView ?: return
        pastureObs.value ?: return
        if (reloadingViews) return
        // Rows come from the TabsVC.pasturesCurrent entry with the same uuid, not from
        // pastureObs's own object. If several entries match, findLast takes the last one.
        val pasture = TabsVC.pasturesCurrent.findLast {
            it.uuid == pastureObs.value!!.uuid
        } ?: return
        // Set only after every early return, so a skipped reload never leaves the flag set.
        reloadingViews = true
        // Null when the recycler view's context is not a VCActivity. It is passed on as-is to both
        // row click listeners.
        val activity = recyclerView!!.activity as? VCActivity

        // One note is shared by every row built in this reload and passed to whichever edit
        // screen gets opened.
        val note = InternalNote().apply { view = "PastureVC" }
        val currentGrazingHeaderAdapter = recyclerView!!.singleAdapter {
            textView(R.string.current_grazing) { styleSmallDataAllCaps() }
        }
        // The second lambda is the placeholder shown when the pasture has no current grazing
        // events. Each item lambda builds one row bound to that item's observable.
        val currentGrazingAdapter = recyclerView!!.listAdapter(pasture.currentGrazingEventsIncludingSubdivisions, {
            textView(R.string.no_current_grazing) { styleSmallData() }
        }) { itemObs ->
            frameLayout {
                frameLayout {
                    cardView {
                        backgroundColor = ContextCompat.getColor(context, R.color.colorCurrentIndicators)

                        verticalLayout {
                            val padding = context.dip(12)
                            setPadding(padding, padding, padding, padding)
                            textView {
                                styleSmallDataAllCaps()
                                textColor = Color.WHITE
                                // The date text is recomputed from the item observable, so a
                                // recycled row shows its new item's date.
                                bindString(itemObs.mapReadOnly(GrazingDateLabel(this)))
                            }.lparams(wrapContent, wrapContent) {
                                bottomMargin = context.dip(2)
                            }
                            linearLayout {
                                gravity = Gravity.CENTER_VERTICAL
                                tableLayout {
                                    gravity = Gravity.CENTER_VERTICAL
                                    // Column 1 is the herd-names text between the icon and the
                                    // days label. Only it may shrink, so long names are squeezed
                                    // instead of pushing the days label off the row.
                                    setColumnShrinkable(1, true)
                                    tableRow {
                                        gravity = Gravity.CENTER_VERTICAL
                                        imageView {
                                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                                            lifecycle.bind(itemObs, HerdIconBinder(this, this@PastureVC))
                                        }.lparams(wrapContent, wrapContent)
                                        textView {
                                            styleBigger()
                                            textColor = Color.WHITE
                                            // Overrides the text size that styleBigger set, in raw
                                            // pixels from the large_text dimension.
                                            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.large_text))
                                            font = "fonts/Sarala-Bold.ttf"
                                            bindString(itemObs.mapReadOnly(GrazingHerdNames))
                                        }.lparams(0, wrapContent, 1f) { leftMargin = context.dip(4) }
                                        textView {
                                            styleSmallData()
                                            ellipsize = null
                                            gravity = Gravity.END
                                            textColorResource = R.color.colorLightGray
                                            val daysLabel = SpannableString(context.resources.getString(R.string.plan_actual_days))
                                                .apply {
                                                    // Characters 5 up to 18 of the plan_actual_days
                                                    // string turn white, and the rest keep the light
                                                    // gray set above. The string must be at least 18
                                                    // characters long or setSpan throws.
                                                    setSpan(ForegroundColorSpan(Color.WHITE), 5, 18, 0)
                                                }
                                            // The spanned label is built once per row and handed
                                            // to the binder, which fills it in for each bound
                                            // item.
                                            lifecycle.bind(itemObs, SpannedHerdLabel(this, daysLabel))
                                        }.lparams(wrapContent, wrapContent) { leftMargin = context.dip(4) }
                                    }
                                }
                                    .lparams(0, wrapContent, 1f)
                            }.lparams(matchParent, wrapContent)
                            linearLayout {
                                gravity = Gravity.CENTER_VERTICAL
                                textView {
                                    styleMovedToPasture()
                                    textColor = Color.WHITE
                                    lifecycle.bind(itemObs, MovedToLabel(this))
                                }.lparams(0, wrapContent, 1f) { rightMargin = context.dip(4) }
                                textView {
                                    styleSmallData()
                                    gravity = Gravity.CENTER
                                    textColor = Color.WHITE
                                    backgroundResource = R.drawable.ic_plan_actual_grazing
                                    lifecycle.bind(itemObs, PlannedActualDaysLabel(this))
                                }.lparams(resources.getDimension(R.dimen.planned_actual_bg_width).toInt(), wrapContent) {
                                    minimumWidth = resources.getDimension(R.dimen.planned_actual_bg_width).toInt()
                                    verticalMargin = context.dip(4)
                                }
                            }
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) { bottomMargin = context.dip(16) }
                }.lparams(matchParent, wrapContent) { topMargin = context.dip(24); bottomMargin = context.dip(32) }
                // Current grazing rows open the tapped move-in (or inventory) in its edit form.
                setOnClickListener(GrazingRowClickListener(1000L, itemObs, activity, note, this@PastureVC))
            }.lparams(matchParent, wrapContent) { bottomMargin = dip(8) }
        }

        val recentActivityHeaderAdapter = recyclerView!!.singleAdapter {
            textView(R.string.recent_activity) { styleSmallDataAllCaps() }
        }
        // Same row structure as the current grazing list, but in quiet colours, with its own
        // placeholder and binders, driven by the pasture's recent events.
        val recentActivityAdapter = recyclerView!!.listAdapter(pasture.recentEventsIncludingSubdivisions, {
            textView(R.string.no_recent_activity) { styleSmallData() }
        }) { itemObs ->
            frameLayout {
                cardView {

                    verticalLayout {
                        val padding = context.dip(12)
                        setPadding(padding, padding, padding, padding)
                        textView {
                            styleSmallDataAllCaps()
                            textColorResource = R.color.colorQuietText
                            bindString(itemObs.mapReadOnly(RecentActivityDateText(this)))
                        }.lparams(wrapContent, wrapContent) {
                            bottomMargin = context.dip(2)
                        }
                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            tableLayout {
                                gravity = Gravity.CENTER_VERTICAL
                                setColumnShrinkable(1, true)
                                tableRow {
                                    gravity = Gravity.CENTER_VERTICAL
                                    imageView {
                                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                                        lifecycle.bind(itemObs, RecentActivityHerdIcon(this, this@PastureVC))
                                    }.lparams(wrapContent, wrapContent)
                                    textView {
                                        styleBigger()
                                        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.large_text))
                                        font = "fonts/Sarala-Bold.ttf"
                                        bindString(itemObs.mapReadOnly(RecentActivityHerdsText(this)))
                                    }.lparams(0, wrapContent, 1f) { leftMargin = context.dip(4) }
                                    textView {
                                        styleSmallData()
                                        gravity = Gravity.END
                                        ellipsize = null
                                        textColorResource = R.color.colorQuietText
                                        val daysLabel = SpannableString(context.resources.getString(R.string.plan_actual_days))
                                            .apply {
                                                // Same character range as the current grazing label,
                                                // tinted with the background grey instead of white.
                                                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorBackgroundGrey)), 5, 18, 0)
                                            }
                                        lifecycle.bind(itemObs, RecentActivityHerdsSpan(this, daysLabel))
                                    }.lparams(wrapContent, wrapContent) { leftMargin = context.dip(4) }
                                }
                            }
                                .lparams(0, wrapContent, 1f)
                        }.lparams(matchParent, wrapContent)
                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            textView {
                                styleMovedToPasture()
                                textColorResource = R.color.colorLightOrange
                                lifecycle.bind(itemObs, RecentActivityTitle(this))
                            }.lparams(0, wrapContent, 1f) { rightMargin = context.dip(4) }
                            textView {
                                styleSmallData()
                                gravity = Gravity.CENTER
                                textColorResource = R.color.colorQuietText
                                lifecycle.bind(itemObs, RecentActivityPlanDays(this))
                            }.lparams(resources.getDimension(R.dimen.planned_actual_bg_width).toInt(), wrapContent) {
                                minimumWidth = resources.getDimension(R.dimen.planned_actual_bg_width).toInt()
                                verticalMargin = context.dip(4)
                            }
                        }
                    }.lparams(matchParent, wrapContent)
                }.lparams(matchParent, wrapContent) { bottomMargin = context.dip(16) }

                // Recent activity rows open the tapped record's move-out (or inventory) edit form.
                setOnClickListener(CooldownClickListener(1000L, itemObs, activity, note, this@PastureVC))
            }.lparams(matchParent, wrapContent)
        }

        // With records, the order is: current header, current list, recent header, recent list.
        // Without records, only the current grazing list remains, which then shows its placeholder
        // if it is empty.
        val adapters = ArrayList<RecyclerView.Adapter<*>>()
        val hasRecords = ranch.hasRecords
        if (hasRecords) {
            adapters.add(currentGrazingHeaderAdapter)
        }
        adapters.add(currentGrazingAdapter)
        if (hasRecords) {
            adapters.add(recentActivityHeaderAdapter)
            adapters.add(recentActivityAdapter)
        }
        // A new combined adapter replaces the old one on every reload, so the list is rebuilt
        // rather than updated in place.
        recyclerView!!.adapter = MultiRecyclerViewAdapter(recyclerView!!.context, adapters)
        // Cleared only after the new adapter is attached, so a change notification during the
        // rebuild is dropped instead of starting a second rebuild.
        reloadingViews = false
    }

    override fun unmake(view: View) {
        // createView registers the listener again when the view is rebuilt.
        eventQuery.removeChangeListener(eventListener)
        // A notification that arrives after this point stops at reloadViews' first guard.
        recyclerView = null
        super.unmake(view)
    }

    /**
     * backAction is never called. With pastureObs cleared, getTitle returns an empty string and
     * reloadViews returns at its second guard.
     */
    override fun onBackPressed(backAction: () -> Unit) {
        // going back clears the selected pasture instead of running the default back action
        pastureObs.value = null
    }

}
