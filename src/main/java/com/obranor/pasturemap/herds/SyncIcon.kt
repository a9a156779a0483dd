/*
 * Shows a sync-problem icon with an accessible description for a herd that needs syncing, and
 * hides it otherwise.
 */
package com.obranor.pasturemap.herds

import android.view.View
import android.widget.ImageView

import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd

import org.jetbrains.anko.imageResource

internal class SyncIcon(private val imageView: ImageView) : (Herd) -> Unit {
    override fun invoke(herd: Herd) {
        if (herd.needsSync) {
            imageView.visibility = View.VISIBLE
            imageView.imageResource = R.drawable.ic_sync_problem
            imageView.contentDescription = imageView.resources
                    .getString(R.string.description_sync_problem)
        } else {
            // GONE frees the row space; the icon and description set earlier are left as they
            // were.
            imageView.visibility = View.GONE
        }
    }
}
