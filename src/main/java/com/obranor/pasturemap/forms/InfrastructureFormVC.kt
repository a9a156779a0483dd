/*
 * Builds an editable form for one ranch infrastructure object (type, name, install date, colour,
 * weight, removal date, notes and photo). Each field lives in an observable property seeded from
 * the model and bound two-way to its widget, so the form edits copies and the model changes only
 * on save. Changes to the type drive which rows are visible, clear the weight and move the
 * install-date lower bound; changes to the install date move the removal-date lower bound. The
 * constructor stores itself in the companion's instance, and the companion's save reads that
 * instance's observables, writes them to the model inside a Realm transaction, queues a POST or
 * PATCH, turns on the map layer for the type, calls onDone and then pushes. Cancel and delete skip
 * that path and call onDone directly with a null object.
 */
package com.obranor.pasturemap.forms

import android.preference.PreferenceManager
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.quickAdd
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.validationCheck
import com.lightningkite.kotlin.anko.observable.adapter.standardAdapter
import com.lightningkite.kotlin.anko.observable.bindNullableDouble
import com.lightningkite.kotlin.anko.observable.bindNullableString
import com.lightningkite.kotlin.anko.observable.bindString
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.PresetColors
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDefaultDetails
import com.obranor.pasturemap.styleHint
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.ui.datumTestBounds
import com.obranor.pasturemap.ui.datumTestTextPaint
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.ui.layoutImageSelector
import com.obranor.pasturemap.util.buttonDateInterval
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.resourceStringUnitWeight
import com.obranor.pasturemap.util.weightFromDisplay
import com.obranor.pasturemap.util.weightToDisplay
import java.util.ArrayList
import java.util.Date
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sp
import org.jetbrains.anko.spinner
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/**
 * Form controller for one infrastructure object on the given ranch; onDone receives whether the
 * object was deleted and, after a save, the saved object (null on cancel and delete).
 */
class InfrastructureFormVC(val ranch: Ranch, val infrastructure: Infrastructure, val onDone: (deleted: Boolean, infrastructure: Infrastructure?) -> Unit) : AnkoViewController() {

    /**
     * Working copies of the model's fields; save copies them back, so the model is untouched until
     * then.
     */
    val nameObs = StandardObservableProperty(infrastructure.name)
    val installDateObs = StandardObservableProperty(infrastructure.installDate)
    private val objectTypeObs = StandardObservableProperty(infrastructure.objectType)
    val colorObs = StandardObservableProperty(infrastructure.colorInt)
    /**
     * A null note becomes an empty string so bindString always has text; a save then writes the
     * empty string back instead of null.
     */
    private val notesObs = StandardObservableProperty(infrastructure.notes ?: "")
    val removalDateObs = StandardObservableProperty(infrastructure.removalDate)
    /**
     * The model keeps weight in its own unit; this holds the display value for the current metric
     * setting, and save converts it back with weightFromDisplay.
     */
    private val weightObs = StandardObservableProperty(infrastructure.weight?.let { it.weightToDisplay(API.useMetric) })

    val pinIconMaker = PinIconMaker()

    /**
     * Photo location watched by the image selector; save passes it to removePhotoIfNeeded and to
     * the model's save.
     */
    val photoUriObs: StandardObservableProperty<String?> = StandardObservableProperty(infrastructure.validPhotoUri)
    /**
     * Seeded from the ranch's editability; every bindEditable call in the form follows this one
     * property.
     */
    val editableObs: StandardObservableProperty<Boolean> = StandardObservableProperty(ranch.isEditable)

    /**
     * Registers this form as the one the companion's save reads from; a form built later replaces
     * it.
     */
    init {
        instance = this
    }

