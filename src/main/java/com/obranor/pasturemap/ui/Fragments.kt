package com.obranor.pasturemap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.selectableItemBackgroundResource
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.dialog.addPastureInventoryDialog
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleSmallDataAllCaps
import com.obranor.pasturemap.util.SyncHelper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Shows the fragment as the next screen of the stack, in a frame with containerId; back takes
 * the screen, and the fragment with it, off again.
 */
fun VCStack.toFragment(containerId: Int, fragment: Fragment) = push(FragmentVC(containerId, fragment))

/** A screen that only hosts a fragment, added once its frame is shown and removed with it. */
class FragmentVC(val containerId: Int, val fragment: Fragment) : AnkoViewController() {
    override fun createView(ui: AnkoContext<VCActivity>): View = ui.frameLayout {
        id = containerId
        backgroundResource = R.color.background
        onAnimateInComplete.add { activity, _ ->
            activity.supportFragmentManager.beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss()
        }
        onUnmake.add {
            ui.owner.supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
    }
}

/** The sheet of events that can be added to the pasture, over the given activity. */
fun eventSheet(activity: VCActivity, pasture: Pasture?): DialogFragment = EventSheet().also {
    it.owner = activity
    it.pasture = pasture
}

/**
 * Lists the events a pasture can get; choosing one closes the sheet and opens its form (the
 * ranch's record limit is checked there). With no pasture, or once the activity that asked is
 * gone, the sheet closes at once.
 */
class EventSheet : BottomSheetDialogFragment() {
    var owner: VCActivity? = null
    var pasture: Pasture? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val owner = owner
        val pasture = pasture
        if (owner == null || pasture == null) {
            dismissAllowingStateLoss()
            return null
        }
        return AnkoContext.create(inflater.context).verticalLayout {
            padding = dip(16)
            textView(R.string.description_add_event) {
                styleSmallDataAllCaps()
            }.lparams(matchParent, wrapContent) { bottomMargin = dip(8) }
            textView(Event.Type.PastureInventory.display) {
                styleDefault()
                backgroundResource = selectableItemBackgroundResource
                padding = dip(12)
                onClickWithCooldown {
                    dismiss()
                    owner.addPastureInventoryDialog(SyncHelper.ranchObs.value, pasture) {}
                }
            }.lparams(matchParent, wrapContent)
        }
    }
}
