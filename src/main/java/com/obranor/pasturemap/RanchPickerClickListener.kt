/*
 * Opens the ranch selection dialog on click, at most once per cooldown period. The dialog shows
 * the list from RanchDialogContent and a single OK button whose action is RanchSelectOkAction for
 * vc. The button's label comes from the layout's resources.
 */
package com.obranor.pasturemap

import android.content.res.Resources
import android.view.View
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.StandardDialog
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.standardDialog
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout

class RanchPickerClickListener(private val cooldown: Long,
                               private val ui: AnkoContext<*>,
                               private val layout: _LinearLayout,
                               private val vc: SettingsVC): View.OnClickListener{
    var lastTime = 0L

    override fun onClick(v: View?) {
        val cycles = System.currentTimeMillis()
        if (cycles - lastTime > cooldown) {
            // The owner of the Anko context must be a VCActivity; any other owner throws a
            // ClassCastException here.
            val owner: VCActivity = ui.owner as VCActivity
            val r: Resources = layout.resources
            owner.standardDialog(R.string.select_ranch,
                    null,
                    listOf(
                            StandardDialog.okButton(r, action = RanchSelectOkAction(vc))
                    ),
                    false,
                    RanchDialogContent)
            lastTime = cycles
        }
    }
}
