/*
 * Maps a herd to its identification text, which GrazingHerdNames joins.
 */
package com.obranor.pasturemap.pastures

import com.obranor.pasturemap.models.Herd

object HerdIdentificationLabel : (Herd) -> CharSequence {
    override fun invoke(herd:Herd) = herd.identification
}
