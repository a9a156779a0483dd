/*
 * Shows a form for marking one or more animals of a herd with a terminal status, a date, notes and
 * a photo, and stores the result in the local Realm database flagged for sync. Observable
 * properties hold the form's values: the views read and write them through bindings, and save()
 * reads them when the user saves. The caller's onDone callback is told about each outcome: a
 * cancel, no allowed date, or a finished save. If the animals passed in match the herd's live
 * animal count, save also writes a move-out event for the herd. After the write it refreshes the
 * render observables and starts a push.
 */
package com.obranor.pasturemap.forms

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AdapterView

import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.StandardListAdapter
import com.lightningkite.kotlin.anko.selectableItemBackgroundResource
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.validOrSnackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.date.toCalendar
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.styleDateTime
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDefaultDetails
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.AnimalRecord
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.HerdSnapshot
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.ui.datumTestBounds
import com.obranor.pasturemap.ui.datumTestTextPaint
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.ui.layoutImageSelector
import com.obranor.pasturemap.util.EVENT_EVENT_CREATED
import com.obranor.pasturemap.util.createDisabledDaysArray
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.minCullLastAnimalDate
import com.obranor.pasturemap.util.roundToMinutes

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sp
import org.jetbrains.anko.spinner
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.support.v4.nestedScrollView

/**
 * Form controller for marking animals. onDone receives (false, false, false, null) on cancel and
 * (true, false, false, null) when no earliest date exists. After a save it receives (false, true,
 * shouldMoveOut, chosen status).
 */