    /**
     * Builds the whole form and wires save, cancel and delete; the validations list starts empty
     * and is filled by the name row's quickAdd, so the save lambda must keep this same list
     * object.
     */
    override fun createView(ui: AnkoContext<VCActivity>): View {
        val validations = ArrayList<Validation>()

        // Title falls back to "Ranch Object" when the name is null; the delete action is shown
        // only when ranchUuid is set, which save does, so a never-saved object cannot be deleted.
        return ui.layoutForm(
                title = nameObs.value ?: "Ranch Object",
                onCancel = {
                    context.hideSoftInput()
                    onDone(false, null)
                },
                // Saves only when every registered validation passes; cancel and delete skip
                // validation.
                onSave = InfrastructureFormSaveLambda(validations, this),
                onDelete = {
                    context.hideSoftInput()
                    infrastructure.delete(ranch)
                    snackbar(R.string.infrastructure_deleted)
                    onDone(true, null)
                },
                editable = editableObs,
                collapsingToolbar = InfrastructureFormCollapsingLambda,
                showDelete = infrastructure.ranchUuid != null
        ) {
            nestedScrollView {
                verticalLayout {
                    padding = dip(16)

                    // Each row puts its label beside the field when it fits, otherwise above it
                    datumTestTextPaint.textSize = sp(18f).toFloat()
                    // Measures the label at 18sp with the shared paint into datumTestBounds; it
                    // goes beside the field when its width is under the screen width minus 200dp,
                    // e.g. a 1080px screen at density 3 leaves 1080 - 600 = 480px for the label.
                    val concat = "" + resources.getString(R.string.infrastructure_type)
                    datumTestTextPaint.getTextBounds(concat, 0, concat.length, datumTestBounds)
                    val textWidth = (datumTestBounds.width())

                    // Side-by-side branch: label on the left, field taking the remaining width
                    // through layout weight 1.
                    if (textWidth < context.resources.displayMetrics.widthPixels - dip(100 * 2)) linearLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.infrastructure_type) {
                            styleDefault()
                            textColorResource = R.color.colorQuietText
                            gravity = Gravity.START
                            // Keeps labels aligned across rows at 40% of the screen, e.g. 432px on
                            // a 1080px screen.
                            minWidth = context.resources.displayMetrics.widthPixels * 4 / 10

                        }.lparams(wrapContent, wrapContent) { rightMargin = dip(16) }

                        spinner {
                            styleDefault()
                            // Spinner options come from Infrastructure.types and the selection is
                            // bound to objectTypeObs in both directions.
                            standardAdapter(Infrastructure.types, objectTypeObs) { itemObs ->
                                textView {
                                    styleDefault()
                                    lifecycle.bind(itemObs) { text = it }
                                }
                            }
                            // Any type other than "bale" clears the weight, so only bales keep a
                            // weight when saved.
                            lifecycle.listen(objectTypeObs) { type ->
                                if (type != "bale") weightObs.value = null
                            }
                            // The type can be changed only on an object that already belongs to a
                            // ranch and only when the ranch is editable; a new object keeps the
                            // type it was created with.
                            isEnabled = ranch.isEditable && infrastructure.ranchUuid != null
                        }.lparams(0, wrapContent, 1f) { margin = dip(2) }
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }
                    else verticalLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.infrastructure_type) {
                            styleDefault()
                            gravity = Gravity.START
                            textColorResource = R.color.colorQuietText
                        }.lparams(matchParent, wrapContent)

                        linearLayout {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            leftPadding = dip(32)

                            spinner {
                                styleDefault()
                                standardAdapter(Infrastructure.types, objectTypeObs) { itemObs ->
                                    textView {
                                        styleDefault()
                                        lifecycle.bind(itemObs) { text = it }
                                    }
                                }
                                lifecycle.listen(objectTypeObs) { type ->
                                    if (type != "bale") weightObs.value = null
                                }
                                isEnabled = ranch.isEditable && infrastructure.ranchUuid != null
                            }.lparams(0, wrapContent, 1f) { margin = dip(2) }
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }

                    datumTestTextPaint.textSize = sp(18f).toFloat()
                    val concat1 = "" + resources.getString(R.string.infrastructure_name)
                    datumTestTextPaint.getTextBounds(concat1, 0, concat1.length, datumTestBounds)
                    val textWidth1 = (datumTestBounds.width())

                    if (textWidth1 < context.resources.displayMetrics.widthPixels - dip(100 * 2)) linearLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.infrastructure_name) {
                            styleDefault()
                            textColorResource = R.color.colorQuietText
                            gravity = Gravity.START
                            minWidth = context.resources.displayMetrics.widthPixels * 4 / 10

                        }.lparams(wrapContent, wrapContent) { rightMargin = dip(16) }

