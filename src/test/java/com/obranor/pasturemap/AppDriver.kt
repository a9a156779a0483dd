package com.obranor.pasturemap

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.obranor.pasturemap.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app the way Android would in its host: the stand-in server, the setting that points the
 * app at it, and MainActivity (with PastureMapApplication from the manifest) on the main looper.
 */
class AppDriver(val server: StubServer = StubServer().start()) {
    init {
        System.setProperty("pasturemap.server", server.url)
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

    /** Types [text] into the field, as a user would. */
    fun type(field: View?, text: String) {
        (field as EditText).setText(text)
        idle(50)
    }

    /** Taps the shown view with the id, or the shown text view with the text. */
    fun tap(id: Int) = tap(view(id))
    fun tap(text: String) = tap(shown<TextView>().lastOrNull { it.text.toString().equals(text, ignoreCase = true) })
    private fun tap(view: View?) {
        // A tap lands on the view that handles it, e.g. the button inside a progress button.
        (shownViews(view!!).firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
        idle(50)
    }

    fun stop() {
        server.stop()
        System.clearProperty("pasturemap.server")
    }
}
