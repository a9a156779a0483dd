/*
 * Shows a form for recording a weigh event for one or more animals, then stores the result in
 * Realm and pushes it to the server. Observable properties hold the date, weight, notes, photo and
 * editable flag. The layout binds its fields to these properties, and save() reads them back.
 * save() either updates the given record for the first animal or creates one new record per
 * animal. It marks each record for sync, calls onDone(false) and then API.doPush().
 */
package com.obranor.pasturemap.forms

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.validOrSnackbar
import com.lightningkite.kotlin.anko.Validation
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDefaultDetails
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.AnimalRecord
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.ui.layoutDateSmall
import com.obranor.pasturemap.ui.layoutDetails
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.resourceStringUnitWeight
import com.obranor.pasturemap.util.weightFromDisplay
import com.obranor.pasturemap.util.weightToDisplay
import java.util.ArrayList
import java.util.Date
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/**
 * With a non-null animalRecord and at least one animal, the form edits that record for
 * animals.first(). Otherwise save() creates a fresh record for every animal in the list.
 */
class WeighEventFormVC(val ranch:Ranch, val herd:Herd, val animals: List<Animal>, private val animalRecord: AnimalRecord?, val onDone:(Boolean)->Unit):AnkoViewController(){

    /**
     * Defaults to the current time when there is no record to edit.
     */
    private val weighDateObs = StandardObservableProperty(animalRecord?.recordDate ?: Date())
    /**
     * Holds the weight in display units chosen by API.useMetric. save() converts it back with
     * weightFromDisplay. It is null for a new event or a record without a weight.
     */
    private val weightObs = StandardObservableProperty(animalRecord?.weight?.weightToDisplay(API.useMetric))
    private val notesObs = StandardObservableProperty(animalRecord?.notes ?: "")
    val photoUriObs = StandardObservableProperty(animalRecord?.validPhotoUri)
    /**
     * The form is editable only if the ranch is editable and the herd is logically active. The
     * layout and the notes field both follow this flag.
     */
    val editableObs = StandardObservableProperty(ranch.isEditable && herd.isActiveLogical())

    override fun createView(ui: AnkoContext<VCActivity>): View {
        // onSave returns early unless validOrSnackbar passes on this list, so save() runs only
        // after every entry here passes.
        val validations = ArrayList<Validation>()

        // The title is plural only for two or more animals. For example, 3 animals give
        // weigh_animals, while 1 or 0 give weigh_animal.
        val title = if(animals.size > 1){
            ui.ctx.resources.getString(R.string.weigh_animals)
        }else{
            ui.ctx.resources.getString(R.string.weigh_animal)
        }

        // Delete is offered only when the record already has an animalUuid. It deletes against the
        // first animal and reports true to onDone, whereas cancel reports false.
        return ui.layoutForm(
            title = title,
            onCancel = { context.hideSoftInput(); onDone(false) },
            onSave = { if(!validations.validOrSnackbar(this)) return@layoutForm; context.hideSoftInput(); save() },
            onDelete = {
                context.hideSoftInput()
                animalRecord?.delete(ranch = ranch, herd = herd, animal = animals.first())
                snackbar(R.string.event_deleted)
                onDone(true)
            },
            editable = editableObs,
            collapsingToolbar = {},
            showDelete = animalRecord?.animalUuid != null,
            content = {
                nestedScrollView {
                    verticalLayout {
                        padding = dip(16)

                        // Picks the weigh date between Date(0) and endOfDay(), writing the choice
                        // into weighDateObs.
                        layoutDateSmall(ui, R.string.weigh_date, Date(0), Date(endOfDay()), weighDateObs, null)
                        layoutDetails(ui, R.string.weight, resourceStringUnitWeight(API.useMetric), weightObs, null, editableObs)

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
                                gravity = Gravity.START or Gravity.TOP
                                minLines = 1
                                maxLines = 99
                                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

                                // Sets the starting text before the watcher is attached, so this
                                // initial fill does not pass through the listener.
                                notesObs.value.let { setText(it) }

                                addTextChangedListener(object : TextWatcher {
                                    override fun afterTextChanged(s: Editable?) {}
                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                        // Copies each edit back into notesObs, so save() reads the
                                        // typed notes without touching the view.
                                        if (notesObs.value != s) {
                                            notesObs.value = s.toString()
                                        }
                                    }
                                })
                                // When notesObs changes, this rewrites the field only if the text
                                // differs. Without the check, the watcher and this binding would
                                // keep setting each other and reset the cursor.
                                lifecycle.bind(notesObs) {
                                    if (notesObs.value != this.text.toString()) {
                                        this.setText(notesObs.value)
                                    }
                                }

                                bindEditable(editableObs)
                            }.lparams(matchParent, wrapContent)
                        }.lparams(matchParent, wrapContent){ verticalMargin = dip(8) }
                    }
                }
            }
        )
    }

    private fun save(){

        //if there isn't a weight, don't save
        if(weightObs.value == null){
            return
        }

        // All record writes happen inside one Realm transaction.
        PastureMapApplication.realm.executeTransaction { bgRealm ->

            if(animalRecord != null && animals.isNotEmpty()) {

                val animal = animals.first()
                animalRecord.recordDate = weighDateObs.value
                animalRecord.weight = weightObs.value?.weightFromDisplay(API.useMetric)
                animalRecord.notes = notesObs.value
                // Uses patch only when the record is already tied to an animal and is not still
                // waiting on its first post. A record that was never pushed keeps post, so the
                // server still creates it.
                if (animalRecord.animalUuid != null && animalRecord.method != "post") {
                    //patch
                    animalRecord.method = "patch"
                    animalRecord.url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal/${animal.uuid}/animalrecord/${animalRecord.uuid}"
                } else {
                    //create
                    animalRecord.method = "post"
                    animalRecord.url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal/${animal.uuid}/animalrecord"
                }

                animalRecord.needsSync = true
                // The animalUuid is assigned after the method is chosen, so a record that had none
                // is sent as post on this save.
                animalRecord.animalUuid = animal.uuid

                // Photo removal runs before save, both using the current photoUriObs value.
                animalRecord.removePhotoIfNeeded(photoUriObs)
                animalRecord.save(photoUriObs)

                bgRealm.insertOrUpdate(animalRecord)

            }else{

                // Each animal gets its own record with the same date, weight and notes. Weighing 3
                // animals writes 3 records and 3 post URLs.
                animals.forEach { animal ->
                    val record = AnimalRecord(recordDate = Date())
                    record.recordDate = weighDateObs.value
                    record.weight = weightObs.value?.weightFromDisplay(API.useMetric)
                    record.notes = notesObs.value

                    // The check runs before animalUuid is assigned further down, using whatever
                    // the new record holds from its constructor.
                    if (record.animalUuid != null && record.method != "post") {
                        record.method = "patch"
                        record.url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal/${animal.uuid}/animalrecord/${record.uuid}"
                    } else {
                        record.method = "post"
                        record.url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal/${animal.uuid}/animalrecord"
                    }

                    record.needsSync = true
                    record.animalUuid = animal.uuid
                    record.removePhotoIfNeeded(photoUriObs)
                    record.save(photoUriObs)

                    bgRealm.insertOrUpdate(record)

                }
            }

            // onDone(false) is called from inside the transaction block, after every record has
            // been inserted or updated.
            onDone(false)
        }
        // The push runs after executeTransaction returns, so it sees the records marked needsSync
        // above.
        API.doPush()

    }

}
