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
import com.obranor.pasturemap.map.behaviors.MapStyle
import com.obranor.pasturemap.map.behaviors.MapStyleBehavior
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

class HerdVC(val stack: VCStack, val herd: Herd, private val herdObs: MutableObservableProperty<Herd?>) : AnkoViewController() {

    private val icons = autoDispose(PinIconMaker())
    /**
     * Deleted events are excluded. Any change to any remaining Event, not just this herd's,
     * triggers a full reload.
     */
    private val eventQuery =
            PastureMapApplication.realm.where(Event::class.java).equalTo("deleted", false).findAllAsync()
    /**
     * Every notification rebuilds all three adapters and the combined adapter.
     */
    private val eventListener = RealmChangeListener<RealmResults<Event>> {
        reloadViews()
    }

    private var recyclerView: RecyclerView? = null

    /**
     * Read on every reload, so a change to the ranch config takes effect only at the next Event
     * change.
     */
    var ranch: Ranch by SyncHelper.ranchObs

    override fun getTitle(resources: Resources): String = resources.getString(R.string.herd)

    /**
     * Planned moves are grouped by the parent paddock uuid, falling back to the entry's own uuid.
     * Subdivisions of one paddock therefore land in one section, while a paddock without a parent
     * forms its own group.
     */
    private fun plannedMoveCards(): List<PlannedCardSection> = herd.plannedMoves
            .groupBy { it.second.parentPaddockUuid ?: it.second.uuid }
            .getPlannedMoveCards()

