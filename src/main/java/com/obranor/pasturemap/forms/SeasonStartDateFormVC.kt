/*
 * Builds a form screen that collects a ranch's season start date and standard animal unit, then
 * saves both into the local Realm ranch record and marks it for sync. Two observable properties
 * hold the entered values: the date button and the number field write into them, and the proceed
 * button reads them on tap. Each row measures its label against the screen width to choose a
 * side-by-side or stacked layout when the view is built. On save, the ranch is changed inside a
 * Realm transaction that also calls onDone, and API.doPush runs once the transaction has returned.
 */
package com.obranor.pasturemap.forms

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lightningkite.kotlin.anko.ProgressButton
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.FormLayout
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIconPrimary
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleAuth
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleHint
import com.obranor.pasturemap.ui.datumTestBounds
import com.obranor.pasturemap.ui.datumTestTextPaint
import com.obranor.pasturemap.util.buttonDateInterval
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.resourceStringUnitWeight
import com.obranor.pasturemap.util.weightFromDisplay
import com.obranor.pasturemap.util.weightToDisplay
import java.text.NumberFormat
import java.text.ParseException
import java.util.Date
import org.jetbrains.anko.*
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

/**
 * Takes the stack that the back button pops, the ranch that the save edits in place, and a
 * callback that runs inside the save transaction.
 */
