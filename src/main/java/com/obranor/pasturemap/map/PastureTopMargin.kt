/*
 * Sets the top margin on the given frame layout params to 64 dp when there is no pasture and 120
 * dp when there is one, writing the params object in place.
 */
package com.obranor.pasturemap.map

import android.widget.FrameLayout
import com.obranor.pasturemap.models.Pasture
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.dip

internal class PastureTopMargin(
        private val params: FrameLayout.LayoutParams,
        private val frameLayout: _FrameLayout)
    : (Pasture?) -> Unit{
    override fun invoke(pasture: Pasture?) {
        params.topMargin =
                if (pasture == null)
                    frameLayout.context.dip(64)
                else
                    frameLayout.context.dip(120)
    }
}
