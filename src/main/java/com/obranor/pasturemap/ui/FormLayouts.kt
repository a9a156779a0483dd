package com.obranor.pasturemap.ui

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.progressButton
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.date.toCalendar
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.R
import com.obranor.pasturemap.forms.BoundNullableDoubleUpdater
import com.obranor.pasturemap.forms.DatePickerClickListener
import com.obranor.pasturemap.forms.NullableDoubleTextWatcher
import com.obranor.pasturemap.forms.TimePickerClickListener
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.styleBigBold
import com.obranor.pasturemap.styleBorderless
import com.obranor.pasturemap.styleCancel
import com.obranor.pasturemap.styleDateTime
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDetails
import com.obranor.pasturemap.styleDivider
import com.obranor.pasturemap.styleTitle
import com.obranor.pasturemap.styleTitleBig
import com.obranor.pasturemap.util.datePickerInterval
import com.obranor.pasturemap.util.timePickerInterval
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.collapsingToolbarLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.GregorianCalendar
import kotlin.jvm.internal.Ref

/**
 * The frame of the edit forms: a bar with close, delete and save, the title in a header that
 * collapses as the content scrolls (unless scrollable is false), and the content under it.
 * Delete is offered only when showDelete is true; delete and save show only while editable is
 * true. onSave gets the save button and its running state, which turns the button into a spinner
 * while true. collapsingToolbar can change the header. Without loadHeader the title sits in the
 * bar and the header is left out.
 */
fun AnkoContext<VCActivity>.layoutForm(
        title: String,
        onCancel: View.() -> Unit,
        onSave: View.(MutableObservableProperty<Boolean>) -> Unit,
        onDelete: View.() -> Unit = {},
        editable: ObservableProperty<Boolean> = StandardObservableProperty(true),
        collapsingToolbar: (CollapsingToolbarLayout) -> Unit = {},
        showDelete: Boolean = false,
        loadHeader: Boolean = true,
        scrollable: Boolean = true,
        content: _FrameLayout.() -> Unit
): View = ankoView({ CoordinatorLayout(it) }, 0) {
    backgroundResource = R.color.background
    val barHeight = dip(56)
    val running = StandardObservableProperty(false)
    appBarLayout {
        backgroundResource = R.color.white
        collapsingToolbarLayout {
            minimumHeight = barHeight
            if (loadHeader) textView(title) {
                styleTitleBig()
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                maxLines = 3
            }.lparams(matchParent, wrapContent) {
                topMargin = barHeight
                leftMargin = dip(8)
                rightMargin = dip(8)
                collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
            }
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL
                imageButton {
                    imageResource = R.drawable.ic_close
                    backgroundResource = selectableItemBackgroundBorderlessResource
                    contentDescription = resources.getString(R.string.description_cancel)
                    onClickWithCooldown { onCancel(it) }
                }.lparams(dip(48), dip(48))
                textView(if (loadHeader) "" else title) {
                    styleTitle()
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }.lparams(0, wrapContent, 1f)
                if (showDelete) imageButton {
                    imageResource = R.drawable.ic_delete
                    backgroundResource = selectableItemBackgroundBorderlessResource
                    contentDescription = resources.getString(R.string.delete)
                    onClickWithCooldown { onDelete(it) }
                    lifecycle.bind(editable) { visibility = if (it) View.VISIBLE else View.GONE }
                }.lparams(dip(48), dip(48))
                progressButton {
                    button.textResource = R.string.save
                    button.styleBorderless()
                    onClick { onSave(this, running) }
                    lifecycle.bind(running) { this.running = it }
                    lifecycle.bind(editable) { visibility = if (it) View.VISIBLE else View.GONE }
                }.lparams(wrapContent, wrapContent) { rightMargin = dip(8) }
            }.lparams(matchParent, barHeight) {
                gravity = Gravity.TOP
                collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
            }
            collapsingToolbar(this)
        }.lparams(matchParent, wrapContent) {
            scrollFlags = if (scrollable) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED else 0
        }
    }.layoutParams = CoordinatorLayout.LayoutParams(matchParent, wrapContent)
    frameLayout {
        content()
    }.layoutParams = CoordinatorLayout.LayoutParams(matchParent, matchParent).apply {
        behavior = AppBarLayout.ScrollingViewBehavior()
    }
}

/**
 * The herd form: the form frame around the body iconsAdapter builds, with Remove in the bar when
 * removeEnabled, and a Retire button under the body for a saved herd that can still be retired
 * (editable). Remove and retire, like save, show only while editableObs is true.
 */