class SeasonStartDateFormVC(
        val stack: VCStack,
        val ranch: Ranch,
        val onDone: ()-> Unit
): AnkoViewController() {

    /**
     * Starts as null; the proceed button refuses to save while it is still null and shows a
     * snackbar instead.
     */
    val seasonStartDateObs = StandardObservableProperty<Date?>(null)

    /**
     * The ranch's value converted to the display unit and rounded to a whole number, so 453.6
     * shows as 454.0. If the field is left untouched, the ranch's stored value is kept as it is.
     */
    val standardAnimalUnitObs = StandardObservableProperty(
            Math.round(ranch.standardAnimalUnit.weightToDisplay(API.useMetric)).toDouble()
    )

    /**
     * Builds the whole tree once, so each row's layout choice is fixed by the screen width at
     * build time.
     */
    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        linearLayout {
            orientation = LinearLayout.VERTICAL
            imageButton {
                colorizeIconPrimary()
                backgroundResource = selectableItemBackgroundBorderlessResource
                // Debounces back taps: a pop is accepted only if more than 1000 ms have passed
                // since the last accepted one. Taps at t=0 and t=400 pop once, and a later tap at
                // t=1200 pops again. Because lastTime starts at 0, the first tap always passes.
                setOnClickListener(object : View.OnClickListener {
                    private var lastTime: Long = 0
                    override fun onClick(v: View) {
                        val now = System.currentTimeMillis()
                        if (now - lastTime > 1000) {
                            stack.pop()
                            lastTime = now
                        }
                    }
                })
                imageResource = R.drawable.ic_arrow_back
            }.lparams {
                margin = context.dip(4)
            }
            scrollView {
                // Labelled form so the proceed button below can read its paddings, button style,
                // isPassingObs, errors and showFailure.
                ankoView({ FormLayout(it) }, 0) form@{
                    styleAuth()
                    textView {
                        gravity = Gravity.CENTER_HORIZONTAL
                        textSize = 24f
                        setText(R.string.instructions_add_season_start_date)
                    }.lparams {}

                    // Plain Dates despite their names: the epoch (0 ms) and a Date built from
                    // endOfDay(). Both layout branches pass them to buttonDateInterval together
                    // with seasonStartDateObs.
                    val dateMinObs = Date(0L)
                    val dateMaxObs = Date(endOfDay())

                    // Label and field side by side when the label fits, otherwise stacked
                    datumTestTextPaint.textSize = sp(18f).toFloat()
                    val seasonStartDateText = "" + resources.getString(R.string.season_start_date)
                    // Writes the label's pixel size into the shared datumTestBounds, which the
                    // width check on the next line reads.
                    datumTestTextPaint.getTextBounds(seasonStartDateText, 0, seasonStartDateText.length, datumTestBounds)
                    // With a 1080 px wide screen at density 3, dip(200) is 600, so the label stays
                    // beside its button only if it is narrower than 480 px.
                    if (datumTestBounds.width() < context.resources.displayMetrics.widthPixels - dip(200)) {
                        linearLayout {
                            gravity = Gravity.CENTER
                            textView {
                                styleDefault()
                                textColorResource = R.color.colorQuietText
                                gravity = Gravity.START
                                // Gives the label at least 40% of the screen, 432 px on a 1080 px
                                // screen, so the fields in side-by-side rows start at the same x.
                                minWidth = context.resources.displayMetrics.widthPixels * 4 / 10
                                setText(R.string.season_start_date)
                            }.lparams(width = wrapContent, height = wrapContent) {
                                rightMargin = dip(16)
                            }
                            // Zero width with weight 1 makes the date button take all the width
                            // the label leaves over.
                            buttonDateInterval(ui.owner, dateMinObs, dateMaxObs, null, seasonStartDateObs)
                                    .lparams(width = 0, height = wrapContent, weight = 1f) { margin = context.dip(2) }
                        }.lparams(width = matchParent, height = wrapContent) {
                            verticalMargin = dip(8)
                        }
                    } else {
                        verticalLayout {
                            gravity = Gravity.CENTER
                            textView {
                                styleDefault()
                                gravity = Gravity.START
                                textColorResource = R.color.colorQuietText
                                setText(R.string.season_start_date)
                            }.lparams(width = matchParent, height = wrapContent)
                            linearLayout {
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                // In the stacked layout the button row is indented 32 dp under its
                                // full-width label.
                                leftPadding = dip(32)
                                buttonDateInterval(ui.owner, dateMinObs, dateMaxObs, null, seasonStartDateObs)
                                        .lparams(width = 0, height = wrapContent, weight = 1f) { margin = context.dip(2) }
                            }.lparams(width = matchParent, height = wrapContent)
                        }.lparams(width = matchParent, height = wrapContent) {
                            verticalMargin = dip(8)
                        }
                    }

                    // The unit label resource is chosen once from API.useMetric and reused both in
                    // the width measurement and in the hint shown beside the field.
                    val unitWeightResource = resourceStringUnitWeight(API.useMetric)
                    // Set again because the paint is shared and the width check must measure at
                    // the same 18 sp as the row above.
                    datumTestTextPaint.textSize = sp(18f).toFloat()
                    // The measured text includes the unit suffix, so this row switches to the
                    // stacked layout sooner than the date row for a label of the same length.
                    val standardAnimalUnitText = resources.getString(R.string.standard_animal_unit) +
                            (resources.getString(unitWeightResource) ?: "")
                    datumTestTextPaint.getTextBounds(standardAnimalUnitText, 0, standardAnimalUnitText.length, datumTestBounds)
                    if (datumTestBounds.width() < context.resources.displayMetrics.widthPixels - dip(200)) {
                        linearLayout {
                            gravity = Gravity.CENTER
                            textView {
                                styleDefault()
                                textColorResource = R.color.colorQuietText
                                gravity = Gravity.START
                                minWidth = context.resources.displayMetrics.widthPixels * 4 / 10
                                setText(R.string.standard_animal_unit)
                            }.lparams(width = wrapContent, height = wrapContent) {
                                rightMargin = dip(16)
                            }
                            editText {
                                styleDefault()
                                // Two-way binding of the text to the numeric property; unparseable input turns red
                                val standardAnimalUnitBond = standardAnimalUnitObs
                                // Locale-dependent, so in an en-US locale "1,000" parses to 1000.0
                                // and 1000.0 formats back as "1,000".
                                val numberInstance = NumberFormat.getNumberInstance()
                                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                val originalTextColor = this.textColors.defaultColor
                                // Last parsed value, shared by the watcher and the bind callback.
                                // It lets the callback tell a change the user just typed from one
                                // made elsewhere, and it is NaN until the text parses.
                                var value: Double = Double.NaN
                                addTextChangedListener(object : TextWatcher {
                                    override fun afterTextChanged(s: Editable?) {
                                    }

                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                    }

                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                        // Reset first so that text neither parser accepts ends as
                                        // NaN instead of keeping the previous number.
                                        value = Double.NaN
                                        try {
                                            value = numberInstance.parse(s.toString())?.toDouble() ?: Double.NaN
                                        } catch (e: ParseException) {
                                        }
                                        try {
                                            value = s.toString().toDouble()
                                        } catch (e: NumberFormatException) {
                                        }

                                        // On NaN only the colour changes; the property keeps its
                                        // last valid value, so saving then uses the previous
                                        // number.
                                        if (value.isNaN()) {
                                            // opaque sets the alpha byte to 0xFF, giving fully
                                            // opaque red.
                                            textColor = 0xFF0000.opaque
                                        } else {
                                            textColor = originalTextColor
                                            // Writing only a different value avoids notifying
                                            // listeners, and through them the bind callback, with
                                            // a number the field already shows.
                                            if (standardAnimalUnitBond.value != value) {
                                                standardAnimalUnitBond.value = value
                                            }
                                        }
                                    }
                                })
                                // Runs when the property changes. The text is replaced only when
                                // the new value differs from the last parsed one, so the user's
                                // own typing is not overwritten and setText does not re-enter the
                                // watcher with the same number.
                                lifecycle.bind(standardAnimalUnitBond) {
                                    if (standardAnimalUnitBond.value != value) {
                                        // With the default en-US format, a stored 454.0 shows as
                                        // "454", because zero fractional digits are dropped.
                                        setText(numberInstance.format(standardAnimalUnitBond.value))
                                    }
                                }
                                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }.lparams(width = 0, height = wrapContent, weight = 1f) {
                                margin = context.dip(2)
                            }
                            textView {
                                styleHint()
                                setText(unitWeightResource)
                            }.lparams(width = dip(50)) {
                                margin = context.dip(2)
                                leftMargin = context.dip(8)
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            verticalMargin = dip(8)
                        }
                    } else {
                        verticalLayout {
                            gravity = Gravity.CENTER
                            textView {
                                styleDefault()
                                gravity = Gravity.START
                                textColorResource = R.color.colorQuietText
                                setText(R.string.standard_animal_unit)
                            }.lparams(width = matchParent, height = wrapContent)
                            linearLayout {
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                leftPadding = dip(32)
                                // Parses and binds the same way as the side-by-side field. Only
                                // one of the two branches is built, so a single field is bound to
                                // standardAnimalUnitObs.
                                editText {
                                    styleDefault()
                                    // Two-way binding of the text to the numeric property; unparseable input turns red
                                    val standardAnimalUnitBond = standardAnimalUnitObs
                                    val numberInstance = NumberFormat.getNumberInstance()
                                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                    val originalTextColor = this.textColors.defaultColor
                                    var value: Double = Double.NaN
                                    addTextChangedListener(object : TextWatcher {
                                        override fun afterTextChanged(s: Editable?) {
                                        }

                                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                        }

                                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                            value = Double.NaN
                                            try {
                                                value = numberInstance.parse(s.toString())?.toDouble() ?: Double.NaN
                                            } catch (e: ParseException) {
                                            }
                                            try {
                                                value = s.toString().toDouble()
                                            } catch (e: NumberFormatException) {
                                            }

                                            if (value.isNaN()) {
                                                textColor = 0xFF0000.opaque
                                            } else {
                                                textColor = originalTextColor
                                                if (standardAnimalUnitBond.value != value) {
                                                    standardAnimalUnitBond.value = value
                                                }
                                            }
                                        }
                                    })
                                    // Applies the same rule as the side-by-side field: the text is
                                    // rewritten only for values that differ from the one last
                                    // parsed here.
                                    lifecycle.bind(standardAnimalUnitBond) {
                                        if (standardAnimalUnitBond.value != value) {
                                            setText(numberInstance.format(standardAnimalUnitBond.value))
                                        }
                                    }
                                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                }.lparams(width = 0, height = wrapContent, weight = 1f) {
                                    margin = context.dip(2)
                                }
                                textView {
                                    styleHint()
                                    setText(unitWeightResource)
                                }.lparams(width = dip(60)) {
                                    margin = context.dip(2)
                                    leftMargin = context.dip(8)
                                }
                            }.lparams(width = matchParent, height = wrapContent)
                        }.lparams(width = matchParent, height = wrapContent) {
                            verticalMargin = dip(8)
                        }
                    }

                    // Styles the ProgressButton by hand from the form's paddings, minimum height
                    // and button style, so it matches the form's other buttons.
                    ankoView({ ProgressButton(it) }, 0) {
                        button.textResource = R.string.proceed_to_herd_creation
                        button.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent).apply {
                            leftMargin = this@form.defaultHorizontalPadding
                            rightMargin = this@form.defaultHorizontalPadding
                            topMargin = this@form.defaultVerticalPadding
                            bottomMargin = this@form.defaultVerticalPadding
                        }
                        button.minimumHeight = this@form.defaultMinimumHeight
                        this@form.buttonStyle.invoke(button)
                        // The button is enabled only while the form reports that it passes its
                        // checks.
                        lifecycle.bind(this@form.isPassingObs) {
                            button.isEnabled = it
                        }
                        // Show the first form error when the disabled button is tapped
                        onDisabledClick {
                            if (!this@form.isPassingObs.value) {
                                // Takes the first non-null error in the map's iteration order, and
                                // falls back to "UNKNOWN ERROR" when every entry is null.
                                val message = this@form.errors.values.firstOrNull { it != null }?.toString() ?: "UNKNOWN ERROR"
                                this@form.showFailure.invoke(this, message)
                            }
                        }
                        button.styleDefault()
                        onClick {
                            // Closes the keyboard first so it does not cover a validation
                            // snackbar.
                            hideSoftInput()
                            val ssd = seasonStartDateObs.value
                            // A missing date stops the save before any Realm write.
                            if(ssd == null) {
                                snackbar(R.string.validation_please_specify_season_start_date)
                                return@onClick
                            }
                            val realm = PastureMapApplication.realm
                            // Realm's executeTransaction commits the block as a whole and cancels
                            // it if the block throws. Because onDone runs inside the block, an
                            // exception from onDone also discards the ranch changes.
                            realm.executeTransaction {inTrans ->
                                ranch.seasonStartDate = seasonStartDateObs.value
                                val displayedUnit = standardAnimalUnitObs.value
                                // Converts back only when the shown number differs from the
                                // rounded stored value. With a stored 453.6 shown as 454, typing
                                // 500 stores weightFromDisplay(500), while leaving 454 keeps the
                                // exact stored weight.
                                if (displayedUnit != Math.round(ranch.standardAnimalUnit.weightToDisplay(API.useMetric)).toDouble()) {
                                    ranch.standardAnimalUnit = displayedUnit.weightFromDisplay(API.useMetric)
                                }
                                // Records a pending "patch" request to "ranch/" plus the ranch
                                // uuid and sets needsSync on the same object, so all three are
                                // committed together.
                                ranch.method = "patch"
                                ranch.url = "ranch/" + ranch.uuid
                                ranch.needsSync = true
                                // Writes the edited ranch object into Realm, updating an existing
                                // row with the same key instead of adding a duplicate.
                                inTrans.insertOrUpdate(ranch)
                                onDone()
                            }
                            // Called after executeTransaction has returned, so the committed ranch
                            // with needsSync set is already in Realm when the push starts.
                            API.doPush()
                        }
                    }.lparams(width = matchParent, height = wrapContent)
                }
            }
        }
    }
}
