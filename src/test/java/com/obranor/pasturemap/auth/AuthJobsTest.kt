package com.obranor.pasturemap.auth

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.preference.PreferenceManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCDialogActivity
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.RanchEvent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.google.android.material.tabs.TabLayout
import com.obranor.pasturemap.API
import com.obranor.pasturemap.AppDriver
import com.obranor.pasturemap.R
import com.obranor.pasturemap.stubserver.StubServer
import com.obranor.pasturemap.util.SyncHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 1 to 6 (start-up, log in, sign up, reset password, masquerade, log out) and 38 (get help), driven
 * through the screens against the stand-in server, as a user would.
 */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server with empty
     * accounts.
     */
    private var app = AppDriver(StubServer(adminEmails = setOf("admin@ranch.example")).start())

    @After
    fun stop() = app.stop()

    /**
     * The prefs are looked up on each use, so the value is current after edits and clears.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())

    /** Registers a user through the app's own register call; that call also stores the credentials. */
    private fun register(email: String, password: String = "secret-1", first: String = "Ann") {
        // invoke runs the call on this thread; a refused signup fails the test here rather than at
        // a later screen.
        val response = API.signup(email, first, "Smith", "5551234", password, true, "").invoke()
        assertTrue(response.isSuccessful)
        app.idle(50)
    }

    /**
     * Without these two keys, launch shows the login screen instead of logging in with what signup
     * saved.
     */
    private fun forgetCredentials() = prefs.edit().remove("username").remove("password").apply()

    /**
     * Both helpers return false if their screen hasn't shown within waitFor's default ten seconds.
     */
    private fun onTabs() = app.waitFor { app.shown<TabLayout>().isNotEmpty() }
    private fun onLogin() = app.waitFor { app.view(R.id.performLoginButton) != null }

    @Test
    fun startUpShowsLoginLogsInWithStoredCredentialsAndLaterRestoresTheUser() {
        app.launch()
        // Nothing is stored yet, so start-up stops at the login screen.
        assertTrue(onLogin())

        register("ann@ranch.example")
        // The activity is torn down, and both preference files are cleared, so the first user's
        // saved login and sync state are forgotten.
        app.controller.pause().stop().destroy()
        prefs.edit().clear().apply()
        ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSharedPreferences("realm_preferences", 0).edit().clear().apply()
        // Only the second user's credentials are now stored, so the next launch logs in as that
        // user.
        register("ann2@ranch.example")
        app.launch()
        assertTrue(onTabs())
        // The server names a new ranch after the first name, so "Ann" gives "Ann's Ranch".
        assertEquals("Ann's Ranch", SyncHelper.ranchObs.value.name)

        // A later start reads the stored user and shows the tabs without logging in again.
        app.controller.pause().stop().destroy()
        // With API.user cleared and the server down, tabs can appear only if the user is read back
        // from local storage.
        API.user = null
        app.server.stop()
        app.launch()
        assertTrue(onTabs())
        assertEquals("ann2@ranch.example", API.user?.email)
    }

    @Test
    fun logInWithTheRightPasswordReachesTheTabsAndAWrongOneShowsTheServersMessage() {
        register("bob@ranch.example", "right-pass", "Bob")
        forgetCredentials()
        app.launch()
        assertTrue(onLogin())
        app.type(app.view(R.id.loginEmailEditText), "bob@ranch.example")
        app.type(app.view(R.id.loginPasswordEditText), "wrong-pass")
        app.tap(R.id.performLoginButton)
        // The login screen shows the server's refusal text as it is.
        assertTrue(app.waitFor { "Unable to log in with provided credentials." in app.texts() })
        // The login button is still shown, so the wrong password left the screen in place.
        assertNotNull(app.view(R.id.performLoginButton))

        app.type(app.view(R.id.loginPasswordEditText), "right-pass")
        app.tap(R.id.performLoginButton)
        assertTrue(onTabs())
        assertEquals("Bob's Ranch", SyncHelper.ranchObs.value.name)
        // A successful login stores the password that was typed.
        assertEquals("right-pass", prefs.getString("password", null))
    }

    @Test
    fun signUpCreatesTheUserAndItsRanchAndRefusesAnInvalidEmail() {
        app.launch()
        app.tap(R.id.goToSignUpButton)
        app.type(app.view(R.id.fullNameEditText), "Cara Jones")
        app.type(app.view(R.id.phoneEditText), "5557654")
        app.type(app.view(R.id.emailEditText), "not-an-email")
        app.type(app.view(R.id.passwordEditText), "pass-word-1")
        app.tap(R.id.performSignUpButton)
        // Nothing is expected to appear, so the test idles for a fixed time rather than waiting on
        // a condition.
        app.idle(500)
        assertNull(app.shown<TabLayout>().firstOrNull())
        // The server has no account for the rejected address, so the form never sent it.
        assertFalse(API.login("not-an-email", "pass-word-1").invoke().isSuccessful)

        // Only the email changes; the other fields keep what was typed above.
        app.type(app.view(R.id.emailEditText), "cara@ranch.example")
        app.tap(R.id.performSignUpButton)
        assertTrue(onTabs())
        assertEquals("Cara's Ranch", SyncHelper.ranchObs.value.name)
        assertTrue(API.login("cara@ranch.example", "pass-word-1").invoke().isSuccessful)
    }

    @Test
    fun resetPasswordReachesTheServerAndShowsTheConfirmationThenBackReturnsToLogin() {
        register("dan@ranch.example")
        forgetCredentials()
        app.launch()
        app.tap(R.id.forgotPasswordButton)
        app.type(app.view(R.id.resetPasswordEmail), "dan@ranch.example")
        app.tap(R.id.resetPasswordButton)
        assertTrue(app.waitFor { app.view(R.id.resetPasswordConfirmInstruction) != null })
        // Two back steps, from the confirmation and then from the reset screen, return to login.
        app.tap(R.id.resetPasswordConfirmBackButton)
        app.tap(R.id.resetPasswordBackToLoginButton)
        assertTrue(onLogin())
    }

    @Test
    fun anAdminMasqueradesAsAnotherUserFromTheMeTab() {
        register("eve@ranch.example", first = "Eve")
        // The admin is registered last, so its saved credentials are the ones the launch uses.
        register("admin@ranch.example", "admin-pass", "Adam")
        app.launch()
        assertTrue(onTabs())
        // Index 3 is the Me tab.
        app.shown<TabLayout>().first().getTabAt(3)!!.select()
        app.idle()
        app.tap("Masquerade")
        // Fields are in screen order, so the first is taken as the user's email and the second as
        // the admin's password.
        val fields = app.shown<android.widget.EditText>()
        app.type(fields[0], "eve@ranch.example")
        app.type(fields[1], "admin-pass")
        app.tap("Log in")
        assertTrue(app.waitFor { API.user?.email == "eve@ranch.example" })
        assertTrue(onTabs())
        assertEquals("Eve's Ranch", SyncHelper.ranchObs.value.name)
    }

    @Test
    fun logOutAsksFirstWhenEditsAreUnsyncedThenReturnsToLoginAndForgetsTheUser() {
        register("fay@ranch.example")
        app.launch()
        assertTrue(onTabs())
        app.shown<TabLayout>().first().getTabAt(3)!!.select()
        app.idle()
        // An event with needsSync true counts as an unsynced edit, which makes logging out ask
        // first.
        val event = RanchEvent(label = "Burn ban", url = "ranch/x/event", method = "post", needsSync = true)
        PastureMapApplication.realm.executeTransaction { it.insertOrUpdate(event) }
        // The main activity is paused while the dialog activity is on top, as Android would do,
        // and resumed after the choice.
        app.controller.pause()

        app.tap("Log out")
        // The question opens as a separate VCDialogActivity, so the test builds that activity from
        // the intent the app started.
        val dialogIntent = shadowOf(app.activity).nextStartedActivity
        assertEquals(VCDialogActivity::class.java.name, dialogIntent.component!!.className)
        val dialog = Robolectric.buildActivity(VCDialogActivity::class.java, dialogIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // findViewsWithText fills the found list; single then requires exactly one shown match.
        dialog.window.decorView.findViewsWithText(ArrayList<View>().also { found = it }, "Log out anyway", View.FIND_VIEWS_WITH_TEXT)
        found.single { it.isShown }.performClick()
        app.controller.resume()

        assertTrue(onLogin())
        assertNull(API.user)
        assertNull(prefs.getString("username", null))
        val stored = PastureMapApplication.realm.where(RanchEvent::class.java).equalTo("uuid", event.uuid).findFirst()!!
        // Logging out anyway keeps the pending event in Realm but marks it deleted and clears
        // needsSync, so it won't be pushed later.
        assertTrue(stored.deleted && !stored.needsSync)
    }

    @Test
    fun getHelpSaysWhenNoEmailAppCanBeOpenedAndOtherwiseStartsAnEmailToSupport() {
        register("gus@ranch.example", first = "Gus")
        app.launch()
        assertTrue(onTabs())
        app.tab(3)
        // Calling this empties the queue of started activities, keeping only the mail intents.
        val emails = { generateSequence { shadowOf(app.activity).nextStartedActivity }.filter { it.action == Intent.ACTION_SENDTO }.toList() }
        app.tap("Get help")
        // With no app able to take a mailto intent, the screen shows a message and starts nothing.
        assertTrue("No email app could be opened" in app.texts())
        assertTrue(emails().isEmpty())

        // A mail app is installed; the button takes a tap again once its cooldown of a second has passed.
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        val packages = shadowOf(app.activity.packageManager)
        packages.addActivityIfNotPresent(mail)
        // The filter matches ACTION_SENDTO with a mailto scheme, so the help intent now resolves
        // to this activity.
        packages.addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        app.idle(1100)
        app.tap("Get help")
        // The intent's data holds the support address with the subject in the query.
        assertEquals("mailto:support@pasturemap.example?subject=PastureMap help", emails().single().data.toString())
    }

    /**
     * This is filled by findViewsWithText in the logout test.
     */
    private var found = ArrayList<View>()
}
