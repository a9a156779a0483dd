/*
 * Renders an item's grazing time as text, giving "0.0" when the event has none.
 */
package com.obranor.pasturemap.herds

import com.obranor.pasturemap.models.PlannedCardItem

object PlannedItemGrazingTime : (PlannedCardItem) -> String {
    override fun invoke(it: PlannedCardItem): String {
        return (it.event.grazingTime ?: 0.0).toString()
    }
}
