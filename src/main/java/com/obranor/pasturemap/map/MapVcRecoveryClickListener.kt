/*
 * Handles taps on the recovery button, dropping any tap within the cooldown of the last accepted
 * one. If the ranch config allows recovery days, it opens a standard dialog holding
 * DataLayersContent and a single OK button bound to EmptyDataLayersAction. Otherwise it shows an
 * upgrade dialog for the rest-days feature.
 */
package com.obranor.pasturemap.map

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.StandardDialog
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.standardDialog
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.dialog.upgradeDialog
import org.jetbrains.anko.AnkoContext

class MapVcRecoveryClickListener(
    private val cooldown: Long,
    private val mapVc: MapVC,
    private val ui: AnkoContext<*>,
    private val imageButton: ImageButton
) : View.OnClickListener {
    /**
     * Millis of the last accepted tap; 0 lets the first tap pass.
     */
    var lastTime = 0L

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > cooldown) {
            // ui.owner must be an Activity in this branch and a VCActivity in the else branch, or
            // the cast throws a ClassCastException.
            if (mapVc.ranch.config.allowRecoveryDays) {
                (ui.owner as Activity).standardDialog(
                    null as String?,
                    null,
                    listOf(StandardDialog.okButton(imageButton.resources, action = EmptyDataLayersAction)),
                    false,
                    DataLayersContent
                )
            } else {
                (ui.owner as VCActivity).upgradeDialog(R.string.feature_rest_days)
            }
            lastTime = currentTime
        }
    }
}
