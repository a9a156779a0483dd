/*
 * Builds a move, edit and delete menu for the infrastructure item held in an observable property,
 * and runs whichever entry the user picks. Each action first checks ranch.config.allowObjects and
 * shows upgradeDialog when that flag is false. Menu labels and their callbacks are kept together
 * as pairs, so the index the selector returns leads straight back to the callback.
 */
package com.obranor.pasturemap.dialog

import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.obranor.pasturemap.R
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.bottom.ViewSelectedInfrastructureVC
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.Ranch
import org.jetbrains.anko.selector

fun VCActivity.infrastructureActionDialog(ranch: Ranch, infrastructureObs: MutableObservableProperty<Infrastructure?>) {
    // When nothing is selected the function returns without showing a menu.
    val infrastructure = infrastructureObs.value ?: return
    val actionList: MutableList<Pair<String, () -> Unit>> = ArrayList()
    // Object types with no entry in stringResources fall back to the generic infrastructure label.
    var infString = Infrastructure.stringResources[infrastructure.objectType] ?: R.string.infrastructure

    actionList.add(getString(R.string.move_x, getString(infString)) to {
        if (ranch.config.allowObjects) {
            MapVC.requestEditInfrastructure()
        } else {
            upgradeDialog(R.string.feature_infrastructure)
        }
    })
    actionList.add(getString(R.string.edit_x, getString(infString)) to {
        if (ranch.config.allowObjects) {
            ViewSelectedInfrastructureVC.showInfrastructureForm(ranch, this, infrastructure)
        } else {
            upgradeDialog(R.string.feature_infrastructure)
        }
    })
    actionList.add(getString(R.string.delete_x, getString(infString)) to {
        if (ranch.config.allowObjects) {
            infrastructure.delete(ranch)
            // After deleting, the selection is set to null so the property no longer refers to the
            // removed item.
            infrastructureObs.value = null
            snackbar(R.string.infrastructure_deleted)
        } else {
            upgradeDialog(R.string.feature_infrastructure)
        }
    })

    val actions: List<String> = actionList.map { it.first }
    selector(null, actions) { _, i ->
        if (i >= 0) {
            val action: Pair<String, () -> Unit> = actionList[i]
            action.second()
        }
    }
}
