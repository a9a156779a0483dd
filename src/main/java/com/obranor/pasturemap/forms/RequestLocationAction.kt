/*
 * Asks the owning activity for fine location permission and passes the result to
 * LocationPermissionListener, which fills the form's outLocationObs from the last GPS fix.
 */
package com.obranor.pasturemap.forms

import android.Manifest
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout

internal class RequestLocationAction(private val ui: AnkoContext<out VCActivity>, private val layout: _LinearLayout, private val vc: GrazingCardFormVC): () -> Unit {
    override fun invoke() {
        ui.owner.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, LocationPermissionListener(layout, vc))
    }
}
