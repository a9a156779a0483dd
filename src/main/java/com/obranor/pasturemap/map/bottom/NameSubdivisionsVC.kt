/*
 * Runs a step-by-step flow that names each new subdivision of a pasture in turn and then saves the
 * split. An index observable picks the current subdivision; each change refills the shared name
 * observable, which is bound both ways to the edit field, and drives the map highlight through a
 * read-only mapped property. Confirming a name writes it into the current subdivision and advances
 * the index until every subdivision is named, then save runs once. The nested map behavior draws a
 * white outline for each active subdivision while naming is in progress.
 */
package com.obranor.pasturemap.map.bottom

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onDone
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.collection.stackOf
import com.lightningkite.kotlin.observable.list.ObservableListWrapper
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.addAndInvoke
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.behaviors.MapBehavior
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.RenderSelectedPastureBehavior
import com.obranor.pasturemap.map.behaviors.RenderSubdivisionAreaBehavior
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.SubdivisionLines
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.colorizeIcon
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.editText
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.matchParent
import java.util.Stack

class NameSubdivisionsVC(val mapVC: MapVC, val ranch: Ranch, val pastureObs: MutableObservableProperty<Pasture?>, val subdivisions: List<Pasture>, private val lines: SubdivisionLines, private val adjusting: Boolean = false, val onComplete: (Stack<Pair<Herd, Pasture>>) -> Unit) : AnkoViewController(), MapBehaviorVC {

    /**
     * Index of the subdivision being named; it runs from 0 up to subdivisions.size, one past the
     * last, once all are named.
     */
    private val currentSubdivisionObs = StandardObservableProperty(0)
    private val currentNameObs = StandardObservableProperty("")

    /**
     * First active pasture whose uuid matches the parent uuid of the first subdivision; it is null
     * when subdivisions is empty or no active pasture matches, and save then does nothing.
     */
    val parent = TabsVC.pasturesCurrent.filter { it.isActive && it.uuid == subdivisions.firstOrNull()?.parentPaddockUuid }.firstOrNull()

    private val currentSubdivisionActualObs: ObservableProperty<Pasture?>
    override val behavior: MultiMapBehavior

    init {
        // Names of the parent's existing active subdivisions, if any, take priority as defaults
        // for the same index.
        val parts = parent?.activeSubdivisions?.map { it.toPasture() }
        // Runs now and on every index change, so the field is prefilled before the view exists;
        // for example, with three new subdivisions and no existing ones, index 2 yields
        // "Subdivision 3". When no branch matches, the previous name stays.
        currentSubdivisionObs.addAndInvoke { it ->
            when {
                parts != null && parts.isNotEmpty() && parts.size > it -> {
                    currentNameObs.value = parts[it].identification
                }
                pastureObs.value != parent && it == 0 -> {
                    currentNameObs.value = pastureObs.value?.identification ?: "Subdivision 1"
                }
                it < subdivisions.size -> {
                    currentNameObs.value = "Subdivision ${it + 1}"
                }
            }
        }
        // Maps the index to its subdivision, or null once the index passes the end, so the
        // highlight clears after the last name; writing through it throws.
        currentSubdivisionActualObs = ObservablePropertyMapped(
                currentSubdivisionObs,
                { if (it in 0 until subdivisions.size) subdivisions[it] else null },
                // read-only mapping
                { throw IllegalAccessException() }
        )

        // Combines highlighting the current subdivision, shading all subdivision polygons, and
        // outlining each active subdivision.
        behavior = MultiMapBehavior(
                RenderSelectedPastureBehavior(currentSubdivisionActualObs),
                RenderSubdivisionAreaBehavior(mapVC, ObservableListWrapper(subdivisions.asSequence().mapNotNull { it.polygon }.toMutableList())),
                RenderFuturePastures(subdivisions)
        )
    }

