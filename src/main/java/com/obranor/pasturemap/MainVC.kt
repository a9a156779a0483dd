/*
 * MainVC is the root controller that decides at launch whether to show the login screen or the
 * logged-in tabs, and it hosts every screen in a VCStack. createView sets up Mapbox, saves the
 * user to preferences whenever it changes, runs startup if the stack is empty and embeds the stack
 * through a ContainerVC. startup either performs a one-time reset and logs in with stored
 * credentials in the background, or restores a cached user from JSON. login then sets API.user,
 * syncs if needed, picks a ranch and shows TabsVC, and each screen change replaces the stack's
 * content through reset.
 */
package com.obranor.pasturemap

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.JsonParseException
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.ContainerVC
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.async.Async
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.defaultClient
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.obranor.pasturemap.auth.LoginVC
import com.obranor.pasturemap.auth.SplashVC
import com.obranor.pasturemap.mapbox.MapboxOfflineManager
import com.obranor.pasturemap.models.User
import com.obranor.pasturemap.util.SyncHelper
import com.obranor.pasturemap.util.gsonToString
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.connectivityManager
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

class  MainVC : AnkoViewController() {

    private var toolbar: Toolbar? = null
    /**
     * Every screen change in this controller goes through reset on this stack, so only one of
     * splash, login or tabs is placed at a time.
     */
    val stack = autoDispose(VCStack())

    override fun createView(ui: AnkoContext<VCActivity>) = with(ui) {

        verticalLayout {

            Mapbox.getInstance(context, "YOUR_MAPBOX_ACCESS_TOKEN")
            Mapbox.getTelemetry()?.userTelemetryRequestState = false
            // Null users are skipped, so the stored "user_object" JSON is only overwritten here,
            // never removed.
            lifecycle.bind(API.userObs) {
                if (it != null)
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_object", it.gsonToString()).apply()
            }

            // If the stack already holds screens, startup is skipped and the existing screens are
            // shown again.
            if (stack.isEmpty()) {
                startup(ui.owner)
            }

            // embed the stack's container and forward this controller's lifecycle events to it
            val containerController: ViewController = ContainerVC(stack, false) {
                FrameLayout.LayoutParams(matchParent, matchParent)
            }
            // The cast requires this view to be created inside a VCActivity.
            val containerView = containerController.make(context as VCActivity)
            addView(containerView)
            this@MainVC.onAnimateInComplete.add { activity, view -> containerController.animateInComplete(activity, view) }
            this@MainVC.onAnimateOutStart.add { activity, view -> containerController.animateOutStart(activity, view) }
            this@MainVC.onUnmake.add { containerController.unmake(containerView) }
            containerView.layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
        }
    }

    /**
     * Back handling is handed to the stack, together with the fallback backAction.
     */
    override fun onBackPressed(backAction: () -> Unit) {
        stack.onBackPressed(backAction)
    }

