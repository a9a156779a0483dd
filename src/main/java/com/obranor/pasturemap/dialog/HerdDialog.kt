/*
 * Offers a chooser to add one animal or several animals to a herd. Each choice opens a form in a
 * new view-controller stack, shown as a full-width dialog. Only the single-animal path checks the
 * ranch's animal limit before opening its form.
 */
package com.obranor.pasturemap.dialog

import com.lightningkite.kotlin.anko.activity
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.forms.AddAnimalsFormVC
import com.obranor.pasturemap.forms.AnimalFormVC
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.fullscreenViewControllerDialog
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.selector

fun VCActivity.addAnimalDialog(ranch: Ranch, herd: Herd) {
    val pairs = listOf<Pair<Int, () -> Unit>>(
            R.string.add_animal to {
                // Counts live animals across every herd in TabsVC.liveHerds, not just this herd; a
                // null maxAnimals means no limit. With maxAnimals 50 and 50 live animals, 51 > 50
                // opens the upgrade dialog.
                if (TabsVC.liveHerds.sumBy { it.liveAnimals.size } + 1 > (ranch.config.maxAnimals ?: Int.MAX_VALUE)) {
                    upgradeAnimalLimitDialog(ranch.config)
                } else {
                    VCStack().apply {
                        // The default name combines the herd's identification with its live count
                        // plus one, so a herd with 3 live animals proposes number 4.
                        val a = Animal(
                            herdUuid = herd.uuid,
                            identification = resources.getString(
                                R.string.new_animal_name,
                                herd.identification,
                                herd.liveAnimals.size + 1
                            )
                        )
                        // The form's completion callback pops its own stack.
                        val form = AnimalFormVC(ranch, herd, a) {
                            pop()
                        }
                        reset(form)
                    }.let { (this@addAnimalDialog.activity as? VCActivity)?.fullscreenViewControllerDialog(it) { width = matchParent } }
                }
            },
            R.string.add_animals to {
                VCStack().apply {
                    reset(
                        AddAnimalsFormVC(ranch, herd) {
                            pop()
                        }
                    )
                }.let { (this@addAnimalDialog.activity as? VCActivity)?.fullscreenViewControllerDialog(it) { width = matchParent } }
            }
    )
    // The labels come from the same list in the same order, so index i selects the matching
    // action.
    selector(null, pairs.map { resources.getString(it.first) }) { _, i ->
        if (i >= 0) {
            pairs[i].second.invoke()
        }
    }
}
