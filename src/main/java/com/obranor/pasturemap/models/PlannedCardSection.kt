/*
 * Groups planned card items under one parent pasture uuid, and looks that uuid up in
 * TabsVC.pasturesCurrent for a name, which is empty when nothing matches.
 */
package com.obranor.pasturemap.models

import com.lightningkite.kotlin.observable.list.ObservableList
import com.obranor.pasturemap.TabsVC

//Card section with helper functions
class PlannedCardSection(val parentPastureUuid: String?, val items: ObservableList<PlannedCardItem>) {
    fun displayPastureName(): String {
        return TabsVC.pasturesCurrent.find { it.uuid == parentPastureUuid }?.identification ?: ""
    }
}
