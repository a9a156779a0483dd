package com.obranor.pasturemap

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCDialogActivity
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.obranor.pasturemap.stubserver.StubServer
import com.obranor.pasturemap.util.SyncHelper
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Runs the app the way Android would in its host: the stand-in server, the setting that points the
 * app at it, and MainActivity (with PastureMapApplication from the manifest) on the main looper.
 */
class AppDriver(val server: StubServer = StubServer().start()) {
    init {
        System.setProperty("pasturemap.server", server.url)
        // The app's singletons outlive a test in the host's JVM; a new process starts with these.
        API.syncStateObs.value = 0
        API.user = null
        API.showPaddockSubdivisionsObs.value = true
    }

    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val root: View get() = activity.window.decorView

    fun launch(): AppDriver {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return this
    }

    /** Lets the main looper run what is posted to it, and what the app's worker threads post back. */
    fun idle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles until [condition] holds, for at most [millis]. */
    fun waitFor(millis: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** The texts on the screen: each shown text view's text, or an empty field's hint in brackets. */
    fun texts(view: View = root): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is EditText && view.text.isNullOrEmpty() -> view.hint?.let { listOf("[$it]") } ?: emptyList()
            view is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let { listOf(it) } ?: emptyList()
            else -> emptyList()
        }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return own + (children ?: emptyList())
    }

    /** The shown views of type [T], in the screen's order. */
    inline fun <reified T : View> shown(): List<T> = shownViews(root).filterIsInstance<T>()

    fun shownViews(view: View): List<View> {
        if (!view.isShown) return emptyList()
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownViews(group.getChildAt(it)) } }
        return listOf(view) + (children ?: emptyList())
    }

    fun view(id: Int): View? = root.findViewById<View>(id)?.takeIf { it.isShown }

    /** The field in the form row that [label] names, in [window] (a dialog's) or on the screen. */
    fun field(label: String, window: View = root): EditText = shownViews(window).filterIsInstance<TextView>().first { it.text.toString() == label }
        .let { shownViews(it.parent as View).filterIsInstance<EditText>().first() }

    /** Types [text] into the field, as a user would. */
    fun type(field: View?, text: String) {
        (field as EditText).setText(text)
        idle(50)
    }

    /** Taps the shown view with the id, or the shown text view with the text (in [window], a dialog's, or on the screen). */
    fun tap(id: Int) = tap(view(id))
    fun tap(text: String, window: View = root) =
        tap(shownViews(window).filterIsInstance<TextView>().lastOrNull { it.text.toString().equals(text, ignoreCase = true) })
    /** Taps the shown view whose content description is [description] (an icon button). */
    fun tapDescribed(description: String) = tap(shownViews(root).lastOrNull { it.contentDescription == description })
    fun tap(view: View?) {
        // A tap lands on the view that handles it: the button inside a progress button, or the row around a text.
        val inside = shownViews(view!!).firstOrNull { it.hasOnClickListeners() }
        (inside ?: generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
        idle(50)
    }

    /** Selects the tab at [index] of the tab bar (Map, Pastures, Herds, Me). */
    fun tab(index: Int) {
        shown<TabLayout>().first().getTabAt(index)!!.select()
        idle()
    }

    /** Turns on metric units with the Me tab's switch; true once the server's user has them. */
    fun switchToMetric(): Boolean {
        tab(3)
        tap(shown<Switch>().single())
        return waitFor { !call("GET", "user/me").asJsonObject["pref_imperial_units"].asBoolean }
    }

    /** Taps the item with the text in the list dialog that shows last (a selector). */
    fun choose(item: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val items = shadowOf(dialog).items.map { it.toString() }
        shadowOf(dialog).clickOnItem(items.indexOf(item).also { check(it >= 0) { "No \"$item\" in $items" } })
        idle(50)
    }

    /** The dialog screen that the app started last (a VCDialogActivity), or null. */
    fun dialog(): VCDialogActivity? = shadowOf(activity).nextStartedActivity?.let {
        Robolectric.buildActivity(VCDialogActivity::class.java, it).setup().get().also { idle(50) }
    }

    /** Waits until the app's sync has ended with nothing left to push (the local store outlives a test in the host's JVM). */
    fun settled() = waitFor { API.syncStateObs.value != 1 && !SyncHelper.hasUnsyncedRecords }

    /** Logs in through the login screen, as a user would; true once the tabs show. */
    fun logIn(email: String, password: String): Boolean {
        waitFor { view(R.id.performLoginButton) != null }
        type(view(R.id.loginEmailEditText), email)
        type(view(R.id.loginPasswordEditText), password)
        tap(R.id.performLoginButton)
        return waitFor { shown<TabLayout>().isNotEmpty() }.also { idle() }
    }

    /** The token the last [call] to user/register_with_ranch or user/login gave; later calls send it. */
    var token: String? = null

    /** A call made straight to the server, as another device of the ranch would. */
    fun call(method: String, path: String, body: String? = null): JsonElement {
        val request = Request.Builder().url(server.url + "v1/" + path)
            .method(method, body?.let { RequestBody.create(MediaType.parse("application/json"), it) })
            .apply { token?.let { header("Authorization", "Token $it") } }
            .build()
        val answer = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body()!!.string()) }
        (answer as? com.google.gson.JsonObject)?.get("token")?.let { token = it.asString }
        return answer
    }

    /** Registers a user on the server; returns the uuid of the ranch it gets. */
    fun register(email: String, password: String, first: String = "Ann"): String =
        call("POST", "user/register_with_ranch", """{"email": "$email", "password": "$password", "first_name": "$first"}""")
            .asJsonObject["ranches"].asJsonArray[0].asJsonObject["ranch_uuid"].asString

    /** The map that the map view on the screen shows. */
    fun map(): MapboxMap {
        var map: MapboxMap? = null
        shown<MapView>().first().getMapAsync { map = it }
        idle(50)
        return map!!
    }

    /** Touches the map view at (x, y) within it, as a finger would; for a drag it moves by (dx, dy) before lifting. */
    fun touchMap(x: Float, y: Float, dx: Float = 0f, dy: Float = 0f) {
        val origin = IntArray(2).also { shown<MapView>().first().getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f)
            .forEachIndexed { i, (action, share) ->
                root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * i, action, origin[0] + x + dx * share, origin[1] + y + dy * share, 0))
            }
        idle()
    }

    /** Taps the map [above] pixels above where it shows [latLng] (a marker's icon stands above its position). */
    fun tapMap(latLng: LatLng, above: Float = 0f) = map().projection.toScreenLocation(latLng).let { touchMap(it.x, it.y - above) }

    fun stop() {
        server.stop()
        System.clearProperty("pasturemap.server")
    }
}
