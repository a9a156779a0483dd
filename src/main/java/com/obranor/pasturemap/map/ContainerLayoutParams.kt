/*
 * Builds new FrameLayout parameters that fill the parent in both directions, one per call.
 */
package com.obranor.pasturemap.map

import android.widget.FrameLayout
import org.jetbrains.anko.matchParent

object ContainerLayoutParams : () -> FrameLayout.LayoutParams {
    override fun invoke(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
}
