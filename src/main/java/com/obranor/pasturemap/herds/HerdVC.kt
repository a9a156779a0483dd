/*
 * Shows one herd's detail screen as a single vertical RecyclerView whose adapter is a
 * MultiRecyclerViewAdapter chaining a header row, an optional planned-moves section and a list of
 * grazing cards. createView inflates the RecyclerView, stores it in recyclerView and attaches a
 * Realm change listener to an async query of non-deleted events. Whenever that query changes,
 * reloadViews rebuilds all three adapters from scratch out of herd and ranch. Header widgets bind
 * to herdObs and refresh as it changes, while the section contents read the herd fixed at
 * construction. unmake detaches the listener and clears recyclerView, and a back press only clears
 * herdObs.
 */
package com.obranor.pasturemap.herds

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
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
import com.lightningkite.kotlin.anko.adapter.MultiRecyclerViewAdapter
import com.lightningkite.kotlin.anko.adapter.singleAdapter
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.observable.adapter.listAdapter
import com.lightningkite.kotlin.anko.observable.bindString
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.font
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.list.observableListOf
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.lightningkite.kotlin.observable.property.mapReadOnly
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.PlannedCardSection
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleBigger
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleMoveHerd
import com.obranor.pasturemap.stylePlanMove
import com.obranor.pasturemap.styleSmallData
import com.obranor.pasturemap.styleSmallDataAllCaps
import com.obranor.pasturemap.styleTitleBig
import com.obranor.pasturemap.ui.layoutHerdNotGrazing
import com.obranor.pasturemap.util.SyncHelper
import com.obranor.pasturemap.util.getGrazingCards
import com.obranor.pasturemap.util.getGrazingEvents
import com.obranor.pasturemap.util.getGrazingEventsGroupedByParentPastures
import com.obranor.pasturemap.util.getPlannedMoveCards
import com.obranor.pasturemap.util.toObservableList
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import kotlin.math.roundToInt

/**
 * herd is fixed for the controller's lifetime and drives every section computed in reloadViews.
 * herdObs is the observable value that the header widgets bind to and that onBackPressed sets to
 * null.
 */
class HerdVC(val stack: VCStack, val herd: Herd, val herdObs: MutableObservableProperty<Herd?>) : AnkoViewController() {

    /**
     * autoDispose ties the PinIconMaker's lifetime to this controller. Its dip field is filled in
     * createView before any view is built.
     */
    val icons = autoDispose(PinIconMaker())
    /**
     * findAllAsync returns at once with a result set that is not yet loaded. Realm fills it in the
     * background and then fires change listeners, which is why createView also checks isLoaded
     * itself.
     */
    private val eventQuery =
            PastureMapApplication.realm.where(Event::class.java).equalTo("deleted", false).findAllAsync()
    /**
     * The query is not filtered by herd, so a change to any non-deleted event, not just this
     * herd's, triggers a full rebuild of every adapter.
     */
    private val eventListener = RealmChangeListener<RealmResults<Event>> {
        reloadViews()
    }

    /**
     * Null before createView runs and again after unmake. reloadViews returns early while it is
     * null, so a rebuild request with no view does nothing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Delegated to SyncHelper.ranchObs, so each read returns the observable's current ranch.
     * reloadViews and the row builders read ranch.config.allowAddPlannedMove at the time they run.
     */
    var ranch: Ranch by SyncHelper.ranchObs

    override fun getTitle(resources: Resources): String = resources.getString(R.string.herd)

    /**
     * Groups planned moves by the parent paddock uuid of each pair's second element, falling back
     * to that element's own uuid. For example, two moves into subdivisions of paddock P and one
     * into standalone paddock Q give groups keyed P and Q before getPlannedMoveCards builds
     * sections from them.
     */
    private fun plannedMoveCards(): List<PlannedCardSection> = getPlannedMoveCards(herd.plannedMoves
            .groupBy { it.second.parentPaddockUuid ?: it.second.uuid })

