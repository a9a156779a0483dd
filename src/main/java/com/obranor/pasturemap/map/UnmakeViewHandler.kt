/*
 * Unmakes the view fixed at construction through the controller, whatever removed view is passed
 * in.
 */
package com.obranor.pasturemap.map

import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController

class UnmakeViewHandler(private val controller: ViewController, private val view: View) : (View) -> Unit {
    override fun invoke(removed: View) {
        controller.unmake(view)
    }
}
