/*
 * Builds a form that adds a batch of animals to one herd in a single save. Observable properties
 * hold the count, weigh date, average weight, daily gain and dry matter intake. The count field
 * writes typed text into numAnimalsObs through a text watcher and is redrawn from it through a
 * binding, and the detail rows fade while the count is empty or zero. On save, the total is
 * checked against the ranch's animal limit; then addAnimals builds that many Animal records,
 * writes them to Realm in one transaction and starts a push.
 */
package com.obranor.pasturemap.forms

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.dialog.upgradeAnimalLimitDialog
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDetails
import com.obranor.pasturemap.ui.bindEditable
import com.obranor.pasturemap.ui.layoutDateSmall
import com.obranor.pasturemap.ui.layoutDetails
import com.obranor.pasturemap.ui.layoutForm
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.resourceStringUnitWeight
import com.obranor.pasturemap.util.weightFromDisplay

import java.text.NumberFormat
import java.text.ParseException
import java.util.Date

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.support.v4.nestedScrollView

class AddAnimalsFormVC(
    val ranch: Ranch,
    val herd: Herd,
    val onDone: () -> Unit
) : AnkoViewController() {

    private val weighDateObs = StandardObservableProperty<Date>(Date())
    private val averageWeightObs = StandardObservableProperty<Double?>(null)
    private val averageDailyGainObs = StandardObservableProperty<Double?>(null)
    private val dryMatterIntakePercentObs = StandardObservableProperty<Double?>(null)
    /**
     * Starts from ranch.isEditable and is shared with layoutForm, the count field and every detail
     * row.
     */
    val editableObs = StandardObservableProperty<Boolean>(ranch.isEditable)

    // Caps the number of animals that can be added at once.
    private val numAnimalsObs = StandardObservableProperty<Int?>(null).apply {
        // Any value above 9999, such as 12000 typed into the count field, is replaced with 9999;
        // that value passes the check, so the clamp does not repeat.
        add {
            if (it != null && it > 9999) value = 9999
        }
    }

    override fun createView(ui: AnkoContext<VCActivity>): View {
        return ui.layoutForm(
            PastureMapApplication.context.resources.getString(R.string.add_animals),
            onCancel = {
                context.hideSoftInput()
                onDone()
            },
            onSave = { runningObs ->
                var existingAnimals = 0
                TabsVC.liveHerds.forEach {
                    // Counts live animals across every herd in TabsVC.liveHerds, not just this
                    // herd. For example, herds of 40 and 55 plus 10 new animals gives 105, which
                    // exceeds a maxAnimals of 100 and opens the upgrade dialog.
                    existingAnimals += it.liveAnimals.size
                }
                val newAnimals = existingAnimals + (numAnimalsObs.value ?: 0)

                val maxAnimals = ranch.config.maxAnimals
                if (maxAnimals == null || newAnimals <= maxAnimals) {
                    context.hideSoftInput()
                    runningObs.value = true
                    // A null or zero count closes the form without creating any records.
                    if ((numAnimalsObs.value ?: 0) > 0) {
                        // runningObs goes back to false only from addAnimals' callback, after the
                        // records have been written.
                        addAnimals(context) {
                            onDone()
                            runningObs.value = false
                        }
                    } else {
                        onDone()
                    }

                } else {

                    // Over the limit, nothing is saved, the form stays open, and the dialog is
                    // shown with the ranch config.
                    ui.owner.upgradeAnimalLimitDialog(ranch.config)
                }
            },
            onDelete = { onDone() },
            editable = editableObs,
            scrollable = false,
            content = {
                nestedScrollView {
                    verticalLayout {
                        padding = dip(16)
                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            textView {
                                styleDefault()
                                // getDimension returns pixels, so the size is applied in
                                // COMPLEX_UNIT_PX.
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                                textResource = R.string.number_of_animals
                                textColorResource = R.color.colorQuietText
                            }.lparams(width = 0, height = wrapContent, weight = 1f)
                            editText {
                                styleDetails()
                                backgroundResource = R.drawable.white_background_active
                                val obs = numAnimalsObs
                                val format = NumberFormat.getNumberInstance()
                                inputType =
                                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

                                // Holds the value most recently parsed from the typed text, so the
                                // binding below can skip setText when the observable already
                                // matches what the user typed.
                                var lastSetValue: Int? = null
                                addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(
                                        s: CharSequence?, start: Int, count: Int, after: Int
                                    ) {
                                    }

                                    override fun onTextChanged(
                                        s: CharSequence?, start: Int, before: Int, count: Int
                                    ) {
                                        // Reset first so that blank or unparseable text clears the
                                        // count to null.
                                        lastSetValue = null
                                        if (s != null && !s.isBlank()) {
                                            try {
                                                // The locale NumberFormat accepts grouping
                                                // separators and truncates fractions, so in an
                                                // English locale "1,200" gives 1200 and "12.7" gives
                                                // 12.
                                                lastSetValue = format.parse(s.toString())?.toInt()
                                            } catch (ignored: ParseException) {
                                            }
                                            try {
                                                // Plain digits are parsed again directly; when this
                                                // throws, as for "1,200", the NumberFormat result is
                                                // kept.
                                                lastSetValue = s.toString().toInt()
                                            } catch (ignored: NumberFormatException) {
                                            }
                                        }
                                        // Assigning only on change avoids firing the clamp and
                                        // alpha listeners again for an unchanged value.
                                        if (obs.value != lastSetValue) {
                                            obs.value = lastSetValue
                                        }
                                    }

                                    override fun afterTextChanged(s: Editable?) {
                                    }
                                })
                                // Rewrites the text only when the value did not come from typing.
                                // For example, after the clamp, the text becomes the
                                // locale-formatted 9999, which the watcher parses back to 9999 and
                                // does not reassign.
                                lifecycle.bind(obs) {
                                    if (obs.value != lastSetValue) {
                                        if (obs.value == null) {
                                            setText("")
                                        } else {
                                            setText(format.format(obs.value))
                                        }
                                    }
                                }
                                inputType = InputType.TYPE_CLASS_NUMBER
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                bindEditable(editableObs)
                            }.lparams(width = dip(100))
                        }.lparams(matchParent, wrapContent) {
                            bottomMargin = dip(16)
                        }

                        // The weigh date is bounded between Date(0L) and endOfDay().
                        layoutDateSmall(
                            ui,
                            R.string.last_weigh_date,
                            Date(0L), Date(endOfDay()), weighDateObs, numAnimalsObs
                        ).visibleIfAddingAnimals()
                        // The unit label follows API.useMetric, and the entered value stays in
                        // display units until addAnimals converts it with weightFromDisplay.
                        layoutDetails(
                            ui,
                            R.string.average_weight,
                            resourceStringUnitWeight(API.useMetric), averageWeightObs,
                            numAnimalsObs, editableObs
                        ).visibleIfAddingAnimals()
                        layoutDetails(
                            ui,
                            R.string.dry_matter_intake,
                            R.string.unit_percentage, dryMatterIntakePercentObs,
                            numAnimalsObs, editableObs
                        ).visibleIfAddingAnimals()
                        layoutDetails(
                            ui,
                            R.string.average_daily_gain,
                            resourceStringUnitWeight(API.useMetric),
                            averageDailyGainObs, numAnimalsObs, editableObs
                        ).visibleIfAddingAnimals()
                    }
                }
            }
        )
    }

    /**
     * Runs only after onSave has checked the limit and found a positive count. It stores the
     * records locally as needing sync before asking the API to push them.
     */
    private fun addAnimals(context: Context, onDone: () -> Unit) {
        // Builds one Animal per unit of the count; for a null or zero count the range 1..0 is
        // empty.
        val animals = (1..(numAnimalsObs.value ?: 0)).map {
            Animal(
                herdUuid = herd.uuid,
                ranchUuid = ranch.uuid,
                identification = context.resources.getString(
                    R.string.new_animal_name,
                    herd.identification,
                    herd.liveAnimals.size + it
                ),
                initialWeighDate = weighDateObs.value,
                dailyFeedIntakePercent = dryMatterIntakePercentObs.value,
                avgDailyWeightGain = averageDailyGainObs.value?.weightFromDisplay(API.useMetric),
                datetimeCreated = Date(),
                initialWeight = averageWeightObs.value?.weightFromDisplay(API.useMetric),
                herdMembershipDate = weighDateObs.value,
                method = "post",
                url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal",
                needsSync = true
            )
        }
        // All records are inserted in one transaction. onDone runs inside the transaction block,
        // before Realm commits it.
        PastureMapApplication.realm.executeTransaction {
            it.insertOrUpdate(animals)
            onDone()
        }
        // The push starts only after executeTransaction has returned.
        API.doPush()
    }

    // Dims the view while no animals are being added.
    private fun View.visibleIfAddingAnimals() {
        // The binding follows the view's lifecycle: full opacity for a positive count, half
        // opacity for null or zero.
        lifecycle.bind(numAnimalsObs) {
            alpha = if (it != null && it > 0) 1f else 0.5f
        }
    }
}
