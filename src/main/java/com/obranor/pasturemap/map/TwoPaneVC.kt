/*
 * Lays out a screen with a stack of map controllers and, on wide landscape displays, a pasture
 * management pane beside it. Both panes share one selection property. The map gets it directly,
 * and the pasture pane gets a mapped view of it. Back presses are handled in a fixed order: pop
 * the map stack, then let the pane act, then clear the selection, and only then run the caller's
 * back action.
 */
package com.obranor.pasturemap.map

import android.content.res.Resources
import android.graphics.Point
import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.MainVC
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.pastures.PastureManagementVC
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.windowManager

class TwoPaneVC(
        val main: MainVC,
        val selectedObs: MutableObservableProperty<Any?> = StandardObservableProperty(null)
) : AnkoViewController() {

    private var menuVisible: Boolean = false

    /**
     * Reading the mapped property gives the selection only when it is a Pasture, and null
     * otherwise. Writing stores the pasture, or null, back into selectedObs, so both panes change
     * the same value.
     */
    private val pastureManagementVC: PastureManagementVC = this.autoDispose(PastureManagementVC(main, ObservablePropertyMapped(selectedObs, { value: Any? -> value as? Pasture }, { pasture: Pasture? -> pasture }), true))
    private val mapStack = this.autoDispose(VCStack())
    val mapVC: MapVC = MapVC(mapStack, selectedObs)

    init {
        // mapVC is the stack's root. onBackPressed pops only while the size is above 1, so the
        // root is never popped.
        mapStack.push(mapVC)
    }

    override fun getTitle(resources: Resources): String = resources.getString(R.string.map)
    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            try {
                // The pin is made only when pinDescriptor is still null and Play services report
                // SUCCESS. Any exception is printed, and the layout is built anyway.
                if (PastureMapApplication.pinDescriptor == null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(owner) == ConnectionResult.SUCCESS)
                    PastureMapApplication.makePin(context)
            } catch(e: Exception) {
                e.printStackTrace()
            }

            // The toolbar title is refreshed on every swap in the map stack, for as long as this
            // view's lifecycle lasts.
            lifecycle.listen(mapStack.onSwap) { main.updateToolbarTitle() }

            linearLayout {

                // Show the pasture menu beside the map only on wide landscape screens.
                run {
                    val display = Point()
                    context.windowManager.defaultDisplay.getSize(display)
                    // dip(600) is in pixels. At density 2 it is 1200, so a 1280x800 display gives
                    // true, while 800x1280 gives false. onBackPressed reads this value.
                    menuVisible = display.x > dip(600) && display.x > display.y
                }

                if (menuVisible) viewController(pastureManagementVC).apply {
                    setBackgroundResource(R.color.background_material_light)
                }.lparams(dip(300), matchParent)

                frameLayout {
                    viewContainer(mapStack).lparams(matchParent, matchParent)
                }.lparams(0, matchParent, 1f)
            }.lparams(matchParent, matchParent)
        }
    }

    override fun onBackPressed(backAction: () -> Unit) {
        if (mapStack.size > 1)
            mapStack.pop()
        else {
            if (menuVisible) {
                // The pane handles back first. Its fallback clears a non-null selection, or else
                // runs backAction.
                pastureManagementVC.onBackPressed {
                    if (selectedObs.value != null) selectedObs.value = null
                    else backAction.invoke()
                }
            } else {
                if (selectedObs.value != null) selectedObs.value = null
                else backAction.invoke()
            }
        }
    }
}
