/*
 * Shows layout only while the ranch has fewer than two seasons, meaning zero or one, and hides it
 * otherwise.
 */
package com.obranor.pasturemap

import android.view.View
import com.obranor.pasturemap.models.Ranch
import org.jetbrains.anko._LinearLayout

internal class RanchSeasonsVisibility(private val layout: _LinearLayout) : (Ranch) -> Unit {
    override fun invoke(ranch: Ranch) {
        layout.visibility = if(ranch.seasons.size < 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
