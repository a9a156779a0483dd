/*
 * Sets the text view to the herd's identification, so a null herd gives null text.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.obranor.pasturemap.models.Herd

internal class HerdNameBinder(
        private val textView: TextView
) : ((Herd?) -> Unit) {
    override fun invoke(herd: Herd?) {
        textView.text = herd?.identification
    }
}