                        editText {
                            styleDefault()
                            bindNullableString(nameObs)
                            // Capitalises each word of the name.
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            // Registers the only validation in the form: a null or blank name
                            // fails with the empty-name message.
                            validations.quickAdd(this, R.string.invalid_infrastructure_name_empty) { !nameObs.value.isNullOrBlank() }
                            bindEditable(editableObs)
                            // Focusing the name selects all of it, so typing replaces the whole
                            // name.
                            setSelectAllOnFocus(true)
                        }.lparams(0, wrapContent, 1f) { margin = dip(2) }
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }
                    else verticalLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.infrastructure_name) {
                            styleDefault()
                            gravity = Gravity.START
                            textColorResource = R.color.colorQuietText
                        }.lparams(matchParent, wrapContent)

                        linearLayout {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            leftPadding = dip(32)

                            editText {
                                styleDefault()
                                bindNullableString(nameObs)
                                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                                validations.quickAdd(this, R.string.invalid_infrastructure_name_empty) { !nameObs.value.isNullOrBlank() }
                                bindEditable(editableObs)
                                setSelectAllOnFocus(true)
                            }.lparams(0, wrapContent, 1f) { margin = dip(2) }
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }
                    // Lower bound for the install date: for a bale, the current season's start, or
                    // epoch 0 when there is no season; other types are not limited. The Date
                    // object is shared with the picker and changed in place later.
                    val startDate = if (infrastructure.objectType == "bale") {
                        Date(TabsVC.currentSeason?.startDate?.time ?: 0L)
                    } else {
                        Date(0L)
                    }
                    // Install date may be no later than the end of today.
                    val endDate = endOfDay().let { Date(it) }

                    datumTestTextPaint.textSize = sp(18f).toFloat()
                    val concat2 = "" + resources.getString(R.string.install_date)
                    datumTestTextPaint.getTextBounds(concat2, 0, concat2.length, datumTestBounds)
                    val textWidth2 = (datumTestBounds.width())

                    if (textWidth2 < context.resources.displayMetrics.widthPixels - dip(100 * 2)) linearLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.install_date) {
                            styleDefault()
                            textColorResource = R.color.colorQuietText
                            gravity = Gravity.START
                            minWidth = context.resources.displayMetrics.widthPixels * 4 / 10

                        }.lparams(wrapContent, wrapContent) { rightMargin = dip(16) }

                        // Date button limited to startDate..endDate and bound to installDateObs.
                        val button = buttonDateInterval(ui.owner, startDate, endDate, null, installDateObs)
                        button.bindEditable(editableObs)
                        // On each type change the shared lower bound is updated in place, so the
                        // picker uses the new limit; an install date earlier than it is moved up
                        // to it.
                        button.lifecycle.bind(objectTypeObs) { type ->
                            startDate.time = if (type == "bale") TabsVC.currentSeason?.startDate?.time ?: 0L else 0L
                            val installDate = installDateObs.value
                            // A fresh Date is stored so the observable does not share the bound
                            // object that is changed in place later.
                            if (installDate != null && installDate.before(startDate)) installDateObs.value = Date(startDate.time)
                        }
                        button.lparams(0, wrapContent, 1f) { margin = dip(2) }
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }
                    else verticalLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.install_date) {
                            styleDefault()
                            gravity = Gravity.START
                            textColorResource = R.color.colorQuietText
                        }.lparams(matchParent, wrapContent)

                        linearLayout {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            leftPadding = dip(32)

                            val button = buttonDateInterval(ui.owner, startDate, endDate, null, installDateObs)
                            button.bindEditable(editableObs)
                            button.lifecycle.bind(objectTypeObs) { type ->
                                startDate.time = if (type == "bale") TabsVC.currentSeason?.startDate?.time ?: 0L else 0L
                                val installDate = installDateObs.value
                                if (installDate != null && installDate.before(startDate)) installDateObs.value = Date(startDate.time)
                            }
                            button.lparams(0, wrapContent, 1f) { margin = dip(2) }
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }

                    datumTestTextPaint.textSize = sp(18f).toFloat()
                    val concat3 = "" + resources.getString(R.string.color)
                    datumTestTextPaint.getTextBounds(concat3, 0, concat3.length, datumTestBounds)
                    val textWidth3 = (datumTestBounds.width())

                    (if (textWidth3 < context.resources.displayMetrics.widthPixels - dip(100 * 2)) linearLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.color) {
                            styleDefault()
                            textColorResource = R.color.colorQuietText
                            gravity = Gravity.START
                            minWidth = context.resources.displayMetrics.widthPixels * 4 / 10

                        }.lparams(wrapContent, wrapContent) { rightMargin = dip(16) }

                        spinner {
                            styleDefault()
                            // Each colour option is shown as a swatch by using the colour int as
                            // the item's background.
                            standardAdapter(PresetColors.colorOptions, colorObs) { itemObs ->
                                textView {
                                    lifecycle.bind(itemObs) { backgroundColor = it }
                                }
                            }
                            bindEditable(editableObs)
                        }.lparams(0, wrapContent, 1f) { margin = dip(2) }
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }
                    else verticalLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.color) {
                            styleDefault()
                            gravity = Gravity.START
                            textColorResource = R.color.colorQuietText
                        }.lparams(matchParent, wrapContent)

                        linearLayout {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            leftPadding = dip(32)

                            spinner {
                                styleDefault()
                                standardAdapter(PresetColors.colorOptions, colorObs) { itemObs ->
                                    textView {
                                        lifecycle.bind(itemObs) { backgroundColor = it }
                                    }
                                }
                                bindEditable(editableObs)
                            }.lparams(0, wrapContent, 1f) { margin = dip(2) }
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) })
                            .run { lifecycle.bind(objectTypeObs) { type -> visibility = if (type == "other") View.VISIBLE else View.GONE } }

                    // Unit label resource picked by the metric setting; the unit text is added to
                    // the measured label so wide units also push the row into the stacked layout.
                    val unitStringResource = resourceStringUnitWeight(API.useMetric)

                    datumTestTextPaint.textSize = sp(18f).toFloat()
                    val concat4 = "" + resources.getString(R.string.weight) + resources.getString(unitStringResource)
                    datumTestTextPaint.getTextBounds(concat4, 0, concat4.length, datumTestBounds)
                    val textWidth4 = (datumTestBounds.width())

                    (if (textWidth4 < context.resources.displayMetrics.widthPixels - dip(100 * 2)) linearLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.weight) {
                            styleDefault()
                            textColorResource = R.color.colorQuietText
                            gravity = Gravity.START
                            minWidth = context.resources.displayMetrics.widthPixels * 4 / 10

                        }.lparams(wrapContent, wrapContent) { rightMargin = dip(16) }

                        editText {
                            styleDefault()
                            // Weight is entered in display units and may be null.
                            bindNullableDouble(weightObs)
                            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            bindEditable(editableObs)
                        }.lparams(0, wrapContent, 1f) { margin = dip(2) }

                        textView {
                            styleHint()
                            setText(unitStringResource)
                        }.lparams(dip(50)) {
                            margin = dip(2)
                            leftMargin = dip(8)
                        }
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }
                    else verticalLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.weight) {
                            styleDefault()
                            gravity = Gravity.START
                            textColorResource = R.color.colorQuietText
                        }.lparams(matchParent, wrapContent)

                        linearLayout {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            leftPadding = dip(32)

                            editText {
                                styleDefault()
                                bindNullableDouble(weightObs)
                                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                bindEditable(editableObs)
                            }.lparams(0, wrapContent, 1f) { margin = dip(2) }

                            textView {
                                styleHint()
                                setText(unitStringResource)
                            }.lparams(dip(60)) {
                                margin = dip(2)
                                leftMargin = dip(8)
                            }
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) })
                            .run { lifecycle.bind(objectTypeObs) { type -> visibility = if (type == "bale") View.VISIBLE else View.GONE } }

                    // Removal may be no earlier than one minute after installation
                    val field = Date(installDateObs.value?.let { it.time + 60_000L } ?: 0L)
                    // Removal date may be no later than the end of today.
                    val endDate1 = endOfDay().let { Date(it) }

                    datumTestTextPaint.textSize = sp(18f).toFloat()
                    val concat5 = "" + resources.getString(R.string.removal_date)
                    datumTestTextPaint.getTextBounds(concat5, 0, concat5.length, datumTestBounds)
                    val textWidth5 = (datumTestBounds.width())

                    (if (textWidth5 < context.resources.displayMetrics.widthPixels - dip(100 * 2)) linearLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.removal_date) {
                            styleDefault()
                            textColorResource = R.color.colorQuietText
                            gravity = Gravity.START
                            minWidth = context.resources.displayMetrics.widthPixels * 4 / 10

                        }.lparams(wrapContent, wrapContent) { rightMargin = dip(16) }

                        // Removal-date picker using the shared lower bound field and bound to
                        // removalDateObs.
                        val button = buttonDateInterval(ui.owner, field, endDate1, null, removalDateObs)
                        // Removal can be picked only after an install date is set.
                        button.lifecycle.bind(installDateObs) { button.isEnabled = it != null }
                        // Recomputes the lower bound in place whenever the install date changes;
                        // unlike the install date, a removal date that falls before the new bound
                        // is cleared, not moved.
                        button.lifecycle.bind(installDateObs) { installDate ->
                            field.time = installDate?.let { it.time + 60_000L } ?: 0L
                            val removalDate = removalDateObs.value
                            if (removalDate != null && removalDate.before(field)) removalDateObs.value = null
                        }
                        button.lparams(0, wrapContent, 1f) { margin = dip(2) }
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }
                    else verticalLayout {
                        gravity = Gravity.CENTER

                        textView(R.string.removal_date) {
                            styleDefault()
                            gravity = Gravity.START
                            textColorResource = R.color.colorQuietText
                        }.lparams(matchParent, wrapContent)

                        linearLayout {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            leftPadding = dip(32)

                            val button = buttonDateInterval(ui.owner, field, endDate1, null, removalDateObs)
                            button.lifecycle.bind(installDateObs) { button.isEnabled = it != null }
                            button.lifecycle.bind(installDateObs) { installDate ->
                                field.time = installDate?.let { it.time + 60_000L } ?: 0L
                                val removalDate = removalDateObs.value
                                if (removalDate != null && removalDate.before(field)) removalDateObs.value = null
                            }
                            button.lparams(0, wrapContent, 1f) { margin = dip(2) }
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }).run {
                        // Dims the row to half opacity while there is no install date, to match
                        // the disabled button.
                        lifecycle.bind(installDateObs) { alpha = if (it != null) 1f else 0.5f }
                        // Removal date is shown only for bales.
                        lifecycle.bind(objectTypeObs) { type -> visibility = if (type == "bale") View.VISIBLE else View.GONE }
                    }

                    verticalLayout {
                        gravity = Gravity.CENTER

                        textView {
                            verticalPadding = dip(8)
                            styleDefault()
                            // Sets the notes label size from the normal_text dimension in pixels,
                            // overriding the default style's size.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                            gravity = Gravity.START
                            textColorResource = R.color.colorQuietText
                            setText(R.string.notes)
                        }.lparams(matchParent, wrapContent)

                        editText {
                            styleDefaultDetails()
                            gravity = Gravity.START or Gravity.TOP
                            minLines = 1
                            // Notes grow with their text up to 99 lines, starting at one.
                            maxLines = 99
                            // Multi-line text with sentence capitalisation.
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            bindString(notesObs)
                            bindEditable(editableObs)
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, wrapContent) { verticalMargin = dip(8) }

                    // Photo picker bound to photoUriObs and the editable flag; the uuid is read
                    // lazily through the lambda when the selector needs it.
                    layoutImageSelector(ui.owner, editableObs, photoUriObs, {}, { infrastructure.uuid })
                }
            }
        }

    }

    /**
     * Holds the last form built and the save routine that reads from it.
     */
    companion object {
        /**
         * Set by each form's init; save does nothing while it is null.
         */
        var instance: InfrastructureFormVC? = null

        /**
         * Copies the current form's values into the given object and stores it. Everything from
         * the field writes to onDone runs in one Realm transaction; the push runs only after that
         * transaction has finished.
         */
        fun save(infrastructure: Infrastructure) {
            instance?.let { vc ->
                PastureMapApplication.realm.executeTransaction {
                    infrastructure.apply {
                        name = vc.nameObs.value
                        installDate = vc.installDateObs.value
                        objectType = vc.objectTypeObs.value
                        // The mask drops the alpha byte and the result is six upper-case hex
                        // digits, e.g. 0xFF336699 becomes "#336699".
                        color = String.format("#%06X", 0xFFFFFF and vc.colorObs.value)
                        notes = vc.notesObs.value
                        removalDate = vc.removalDateObs.value
                        // Converts the displayed weight back to the stored unit; a null weight
                        // stays null.
                        weight = vc.weightObs.value?.let { it.weightFromDisplay(API.useMetric) }
                        // A null ranchUuid means the object has never been saved to a ranch, so it
                        // is created and queued as a POST to the ranch's object collection.
                        when (ranchUuid) {
                            null -> {
                                // Runs the model's creation setup before it is first stored.
                                onCreate()
                                method = "post"
                                url = "ranch/${vc.ranch.uuid}/object"
                            }
                            else -> {
                                // An object still waiting for its first POST keeps that method, so
                                // an edit made before sync is sent as part of the create, not as a
                                // PATCH.
                                if (method != "post") {
                                    method = "patch"
                                    // PATCH targets this object's own uuid under the ranch.
                                    url = "ranch/${vc.ranch.uuid}/object/${uuid}"
                                }
                            }
                        }
                        // Marks the object for the next push.
                        needsSync = true
                        // Set only after the when above, so the null check there still sees
                        // whether the object had been saved before.
                        ranchUuid = vc.ranch.uuid
                        // Photo clean-up runs before the model's save receives the current photo
                        // value.
                        removePhotoIfNeeded(vc.photoUriObs)
                        save(vc.photoUriObs)
                    }.run { it.insertOrUpdate(this) }
                    // Turns on the map layer for this object's type so it becomes visible; a type
                    // not listed changes no layer.
                    when (infrastructure.objectType) {
                        "rain gauge" -> API.rainGaugeObs.value = true
                        "water trough" -> API.waterTroughsObs.value = true
                        "bale" -> API.hayBalesObs.value = true
                        "gate" -> API.gatesObs.value = true
                        "other" -> API.otherInfrastructureObs.value = true
                    }
                    // Also keeps that layer setting in default shared preferences, keyed by the
                    // type string.
                    PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).edit().putBoolean(infrastructure.objectType, true).apply()
                    // Reports the save inside the transaction, with deleted false and the saved
                    // object.
                    vc.onDone(false, infrastructure)
                }
                // Sends pending changes to the server once the transaction above has been
                // committed.
                API.doPush()
            }
        }
    }
}
