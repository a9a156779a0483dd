/*
 * Runs the ranch map screen: a title and search bar, a Mapbox map with a drawing overlay and two
 * corner buttons, and a bottom panel that can be swapped for another. The shared selection in
 * selectedObs drives everything. Map clicks pick a pasture, SelectionModeHandler reacts to
 * selection changes, and the mode methods swap in a bottom panel. swapBehavior then copies that
 * panel's map behaviors into the MultiMapBehavior, sets the flags that map clicks read, and fires
 * the overlay listeners. The companion object keeps the newest instance and lists of listeners, so
 * other screens can ask for a mode, a camera move or a dialog; while no instance exists, mode
 * requests are dropped.
 */
package com.obranor.pasturemap.map

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.Gravity
import android.view.View
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lightningkite.kotlin.anko.elevationCompat
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.font
import com.lightningkite.kotlin.anko.animation.AnimationSet
import com.lightningkite.kotlin.anko.observable.collapsedRatio
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCSwapper
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.confirmationDialog
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.networking.gsonFrom
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.mapboxsdk.maps.Style
import com.obranor.pasturemap.API
import com.obranor.pasturemap.MainActivity
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.map.behaviors.MapBehavior
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.bottom.AddInfrastructureVC
import com.obranor.pasturemap.map.bottom.EditInfrastructuresVC
import com.obranor.pasturemap.map.bottom.EditPastureBoundsVC
import com.obranor.pasturemap.map.bottom.MapBehaviorVC
import com.obranor.pasturemap.map.bottom.MoveHerdFromParentVC
import com.obranor.pasturemap.map.bottom.MoveHerdPlannedVC
import com.obranor.pasturemap.map.bottom.MoveHerdVC
import com.obranor.pasturemap.map.bottom.NameSubdivisionsVC
import com.obranor.pasturemap.map.bottom.PerformPlannedMoveVC
import com.obranor.pasturemap.map.bottom.SubdivideVC
import com.obranor.pasturemap.map.bottom.ViewAllVC
import com.obranor.pasturemap.map.bottom.ViewSelectedHerdsVC
import com.obranor.pasturemap.map.bottom.ViewSelectedInfrastructureVC
import com.obranor.pasturemap.map.bottom.ViewSelectedPastureVC
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.MapHerd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.SubdivisionLines
import com.obranor.pasturemap.styleTitle
import com.obranor.pasturemap.ui.mapboxMapView
import com.obranor.pasturemap.map.toPoly
import com.obranor.pasturemap.map.toPointF
import com.obranor.pasturemap.util.LocationManager
import com.obranor.pasturemap.util.SyncHelper
import com.obranor.pasturemap.util.cameraUpdateFromPoints
import java.util.Stack
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.collapsingToolbarLayout

/**
 * stack is used to push the search screen. selectedObs holds the current selection, which the code
 * treats as null, a Pasture, a Herd, a List of herds or an Infrastructure.
 */
class MapVC(val stack: VCStack, val selectedObs: MutableObservableProperty<Any?>) : AnkoViewController() {

    /**
     * While any panel other than ViewAllVC is shown, back clears the selection and returns to the
     * overview panel. Only from the overview does the default back action run.
     */
    override fun onBackPressed(backAction: () -> Unit) {
        if (bottomSwapper.current !is ViewAllVC) {
            selectedObs.value = null
            viewAllMode()
        } else backAction()
    }

    /**
     * These three flags are recomputed from the panel's type on every swapBehavior call. While any
     * of them is true, a map click still reaches the behaviors but leaves the selection unchanged.
     */
    var addingInfrastructures = false
    /**
     * Per instance, so each question is asked at most once for as long as this MapVC lives.
     */
    private var askedAboutAddingAHerdThisSession = false
    private var askedAboutAddingAPastureThisSession = false
    var movingHerdFromParentPasture = false
    var movingHerds = false
    /**
     * Filled when the parent-to-subdivision herd move starts and cleared when it ends. While that
     * move runs, map clicks are hit-tested against these pending pastures instead of the ranch's
     * current ones.
     */
    private val subdivisionsToBeCreated = ArrayList<Pasture>()
    /**
     * Set from the bounds editor's result. Together with viewPastureModeActivated, it triggers one
     * showNoStuffDialog call and then resets itself to false.
     */
    val addedFirstPasture = StandardObservableProperty(false)
    private val viewPastureModeActivated = StandardObservableProperty(false)
    /**
     * A typed view of selectedObs: reading it gives the Pasture or null for any other kind of
     * selection, and writing it writes straight through to selectedObs.
     */
    private val selectedPastureObs = ObservablePropertyMapped<Any?, Pasture?>(selectedObs, { it as? Pasture }, { it })
    /**
     * Listener list fired by rerenderOverlay(). CustomOverlayView adds itself here so it redraws
     * after every panel swap and infrastructure change.
     */
    private val rerenderOverlay = arrayListOf<() -> Unit>()
    /**
     * Starts empty. The init block swaps in the first panel, and every mode method checks current
     * here so it doesn't swap in a panel of the same type again.
     */
    private val bottomSwapper = VCSwapper(ViewController.EMPTY)
    var mapView: MapView? = null
    private val options = MapboxMapOptions()

