/*
 * Shows a form for creating or editing one animal of a herd and writes the result back to the
 * local Realm store, marked for sync. Each field is backed by an observable property that is
 * seeded from the animal, bound to its view, and read only when save copies the values onto the
 * animal and requests a push. Cancel closes the form. Delete removes the animal, and when it is
 * the herd's last live animal it first records a move-out event for the herd. The onDone callback
 * is called last on every path that closes the form.
 */
package com.obranor.pasturemap.forms

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.quickAdd
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.validOrSnackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.infoDialog
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.HerdSnapshot
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDetails
import com.obranor.pasturemap.stylePresetInput
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.ui.layoutDateSmall
import com.obranor.pasturemap.ui.layoutDetails
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.util.EVENT_EVENT_CREATED
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.resourceStringUnitWeight
import com.obranor.pasturemap.util.weightFromDisplay
import com.obranor.pasturemap.util.weightToDisplay
import java.util.Date
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * The constructor arguments are used as they are given. Only save writes to animal, and only
 * inside a Realm transaction. onDone receives true only from the delete path.
 */
class AnimalFormVC(
    val ranch: Ranch,
    val herd: Herd,
    val animal: Animal,
    val onDone: (animalWasDeleted: Boolean) -> Unit
) : AnkoViewController() {

    /**
     * The form edits these properties, not the animal, so cancelling leaves the animal unchanged.
     */
    private val identificationObs = StandardObservableProperty(animal.identification)
    private val birthDateObs = StandardObservableProperty(animal.birthDate)
    /**
     * Weights are held in display units chosen by API.useMetric and are turned back into stored
     * units in save. A null weight stays null through both conversions.
     */
    private val avgDailyWeightGainObs = StandardObservableProperty(animal.avgDailyWeightGain?.weightToDisplay(API.useMetric))
    private val dailyFeedIntakePercentObs = StandardObservableProperty(animal.dailyFeedIntakePercent)
    private val weightObs = StandardObservableProperty(animal.currentWeight?.weightToDisplay(API.useMetric))
    /**
     * This one property is passed to layoutForm and to every editable field, so all of them follow
     * the ranch's editable flag together.
     */
    val editableObs = StandardObservableProperty<Boolean>(ranch.isEditable)

    override fun createView(ui: AnkoContext<VCActivity>): View {
        // Each field adds its rule to this list while the view is built. The save handler checks
        // the whole list before it saves.
        val validations = ArrayList<Validation>()
        return ui.layoutForm(
            title = PastureMapApplication.context.resources.getString(
                if (animal.ranchUuid != null) R.string.description_edit_animal
                else R.string.add_animal
            ),
            onCancel = { context.hideSoftInput(); onDone(false) },
            onSave = { running ->
                if (validations.validOrSnackbar(this)) {
                    context.hideSoftInput()
                    // If save throws, running is reset and onDone is not called, so the form stays
                    // open with what the user entered.
                    try {
                        running.value = true
                        save()
                        running.value = false
                        onDone(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        running.value = false
                    }
                }
            },
            onDelete = {
                context.hideSoftInput()
                if (herd.liveAnimals.size == 1 && !herd.hasMovedOut()) {
                    //This was the last animal in the herd.  Automatically record a "MoveOut" event for the herd.
                    val line = InternalNote()
                    line.view = "AnimalFormVC"
                    line.event = "Automatic move out of herd after culling last animal"

                    // The paddock of the herd's latest move-in becomes the event's paddock. With
                    // no move-in, paddockUuid stays null.
                    val lastPaddock = herd.getLatestMoveIn()?.second
                    Event().apply {
                        recordType = Event.Type.MoveOut
                        recordDate = Date()
                        herdUuids.add(herd.uuid)
                        paddockUuid = lastPaddock?.uuid

                        // The snapshot carries only the herd's uuid. No other snapshot fields are
                        // set here.
                        herdSnapshots.add(HerdSnapshot().apply {
                            this.herdUuid = herd.uuid
                        })
                        internalNotes.add(line)

                        method = "post"
                        // The event is posted under the ranch's current season, not under the
                        // herd.
                        url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint"
                        needsSync = true
                        // The event is written to Realm with needsSync set before doPush is
                        // called, so the push is requested only after the record is stored.
                        PastureMapApplication.realm.executeTransaction { bgRealm ->
                            bgRealm.insertOrUpdate(this)
                        }
                        API.doPush()
                    }

                    PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveOut))

                    snackbar(R.string.last_animal_deleted)
                } else {
                    snackbar(R.string.animal_deleted)
                }
                animal.delete(ranch, herd)
                onDone(true)
            },
            editable = editableObs,
            showDelete = animal.herdUuid != null,
            content = {
                nestedScrollView {
                    verticalLayout {

                        val padding = dip(16)
                        setPadding(padding, padding, padding, padding)

                        //Fields
                        view { isFocusable = true; isFocusableInTouchMode = true }.lparams(wrapContent, dip(1))
                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            textView {
                                styleDefault()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                textResource = R.string.animal_name
                                textColorResource = R.color.colorQuietText
                            }.lparams(width = 0, weight = 1f, height = wrapContent)
                            editText {
                                styleDetails()
                                backgroundResource = R.drawable.white_background_active
                                //Two-way binding between the field and identificationObs
                                setText(identificationObs.value)
                                addTextChangedListener(object : TextWatcher {
                                    override fun afterTextChanged(p0: Editable?) {}
                                    override fun beforeTextChanged(
                                        p0: CharSequence?,
                                        p1: Int,
                                        p2: Int,
                                        p3: Int
                                    ) {
                                    }

                                    // This copies each edit into identificationObs. The check
                                    // skips the assignment when the value has not changed.
                                    override fun onTextChanged(t: CharSequence?, p1: Int, p2: Int, p3: Int) {
                                        if (identificationObs.value != t)
                                            identificationObs.value = t.toString()
                                    }
                                })
                                // The check stops a value that just came from the text box from
                                // being set back into it. Without it, setText would run again on
                                // every keystroke, and setText fires onTextChanged once more.
                                lifecycle.bind(identificationObs) {
                                    if (identificationObs.value != text.toString()) {
                                        setText(identificationObs.value)
                                    }
                                }
                                inputType = InputType.TYPE_CLASS_TEXT or
                                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
                                        InputType.TYPE_TEXT_FLAG_CAP_WORDS

                                // An empty name fails this rule. The save handler then shows a
                                // snackbar and does not save.
                                validations.quickAdd(this, R.string.invalid_animal_name_empty) {
                                    identificationObs.value.isNotEmpty()
                                }
                                bindEditable(editableObs)
                                setSelectAllOnFocus(true)
                            }.lparams(dip(128), wrapContent)
                        }.lparams(matchParent, wrapContent) { bottomMargin = dip(16) }

                        // The chosen birth date can fall anywhere from Date(0L) up to
                        // Date(endOfDay()).
                        layoutDateSmall(
                            ui,
                            R.string.birth_date,
                            Date(0L),
                            Date(endOfDay()),
                            birthDateObs
                        )

                        // Weight can be typed in only while the animal has no herdUuid. save sets
                        // herdUuid, so on later edits this row is read-only.
                        if (animal.herdUuid == null) {
                            layoutDetails(
                                ui,
                                R.string.current_weight,
                                resourceStringUnitWeight(API.useMetric),
                                weightObs,
                                null,
                                editableObs
                            )
                        } else {
                            linearLayout {
                                gravity = Gravity.CENTER_VERTICAL
                                textView {
                                    styleDefault()
                                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                    textResource = R.string.current_weight
                                    textColorResource = R.color.colorQuietText
                                }.lparams(width = 0, weight = 1f, height = wrapContent)
                                linearLayout {
                                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                    textView {
                                        stylePresetInput()
                                        background = null
                                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                        lifecycle.bind(weightObs) {
                                            // A null weight is shown as "0", but weightObs itself
                                            // stays null.
                                            text = it?.toString() ?: "0"
                                        }
                                        //Ignores clicks that come within a second of the last handled one
                                        setOnClickListener(object : View.OnClickListener {
                                            // lastTime starts at 0, so the first click always
                                            // opens the dialog. For example, with clicks at 5000
                                            // ms and 5600 ms, the second is dropped because 600 is
                                            // not over 1000. A click at 6100 ms opens the dialog,
                                            // because 1100 > 1000 counting from 5000.
                                            var lastTime: Long = 0

                                            override fun onClick(p0: View?) {
                                                val newTime = System.currentTimeMillis()
                                                if (newTime - lastTime > 1000) {
                                                    ui.owner.infoDialog(
                                                        null,
                                                        R.string.change_weight_by_adding_record
                                                    )
                                                    lastTime = newTime
                                                }
                                            }
                                        })
                                    }

                                    textView {
                                        styleDefault()
                                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                        textResource = resourceStringUnitWeight(API.useMetric)
                                        textColorResource = R.color.colorQuietText
                                    }.lparams { leftMargin = dip(8) }
                                }.lparams(dip(128), wrapContent)
                            }.lparams(matchParent, wrapContent) { bottomMargin = dip(16) }
                        }
                        layoutDetails(
                            ui,
                            R.string.average_daily_gain,
                            resourceStringUnitWeight(API.useMetric),
                            avgDailyWeightGainObs,
                            null,
                            editableObs
                        )

                        layoutDetails(
                            ui,
                            R.string.dry_matter_intake,
                            R.string.unit_percentage,
                            dailyFeedIntakePercentObs,
                            null,
                            editableObs
                        )
                    }
                }
            }
        )
    }

    fun save() {
        // All field writes and the insertOrUpdate happen in one transaction, so Realm stores the
        // changes together.
        PastureMapApplication.realm.executeTransaction { bgRealm ->
            animal.apply {
                identification = identificationObs.value
                birthDate = birthDateObs.value
                // Display values are turned back into stored units here. For example, a gain typed
                // while API.useMetric is false is converted using that same flag.
                avgDailyWeightGain = avgDailyWeightGainObs.value?.weightFromDisplay(API.useMetric)
                dailyFeedIntakePercent = dailyFeedIntakePercentObs.value
                // herdUuid is set on every save. This is what makes delete available and the
                // weight read-only the next time the form opens.
                herdUuid = herd.uuid
                // The form's weight, converted from display units, is stored as the initial
                // weight together with its weigh date, only once. Later saves keep the first ones.
                if (initialWeighDate == null) {
                    initialWeight = weightObs.value?.weightFromDisplay(API.useMetric)
                    initialWeighDate = Date()
                }
                // The membership date is set on the first save and kept after that.
                if (herdMembershipDate == null) {
                    herdMembershipDate = Date()
                }
                // ranchUuid is only set further down in this method, so the first save always
                // posts to the collection URL. A later save still posts while method is "post". It
                // switches to a patch of the animal's own URL only when method holds something
                // else.
                if (ranchUuid != null && method != "post") {
                    method = "patch"
                    url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal/$uuid"
                } else {
                    method = "post"
                    url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal"
                }
                needsSync = true
                // After this assignment, the title at the top of the form shows the edit-animal
                // text.
                ranchUuid = ranch.uuid
                bgRealm.insertOrUpdate(this)
            }
        }
        // The push is requested only after the transaction has finished, when the animal is stored
        // with needsSync set.
        API.doPush()
    }
}
