/*
 * Shows a launch screen: the launch drawable fills a frame layout, and a progress bar sits centred
 * at its bottom edge with a 48dp margin.
 */
package com.obranor.pasturemap.auth

import android.view.Gravity
import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.wrapContent

class SplashVC : AnkoViewController() {
    override fun createView(ui: AnkoContext<VCActivity>): View {
        return ui.frameLayout {
            backgroundResource = R.drawable.ic_launch
            progressBar().lparams(wrapContent, wrapContent) {
                margin = dip(48)
                // Combining the two flags centres the bar horizontally while pinning it to the
                // bottom of the frame.
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
        }
    }
}
