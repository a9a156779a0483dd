package com.obranor.pasturemap.map

import android.widget.ImageButton
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageResource

internal class SyncButtonStateUpdater(private val ui:AnkoContext<VCActivity>,
                                      private val imageButton: ImageButton) : (Int, Boolean?) -> Unit{
    override fun invoke(state: Int, online: Boolean?) {
        // Invoked from outside the UI thread, while Android views must only be changed on the main
        // thread.
        ui.owner.runOnUiThread {
            // Being offline (or not knowing yet) outranks any sync state; states 0 and 1 share the
            // normal icon and any other value shows the problem icon.
            imageButton.imageResource = when {
                online != true -> R.drawable.ic_sync_disabled_white
                state == 1 || state == 0 -> R.drawable.ic_sync_white
                else -> R.drawable.ic_sync_problem_white
            }
            // A new listener on every update restarts the cooldown from zero.
            imageButton.setOnClickListener(CooldownClickListener(1000, imageButton))
        }
    }
}
