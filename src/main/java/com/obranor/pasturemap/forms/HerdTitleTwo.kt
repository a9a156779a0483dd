package com.obranor.pasturemap.forms

import com.obranor.pasturemap.models.Herd

/**
 * Returns the title of the Herd
 */

object HerdTitleTwo : (Herd) -> CharSequence {
    /**
     * Gives the same result as HerdTitleOne: the identification, unformatted.
     */
    override fun invoke(obj: Herd): CharSequence {
        return obj.identification
    }
}
