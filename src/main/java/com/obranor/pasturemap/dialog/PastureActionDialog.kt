/*
 * Builds the list of actions offered for a selected pasture and shows the labels in a selector.
 * Tapping a label runs the matching closure. Which actions appear depends on whether the pasture
 * is a subdivision and whether it has active subdivisions. Subdivision actions work on the parent
 * pasture, and most of them first check `ranch.config.allowSubdivision` and a date rule before
 * asking `TabsVC` and `MapVC` to switch to the map in the right edit mode. Retiring and deleting
 * clear `pastureObs` so the selection is dropped.
 */
package com.obranor.pasturemap.dialog

import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.confirmDelete
import com.obranor.pasturemap.ui.confirmRetireSubdivisions
import org.jetbrains.anko.selector

fun VCActivity.pastureActionDialog(
        ranch:Ranch,
        selectedPasture: Pasture,
        pastureObs: MutableObservableProperty<Pasture?>
) {
    val context = this
    // Each entry pairs a string resource id for its label with the action to run. The list order
    // is the order shown in the selector.
    val options = ArrayList<Pair<Int, () -> Unit>>()
    val hasParent = selectedPasture.parentPasture != null
    val hasActiveSubdivisions = selectedPasture.hasActiveSubdivisions
    // If the selected pasture is a subdivision, this is its parent; otherwise it is the selection
    // itself. The `!!` holds because `hasParent` was just checked.
    val parentPasture = if (hasParent) selectedPasture.parentPasture!! else selectedPasture


    // This is true whenever the pasture has active subdivisions or is itself a subdivision.
    if (hasActiveSubdivisions || (hasParent && !hasActiveSubdivisions)) {
        // The label reads "adjust" when the parent already has subdivision lines and "redraw" when
        // it does not. Both branches run the same action.
        options += if (parentPasture.linesForSubdivisions() != null) {
            Pair(R.string.adjust_subdivisions) {
                if (ranch.config.allowSubdivision) {
                    if (parentPasture.allowRetireSubdivisions()) {
                        TabsVC.requestMap()
                        MapVC.requestAdjustSubdivisions()
                    } else {
                        context.snackbar(R.string.error_future_date)
                    }
                } else {
                    upgradeDialog(R.string.feature_subdivision)
                }
            }
        } else {
            Pair(R.string.redraw_subdivisions) {
                if (ranch.config.allowSubdivision) {
                    if (parentPasture.allowRetireSubdivisions()) {
                        TabsVC.requestMap()
                        MapVC.requestAdjustSubdivisions()
                    } else {
                        context.snackbar(R.string.error_future_date)
                    }
                } else {
                    upgradeDialog(R.string.feature_subdivision)
                }
            }
        }
    }
    if (hasActiveSubdivisions || (hasParent && !hasActiveSubdivisions)) {
        options += Pair(R.string.retire_subdivisions) {
            if (ranch.config.allowSubdivision) {
                if (parentPasture.allowRetireSubdivisions()) {
                    confirmRetireSubdivisions(parentPasture.activeSubdivisions.size, parentPasture.identification) {
                        parentPasture.retireSubdivisions(true)
                        TabsVC.resetCurrentPastures()
                        API.renderPasturesObs.update()
                        API.renderHerdsObs.update()
                        API.renderEventsObs.update()
                        API.doPush()
                        // Clearing the observed pasture drops the selection once the retire has
                        // been applied, re-rendered and pushed.
                        pastureObs.value = null
                    }
                } else {
                    context.snackbar(R.string.error_future_date)
                    // The selection is cleared here too, even though nothing was retired.
                    pastureObs.value = null
                }
            } else {
                upgradeDialog(R.string.feature_subdivision)
            }
        }
    }
    // Only a top-level pasture with no active subdivisions can be subdivided or have its
    // boundaries edited. For example, such a pasture gets subdivide, edit boundaries, edit details
    // and delete.
    if (!hasActiveSubdivisions && !hasParent) {
        options += Pair(R.string.subdivide) {
            if (ranch.config.allowSubdivision) {
                if (parentPasture.allowSubdivide()) {
                    TabsVC.requestMap()
                    MapVC.requestSubdivide()
                } else {
                    context.snackbar(R.string.error_future_date)
                }
            } else {
                upgradeDialog(R.string.feature_subdivision)
            }
        }
    }
    if (!hasActiveSubdivisions && !hasParent) {
        options += Pair(R.string.edit_boundaries) {
            TabsVC.requestMap()
            MapVC.requestEditBounds()
        }
    }
    // This is added in every case and edits the selected pasture itself, not its parent.
    options += Pair(R.string.edit_details) {
        openPaddockInfoEditor(ranch, selectedPasture, pastureObs)
    }
    // Only top-level pastures can be deleted. Here `parentPasture` is the selection itself.
    if (!hasParent) {
        options += Pair(R.string.delete) {
            confirmDelete {
                parentPasture.delete(ranch)
                pastureObs.value = null
                context.snackbar(R.string.pasture_deleted )
            }
        }
    }

    // The title is null. Labels are resolved in list order, so index `i` maps straight back to
    // `options[i]`, and negative indexes are ignored.
    context.selector(
            null,
            options.map { context.resources.getString(it.first) },
            { _, i -> if (i >= 0) options[i].second() }
    )
}
