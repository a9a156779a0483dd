/*
 * Sets a title view's text and color from an optional pasture. A pasture shows its identification
 * in grey; with none, the ranch name shows in white.
 */
package com.obranor.pasturemap.map

import android.graphics.Color
import android.widget.TextView
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Pasture
import org.jetbrains.anko.textColorResource

class TitleText(
    private val textView: TextView,
    private val vc: MapVC
) : (Pasture?) -> Unit {
    override fun invoke(mode: Pasture?) {
        when {
            mode != null -> {
                // Both branches set the color as well as the text, so switching between them never
                // leaves the other branch's color behind.
                textView.textColorResource = R.color.colorBackgroundGrey
                textView.text = mode.identification
            }
            else -> {
                textView.setTextColor(Color.WHITE)
                textView.text = vc.ranch.name
            }
        }
    }
}
