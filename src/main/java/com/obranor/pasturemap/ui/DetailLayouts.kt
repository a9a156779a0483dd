package com.obranor.pasturemap.ui

import android.view.Gravity
import android.view.View
import android.view.ViewManager
import com.lightningkite.kotlin.anko.activity
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.dialog.moveDialog
import com.obranor.pasturemap.forms.AnimalFormVC
import com.obranor.pasturemap.forms.MarkAnimalFormVC
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleCull
import com.obranor.pasturemap.styleMoveHerd
import com.obranor.pasturemap.styleSmallData
import com.obranor.pasturemap.styleTitleBig
import com.obranor.pasturemap.util.areaToDisplay
import com.obranor.pasturemap.util.forageToDisplay
import com.obranor.pasturemap.util.resourceStringUnitArea
import com.obranor.pasturemap.util.resourceStringUnitForage
import com.obranor.pasturemap.util.resourceStringUnitWeight
import com.obranor.pasturemap.util.weightToDisplay
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import java.text.DateFormat

/**
 * Shown for a herd that is not grazing anywhere: says so and, on an editable ranch, offers to
 * move it into a pasture (a herd without animals can't be moved).
 */
fun ViewManager.layoutHerdNotGrazing(activity: VCActivity?, ranch: Ranch, herd: Herd): View = verticalLayout {
    gravity = Gravity.CENTER_HORIZONTAL
    padding = dip(16)
    textView(R.string.no_current_grazing) {
        styleSmallData()
        gravity = Gravity.CENTER
    }.lparams(matchParent, wrapContent)
    if (ranch.isEditable) button {
        styleMoveHerd()
        onClickWithCooldown {
            if (herd.liveAnimals.isNotEmpty()) activity?.moveDialog(ranch, listOf(herd), "HerdVC")
            else snackbar(R.string.error_can_not_move_herd_without_animals)
        }
    }.lparams(wrapContent, wrapContent) { topMargin = dip(8) }
}

/**
 * The head of a pasture's screen: its full name and a line with its area, its rest days (where
 * the ranch's plan shows them and it has been grazed) and its latest forage.
 */
fun ViewManager.layoutPastureData(ranch: Ranch, pastureObs: ObservableProperty<Pasture?>): View = verticalLayout {
    padding = dip(16)
    // Leaves room for the back and edit buttons the screen lays over this header.
    topPadding = dip(48)
    textView {
        styleTitleBig()
        gravity = Gravity.START
        maxLines = 2
        lifecycle.bind(pastureObs) { text = it?.fullPastureName(resources) ?: "" }
    }.lparams(matchParent, wrapContent)
    textView {
        styleSmallData()
        maxLines = 2
        lifecycle.bind(pastureObs) { pasture ->
            if (pasture == null) {
                text = ""
                return@bind
            }
            val parts = ArrayList<String>()
            parts += resources.getString(R.string.pasture_details_area,
                    pasture.area.areaToDisplay(API.useMetric), resources.getString(resourceStringUnitArea(API.useMetric)))
            val restDays = if (ranch.config.allowRecoveryDays) pasture.restDays else -1
            if (restDays >= 0) parts += resources.getString(R.string.recovery_days, restDays)
            pasture.latestForage?.forage?.let {
                parts += resources.getString(R.string.pasture_details_area,
                        it.forageToDisplay(API.useMetric), resources.getString(resourceStringUnitForage(API.useMetric)))
            }
            text = parts.joinToString(" · ")
        }
    }.lparams(matchParent, wrapContent) { topMargin = dip(4) }
}

/**
 * The head of an animal's screen: its name (with an edit button on an editable ranch), its herd,
 * current weight and birth date, redrawn as its records change, and a Cull button. Deleting the
 * animal in its form runs onBack; marking it runs onDptAllMarked with whether it was the herd's
 * last live animal and the status it was marked with.
 */
fun ViewManager.layoutAnimalData(
        ranch: Ranch,
        herd: Herd,
        animalObs: ObservableProperty<Animal>,
        events: ObservableList<*>,
        onBack: () -> Unit,
        onDptAllMarked: (isLast: Boolean, statusConditionName: String?) -> Unit
): View = verticalLayout {
    padding = dip(16)
    // Leaves room for the back button the screen lays over this header.
    topPadding = dip(48)
    linearLayout {
        gravity = Gravity.CENTER_VERTICAL
        textView {
            styleTitleBig()
            gravity = Gravity.START
            lifecycle.bind(animalObs) { text = it.identification }
        }.lparams(0, wrapContent, 1f)
        if (ranch.isEditable) imageButton {
            imageResource = R.drawable.ic_edit
            backgroundResource = selectableItemBackgroundBorderlessResource
            contentDescription = resources.getString(R.string.description_edit_animal)
            colorizeIcon()
            onClickWithCooldown {
                val owner = activity as? VCActivity ?: return@onClickWithCooldown
                val stack = VCStack()
                stack.push(AnimalFormVC(ranch, herd, animalObs.value) { deleted ->
                    stack.pop()
                    if (deleted) onBack() else animalObs.update()
                })
                owner.fullscreenViewControllerDialog(stack) { width = matchParent }
            }
        }.lparams(dip(48), dip(48))
    }.lparams(matchParent, wrapContent)
    textView {
        styleSmallData()
        maxLines = 3
        lifecycle.bind(animalObs, events.onUpdate) { animal, _ ->
            val parts = arrayListOf(herd.identification)
            animal.currentWeight?.let {
                parts += resources.getString(R.string.weight) + " " + Math.round(it.weightToDisplay(API.useMetric)) +
                        " " + resources.getString(resourceStringUnitWeight(API.useMetric))
            }
            animal.birthDate?.let {
                parts += resources.getString(R.string.birth_date) + " " + DateFormat.getDateInstance().format(it)
            }
            text = parts.joinToString(" · ")
        }
    }.lparams(matchParent, wrapContent) { topMargin = dip(4) }
    if (ranch.isEditable) button {
        styleCull()
        onClickWithCooldown {
            val owner = activity as? VCActivity ?: return@onClickWithCooldown
            val stack = VCStack()
            stack.push(MarkAnimalFormVC(ranch, herd, listOf(animalObs.value)) { _, marked, isLast, statusConditionName ->
                stack.pop()
                if (marked) onDptAllMarked(isLast, statusConditionName)
            })
            owner.fullscreenViewControllerDialog(stack) { width = matchParent }
        }
    }.lparams(wrapContent, wrapContent) { topMargin = dip(8) }
}