    private fun startup(activity: Activity) {
        val node = PastureMapApplication.context.getSharedPreferences("realm_preferences", Context.MODE_PRIVATE)
        // A missing "schema" key or a stored 0 gives true; a stored 1 gives false and takes the
        // cached-user branch.
        val newProcess = !node.contains("schema") || node.getInt("schema", 0) < 1
        if (newProcess) {
            // The flag is written before login is tried, so a later launch restores the cache even
            // if this login fails.
            node.edit().putInt("schema", 1).apply()
            stack.reset(SplashVC())
            val username = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getString("username", null)
            val password = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getString("password", null)
            // Pending HTTP calls, offline map setup and API data are cleared before a fresh login.
            defaultClient.dispatcher().cancelAll()
            MapboxOfflineManager.unsetup(OfflineManager.getInstance(PastureMapApplication.context))
            API.clearData()
            // Both stored credentials and a connected active network are required to try an
            // automatic login.
            if (username == null || password == null || (PastureMapApplication.context.connectivityManager.activeNetworkInfo ?: null)?.isConnected != true) {
                // no stored credentials or no connection
                gotoLogin(activity)
            } else {
                // The request is built here, invoked on the thread pool, and its result is posted
                // back to the UI thread, where the stack is changed.
                val loginRequest = API.login(username, password)
                Async.threadPool.execute {
                    val response = loginRequest.invoke()
                    Async.uiThreadInterface.sendToThread {
                        when {
                            // A successful response with a user logs in with initialLoad true, so
                            // a sync runs first.
                            response.isSuccessful && response.result != null -> login(activity, response.result!!, true)
                            else -> gotoLogin(activity)
                        }
                    }
                }
            }
        } else {
            // A cached user that fails to parse leaves user null and leads to the login screen.
            var user: User? = null
            val userJson = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getString("user_object", null)
            if (userJson != null) {
                try {
                    user = MyGson.gson.fromJson<User>(userJson)
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

            }
            if (user == null) {
                gotoLogin(activity)
            } else {
                login(activity, user)
            }
        }
    }

    fun gotoLogin(activity: Activity) {
        stack.reset(LoginVC(stack) { login(activity, it, true) })
    }

    /**
     * With initialLoad false the sync is skipped; with true, the three lambdas passed to
     * API.doSync lead to checkAppVersion, the login screen and the tabs respectively.
     */
    fun login(activity: Activity, user: User, initialLoad: Boolean = false) {
        stack.reset(SplashVC())
        API.user = user

        if (!initialLoad) {
            setRanchAndShowTabs(activity, initialLoad)
        } else {
            API.doSync(initialLoad, {
                checkAppVersion()
            }, {
                gotoLogin(activity)
            }) {
                setRanchAndShowTabs(activity, initialLoad)
            }
        }
    }

    private fun setRanchAndShowTabs(activity: Activity, initialLoad: Boolean) {
        val selectedRanchId = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getString("current_ranch", null)
        // User ranches win over all ranches: with user ranches [A, B] and a stored id of B, B is
        // chosen; with an unknown id, A is chosen. If there are no user ranches, the lookup falls
        // back to all ranches and may yield null.
        val selectedRanch = if (SyncHelper.getUserRanches().isNotEmpty())
            SyncHelper.getUserRanches().find { it.uuid == selectedRanchId } ?: SyncHelper.getUserRanches().first()
        else
            SyncHelper.getRanches().find { it.uuid == selectedRanchId } ?: SyncHelper.getRanches().firstOrNull()

        if (selectedRanch != null) {
            // The new property is set before TabsVC is created, so the tabs see the chosen ranch.
            SyncHelper.ranchObs = StandardObservableProperty(selectedRanch)
            stack.reset(TabsVC(this@MainVC, initialLoad))
        } else {
            logout(activity)
            gotoLogin(activity)
        }
    }

    /**
     * Unlike the startup reset, logout also clears unsynced records.
     */
    fun logout(activity: Activity) {
        defaultClient.dispatcher().cancelAll()
        MapboxOfflineManager.unsetup(OfflineManager.getInstance(PastureMapApplication.context))
        API.clearData()
        SyncHelper.clearUnsyncedRecords()
        gotoLogin(activity)
    }

    /**
     * The try covers building the request; the background invoke runs outside it.
     */
    fun checkAppVersion() {
        try {
            val versionRequest = API.getLatestAndroidVersion()
            Async.threadPool.execute {
                val response = versionRequest.invoke()
                Async.uiThreadInterface.sendToThread {
                    // A versionCode of 3023 is published to latestAndroidVersionObs; 3022 or a
                    // missing code is ignored.
                    if (response.isSuccessful && response.result?.versionCode != null && response.result!!.versionCode!! > 3022)
                        PastureMapApplication.latestAndroidVersionObs.value = response.result!!
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setToolbarTitle(input: String) {
        toolbar?.apply {
            // "North\nEast" gives the title "North" and the subtitle "East"; text without a
            // newline clears the subtitle.
            val index = input.indexOf('\n')
            if (index == -1) {
                title = input
                subtitle = null
            } else {
                title = input.substring(0, index)
                subtitle = input.substring(index + 1)
            }
        }
    }

    fun updateToolbarTitle() {
        // Nothing happens when no toolbar is set.
        toolbar?.apply {
            setToolbarTitle(stack.getTitle(resources))
        } ?: return
    }
}
