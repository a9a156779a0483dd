/*
 * Shows one animal: a header from layoutAnimalData, a divider, and a list of the animal's records,
 * with a back button and an add button on top. filteredEvents wraps the animal's records first in
 * a filter and then in a sort, and the recycler is bound to the sorted list's updates. The add
 * button opens a dialog whose choices depend on herd.isActiveLogical(). Each choice pushes forms
 * onto the shared VCStack, and some also change the animal's herd, mark it for sync, write it
 * through Realm and call API.doPush().
 */
package com.obranor.pasturemap.herds

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.elevationCompat
import com.lightningkite.kotlin.anko.horizontalDivider
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.adapter.SwipeDismissListener
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.observable.list.ObservableListFiltered
import com.lightningkite.kotlin.observable.list.ObservableListSorted
import com.lightningkite.kotlin.observable.property.bind
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.forms.HerdFormVC
import com.obranor.pasturemap.forms.WeighEventFormVC
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.layoutAnimalData
import com.obranor.pasturemap.util.AnimalUpdateTransaction
import com.obranor.pasturemap.util.toObservableList

import java.text.SimpleDateFormat
import java.util.Locale

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.cancelButton
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * The animal is changed in place by update() below, and stack is the same stack the pushed forms
 * later pop.
 */
class AnimalVC(val stack: VCStack, val ranch: Ranch, val herd: Herd, val animal: Animal) : AnkoViewController() {
    /**
     * Locale.US keeps the digits and field order the same on every device; RecordDateTextBinder
     * reads this field through its vc reference.
     */
    val dateFormat = SimpleDateFormat("MM/dd/yy", Locale.US)
    /**
     * The filter sits below the sort, so only records that pass HasRecordDateFilter are sorted and
     * shown.
     */
    val filteredEvents = ObservableListSorted(
        ObservableListFiltered(animal.records.toObservableList()).apply {
            filter = HasRecordDateFilter
            // The filter is set inside apply before the listener is connected, so setup() on start
            // always runs with it in place; dispose() on stop detaches it again.
            this@AnimalVC.fullLifecycle.connect(StackFilteringListener(this))
        },
        RecordDateComparator
    )

