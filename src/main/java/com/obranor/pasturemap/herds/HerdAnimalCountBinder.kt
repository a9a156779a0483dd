/*
 * Writes the herd's live animal count into a text view. It uses the singular string for exactly
 * one animal and the plural one for any other count, zero included; a null herd leaves the text as
 * it is.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd

internal class HerdAnimalCountBinder(
        private val textView: TextView
) : ((Herd?) -> Unit) {
    override fun invoke(herd: Herd?) {
        if (herd == null) return

        textView.text = if (herd.liveAnimals.size == 1)
            textView.resources.getString(R.string.herd_one_animal, herd.liveAnimals.size)
        else
            textView.resources.getString(R.string.herd_x_animals, herd.liveAnimals.size)
    }
}
