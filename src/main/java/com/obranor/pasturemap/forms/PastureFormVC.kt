/*
 * Builds an editable details form for one pasture and writes the edits back to the local Realm
 * store. The name, grass type and forage percent fields each copy their text into a private
 * observable as the user types, and those observables are the only source `save` reads. Area,
 * perimeter and last-grazed date are shown read-only. Saving needs every validation to pass, then
 * persists the record, publishes it through `pastureObs`, starts a push and calls `onDone`.
 * Deleting publishes null instead.
 */
package com.obranor.pasturemap.forms

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.quickAdd
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.validOrSnackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDetails
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.util.areaToDisplay
import com.obranor.pasturemap.util.distanceToDisplay
import com.obranor.pasturemap.util.resourceStringUnitArea
import com.obranor.pasturemap.util.resourceStringUnitDistance

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * `pasture` is edited in place by `save`, and the same instance is then handed to `pastureObs`.
 * `onDone` is called after cancel, a successful save, or a delete that goes through.
 */
class PastureFormVC(val ranch: Ranch, val pasture: Pasture, val pastureObs: MutableObservableProperty<Pasture?>, val onDone: () -> Unit) : AnkoViewController() {

    /**
     * These three observables start as copies of the pasture's values and collect edits until
     * `save` copies them back. Cancelling leaves the pasture untouched.
     */
    private val identificationObs = StandardObservableProperty(pasture.identification)
    /**
     * The explicit `Double?` type lets a blank or unparseable forage field be stored as null.
     */
    private val percentAvailableForageObs = StandardObservableProperty<Double?>(pasture.percentAvailableForage)
    private val speciesTypeObs = StandardObservableProperty(pasture.speciesType)
    /**
     * Starts from `ranch.isEditable` and is passed to `layoutForm` and to `bindEditable` on every
     * input field. The forage row's tap handler also reads it before opening the keyboard.
     */
    val editableObs = StandardObservableProperty<Boolean>(ranch.isEditable)

