/*
 * Runs the on-map editing of one pasture's boundary. It shows a bottom strip with undo, cancel and
 * save buttons, a delete target that appears while a marker is dragged, and an instruction line,
 * all bound to observables from EditPastureBehavior and EditMarkersHelper. Saving a new pasture
 * (one with no ranchUuid) first asks for a name and needs at least three points. Saving an
 * existing pasture rewrites it, its siblings, children and parent in one Realm transaction and
 * flags each for sync. Both save paths then refresh the pasture lists and push. The screen is
 * locked to portrait while the view exists and unlocked by cancel or a completed save.
 */
package com.obranor.pasturemap.map.bottom

import android.content.pm.ActivityInfo
import android.text.InputType
import android.view.View

import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.dialog.inputDialog
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.behaviors.EditMarkersHelper
import com.obranor.pasturemap.map.behaviors.EditPastureBehavior
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.RenderOtherPasturesBehavior
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Polygon
import com.obranor.pasturemap.models.Ranch

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textResource

/**
 * pastureObs drives the whole view: while it is null the button strip is hidden. onComplete
 * receives true only when a newly named pasture leaves at most one current pasture.
 */
class EditPastureBoundsVC(
        val mapVC: MapVC,
        val ranch: Ranch,
        val pastureObs: MutableObservableProperty<Pasture?>,
        val onComplete: (Boolean) -> Unit
) : AnkoViewController(), MapBehaviorVC {

    /**
     * Reused buffer for getLocationInWindow, so the drag-point lambda allocates nothing per call.
     */
    private val ptArray = IntArray(2)
    // Drag point sits at the bottom centre of the map, 48dp above its lower edge
    private val helper = EditMarkersHelper { mapView ->
        mapView.getLocationInWindow(ptArray)
        // Window coordinates: left edge of the map plus half its width, e.g. map at x 0 with width
        // 1080 gives x 540.
        x = ptArray[0] + mapView.width / 2
        // E.g. map top at 200, height 1600, density 3: 200 + 1600 - 144 = 1656.
        y = ptArray[1] + mapView.height - mapView.context.dip(48)
    }
    /**
     * Shared by the buttons, the instruction text and save, which all read its points,
     * actionStack, polygonDrawn and hasIntersections.
     */
    val editBehavior = EditPastureBehavior(mapVC, pastureObs, helper)
    override val behavior: MultiMapBehavior = MultiMapBehavior(
            RenderOtherPasturesBehavior(pastureObs),
            editBehavior
    )

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            // Set as soon as the view is built; only cancel and a save that actually runs reset it
            // to unspecified.
            ui.owner.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            buttonStrip {
                // The whole strip disappears whenever no pasture is being edited.
                lifecycle.bind(pastureObs) {
                    visibility = if (it != null) View.VISIBLE else View.GONE
                }

                linearLayout {
                    // The button row and the delete icon below swap visibility, so exactly one
                    // shows depending on whether a marker is being dragged.
                    lifecycle.bind(helper.draggingMarkerObs) {
                        visibility = if (it != null) View.GONE else View.VISIBLE
                    }

                    imageButton {
                        colorizeIcon()
                        contentDescription = resources.getString(R.string.undo)
                        // Recomputed only when points update, so a change to actionStack alone
                        // does not refresh this visibility.
                        lifecycle.bind(editBehavior.points.onUpdate) { points ->
                            visibility = if (points.size > 0 && editBehavior.actionStack.size > 0) View.VISIBLE else View.GONE
                        }
                        val dip = context.dip(8)
                        setPadding(dip, dip, dip, dip)
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        // Per-button debounce: a click within 1000 ms of the last accepted click
                        // is ignored; starting at 0 lets the first click through.
                        var lastTime = 0L

                        setOnClickListener {
                            val now = System.currentTimeMillis()
                            if (now - lastTime > 1000L) {
                                editBehavior.undo()
                                lastTime = now
                            }
                        }

                        setImageResource(R.drawable.ic_undo)
                    }

                    imageButton {
                        colorizeIcon()
                        val dip = context.dip(8)
                        setPadding(dip, dip, dip, dip)
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        contentDescription = resources.getString(R.string.description_cancel)
                        var lastTime = 0L

                        setOnClickListener {
                            val now = System.currentTimeMillis()
                            if (now - lastTime > 1000L) {
                                // A pasture without ranchUuid is a new, unsaved drawing and is
                                // discarded; an existing pasture keeps its value and its edits
                                // stay unsaved.
                                if (pastureObs.value?.ranchUuid == null)
                                    pastureObs.value = null
                                onComplete(false)
                                ui.owner.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                lastTime = now
                            }
                        }

                        setImageResource(R.drawable.ic_close)
                    }

                    imageButton {
                        colorizeIcon()
                        // Save is offered only for a closed polygon with no self-intersections.
                        lifecycle.bind(editBehavior.polygonDrawn, editBehavior.hasIntersections) { drawn, intersecting ->
                            visibility = if (drawn && !intersecting) View.VISIBLE else View.GONE
                        }
                        val dip = context.dip(8)
                        setPadding(dip, dip, dip, dip)
                        backgroundResource = selectableItemBackgroundBorderlessResource
                        contentDescription = resources.getString(R.string.description_save_pasture)
                        var lastTime = 0L

                        setOnClickListener {
                            val now = System.currentTimeMillis()
                            if (now - lastTime > 1000L) {
                                // Checked again on click because the observable may be null, which
                                // counts as not drawn; orientation is reset only when save
                                // actually runs.
                                if (editBehavior.polygonDrawn.value ?: false) {
                                    save(ui)
                                    ui.owner.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                }
                                lastTime = now
                            }
                        }

                        setImageResource(R.drawable.ic_check)
                    }
                }

                imageView {
                    colorizeIcon()
                    lifecycle.bind(helper.draggingMarkerObs) {
                        visibility = if (it != null) View.VISIBLE else View.GONE
                    }
                    // Used as a growth offset, e.g. 0.5 scales the trash icon to 1.5 times its
                    // size as the marker nears it.
                    lifecycle.bind(helper.willDeleteMarkerObs) {
                        scaleX = 1f + it
                        scaleY = 1f + it
                    }
                    val dip = context.dip(8)
                    setPadding(dip, dip, dip, dip)
                    setImageResource(R.drawable.ic_delete)
                }
            }

            instructionsTextView {
                // Order matters: dragging overrides everything, then point count; with one or two
                // points the intersection state picks a point-specific hint, and from three points
                // on an intersection message outranks the save hint.
                lifecycle.bind(editBehavior.points.onUpdate, editBehavior.polygonDrawn, helper.draggingMarkerObs, editBehavior.hasIntersections) { points, drawn, marker, intersecting ->
                    textResource = when {
                        marker != null -> R.string.instructions_drag_to_remove
                        points.isEmpty() -> R.string.instructions_draw_paddock
                        points.size == 1 -> if (intersecting) R.string.instructions_fix_invalid_first_fencepost else R.string.instructions_tap_to_add
                        points.size == 2 -> if (intersecting) R.string.instructions_fix_intersection else R.string.instructions_keep_going
                        intersecting -> R.string.instructions_fix_intersection
                        drawn -> R.string.instructions_tap_check_to_save_pasture
                        else -> R.string.instructions_tap_first_point_to_complete_boundary
                    }
                }
            }
        }
    }

    /**
     * Does nothing if no pasture is set. ranchUuid null selects the create path; otherwise the
     * existing record and its related pastures are updated.
     */
    internal fun save(ui: AnkoContext<VCActivity>) {
        pastureObs.value?.let { pasture ->
            if (pasture.ranchUuid == null) {
                pasture.polygon = Polygon(editBehavior.points)
                // Elvis binds before >=, so a null polygon counts as 0 coordinates; fewer than
                // three discards the drawing and completes with false.
                if (pasture.polygon?.coordinates?.size ?: 0 >= 3) {
                    // Suggested name counts active top-level pastures, e.g. four existing gives
                    // "Pasture 5"; the validator rejects an empty name.
                    ui.owner.inputDialog(R.string.title_name, R.string.message_name, R.string.paddock_name, "Pasture ${TabsVC.pasturesCurrent.count { it.isActive && it.parentPaddockUuid == null } + 1}", InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_CLASS_TEXT, false, { if (it.isEmpty()) R.string.invalid_pasture_name_empty else null }) {
                        // A null result means the dialog was dismissed, which throws the new
                        // drawing away.
                        if (it == null) {
                            this@EditPastureBoundsVC.pastureObs.value = null
                            this@EditPastureBoundsVC.onComplete(false)
                            return@inputDialog
                        }

                        if (editBehavior.points.size > 2)
                            pasture.polygon = Polygon(editBehavior.points)
                        pasture.ranchUuid = ranch.uuid
                        pasture.seasonUuid = ranch.currentSeasonUuid
                        pasture.identification = it
                        if (editBehavior.points.size > 2)
                            pasture.polygon = Polygon(editBehavior.points)
                        // If no polygon is set, the previous area and perimeter are kept.
                        pasture.area = pasture.polygon?.area ?: pasture.area
                        pasture.perimeter = pasture.polygon?.perimeter ?: pasture.perimeter
                        pasture.needsSync = true
                        // "post" and this collection url mark the record for creation when
                        // API.doPush sends pending changes.
                        pasture.method = "post"
                        pasture.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/paddock"
                        // update() re-notifies pastureObs observers after the row is written
                        // inside the same transaction.
                        PastureMapApplication.realm.executeTransaction { realm ->
                            realm.insertOrUpdate(pasture.toPastureRealm())
                            PastureMapApplication.logEvent("Drew a new paddock")
                            this@EditPastureBoundsVC.pastureObs.update()
                        }
                        TabsVC.resetCurrentPastures()
                        API.renderPasturesObs.update()
                        API.doPush()
                        // True only when, after the reset, there is at most one current pasture,
                        // such as the very first pasture drawn.
                        onComplete(TabsVC.pasturesCurrent.size <= 1)
                    }
                } else {
                    this@EditPastureBoundsVC.pastureObs.value = null
                    this@EditPastureBoundsVC.onComplete(false)
                }
            } else {
                // Edited pasture, siblings, children and parent are all written in one
                // transaction.
                PastureMapApplication.realm.executeTransaction { realm ->
                    if (editBehavior.points.size > 2)
                        pasture.polygon = Polygon(editBehavior.points)
                    pasture.area = pasture.polygon?.area ?: pasture.area
                    pasture.perimeter = pasture.polygon?.perimeter ?: pasture.perimeter
                    // A record still pending creation stays "post"; otherwise it becomes a "patch"
                    // aimed at its own url.
                    if (pasture.method != "post") {
                        pasture.method = "patch"
                        pasture.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/paddock/${pasture.uuid}"
                    }
                    pasture.needsSync = true
                    realm.insertOrUpdate(pasture.toPastureRealm())
                    // Each sibling is paired with its edited shape, whose points replace its
                    // polygon; unlike the main pasture, no point count is checked here.
                    editBehavior.siblings.forEach { (it, value) ->
                        it.polygon = Polygon(value.points)
                        it.area = it.polygon?.area ?: it.area
                        it.perimeter = it.polygon?.perimeter ?: it.perimeter
                        if (it.method != "post") {
                            it.method = "patch"
                            it.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/paddock/${it.uuid}"
                        }
                        it.needsSync = true
                    }
                    // All siblings are written in one batch after every one has been updated.
                    realm.insertOrUpdate(editBehavior.siblings.keys.map { it.toPastureRealm() })
                    // Children go through the same rewrite and sync marking as siblings.
                    editBehavior.children.forEach { (it, value) ->
                        it.polygon = Polygon(value.points)
                        it.area = it.polygon?.area ?: it.area
                        it.perimeter = it.polygon?.perimeter ?: it.perimeter
                        if (it.method != "post") {
                            it.method = "patch"
                            it.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/paddock/${it.uuid}"
                        }
                        it.needsSync = true
                    }
                    realm.insertOrUpdate(editBehavior.children.keys.map { it.toPastureRealm() })
                    // The parent exists only when the edited pasture is nested; its reshaped
                    // points are saved the same way.
                    editBehavior.parent?.let { parent ->
                        parent.pasture.polygon = Polygon(parent.points)
                        parent.pasture.polygon = Polygon(parent.points)
                        parent.pasture.area = parent.pasture.polygon?.area ?: parent.pasture.area
                        parent.pasture.perimeter = parent.pasture.polygon?.perimeter ?: parent.pasture.perimeter
                        if (parent.pasture.method != "post") {
                            parent.pasture.method = "patch"
                            parent.pasture.url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/paddock/${parent.pasture.uuid}"
                        }
                        parent.pasture.needsSync = true
                        realm.insertOrUpdate(parent.pasture.toPastureRealm())
                    }
                    PastureMapApplication.logEvent("Redrew paddock boundaries")
                }
                // Lists, rendering and push run after the transaction commits; an edit always
                // completes with false.
                TabsVC.resetCurrentPastures()
                API.renderPasturesObs.update()
                API.doPush()
                onComplete(false)
            }
        }
    }

    /**
     * Places the delete target at the strip's right edge, one strip height above the bottom of the
     * container, e.g. container 1920 and strip 300 gives y 1620; a null vcView gives a negative y.
     */
    override fun animateInComplete(activity: VCActivity, view: View) {
        super<MapBehaviorVC>.animateInComplete(activity, view)
        helper.deletePoint.x = view.width
        helper.deletePoint.y = (activity.vcView?.height ?: 0) - view.height
    }
}
