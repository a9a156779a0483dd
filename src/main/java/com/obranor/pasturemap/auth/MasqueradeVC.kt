/*
 * Shows a form for starting a masquerade session from an email and a password, and on submit asks
 * the API for one. Each text field is kept in two-way sync with an observable property and
 * re-validated whenever that property changes. The form's overall pass state enables or disables
 * the log-in button. A click checks connectivity, runs the request on a background pool, and
 * returns to the UI thread. There, success sets a "masquerading" preference and hands the result
 * to main.login, while failure shows a snackbar.
 */
package com.obranor.pasturemap.auth

import android.content.res.Resources
import android.preference.PreferenceManager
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
import com.obranor.pasturemap.MainVC
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleAuth
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.ui.layoutSectionTitle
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
 * main receives the successful masquerade result, and stack is popped when the user cancels.
 */
class MasqueradeVC(val main: MainVC, val stack: VCStack) : AnkoViewController() {
    override fun getTitle(resources: Resources): String = resources.getString(R.string.masquerade)
    /**
     * Holds the email between view creations, since createView seeds the field from this value
     * instead of starting empty.
     */
    val emailObs = StandardObservableProperty("")
    val passwordObs = StandardObservableProperty("")

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.scrollView {
        formLayout {
            styleAuth()
            imageView(R.drawable.logo) {
            }.lparams(width = wrapContent, height = wrapContent)
            layoutSectionTitle(resources.getString(R.string.masquerade))
            makeTextFieldWithId(this, -1, R.string.email) {
                setText(emailObs.value)
                addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (emailObs.value != s)
                            emailObs.value = s.toString()
                    }

                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                })
                // Pushes changes made to the property elsewhere into the field, and skips setText
                // when the text already matches so the cursor is not reset.
                lifecycle.bind(emailObs) { if (emailObs.value != text.toString()) setText(emailObs.value) }
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

                // Blank is checked before format, so an empty email shows invalid_email_blank
                // rather than invalid_email. A null result clears the field's error.
                lifecycle.bind(emailObs) {
                    setFormErrorResource(
                            this,
                            when {
                                it.isEmpty() -> R.string.invalid_email_blank
                                !emailRegularExpression.matches(it) -> R.string.invalid_email
                                else -> null
                            }
                    )
                }
            }
            makeTextFieldWithId(this, -1, R.string.password) {
                setText(passwordObs.value)
                addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (passwordObs.value != s)
                            passwordObs.value = s.toString()
                    }

                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                })
                lifecycle.bind(passwordObs) { if (passwordObs.value != text.toString()) setText(passwordObs.value) }
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

                // The password is only checked for being blank, with no format rule.
                lifecycle.bind(passwordObs) {
                    setFormErrorResource(
                            this,
                            when {
                                it.isEmpty() -> R.string.invalid_password_blank
                                else -> null
                            }
                    )
                }
            }
            progressButton {
                button.textResource = R.string.log_in
                button.lparams(width = matchParent, height = matchParent) {
                    leftMargin = defaultHorizontalPadding
                    rightMargin = defaultHorizontalPadding
                    topMargin = defaultVerticalPadding
                    bottomMargin = defaultVerticalPadding
                }
                button.minimumHeight = defaultMinimumHeight

                buttonStyle(button)

                // The button is enabled only while every field in the form passes validation.
                lifecycle.bind(isPassingObs) {
                    button.isEnabled = it
                }
                // Tapping the disabled button shows the first non-null error from the form's
                // errors map, or "UNKNOWN ERROR" if none is set.
                onDisabledClick {
                    if (!isPassingObs.value) {
                        showFailure(this, this@formLayout.errors.values.firstOrNull { it != null }?.toString() ?: "UNKNOWN ERROR")
                    }
                }

                button.styleDefault()

                onClick {
                    hideSoftInput()
                    // A null activeNetworkInfo counts as offline, so the request is never sent and
                    // no_connection is shown.
                    if (context.connectivityManager.activeNetworkInfo?.isConnected ?: false) {
                        // running is reset only on the failure path; on success it stays set while
                        // main.login takes over the screen.
                        running = true
                        // The request captures the email and password as they are at click time;
                        // it is only built here and is run later on the pool.
                        val request = API.masquerade(emailObs.value, passwordObs.value)
                        // Runs the request off the UI thread and handles the response back on it
                        Async.threadPool.execute {
                            val response = request.invoke()
                            // The response is handled on the UI thread because it touches
                            // preferences, views and main.
                            Async.uiThreadInterface.sendToThread {
                                if (response.isSuccessful && response.result != null) {
                                    // The flag is written before main.login is called, so it is
                                    // already set when the login is handled.
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("masquerading", true).apply()
                                    main.login(ui.owner, response.result!!, true)
                                } else {
                                    running = false
                                    // Any failure in reading the details, such as a null
                                    // errorJson, a non-object body or a missing "details" key, is
                                    // caught and falls back to the generic error_logging_in
                                    // message.
                                    try {
                                        response.errorJson!!.asJsonObject["details"].toHumanString().let {
                                            this@progressButton.snackbar(it.toString())
                                        }
                                    } catch (e: Exception) {
                                        this@progressButton.snackbar(R.string.error_logging_in)
                                    }
                                }
                            }
                        }
                    } else {
                        snackbar(R.string.no_connection)
                    }
                }
            }.lparams(width = matchParent, height = wrapContent)
            button {
                styleDefault()
                // Cancel leaves this controller without sending a request, returning to whatever
                // is beneath it on the stack.
                setOnClickListener { stack.pop() }
                setText(R.string.cancel)
            }
        }
    }
}