    override fun createView(ui: AnkoContext<VCActivity>): View {
        // Filled by `quickAdd` while the views below are built and checked only when Save is
        // pressed. Only the name field registers a check.
        val areThingsValid = ArrayList<Validation>()
        return ui.layoutForm(PastureMapApplication.context.resources.getString(R.string.description_pasture_details),
                onCancel = {
                    context.hideSoftInput()
                    onDone()
                },
                onSave = {
                    if (!areThingsValid.validOrSnackbar(this)) {
                        // A failing check leaves the form open, and `validOrSnackbar` receives the
                        // layout to show its message. Nothing is written to the store.
                        return@layoutForm
                    }
                    context.hideSoftInput()
                    save(pasture)
                    pastureObs.value = pasture
                    onDone()
                },
                onDelete = {
                    context.hideSoftInput()
                    if (pasture.parentPaddockUuid == null) {
                        // Deletion only runs when the pasture has no parent paddock. Otherwise the
                        // tap hides the keyboard and leaves the form open with nothing changed.
                        pasture.delete(ranch)
                        // Publishing null rather than the deleted object tells observers the
                        // pasture is gone.
                        pastureObs.value = null
                        this@layoutForm.snackbar(R.string.pasture_deleted)
                        onDone()
                    }
                },
                editable = editableObs,
                showDelete = pasture.ranchUuid != null

        ) {
            nestedScrollView {
                verticalLayout {
                    padding = dip(16)
                    //need to do this so the EditTexts don't get focused
                    view {
                        isFocusable = true
                        isFocusableInTouchMode = true
                    }.lparams(width = wrapContent, height = dip(1))
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        textView {
                            styleDefault()
                            // `getDimension` returns pixels, so the size unit must be PX. A scaled
                            // unit here would convert the value a second time.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                            textResource = R.string.paddock_name
                            textColorResource = R.color.colorQuietText
                        }.lparams(width = 0, height = wrapContent, weight = 1f)
                        editText {
                            styleDetails()
                            backgroundResource = R.drawable.white_background_active
                            // The initial text is set before the watcher is attached, so loading
                            // the stored name does not write back into the observable.
                            setText(identificationObs.value ?: "")
                            addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(s: Editable?) {
                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                    // The `s != null` guard keeps an empty field as "" rather than
                                    // null. Comparing with the current value avoids firing
                                    // observers when nothing changed.
                                    if (identificationObs.value != s && s != null) {
                                        identificationObs.value = s.toString()
                                    }
                                }
                            })
                            // This keeps the field in step with outside changes to the observable.
                            // It only calls `setText` when the value differs from the visible
                            // text. Without that check, each keystroke would echo back through
                            // `setText` and reset the cursor.
                            this.lifecycle.bind(identificationObs) {
                                if (identificationObs.value != null && identificationObs.value != text.toString()) {
                                    setText(identificationObs.value)
                                }
                            }
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            // The name is the only required field. Whitespace alone passes,
                            // because `isNullOrEmpty` does not trim.
                            areThingsValid.quickAdd(this, R.string.invalid_pasture_name_empty) { !identificationObs.value.isNullOrEmpty() }
                            bindEditable(editableObs)
                        }.lparams(width = dip(128), height = wrapContent)
                    }.lparams(width = matchParent, height = wrapContent) {
                        bottomMargin = dip(16)
                    }
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        textView {
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                            textResource = R.string.grass_type
                            textColorResource = R.color.colorQuietText
                        }.lparams(width = 0, height = wrapContent, weight = 1f)
                        editText {
                            styleDetails()
                            backgroundResource = R.drawable.white_background_active
                            // Same two-way wiring as the name field, with no validation, so an
                            // empty grass type saves as "".
                            setText(speciesTypeObs.value ?: "")
                            addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(s: Editable?) {
                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                    if (speciesTypeObs.value != s && s != null) {
                                        speciesTypeObs.value = s.toString()
                                    }
                                }
                            })
                            this.lifecycle.bind(speciesTypeObs) {
                                if (speciesTypeObs.value != null && speciesTypeObs.value != text.toString()) {
                                    setText(speciesTypeObs.value)
                                }
                            }
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            bindEditable(editableObs)
                        }.lparams(width = dip(128), height = wrapContent)
                    }.lparams(width = matchParent, height = wrapContent) {
                        bottomMargin = dip(16)
                    }
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        textView {
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                            textResource = R.string.forage
                            textColorResource = R.color.colorQuietText
                        }.lparams(width = 0, height = wrapContent, weight = 1f)
                        linearLayout {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            backgroundResource = R.drawable.white_background_active
                            val et = editText {
                                styleDetails()
                                // This uses the default locale's number format. The same instance
                                // parses typed text and formats bound values, so what is shown
                                // matches that locale.
                                val f = NumberFormat.getNumberInstance()
                                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                // Shared by the watcher and the binder below. It holds the last
                                // value parsed from the user's own typing, so the binder can tell
                                // its own updates from outside ones.
                                var value: Double? = null
                                addTextChangedListener(object : TextWatcher {
                                    override fun afterTextChanged(s: Editable?) {
                                    }

                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                    }

                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                        // Reset to null first, so blank or unparseable input
                                        // clears the observable instead of keeping the previous
                                        // number.
                                        value = null
                                        if (s != null && !s.isBlank()) {
                                            try {
                                                // `NumberFormat.parse` reads a leading number in the
                                                // locale's style. For example, "12,5" gives 12.5
                                                // under a comma-decimal locale, and "12abc" gives
                                                // 12.
                                                value = f.parse(s.toString())?.toDouble()
                                            } catch (e: ParseException) {
                                            }
                                            try {
                                                value = s.toString().toDouble()
                                            } catch (e: NumberFormatException) {
                                            }
                                        }
                                        if (percentAvailableForageObs.value != value) {
                                            percentAvailableForageObs.value = value
                                        }
                                    }
                                })
                                this.lifecycle.bind(percentAvailableForageObs) {
                                    // This skips values that came from this field's own typing.
                                    // Only a different value, such as the initial one, rewrites
                                    // the text. The initial value is why the field is not filled
                                    // with `setText` before binding.
                                    if (percentAvailableForageObs.value != value) {
                                        val current = percentAvailableForageObs.value
                                        if (current == null) {
                                            setText("")
                                        } else {
                                            setText(f.format(current))
                                        }
                                    }
                                }
                                bindEditable(editableObs)
                            }.lparams(width = 0, height = wrapContent, weight = 1f) {
                                leftMargin = dip(8)
                            }
                            textView {
                                styleDefault()
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                textResource = R.string.unit_percentage
                                textColorResource = R.color.colorQuietText
                            }.lparams(width = wrapContent, height = wrapContent) {
                                rightMargin = dip(8)
                            }
                            // The whole row, including the % label, is tappable so it focuses the
                            // number field. A tap is acted on at most once per 1000 ms, measured
                            // from the last tap that was acted on.
                            this.setOnClickListener(object : View.OnClickListener {
                                var lastTime = 0L
                                override fun onClick(v: View?) {
                                    val newTime = System.currentTimeMillis()
                                    if (newTime - lastTime > 1_000) {
                                        // When the form is not editable the tap still updates
                                        // `lastTime` but does not focus the field or show the
                                        // keyboard.
                                        if (editableObs.value) {
                                            et.requestFocus()
                                            // Selecting all lets the user type a new percent
                                            // straight over the old one.
                                            et.selectAll()
                                            (ui.owner.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
                                        }
                                        lastTime = newTime
                                    }
                                }
                            })
                        }.lparams(width = dip(128), height = wrapContent)
                    }.lparams(width = matchParent, height = wrapContent) {
                        bottomMargin = dip(16)
                    }
                    // "#0.0" always prints at least one integer digit and exactly one decimal. For
                    // example, 12.345 shows as "12.3" and 0.04 as "0.0".
                    val df = DecimalFormat("#0.0")
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        textView {
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                            textResource = R.string.area
                            textColorResource = R.color.colorQuietText
                        }.lparams(width = 0, height = wrapContent, weight = 1f)
                        linearLayout {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            this.textView {
                                styleDefault()
                                // The stored area is converted by `areaToDisplay` using
                                // `API.useMetric`. The unit label beside it reads the same flag,
                                // so number and unit agree. The text is set once when the view is
                                // built and is not bound to later changes.
                                text = df.format(pasture.area.areaToDisplay(API.useMetric))
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }
                            this.textView {
                                styleDefault()
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                textResource = resourceStringUnitArea(API.useMetric)
                                textColorResource = R.color.colorQuietText
                            }.lparams(width = wrapContent, height = wrapContent) {
                                leftMargin = dip(8)
                            }
                        }.lparams(width = dip(128), height = wrapContent)
                    }.lparams(width = matchParent, height = wrapContent) {
                        bottomMargin = dip(16)
                    }
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        textView {
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                            textResource = R.string.perimeter
                            textColorResource = R.color.colorQuietText
                        }.lparams(width = 0, height = wrapContent, weight = 1f)
                        linearLayout {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            this.textView {
                                styleDefault()
                                // Perimeter follows the same pattern as area, with
                                // `distanceToDisplay` and the distance unit chosen from the same
                                // metric flag.
                                text = df.format(pasture.perimeter.distanceToDisplay(API.useMetric))
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }
                            this.textView {
                                styleDefault()
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                textResource = resourceStringUnitDistance(API.useMetric)
                                textColorResource = R.color.colorQuietText
                            }.lparams(width = wrapContent, height = wrapContent) {
                                leftMargin = dip(8)
                            }
                        }.lparams(width = dip(128), height = wrapContent)
                    }.lparams(width = matchParent, height = wrapContent) {
                        bottomMargin = dip(16)
                    }
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        this.textView {
                            styleDefault()
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                            textResource = R.string.last_grazed
                            textColorResource = R.color.colorQuietText
                        }.lparams(width = 0, height = wrapContent, weight = 1f)
                        this.textView {
                            styleDefault()
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            // A MEDIUM date instance formats in the device locale.
                            val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
                            // The date is only shown when the ranch config allows recovery days.
                            // Otherwise the subscribed-only text replaces it, whether or not a
                            // date is stored.
                            if (ranch.config.allowRecoveryDays) {
                                pasture.lastGrazedDate?.let {
                                    text = format.format(it)
                                }
                                        ?: run {
                                            // This runs when `lastGrazedDate` is null, so a
                                            // pasture never grazed shows the unknown text instead
                                            // of staying blank.
                                            textResource = R.string.last_grazed_unknown
                                        }
                            } else {
                                textResource = R.string.subscribed_only
                            }
                        }.lparams(width = dip(128), height = wrapContent)
                    }.lparams(width = matchParent, height = wrapContent) {
                        bottomMargin = dip(16)
                    }

                }
            }
        }
    }

    /**
     * Copies the form's observables into the given pasture, marks it for sync and stores it inside
     * one synchronous Realm transaction. After the transaction returns it calls `API.doPush`. The
     * caller publishes the pasture only after this returns.
     */
    fun save(pasture: Pasture) {
        PastureMapApplication.realm.executeTransaction {
            // A null name is stored as "", so the model field never receives null from here.
            pasture.identification = identificationObs.value ?: ""
            // A cleared or unparseable forage field leaves the stored percentage as it was. Only a
            // parsed number replaces it.
            percentAvailableForageObs.value?.let {
                pasture.percentAvailableForage = it
            }
            pasture.speciesType = speciesTypeObs.value ?: ""
            // A pasture with a polygon gets area and perimeter recomputed from it. Without a
            // polygon the existing values are kept.
            pasture.area = pasture.polygon?.area ?: pasture.area
            pasture.perimeter = pasture.polygon?.perimeter ?: pasture.perimeter
            pasture.method = "patch"
            // The path is built from the ranch's uuid, its current season uuid and the pasture's
            // own uuid. Together with the "patch" method and `needsSync`, it records the pending
            // change in the stored copy.
            pasture.url = "ranch/" + ranch.uuid + "/season/" + ranch.currentSeasonUuid + "/paddock/" + pasture.uuid
            pasture.needsSync = true
            // What is written is the `toPastureRealm()` copy, not `pasture` itself.
            // `insertOrUpdate` replaces any stored record with the same key.
            it.insertOrUpdate(pasture.toPastureRealm())
        }
        // Called after the transaction returns, so the record marked for sync is already stored
        // when the push starts.
        API.doPush()
    }
}