    /**
     * With two or more sections only the first is handed to the outer list, so exactly one
     * planned-moves row is built; that row's nested list then shows every section. For example, 3
     * sections give a one-item list, 1 gives itself, and 0 gives an empty list, which shows the
     * "no planned moves" layout.
     */
    private fun getPlannedMoveCardSectionsForAdapter(): ObservableList<PlannedCardSection> {
        return plannedMoveCards().let {
            if (it.size > 1) observableListOf(it.first())
            else it.toObservableList()
        }
    }

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            // dip(10) truncates to an int, so dividing by 10 gives the density to one decimal. For
            // example, density 2.625 gives dip(10) = 26, so 2.6.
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
                // nothing without it. createView never calls reloadViews itself, so the list stays
                // empty until the async query reports results.
                eventQuery.addChangeListener(eventListener)
            }.lparams(matchParent, matchParent)
        }
    }

    private fun reloadViews() {
        // Skips work until createView has stored the list.
        recyclerView ?: return

        // If the view is not hosted in a VCActivity this is null, and every navigation click below
        // becomes a no-op.
        val currentContextAsActivity = recyclerView!!.activity as? VCActivity

        // Events from archived subdivisions are included before grouping, so a card can list
        // pastures that are no longer active.
        val currentGrazingCards = herd.eventsIncludingArchivedSubdivisions
                .getGrazingEvents()
                .getGrazingEventsGroupedByParentPastures()
                .getGrazingCards()
                .toObservableList()

        val headerAdapter = recyclerView!!.singleAdapter {
            verticalLayout {
                frameLayout {
                    backgroundColor = ContextCompat.getColor(context, R.color.colorBackgroundGrey)
                    imageButton {
                        setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        contentDescription = resources.getString(R.string.back)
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
                        onClickWithCooldown {
                            if (currentContextAsActivity != null) stack.push(EditHerdVC(stack, herd, false))
                        }
                        // Editing is disabled and dimmed while the herd is active. A null herd
                        // leaves the button as it was.
                        lifecycle.bind(herdObs) {
                            val herd = it ?: return@bind
                            isEnabled = !herd.isActiveLogical
                            alpha = if (herd.isActiveLogical) 0.3f else 1f
                        }
                        setImageResource(R.drawable.ic_edit_white)
                    }.lparams(dip(32), dip(32)) {
                        gravity = Gravity.END or Gravity.TOP
                        topMargin = dip(16)
                        rightMargin = dip(8)
                    }
                    imageButton {
                        lifecycle.bind(herdObs) { herd ->
                            val current = herd ?: return@bind
                            // Picks the first MapStyle whose name being "ACTIVE" matches the
                            // herd's active state. An inactive herd gets the first style not named
                            // ACTIVE. If no style matches, first() throws NoSuchElementException.
                            imageTintList = MapStyleBehavior.tallyColors[MapStyle.values().first {
                                current.isActiveLogical == (it.name == "ACTIVE")
                            }]
                        }
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        contentDescription = resources.getString(R.string.description_show_on_map)
                        onClickWithCooldown { }
                        setImageResource(R.drawable.ic_map)
                    }.lparams(dip(32), dip(32)) {
                        gravity = Gravity.END or Gravity.TOP
                        topMargin = dip(16)
                        rightMargin = dip(56)
                    }
                    verticalLayout {
                        gravity = Gravity.CENTER
                        padding = dip(8)
                        imageView {
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                            lifecycle.bind(herdObs) {
                                val herd = it ?: return@bind
                                icons.generateIcon(
                                        color = herd.iconColor ?: 0xFF0071BC.toInt(),
                                        icon = herd.icon
                                                ?: PinIconMaker.Icon.Cow,
                                        target = this
                                )
                            }
                        }.lparams(wrapContent, wrapContent) { topPadding = dip(48) }
                        textView {
                            styleTitleBig()
                            textColor = Color.WHITE
                            gravity = Gravity.CENTER
                            font = "fonts/Sarala-Bold.ttf"
                            lifecycle.bind(herdObs) {
                                val herd = it ?: return@bind
                                text = herd.name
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
                                    text = herd.type.capitalize().toUpperCase()
                                }
                            }.lparams { weight = 1f; margin = dip(8) }
                            textView {
                                styleDefault()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                textColor = Color.WHITE
                                lifecycle.bind(herdObs) {
                                    val herd = it ?: return@bind
                                    // A null average weight prints 0, and the value is rounded
                                    // half up. For example, 12 head averaging 1049.6 shows "12 @
                                    // avg 1050 lb". A NaN average would make roundToInt throw.
                                    text = "${herd.numberOf} @ avg ${herd.averageWeight?.roundToInt()
                                            ?: 0} lb"
                                }
                            }.lparams { margin = dip(8) }
                            // Uses a 5000 ms cooldown and passes true to EditHerdVC, where the
                            // edit icon passes false.
                            onClickWithCooldown(5000L) {
                                if (currentContextAsActivity != null) stack.push(EditHerdVC(stack, herd, true))
                            }
                        }.lparams(wrapContent, wrapContent) {
                            bottomMargin = dip(48)
                        }
                    }.lparams(matchParent, wrapContent)
                }.lparams(matchParent, wrapContent)
                // The header shows the not-grazing layout for an active herd that has both moved
                // in and moved out. An active herd with no move-in gets it from the grazing list's
                // empty view instead.
                if (herd.isActiveLogical && herd.hasMoveIn() && herd.hasMovedOut()) { //has move-in and move-out events
                    layoutHerdNotGrazing(currentContextAsActivity, ranch, herd)
                }
            }.lparams(matchParent, wrapContent)
        }

        val plannedMovesAdapter = recyclerView!!.listAdapter(getPlannedMoveCardSectionsForAdapter(), {
            frameLayout {
                // This condition must stay the same as the one deciding whether this adapter is
                // added below. Otherwise the section could be added but hidden, or shown when it
                // should not be.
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
                // Only active herds get the Plan Move button.
                if (herd.isActiveLogical) {
                    button {
                        stylePlanMove()
                        onClickWithCooldown {
                            if (currentContextAsActivity != null) stack.push(PlanMoveVC(herdObs))
                        }
                    }.lparams {
                        gravity = Gravity.END or Gravity.TOP
                        rightMargin = dip(32)
                    }
                }
            }.lparams(matchParent, wrapContent)
        }) {
            frameLayout {
                // Same visibility rule as the empty-state layout and the adapter-inclusion check;
                // keep all three in step.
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
                                adapter = ListRecyclerViewAdapter(context, plannedMoveCards()) { item ->
                                    linearLayout {
                                        padding = dip(24)
                                        textView {
                                            styleDefault()
                                            lifecycle.bind(item) { section ->
                                                text = section.records.joinToString { it.paddockName }
                                            }
                                        }.lparams(0, wrapContent, 1f)
                                        onClickWithCooldown {
                                            // Opens the section's first record. An empty section
                                            // ignores the click.
                                            val plan = item.value.records.firstOrNull() ?: return@onClickWithCooldown
                                            if (currentContextAsActivity != null) stack.push(PlanVC(stack, plan))
                                        }
                                    }.lparams(matchParent, wrapContent)
                                }
                            }.lparams(matchParent, wrapContent)
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) {
                        margin = dip(16)
                    }
                }.lparams(matchParent, wrapContent)
                // Same rule as the empty-state row: only active herds can add a planned move.
                if (herd.isActiveLogical) {
                    button {
                        stylePlanMove()
                        onClickWithCooldown {
                            if (currentContextAsActivity != null) stack.push(PlanMoveVC(herdObs))
                        }
                    }.lparams {
                        gravity = Gravity.END or Gravity.TOP
                        rightMargin = dip(32)
                    }
                }
            }.lparams(matchParent, wrapContent)
        }

        val completeMovesAdapter = recyclerView!!.listAdapter(currentGrazingCards, {
            verticalLayout {
                // This covers an active herd with no move-in, the case the header leaves out.
                if (herd.isActiveLogical && !herd.hasMoveIn()) {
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
                                bindString(itemObs.mapReadOnly { it.grazingCardType.friendlyName.toUpperCase() })
                            }
                            textView {
                                styleBigger()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.large_text))
                                font = "fonts/Sarala-Bold.ttf"
                                bindString(itemObs.mapReadOnly { it.grazingCardName })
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
                                    // The span offsets are fixed at characters 5 to 11 of the
                                    // resource string. Any translation of plan_actual shorter than
                                    // 11 characters makes setSpan throw.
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
                                setHasFixedSize(true)
                                // A new nested adapter is created each time the bound card
                                // changes, rather than updating the old one.
                                lifecycle.bind(itemObs) { card ->
                                    adapter = ListRecyclerViewAdapter(context, card.items) { item ->
                                        linearLayout {
                                            padding = dip(24)
                                            textView {
                                                styleDefault()
                                                lifecycle.bind(item) { text = it.assignedTo.paddockName }
                                            }.lparams(0, wrapContent, 1f)
                                        }.lparams(matchParent, wrapContent)
                                    }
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
                // Inactive herds never get a Move button on any card.
                if (herd.isActiveLogical) {
                    button {
                        styleMoveHerd()
                        lifecycle.bind(itemObs) { card ->
                            visibility = if (currentGrazingCards.indexOf(card) == 0) View.VISIBLE else View.GONE
                        }
                        onClickWithCooldown {
                            if (currentContextAsActivity != null) stack.push(MoveOutVC(herdObs))
                        }
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.END or Gravity.TOP
                        rightMargin = dip(32)
                        topMargin = dip(16)
                    }
                }
            }.lparams(matchParent, wrapContent)
        }

        // Adapter order sets the on-screen order: header first, then planned moves if included,
        // then grazing cards.
        val adapters = ArrayList<RecyclerView.Adapter<*>>()
        adapters.add(headerAdapter)
        // The planned-moves section is included only when the ranch allows planned moves and the
        // herd has at least one grazing card.
        if (ranch.config.allowAddPlannedMove && currentGrazingCards.isNotEmpty()) {
            adapters.add(plannedMovesAdapter)
        }
        adapters.add(completeMovesAdapter)
        // A new combined adapter replaces the old one on every Event change, so scroll-dependent
        // item state is rebuilt from scratch.
        recyclerView!!.adapter = MultiRecyclerViewAdapter(recyclerView!!.context, adapters)
    }


    /**
     * backAction is never invoked; clearing herdObs is the only effect. Every herdObs binding in
     * this view returns early on null, so the views keep their last values.
     */
    override fun onBackPressed(backAction: () -> Unit) {
        herdObs.value = null
    }
}
