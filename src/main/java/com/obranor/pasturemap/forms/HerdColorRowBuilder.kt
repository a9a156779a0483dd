/*
 * Builds one row of a color list: a square swatch beside a name label, both rebound whenever the
 * row's item observable gets a new value. The same Int goes to HerdColorSetter as a background
 * color and to HerdColorNameSetter as an index into the preset names, so each item value must work
 * as both.
 */
package com.obranor.pasturemap.forms

import android.view.Gravity
import android.widget.LinearLayout

import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.StandardListAdapter
import com.lightningkite.kotlin.anko.selectableItemBackgroundResource
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.styleDefault

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

object HerdColorRowBuilder : (StandardListAdapter.SLVAContext<Int>, StandardListAdapter.ItemObservable<Int>) -> Unit {
    override fun invoke(standardAdapter: StandardListAdapter.SLVAContext<Int>, itemObs: StandardListAdapter.ItemObservable<Int>) {
        standardAdapter.linearLayout {
            // The theme's selectable background gives touch feedback, and the centering and
            // padding apply to both children.
            backgroundResource = selectableItemBackgroundResource
            gravity = Gravity.CENTER
            padding = dip(8)

            view {
                lifecycle.bind(itemObs, HerdColorSetter(this))
                // Fixed 24dp square plus a 4dp margin, so the swatch is the same size in every
                // row.
                layoutParams = LinearLayout.LayoutParams(dip(24), dip(24))
                    .apply { margin = dip(4) }
            }

            textView {
                styleDefault()
                gravity = Gravity.END
                lifecycle.bind(itemObs, HerdColorNameSetter(this))
                // Zero width with weight 1 lets the label take all the space left after the
                // swatch.
                layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1f)
            }
        }
    }

}
