/*
 * Shows a bubble over the herds selected on the map, with buttons to carry out the soonest planned
 * move, to start a move (or a planned move on long press), and to suspend grazing. The selection
 * lives in selectedObs, and herdsObs turns it into a list of herds; both feed the map behaviors
 * and the button bindings. The bubble is anchored through objectPointObs, which is refreshed from
 * the first herd's screen position each time mapVC.overlayRenderLambdas fires. Some values are
 * read once when the view is built: the first herd's pasture, the soonest planned move and that
 * move's herd ids. The visibility bindings, by contrast, follow later changes to herdsObs. Forms
 * open in a full-screen dialog around a VCStack, and their callbacks reset selectedObs when
 * finished.
 */
package com.obranor.pasturemap.map.bottom

import android.graphics.Point
import android.view.Gravity
import android.view.View
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.font
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.lightningkite.kotlin.observable.property.mapReadOnly
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.forms.MoveFormVC
import com.obranor.pasturemap.forms.MoveInFormVC
import com.obranor.pasturemap.forms.MoveOutFormVC
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.RenderAndSelectOtherPasturesBehavior
import com.obranor.pasturemap.map.behaviors.RenderHerdHistoryBehavior
import com.obranor.pasturemap.map.behaviors.RenderHerdsBehavior
import com.obranor.pasturemap.map.behaviors.RenderInfrastructureBehavior
import com.obranor.pasturemap.math.toPoint
import com.obranor.pasturemap.models.CompoundMoveEvent
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.MapHerd
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleBigger
import com.obranor.pasturemap.styleMoveHerd
import com.obranor.pasturemap.styleSuspendGrazing
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import com.obranor.pasturemap.util.listEqualsIgnoreOrder
import com.obranor.pasturemap.util.minMoveOutDate
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * selectedObs is shared with the render behaviors and written back by the form callbacks. mapVC
 * supplies the projection, the move modes and the overlay render hook.
 */
