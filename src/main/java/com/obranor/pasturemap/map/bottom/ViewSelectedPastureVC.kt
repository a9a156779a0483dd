/*
 * A bottom panel for the pasture picked on the map, which also supplies the map behaviors that run
 * while the panel is shown. Every selectable object goes through the shared selectedObs.
 * pastureObs narrows that value to a Pasture, or to null when anything else is selected, and each
 * text in the panel binds to it. Changing the selection therefore redraws the exclusion banner,
 * the area and the rest days together. The edit button reads the same property to open the pasture
 * action dialog for this ranch.
 */
package com.obranor.pasturemap.map.bottom

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.View

import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.font
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.dialog.pastureActionDialog
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior
import com.obranor.pasturemap.map.behaviors.RenderAndSelectOtherPasturesBehavior
import com.obranor.pasturemap.map.behaviors.RenderEventsBehavior
import com.obranor.pasturemap.map.behaviors.RenderHerdsBehavior
import com.obranor.pasturemap.map.behaviors.RenderInfrastructureBehavior
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.util.areaToDisplay
import com.obranor.pasturemap.util.dateFormatExclusion
import com.obranor.pasturemap.util.resourceStringUnitArea

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class ViewSelectedPastureVC(val mapVC: MapVC, val ranch: Ranch, val selectedObs: MutableObservableProperty<Any?>) : AnkoViewController(), MapBehaviorVC {
    /**
     * Reading casts the shared selection to Pasture, so a herd or any other object gives null.
     * Writing passes the pasture straight back into selectedObs, so a write through pastureObs
     * changes the selection that the map behaviors see.
     */
    val pastureObs = ObservablePropertyMapped<Any?, Pasture?>(selectedObs, { it as? Pasture }, { it })
    /**
     * Herds and other pastures share selectedObs, so tapping them on the map replaces this panel's
     * pasture. Infrastructure gets its own new property that starts at null, so selecting
     * infrastructure never reaches selectedObs.
     */
    override val behavior: MultiMapBehavior = MultiMapBehavior(
            RenderEventsBehavior(mapVC, ranch, pastureObs),
            RenderInfrastructureBehavior(mapVC, selectedObs = StandardObservableProperty(null)),
            RenderHerdsBehavior(mapVC, selectedObs),
            RenderAndSelectOtherPasturesBehavior(selectedObs),
            InitialZoomBehavior(selectedPastureObs = pastureObs)
    )

    /**
     * Each lifecycle.bind below runs its block with the current pastureObs value and again on
     * every change, for as long as the bound view's lifecycle lasts.
     */
    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            topLayout {
                padding = dip(0)
                verticalLayout {
                    backgroundColor = Color.DKGRAY
                    //top border
                    view() {
                        backgroundColor = Color.LTGRAY
                    }.lparams(width = matchParent, height = 1)

                    linearLayout {
                        horizontalPadding = dip(16)
                        verticalPadding = dip(8)
                        // REPEAT on both axes tiles the pattern bitmap across the banner at its
                        // own size rather than stretching one copy to fill it.
                        backgroundDrawable = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.exclusion_pattern_tile)).also { it.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
                        verticalLayout {
                            textView {
                                styleDefault()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
                                textResource = R.string.currently_in_exclusion
                                textColor = Color.WHITE
                            }
                            textView {
                                styleDefault()
                                font = "fonts/Roboto-Medium.ttf"
                                // Shows the label of the exclusion with the latest endDate. If
                                // there is no pasture or the list is empty, maxByOrNull gives null
                                // and the text is cleared to "".
                                lifecycle.bind(pastureObs) { pasture ->
                                    text = pasture?.effectiveExclusions()?.maxByOrNull { it.endDate }?.label ?: ""
                                }
                                textColor = Color.WHITE
                            }
                        }.lparams(width = wrapContent, height = matchParent, weight = 1f)
                        textView {
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
                            // The !! expects effectiveExclusions() to hold at least one entry
                            // whenever inExclusion() is true, and it throws if not. Without an
                            // exclusion the text is cleared.
                            lifecycle.bind(pastureObs) { pasture ->
                                text = if (pasture?.inExclusion() == true) resources.getString(R.string.ends_x, dateFormatExclusion.format(pasture.effectiveExclusions().maxByOrNull { it.endDate }!!.endDate)) else ""
                            }
                            textColor = Color.WHITE
                        }.lparams(width = wrapContent, height = matchParent)
                        // The binding is on the banner row itself. GONE removes the banner from
                        // the layout entirely, so the details row moves up when the pasture is not
                        // in exclusion.
                        this@linearLayout.lifecycle.bind(pastureObs) {
                            visibility = if (it?.inExclusion() == true) View.VISIBLE else View.GONE
                        }
                    }.lparams(width = matchParent, height = wrapContent)
                    linearLayout {
                        backgroundResource = R.color.colorBackgroundLightGrey
                        textView {
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
                            textColorResource = R.color.colorBackgroundGrey
                            letterSpacing = 0.03f
                            lifecycle.bind(pastureObs) {
                                // A null pasture returns early and leaves the previous text in
                                // place rather than clearing it.
                                if (it == null) return@bind
                                // area rounded to one decimal place
                                val sizeRaw = (Math.round(it.area.areaToDisplay(API.useMetric).toFloat() * Math.pow(10.0, 1.0)) / Math.pow(10.0, 1.0)).toFloat()
                                val sizeString = resources.getString(resourceStringUnitArea(API.useMetric))
                                // The range passed is 0 to the length of sizeRaw's text, for
                                // example 0 to 4 for "12.3". It covers the number only when the
                                // formatted string begins with it.
                                text = it.buildPastureDetailsString(resources.getString(R.string.pasture_details_no_activity, sizeRaw, sizeString), 0, sizeRaw.toString().length)
                            }
                        }.lparams(width = wrapContent, height = wrapContent) {
                            verticalMargin = dip(12)
                            horizontalMargin = dip(16)
                        }
                        textView {
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
                            textColorResource = R.color.colorBackgroundGrey

                            letterSpacing = 0.03f
                            lifecycle.bind(pastureObs) {
                                if (it == null) return@bind
                                // A null restDays maps to the -1 sentinel, and a stored value of
                                // -1 is treated the same way. Either one gives an empty text.
                                val restDays = pastureObs.value?.restDays ?: -1
                                text = if (restDays == -1) "" else {
                                    val restDaysString = resources.getString(R.string.recovery_days, restDays)
                                    // The range covers the digits of the day count at the start of
                                    // the string, for example 0 to 2 for 14 days.
                                    it.buildPastureDetailsString(restDaysString, 0, restDays.toString().length)
                                }
                            }
                        }.lparams(width = wrapContent, height = wrapContent, weight = 1f) {
                            verticalMargin = dip(12)
                            horizontalMargin = dip(16)
                        }
                        imageButton {
                            contentDescription = resources.getString(R.string.description_edit_pasture)
                            backgroundResource = selectableItemBackgroundBorderlessResource
                            // Each button keeps its own lastTime, captured by the listener.
                            // Starting it at 0 lets the first tap always through.
                            var lastTime = 0L
                            // ignore repeated taps within one second
                            setOnClickListener {
                                val now = System.currentTimeMillis()
                                // The gap must be strictly more than 1000 ms. For example, taps at
                                // t and t+999 open one dialog, and a further tap at t+1001 opens
                                // another. Ignored taps do not move lastTime.
                                if (now - lastTime > 1000) {
                                    // With no pasture selected, or a context that is not a
                                    // VCActivity, no dialog opens. lastTime still advances, so
                                    // that tap also starts the one-second wait.
                                    pastureObs.value?.let {
                                        (context as? VCActivity)?.pastureActionDialog(ranch, it, pastureObs as MutableObservableProperty<Pasture?>)
                                    }
                                    lastTime = now
                                }
                            }
                            setImageResource(R.drawable.ic_edit)
                            // On a ranch that is not editable the button is removed from the
                            // layout instead of being disabled. The rest-days text then takes its
                            // space through its weight of 1.
                            if (!ranch.isEditable) visibility = View.GONE
                        }.lparams(width = dip(32), height = dip(32)) {
                            verticalMargin = dip(12)
                            horizontalMargin = dip(16)
                        }
                    }
                }.lparams(width = matchParent, height = wrapContent)
            }
        }
    }
}
