// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko): a button that turns into a
// spinner while `running`. Clicks go to onClick unless it is running; clicks on the disabled button go to
// onDisabledClick.
package com.lightningkite.kotlin.anko

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.custom.ankoView

class ProgressButton(context: Context) : _FrameLayout(context) {
    val button = Button(context)
    val progress = ProgressBar(context)

    private var onClickAction: () -> Unit = {}
    private var onDisabledClickAction: () -> Unit = {}

    var running: Boolean = false
        set(value) {
            field = value
            button.visibility = if (value) View.INVISIBLE else View.VISIBLE
            progress.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progress.visibility = View.GONE
        button.setOnClickListener { if (!running) onClickAction() }
    }

    fun onClick(action: () -> Unit) {
        onClickAction = action
    }

    fun onDisabledClick(action: () -> Unit) {
        onDisabledClickAction = action
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!button.isEnabled && !running && event.action == MotionEvent.ACTION_UP) onDisabledClickAction()
        return super.dispatchTouchEvent(event)
    }
}

fun ViewManager.progressButton(init: ProgressButton.() -> Unit): ProgressButton = ankoView({ ProgressButton(it) }, 0, init)
