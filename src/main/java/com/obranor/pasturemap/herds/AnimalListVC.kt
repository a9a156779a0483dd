/*
 * Shows one herd's animals. A header is bound to herdObs, and below it a RecyclerView lists
 * herd.liveAnimals. An async Realm query over all non-deleted animals serves only as a change
 * trigger. Its listener rebuilds the adapter through reloadViews, which reads the recyclerView
 * field. createView registers the listener and sets that field, and unmake removes the listener
 * and clears the field. So reloads do nothing while no view exists.
 */
package com.obranor.pasturemap.herds

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.elevationCompat
import com.lightningkite.kotlin.anko.horizontalDivider
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.selectableItemBackgroundResource
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.dialog.addAnimalDialog
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleTitle
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The live animals of a herd, under the herd's name, animal count and average weight. A row opens
 * the animal in AnimalVC on the same stack; the add button opens the add-animal dialog.
 */
class AnimalListVC(
        val stack: VCStack,
        val ranch: Ranch,
        val herd: Herd,
        val herdObs: MutableObservableProperty<Herd?>
) : AnkoViewController() {

    /**
     * The title is the generic herd label; the herd's own name is shown in the header instead.
     */
    override fun getTitle(resources: Resources): String = resources.getString(R.string.herd)

    /**
     * Set in createView and cleared in unmake. Null means there is no view to reload into.
     */
    private var recyclerView: RecyclerView? = null

    // Any change to a live animal (one added, edited, moved or deleted) reloads the list.
    private val animalQuery = PastureMapApplication.realm.where(Animal::class.java).equalTo("deleted", false).findAllAsync()
    /**
     * Ignores the results it is handed and always rebuilds from herd.liveAnimals.
     */
    private val animalListener = RealmChangeListener<RealmResults<Animal>> { reloadViews() }

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.frameLayout {
        verticalLayout {
            verticalLayout {
                gravity = Gravity.CENTER_HORIZONTAL
                padding = dip(8)
                textView {
                    styleTitle()
                    gravity = Gravity.CENTER
                    // All three header lines follow herdObs, so they refresh when a new Herd value
                    // is set there.
                    lifecycle.bind(herdObs, HerdNameBinder(this))
                }.lparams(matchParent, wrapContent) { topMargin = dip(8) }
                textView { styleDefault(); lifecycle.bind(herdObs, HerdAnimalCountBinder(this)) }
                textView { styleDefault(); lifecycle.bind(herdObs, HerdAvgWeightBinder(this)) }
            }.lparams(matchParent, wrapContent)

            // Built through ankoView so the RecyclerView gets a vertical LinearLayoutManager
            // before it is added.
            ankoView({ ctx ->
                RecyclerView(ctx).apply { layoutManager = LinearLayoutManager(ctx) }
            }, theme = 0) {
                recyclerView = this
                horizontalDivider(ColorDrawable(Color.LTGRAY))
                // Registered each time the view is built; unmake removes it.
                animalQuery.addChangeListener(animalListener)
                // When the async query has already finished loading, the list is filled now
                // instead of waiting for the next change.
                if (animalQuery.isLoaded()) reloadViews()
            }.lparams(matchParent, 0, 1f)
        }.lparams(matchParent, matchParent)

        imageButton {
            setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
            setBackgroundResource(selectableItemBackgroundBorderlessResource)
            contentDescription = resources.getString(R.string.back)
            // Back is delegated to the activity, which decides what closing means.
            onClickWithCooldown { ui.owner.onBackPressed() }
            setImageResource(R.drawable.ic_arrow_back)
        }.lparams(dip(32), dip(32)) {
            gravity = Gravity.START or Gravity.TOP
            topMargin = dip(16)
            leftMargin = dip(8)
        }

        floatingActionButton {
            // Checked once when the view is built. It shows only for an editable ranch and a herd
            // where isActiveLogical() is true.
            visibility = if (ranch.isEditable && herd.isActiveLogical()) View.VISIBLE else View.GONE
            imageResource = R.drawable.ic_add
            contentDescription = resources.getString(R.string.add_animal)
            elevationCompat = dip(4)
            onClickWithCooldown { ui.owner.addAnimalDialog(ranch, herd) }
        }.lparams(wrapContent, wrapContent) {
            gravity = Gravity.BOTTOM or Gravity.END
            margin = dip(16)
        }
    }

    private fun reloadViews() {
        val recyclerView = recyclerView ?: return
        // A new adapter is made on every reload from a copied list, so each change rebuilds the
        // whole list.
        recyclerView.adapter = ListRecyclerViewAdapter(recyclerView.context, herd.liveAnimals.toList()) { itemObs ->
            linearLayout {
                padding = dip(16)
                minimumHeight = dip(48)
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundResource(selectableItemBackgroundResource)
                textView {
                    styleDefault()
                    lifecycle.bind(itemObs) { text = it.identification }
                }
                // Passes the row's current animal at tap time, not at bind time, because rows are
                // reused for other items.
                onClickWithCooldown { stack.push(AnimalVC(stack, ranch, herd, itemObs.value)) }
            }.lparams(matchParent, wrapContent)
        }
    }

    override fun unmake(view: View) {
        // createView registers the listener again when the view is rebuilt.
        animalQuery.removeChangeListener(animalListener)
        // Cleared so a listener call that arrives after unmake returns early in reloadViews.
        recyclerView = null
        super.unmake(view)
    }
}
