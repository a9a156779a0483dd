/*
 * Shows the progress bar only while the sync state is 1; every other state hides it but keeps its
 * layout space.
 */
package com.obranor.pasturemap.map

import android.widget.ProgressBar

internal class SyncProgressVisibility(private val progressBar: ProgressBar) : (Int) -> Unit{
    override fun invoke(state: Int) {
        progressBar.visibility = if(state == 1) ProgressBar.VISIBLE else ProgressBar.INVISIBLE
    }
}
