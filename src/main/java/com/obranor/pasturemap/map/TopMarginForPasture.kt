/*
 * Sets the top margin on the given layout parameters: 120dp with no pasture and 174dp with one,
 * converted through the frame layout's context.
 */
package com.obranor.pasturemap.map

import android.widget.FrameLayout
import com.obranor.pasturemap.models.Pasture
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.dip

class TopMarginForPasture(val lparams: FrameLayout.LayoutParams, val frameLayout: _FrameLayout) : (Pasture?) -> Unit {
    override fun invoke(pasture: Pasture?) {
        lparams.topMargin = if (pasture == null) frameLayout.context.dip(120) else frameLayout.context.dip(174)
    }
}
