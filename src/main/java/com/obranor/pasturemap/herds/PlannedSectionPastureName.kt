/*
 * Maps a planned card section to the display pasture name it supplies.
 */
package com.obranor.pasturemap.herds

import com.obranor.pasturemap.models.PlannedCardSection

object PlannedSectionPastureName :
    (PlannedCardSection) -> String {
    override fun invoke(it: PlannedCardSection) = it.displayPastureName()
}