    override fun getTitle(resources: Resources): String = resources.getString(R.string.animal)

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        frameLayout {
            verticalLayout {
                // The header gets its own StandardObservableProperty around the animal.
                // onDptAllMarked shows a snackbar only when a status name is given, picks the
                // "last animal" text when isLast is true, and pops the stack in every case.
                layoutAnimalData(
                    ranch,
                    herd,
                    StandardObservableProperty(animal),
                    filteredEvents,
                    onBack = {
                        stack.pop()
                    },
                    onDptAllMarked = { isLast, statusConditionName ->
                        if (statusConditionName != null)
                            if (isLast)
                                snackbar(resources.getString(R.string.last_animal_marked_as, statusConditionName))
                            else
                                snackbar(resources.getString(R.string.animal_x_marked_as_y, animal.identification, statusConditionName))
                        stack.pop()
                    }
                )
                // Height is 1 raw pixel, not dip, so the line stays one pixel thick at any
                // density.
                view { backgroundColor = Color.LTGRAY }.lparams(matchParent, 1)
                // Vertical recycler view inflated from the shared layout
                ankoView({ ctx ->
                    val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated with a null root, so the layout's own root params are dropped and
                    // the lparams set below apply.
                    val recycler = inflater.inflate(com.lightningkite.kotlincomponents.R.layout.vertical_recycler_view, null) as RecyclerView
                    recycler.layoutManager = LinearLayoutManager(ctx).apply { orientation = LinearLayoutManager.VERTICAL }
                    recycler
                }, theme = 0) {
                    horizontalDivider(ColorDrawable(Color.LTGRAY))
                    // Ties the adapter to the sorted list's updates for as long as this recycler's
                    // lifecycle runs.
                    lifecycle.bind(filteredEvents.onUpdate, RecyclerAdapterBinder(this, this@AnimalVC))
                    // The swipe helper gets a lambda that reads ranch.isEditable each time it is
                    // called, not a value fixed when the view is built.
                    ItemTouchHelper(SwipeDismissListener({ ranch.isEditable }, EventDeleteRequest(ui, this, this@AnimalVC)))
                        .attachToRecyclerView(this)
                }.lparams(matchParent, 0, 1f) {}
            }

            imageButton {
                setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                backgroundResource = selectableItemBackgroundBorderlessResource
                contentDescription = resources.getString(R.string.back)
                onClickWithCooldown {
                    // Goes through the activity's back handling rather than calling stack.pop()
                    // directly, as onBack does.
                    ui.owner.onBackPressed()
                }
                setImageResource(R.drawable.ic_arrow_back)
            }.lparams(width = dip(32), height = dip(32)) {
                // Pinned to the top start corner, over the header drawn by layoutAnimalData.
                gravity = Gravity.START or Gravity.TOP
                topMargin = dip(16)
                leftMargin = dip(8)
            }

            floatingActionButton {
                // Evaluated once when the view is built and not refreshed afterwards. An inactive or
                // terminal herd's animal gets the add-to-herd and unmark options below.
                visibility = if (ranch.isEditable)
                    View.VISIBLE
                else View.GONE
                imageResource = R.drawable.ic_add
                contentDescription = resources.getString(R.string.description_add_event)
                elevationCompat = dip(4)
                onClickWithCooldown {
                    // Opens the weigh form for a new record of this animal. Saving or cancelling
                    // just pops it off the stack.
                    fun select() {
                        stack.push(
                            WeighEventFormVC(
                                ranch,
                                herd,
                                listOf(animal),
                                null,
                                { stack.pop() }
                            )
                        )
                    }

                    // Puts the animal in the herd (none for null), stores it and sends it to the server.
                    fun update(herdUuid: String?) {
                        animal.herdUuid = herdUuid
                        // A record still waiting to be created ("post") keeps its method and url,
                        // so the pending create is not turned into a patch.
                        if (animal.method != "post") {
                            animal.method = "patch"
                            animal.url = "ranch/${ranch.uuid}/herd/${this@AnimalVC.herd.uuid}/animal/${animal.uuid}"
                        }
                        // The flag is set before the transaction so that it is stored together
                        // with the herd change.
                        animal.needsSync = true
                        PastureMapApplication.realm.executeTransaction(AnimalUpdateTransaction(animal))
                        // The push runs only after the Realm write, so it sees the updated animal.
                        API.doPush()
                    }

                    context.alert(resources.getString(R.string.description_add_event)) {
                        // Checked once each time the dialog opens, so the choices follow the
                        // herd's state at tap time.
                        if(herd.isActiveLogical()) {
                            positiveButton(R.string.option_edit_herd) {
                                // The herd form goes on first, so the weigh form from select() sits
                                // above it and shows first. Popping it then reveals the herd form.
                                stack.push(HerdFormVC(stack, ranch, this@AnimalVC.herd, { stack.pop() }))
                                select()
                            }
                            negativeButton(R.string.option_remove_from_herd) {
                                // The herd link is cleared and saved, then this herd's records are
                                // deleted, each in a transaction of its own (Realm nests none).
                                update(null)
                                // filter builds a new list first, so records are deleted while
                                // iterating that copy and not the live collection; records with
                                // another herd or none are left alone.
                                animal.records.filter { it.herdUuid == this@AnimalVC.herd.uuid }.forEach { it.delete(ranch, this@AnimalVC.herd, animal) }
                                select()
                            }
                        }else{
                            // The selected herd's uuid is written to the animal before the weigh
                            // form is pushed.
                            positiveButton(R.string.option_add_to_herd) {
                                // The weigh form opens only once a herd is picked, not right away.
                                stack.push(SelectHerdVC(resources.getString(R.string.option_add_to_herd), ranch) {
                                    update(it.uuid)
                                    select()
                                })
                            }
                            // Cancel only closes the dialog; nothing is changed.
                            cancelButton { }
                        }
                        // Added outside the if, so the unmark choice appears in both branches,
                        // including for active herds.
                        neutralPressed(R.string.unmark) {
                            // A mark is the animal's place in one of the ranch's terminal herds
                            // (MarkAnimalFormVC); clearing it puts the animal back in this herd,
                            // then saves.
                            update(this@AnimalVC.herd.uuid)
                            select()
                        }
                    }.show()
                }
            }.lparams(wrapContent, wrapContent) {
                // Sits in the bottom end corner, above the list.
                gravity = Gravity.BOTTOM or Gravity.END
                margin = dip(16)
            }
        }
    }
}
