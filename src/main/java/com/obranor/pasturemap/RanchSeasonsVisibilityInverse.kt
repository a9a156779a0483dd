/*
 * Does the opposite of RanchSeasonsVisibility: layout shows only with two or more seasons, so the
 * two layouts are never shown at once.
 */
package com.obranor.pasturemap

import android.view.View
import com.obranor.pasturemap.models.Ranch
import org.jetbrains.anko._LinearLayout

internal class RanchSeasonsVisibilityInverse(private val layout: _LinearLayout) : (Ranch) -> Unit {
    override fun invoke(ranch: Ranch) {
        layout.visibility = if(ranch.seasons.size < 2) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
