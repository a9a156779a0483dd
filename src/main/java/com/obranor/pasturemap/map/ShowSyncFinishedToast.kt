/*
 * This callback is passed to API.doSync when the sync button is tapped. It shows a long toast
 * saying sync finished successfully, placed at the top centre and offset 64 dp down, but only when
 * the sync state observable reads 0.
 */
package com.obranor.pasturemap.map

import android.view.Gravity
import android.widget.ImageButton
import android.widget.Toast
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import org.jetbrains.anko.dip

internal class ShowSyncFinishedToast(private val imageButton: ImageButton) : () -> Unit {
    override fun invoke() {
        if (API.syncStateObs.value == 0) {
            val toast = Toast.makeText(
                imageButton.context,
                imageButton.resources.getString(R.string.sync_finished_successfully),
                Toast.LENGTH_LONG
            )
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, imageButton.context.dip(64))
            toast.show()
        }
    }
}
