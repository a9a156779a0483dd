/*
 * Builds the screen shown after a password reset request. It has a back button that pops the
 * view-controller stack and a scrollable form holding the logo and an instruction text that
 * includes the given email. The only state it reads is the constructor's stack and email.
 */
package com.obranor.pasturemap.auth

import android.view.Gravity
import android.view.View
import android.util.TypedValue
import android.widget.LinearLayout
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.observable.FormLayout
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIconPrimary
import com.obranor.pasturemap.styleAuth
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class ResetPasswordConfirmVC(val stack: VCStack, val email: String) : AnkoViewController() {
    override fun createView(ui: AnkoContext<VCActivity>): View {
        return ui.linearLayout {
            // Logged inside createView, so the event is recorded each time the view is built, not
            // once per reset flow.
            PastureMapApplication.logEvent("Forgot password flow completed")
            orientation = LinearLayout.VERTICAL
            imageButton {
                id = R.id.resetPasswordConfirmBackButton
                colorizeIconPrimary()
                // The borderless ripple from the theme gives touch feedback without drawing a
                // filled background behind the arrow icon.
                backgroundResource =
                    selectableItemBackgroundBorderlessResource
                // Popping returns to whatever controller lies below this one on stack; this
                // controller keeps no state to hand back.
                setOnClickListener {
                    stack.pop()
                }
                imageResource = R.drawable.ic_arrow_back
            }.lparams(wrapContent, wrapContent) {
                margin = dip(4)
            }
            scrollView {
                // The 0 is ankoView's theme argument, so no extra theme wrapper is applied to the
                // FormLayout.
                ankoView({ FormLayout(it) }, 0) {
                    styleAuth()

                    imageView(R.drawable.logo).lparams(wrapContent, wrapContent)
                    textView {
                        id = R.id.resetPasswordConfirmInstruction
                        gravity = Gravity.CENTER_HORIZONTAL
                        // The email fills the format placeholder of the instruction string
                        // resource.
                        text = resources.getString(R.string.instructions_reset_password_confirm, email)
                        // getDimension already returns pixels, so the unit must be
                        // COMPLEX_UNIT_PX; passing sp here would scale the size a second time.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.default_text))
                    }.lparams(wrapContent, wrapContent)
                }
            }
        }
    }
}