class ViewSelectedHerdsVC(
        val mapVC: MapVC,
        val ranch: Ranch,
        val selectedObs: MutableObservableProperty<Any?>
) : AnkoViewController(), MapBehaviorVC {

    /**
     * Screen position of the bubble's anchor. It starts at Point(), which is (0, 0), and keeps its
     * last value whenever the render listener skips an update.
     */
    private val objectPointObs = StandardObservableProperty(Point())

    /**
     * A single selected herd maps to a list of that herd, and any other selection that is not a
     * list to an empty list. The cast does not check element types, and writes pass the list
     * straight through.
     */
    internal val herdsObs: ObservablePropertyMapped<Any?, List<Herd>> = ObservablePropertyMapped(
            selectedObs,
            { (it as? List<Herd>) ?: listOfNotNull(it as? Herd) },
            { it }
    )


    /**
     * Combines the map behaviors active while this bubble is shown: herds, infrastructure with no
     * selected item, other pastures (selectable through selectedObs), initial zoom, and herd
     * history.
     */
    override val behavior: MultiMapBehavior = MultiMapBehavior(
            RenderHerdsBehavior(mapVC, selectedObs),
            RenderInfrastructureBehavior(
                    mapVC,
                    StandardObservableProperty<com.obranor.pasturemap.models.Infrastructure?>(null)
            ),
            RenderAndSelectOtherPasturesBehavior(
                    selectedObs
            ),
            InitialZoomBehavior(
                    herdsObs.mapReadOnly {
                        // getLatestMoveIn returns a pair, and its second element is the pasture.
                        // The zoom therefore targets the first selected herd's current pasture, or
                        // null when there is no herd or no move-in.
                        it.firstOrNull()?.getLatestMoveIn()?.second
                    },
                    true
            ),
            // A lone herd also shows its moves, as many as the settings ask for.
            RenderHerdHistoryBehavior(ranch, ObservablePropertyMapped(herdsObs, { it.singleOrNull() }, { listOfNotNull(it) }))
    )

    /**
     * Builds the bubble and its three buttons inside a frame layout. The render listener is
     * registered against this controller's lifecycle.
     */
    override fun createView(ui: AnkoContext<VCActivity>): View = ui.frameLayout {
        // Runs on every overlay render and projects the first herd's map position to screen
        // pixels, so the bubble follows panning and zooming.
        lifecycle.listen(mapVC.overlayRenderLambdas) { map, _ ->
            val h = herdsObs.value
            // The point is only updated when every selected herd has a move-in. For an empty or
            // partly unplaced selection, the bubble stays at its previous point.
            if (h.isNotEmpty() && h.all { it.hasMoveIn() }) {
                val mapHerd = MapHerd(h.first())
                if (mapHerd.position != null) {
                    // The map's projection converts the latitude/longitude position to a screen
                    // location, which toPoint turns into the Point the bubble reads.
                    objectPointObs.value = map.projection.toScreenLocation(mapHerd.position!!).toPoint()
                }
            }
        }
        // bubbleFrame receives objectPointObs, so the content built below is placed relative to
        // the anchor point.
        bubbleFrame(objectPointObs) {

            val ctx = this.context
            // A snapshot taken at build time. ph is what the Move button and its long press act
            // on, even if herdsObs changes later.
            val ph = herdsObs.value
            val headPasture = ph.firstOrNull()?.getLatestMoveIn()?.second
            // The planned move with the earliest record date among the selected herds
            val soonest = ph.mapNotNull { it.getFirstPlannedMove() }.minByOrNull { it.first.recordDate?.time ?: 0L }
            // The planned move's herd ids. They are non-null exactly when soonest is non-null,
            // which the click handler below relies on. For record dates 5 and 3 plus one missing
            // date, the missing date counts as 0 and is picked.
            val plannedHerdIds = soonest?.first?.herdUuids
            verticalLayout {
                this.gravity = Gravity.CENTER
                verticalLayout {
                    this.gravity = Gravity.START

                    textView {
                        this.styleBigger()
                        font = "fonts/Sarala-Bold.ttf"

                        // Joins the identifications with the default ", " separator, so herds "A"
                        // and "B" show as "A, B". The text updates whenever the selection changes.
                        lifecycle.bind(herdsObs) {
                            text = it.joinToString { it.identification }
                        }
                    }
                }.lparams(matchParent, wrapContent) {
                    horizontalMargin = ctx.dip(4)
                    bottomMargin = ctx.dip(10)
                }

                button {
                    this.styleMoveHerd()
                    contentDescription = resources.getString(R.string.perform_planned_move)
                    minWidth = resources.getDimension(R.dimen.herd_dialog_button_width_full).toInt()

                    // Shown only on an editable ranch, when every selected herd is active and the
                    // selected herd uuids match plannedHerdIds through listEqualsIgnoreOrder. The
                    // uuids come from the live selection, while plannedHerdIds is the build-time
                    // snapshot.
                    lifecycle.bind(herdsObs) { herds ->
                        visibility = if (
                                ranch.isEditable
                                && herds.all { it.isActiveLogical() }
                                && plannedHerdIds != null
                                && listEqualsIgnoreOrder(plannedHerdIds, herds.map { it.uuid })
                        ) View.VISIBLE else View.GONE
                    }

                    onClickWithCooldown {
                        if (plannedHerdIds != null) {
                            // soonest is non-null here because plannedHerdIds was derived from it.
                            // src is the planned Event and dst is its destination pasture.
                            val src = soonest!!.first
                            val dst = soonest.second
                            val fromCurrent = headPasture
                            // Moving into the pasture the first herd already grazes in is refused
                            // with a snackbar, and nothing else happens.
                            if (fromCurrent?.uuid == dst.uuid) {
                                snackbar(resources.getString(R.string.already_grazing_in_pasture_x, dst.identification))
                            } else {
                                // The herds moved are the live herds named by the planned event,
                                // not the current selection.
                                val herdsActive = TabsVC.liveHerds.filter { src.herdUuids.contains(it.uuid) }
                                val note = InternalNote().apply {
                                    view = "MapVC"
                                    event = "Perform planned move for herd"
                                }
                                // A destination with active subdivisions is handed to the map to
                                // choose a subdivision. Any other destination opens a form.
                                if (dst.hasActiveSubdivisions) {
                                    mapVC.performPlannedMoveMode(herdsActive, fromCurrent, dst, src)
                                } else {
                                    val stackVc = VCStack()
                                    // With no current pasture the herds are moving in, so the note
                                    // is passed to the move-in form. Otherwise the note replaces
                                    // the planned event's internal notes before the move form
                                    // opens.
                                    if (fromCurrent == null) {
                                        stackVc.push(MoveInFormVC(
                                                herdsActive,
                                                false,
                                                ranch,
                                                dst,
                                                src,
                                                note,
                                                {},
                                                {
                                                    // The selection passes through null before it is set
                                                    // to R.string.herd, so listeners see the cleared
                                                    // selection as well as the new value. The map is
                                                    // then refreshed and the stack's empty listener is
                                                    // called.
                                                    selectedObs.value = null
                                                    selectedObs.value = R.string.herd
                                                    MapVC.requestView()
                                                    stackVc.onEmptyListener()
                                                }
                                        ))
                                    } else {
                                        // src is a Realm object, so its notes list can only be
                                        // changed inside a write transaction. Clearing first
                                        // leaves this note as the only one.
                                        PastureMapApplication.realm.executeTransaction {
                                            src.internalNotes.clear()
                                            src.internalNotes.add(note)
                                        }
                                        stackVc.push(
                                                MoveFormVC(
                                                        moveFromMap = false,
                                                        compoundMove = CompoundMoveEvent(
                                                                ranch = ranch,
                                                                herds = herdsActive,
                                                                fromEvent = Event(),
                                                                toEvent = src,
                                                                fromPasture = fromCurrent,
                                                                toPasture = dst
                                                        ), onComplete = {
                                                    selectedObs.value = null
                                                    selectedObs.value = R.string.herd
                                                    MapVC.requestView()
                                                    stackVc.onEmptyListener()
                                                    if(it) { ui.owner.snackbar(R.string.error_future_date) }
                                                }

                                        )
                                        )
                                    }

                                    // Only the non-subdivided branch reaches this line, which
                                    // shows whichever form was pushed onto the stack.
                                    ui.owner.fullscreenViewControllerDialog(stackVc)
                                }
                            }
                        }
                    }
                    setText(R.string.perform_planned_move)
                }.lparams(wrapContent, wrapContent) {
                    horizontalMargin = ctx.dip(4)
                    bottomMargin = ctx.dip(-4)
                }

                button {

                    // Visible on an editable ranch when every selected herd is active. If the
                    // selection matches the planned herds (all contained and the same count), it
                    // becomes the wide "move elsewhere" button. Otherwise it is the narrower
                    // "move" button.
                    lifecycle.bind(herdsObs) { herds ->
                        visibility = if (
                                ranch.isEditable
                                && herds.all { it.isActiveLogical() }) View.VISIBLE else View.GONE
                        if (plannedHerdIds != null && plannedHerdIds.containsAll(herds.map { it.uuid }) && plannedHerdIds.size == herds.size) {
                            this.styleSuspendGrazing()
                            textResource = R.string.move_elsewhere
                            contentDescription = resources.getString(R.string.move_elsewhere)
                            minWidth = resources.getDimension(R.dimen.herd_dialog_button_width_full).toInt()
                        } else {
                            this.styleMoveHerd()
                            textResource = R.string.move
                            contentDescription = resources.getString(R.string.move)
                            minWidth = resources.getDimension(R.dimen.herd_dialog_button_width).toInt()
                        }
                    }

                    onClickWithCooldown {
                        // all is true on an empty list, so an empty snapshot still enters move
                        // mode. Any selected herd without live animals blocks the move with a
                        // snackbar.
                        if (ph.all { it.liveAnimals.isNotEmpty() }) {
                            PastureMapApplication.logEvent("Started creating a herd move record (Android)")
                            mapVC.moveHerdMode(ph)
                        } else {
                            PastureMapApplication.logEvent("Failed to start creating a herd move record - no animals (Android)")
                            snackbar(R.string.error_can_not_move_herd_without_animals)
                        }
                    }
                    // The long press starts a planned move, but only when the ranch config allows
                    // adding planned moves. Returning true consumes the long press in every case,
                    // so no click follows it.
                    setOnLongClickListener {
                        if(ranch.config.allowAddPlannedMove) {
                            if (ph.all { it.liveAnimals.isNotEmpty() }) {
                                PastureMapApplication.logEvent("Started creating a planned herd move record (Android)")
                                mapVC.moveHerdModePlanned(ph)
                            } else {
                                PastureMapApplication.logEvent("Failed to start creating a planned herd move record - no animals (Android)")
                                snackbar(R.string.error_can_not_move_herd_without_animals)
                            }
                        }
                        true
                    }

                }.lparams(wrapContent, wrapContent) {
                    horizontalMargin = ctx.dip(4)
                    bottomMargin = ctx.dip(-4)
                }

                button {
                    this.styleSuspendGrazing()
                    // Built once per view, pointing at the first herd's pasture. The same instance
                    // is checked by minMoveOutDate and later given to the move-out form.
                    val moveOutEvent = Event().apply {
                        paddockUuid = headPasture?.uuid
                    }

                    // Shown only on an editable ranch, when every selected herd is active, a
                    // current pasture exists and minMoveOutDate finds a date for the event and the
                    // current selection.
                    lifecycle.bind(herdsObs) { herds ->
                        visibility = if (ranch.isEditable && herds.all { it.isActiveLogical() }
                                && headPasture != null
                                && minMoveOutDate(moveOutEvent, herdsObs.value) != null
                        ) View.VISIBLE else View.GONE
                        // The width widens when a planned move exists, matching the full-width
                        // planned-move button above it. With no planned move, it uses the normal
                        // button width.
                        minWidth =
                                if (soonest == null)
                                    resources.getDimension(R.dimen.herd_dialog_button_width).toInt()
                                else
                                    resources.getDimension(R.dimen.herd_dialog_button_width_full).toInt()
                    }

                    onClickWithCooldown {
                        if (headPasture != null) {
                            val note = InternalNote().apply {
                                view = "MapVC"
                                event = "Suspend grazing for herd"
                            }
                            val stackVc = VCStack()
                            // Unlike the move forms, this form receives herdsObs.value at click
                            // time rather than the build-time snapshot. It is set as the stack's
                            // root with reset instead of push.
                            stackVc.reset(MoveOutFormVC(
                                    herdsObs.value,
                                    ranch,
                                    headPasture,
                                    moveOutEvent,
                                    note,
                                    {
                                        // Closes the stack and clears the selection. A true result
                                        // also shows an unsupported-operation snackbar.
                                        stackVc.onEmptyListener()
                                        selectedObs.value = null
                                        if (it) ui.owner.snackbar(R.string.error_unsupported_operation)
                                    }
                            ))
                            // The dialog is stretched to the full width for this form.
                            ui.owner.fullscreenViewControllerDialog(stackVc) {
                                width = matchParent
                            }
                        }
                    }
                    setText(R.string.suspend_grazing)
                }.lparams(wrapContent, wrapContent) {
                    horizontalMargin = ctx.dip(4)
                }
            }
        }
    }
}
