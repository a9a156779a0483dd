/*
 * Lets a user request a password reset by email, inside a scrollable form with a back button,
 * logo, instructions, an email field and a progress button. The field's text is mirrored both ways
 * with an observable property, and that property also decides the field's validation error. The
 * form's passing state enables or disables the button. On click, if the device reports a connected
 * network, the reset request runs on a thread pool and its result comes back to the UI thread.
 * Success pushes a confirmation screen onto the shared stack; failure shows a snackbar. A UI-test
 * idling resource stays raised while the request is in flight.
 */
package com.obranor.pasturemap.auth

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.lightningkite.kotlin.anko.ProgressButton
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.FormLayout
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.async.Async
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.lightningkite.kotlin.text.emailRegularExpression
import com.obranor.pasturemap.API
import com.obranor.pasturemap.MainActivity
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIconPrimary
import com.obranor.pasturemap.styleAuth
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.util.toHumanString

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.connectivityManager
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * The stack is used both to go back and to push the confirmation screen once a reset succeeds.
 */
class ResetPasswordVC(val stack: VCStack) : AnkoViewController() {
    /**
     * Holds the email as typed and outlives the view. It starts empty, so the first validation
     * pass reports the blank-email error.
     */
    val emailObs = StandardObservableProperty("")
    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        linearLayout{
            // Runs each time createView builds the view, so a recreated view logs the event again.
            PastureMapApplication.logEvent("Forgot password flow started")
            orientation = LinearLayout.VERTICAL
            imageButton {
                id = R.id.resetPasswordBackToLoginButton
                colorizeIconPrimary()
                backgroundResource = selectableItemBackgroundBorderlessResource
                setOnClickListener {
                    // Removes this controller from the stack, returning to whatever controller
                    // sits beneath it.
                    stack.pop()
                }
                setImageResource(R.drawable.ic_arrow_back)
            }.lparams(
                width = wrapContent, height = wrapContent){
                margin = dip(4)
            }
            scrollView {
                ankoView({ FormLayout(it) }, 0) {
                    styleAuth()
                    imageView(R.drawable.logo).lparams(
                        width = wrapContent,
                        height = wrapContent
                    )
                    textView (R.string.instructions_reset_password){
                        id = R.id.resetPasswordInstruction
                        gravity = Gravity.CENTER_HORIZONTAL
                        // The dimension is already in pixels
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
                    }.lparams(
                        width = wrapContent,
                        height = wrapContent
                    )
                    makeTextFieldWithId(this, R.id.resetPasswordEmail, R.string.email){
                        // Seeds the field from the property, so a rebuilt view shows the email
                        // typed earlier.
                        setText(emailObs.value)
                        addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                if (emailObs.value != s) {
                                    // Writing the property notifies both bindings below: the one
                                    // that syncs the text and the one that validates it.
                                    emailObs.value = s.toString()
                                }
                            }
                        })
                        // Pushes property changes into the field, but only when they differ from
                        // the current text. Without this check, setText would refire the watcher
                        // and reset the cursor on every keystroke.
                        lifecycle.bind(emailObs) {
                            if (emailObs.value != text.toString()) {
                                setText(emailObs.value)
                            }
                        }
                        inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        lifecycle.bind(emailObs) {
                            // Picks the error for the current value. An empty string gives the
                            // blank message, text that fails the email regex such as "abc" gives
                            // the invalid message, and a matching address passes null to clear the
                            // error.
                            setFormErrorResource(this, when {
                                it.isEmpty() -> R.string.invalid_email_blank
                                !emailRegularExpression.matches(it) -> R.string.invalid_email
                                else -> null
                            })
                        }
                    }
                    // The running flag of this button is set when a request starts and cleared
                    // only on failure.
                    ankoView({ ProgressButton(it) }, 0) {
                        button.textResource = R.string.reset_password
                        button.lparams(matchParent, matchParent) {
                            leftMargin = defaultHorizontalPadding
                            rightMargin = defaultHorizontalPadding
                            topMargin = defaultVerticalPadding
                            bottomMargin = defaultVerticalPadding
                        }
                        button.minimumHeight = defaultMinimumHeight
                        buttonStyle.invoke(button)
                        // The button is enabled only while the form reports that it passes.
                        lifecycle.bind(isPassingObs) {
                            button.isEnabled = it
                        }
                        // A tap on the disabled button shows the first non-null error held by the
                        // form, or "UNKNOWN ERROR" if none is found.
                        onDisabledClick {
                            if (!isPassingObs.value) {
                                showFailure(
                                    this,
                                    (errors.values.firstOrNull { it != null }?.toString()
                                        ?: "UNKNOWN ERROR")
                                )
                            }
                        }
                        id = R.id.resetPasswordButton
                        button.styleDefault()
                        onClick {
                            // Hides the keyboard first so the snackbar and progress state are not
                            // covered.
                            hideSoftInput()
                            // A null activeNetworkInfo is treated as offline, which sends control
                            // to the no-connection snackbar.
                            if (context.connectivityManager.activeNetworkInfo?.isConnected ?: false) {
                                // The idling resource stays raised while the request is in flight
                                // so UI tests wait for it. Both result branches lower it again.
                                MainActivity.authIdlingResource?.increment()
                                // Turns on the button's progress state. On success it is never
                                // cleared, because the screen is replaced by the confirmation
                                // controller.
                                running = true
                                // The request is built on the UI thread from the email at click
                                // time. Calling invoke then performs it, blocking, on the pool
                                // thread.
                                val request = API.resetPassword(emailObs.value)
                                // Runs the request off the UI thread and handles the result back on it
                                Async.threadPool.execute {
                                    // Blocks the pool thread until the response arrives, so no UI
                                    // work may happen here.
                                    val response = request.invoke()
                                    // Results are handled back on the UI thread, because they
                                    // touch views, the stack and the snackbar.
                                    Async.uiThreadInterface.sendToThread {
                                        if (response.isSuccessful) {
                                            MainActivity.authIdlingResource?.decrement()
                                            PastureMapApplication.logEvent("Successful password reset")
                                            // Hands the current email to the confirmation screen,
                                            // which is pushed on top of this one.
                                            stack.push(
                                                ResetPasswordConfirmVC(
                                                    stack,
                                                    emailObs.value
                                                )
                                            )
                                        } else {
                                            MainActivity.authIdlingResource?.decrement()
                                            // Clears the progress state so the user can retry.
                                            running = false
                                            try {
                                                // The "EmailDoesNotExist" value in the error body
                                                // gets its own message. If the body is missing, not
                                                // an object, or has no "error" key, the code throws,
                                                // and the catch below shows the generic message
                                                // instead.
                                                if (response.errorJson!!.asJsonObject["error"].toHumanString() == "EmailDoesNotExist") {
                                                    snackbar(R.string.error_email_does_not_exist)
                                                } else {
                                                    snackbar(R.string.error_resetting_password)
                                                }
                                            } catch(e: Exception) {
                                                snackbar(R.string.error_resetting_password)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // When offline, no request is made and the idling resource is
                                // never raised.
                                snackbar(R.string.no_connection)
                            }
                        }
                    }.lparams(
                        width = matchParent,
                        height = wrapContent
                    )
                }
            }
        }
    }
}
