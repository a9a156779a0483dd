/*
 * Lets the user place a new infrastructure item on a ranch map. The view controller shows a cancel
 * button and an instructions label. Its map behavior combines a render of other pastures with an
 * inner behavior that draws the ranch's existing infrastructure as pins. A map tap stores the
 * tapped position in the infrastructure and opens a fullscreen form dialog, whose completion
 * forwards to onComplete. Cancel sends null to onComplete instead. Pins are added when the
 * behavior is set up and removed when it is unset.
 */
package com.obranor.pasturemap.map.bottom

import android.content.res.Resources
import android.graphics.Point
import android.view.View

import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.behaviors.MapBehavior
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.map.behaviors.RenderOtherPasturesBehavior
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.forms.InfrastructureFormVC
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textResource
import org.jetbrains.anko.wrapContent

class AddInfrastructureVC(val mapVC: MapVC, val ranch: Ranch, val infrastructure: Infrastructure, val onComplete: (Infrastructure?) -> Unit) : AnkoViewController(), MapBehaviorVC {

    private val moveBehavior = AddInfrastructureBehavior()
    override val behavior = MultiMapBehavior(
            RenderOtherPasturesBehavior(StandardObservableProperty(null)),
            moveBehavior
    )

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            buttonStrip {
                imageButton {
                    colorizeIcon()
                    backgroundResource = selectableItemBackgroundBorderlessResource
                    contentDescription = resources.getString(R.string.description_cancel)
                    // Ignores repeated taps within one second.
                    setOnClickListener(object : View.OnClickListener {
                        // Starts at zero, so the first tap always passes. Only accepted taps
                        // update it, so the one-second window counts from the last accepted tap.
                        // For example, taps at t, t+600 and t+1200 fire at t and t+1200 only.
                        var lastTime = 0L
                        override fun onClick(v: View?) {
                            val now = System.currentTimeMillis()
                            if (now - lastTime > 1000L) {
                                onComplete(null)
                                lastTime = now
                            }
                        }
                    })
                    imageResource = R.drawable.ic_close
                }.lparams(wrapContent, wrapContent) {
                    margin = dip(8)
                }
            }
            instructionsTextView {
                textResource = R.string.instructions_add_infrastructure
            }
        }
    }

    inner class AddInfrastructureBehavior : MapBehavior {
        override var isSetUp = false
        override val onMapBehaviorSetup = ArrayList<() -> Unit>()
        override val onMapBehaviorDispose = ArrayList<() -> Unit>()
        /**
         * Links each marker added in setup to its item, so unsetup can remove exactly those
         * markers from the map.
         */
        var markers = HashMap<Marker, Infrastructure>()
        override var mapView: MapView? = null

        private val pinIconMaker: PinIconMaker = PinIconMaker()


        private fun markerOptions(resources: Resources, item: Infrastructure): MarkerOptions {
            // Scales 16 by the density factor set in setup, so this must run after setup. With a
            // factor of 2.0 the icon is a 32 by 32 pixel bitmap.
            val size = (16 * pinIconMaker.dip).toInt()
            val bitmap = pinIconMaker.getResource(
                    resources = resources,
                    color = item.colorInt,
                    drawableResource = item.drawableRes,
                    size = Point(size, size)
            )
            return MarkerOptions()
                    .icon(IconFactory.getInstance(PastureMapApplication.context).fromBitmap(bitmap))
                    .position(item.location)
        }

        override fun setup(mapView: MapView) {
            super.setup(mapView)
            // Derives the density from dip(10), which drops the fraction, so the factor keeps one
            // decimal place. At density 2.625, dip(10) is 26, which gives 2.6.
            pinIconMaker.dip = mapView.context.dip(10).toFloat() / 10f
            mapView.getMapAsync { map ->
                if (!this@AddInfrastructureBehavior.isSetUp)
                    return@getMapAsync
                for (item in ranch.infrastructures) {
                    val marker = map.addMarker(markerOptions(mapView.resources, item))
                    markers[marker] = item
                }
            }
        }

        override fun unsetup() {
            super.unsetup()
            pinIconMaker.clear()
            // Removes every marker that setup added, then empties the table so a later setup
            // starts with no stale entries.
            for (marker in markers.keys) {
                marker.remove()
            }
            markers.clear()
        }

        override fun onMapClick(map: MapboxMap, position: LatLng) {
            MapVC.requestDialog { activity ->
                val vcstack = VCStack()
                // Writes the position into the shared infrastructure object itself, before the
                // form opens. A second tap overwrites the first location.
                infrastructure.location = position
                // The callback ignores the complete flag. onComplete receives the infrastructure
                // the form passes back, and then the form is popped off the stack.
                vcstack.push(InfrastructureFormVC(ranch, infrastructure, { complete, infrastructure ->
                    onComplete(infrastructure)
                    vcstack.pop()
                }))
                // Shows the stack in a fullscreen dialog whose width fills its parent.
                activity.fullscreenViewControllerDialog(vcstack) {
                    width = matchParent
                }
            }
        }
    }
}
