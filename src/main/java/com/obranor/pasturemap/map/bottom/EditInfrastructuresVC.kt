/*
 * Supplies the bottom panel and map behavior for editing infrastructure. The behavior combines an
 * other-pastures renderer with a RenderInfrastructureBehavior that shares selectedObs, so the
 * selection made on the map is the value read for the instructions text. The panel's one save
 * button pushes through API.doPush, then returns control through onComplete.
 */
package com.obranor.pasturemap.map.bottom

import android.view.View
import android.widget.ImageButton
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.RenderInfrastructureBehavior
import com.obranor.pasturemap.map.behaviors.RenderOtherPasturesBehavior
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.Ranch
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.margin
import org.jetbrains.anko.textResource

class EditInfrastructuresVC(
    val mapVC: MapVC,
    val ranch:Ranch,
    val selectedObs: MutableObservableProperty<Infrastructure?>,
    val onComplete:()->Unit
) : AnkoViewController(), MapBehaviorVC {
    /**
     * Built from the same mapVC and selectedObs passed to this controller, and also placed inside
     * behavior below.
     */
    private val moveBehavior = RenderInfrastructureBehavior(mapVC, selectedObs, true)
    /**
     * The other-pastures renderer gets a fresh property holding null that nothing else references,
     * so no outside code can change its value.
     */
    override val behavior: MultiMapBehavior = MultiMapBehavior(
        RenderOtherPasturesBehavior(StandardObservableProperty(null)), moveBehavior
    )

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            buttonStrip {
                // Gives each button set up this way the same icon tint, borderless ripple
                // background and throttled click handling.
                fun ImageButton.setup(function: () -> Unit) {
                    this.colorizeIcon()
                    this.backgroundResource = selectableItemBackgroundBorderlessResource
                    // Ignores clicks that come within a second of the last accepted one
                    this.setOnClickListener(object : View.OnClickListener {
                        // Starting at 0 lets the first click through. After a click accepted at
                        // 5000 ms, one at 5800 is dropped (800 is not over 1000) and one at 6001
                        // runs.
                        var lastTime = 0L
                        override fun onClick(v: View?) {
                            val time = System.currentTimeMillis()
                            if (time - lastTime > 1000L) {
                                function()
                                // Set only after function returns, so a throwing function leaves
                                // the one-second window unchanged.
                                lastTime = time
                            }
                        }
                    })
                }

                imageButton {
                    setup {
                        API.doPush()
                        onComplete()
                    }
                    contentDescription = resources.getString(R.string.description_save_changes)
                    setImageResource(R.drawable.ic_check)
                }.lparams {
                    val dip8 = dip(8)
                    margin = dip8
                }
            }
            instructionsTextView {
                // Read once when the view is built, so a later change to selectedObs does not
                // change this text.
                textResource =
                    if (selectedObs.value == null) R.string.instructions_edit_infrastructure
                    else R.string.instructions_edit_infrastructure_location
            }
        }
    }
}