    /**
     * Feeds the outer planned-moves adapter. With more than one section only the first is kept, so
     * the outer list has a single row whose nested list renders all sections. With zero or one
     * section the list passes through unchanged.
     */
    private fun getPlannedMoveCardSectionsForAdapter(): ObservableList<PlannedCardSection> {
        return plannedMoveCards().let {
            if (it.size > 1) observableListOf(it.first())
            else it.toObservableList()
        }
    }

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            // Anko's dip returns whole pixels, so dividing dip(10) by 10 gives the density to one
            // decimal. For example, at density 2.625, dip(10) is 26 and icons.dip becomes 2.6.
            icons.dip = context.dip(10) / 10f

            backgroundResource = R.color.background
            // Vertical recycler view inflated from the components library layout
            ankoView({ ctx: Context ->
                val view = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(com.lightningkite.kotlincomponents.R.layout.vertical_recycler_view, null) as RecyclerView
                view.layoutManager = LinearLayoutManager(ctx).apply { orientation = LinearLayoutManager.VERTICAL }
                view
            }, 0) {
                this@HerdVC.recyclerView = this
                overScrollMode = View.OVER_SCROLL_NEVER
                // The listener is attached only once recyclerView is set, since reloadViews does
                // nothing without it. A query that has already loaded won't report it again, so the
                // rows are built now.
                eventQuery.addChangeListener(eventListener)
                if (eventQuery.isLoaded()) reloadViews()
            }.lparams(matchParent, matchParent)
        }
    }

    /**
     * Rebuilds the adapter chain instead of patching it. Each call recomputes grazing cards and
     * planned-move sections from herd, creates three new adapters and assigns a new
     * MultiRecyclerViewAdapter, so row views from the previous chain are discarded.
     */
    private fun reloadViews() {
        recyclerView ?: return

        // This is null when the RecyclerView's context is not a VCActivity. In that case the click
        // listeners below receive null, and the nested lists of completed moves never get an
        // adapter.
        val currentContextAsActivity = recyclerView!!.activity as? VCActivity

        // Takes all of the herd's events, including those of archived subdivisions, keeps the
        // grazing ones, groups them by parent pasture and turns the groups into cards. This one
        // list is shared by the visibility checks, the complete-moves adapter and its move button.
        val currentGrazingCards = getGrazingCards(getGrazingEventsGroupedByParentPastures(
                getGrazingEvents(herd.getEventsIncludingArchivedSubdivisions())))
                .toObservableList()

        // The header is one fixed row: a grey banner with back, edit and map buttons over the herd
        // icon, name, species and animal summary. For some herds the not-grazing layout follows
        // it.
        val headerAdapter = recyclerView!!.singleAdapter {
            verticalLayout {
                frameLayout {
                    backgroundColor = ContextCompat.getColor(context, R.color.colorBackgroundGrey)
                    imageButton {
                        setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        contentDescription = resources.getString(R.string.back)
                        // The cooldown variant ignores rapid repeat taps. With a null activity the
                        // tap does nothing.
                        onClickWithCooldown { currentContextAsActivity?.onBackPressed() }
                        setImageResource(R.drawable.ic_arrow_back)
                    }.lparams(dip(32), dip(32)) {
                        gravity = Gravity.START or Gravity.TOP
                        topMargin = dip(16)
                        leftMargin = dip(8)
                    }
                    imageButton {
                        setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        contentDescription = resources.getString(R.string.description_edit_herd)
                        // Opens the herd form in a full-screen dialog.
                        setOnClickListener(FullscreenFormClickListener(1000L, this@HerdVC, currentContextAsActivity))
                        // Shown only while the ranch is editable and the herd is active.
                        lifecycle.bind(herdObs, HerdButtonVisibility(this, this@HerdVC))
                        setImageResource(R.drawable.ic_edit_white)
                    }.lparams(dip(32), dip(32)) {
                        gravity = Gravity.END or Gravity.TOP
                        topMargin = dip(16)
                        rightMargin = dip(8)
                    }
                    imageButton {
                        // Shown for active herds; one that has not moved out is tinted white and
                        // opens the map, where the herd is selected.
                        lifecycle.bind(herdObs, MapButtonBinder(this))
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        contentDescription = resources.getString(R.string.description_show_on_map)
                        setImageResource(R.drawable.ic_map)
                    }.lparams(dip(32), dip(32)) {
                        gravity = Gravity.END or Gravity.TOP
                        topMargin = dip(16)
                        // The 56 dip right margin places the map button to the left of the edit
                        // button: the edit button's 8 dip margin plus its 32 dip width plus a 16
                        // dip gap.
                        rightMargin = dip(56)
                    }
                    verticalLayout {
                        gravity = Gravity.CENTER
                        padding = dip(8)
                        imageView {
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                            lifecycle.bind(herdObs, HerdIconBinder(this, this@HerdVC))
                        }.lparams(wrapContent, wrapContent) { topPadding = dip(48) }
                        textView {
                            styleTitleBig()
                            textColor = Color.WHITE
                            gravity = Gravity.CENTER
                            font = "fonts/Sarala-Bold.ttf"
                            lifecycle.bind(herdObs) {
                                // A null herd, as set by onBackPressed, leaves the last name on
                                // screen rather than clearing it.
                                val herd = it ?: return@bind
                                text = herd.identification
                            }
                        }.lparams(matchParent, wrapContent)
                        linearLayout {
                            gravity = Gravity.CENTER_HORIZONTAL
                            backgroundResource = R.drawable.rounded_border_background
                            textView {
                                styleDefault()
                                textColorResource = R.color.colorLightOrange
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                font = "fonts/Roboto-Medium.ttf"
                                setAllCaps(true)
                                lifecycle.bind(herdObs) {
                                    val herd = it ?: return@bind
                                    text = herd.species.uppercase()
                                }
                            }.lparams { weight = 1f; margin = dip(8) }
                            textView {
                                styleDefault()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                textColor = Color.WHITE
                                lifecycle.bind(herdObs) {
                                    val herd = it ?: return@bind
                                    // Shows the live animal count and the average weight rounded
                                    // to the nearest whole number. For example, 12 live animals
                                    // averaging 547.6 give "12 @ avg 548 lb". A null average shows
                                    // 0.
                                    text = "${herd.liveAnimals.size} @ avg ${herd.avgWeight?.roundToInt()
                                            ?: 0} lb"
                                }
                            }.lparams { margin = dip(8) }
                            // Uses a 5000 ms cooldown: opens the add-animal dialog for an active herd
                            // without animals, otherwise the herd's animal list.
                            setOnClickListener(AddAnimalClickListener(5000L, this@HerdVC, currentContextAsActivity))
                        }.lparams(wrapContent, wrapContent) {
                            bottomMargin = dip(48)
                        }
                    }.lparams(matchParent, wrapContent)
                }.lparams(matchParent, wrapContent)
                // The header shows the not-grazing layout only for an active herd that has both
                // moved in and moved out. An active herd that never moved in gets it from the
                // complete-moves adapter's first lambda instead. The two conditions exclude each
                // other, so the layout never appears twice.
                if (herd.isActiveLogical() && herd.hasMoveIn() && herd.hasMovedOut()) { //has move-in and move-out events
                    layoutHerdNotGrazing(currentContextAsActivity, ranch, herd)
                }
            }.lparams(matchParent, wrapContent)
        }

        // Both lambdas apply the same visibility rule and add the same plan button for active
        // herds. The first shows a fixed card saying there are no planned moves, and the second
        // shows a card with a nested list of sections.
        val plannedMovesAdapter = recyclerView!!.listAdapter(getPlannedMoveCardSectionsForAdapter(), {
            frameLayout {
                // The same condition decides at the end of reloadViews whether this adapter joins
                // the chain at all. So when it is included, this evaluates to visible unless ranch
                // changed in between.
                visibility = if (ranch.config.allowAddPlannedMove && currentGrazingCards.isNotEmpty()) View.VISIBLE else View.GONE
                frameLayout {
                    cardView {
                        verticalLayout {
                            padding = dip(16)
                            textView {
                                styleSmallDataAllCaps()
                                textColor = ContextCompat.getColor(context, R.color.colorQuietText)
                                textResource = R.string.planned_moves
                            }.lparams(wrapContent, wrapContent) {
                                topMargin = dip(24)
                            }
                            textView {
                                styleDefault()
                                textResource = R.string.no_planned_moves
                                letterSpacing = 0.05f
                            }.lparams(wrapContent, wrapContent) {
                                topMargin = dip(24)
                                bottomMargin = dip(24)
                            }
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) {
                        margin = dip(16)
                    }
                }.lparams(matchParent, wrapContent)
                // The plan button exists only for active herds. Its click listener receives the
                // button itself along with this controller and the activity.
                if (herd.isActiveLogical()) {
                    button {
                        stylePlanMove()
                        setOnClickListener(PlanMoveClickListener(1000L, this@HerdVC, currentContextAsActivity, this))
                    }.lparams {
                        gravity = Gravity.END or Gravity.TOP
                        rightMargin = dip(32)
                    }
                }
            }.lparams(matchParent, wrapContent)
        }) {
            frameLayout {
                // This uses the same visibility condition as the other lambda, so both views agree
                // on whether the section shows.
                visibility = if (ranch.config.allowAddPlannedMove && currentGrazingCards.isNotEmpty()) View.VISIBLE else View.GONE
                frameLayout {
                    cardView {
                        verticalLayout {
                            padding = dip(16)
                            linearLayout {
                                textView {
                                    styleSmallDataAllCaps()
                                    textColor = ContextCompat.getColor(context, R.color.colorQuietText)
                                    textResource = R.string.planned_moves
                                }
                                textView {
                                    styleSmallDataAllCaps()
                                    gravity = Gravity.END
                                    textColor = ContextCompat.getColor(context, R.color.colorQuietText)
                                    textResource = R.string.planned_days
                                }.lparams(0, wrapContent, 1f)
                            }.lparams(matchParent, wrapContent) { topMargin = dip(20) }
                            ankoView({ ctx: Context ->
                                val view = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                                        .inflate(com.lightningkite.kotlincomponents.R.layout.vertical_recycler_view, null) as RecyclerView
                                view.layoutManager = LinearLayoutManager(ctx).apply { orientation = LinearLayoutManager.VERTICAL }
                                view
                            }, 0) {
                                overScrollMode = View.OVER_SCROLL_NEVER
                                setHasFixedSize(true)
                                // This uses the full plannedMoveCards() rather than the trimmed
                                // outer list, so all sections appear inside the single outer row.
                                // Each section lists its planned moves; tapping one opens its form.
                                adapter = ListRecyclerViewAdapter(context, plannedMoveCards(), PlannedMoveViewBuilder(currentContextAsActivity, this@HerdVC))
                            }.lparams(matchParent, wrapContent)
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) {
                        margin = dip(16)
                    }
                }.lparams(matchParent, wrapContent)
                if (herd.isActiveLogical()) {
                    button {
                        stylePlanMove()
                        // This lambda uses PlannedMoveClickListener, whereas the other lambda's
                        // button uses PlanMoveClickListener. Keep the two distinct when editing.
                        setOnClickListener(PlannedMoveClickListener(1000L, this@HerdVC, currentContextAsActivity, this))
                    }.lparams {
                        gravity = Gravity.END or Gravity.TOP
                        rightMargin = dip(32)
                    }
                }
            }.lparams(matchParent, wrapContent)
        }

        // Each grazing card becomes one row. Its contents bind through itemObs, so a reused row
        // view updates when it is bound to another card.
        val completeMovesAdapter = recyclerView!!.listAdapter(currentGrazingCards, {
            verticalLayout {
                if (herd.isActiveLogical() && !herd.hasMoveIn()) {
                    layoutHerdNotGrazing(currentContextAsActivity, ranch, herd)
                }
            }.lparams(matchParent, wrapContent)
        }) { itemObs ->
            frameLayout {
                frameLayout {
                    cardView {
                        verticalLayout {
                            padding = dip(16)
                            textView {
                                styleSmallDataAllCaps()
                                textColorResource = R.color.colorQuietText
                                // mapReadOnly derives the title from each card pushed into
                                // itemObs, so the text follows the row as it is rebound.
                                bindString(itemObs.mapReadOnly(CardTitleFormatter(this)))
                            }
                            textView {
                                styleBigger()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.large_text))
                                font = "fonts/Sarala-Bold.ttf"
                                // The pasture name is derived the same way, and
                                // CardPastureNameFormatter is passed directly as the mapping
                                // function.
                                bindString(itemObs.mapReadOnly(CardPastureNameFormatter))
                            }.lparams {
                                bottomMargin = dip(8)
                            }
                            linearLayout {
                                textView {
                                    styleSmallDataAllCaps()
                                    textColorResource = R.color.colorQuietText
                                    textResource = R.string.herd_moves
                                }
                                textView {
                                    styleSmallData()
                                    gravity = Gravity.END
                                    textColorResource = R.color.colorQuietText
                                    val s = SpannableString(resources.getString(R.string.plan_actual))
                                    // Colours characters at indices 5 through 10 of the
                                    // plan_actual text black and leaves the rest in the quiet
                                    // colour. The resource string must be at least 11 characters
                                    // long, since setSpan rejects an end beyond the text length.
                                    s.setSpan(ForegroundColorSpan(Color.BLACK), 5, 11, 0)
                                    text = s
                                }.lparams(0, wrapContent, 1f)
                            }
                            ankoView({ ctx: Context ->
                                val view = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                                        .inflate(com.lightningkite.kotlincomponents.R.layout.vertical_recycler_view, null) as RecyclerView
                                view.layoutManager = LinearLayoutManager(ctx).apply { orientation = LinearLayoutManager.VERTICAL }
                                view
                            }, 0) {
                                overScrollMode = View.OVER_SCROLL_NEVER
                                // setHasFixedSize tells the nested list that adapter changes don't
                                // resize it. The outer card still sizes it through wrapContent.
                                setHasFixedSize(true)
                                // With no VCActivity the nested list gets no adapter and stays
                                // empty.
                                currentContextAsActivity?.let {
                                    // The setup is rebound each time itemObs takes another card.
                                    // It receives the full card list along with the current item.
                                    lifecycle.bind(itemObs, CompleteMovesAdapterSetup(this, currentGrazingCards, itemObs, this@HerdVC, it))
                                }
                            }.lparams(matchParent, wrapContent)
                        }
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(32)
                        leftMargin = dip(16)
                        rightMargin = dip(16)
                        bottomMargin = dip(48)
                    }
                }.lparams(matchParent, wrapContent)
                if (herd.isActiveLogical()) {
                    button {
                        styleMoveHerd()
                        // Only the row bound to the first card shows the move button. For example,
                        // with three cards the row at index 0 shows it and the other two hide it.
                        // The check reruns whenever the row is rebound.
                        lifecycle.bind(itemObs) { card ->
                            visibility = if (currentGrazingCards.indexOf(card) == 0) View.VISIBLE else View.GONE
                        }
                        // Opens the move dialog, or says a herd without animals can't move.
                        setOnClickListener(CompleteMoveClickListener(1000L, this@HerdVC, currentContextAsActivity, this))
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.END or Gravity.TOP
                        rightMargin = dip(32)
                        topMargin = dip(16)
                    }
                }
            }.lparams(matchParent, wrapContent)
        }

        // This order sets the screen layout: header first, then planned moves only when the ranch
        // allows adding them and the herd has grazing cards, then the grazing cards.
        val adapters = ArrayList<RecyclerView.Adapter<*>>()
        adapters.add(headerAdapter)
        if (ranch.config.allowAddPlannedMove && currentGrazingCards.isNotEmpty()) {
            adapters.add(plannedMovesAdapter)
        }
        adapters.add(completeMovesAdapter)
        // Assigning a new adapter on every reload replaces the previous chain, so the list always
        // reflects the latest query results.
        recyclerView!!.adapter = MultiRecyclerViewAdapter(recyclerView!!.context, adapters)
    }


    override fun unmake(view: View) {
        // createView registers the listener again when the view is rebuilt.
        eventQuery.removeChangeListener(eventListener)
        // Clearing the reference makes any later reloadViews call return early until createView
        // runs again.
        recyclerView = null
        super.unmake(view)
    }

    /**
     * backAction is not invoked, and no navigation happens here. Setting herdObs to null is the
     * only effect, and the header's text bindings ignore that null value.
     */
    override fun onBackPressed(backAction: () -> Unit) {
        herdObs.value = null
    }
}
