/*
 * Builds a color-list row for the herd form: an image swatch and a name label, both fed from the
 * row's item observable. The swatch is an ImageView holding a ColorDrawable. It is bound to both
 * the item and the form's colorObs, so its drawable is rebuilt when either one changes. The item
 * Int serves both as a color and as an index into PresetColors.colorNames.
 */
package com.obranor.pasturemap.forms

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout

import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.StandardListAdapter
import com.lightningkite.kotlin.anko.selectableItemBackgroundResource
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.PresetColors
import com.obranor.pasturemap.styleDefault

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class HerdRowWithImage(private val vc: HerdFormVC) : (StandardListAdapter.SLVAContext<Int>, StandardListAdapter.ItemObservable<Int>) -> Unit {
    override fun invoke(standardAdapter: StandardListAdapter.SLVAContext<Int>, itemObs: StandardListAdapter.ItemObservable<Int>) {
        standardAdapter.linearLayout {
            backgroundResource = selectableItemBackgroundResource
            gravity = Gravity.CENTER
            padding = dip(8)

            imageView {
                val size = Point(dip(24), dip(24))
                // Swatch of the row's color, refreshed when the selected color changes too
                lifecycle.bind(itemObs, vc.colorObs) { color, _ ->
                    minimumWidth = size.x
                    minimumHeight = size.y
                    // Only the row's own color is drawn; the colorObs value is ignored and only
                    // triggers the refresh.
                    setImageDrawable(ColorDrawable(color))
                }
                layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
            }

            textView {
                styleDefault()
                gravity = Gravity.END
                lifecycle.bind(itemObs) {
                    text = PresetColors.colorNames[it]
                }
                // Zero width with weight 1 gives the label the remaining width.
                layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1f)
            }
        }
    }

}
