/*
 * Picks the data-layers button icon, using the plain icon only when no pastures are counted and no
 * filter is active; for example, a count of 0 with a filter still shows the "on" icon.
 */
package com.obranor.pasturemap.map

import android.widget.ImageButton
import com.obranor.pasturemap.R
import org.jetbrains.anko.imageResource

internal class DataLayersIcon(private val imageButton: ImageButton) : (Int, Boolean) -> Unit{
    override fun invoke(pastureCount: Int, filtered: Boolean) {
        imageButton.imageResource =
                if(pastureCount == 0 && !filtered)
                    R.drawable.ic_data_layers
                else
                    R.drawable.ic_data_layers_on
    }
}
