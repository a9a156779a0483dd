/*
 * Shows a herd's live-animal count in a text view through a formatted string resource.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView

import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd

internal class AnimalCountText(private val textView: TextView) : (Herd) -> Unit {
    override fun invoke(herd: Herd) {
        // With no live animals the text is cleared instead of reading zero.
        textView.text = if (herd.liveAnimals.isNotEmpty())
            textView.resources.getString(R.string.herd_num_animals, herd.liveAnimals.size)
        else
            null
    }
}