fun AnkoContext<VCActivity>.layoutFormHerd(
        description: String,
        onCancel: View.() -> Unit,
        onDone: View.() -> Unit,
        editableObs: ObservableProperty<Boolean>,
        editable: Boolean,
        removeEnabled: Boolean,
        onRetire: View.() -> Unit,
        onRemove: View.() -> Unit,
        iconsAdapter: (ViewGroup) -> View
): View = layoutForm(description, onCancel, { onDone() }, onRemove, editableObs, showDelete = removeEnabled) {
    verticalLayout {
        iconsAdapter(this).lparams(matchParent, 0, 1f)
        if (editable) button(R.string.retire_herd) {
            styleCancel()
            onClickWithCooldown { onRetire(it) }
            lifecycle.bind(editableObs) { visibility = if (it) View.VISIBLE else View.GONE }
        }.lparams(matchParent, wrapContent) { margin = dip(16) }
    }
}

/** A row's label on the left, in the forms' quiet label style. */
private fun ViewManager.layoutLabel(text: Int): TextView = textView {
    styleDefault()
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
    textResource = text
    textColorResource = R.color.colorQuietText
}

/** The full-width place of a form row, with the gap the forms leave under each row. */
private fun View.rowParams(): ViewGroup.MarginLayoutParams =
        ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply { bottomMargin = dip(16) }

/**
 * A number row: the label, and a field with its unit bound to optionalBoundValueProperty (empty
 * text is null). The field takes input while isEditableProperty is true and, when
 * optionalUnitValueProperty is given (the number of animals the value is for), while that is
 * above 0. A form that edits a saved record (editing) shows the value read-only.
 */
fun ViewManager.layoutDetails(
        ui: AnkoContext<VCActivity>,
        formTitle: Int,
        unit: Int,
        optionalBoundValueProperty: MutableObservableProperty<Double?>,
        optionalUnitValueProperty: ObservableProperty<Int?>?,
        isEditableProperty: ObservableProperty<Boolean>,
        editing: Boolean = false
): View = linearLayout {
    layoutParams = rowParams()
    gravity = Gravity.CENTER_VERTICAL
    layoutLabel(formTitle).lparams(0, wrapContent, 1f)
    linearLayout {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        backgroundResource = R.drawable.white_background_active
        editText {
            styleDetails()
            val format = NumberFormat.getNumberInstance()
            // The last value read from the field, so the binding does not rewrite what is typed.
            val value = Ref.ObjectRef<Double?>()
            addTextChangedListener(NullableDoubleTextWatcher(value, format, optionalBoundValueProperty))
            lifecycle.bind(optionalBoundValueProperty, BoundNullableDoubleUpdater(optionalBoundValueProperty, value, this, format))
            val unitValue = optionalUnitValueProperty ?: StandardObservableProperty<Int?>(1)
            lifecycle.bind(isEditableProperty, unitValue) { isEditable, count ->
                isEnabled = !editing && isEditable && (count ?: 0) > 0
            }
        }.lparams(0, wrapContent, 1f) { leftMargin = dip(8) }
        textView {
            styleDefault()
            textResource = unit
            textColorResource = R.color.colorQuietText
        }.lparams(wrapContent, wrapContent) { rightMargin = dip(8) }
    }.lparams(dip(128), wrapContent)
}

/** The value of a date or time row: the picked moment, or the hint when there is none. */
private fun ViewManager.layoutDateValue(dateObs: ObservableProperty<out Date?>, format: DateFormat, none: Int): TextView = textView {
    styleDateTime()
    textColorResource = R.color.colorPrimaryNew
    lifecycle.bind(dateObs) { if (it == null) textResource = none else text = format.format(it) }
}

/**
 * A date row for the form's moment: a tap opens a date picker from minDate to maxDate, the
 * pasture's excluded days left out, and the picked day replaces the day of dateObs (its time of
 * day stays).
 */
fun <D : Date?> ViewManager.layoutDate(
        ui: AnkoContext<VCActivity>,
        minDate: Date,
        maxDate: Date,
        pasture: Pasture?,
        dateObs: MutableObservableProperty<D>
): View = linearLayout {
    layoutParams = rowParams()
    gravity = Gravity.CENTER_VERTICAL
    layoutLabel(R.string.date).lparams(0, wrapContent, 1f)
    layoutDateValue(dateObs, DateFormat.getDateInstance(), R.string.no_date_set).apply {
        onClickWithCooldown {
            ui.owner.datePickerInterval(minDate, maxDate, pasture, dateObs.value?.toCalendar() ?: GregorianCalendar()) {
                @Suppress("UNCHECKED_CAST")
                dateObs.value = it.time as D
            }
        }
    }.lparams(dip(128), wrapContent)
}

