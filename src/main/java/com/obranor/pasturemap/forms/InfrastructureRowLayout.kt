/*
 * Builds one list row for a color index. The row is a horizontal layout with the color's name and
 * a 24dp swatch, and it shows touch feedback. Both children are bound to the row's item observable
 * through the adapter lifecycle, so when the row is reused for another index, the name and the
 * swatch update together.
 */
package com.obranor.pasturemap.forms

import android.view.Gravity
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

object InfrastructureRowLayout: (StandardListAdapter.SLVAContext<Int>, StandardListAdapter.ItemObservable<Int>)->Unit{
    override fun invoke(standardAdapter: StandardListAdapter.SLVAContext<Int>, itemObs: StandardListAdapter.ItemObservable<Int>) {
        with(standardAdapter){
            linearLayout {
                backgroundResource = selectableItemBackgroundResource
                gravity = Gravity.CENTER
                padding = dip(8)

                // Width 0 with weight 1 lets the name take all the width the swatch leaves.
                textView {
                    styleDefault()
                    lifecycle.bind(itemObs, ColorNameBinder(this))
                }.lparams(width = 0, weight = 1f)
                view {
                    // The integer item is used directly as the background color.
                    lifecycle.bind(itemObs, ColorSwatchBinder(this))
                }.lparams(width = dip(24), height = dip(24)) { margin = dip(4) }
            }
        }
    }

}
