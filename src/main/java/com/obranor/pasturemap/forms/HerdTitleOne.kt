package com.obranor.pasturemap.forms

import com.obranor.pasturemap.models.Herd

/**
 * Returns the title of the Herd
 */

object HerdTitleOne : (Herd) -> CharSequence {
    /**
     * The title is the herd's identification, returned without formatting.
     */
    override fun invoke(obj: Herd): CharSequence {
        return obj.identification
    }
}