class MarkAnimalFormVC(
        val ranch: Ranch,
        val herd: Herd,
        val animals: List<Animal>,
        val onDone: (createdNew: Boolean, well: Boolean, shouldRerender: Boolean, reason: String?) -> Unit
) : AnkoViewController() {
    /**
     * Starts at the current time. createView raises it to minDate if it is earlier, and the date
     * picker replaces it.
     */
    private val dateMarkedObs = StandardObservableProperty(Date())
    /**
     * If this value is not in AnimalRecord.terminalStatuses, the spinner binding selects the first
     * entry instead.
     */
    private val terminalStatusObs = StandardObservableProperty("Culled")
    private val notesObs = StandardObservableProperty("")
    /**
     * Shared with layoutImageSelector. Each saved AnimalRecord reads it to remove or save its
     * photo.
     */
    val photoUriObs = StandardObservableProperty<String?>(null)

    /**
     * Editing is possible only when the ranch is editable and the herd is logically active. The
     * form, the spinner and the notes field all bind to it.
     */
    val editableObs = StandardObservableProperty(ranch.isEditable && herd.isActiveLogical())

    /**
     * Compares counts only, not identities. For example, a herd with 3 live animals and 3 animals
     * passed in gives true, which later triggers the automatic move-out.
     */
    private val shouldMoveOut = herd.liveAnimals.size == animals.size

    /**
     * Earliest date the mark may carry. A null value makes createView finish the form at once
     * through onDone.
     */
    val minDate: Date? = minCullLastAnimalDate(listOf(herd), shouldMoveOut)

    /**
     * onSave runs the validation list first, then hides the keyboard, sets the running flag and
     * calls save(). Delete is hidden and does nothing.
     */
    override fun createView(ui: AnkoContext<VCActivity>): View {
        val validation = arrayListOf<Validation>()
        return ui.layoutForm(
                ui.ctx.resources.getString(R.string.mark_animal),
                onCancel = { context.hideSoftInput(); onDone(false, false, false, null) },
                onSave = { runningObs ->
                    if (!validation.validOrSnackbar(this)) return@layoutForm
                    context.hideSoftInput()
                    runningObs.value = true
                    save()
                },
                onDelete = {},
                editable = editableObs,
                collapsingToolbar = {},
                showDelete = false
        ) {
            nestedScrollView {
                if (minDate == null) {
                    // Called while the view is being built, so the scroll view stays empty in this
                    // case.
                    onDone(true, false, false, null)
                } else {
                    verticalLayout {
                        padding = dip(16)
                        // Upper bound for the picker, from the end-of-day timestamp that
                        // endOfDay() returns.
                        val maxDate = Date(endOfDay())
                        // Keeps the initial date inside the allowed range before it is displayed.
                        if (minDate.after(dateMarkedObs.value)) {
                            dateMarkedObs.value = minDate
                        }
                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            textView {
                                styleDefault()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                textResource = R.string.date_marked
                                textColorResource = R.color.colorQuietText
                            }.lparams(0, wrapContent, 1f)
                            textView {
                                styleDateTime()
                                textColorResource = R.color.colorPrimaryNew
                                // The label shows Date.toString() and updates whenever the date
                                // changes.
                                lifecycle.bind(dateMarkedObs) { text = it.toString() }
                                setOnClickListener(object : View.OnClickListener {
                                    // Debounce for opening the picker. A click within 1000 ms of
                                    // the last opening is ignored: with lastTime 5000 and a click
                                    // at 5800, the gap is 800, which is not above 1000.
                                    private var lastTime: Long = 0
                                    val cooldown = 1000L

                                    override fun onClick(v: View) {
                                        val currentTime = System.currentTimeMillis()
                                        if (currentTime - lastTime > cooldown) {
                                            val activity = ui.owner
                                            // The picker callback changes this same calendar. Hour
                                            // and minute from the previous value are kept, the
                                            // chosen year, month and day replace the old ones, and
                                            // seconds and milliseconds are zeroed.
                                            val timeCal = (dateMarkedObs.value?.toCalendar()) ?: GregorianCalendar()
                                            val dpd = DatePickerDialog
                                                    .newInstance({ view, year, monthOfYear, dayOfMonth ->
                                                        timeCal.set(Calendar.YEAR, year)
                                                        timeCal.set(Calendar.MONTH, monthOfYear)
                                                        timeCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                                                        timeCal.set(Calendar.SECOND, 0)
                                                        timeCal.set(Calendar.MILLISECOND, 0)
                                                        val time = timeCal.time
                                                        var valid = true
                                                        val currentSeason = TabsVC.currentSeason
                                                        // If a current season is set and does not contain
                                                        // the chosen day, a snackbar shows and the previous
                                                        // date stays. With no season, any picked day is
                                                        // accepted.
                                                        if (currentSeason != null && !currentSeason.contains(time)) {
                                                            this@verticalLayout.snackbar(R.string.validation_date_must_be_in_season)
                                                            valid = false
                                                        }
                                                        if (valid)
                                                            dateMarkedObs.value = timeCal.time
                                                    }, timeCal[Calendar.YEAR], timeCal[Calendar.MONTH], timeCal[Calendar.DAY_OF_MONTH])
                                            // minDate cannot be null here, because this listener
                                            // exists only in the non-null branch.
                                            dpd.minDate = Calendar.getInstance().apply { timeInMillis = minDate!!.time }
                                            dpd.maxDate = Calendar.getInstance().apply { timeInMillis = maxDate.time }

                                            // Disabled days are set on the dialog only when there
                                            // are some.
                                            val disabledDays = createDisabledDaysArray(null, minDate, maxDate)
                                            if (disabledDays.isNotEmpty()) {
                                                dpd.disabledDays = disabledDays
                                            }
                                            dpd.version = DatePickerDialog.Version.VERSION_2
                                            dpd.show(activity.supportFragmentManager, "DatePicker")
                                            // The cooldown restarts only after a dialog was
                                            // actually shown.
                                            lastTime = currentTime
                                        }
                                    }
                                })
                            }.lparams(dip(128), wrapContent)
                        }.lparams(matchParent, wrapContent) {
                            bottomMargin = dip(16)
                        }

                        // Measures the "mark as" label with the shared paint at 18sp to choose
                        // between a one-row and a two-row layout.
                        datumTestTextPaint.textSize = sp(18f).toFloat()

                        var label = resources.getString(R.string.mark_as)
                        datumTestTextPaint.getTextBounds(label, 0, label.length, datumTestBounds)
                        val labelWidth = datumTestBounds.width()
                        // Label and spinner share one row when the label is narrow enough
                        if (labelWidth < context.resources.displayMetrics.widthPixels - dip(200)) {
                            linearLayout {
                                gravity = Gravity.CENTER
                                textView {
                                    styleDefault()
                                    textColorResource = R.color.colorQuietText
                                    gravity = Gravity.START
                                    // Label takes at least 40% of the screen width, e.g. 432 px on
                                    // a 1080 px screen.
                                    minWidth = context.resources.displayMetrics.widthPixels * 4 / 10
                                    setText(R.string.mark_as)
                                }.lparams(wrapContent, wrapContent) { rightMargin = dip(16) }
                                spinner {
                                    styleDefault()
                                    val terminalStatuses = AnimalRecord.terminalStatuses
                                    // Each status shows its string resource. Statuses without an
                                    // entry in stringResources fall back to R.string.culled.
                                    adapter = StandardListAdapter<String>(context, terminalStatuses) { itemObs ->
                                        linearLayout {
                                            setBackgroundResource(selectableItemBackgroundResource)
                                            gravity = Gravity.CENTER
                                            padding = dip(8)
                                            textView {
                                                styleDefault()
                                                lifecycle.bind(itemObs) { status ->
                                                    text = resources.getString(AnimalRecord.stringResources[status] ?: R.string.culled)
                                                }
                                            }.lparams(0, wrapContent, weight = 1f)
                                        }
                                    }
                                    // Skips re-selecting when the change came from the spinner itself
                                    var indexAlreadySet = false
                                    // Maps the status to its position in the list. When the change
                                    // came from onItemSelected, the flag is cleared instead of
                                    // calling setSelection again, so the spinner is not driven by
                                    // its own echo.
                                    lifecycle.bind(terminalStatusObs) {
                                        val index = terminalStatuses.indexOf(it)
                                        println("selected to $index - $it")
                                        if(index == -1){
                                            println("could not find $it")
                                            setSelection(0)
                                        } else if(!indexAlreadySet){
                                            setSelection(index)
                                        } else {
                                            indexAlreadySet = false
                                        }
                                    }
                                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                        // Sets the flag before writing the value, because the
                                        // binding above runs during that write and must see it.
                                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                            println("set to $position - ${terminalStatuses[position]}")
                                            indexAlreadySet = true
                                            terminalStatusObs.value = terminalStatuses[position]
                                        }

                                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                                    }
                                    // Spinner is enabled or disabled according to editableObs.
                                    bindEditable(editableObs)
                                }.lparams(0, wrapContent, 1f) {
                                    margin = dip(2)
                                }
                            }.lparams(matchParent, wrapContent) {
                                verticalMargin = dip(8)
                            }
                        } else {
                            // Fallback for wide labels: the label gets its own row, and the
                            // spinner sits below it, indented 32dp and aligned to the end. Its
                            // wiring matches the one-row branch.
                            verticalLayout {
                                gravity = Gravity.CENTER
                                textView {
                                    styleDefault()
                                    textColorResource = R.color.colorQuietText
                                    gravity = Gravity.START
                                    setText(R.string.mark_as)
                                }.lparams(matchParent, wrapContent)
                                linearLayout {
                                    gravity = Gravity.CENTER_VERTICAL or Gravity.END
                                    leftPadding = dip(32)
                                    spinner {
                                        styleDefault()
                                        val terminalStatuses = AnimalRecord.terminalStatuses
                                        adapter = StandardListAdapter<String>(context, terminalStatuses) { itemObs ->
                                            linearLayout {
                                                setBackgroundResource(selectableItemBackgroundResource)
                                                gravity = Gravity.CENTER
                                                padding = dip(8)
                                                textView {
                                                    styleDefault()
                                                    lifecycle.bind(itemObs) { status ->
                                                        text = resources.getString(AnimalRecord.stringResources[status] ?: R.string.culled)
                                                    }
                                                }.lparams(0, wrapContent, weight = 1f)
                                            }
                                        }
                                        // Skips re-selecting when the change came from the spinner itself
                                        var indexAlreadySet = false
                                        // Same echo suppression as the one-row spinner, with its
                                        // own flag.
                                        lifecycle.bind(terminalStatusObs) {
                                            val index = terminalStatuses.indexOf(it)
                                            println("selected to $index - $it")
                                            if(index == -1){
                                                println("could not find $it")
                                                setSelection(0)
                                            } else if(!indexAlreadySet){
                                                setSelection(index)
                                            } else {
                                                indexAlreadySet = false
                                            }
                                        }
                                        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                                println("set to $position - ${terminalStatuses[position]}")
                                                indexAlreadySet = true
                                                terminalStatusObs.value = terminalStatuses[position]
                                            }

                                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                                        }
                                        bindEditable(editableObs)
                                    }.lparams(0, wrapContent, 1f) {
                                        margin = dip(2)
                                    }
                                }.lparams(matchParent, wrapContent)
                            }.lparams(matchParent, wrapContent) {
                                verticalMargin = dip(8)
                            }
                        }

                        verticalLayout {
                            gravity = Gravity.CENTER

                            textView {
                                verticalPadding = dip(8)
                                styleDefault()
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                gravity = Gravity.START
                                textColorResource = R.color.colorQuietText
                                setText(R.string.notes)
                            }.lparams(matchParent, wrapContent)

                            editText {
                                styleDefaultDetails()
                                gravity = Gravity.TOP or Gravity.START
                                minLines = 1
                                maxLines = 99
                                // Multi-line text with sentence capitalisation, growing up to 99
                                // lines.
                                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                setText(notesObs.value)
                                // Copies each edit into notesObs, which save() later reads as the
                                // record's notes.
                                addTextChangedListener(object : TextWatcher {
                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                        if (notesObs.value != s)
                                            notesObs.value = s.toString()
                                    }

                                    override fun afterTextChanged(s: Editable?) {}

                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                                })
                                // Writes back into the field only when the text differs. This
                                // keeps the watcher above from looping on its own change.
                                lifecycle.bind(notesObs) {
                                    if (notesObs.value != text.toString())
                                        setText(notesObs.value)
                                }
                                bindEditable(editableObs)
                            }.lparams(matchParent, wrapContent)

                        }.lparams(matchParent, wrapContent) {
                            verticalMargin = dip(8)
                        }

                        // Photo choice goes into photoUriObs only. The location and save callbacks
                        // are empty, and the photo is stored per record in save().
                        layoutImageSelector(ui.owner, editableObs, photoUriObs,
                                requestLocationPermissionAndFill = { },
                                savePhoto = { })
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there are no animals. One Realm transaction writes a record for each
     * animal, reassigns the live animals, may add a move-out event, and calls onDone. The refresh
     * calls after the transaction run once it returns.
     */
    internal fun save() {
        if (animals.isEmpty()) return

        PastureMapApplication.realm.executeTransaction { bgRealm ->
            bgRealm.insertOrUpdate(animals.map { animal ->
                AnimalRecord().apply {
                    // Both the records and the move-out event use the same minute-rounded date.
                    recordDate = roundToMinutes(dateMarkedObs.value)
                    // Null when no terminal herd has an identification equal to the chosen status.
                    herdUuid = terminalStatusToHerdUuid(terminalStatusObs.value)
                    animalUuid = animal.uuid
                    notes = notesObs.value
                    // method, url and needsSync describe the request still to be sent for this
                    // record.
                    method = "post"
                    url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal/${animal.uuid}/animalrecord"
                    needsSync = true

                    // Photo removal is requested before the photo save, both against the same
                    // photo observable.
                    removePhotoIfNeeded(photoUriObs)
                    save(photoUriObs)
                }
            })
            // Only live animals whose uuid is among the marked animals are patched. A marked
            // animal that is not in liveAnimals gets a record but no herd change.
            bgRealm.insertOrUpdate(herd.liveAnimals.filter { it.uuid in animals.map { it.uuid } }.map {
                it.apply {
                    // Moves the animal into the terminal herd that matches the chosen status.
                    herdUuid = terminalStatusToHerdUuid(terminalStatusObs.value)
                    method = "patch"
                    url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal/${it.uuid}"
                    needsSync = true
                }
            })
            // Runs only when all live animals, counted by size, are marked and the herd has not
            // already moved out. Without a latest move-in pasture, no event is written.
            if (shouldMoveOut && !herd.hasMovedOut()) {
                // Note attached to the event to record that the move-out was generated
                // automatically.
                InternalNote().apply {
                    view = "MarkAnimalFormVC"
                    event = "Automatic move out of herd after culling last animal"
                }.let { note ->
                    herd.getLatestMoveIn()?.second?.let { pasture ->
                        Event().apply {
                            recordType = Event.Type.MoveOut
                            recordDate = roundToMinutes(dateMarkedObs.value)
                            paddockUuid = pasture.uuid
                            herdUuids.add(herd.uuid)
                            // Snapshot carries only the herd uuid.
                            herdSnapshots.add(HerdSnapshot().apply {
                                herdUuid = herd.uuid
                            })
                            internalNotes.add(note)
                            method = "post"
                            // Posted under the ranch's current season.
                            url = "ranch/${ranch.uuid}/season/${ranch.currentSeasonUuid}/historypoint"
                            needsSync = true
                        }.let { event ->
                            bgRealm.insertOrUpdate(event)
                            // Logged only after the event has been inserted.
                            PastureMapApplication.logEvent(EVENT_EVENT_CREATED(Event.Type.MoveOut))
                        }
                    }
                }
            }

            // Called inside the transaction block, so the caller hears of the save before the
            // refresh calls below. The chosen status is passed as the reason.
            onDone(false, true, shouldMoveOut, terminalStatusObs.value)
        }
        // Clears the current pasture state, triggers re-rendering of pastures, events and herds,
        // then starts a push.
        TabsVC.resetCurrentPastures()
        API.renderPasturesObs.update()
        API.renderEventsObs.update()
        API.renderHerdsObs.update()
        API.doPush()
    }

    /**
     * Looks through TabsVC.herds for terminal herds, drops repeated uuids and returns the uuid of
     * the first whose identification equals the status. For example, "Culled" matches a terminal
     * herd identified as "Culled". Returns null if there is no such herd.
     */
    private fun terminalStatusToHerdUuid(terminalStatus: String): String? {
        return TabsVC.herds
                .asSequence()
                .filter { it.isTerminalHerd }
                .distinctBy { it.uuid }
                .toList()
                .find { it.identification == terminalStatus }
                ?.uuid
    }
}
