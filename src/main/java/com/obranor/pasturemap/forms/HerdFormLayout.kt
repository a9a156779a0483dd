/*
 * Builds the herd form as a scrolling column of labeled rows: a name field, icon and color
 * spinners, an animal count, and date and detail rows. Each row is bound both ways to an
 * observable on HerdFormVC. User edits write to the observable, and observable changes write back
 * to the widget. A guard on each binding stops that round trip from looping or moving the cursor:
 * a text comparison for the name, a BooleanRef flag for each spinner, and the last passed value
 * for the count. The form is built when the object is invoked with a parent, and the scroll view
 * is returned.
 */
package com.obranor.pasturemap.forms

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.StandardListAdapter
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PresetColors
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleBorderless
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDefaultDetails
import com.obranor.pasturemap.styleDetails
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.ui.layoutDateSmall
import com.obranor.pasturemap.ui.layoutDetails
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.resourceStringUnitWeight
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.spinner
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import java.text.NumberFormat
import java.text.ParseException
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Implements (ViewGroup) -> View, so callers invoke the instance with the parent container; a new
 * view tree is built on every call.
 */
class HerdFormLayout(private val ui: AnkoContext<VCActivity>, private val vc: HerdFormVC) : (ViewGroup) -> View {
    override fun invoke(parent: ViewGroup): View = parent.nestedScrollView {

        verticalLayout {

            padding = dip(16)

            //Focusable placeholder view
            view {
                // As the first focusable view in the column, this one-pixel view can take focus
                // ahead of the edit fields.
                isFocusable = true
                isFocusableInTouchMode = true
            }.lparams(width = wrapContent, height = dip(1))

            //Name
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL

                textView {
                    styleDefault()
                    resources.getDimension(R.dimen.normal_text).let{ setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
                    textResource = R.string.herd_name
                    textColorResource = R.color.colorQuietText
                }.lparams(width = 0, height = wrapContent, weight = 1f)

                // The observable is captured once, so the watcher and the binding below both read
                // and write the same instance.
                val identification = vc.identificationObs

                editText(){
                    styleDetails()
                    backgroundResource = R.drawable.white_background_active
                    // The initial text is set before the watcher is attached, so this first write
                    // does not echo back into the observable.
                    setText(identification.value ?: "")
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            // A cleared field stores an empty string, not null; null is stored
                            // only if the editable itself is null.
                            identification.value = s?.toString()
                        }
                    })
                    lifecycle.bind(identification) {
                        //Only update the text when it differs, to keep the cursor in place
                        if (text.toString() != (it ?: "")) {
                            setText(it ?: "")
                        }
                    }
                    inputType = InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
                            InputType.TYPE_TEXT_FLAG_CAP_WORDS

                    bindEditable(vc.editableObs)
                    // Focusing the field selects its text, so typing replaces the whole name.
                    setSelectAllOnFocus(true)

                }.lparams(width = dip(128) ) {
                }

            }.lparams{
                width= matchParent
                height = wrapContent
                bottomMargin = dip(16)
            }


            //Icon
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL

                textView {
                    styleDefault()
                    resources.getDimension(R.dimen.normal_text).let{ setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
                    textResource = R.string.herd_icon
                    textColorResource = R.color.colorQuietText
                }.lparams(width = 0, height = wrapContent, weight = 1f)


                spinner {
                    styleDefaultDetails()


                    // The spinner lists the second component of each icon option, and iconResObs
                    // values are matched against these by equality.
                    val items = vc.iconOptions.map { it.second }
                    val onClicks = vc.iconResObs

                    // Each row is an image view bound to its row observable, so the row's image
                    // follows that observable's resource id.
                    adapter = StandardListAdapter(context, items){ obs ->
                        imageView {
                            scaleType = ImageView.ScaleType.FIT_CENTER
                            lifecycle.bind(obs){
                                this.imageResource = it
                            }
                        }
                    }
                    //Set when the selection was changed by the binding, so that change is not written back
                    val ignoreNextSelection = Ref.BooleanRef()
                    lifecycle.bind(onClicks) {
                        // A value that is not in the list gives -1 and leaves the current
                        // selection unchanged.
                        val newSelectedIndex = items.indexOf(it)
                        // When the index already equals the selected position, the flag is not
                        // set: setSelection would not report a new selection, and a left-over flag
                        // would swallow the user's next pick.
                        if(newSelectedIndex >= 0 && newSelectedIndex != selectedItemPosition) {
                            //Ignore next change
                            ignoreNextSelection.element = true
                            setSelection(newSelectedIndex, false)
                        }
                    }

                    //When the user selects a new one, update the property
                    onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            if(ignoreNextSelection.element) {
                                ignoreNextSelection.element = false
                                return
                            }
                            // Only a user pick reaches this line; it stores the chosen resource
                            // id, not the position.
                            onClicks.value = items[position]
                        }
                    }

                    bindEditable(vc.editableObs)

                }.lparams(width = dip(128), height = wrapContent)


            }.lparams{
                width= matchParent
                height = wrapContent
                bottomMargin = dip(16)
            }

            //Color
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL

                textView {
                    styleDefault()
                    resources.getDimension(R.dimen.normal_text).let{ setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
                    textResource = R.string.icon_color
                    textColorResource = R.color.colorQuietText
                }.lparams(width = 0, height = wrapContent, weight = 1f)

                spinner {
                    styleDefaultDetails()

                    // The preset color list is used directly as the spinner items, and colorObs
                    // values are matched against it with indexOf.
                    val colorsObs = PresetColors.colorOptions
                    val items = colorsObs
                    val onClicks = vc.colorObs

                    adapter = StandardListAdapter(context, items){
                        // Each row is drawn by HerdRowWithImage, invoked with this row context and
                        // the color item.
                        HerdRowWithImage(vc)(this, it)
                    }
                    //Set when the selection was changed by the binding or by the first layout, so that change is not written back
                    val ignoreNextSelection = Ref.BooleanRef()
                    // The flag starts set, so the selection reported for the first layout is
                    // dropped instead of overwriting colorObs with item 0. For example, if
                    // colorObs already holds item 3, the binding selects 3, and the single
                    // resulting callback is dropped, leaving colorObs untouched.
                    ignoreNextSelection.element = true
                    lifecycle.bind(onClicks) {
                        val newSelectedIndex = items.indexOf(it)
                        if(newSelectedIndex >= 0 && newSelectedIndex != selectedItemPosition) {
                            //Ignore next change
                            ignoreNextSelection.element = true
                            setSelection(newSelectedIndex, false)
                        }
                    }

                    //When the user selects a new one, update the property
                    onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            if(ignoreNextSelection.element) {
                                ignoreNextSelection.element = false
                                return
                            }
                            // Writes the picked color; the binding then finds that index equal to
                            // selectedItemPosition and does nothing.
                            onClicks.value = items[position]
                        }
                    }

                    bindEditable(vc.editableObs)

                }.lparams(width = dip(128), height = wrapContent)
            }.lparams {
                width= matchParent
                height = wrapContent
                bottomMargin = dip(16)
            }

            //Number of animals
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL

                textView {
                    styleDefault()
                    resources.getDimension(R.dimen.normal_text).let{ setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
                    textResource = R.string.number_of_animals
                    textColorResource = R.color.colorQuietText
                }.lparams(width = 0, height = wrapContent, weight = 1f)

                // In editing mode the count is a button showing the number of live animals. Its
                // text is set once here and is not bound to any observable.
                if(vc.editing) {
                    button {
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        styleBorderless()
                        resources.getDimension(R.dimen.planned_pasture_name).let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
                        textColorResource = R.color.colorPrimaryNew
                        text = vc.herd.liveAnimals.size.toString()
                        //Ignores clicks within a second of the last handled one
                        setOnClickListener(CooldownClickListener(1000, vc))
                    }
                } else {

                    val numAnimalsObs = vc.numAnimalsObs

                    editText() {
                        styleDetails()
                        backgroundResource = R.drawable.white_background_active
                        // Uses the default locale's number format, so parsing accepts grouping
                        // separators, e.g. "1,200" gives 1200 where a comma groups digits.
                        val numberFormat = NumberFormat.getNumberInstance()
                        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        //Last value passed between the text and the property, to avoid update loops
                        val lastValue = Ref.ObjectRef<Int?>()
                        addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            override fun afterTextChanged(s: Editable?) {
                                // An empty or non-numeric text throws ParseException and becomes
                                // null. parse reads the longest numeric prefix, so "12x" gives 12,
                                // and toInt truncates "12.7" to 12.
                                val newValue = try {
                                    numberFormat.parse(s.toString())?.toInt()
                                } catch (e: ParseException) {
                                    null
                                }
                                // Only a real change is written, and lastValue records it first.
                                // The binding fired by this write then sees the same value and
                                // skips setText, which would otherwise reset the text and the
                                // cursor. For example, typing "12" stores 12 in lastValue and
                                // numAnimalsObs, and the binding sees 12 and returns.
                                if(newValue != numAnimalsObs.value) {
                                    lastValue.element = newValue
                                    numAnimalsObs.value = newValue
                                }
                            }
                        })
                        lifecycle.bind(numAnimalsObs) {
                            // Only a change from outside the field gets here. For example,
                            // numAnimalsObs set to 40 writes "40"; the watcher then parses 40,
                            // finds it equal, and writes nothing back.
                            if(it != lastValue.element) {
                                lastValue.element = it
                                // null clears the field. Otherwise the value is formatted with the
                                // same NumberFormat used for parsing, so the text reads back as
                                // the same number.
                                setText(if (it == null) "" else numberFormat.format(it))
                            }
                        }
                        // Replaces the earlier input type, so the decimal flag set above is not in
                        // effect.
                        inputType = InputType.TYPE_CLASS_NUMBER

                        // The count is right-aligned to line up with the button shown in editing
                        // mode.
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL

                        bindEditable(vc.editableObs)

                    }.lparams(width = dip(128), height = wrapContent)
                }
            }.lparams {
                width= matchParent
                height = wrapContent
                bottomMargin = dip(16)
            }

            // Epoch zero serves as the earliest allowed date. The latest is the value from
            // endOfDay(), so both date pickers stop at that bound.
            val minDate = Date(0)
            val maxDate = Date(endOfDay())
            // The first day on pasture uses the VC's own minimum instead of epoch zero; the last
            // weigh date below uses the open lower bound.
            this@verticalLayout.layoutDateSmall(ui, R.string.first_day_on_pasture, vc.minFirstDayOnPasture, maxDate, vc.firstDayOnPastureObs, null, vc.editing)
            this@verticalLayout.layoutDateSmall(ui, R.string.last_weigh_date, minDate, maxDate, vc.lastWeighDateObs, null, vc.editing)
            // The weight unit label is chosen from API.useMetric when the form is built and does
            // not change if that setting changes later. Only this detail row receives the editing
            // flag; the two rows below do not.
            this@verticalLayout.layoutDetails(ui, R.string.average_weight, resourceStringUnitWeight(API.useMetric), vc.averageWeightObs, null, vc.editableObs, editing = vc.editing)
            this@verticalLayout.layoutDetails(ui, R.string.dry_matter_intake, R.string.unit_percentage, vc.dryMatterIntakePercentObs, null, vc.editableObs)
            this@verticalLayout.layoutDetails(ui, R.string.average_daily_gain_optional, resourceStringUnitWeight(API.useMetric), vc.averageDailyGainObs, null, vc.editableObs)

            // A trailing note in small grey text, shown below all the fields.
            textView {
                styleDefault()
                resources.getDimension(R.dimen.small_text).let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
                textResource = R.string.other_fields_required
                textColorResource = R.color.colorBackgroundGrey
            }.lparams(width = wrapContent, height = wrapContent)

        }
    }
}
