/*
 * Checks ranch limits and shows upgrade-required dialogs. The two Ranch extensions total the live
 * animals in TabsVC.liveHerds or the history entries in TabsVC.pasturesCurrent. They add the
 * proposed count and compare the sum with the configured maximum, where a null limit means
 * unlimited. Each upgrade function formats a message from a string resource and passes it to
 * upgradeDialogMessage. That function builds an info dialog showing the message and a button that
 * opens an email app addressed to support.
 */
package com.obranor.pasturemap.dialog

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.infoDialog
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Configuration
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleDefault
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

// True when the added animals would exceed the configured maximum.
fun Ranch.canSupportMoreAnimals(numAnimals: Int): Boolean {
    var animalCount = 0
    TabsVC.liveHerds.forEach { herd ->
        animalCount += herd.liveAnimals.size
    }
    // With no limit set, the comparison is against Int.MAX_VALUE. For example, 40 live animals
    // plus 15 new ones against a limit of 50 gives 55 > 50, so the result is true.
    val maxAnimals = config.maxAnimals ?: Int.MAX_VALUE
    return animalCount + numAnimals > maxAnimals
}

// True when the added records would exceed the configured maximum.
fun Ranch.canSupportMoreRecords(numRecords: Int): Boolean {
    // Counts every history entry across all current pastures.
    var recordCount = 0
    TabsVC.pasturesCurrent.forEach { pasture ->
        recordCount += pasture.history.size
    }

    val maxRecords = config.maxActivityRecords ?: Int.MAX_VALUE
    // Reaching the limit exactly is allowed. With 98 records and a limit of 100, adding 2 gives
    // 100 and returns false, while adding 3 gives 101 and returns true.
    return recordCount + numRecords > maxRecords
}

/**
 * featureRes is the string resource id of the feature name, which is inserted into the generic
 * upgrade message.
 */
fun VCActivity.upgradeDialog(featureRes: Int) {
    val message: String = resources.getString(
            R.string.message_upgrade_required,
            resources.getString(featureRes))
    upgradeDialogMessage(message)
}

fun VCActivity.upgradeRecordLimitDialog(configuration: Configuration) {
    // When no record limit is configured, the message shows 0.
    val message: String =
            resources.getString(
                    R.string.message_upgrade_required_record_limit,
                    configuration.maxActivityRecords ?: 0)
    upgradeDialogMessage(message)
}

fun VCActivity.upgradeAnimalLimitDialog(configuration: Configuration) {
    val message: String =
            resources.getString(
                    R.string.message_upgrade_required_animal_limit,
                    configuration.maxAnimals ?: 0)
    upgradeDialogMessage(message)
}

fun VCActivity.upgradeDialogMessage(message: String) {
    // The message argument is left empty because the text is shown in the custom content view
    // instead, where its links can be made clickable.
    infoDialog(
            title = resources.getString(R.string.title_upgrade_required),
            message = "",
            content = {
        verticalLayout {
            textView(message) {
                textSize = 16f
                textColorResource = android.R.color.secondary_text_light
                padding = dip(8)
                // LinkMovementMethod makes any links inside the message text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                linksClickable = true
            }.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            button {
                styleDefault()
                setAllCaps(false)
                setOnClickListener(object : View.OnClickListener {
                    // Taps within cooldown of the last handled tap are ignored. For example, a tap
                    // handled at 5000 ms blocks a tap at 5600 ms, but one at 6100 ms goes through.
                    var lastTime: Long = 0
                    val cooldown = 1_000 // milli
                    override fun onClick(v: View?) {
                        val now = System.currentTimeMillis()
                        if (now - lastTime > cooldown) {
                            val customerSupport: String = getString(R.string.pasturemap_support)
                            val intent = Intent(
                                    Intent.ACTION_SENDTO,
                                    Uri.parse("mailto:" + customerSupport))
                            // resolveActivity returns null when no installed app handles the
                            // mailto intent. In that case it.pop() is called and a snackbar
                            // reports the failure.
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivity(intent)
                            } else {
                                it.pop()
                                // The label is needed because inside the anonymous listener, this
                                // refers to the listener and not the activity.
                                this@upgradeDialogMessage.snackbar(R.string.error_message_cannot_open_email_app)
                            }
                            // The timestamp is updated only when a tap was actually handled.
                            lastTime = now
                        }
                    }
                })
                setText(R.string.contact_support)
            }.lparams(matchParent, wrapContent) {
                margin = dip(8)
            }
        }
    })
}