    /**
     * Map scrolls are ignored. Clicks pass the behavior itself to handleOnMapClick, so the chosen
     * pasture goes back through onPolygonClick.
     */
    private val mapBehavior: MultiMapBehavior = MultiMapBehavior().also {
        it.onMapScroll.add { }
        it.onMapClick.add { map, latLng -> handleOnMapClick(it, map, latLng) }
    }

    /**
     * Candidates are the active pastures that contain the point, sorted smallest area first, so a
     * nested subdivision wins over its parent. For example, take subdivision A (area 10) inside
     * parent P (area 100). The first click picks A. Clicking A again picks P. Clicking once more
     * picks A again, because A is still first and is not the selected pasture, so repeated clicks
     * toggle between the two.
     */
    private fun handleOnMapClick(mapBehavior: MapBehavior, map: MapboxMap, latLng: LatLng) {
        // In the parent-move mode, only the subdivisions being created can be hit.
        val possiblePastures: MutableList<Pasture> = if (movingHerdFromParentPasture) {
            subdivisionsToBeCreated.filterTo(ArrayList()) { it.isActive && it.contains(latLng) }
        } else {
            TabsVC.pasturesCurrent.filterTo(ArrayList()) { it.isActive && it.contains(latLng) }
        }
        possiblePastures.sortBy { it.area }

        // Clicking the selected pasture again picks its parent, or else the next pasture under the click
        val pasture: Pasture? = possiblePastures.firstOrNull()?.let {
            if (it.uuid == selectedPastureObs.value?.uuid) {
                if (it.parentPaddockUuid != null) {
                    val parent = TabsVC.pasturesCurrent.asSequence()
                            .filter { p -> p.polygon != null }
                            .firstOrNull { p -> p.uuid == it.parentPaddockUuid }

                    // Uses the parent's own polygon. If the parent is missing or has no polygon,
                    // this is false and the current pasture stays selected.
                    val isInsideParent = (parent?.polygon?.coordinates?.toPoly()?.contains(latLng.toPointF())
                            ?: false)
                    if (isInsideParent) parent else it
                } else {
                    // A top-level pasture clicked again moves the selection to the next larger
                    // pasture under the point, if there is one.
                    if (possiblePastures.size > 1) {
                        possiblePastures[1]
                    } else {
                        it
                    }
                }
            } else {
                it
            }
        }

        // The behaviors see the chosen pasture in every mode. The selection below changes only
        // outside moving and adding modes.
        if (pasture != null) {
            mapBehavior.onPolygonClick(map, pasture)
        }
        if (!movingHerds && !movingHerdFromParentPasture && !addingInfrastructures) {
            selectedPastureObs.value = pasture
        }
    }

