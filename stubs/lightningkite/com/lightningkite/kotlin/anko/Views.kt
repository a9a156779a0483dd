// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko): small view helpers. `lifecycle`
// is a view's lifecycle: a listener connected to it starts at once and stops when the view is detached from its
// window, starting again if it is attached again.
package com.lightningkite.kotlin.anko

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.lightningkite.kotlin.lifecycle.LifecycleConnectable
import com.lightningkite.kotlin.lifecycle.LifecycleListener
import java.util.UUID
import java.util.WeakHashMap

val View.lifecycle: LifecycleConnectable
    get() = object : LifecycleConnectable {
        override fun connect(listener: LifecycleListener) {
            var running = true
            listener.onStart()
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (!running) {
                        running = true
                        listener.onStart()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    if (running) {
                        running = false
                        listener.onStop()
                    }
                }
            })
        }
    }

/** The activity this context belongs to, if any. */
val Context.activity: Activity?
    get() {
        var context: Context? = this
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

val View.activity: Activity? get() = context.activity

fun View.snackbar(text: String, duration: Int = Snackbar.LENGTH_LONG, init: Snackbar.() -> Unit = {}) =
        Snackbar.make(this, text, duration).apply(init).show()

fun View.snackbar(text: Int, duration: Int = Snackbar.LENGTH_LONG, init: Snackbar.() -> Unit = {}) =
        snackbar(resources.getString(text), duration, init)

/** Shows the snackbar in this context's activity; a context without one shows the text as a toast. */
fun Context.snackbar(text: String, duration: Int = Snackbar.LENGTH_LONG, init: Snackbar.() -> Unit = {}) {
    val content = activity?.findViewById<View>(android.R.id.content)
    if (content != null) content.snackbar(text, duration, init)
    else Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

fun Context.snackbar(text: Int, duration: Int = Snackbar.LENGTH_LONG, init: Snackbar.() -> Unit = {}) =
        snackbar(getString(text), duration, init)

/** A snackbar whose text may wrap over several lines. */
fun View.snackbarMultiline(text: Int, duration: Int = Snackbar.LENGTH_LONG) = snackbar(text, duration) {
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 10
}

fun View.hideSoftInput() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun Context.hideSoftInput() {
    val window = activity?.window ?: return
    (window.currentFocus ?: window.decorView).hideSoftInput()
}

private fun View.themeResource(attribute: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attribute, value, true)
    return value.resourceId
}

val View.selectableItemBackgroundResource: Int get() = themeResource(android.R.attr.selectableItemBackground)

val View.selectableItemBackgroundBorderlessResource: Int
    get() = themeResource(android.R.attr.selectableItemBackgroundBorderless)

/** Runs [action] on a click, ignoring clicks that come within [cooldown] milliseconds of the last one run. */
fun View.onClickWithCooldown(cooldown: Long = 1000L, action: (View) -> Unit) {
    var lastTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastTime > cooldown) {
            lastTime = now
            action(it)
        }
    }
}

fun Resources.getColorCompat(color: Int): Int = ResourcesCompat.getColor(this, color, null)

fun Resources.getDrawableCompat(drawable: Int): Drawable = ResourcesCompat.getDrawable(this, drawable, null)!!

/** Typefaces loaded from assets, by path. */
val fontCache = HashMap<String, Typeface>()

/** The asset path of this text view's typeface; setting it loads the font once and keeps it in [fontCache]. */
var TextView.font: String
    get() = fontCache.entries.firstOrNull { it.value == typeface }?.key ?: ""
    set(value) {
        typeface = fontCache.getOrPut(value) { Typeface.createFromAsset(context.assets, value) }
    }

var View.elevationCompat: Int
    get() = ViewCompat.getElevation(this).toInt()
    set(value) = ViewCompat.setElevation(this, value.toFloat())

/** Draws [drawable] as a line under every item but the last. */
fun RecyclerView.horizontalDivider(drawable: Drawable) {
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                drawable.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + height)
                drawable.draw(canvas)
            }
        }
    })
}

/** Makes the cursor take the text color again. */
fun EditText.resetCursorColor() {
    if (Build.VERSION.SDK_INT >= 29) setTextCursorDrawable(0)
    else TextView::class.java.getDeclaredField("mCursorDrawableRes").apply { isAccessible = true }.setInt(this, 0)
}

private val hintResources = WeakHashMap<TextInputLayout, Int>()

/** The string resource shown as the hint. */
var TextInputLayout.hintResource: Int
    get() = hintResources[this] ?: 0
    set(value) {
        hintResources[this] = value
        hint = context.getString(value)
    }

/** An id made once for this installation and kept in the preferences. */
fun Context.getUniquePreferenceId(): String {
    val preferences = getSharedPreferences("com.lightningkite.kotlin.anko", Context.MODE_PRIVATE)
    return preferences.getString("uniqueId", null) ?: UUID.randomUUID().toString().also {
        preferences.edit().putString("uniqueId", it).apply()
    }
}

/** Runs [action] with the text when the keyboard's done key (or enter) is pressed. */
fun EditText.onDone(action: (String) -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setOnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
            action(text.toString())
            true
        } else false
    }
}
