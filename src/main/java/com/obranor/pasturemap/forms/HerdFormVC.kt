/*
 * Edit form for a herd: each field is an observable property seeded from the herd, its animals,
 * the ranch or defaults, and layoutFormHerd builds the view. Done checks the ranch animal limit,
 * then validates, then calls save, which writes the herd in a Realm transaction with a post or
 * patch sync method. It then calls addAnimals, which creates the requested number of animals from
 * the form values, then pushes. Retire saves with isActive false, and remove deletes the herd. The
 * icon adapter and setter classes read pinIconMaker and iconOptions from this controller.
 */
package com.obranor.pasturemap.forms

import android.view.View
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.dialog.upgradeAnimalLimitDialog
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.layoutFormHerd
import com.obranor.pasturemap.util.roundToMinutes
import com.obranor.pasturemap.util.weightFromDisplay
import java.util.Date
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip

class HerdFormVC(
    val stack: VCStack,
    val ranch: Ranch,
    val herd: Herd,
    val onDone: (changed: Boolean) -> Unit
) : AnkoViewController() {

    /**
     * A herd counts as already added once it has a ranchUuid, which save always sets. This choice
     * picks the edit description and enables retire and remove.
     */
    val editing = herd.ranchUuid != null

    val editableObs: StandardObservableProperty<Boolean> =
        StandardObservableProperty(ranch.isEditable)
    internal val pinIconMaker = PinIconMaker()

    val identificationObs = StandardObservableProperty<String?>(herd.identification)

    internal val iconResObs = StandardObservableProperty<Int>(herd.iconRes)
    internal val iconOptions = Herd.icons.toList()

    internal val colorObs = StandardObservableProperty<Int>(herd.color)

    /**
     * Starts empty so a count must be typed, and the NumAnimalsLimiter is added to this same
     * property.
     */
    val numAnimalsObs: StandardObservableProperty<Int?> =
        StandardObservableProperty<Int?>(null).also {
            it.add(NumAnimalsLimiter(it))
        }
    /**
     * Falls back in order: the first live animal's membership date, the earliest season start, the
     * current season start, then now. A season with a null start counts as time 0 and wins the
     * minimum, which yields null and moves on to the next fallback.
     */
    val minFirstDayOnPasture = herd.liveAnimals.firstOrNull()?.herdMembershipDate
        ?: ranch.seasons.map { it.startDate }.minByOrNull { it?.time ?: 0L }
        ?: TabsVC.currentSeason?.startDate
        ?: Date()
    val firstDayOnPastureObs = StandardObservableProperty<Date?>(minFirstDayOnPasture)
    val lastWeighDateObs = StandardObservableProperty<Date?>(Date())
    /**
     * With no stored average, the default depends on API.useMetric. addAnimals converts it with
     * weightFromDisplay before storing.
     */
    val averageWeightObs = StandardObservableProperty<Double?>(
        herd.avgWeight ?: if (API.useMetric) 453.0 else 1000.0
    )
    val dryMatterIntakePercentObs = StandardObservableProperty<Double?>(
        herd.liveAnimals.firstOrNull()?.dailyFeedIntakePercent ?: 3.0
    )
    val averageDailyGainObs = StandardObservableProperty<Double?>(
        herd.liveAnimals.firstOrNull()?.avgDailyWeightGain
    )

    override fun createView(ui: AnkoContext<VCActivity>): View {
        // dip returns an Int, so converting 10 dp and dividing by 10 keeps one decimal of density.
        // At 2.625 px per dp, dip(10) gives 26 and the factor becomes 2.6.
        pinIconMaker.dip =
            PastureMapApplication.context.dip(10).toFloat() / 10f // pixels per dp
        return ui.layoutFormHerd(description = PastureMapApplication.context.resources.getString(
            if (editing) R.string.description_edit_herd else R.string.description_add_herd
        ),
            onCancel = {
                context.hideSoftInput()

                onDone(false)
            },
            onDone = {
                context.hideSoftInput()

                val numAnimalsToAdd = numAnimalsObs.value ?: 0
                val totalAnimalCount = TabsVC.liveHerds.sumBy { it.liveAnimals.size }
                val animalLimit = ranch.config.maxAnimals
                if (totalAnimalCount + numAnimalsToAdd > (animalLimit ?: Int.MAX_VALUE)) {
                    ui.owner.upgradeAnimalLimitDialog(ranch.config)
                    return@layoutFormHerd  // Exit before we update anything
                }

                when {
                    identificationObs.value.isNullOrBlank() -> snackbar(
                        R.string.invalid_herd_name_empty
                    )

                    // Only a new herd needs a positive count, a weight and an intake, so edits
                    // skip these three checks.
                    herd.ranchUuid == null && numAnimalsToAdd <= 0 -> snackbar(
                        R.string.invalid_animal_count
                    )

                    herd.ranchUuid == null && averageWeightObs.value == null -> snackbar(
                        R.string.invalid_average_weight_empty
                    )

                    herd.ranchUuid == null && dryMatterIntakePercentObs.value == null -> snackbar(
                        R.string.invalid_dry_matter_intake_empty
                    )

                    else -> {
                        // save must run before addAnimals, because the new animals' names are
                        // built from herd.identification, which save has just written.
                        save {
                            addAnimals(numAnimalsToAdd) {
                                //Send server events for newly added animals
                                API.doPush()

                                onDone(false)
                            }
                        }
                    }
                }
            },
            editableObs = editableObs,
            editable = editing && !herd.isTerminalHerd,
            removeEnabled = editing && herd.liveAnimals.size == 0,
            onRetire = {
                context.hideSoftInput()

                save(isActive = false) {
                    snackbar(R.string.herd_retired)
                    onDone(true)
                }
            },
            onRemove = {
                context.hideSoftInput()

                herd.delete()

                snackbar(
                    R.string.herd_deleted
                )
                onDone(true)
            },

            iconsAdapter = HerdFormLayout(ui, this)

        )
    }

    /**
     * executeTransaction runs the writes synchronously, so onDone sees the herd already stored.
     */
    private fun save(isActive: Boolean = true, onDone: () -> Unit) {
        PastureMapApplication.realm.executeTransaction { bgRealm ->

            herd.identification = identificationObs.value ?: ""
            herd.color = colorObs.value
            herd.iconRes = iconResObs.value
            herd.isActive = isActive

            // A herd still marked post keeps post and the collection URL even when edited, so it
            // is created rather than patched. Every other edit becomes a patch on the herd's own
            // URL.
            if (editing && herd.method != "post") {
                herd.method = "patch"
                herd.url = "ranch/${ranch.uuid}/herd/${herd.uuid}"
                PastureMapApplication.logEvent("Edited a herd")
            } else {
                herd.method = "post"
                herd.url = "ranch/${ranch.uuid}/herd"
                PastureMapApplication.logEvent("Added a herd")
            }
            herd.ranchUuid = ranch.uuid // This is also how we know that the herd isn't newly added
            herd.needsSync = true

            bgRealm.insertOrUpdate(herd)
        }

        onDone()
    }


    private fun addAnimals(numAnimalsToAdd: Int, onDone: () -> Unit) {
        // A zero or negative count gives an empty range, so no animals are made. Names number on
        // from the current live count: with 3 live animals and 2 to add, the new animals get 4 and
        // 5, since insertion happens only after this map.
        val newAnimalRealmObjects = (1..numAnimalsToAdd).map {
            Animal(
                herdUuid = herd.uuid,
                ranchUuid = ranch.uuid,
                identification = PastureMapApplication.context.resources.getString(
                    R.string.new_animal_name,
                    herd.identification,
                    herd.liveAnimals.size + it
                ),
                birthDate = roundToMinutes(lastWeighDateObs.value),
                herdMembershipDate = roundToMinutes(firstDayOnPastureObs.value),
                initialWeighDate = roundToMinutes(lastWeighDateObs.value),
                initialWeight = averageWeightObs.value?.let { it.weightFromDisplay(API.useMetric) },
                avgDailyWeightGain = averageDailyGainObs.value?.let {
                    it.weightFromDisplay(
                        API.useMetric
                    )
                },
                dailyFeedIntakePercent = dryMatterIntakePercentObs.value,
                url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal",
                method = "post",
                needsSync = true
            )
        }

        PastureMapApplication.realm.executeTransaction { bgRealm ->
            bgRealm.insertOrUpdate(newAnimalRealmObjects)
        }

        onDone()

    }
}