    /**
     * Builds a vertical layout: the collapsing app bar on top and the map frame, which takes all
     * remaining height through weight 1.
     */
    override fun createView(ui: AnkoContext<VCActivity>) = with(ui) {
        this.verticalLayout {
            MainActivity.authIdlingResource?.decrement()
            val client = LocationServices.getFusedLocationProviderClient(ui.owner)
            val clientSettings = LocationServices.getSettingsClient(ui.owner)
            // Initialized before addBindings, which may start location updates right away.
            LocationManager.initialize()

            addBindings(this, ui, client, clientSettings)

            // Dialog for adding first pasture? Make sure its the first and last time the user sees it.
            postDelayed({
                // The key's presence is a one-shot flag. It is removed before the dialog opens,
                // and confirming sets the selection to a new Pasture().
                if (PreferenceManager.getDefaultSharedPreferences(context).contains("show_no_pastures_dialog")) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().remove("show_no_pastures_dialog").apply()
                    confirmationDialog(ui.owner, R.string.pastures, R.string.message_add_first_pasture) {
                        this@MapVC.selectedObs.value = Pasture()
                    }
                }
            }, 1000L)

            appBarLayout {
                val appBar = this
                collapsingToolbarLayout {
                    // Pasture search
                    linearLayout {
                        onClickWithCooldown { }
                        elevationCompat = dip(4)
                        padding = dip(4)
                        gravity = Gravity.CENTER_VERTICAL

                        // Fires when either the collapse ratio or the selection changes. Whenever
                        // a pasture is selected, the app bar is forced open so the title stays
                        // visible.
                        lifecycle.bind(appBar.collapsedRatio, selectedPastureObs) { _, pasture ->
                            if (pasture != null) appBar.setExpanded(true, true)
                        }

                        textView {
                            styleTitle()
                            gravity = Gravity.START
                            maxLines = 1
                            setPadding(0, 0, 0, 0)

                            // Non-pasture selections map to null here, so they show the ranch
                            // name.
                            lifecycle.bind(selectedPastureObs) { text = it?.identification ?: this@MapVC.ranch.name }
                            font = "fonts/Roboto-Medium.ttf"
                        }.lparams(width = 0, weight = 1f) { horizontalMargin = dip(16) }

                        frameLayout {
                            // Sync button
                            imageButton {
                                backgroundResource = selectableItemBackgroundBorderlessResource
                                contentDescription = resources.getString(R.string.sync)
                                // Driven by both the sync state and the connection state.
                                lifecycle.bind(API.syncStateObs, MainActivity.connected, SyncButtonStateUpdater(ui, this))

                                // The sync and search buttons hide while a pasture is selected,
                                // leaving the title the full width.
                                lifecycle.bind(selectedPastureObs) {
                                    visibility = if (it == null) View.VISIBLE else View.GONE
                                }

                            }.lparams(dip(48), dip(48), Gravity.CENTER)
                            progressBar {
                                // Uses fullLifecycle rather than lifecycle. The spinner is visible
                                // only while API.syncStateObs equals 1 and sits in the same 48dp
                                // cell as the sync button.
                                fullLifecycle.bind(API.syncStateObs) { syncing ->
                                    visibility = if (syncing == 1) View.VISIBLE else View.GONE
                                }
                            }.lparams(dip(48), dip(48), Gravity.CENTER)

                        }.lparams(wrapContent, wrapContent) { this.rightMargin = dip(8); this.gravity = Gravity.CENTER }

                        imageButton {
                            backgroundResource = selectableItemBackgroundBorderlessResource
                            contentDescription = resources.getString(R.string.description_search)
                            lifecycle.bind(selectedPastureObs) {
                                visibility = if (it == null) View.VISIBLE else View.GONE
                            }
                            onClickWithCooldown {
                                // The search screen gets the ranch and a UnionSelectionHandler
                                // built from this stack and this MapVC.
                                this@MapVC.stack.push(SearchVC(this@MapVC.ranch, UnionSelectionHandler(this@MapVC.stack, this@MapVC)))
                            }
                            imageResource = R.drawable.ic_search_map
                        }.lparams(wrapContent, wrapContent) { this.rightMargin = dip(8) }
                    }.lparams(matchParent, dip(56)) {
                        // Pinned, so the search row stays in place while the toolbar collapses.
                        this.collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
                    }
                }.lparams(matchParent, wrapContent) {
                    // The bar scrolls off, collapses until only pinned content remains, and snaps
                    // to fully open or fully collapsed.
                    this.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                }
            }

            frameLayout {
                id = R.id.mapTabFrameLayout
                val mapView = mapboxMapView(this@MapVC, owner, options) {
                    // For each eventGoto request while this view lives, the camera animates to fit
                    // the given points with 24dp padding.
                    lifecycle.listen(eventGoto) { points ->
                        getMapAsync { map -> map.animateCamera(cameraUpdateFromPoints(this, points, dip(24))) }
                    }

                    this@MapVC.mapBehavior.setup(this)
                    // The behavior setup here is undone when the controller is unmade.
                    this@MapVC.onUnmake.add { this@MapVC.mapBehavior.unsetup() }

                    getMapAsync { map ->
                        map.setStyle(Style.Builder().fromUrl("https://api.grazing-app.example/static/map-styles/satellite.json"))
                        // The style is set before the behaviors attach to the map for this ranch.
                        this@MapVC.mapBehavior.attach(map, this@MapVC.ranch)
                        lifecycle.bind(LocationManager.userLocationObs, MoveUserMarker(ui, map, this))
                        // Posted rather than run inline, so the initial camera is applied on a
                        // later message loop pass after the map-ready callback.
                        this.postDelayed({ setInitialView(this, map) }, 1L)
                    }

                }.lparams(matchParent, matchParent)
                this@MapVC.mapView = mapView
                // The overlay receives its map and is invalidated on every camera move. Each move
                // also calls MapVcSaveCameraPosition with the map.
                val customOverlay: CustomOverlayView = CustomOverlayView(this@MapVC, context)
                mapView.getMapAsync { map ->
                    customOverlay.map = map
                    map.addOnCameraMoveListener { customOverlay.updateCamera() }
                    map.addOnCameraMoveListener { MapVcSaveCameraPosition(map) }
                }
                // Added after the map view, so the FrameLayout draws it above the map.
                addView(customOverlay)

                imageButton {
                    backgroundResource = R.drawable.map_button
                    contentDescription = resources.getString(R.string.description_my_location)
                    setOnClickListener(MapVcLocationClickListener(1000, this, this@MapVC, ui, client, clientSettings))
                    imageResource = R.drawable.ic_my_location
                }.lparams(dip(42), dip(42), Gravity.END or Gravity.TOP) {
                    this.margin = dip(12)
                    this@frameLayout.lifecycle.bind(selectedPastureObs) {
                        topMargin = dip(12)
                        this@frameLayout.requestLayout()
                    }
                }

                imageButton {
                    backgroundResource = R.drawable.map_button
                    contentDescription = resources.getString(R.string.description_data_layers)
                    lifecycle.bind(API.dataLayerObs, API.infrastructureLayerObs) { dataLayer, infrastructureLayer ->
                        isSelected = dataLayer != null || infrastructureLayer != null
                    }
                    setOnClickListener(MapVcRecoveryClickListener(1000, this@MapVC, ui, this))
                }.lparams(dip(42), dip(42), Gravity.END or Gravity.TOP) {
                    this.margin = dip(12)
                    this@frameLayout.lifecycle.bind(selectedPastureObs) {
                        topMargin = dip(66)
                        this@frameLayout.requestLayout()
                    }
                }

                // The bottom panel container fills the frame and is added last, so it draws over
                // the map and the buttons.
                viewContainer(bottomSwapper).lparams(matchParent, matchParent, Gravity.BOTTOM)
            }.lparams(matchParent, 0, 1f)
        }
    }

    /**
     * Location updates start on the activity's onStart and stop on onStop. A location setting that
     * turns on also starts them and checks for an empty ranch. Any other value asks the user to
     * enable location.
     */
    private fun addBindings(v: View, ui: AnkoContext<VCActivity>, client: FusedLocationProviderClient, clientSettings: SettingsClient) {
        v.lifecycle.listen(ui.owner.onStart) {
            LocationManager.startLocationUpdates(ui, v, client, clientSettings)
        }
        v.lifecycle.bind(MainActivity.locationEnabled) { enabled ->
            if (enabled == true) {
                LocationManager.startLocationUpdates(ui, v, client, clientSettings)
                showNoStuffDialog(ui, v)
            } else {
                showLocationDialog(ui, v)
            }
        }
        v.lifecycle.listen(ui.owner.onStop) {
            LocationManager.stopLocationUpdates(client)
        }
        // UpdateAppPrompt runs each time the latest Android version value changes.
        v.lifecycle.bind(PastureMapApplication.latestAndroidVersionObs, UpdateAppPrompt(v, ui))
        // Each requestDialog call passes a function that receives this screen's activity.
        v.lifecycle.listen(eventOpenDialog) { it(ui.owner) }
        v.lifecycle.bind(addedFirstPasture, viewPastureModeActivated) { added, activated ->
            if (added == true && activated == true) {
                // Reset before the dialog opens, so one set of the flag produces at most one
                // prompt.
                addedFirstPasture.value = false
                showNoStuffDialog(ui, v)
            }
        }
        // Selection changes are handed to SelectionModeHandler along with this view and
        // controller.
        v.lifecycle.bind(selectedObs, SelectionModeHandler(v, this))
        // Any change to an infrastructure list redraws the infrastructure layer, and the overlay
        // through the current static instance.
        fullLifecycle.bind(API.gatesObs, API.hayBalesObs, API.waterTroughsObs, API.rainGaugeObs, API.otherInfrastructureObs) { gates, bales, troughs, gauges, other ->
            InfrastructureLayerToggle(gates, bales, troughs, gauges, other)
            instance?.rerenderOverlay()
        }
    }


    // ///////////////////////////////
    // MODES

    private fun showAddPastureDialog(ui: AnkoContext<VCActivity>, mapTab: View) {
        // Declining calls showNoStuffDialog again. Since the pasture question is now marked as
        // asked, that call moves on to the herd question.
        confirmationDialog(ui.owner, mapTab.resources.getString(R.string.pastures), mapTab.resources.getString(R.string.message_add_first_pasture), false, {
            showNoStuffDialog(ui, mapTab)
        }) {
            selectedObs.value = Pasture()
        }
    }

    private fun showAddHerdDialog(ui: AnkoContext<VCActivity>, mapTab: View) {
        // Declining re-checks in the same way. Confirming requests the herd screen through TabsVC.
        confirmationDialog(ui.owner, mapTab.resources.getString(R.string.herds), mapTab.resources.getString(R.string.message_add_first_herd), false, {
            showNoStuffDialog(ui, mapTab)
        }) {
            TabsVC.requestHerds()
        }
    }

    /**
     * Asks at most one question per call, pasture first, and only for editable ranches. The herd
     * question appears when every live herd that hasn't moved out is terminal. That includes the
     * case of no such herds, since all() on an empty sequence is true. Each asked question is also
     * recorded in shared preferences.
     */
    fun showNoStuffDialog(ui: AnkoContext<VCActivity>, mapTab: View) {
        if (!this@MapVC.ranch.isEditable) return
        when {
            !this@MapVC.askedAboutAddingAPastureThisSession && TabsVC.pasturesCurrent.none { it.isActive } -> {
                this@MapVC.askedAboutAddingAPastureThisSession = true
                PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).edit().putBoolean("showed_pasture_dialog", true).apply()
                showAddPastureDialog(ui, mapTab)
            }
            !this@MapVC.askedAboutAddingAHerdThisSession && TabsVC.liveHerds.asSequence().filter { !it.hasMovedOut() }.all { it.isTerminalHerd } -> {
                this@MapVC.askedAboutAddingAHerdThisSession = true
                PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).edit().putBoolean("showed_herd_dialog", true).apply()
                showAddHerdDialog(ui, mapTab)
            }
        }
    }

    /**
     * Restores the saved camera unless the ranch was just switched or nothing is saved. In those
     * cases it clears the flag, sets up offline data and fits the camera to the ranch. Any
     * exception, such as a saved position that can't be parsed, is printed and the camera is left
     * as it is.
     */
    private fun setInitialView(mapView: MapView, map: MapboxMap) {
        try {
            val cameraPosition: SavedCameraPosition? = PreferenceManager.getDefaultSharedPreferences(mapView.context).getString("camera_position", null)?.gsonFrom<SavedCameraPosition>()

            if (PreferenceManager.getDefaultSharedPreferences(mapView.context).getBoolean("switched_active_ranch", false) || cameraPosition == null) {
                PreferenceManager.getDefaultSharedPreferences(mapView.context).edit().putBoolean("switched_active_ranch", false).apply()
                API.initializeOfflineManager()
                showActiveRanch(mapView)
            } else {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.toCameraPosition()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLocationDialog(ui: AnkoContext<VCActivity>, mapTab: View) {
        confirmationDialog(ui.owner, ui.ctx.resources.getString(R.string.location), ui.ctx.resources.getString(R.string.message_enable_location), false, {
            showNoStuffDialog(ui, mapTab)
        }) {
            // Confirming opens the system location settings screen.
            ui.owner.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    /**
     * Runs 100ms later. It fits the camera to all active pastures that have polygons. When there
     * are none, the user location is allowed to take over the camera.
     */
    private fun showActiveRanch(mapView: MapView) {
        mapView.postDelayed({
            mapView.getMapAsync { map ->
                // Try to show all active pastures.
                val activePastures = TabsVC.pasturesCurrent.filter { it.isActive && it.polygon != null }
                if (activePastures.isNotEmpty()) {
                    LocationManager.shouldAnimateToUserLocation = false
                    // The isNotEmpty check is needed because reduce throws on an empty sequence.
                    // Each pasture's points are joined into one collection for the fit.
                    val everythingPoints = activePastures.asSequence().map(MapVcActiveRanchCoordinates).reduce { a, b -> a + b }
                    map.animateCamera(cameraUpdateFromPoints(mapView, everythingPoints, mapView.context.dip(24)))
                } else {
                    LocationManager.shouldAnimateToUserLocation = true
                }
            }
        }, 100L)
    }

    /**
     * The panel's result decides what comes next: both a subdivision list and lines go on to
     * naming, and anything else returns to the view for the current selection.
     */
    fun subdivideMode() {
        if (bottomSwapper.current is SubdivideVC) return

        preventSwitchToViewMode()
        swapBehavior(SubdivideVC(this, ranch, ObservablePropertyMapped<Any?, Pasture?>(selectedObs, { it as? Pasture }, { it }), null) { list, lines ->
            if (list != null && lines != null) {
                namePasturesMode(list, lines)
            } else {
                viewMode()
            }
        })
    }

    fun adjustSubdivisionsMode() {
        if (bottomSwapper.current is SubdivideVC) return
        preventSwitchToViewMode()
        // If a subdivision is selected, the selection moves to its parent, so the whole parent is
        // re-cut using the parent's existing lines. lastSelected is recorded both before and after
        // the change, so it ends up holding the new selection.
        selectedObs.value = (selectedObs.value as? Pasture)?.run { if (this.isSubdivision) parentPasture else this }
        preventSwitchToViewMode()

        val lines = (selectedObs.value as? Pasture)?.linesForSubdivisions()
        swapBehavior(SubdivideVC(this, ranch, ObservablePropertyMapped<Any?, Pasture?>(selectedObs, { it as? Pasture }, { it }), lines) { list, lines ->
            if (list != null && lines != null) {
                namePasturesMode(list, lines, true)
            } else {
                viewMode()
            }
        })
    }

    private fun namePasturesMode(subdivisions: List<Pasture>, subdivisionLines: SubdivisionLines, adjusting: Boolean = false) {
        if (bottomSwapper.current is NameSubdivisionsVC) return

        preventSwitchToViewMode()
        // A non-empty stack of herd and pasture pairs means herds still sit in the parent and must
        // be moved into subdivisions. Otherwise the selection is cleared.
        swapBehavior(NameSubdivisionsVC(this, ranch, ObservablePropertyMapped<Any?, Pasture?>(selectedObs, { it as? Pasture }, { it }), subdivisions, subdivisionLines, adjusting) { herdInPasturePairs: Stack<Pair<Herd, Pasture>> ->
            if (herdInPasturePairs.isNotEmpty()) {
                moveHerdFromParentMode(subdivisions, herdInPasturePairs, subdivisionLines)
            } else {
                this@MapVC.selectedObs.value = null
                viewMode()
            }
        })
    }

    private fun moveHerdFromParentMode(subdivisions: List<Pasture>, herdInPasturePairs: Stack<Pair<Herd, Pasture>>, subdivisionLines: SubdivisionLines) {
        if (bottomSwapper.current is MoveHerdFromParentVC) return

        preventSwitchToViewMode()
        // Filled before the swap, so the first map click in the new mode already hit-tests these
        // subdivisions.
        subdivisionsToBeCreated.clear()
        subdivisionsToBeCreated.addAll(subdivisions)
        swapBehavior(MoveHerdFromParentVC(this.ranch, ObservablePropertyMapped<Any?, Pasture?>(selectedObs, { it as? Pasture }, { it }), subdivisions, subdivisionLines, herdInPasturePairs) {
            this@MapVC.selectedObs.value = null
            this.subdivisionsToBeCreated.clear()
            viewMode()
        })
    }

    fun editMode() {
        if (bottomSwapper.current is EditPastureBoundsVC) return
        preventSwitchToViewMode()
        // The panel's boolean result is stored in addedFirstPasture. If the pasture was started
        // from the list screen, that flag is cleared and the pastures screen is requested after
        // returning to view mode.
        swapBehavior(EditPastureBoundsVC(this, ranch, ObservablePropertyMapped<Any?, Pasture?>(selectedObs, { it as? Pasture }, { it })) { wantingToEditPastureBounds ->
            this@MapVC.selectedObs.value = null
            addedFirstPasture.value = wantingToEditPastureBounds
            viewMode()
            if (TabsVC.addingPastureFromList) {
                TabsVC.addingPastureFromList = false
                TabsVC.requestPastures()
            }
        })
    }

    fun performPlannedMoveMode(herds: List<Herd>, currentPasture: Pasture?, plannedPasture: Pasture?, plannedEvent: Event) {
        if (bottomSwapper.current is PerformPlannedMoveVC) return

        // Each herd is wrapped as a MapHerd for the panel, and the first herd becomes the
        // selection.
        val mapHerds = herds.map(::MapHerd)
        if (herds.isNotEmpty()) this@MapVC.selectedObs.value = herds.first()
        preventSwitchToViewMode()
        swapBehavior(PerformPlannedMoveVC(ranch, mapHerds, currentPasture, plannedPasture, plannedEvent) {
            this@MapVC.selectedObs.value = null
            viewMode()
        })
    }

    fun moveHerdMode(herds: List<Herd>) {
        if (bottomSwapper.current is MoveHerdVC) return

        // The selection becomes the whole list for two or more herds, the single herd for one, and
        // null for none.
        lastSelected = herds.let { if (it.size > 1) it else it.firstOrNull() }
        selectedObs.value = lastSelected
        swapBehavior(MoveHerdVC(ranch, herds) { _ ->
            this@MapVC.selectedObs.value = null
            viewMode()
        })
    }

    fun moveHerdModePlanned(herds: List<Herd>) {
        if (bottomSwapper.current is MoveHerdPlannedVC) return

        if (herds.isNotEmpty()) selectedObs.value = herds.first()
        preventSwitchToViewMode()
        swapBehavior(MoveHerdPlannedVC(ranch, herds) {
            this@MapVC.selectedObs.value = null
            // Cleared and then set back to the first herd, so viewMode lands on the herd panel
            // instead of the overview.
            if (herds.isNotEmpty()) this@MapVC.selectedObs.value = herds.first()
            viewMode()
        })
    }

    fun editInfrastructuresMode() {
        if (bottomSwapper.current is EditInfrastructuresVC) return

        preventSwitchToViewMode()
        swapBehavior(EditInfrastructuresVC(this, ranch, ObservablePropertyMapped<Any?, Infrastructure?>(selectedObs, { it as? Infrastructure }, { it })) {
            viewMode()
        })
    }

    fun addInfrastructureMode(infrastructure: Infrastructure) {
        if (bottomSwapper.current is AddInfrastructureVC) return

        preventSwitchToViewMode()
        swapBehavior(AddInfrastructureVC(this, ranch, infrastructure) {
            // The panel's result becomes the selection, and viewMode then picks the next panel
            // from its type.
            selectedObs.value = it
            viewMode()
        })
    }

    /**
     * Chooses the panel from the selection's runtime type. Any other type leaves the current panel
     * in place.
     */
    private fun viewMode() {
        when (selectedObs.value) {
            null -> viewAllMode()
            is Herd -> viewHerdMode()
            is List<*> -> viewHerdsMode() // Assume that this will be a list of Herds
            is Pasture -> viewPastureMode()
            is Infrastructure -> viewInfrastructureMode()
        }
    }

    /**
     * Written by preventSwitchToViewMode and moveHerdMode with the selection as it was when a mode
     * started.
     */
    var lastSelected: Any? = null

    internal fun viewHerdMode() {
        if (bottomSwapper.current is ViewSelectedHerdsVC) return

        val herd = selectedObs.value as? Herd
        when {
            // A single herd gets its own panel only while it has moved in and not moved out.
            // Otherwise the overview is shown.
            herd != null && herd.hasMoveIn() && !herd.hasMovedOut() -> {
                swapBehavior(ViewSelectedHerdsVC(this, ranch, selectedObs))
            }
            else -> {
                viewAllMode()
            }
        }
    }

    internal fun viewHerdsMode() {
        if (bottomSwapper.current is ViewSelectedHerdsVC) return

        // Unchecked cast: the elements are assumed to be herds. An empty list passes both checks
        // below and gets the herd panel.
        val herds = selectedObs.value as? List<Herd>
        when {
            herds != null && herds.all { it.hasMoveIn() } && herds.none { it.hasMovedOut() } -> {
                swapBehavior(ViewSelectedHerdsVC(this, ranch, selectedObs))
            }
            else -> {
                viewAllMode()
            }
        }
    }

    internal fun viewInfrastructureMode() {
        if (bottomSwapper.current is ViewSelectedInfrastructureVC) return

        swapBehavior(ViewSelectedInfrastructureVC(this, ranch, selectedObs))
    }

    internal fun viewAllMode() {
        if (bottomSwapper.current is ViewAllVC ) return

        swapBehavior(ViewAllVC(this, ranch, selectedObs))
    }

    internal fun viewPastureMode() {
        if (bottomSwapper.current is ViewSelectedPastureVC ) return

        // Setting this to true can fire the addedFirstPasture binding in addBindings.
        viewPastureModeActivated.value = true
        swapBehavior(ViewSelectedPastureVC(this, ranch, selectedObs))
    }

    /**
     * The order is: swap the panel, recompute the mode flags, replace the map's behaviors with the
     * new panel's, then redraw the overlay. Because the flags are recomputed on every swap,
     * leaving a mode clears them.
     */
    private fun swapBehavior(newVC: MapBehaviorVC) {
        bottomSwapper.swap(newVC, AnimationSet.fade)
        this.addingInfrastructures = newVC is AddInfrastructureVC
        this.movingHerds = newVC is MoveHerdVC || newVC is MoveHerdPlannedVC || newVC is PerformPlannedMoveVC
        this.movingHerdFromParentPasture = newVC is MoveHerdFromParentVC
        this@MapVC.mapBehavior.updateList(newVC.behavior.behaviors)
        rerenderOverlay()
    }

    private fun preventSwitchToViewMode() {
        this.lastSelected = this.selectedObs.value
    }

    /**
     * Reads and writes go through SyncHelper.ranchObs.
     */
    var ranch: Ranch by SyncHelper.ranchObs

    // MARK: LISTENERS
    ////////////////////////////////////
    val overlayRenderLambdas = ArrayList<(Canvas.(map: MapboxMap, position: CameraPosition) -> Unit)>()

    /**
     * This must stay below the fields it uses, because Kotlin runs property initializers and init
     * blocks in declaration order, and viewMode needs bottomSwapper, ranch and mapBehavior. The
     * newest MapVC replaces any earlier instance.
     */
    init {
        instance = this
        viewMode()
    }

    fun rerenderOverlay() {
        rerenderOverlay.forEach { it.invoke() }
    }


    /**
     * A full-size view above the map that draws the overlay lambdas. It redraws when
     * rerenderOverlay fires or when the camera actually changes.
     */
    class CustomOverlayView(val mapVC: MapVC, context: Context) : View(context) {

        var map: MapboxMap? = null
        var position: CameraPosition? = null

        init {
            this.lifecycle.listen(this.mapVC.rerenderOverlay) {
                this.invalidate()
            }
        }

        /**
         * Compares bearing, target, tilt and zoom with the last stored position, and stores and
         * redraws only on a change. The first call always counts as a change, because position
         * starts out null.
         */
        fun updateCamera() {
            val cameraPosition = map?.cameraPosition ?: return
            if (cameraPosition.bearing != position?.bearing
                    || cameraPosition.target.latitude != position?.target?.latitude
                    || cameraPosition.target.longitude != position?.target?.longitude
                    || cameraPosition.tilt != position?.tilt
                    || cameraPosition.zoom != position?.zoom) {
                position = cameraPosition
                invalidate()
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Nothing is drawn until the map is set and at least one camera move has stored a
            // position.
            val map = this.map ?: return
            val pos = this.position ?: return
            this.mapVC.overlayRenderLambdas.forEach { it(canvas, map, pos) }
        }

    }

    /**
     * A flat form of the camera position that can be stored as JSON. The defaults give it a
     * no-argument constructor.
     */
    data class SavedCameraPosition(var lat: Double = 0.0, var lng: Double = 0.0, var zoom: Double = 0.0, var tilt: Double = 0.0, var bearing: Double = 0.0) {
        constructor(pos: CameraPosition) : this(pos.target.latitude, pos.target.longitude, pos.zoom, pos.tilt, pos.bearing)

        fun toCameraPosition(): CameraPosition {
            return CameraPosition.Builder()
                    .target(LatLng(lat, lng))
                    .tilt(tilt)
                    .zoom(zoom)
                    .bearing(bearing)
                    .build()
        }
    }

    /**
     * Every request goes to the most recent MapVC and does nothing when none has been created.
     */
    companion object {
        var instance: MapVC? = null
        val eventGoto: ArrayList<(List<LatLng>) -> Unit> = ArrayList()
        /**
         * Each listener receives a function that opens a dialog and calls it with an activity.
         */
        val eventOpenDialog: ArrayList<((ui: VCActivity) -> Unit) -> Unit> = ArrayList()
        fun requestView() { instance?.viewMode() }
        fun requestEditBounds() { instance?.editMode() }
        fun requestSubdivide() { instance?.subdivideMode() }
        fun requestAdjustSubdivisions() { instance?.adjustSubdivisionsMode() }
        fun requestMove(herds: List<Herd>) { instance?.moveHerdMode(herds) }
        fun requestPlannedMove(herds: List<Herd>) { instance?.moveHerdModePlanned(herds) }
        fun requestEditInfrastructure() { instance?.editInfrastructuresMode() }

        /**
         * A single point is wrapped in a list, so listeners always get a list.
         */
        fun requestGoto(it: LatLng) {
            val points = listOf(it)
            eventGoto.forEach { event -> event(points) }
        }

        fun requestGoto(it: List<LatLng>) {
            eventGoto.forEach { event -> event(it) }
        }

        fun requestDialog(it: (VCActivity) -> Unit) {
            eventOpenDialog.forEach { event -> event(it) }
        }

        /**
         * Does the same ranch fit as showActiveRanch, but only when a map view exists and the
         * switched-ranch flag is set. It clears the flag first so the fit happens once per switch.
         */
        fun changeRanchViewIfNeeded() {
            instance?.mapView?.let { view ->
                if (PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getBoolean("switched_active_ranch", false)) {
                    PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).edit().putBoolean("switched_active_ranch", false).apply()
                    API.initializeOfflineManager()
                    view.postDelayed({
                        view.getMapAsync { map ->
                            // Try to show all active pastures.
                            val activePastures = TabsVC.pasturesCurrent
                                    .filter { it.isActive && it.polygon != null }
                            if (activePastures.isNotEmpty()) {
                                LocationManager.shouldAnimateToUserLocation = false
                                // reduce is reached only for a non-empty list. Each pasture's
                                // points are joined into one collection for the camera fit.
                                val everythingPoints = activePastures.asSequence().map(PastureCoordinates).reduce { a, b -> a + b }
                                map.animateCamera(cameraUpdateFromPoints(view, everythingPoints, view.context.dip(24)))
                            } else {
                                LocationManager.shouldAnimateToUserLocation = true
                            }
                        }
                    }, 100L)
                }
            }
        }
    }
}
