/*
 * Builds the data layers panel. It has a titled radio group that chooses between no layer and rest
 * days, and a titled list of checkboxes for infrastructure types. Each control starts from the
 * current value in one of API's observables and reports changes to its own listener object, which
 * is given the control. The radio buttons also listen to the data layer observable for the view's
 * lifecycle, so a change made elsewhere checks the matching button. The checkboxes read their
 * observables only once, when the panel is built.
 */
package com.obranor.pasturemap.map

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.lifecycle.listen
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleBigBold
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.radioGroup
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

object DataLayersContent : (ViewGroup, VCStack) -> View {
    override fun invoke(parent: ViewGroup, stack: VCStack): View = parent.verticalLayout {
        // START gravity keeps the list at the leading edge, with 16dp side margins.
        layoutParams = FrameLayout.LayoutParams(matchParent, matchParent, Gravity.START).apply {
            horizontalMargin = dip(16)
        }
        textView {
            styleBigBold()
            textResource = R.string.show_data_layers
        }.lparams(wrapContent, wrapContent) {
            margin = dip(16)
        }
        val radioButtonNone = RadioButton(context).apply {
            textResource = R.string.data_layer_none
            // getDimension returns pixels, so the size is applied as PX to avoid scaling it a
            // second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
            // Here layer 0 means none and 1 means rest days; a button starts checked only when the
            // observable holds its value.
            isChecked = API.dataLayerObs.value == 0
            // This only checks the button on a match; unchecking the other one is left to the
            // radio group.
            lifecycle.listen(API.dataLayerObs) {
                if (it == 0) isChecked = true
            }
            setOnCheckedChangeListener(NoneRadioCheckedListener(this))
            layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
        }
        val radioButtonRestDays = RadioButton(context).apply {
            textResource = R.string.data_layer_rest_days
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
            isChecked = API.dataLayerObs.value == 1
            lifecycle.listen(API.dataLayerObs) {
                if (it == 1) isChecked = true
            }
            setOnCheckedChangeListener(RestDaysRadioCheckedListener(this))
            layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
        }
        // The group unchecks the other button when one is checked. If the layer value is neither 0
        // nor 1, neither button starts checked.
        radioGroup {
            orientation = LinearLayout.VERTICAL
            addView(radioButtonNone)
            addView(radioButtonRestDays)
        }.lparams(matchParent, wrapContent)
        textView {
            styleBigBold()
            textResource = R.string.show_infrastructure
        }.lparams(wrapContent, wrapContent) {
            margin = dip(16)
        }
        checkBox {
            // The value is read once, so later changes to this observable elsewhere do not update
            // the box.
            isChecked = API.gatesObs.value
            setOnCheckedChangeListener(GatesCheckedListener(this))
            setText(R.string.gates)
        }
        checkBox {
            isChecked = API.hayBalesObs.value
            setOnCheckedChangeListener(HayBalesCheckedListener(this))
            setText(R.string.hay_bales)
        }
        checkBox {
            isChecked = API.waterTroughsObs.value
            setOnCheckedChangeListener(WaterTroughsCheckedListener(this))
            setText(R.string.water_troughs)
        }
        checkBox {
            isChecked = API.rainGaugeObs.value
            setOnCheckedChangeListener(RainGaugeCheckedListener(this))
            setText(R.string.rain_gauge)
        }
        checkBox {
            isChecked = API.otherInfrastructureObs.value
            setOnCheckedChangeListener(OtherInfrastructureCheckedListener(this))
            setText(R.string.other_infrastructure)
        }
    }
}
