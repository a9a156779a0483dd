/*
 * Builds the sign-up screen as a scrolling form and submits the entered details to the sign-up
 * API. Each input is backed by an observable property on the controller and bound both ways. A
 * text watcher or listener pushes user edits into the property. A lifecycle binding writes
 * property changes back to the view only when they differ, so the two directions don't keep
 * triggering each other. Validation bindings set per-field error messages, and the sign-up
 * button's enabled state follows isPassingObs. Pressing it checks connectivity, runs the request
 * on a thread pool, and either hands the new user to onAuthenticated or shows an error snackbar on
 * the UI thread.
 */
package com.obranor.pasturemap.auth

import android.net.NetworkInfo
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import com.lightningkite.kotlin.anko.hideSoftInput
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.progressButton
import com.lightningkite.kotlin.anko.selectableItemBackgroundResource
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.observable.formLayout
import com.lightningkite.kotlin.anko.observable.adapter.StandardListAdapter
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
import com.obranor.pasturemap.styleAuth
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleDefaultDetails
import com.obranor.pasturemap.models.User
import com.obranor.pasturemap.util.toHumanString
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.connectivityManager
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.spinner
import org.jetbrains.anko.switch
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * In the code shown, stack is used only to pop this screen when Back is pressed. onAuthenticated
 * is called on the UI thread with the returned User, and only when the response succeeds and
 * carries a non-null result.
 */
class SignUpVC(val stack: VCStack, val onAuthenticated: (User)->Unit): AnkoViewController() {

    /**
     * The form state lives on the controller rather than in the views. Each field is seeded from
     * its property's current value whenever createView builds the views.
     */
    private val emailObs = StandardObservableProperty("")
    private val fullNameObs = StandardObservableProperty("")
    private val phoneNumberObs = StandardObservableProperty("")
    /**
     * True means imperial units, which matches the switch being checked, since the Imperial label
     * sits to the switch's right.
     */
    private val prefImperialObs = StandardObservableProperty(true)
    private val passwordObs = StandardObservableProperty("")
    /**
     * Starts as the empty string, which is index 0 of userSetReferralOptions, so the spinner
     * begins on the blank entry.
     */
    private val userSetReferralObs = StandardObservableProperty("")

    /**
     * Index 0 is the blank "not chosen" entry. The spinner binding also falls back to position 0
     * for any value not found in this list.
     */
    private val userSetReferralOptions = listOf(
        "",
        "Friend / colleague",
        "Tradeshow / event",
        "Press",
        "Print Ad",
        "Social media",
        "Online search",
        "App store",
        "Other"
    )

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        scrollView {
            // The event is logged on every call to createView, not only the first time the
            // controller is shown.
            PastureMapApplication.logEvent("Sign up started")
            formLayout {
                styleAuth()

                imageView {
                    setImageResource(R.drawable.logo)
                }.lparams(wrapContent, wrapContent)

                // Each pair holds an error message resource and a checker that returns true when
                // the input is invalid. The binding below stops at the first checker that matches.
                // For example, "   " is blank, so the field shows
                // invalid_full_name_cannot_be_blank.
                val validations: List<Pair<Int, (String)->Boolean>> = listOf(
                    R.string.invalid_full_name_cannot_be_blank to { it.isBlank() }
                )

                makeTextFieldWithId(this, R.id.fullNameEditText, R.string.full_name) {
                    setText(fullNameObs.value)
                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (fullNameObs.value != s) {
                                // Copies every edit into the property, which in turn fires both
                                // fullNameObs bindings below: the write-back and the validation.
                                fullNameObs.value = s.toString()
                            }
                        }

                        override fun afterTextChanged(s: Editable?) {}

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    })
                    lifecycle.bind(fullNameObs) {
                        // Rewrites the text only when the property holds something different, such
                        // as a programmatic change. An edit echoed back from the watcher already
                        // matches, so setText is skipped and the cursor position is kept.
                        if (fullNameObs.value != text.toString()) {
                            setText(fullNameObs.value)
                        }
                    }

                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS

