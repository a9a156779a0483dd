/*
 * Shows the currently selected map infrastructure item in a bubble that stays pinned to its
 * on-screen position, with an edit button when the ranch is editable. The shared selection lives
 * in selectedObs, and infrastructureObs narrows it to an Infrastructure or null. That narrowed
 * value drives the rendering behaviors, the initial zoom and the bubble text. On every overlay
 * redraw the item's location is reprojected into objectPoint, which the bubble follows. The
 * companion holds the most recently constructed controller so the infrastructure form can clear or
 * refresh its selection after an edit.
 */
package com.obranor.pasturemap.map.bottom

import android.graphics.Point
import android.view.Gravity
import android.view.View
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.lightningkite.kotlin.observable.property.mapReadOnly
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.dialog.infrastructureActionDialog
import com.obranor.pasturemap.forms.InfrastructureFormVC
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.RenderAndSelectOtherPasturesBehavior
import com.obranor.pasturemap.map.behaviors.RenderHerdsBehavior
import com.obranor.pasturemap.map.behaviors.RenderInfrastructureBehavior
import com.obranor.pasturemap.math.toPoint
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleBigger
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class ViewSelectedInfrastructureVC(
    val mapVC: MapVC,
    val ranch: Ranch,
    val selectedObs: MutableObservableProperty<Any?>
): AnkoViewController(), MapBehaviorVC{
    companion object {
        /**
         * Each new controller's init assigns this, so it always refers to the last one
         * constructed.
         */
        var instance: ViewSelectedInfrastructureVC? = null

        //navigate to infrastructure form to update
        fun showInfrastructureForm(
                ranch: Ranch,
                activity: VCActivity,
                infrastructure: Infrastructure) {
            // If no controller has been constructed yet, the form is not opened at all.
            val current = instance ?: return
            val stack = VCStack()
            // When the form finishes, the stack is popped first. A delete then clears the
            // selection, so infrastructureObs reads null. An edit instead calls update so
            // listeners re-read the changed item and refresh the name and rendering.
            stack.reset(InfrastructureFormVC(ranch, infrastructure) { deleted, _ ->
                stack.pop()

                if (deleted) {
                    current.selectedObs.value = null
                } else {
                    current.infrastructureObs.update()
                }
            })
            activity.run {
                fullscreenViewControllerDialog(stack) {
                    width = matchParent
                }
            }
        }
    }

    /**
     * Bubble anchor in screen pixels; it stays at (0,0) until the first overlay render with a
     * located item.
     */
    private val objectPoint = StandardObservableProperty(Point())
    /**
     * Reading turns any selection that is not Infrastructure, such as a herd or pasture, into
     * null; writing passes the value straight through to selectedObs.
     */
    val infrastructureObs = ObservablePropertyMapped(selectedObs, { it as? Infrastructure }, { it })

    override val behavior: MultiMapBehavior = MultiMapBehavior(
            RenderHerdsBehavior(mapVC, selectedObs),
            // render infrastructure and listen to it for changes
            RenderInfrastructureBehavior(mapVC, infrastructureObs),
            RenderAndSelectOtherPasturesBehavior(selectedObs),
            InitialZoomBehaviorPoint(infrastructureObs.mapReadOnly { it?.location })
    )

    init {
        instance = this
    }

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        // We want to keep in sync with the "ghost" point,
        // so we listen to the drawing lambda
        frameLayout {
            // Recomputes the anchor on each overlay draw so the bubble follows pans and zooms;
            // without a selected item or location, the previous point is kept.
            lifecycle.listen(mapVC.overlayRenderLambdas) { map, _ ->
                val location = infrastructureObs.value?.location ?: return@listen
                // Projects the geographic location to pixels using the map's current camera.
                val sLoc = map.projection.toScreenLocation(location)
                objectPoint.value = sLoc.toPoint()
            }

            bubbleFrame(objectPoint) {
                linearLayout {
                    gravity = Gravity.CENTER
                    verticalLayout {
                        gravity = Gravity.CENTER
                        textView {
                            styleBigger()
                            gravity = Gravity.CENTER
                            // The text is re-bound on every selection change, and a null selection
                            // shows no name.
                            lifecycle.bind(infrastructureObs) { text = it?.name }
                        }.lparams {
                            margin = dip(8)
                        }
                    }

                    imageButton {
                        // GONE rather than INVISIBLE, so a read-only ranch leaves no empty slot
                        // beside the name.
                        visibility = if (ranch.isEditable) View.VISIBLE else View.GONE

                        colorizeIcon()
                        setBackgroundResource(selectableItemBackgroundBorderlessResource)
                        contentDescription = resources.getString(R.string.description_edit)
                        setOnClickListener(object: View.OnClickListener{
                            // Simple debounce: a click opens the dialog only if more than 1000 ms
                            // have passed since the last accepted click. For example, taps at t,
                            // t+600 and t+1200 open the dialog at t and t+1200 only.
                            private var lastTime = 0L
                            override fun onClick(v: View?) {
                                val now = System.currentTimeMillis()
                                if(now - lastTime > 1000) {
                                    owner.infrastructureActionDialog(ranch, infrastructureObs)
                                    lastTime = now
                                }
                            }
                        })
                        setImageResource(R.drawable.ic_edit_white)
                    }.lparams(width = dip(32), height = dip(32)) {
                        margin = dip(8)
                    }
                }
            }
        }
    }
}