    override fun createView(ui: AnkoContext<VCActivity>) = ui.frameLayout {
        topFrame {
            verticalLayout {
                textView {
                    this.styleDefault()
                    maxLines = 2
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                    lifecycle.bind(currentSubdivisionObs) {
                        // Shows a 1-based position while in range and the raw index after the end;
                        // with three subdivisions, index 1 gives "2" of "3" and index 3 gives "3"
                        // of "3".
                        text = resources.getString(R.string.naming_subdivision_of, (if (it < subdivisions.size) it + 1 else it).toString(), subdivisions.size.toString())
                    }
                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply { margin = dip(8) }
                }
                // takes the focus away from the name field
                val focusHolder = view {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    layoutParams = LinearLayout.LayoutParams(wrapContent, dip(1))
                }
                linearLayout {
                    val obs = currentNameObs
                    editText {
                        setText(obs.value)
                        addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable) {}
                            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                                // Compares before writing so that setText from the binding below
                                // does not feed the same value back into the observable.
                                if (obs.value != s) obs.value = s.toString()
                            }
                        })
                        // Only replaces the text when it differs, which avoids resetting the
                        // cursor while the user types.
                        lifecycle.bind(obs) {
                            if (obs.value != text.toString())
                                setText(obs.value)
                        }
                        setSelectAllOnFocus(true)
                        onDone {
                            focusHolder.requestFocus()
                            // Checked before the index advances, so the keyboard is hidden only
                            // when the last subdivision is being confirmed.
                            if (currentSubdivisionObs.value >= subdivisions.lastIndex) {
                                (ui.owner.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
                            }
                            onNameEntered()
                        }
                        layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1f).apply { margin = dip(8) }
                    }
                    imageButton {
                        this.colorizeIcon()
                        setBackgroundResource(selectableItemBackgroundBorderlessResource)
                        contentDescription = resources.getString(R.string.description_name_subdivision)
                        // Clicks within one second of the last accepted click are ignored, so a
                        // double tap cannot confirm two subdivisions at once; lastTime moves only
                        // on accepted clicks.
                        var lastTime = 0L
                        setOnClickListener {
                            val now = System.currentTimeMillis()
                            if (now - lastTime > 1000L) {
                                focusHolder.requestFocus()
                                if (currentSubdivisionObs.value >= subdivisions.lastIndex) {
                                    (ui.owner.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
                                }
                                onNameEntered()
                                lastTime = now
                            }
                        }
                        setImageResource(R.drawable.ic_check)
                        layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply { margin = dip(8) }
                    }
                }.lparams(matchParent, wrapContent)
            }
        }
        // Centers the map on the selected pasture once the view is built.
        zoom()
    }

    /**
     * Does nothing when there is no selected pasture or it has no polygon.
     */
    private fun zoom() {
        (pastureObs.value?.polygon?.coordinates)?.let {
            MapVC.requestGoto(it)
        }
    }

    /**
     * Blank names are ignored and the index stays put; otherwise save runs only after the final
     * name, and between names the map recenters.
     */
    private fun onNameEntered() {
        if (currentNameObs.value.isBlank()) return
        if (setName()) {
            save()
        } else {
            zoom()
        }
    }

    /**
     * Returns true when naming is finished: the index was already past the end, or it reaches
     * subdivisions.size after this step. With three subdivisions at index 2, the name is stored,
     * the index becomes 3 and true is returned. The increment also fires the listener that refills
     * the name field.
     */
    private fun setName(): Boolean {
        var done = true
        if (currentSubdivisionObs.value in 0 until subdivisions.size) {
            subdivisions[currentSubdivisionObs.value].identification = currentNameObs.value
            currentSubdivisionObs.value++
            if (currentSubdivisionObs.value < subdivisions.size) {
                done = false
            }
        }
        return done
    }

    /**
     * Collects herd and pasture pairs for herds that are grazing the area being split and always
     * reports them to onComplete, except when there is no parent.
     */
    fun save() {
        val parent = parent ?: return
        val pastures = stackOf<Pair<Herd, Pasture>>()
        // When adjusting, herds are taken from each existing subdivision and paired with that
        // subdivision; otherwise they are taken from the parent itself.
        if (adjusting) {
            parent.activeSubdivisions.forEach { realm ->
                val pasture = realm.toPasture()
                pasture.grazingHerds.forEach {
                    pastures.add(it to pasture)
                }
            }
        } else {
            parent.grazingHerds.forEach {
                pastures.add(it to parent)
            }
        }

        // Retiring and saving happen only when no herds were collected and the parent allows it;
        // the update calls that follow refresh the pasture, herd and event render observables
        // before pushing.
        if (pastures.isEmpty() && parent.allowRetireSubdivisions()) {
            parent.retireSubdivisions()
            parent.saveLinesAndSubdivisions(lines, subdivisions)
            TabsVC.resetCurrentPastures()
            API.renderPasturesObs.update()
            API.renderHerdsObs.update()
            API.renderEventsObs.update()
            API.doPush()
        }
        onComplete(pastures)
    }

    /**
     * Draws an outline for each pasture in the list; two instances are equal when their pasture
     * lists are equal.
     */
    class RenderFuturePastures(val pastures: List<Pasture>) : MapBehavior {
        override var isSetUp: Boolean = false
        override var mapView: MapView? = null
        override val onMapBehaviorDispose: MutableCollection<() -> kotlin.Unit> = LinkedHashSet<() -> kotlin.Unit>()
        override val onMapBehaviorSetup: MutableCollection<() -> kotlin.Unit> = LinkedHashSet<() -> kotlin.Unit>()

        /**
         * Records which pasture each drawn polygon belongs to; it is cleared with the shapes.
         */
        private val pasturePolygons = HashMap<Polygon, Pasture>()

        /**
         * Pixels per dp, taken from dip(10) divided by 10 so that one decimal of the density
         * survives Anko's integer rounding; a density of 2.625 gives 26 / 10 = 2.6.
         */
        var dip = 1f

        override fun setup(mapView: MapView) {
            super.setup(mapView)
            dip = mapView.context.dip(10).toFloat() / 10f
            // Removes shapes from any earlier setup before redrawing, so calling setup again does
            // not duplicate them.
            mapView.getMapAsync {
                polygons.forEach { it.remove() }
                polylines.forEach { it.remove() }
                polygons.clear()
                polylines.clear()
                pasturePolygons.clear()
                // Skips drawing when unsetup ran before the map was ready.
                if (!isSetUp) return@getMapAsync
                for (pasture in pastures) {
                    if (!pasture.isActive)
                        continue
                    val size = pasture.polygon?.coordinates?.size ?: 0
                    // Pastures with fewer than three points cannot enclose an area and are not
                    // drawn.
                    if (size > 2) {
                        // The polygon has a transparent fill, so it only carries the shape while
                        // the polyline shows the edge.
                        val polygon = defaultPolygonOptions().apply {
                            if (pasture.polygon != null)
                                addAll(pasture.polygon!!.coordinates)
                        }
                        // outline closed back to the first point
                        val polyline = defaultPolylineOptions().addAll(ArrayList<LatLng>().apply {
                            if (pasture.polygon != null) {
                                addAll(pasture.polygon!!.coordinates)
                                add(pasture.polygon!!.coordinates.first())
                            }
                        })
                        it.addPolygon(polygon).let {
                            polygons.add(it)
                            pasturePolygons[it] = pasture
                        }
                        polylines.add(it.addPolyline(polyline))
                    }
                }
            }
        }

        /**
         * Removes every drawn shape and empties the tracking collections, so a later setup starts
         * from nothing.
         */
        override fun unsetup() {
            super.unsetup()
            polygons.forEach { it.remove() }
            polylines.forEach { it.remove() }
            polygons.clear()
            polylines.clear()
            pasturePolygons.clear()
        }

        /**
         * These lists hold the shapes currently on the map, so setup and unsetup can remove them.
         */
        private val polygons = ArrayList<Polygon>()
        private val polylines = ArrayList<Polyline>()
        private fun defaultPolylineOptions(): PolylineOptions = PolylineOptions()
                .color(Color.WHITE)
                .width(2f)

        private fun defaultPolygonOptions(): PolygonOptions = PolygonOptions()
                .fillColor(Color.TRANSPARENT)

        override fun equals(other: Any?): Boolean {
            if (other?.javaClass != this.javaClass) return false
            return this.pastures == (other as RenderFuturePastures).pastures
        }

        override fun hashCode(): Int {
            return pastures.hashCode()
        }
    }

}
