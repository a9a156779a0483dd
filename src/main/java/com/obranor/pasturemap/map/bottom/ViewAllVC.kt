/*
 * Shows the map's default bottom panel, which draws herds, infrastructure and other pastures
 * through one combined map behavior and offers a floating add button on editable ranches. The
 * behaviors and the button share `selectedObs`. Picking "add paddock" puts a new `Pasture` into
 * that selection. The infrastructure choices hand control to `mapVC`'s add or edit modes. When the
 * ranch config disallows objects, the infrastructure choice only shows a limit message.
 */
package com.obranor.pasturemap.map.bottom

import android.content.Context
import android.view.Gravity
import android.view.View
import com.lightningkite.kotlin.anko.snackbarMultiline
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.obranor.pasturemap.R
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.RenderAndSelectOtherPasturesBehavior
import com.obranor.pasturemap.map.behaviors.RenderHerdsBehavior
import com.obranor.pasturemap.map.behaviors.RenderInfrastructureBehavior
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.margin
import org.jetbrains.anko.selector
import org.jetbrains.anko.wrapContent

class ViewAllVC(
        val mapVC: MapVC,
        val ranch: Ranch,
        val selectedObs: MutableObservableProperty<Any?>
) : AnkoViewController(), MapBehaviorVC {
    /**
     * Two-way view of `selectedObs`. Reading it yields the selection only when it is an
     * `Infrastructure`, so a selected `Pasture` or herd reads as null. Writing stores the value
     * straight back into `selectedObs`.
     */
    private val infrastructureObs = ObservablePropertyMapped(
            selectedObs,
            { it as? Infrastructure },
            { it as Any? }
    )


    /**
     * All three behaviors read and write the same single selection value, so selecting something
     * through any one of them replaces whatever another had selected.
     */
    override var behavior: MultiMapBehavior = MultiMapBehavior(
            RenderHerdsBehavior(mapVC, selectedObs),
            RenderInfrastructureBehavior(mapVC, infrastructureObs),
            RenderAndSelectOtherPasturesBehavior(selectedObs)
    )

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            floatingActionButton {
                // Read-only ranches get no add flow at all, since `GONE` also removes the button
                // from layout.
                visibility = if (ranch.isEditable) View.VISIBLE else View.GONE
                imageResource = R.drawable.ic_add
                contentDescription = if (ranch.config.allowObjects) {
                    resources.getString(R.string.description_add)
                } else {
                    resources.getString(R.string.description_add_pasture)
                }

                // Captured by the click listener and starting at 0, so the first tap always
                // passes. With a handled tap at t, a tap at t+800 ms is ignored and one at t+1200
                // ms is handled.
                var lastTime = 0L
                setOnClickListener {
                    val now = System.currentTimeMillis()
                    if (now - lastTime > 1000) { // ignore taps within a second of the last handled one
                        val owner: Context = ui.owner
                        if (ranch.config.allowObjects) {
                            val pairs = arrayOf<Pair<Int, () -> Unit>>(
                                    R.string.add_paddock to {
                                        selectedObs.value = Pasture()
                                    },
                                    R.string.add_infrastructure to {
                                        // Builds one menu entry per type, in
                                        // `Infrastructure.types` order. The `!!` lookups throw if
                                        // a type lacks a string resource or default color.
                                        val infrastructurePairs = Infrastructure.types.map { type ->
                                            Infrastructure.stringResources[type]!! to {
                                                // The new item is named by its type's localized
                                                // label. Its color keeps only the low 24 bits,
                                                // written as six uppercase hex digits, so 0xFF00FF00
                                                // becomes "#00FF00".
                                                mapVC.addInfrastructureMode(
                                                        Infrastructure(
                                                                name = this@floatingActionButton.resources.getString(Infrastructure.stringResources[type]!!),
                                                                objectType = type,
                                                                color = "#%06X".format(Infrastructure.defaultColors[type]!! and 0xFFFFFF)
                                                        )
                                                )
                                            }
                                        }
                                        owner.selector(null, infrastructurePairs.map { owner.resources.getString(it.first) }) { _, index ->
                                            if (index >= 0) infrastructurePairs[index].second()
                                        }
                                    },
                                    R.string.edit_infrastructure to {
                                        mapVC.editInfrastructuresMode()
                                    }
                            )
                            // A negative index runs no action, so only a real menu choice triggers
                            // one.
                            owner.selector(null, pairs.map { owner.resources.getString(it.first) }) { _, index ->
                                if (index >= 0) pairs[index].second()
                            }
                        } else {
                            val pairs = arrayOf<Pair<Int, () -> Unit>>(
                                    R.string.add_paddock to {
                                        selectedObs.value = Pasture()
                                    },
                                    R.string.add_infrastructure to {
                                        // Without object support, the infrastructure entry still
                                        // appears but only shows the limit message in a snackbar
                                        // on the button.
                                        this@floatingActionButton.snackbarMultiline(R.string.limit_infrastructure_message, 8000)
                                    }
                            )
                            owner.selector(null, pairs.map { owner.resources.getString(it.first) }) { _, index ->
                                if (index >= 0) pairs[index].second()
                            }
                        }
                        // Updated only after a handled tap, so ignored taps do not extend the
                        // one-second window.
                        lastTime = now
                    }
                }
            }.lparams(wrapContent, wrapContent, Gravity.BOTTOM or Gravity.END) {
                margin = dip(16)
            }
        }
    }
}
