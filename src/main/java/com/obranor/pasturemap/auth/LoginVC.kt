/*
 * Builds a login screen in which the email and password fields are two-way bound to observable
 * strings, and each field is re-validated into the form layout's errors on every change. The
 * form's pass/fail observable enables the login button. Pressing the button checks connectivity,
 * runs API.login on a thread pool and returns to the UI thread, where it either hands the user to
 * onAuthenticated or shows an error snackbar. The sign-up and reset-password screens are pushed
 * onto the shared VCStack.
 */
package com.obranor.pasturemap.auth

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.formLayout
import com.lightningkite.kotlin.anko.progressButton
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
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.User
import com.obranor.pasturemap.styleAuth
import com.obranor.pasturemap.styleBorderless
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.util.toHumanString
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.connectivityManager
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textResource
import org.jetbrains.anko.wrapContent

/**
 * The stack is used to push further screens, and onAuthenticated is both called after a successful
 * login and passed on to SignUpVC, so both paths finish the same way.
 */
class LoginVC(val stack: VCStack, val onAuthenticated: (User)->Unit): AnkoViewController() {
    /**
     * These values live on the controller rather than the view, so createView seeds each field
     * from them when the view is built again.
     */
    val emailObs = StandardObservableProperty("")
    val passwordObs = StandardObservableProperty("")

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        scrollView {
            formLayout {
                styleAuth()
                imageView {
                    setImageResource(R.drawable.logo)
                }.lparams(width = wrapContent, height = wrapContent)

                makeTextFieldWithId(this, R.id.loginEmailEditText, R.string.email) {
                    setText(emailObs.value)
                    // Two-way binding between the field and the observable
                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // Each edit writes the text into the observable, which in turn fires
                            // the binding below.
                            if (emailObs.value != s) emailObs.value = s.toString()
                        }

                        override fun afterTextChanged(s: Editable?) {}

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    })
                    lifecycle.bind(emailObs, {
                        // The binding calls setText only when the field's text differs from the
                        // observable, because setText would fire onTextChanged again and repeat
                        // the update.
                        if (emailObs.value != text.toString()) setText(emailObs.value)
                    })
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    val t = this
                    lifecycle.bind(emailObs, {
                        // This runs on every change. An empty string gives the blank-email
                        // message, a string such as "abc" that fails emailRegularExpression gives
                        // invalid_email, and a matching address passes null.
                        this@formLayout.setFormErrorResource(t, when {
                            it.isEmpty() -> R.string.invalid_email_blank
                            !emailRegularExpression.matches(it) -> R.string.invalid_email
                            else -> null
                        })
                    })
                }
                makeTextFieldWithId(this, R.id.loginPasswordEditText, R.string.password) {
                    setText(passwordObs.value)
                    // Two-way binding between the field and the observable
                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (passwordObs.value != s) passwordObs.value = s.toString()
                        }

                        override fun afterTextChanged(s: Editable?) {}

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    })
                    lifecycle.bind(passwordObs, {
                        if (passwordObs.value != text.toString()) setText(passwordObs.value)
                    })
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    val t = this
                    lifecycle.bind(passwordObs, {
                        // The password is only checked for being empty, so any non-empty text,
                        // even one character, passes.
                        this@formLayout.setFormErrorResource(t, when {
                            it.isEmpty() -> R.string.invalid_password_blank
                            else -> null
                        })
                    })
                }
                progressButton {
                    button.textResource = R.string.log_in
                    button.lparams(width = matchParent, height = matchParent) {
                        leftMargin = this@formLayout.defaultHorizontalPadding
                        rightMargin = this@formLayout.defaultHorizontalPadding
                        topMargin = this@formLayout.defaultVerticalPadding
                        bottomMargin = this@formLayout.defaultVerticalPadding
                    }
                    button.minimumHeight = this@formLayout.defaultMinimumHeight
                    this@formLayout.buttonStyle(button)
                    // The button is enabled only while every field in the form passes its check.
                    lifecycle.bind(this@formLayout.isPassingObs, {
                        button.isEnabled = it
                    })
                    onDisabledClick {
                        // A tap on the disabled button shows the first non-null error in the
                        // form's errors, or the literal "UNKNOWN ERROR" if there is none.
                        if(!this@formLayout.isPassingObs.value) this@formLayout.showFailure(this@progressButton, this@formLayout.errors.values.filterNotNull().firstOrNull()?.toString() ?: "UNKNOWN ERROR")
                    }
                    id = R.id.performLoginButton
                    button.styleDefault()
                    onClick {
                        this@progressButton.hideSoftInput()
                        // When activeNetworkInfo is null, the comparison with true also fails, so
                        // having no network at all takes this early return.
                        if (context.connectivityManager.activeNetworkInfo?.isConnected != true) {
                            this@progressButton.snackbar(R.string.no_connection)
                            return@onClick
                        }

                        // The count goes up before the request starts and is lowered again on the
                        // failure path below.
                        MainActivity.authIdlingResource?.increment()

                        // The button stays in its running state until a failure resets it, and a
                        // success leaves it running.
                        running = true
                        // The call is built on the UI thread, so it captures the email and
                        // password as they are at the moment of the click, and later edits do not
                        // change the request.
                        val op = API.login(emailObs.value, passwordObs.value)
                        // Run the request in the background, handle the result on the UI thread
                        Async.threadPool.execute {
                            val response = op.invoke()
                            Async.uiThreadInterface.sendToThread {
                                // Success needs both a successful response and a non-null result,
                                // so a successful reply with no body is treated as a failure.
                                if(response.isSuccessful && response.result != null) {
                                    onAuthenticated(response.result!!)
                                } else {
                                    MainActivity.authIdlingResource?.decrement()
                                    running = false
                                    try {
                                        // A missing errorJson, a body that is not an object, or a
                                        // missing "details" key throws, and the catch falls back
                                        // to the generic message.
                                        this@progressButton.snackbar(response.errorJson!!.asJsonObject["details"].toHumanString())
                                    } catch (e: Exception) {
                                        this@progressButton.snackbar(R.string.error_logging_in)
                                    }
                                }
                            }
                        }
                    }
                }.lparams(width = matchParent, height = wrapContent)
                button {
                    id = R.id.goToSignUpButton
                    styleDefault()
                    setOnClickListener {
                        // The sign-up screen gets the same stack and callback, so signing up
                        // completes authentication the same way a login does.
                        stack.push(SignUpVC(stack, onAuthenticated))
                    }
                    setText(R.string.sign_up)
                }
                button {
                    id = R.id.forgotPasswordButton
                    styleBorderless()
                    setOnClickListener {
                        // The reset screen receives only the stack and no authentication callback.
                        stack.push(ResetPasswordVC(stack))
                    }
                    setText(R.string.forgot_password)
                }
            }
        }
    }
}
