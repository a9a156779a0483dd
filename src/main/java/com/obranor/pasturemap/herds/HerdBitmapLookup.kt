/*
 * Herd-to-bitmap lookup that returns null for every herd.
 */
package com.obranor.pasturemap.herds

import android.graphics.Bitmap
import com.obranor.pasturemap.models.Herd

internal object HerdBitmapLookup : (Herd) -> Bitmap? {
  override fun invoke(herd: Herd): Bitmap? = null
}