/** A time row for the form's moment: a tap opens a time picker that changes the time of day. */
fun <D : Date?> ViewManager.layoutTime(
        ui: AnkoContext<VCActivity>,
        minDate: Date,
        maxDate: Date,
        dateObs: MutableObservableProperty<D>
): View = linearLayout {
    layoutParams = rowParams()
    gravity = Gravity.CENTER_VERTICAL
    layoutLabel(R.string.time).lparams(0, wrapContent, 1f)
    layoutDateValue(dateObs, DateFormat.getTimeInstance(DateFormat.SHORT), R.string.no_time_set).apply {
        onClickWithCooldown {
            ui.owner.timePickerInterval(minDate, maxDate, dateObs.value?.toCalendar() ?: GregorianCalendar()) {
                @Suppress("UNCHECKED_CAST")
                dateObs.value = it.time as D
            }
        }
    }.lparams(dip(128), wrapContent)
}

/**
 * A titled date row: a tap picks a day from minDate to maxDate into dateObs. Like layoutDetails,
 * it takes input only while unitValueObs, when given, is above 0, and shows a saved record's
 * date read-only (editing).
 */
fun <D : Date?> ViewManager.layoutDateSmall(
        ui: AnkoContext<VCActivity>,
        title: Int,
        minDate: Date,
        maxDate: Date,
        dateObs: MutableObservableProperty<D>,
        unitValueObs: ObservableProperty<Int?>? = null,
        editing: Boolean = false
): View = linearLayout {
    layoutParams = rowParams()
    gravity = Gravity.CENTER_VERTICAL
    layoutLabel(title).lparams(0, wrapContent, 1f)
    layoutDateValue(dateObs, DateFormat.getDateInstance(), R.string.no_date_set).apply {
        onClickWithCooldown {
            ui.owner.datePickerInterval(minDate, maxDate, null, dateObs.value?.toCalendar() ?: GregorianCalendar()) {
                @Suppress("UNCHECKED_CAST")
                dateObs.value = it.time as D
            }
        }
        lifecycle.bind(unitValueObs ?: StandardObservableProperty<Int?>(1)) { isEnabled = !editing && (it ?: 0) > 0 }
    }.lparams(dip(128), wrapContent)
}

/**
 * The date over the time of one end of a grazing stay, each opening its picker bounded by
 * minDateObs and maxDateObs as they are at the tap. An ongoing stay's move-out end (ongoing and
 * not isMoveIn) does not open the pickers.
 */
fun ViewManager.layoutDateTime(
        ui: AnkoContext<VCActivity>,
        dateObs: MutableObservableProperty<Date?>,
        pasture: Pasture,
        minDateObs: StandardObservableProperty<Date>,
        maxDateObs: StandardObservableProperty<Date>,
        ongoing: Boolean,
        isMoveIn: Boolean
): View = verticalLayout {
    val layout = this
    gravity = Gravity.CENTER_HORIZONTAL
    // The pickers work on a date that is always set (now while dateObs has none); what they pick
    // goes to dateObs.
    val picked = StandardObservableProperty(dateObs.value ?: Date())
    picked.add { if (dateObs.value != it) dateObs.value = it }
    lifecycle.bind(dateObs) { if (it != null && it != picked.value) picked.value = it }
    layoutDateValue(dateObs, DateFormat.getDateInstance(), R.string.no_date_set).apply {
        setOnClickListener(DatePickerClickListener(1000L, ongoing, isMoveIn, ui, minDateObs, maxDateObs, pasture, picked, layout))
    }.lparams(wrapContent, wrapContent)
    layoutDateValue(dateObs, DateFormat.getTimeInstance(DateFormat.SHORT), R.string.no_time_set).apply {
        setOnClickListener(TimePickerClickListener(1000L, ongoing, isMoveIn, ui, minDateObs, maxDateObs, picked, layout))
    }.lparams(wrapContent, wrapContent) { topMargin = dip(4) }
}

/** The names of the herds the form is about, as its heading. */
fun ViewManager.layoutHerdName(herds: List<Herd>): TextView = textView(herds.joinToString { it.identification }) {
    styleBigBold()
    maxLines = 2
    layoutParams = rowParams()
}

/** The pasture's name, as the heading of a form about it. */
fun ViewManager.layoutPastureName(name: String): TextView = textView(name) {
    styleBigBold()
    layoutParams = rowParams()
}

/** A heading over a group of rows. */
fun ViewManager.layoutSectionTitle(text: String): TextView = textView(text) {
    styleDivider()
}
