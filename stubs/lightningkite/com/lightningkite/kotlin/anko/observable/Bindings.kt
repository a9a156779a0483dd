// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.observable): views bound to
// observable properties through the view's lifecycle. Editable views write what the user enters back into the
// property; the property's changes show in the view.
package com.lightningkite.kotlin.anko.observable

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.lightningkite.kotlin.anko.animation.TransitionView
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import org.jetbrains.anko.custom.ankoView

fun TextView.bindString(obs: ObservableProperty<String>) {
    lifecycle.bind(obs) { if (text.toString() != it) text = it }
}

private fun <T> EditText.bindText(obs: MutableObservableProperty<T>, parse: (String) -> T, show: (T) -> String) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val value = parse(s.toString())
            if (obs.value != value) obs.value = value
        }
    })
    // The text is only replaced when it means another value, so typing keeps the cursor where it is.
    lifecycle.bind(obs) { if (parse(text.toString()) != it) setText(show(it)) }
}

fun EditText.bindString(obs: MutableObservableProperty<String>) = bindText(obs, { it }, { it })

/** An empty field is null. */
fun EditText.bindNullableString(obs: MutableObservableProperty<String?>) =
        bindText(obs, { it.ifEmpty { null } }, { it ?: "" })

/** A field that is empty or not a number is null. */
fun EditText.bindNullableDouble(obs: MutableObservableProperty<Double?>) = bindText(obs, { it.toDoubleOrNull() }, {
    when {
        it == null -> ""
        it % 1.0 == 0.0 -> it.toLong().toString()
        else -> it.toString()
    }
})

fun CompoundButton.bindBoolean(obs: MutableObservableProperty<Boolean>) {
    setOnCheckedChangeListener { _, checked -> if (obs.value != checked) obs.value = checked }
    lifecycle.bind(obs) { if (isChecked != it) isChecked = it }
}

/** How far the app bar is collapsed, from 0 (expanded) to 1 (fully collapsed). */
val AppBarLayout.collapsedRatio: ObservableProperty<Float>
    get() {
        val ratio = StandardObservableProperty(0f)
        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset ->
            val range = appBar.totalScrollRange
            val value = if (range == 0) 0f else -offset.toFloat() / range
            if (value != ratio.value) ratio.value = value
        })
        return ratio
    }

/**
 * A frame that shows a spinner in place of its content while the property given to [init] is true.
 */
fun ViewManager.progressLayout(init: TransitionView.(running: MutableObservableProperty<Boolean>) -> Unit): TransitionView =
        ankoView({ TransitionView(it) }, 0) {
            val running = StandardObservableProperty(false)
            init(running)
            val progress = ProgressBar(context)
            addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
            lifecycle.bind(running) { isRunning ->
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (child === progress) child.visibility = if (isRunning) View.VISIBLE else View.GONE
                    else child.visibility = if (isRunning) View.INVISIBLE else View.VISIBLE
                }
            }
        }
