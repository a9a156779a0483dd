/*
 * Maps a herd to its identification text; used as a join transform.
 */
package com.obranor.pasturemap.pastures

import com.obranor.pasturemap.models.Herd

object HerdIdentification : Function1<Herd, CharSequence> {
    override fun invoke(herd: Herd): CharSequence = herd.identification
}