                    // Runs on each change of fullNameObs. It clears the error with null only when
                    // no checker in validations matches.
                    lifecycle.bind(fullNameObs) { input ->
                        for((error, checker) in validations) {
                            if(checker(input)){
                                setFormErrorResource(this, error)
                                return@bind
                            }
                        }
                        setFormErrorResource(this, null)
                    }
                }

                makeTextFieldWithId(this, R.id.phoneEditText, R.string.phone_number) {
                    setText(phoneNumberObs.value)
                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (phoneNumberObs.value != s) {
                                phoneNumberObs.value = s.toString()
                            }
                        }

                        override fun afterTextChanged(s: Editable?) {}

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    })
                    lifecycle.bind(phoneNumberObs) {
                        if (phoneNumberObs.value != text.toString()) {
                            setText(phoneNumberObs.value)
                        }
                    }

                    // The phone number has no validation binding, so any value, including an empty
                    // one, passes through to API.signup unchanged.
                    inputType = InputType.TYPE_CLASS_PHONE
                }

                makeTextFieldWithId(this, R.id.emailEditText, R.string.email) {
                    setText(emailObs.value)
                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (emailObs.value != s) {
                                emailObs.value = s.toString()
                            }
                        }

                        override fun afterTextChanged(s: Editable?) {}

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    })
                    lifecycle.bind(emailObs) {
                        if (emailObs.value != text.toString()) {
                            setText(emailObs.value)
                        }
                    }

                    inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT

                    // Empty input is checked first, so a blank field gets the blank-specific
                    // message rather than the generic one. For example, "a@" is not empty but
                    // fails emailRegularExpression, so it gets invalid_email.
                    lifecycle.bind(emailObs) { input ->
                        setFormErrorResource(this, when {
                            input.isEmpty() -> R.string.invalid_email_blank
                            !input.matches(emailRegularExpression) -> R.string.invalid_email
                            else -> null
                        })
                    }
                }

                makeTextFieldWithId(this, R.id.passwordEditText, R.string.password) {
                    setText(passwordObs.value)
                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (passwordObs.value != s) {
                                passwordObs.value = s.toString()
                            }
                        }

                        override fun afterTextChanged(s: Editable?) {}

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    })
                    lifecycle.bind(passwordObs) {
                        if (passwordObs.value != text.toString()) {
                            setText(passwordObs.value)
                        }
                    }

                    // The visible-password variation leaves the typed password readable on screen
                    // instead of masking it.
                    inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

                    // The only rule for the password is that it is non-empty. There is no length
                    // or content check here.
                    lifecycle.bind(passwordObs) {
                        setFormErrorResource(this, when {
                            it.isEmpty() -> R.string.invalid_password_blank
                            else -> null
                        })
                    }
                }

                linearLayout {
                    gravity = Gravity.CENTER
                    textView {
                        styleDefault()
                        gravity = Gravity.CENTER
                        setText(R.string.metric)
                    }.lparams(dip(100), wrapContent) {
                        leftMargin = this@formLayout.defaultHorizontalPadding
                        rightMargin = this@formLayout.defaultHorizontalPadding
                        topMargin = this@formLayout.defaultVerticalPadding
                        bottomMargin = this@formLayout.defaultVerticalPadding
                    }
                    switch {
                        id = R.id.measurementUnitsSwitch

                        // Only writes when the state actually changed, so the binding below
                        // setting isChecked doesn't write the same value back again.
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked != prefImperialObs.value) {
                                prefImperialObs.value = isChecked
                            }
                        }

                        lifecycle.bind(prefImperialObs) {
                            val imperial = prefImperialObs.value
                            // Guarded for the same reason as the text fields: it syncs the switch
                            // from the property without re-entering the listener when the two
                            // already agree.
                            if (this.isChecked != imperial) this.isChecked = imperial
                        }
                    }
                    textView {
                        styleDefault()
                        gravity = Gravity.CENTER
                        setText(R.string.imperial)
                    }.lparams(dip(100), wrapContent) {
                        leftMargin = this@formLayout.defaultHorizontalPadding
                        rightMargin = this@formLayout.defaultHorizontalPadding
                        topMargin = this@formLayout.defaultVerticalPadding
                        bottomMargin = this@formLayout.defaultVerticalPadding
                    }
                }.lparams(width = wrapContent)

                textView {
                    styleDefault()
                    // The dimension is already converted to pixels by getDimension, so the size is
                    // applied in pixel units rather than sp.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
                    textResource = R.string.user_referral
                    textColorResource = R.color.colorQuietText
                }.lparams(width = matchParent) {
                    leftMargin = this@formLayout.defaultHorizontalPadding
                    rightMargin = this@formLayout.defaultHorizontalPadding
                    topMargin = this@formLayout.defaultVerticalPadding
                }

                spinner {
                    styleDefaultDetails()
                    val options = userSetReferralOptions
                    val obs = userSetReferralObs
                    // Each row's text is looked up by the row's index in userSetReferralOptions,
                    // so the adapter's list and that list must stay the same length and order.
                    adapter = StandardListAdapter(context, options) { itemObs ->
                        linearLayout {
                            backgroundResource = selectableItemBackgroundResource
                            padding = dip(8)
                            textView {
                                styleDefault()
                                gravity = Gravity.END
                                lifecycle.bind(itemObs) {
                                    text = userSetReferralOptions[itemObs.index]
                                }
                            }
                        }
                    }
                    // Set when the user picks an item, so the resulting property update doesn't reselect it
                    var indexAlreadySet = false
                    // Maps the stored string back to a position. For example, "Press" gives index
                    // 3, and setSelection(3) runs unless the change came from the user's own pick.
                    // A value not in options gives -1, and the spinner is reset to the blank entry
                    // at position 0.
                    lifecycle.bind(obs) {
                        val index = options.indexOf(it)
                        println("selected to $index - $it")
                        if(index == -1) {
                            println("could not find $it")
                            setSelection(0)
                            return@bind
                        }
                        // The flag is consumed here. After one skipped reselection, later property
                        // changes move the spinner again.
                        if (!indexAlreadySet) {
                            setSelection(index)
                        } else {
                            indexAlreadySet = false
                        }
                    }
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            println("set to $position - ${options[position]}")
                            // The flag must be set before assigning obs.value, because that
                            // assignment runs the binding above synchronously, and the binding
                            // needs to see the flag.
                            indexAlreadySet = true
                            obs.value = options[position]
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                }.lparams(width = matchParent) {
                    leftMargin = this@formLayout.defaultHorizontalPadding
                    rightMargin = this@formLayout.defaultHorizontalPadding
                    topMargin = this@formLayout.defaultVerticalPadding
                    bottomMargin = this@formLayout.defaultVerticalPadding
                }

                progressButton {
                    button.textResource = R.string.sign_up
                    button.lparams(matchParent, matchParent) {
                        leftMargin = this@formLayout.defaultHorizontalPadding
                        rightMargin = this@formLayout.defaultHorizontalPadding
                        topMargin = this@formLayout.defaultVerticalPadding
                        bottomMargin = this@formLayout.defaultVerticalPadding
                    }
                    button.minimumHeight = this@formLayout.defaultMinimumHeight
                    buttonStyle(button)

                    // Editing is not blocked. The button simply stays disabled while the form
                    // isn't passing, and taps then go to onDisabledClick.
                    lifecycle.bind(isPassingObs) { button.isEnabled = it }

                    onDisabledClick {
                        if (!isPassingObs.value) {
                            // Shows the first non-null entry in errors. If there is none, it shows
                            // the literal "UNKNOWN ERROR".
                            showFailure(
                                this,
                                errors.values.firstOrNull { it != null }?.toString() ?: "UNKNOWN ERROR"
                            )
                        }
                    }

                    id = R.id.performSignUpButton
                    button.styleDefault()

                    onClick {
                        this@progressButton.hideSoftInput()

                        // activeNetworkInfo can be null when there is no network. The == true
                        // comparison then treats a null as offline and goes to the no_connection
                        // snackbar.
                        val activeNetwork: NetworkInfo? = this@progressButton.context.connectivityManager.activeNetworkInfo
                        if (activeNetwork?.isConnected == true) {
                            // The idling resource is incremented before the request starts. In
                            // this code it is decremented again only in the failure branch below.
                            MainActivity.authIdlingResource?.increment()
                            // Setting running puts the progress button into its busy state. The
                            // failure branch resets it, and the success branch leaves it set.
                            running = true
                            // The first name is the text before the first space. The rest goes in
                            // as the last name, or null if there is no space.
                            val (first, last) = splitFullName(fullNameObs.value)
                            // Every field's value is read here, at click time. Edits made after
                            // this point do not change the request that is already built.
                            val call = API.signup(
                                emailObs.value,
                                first,
                                last,
                                phoneNumberObs.value,
                                passwordObs.value,
                                prefImperialObs.value,
                                userSetReferralObs.value
                            )
                            // Runs the request off the UI thread and handles the response back on it
                            Async.threadPool.execute {
                                // call.invoke() blocks, which is why it runs on Async.threadPool.
                                // Views are only touched inside sendToThread.
                                val response = call.invoke()
                                Async.uiThreadInterface.sendToThread {
                                    // Both conditions are required, so a successful status with a
                                    // null result is handled as a failure.
                                    if (response.isSuccessful && response.result != null) {
                                        onAuthenticated(response.result!!)
                                    } else {
                                        MainActivity.authIdlingResource?.decrement()
                                        running = false
                                        try {
                                            // Reads "details" from the error JSON for the message.
                                            // A missing errorJson, a non-object body or a missing
                                            // key throws, and the catch falls back to the generic
                                            // error_logging_in message.
                                            val err = response.errorJson!!.asJsonObject["details"]
                                            snackbar(err.toHumanString())
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            snackbar(R.string.error_logging_in)
                                        }
                                    }
                                }
                            }
                        } else {
                            snackbar(R.string.no_connection)
                        }
                    }
                }.lparams(width = matchParent)

                button {
                    id = R.id.backToLoginButton
                    styleDefault()
                    setOnClickListener {
                        // Pops this controller off the shared VCStack to go back to whatever
                        // screen is beneath it.
                        stack.pop()
                    }
                    setText(R.string.back)
                }
            }
        }
    }

    /**
     * Splits on the first space only. "Ada Lovelace King" gives ("Ada", "Lovelace King"). "Ada"
     * has no space, so substringAfter returns the whole string and last becomes null. "Ada " gives
     * an empty, non-null last name, and " Ada" gives an empty first name.
     */
    private fun splitFullName(fullName: String): Pair<String, String?> {
        val first: String = fullName.substringBefore(' ')
        val last: String? = fullName.substringAfter(' ').let { if(it == fullName) null else it }
        return first to last
    }
}
