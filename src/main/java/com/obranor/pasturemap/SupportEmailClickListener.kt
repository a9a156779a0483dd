/*
 * Opens the device's email app with a message to the support address and a default subject,
 * limited by the cooldown. If no installed app can handle the mailto intent, a snackbar says so
 * and nothing is launched.
 */
package com.obranor.pasturemap

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import org.jetbrains.anko.AnkoContext

class SupportEmailClickListener(private val cooldown: Long,
                                private val button: Button,
                                private val ui: AnkoContext<*>): View.OnClickListener{
    var lastTime = 0L

    override fun onClick(v: View?) {
        val cycles = System.currentTimeMillis()
        if (cycles - lastTime > cooldown) {
            val recipient: String = button.context.getString(R.string.pasturemap_support)
            val subject: String = button.context.getString(R.string.pasturemap_support_default_subject)

            val uriText: String = "mailto:" + recipient +
                    "?subject=" + subject

            val uri: Uri = Uri.parse(uriText)

            // ACTION_SENDTO with a mailto URI matches only email apps, not general share targets.
            val sendIntent: Intent = Intent(Intent.ACTION_SENDTO, uri)

            // resolveActivity returns null when no app can handle the intent; starting the intent
            // anyway would throw ActivityNotFoundException.
            if (sendIntent.resolveActivity(button.context.packageManager) != null) {
                (ui.owner as VCActivity).startActivity(sendIntent)
            } else {
                button.snackbar(R.string.error_message_cannot_open_email_app)
            }
            lastTime = cycles
        }
    }
}
