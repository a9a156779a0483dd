/*
 * Text-input dialogs for an Activity. The Int overload turns string resource ids into text and
 * delegates to the String overload. That overload builds a standard dialog with Cancel and OK
 * options whose content is a single EditText. It then focuses the field with a simulated tap after
 * a short delay. OK runs the caller's validation before reporting the text.
 */
package com.obranor.pasturemap.dialog

import android.app.Activity
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.lightningkite.kotlin.anko.async.AndroidAsync
import com.lightningkite.kotlin.anko.snackbar
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.standardDialog
import org.jetbrains.anko.editText

/**
 * A hint id of 0 means no hint, so it maps to an empty string instead of a resource lookup.
 */
fun Activity.inputDialog(
        title: Int,
        message: Int,
        hint: Int = 0,
        defaultValue: String = "",
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        canCancel: Boolean = true,
        validation: (String)->Int? = { null },
        onResult: (String?) -> Unit
) = inputDialog(
        title = resources.getString(title),
        message = resources.getString(message),
        hint = if(hint == 0) "" else resources.getString(hint),
        defaultValue = defaultValue,
        inputType = inputType,
        canCancel = canCancel,
        validation = validation,
        onResult = onResult
)
fun Activity.inputDialog(
        title: String,
        message: String,
        hint: String = "",
        defaultValue: String = "",
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        canCancel: Boolean = true,
        validation: (String)->Int? = { null },
        onResult: (String?) -> Unit
) {
    // Stays null until the dialog's content builder runs; both buttons read it to hide the
    // keyboard and fetch the text.
    var et: EditText? = null
    // Makes sure OK reports a result at most once, even if it is tapped again before the pop takes
    // effect.
    var clicked = false
    standardDialog(
            title = title,
            message = message,
            options = listOf(
                    resources.getString(android.R.string.cancel) to { s: VCStack ->
                        getSystemService(Activity.INPUT_METHOD_SERVICE).let { it as InputMethodManager }.hideSoftInputFromWindow(et?.getWindowToken(), 0)
                        // Cancel always reports null to the caller, so null means the user backed
                        // out.
                        onResult(null)
                        s.pop()
                    },
                    resources.getString(android.R.string.ok) to { stack: VCStack ->
                        if (et != null) {
                            getSystemService(Activity.INPUT_METHOD_SERVICE).let { it as InputMethodManager }.hideSoftInputFromWindow(et!!.getWindowToken(), 0)
                            val s = et!!.text.toString()
                            // Validation returns null for acceptable text, or a string resource id
                            // describing the problem.
                            val resource = validation.invoke(s)
                            if (resource == null) {
                                if (!clicked) {
                                    clicked = true
                                    onResult(s)
                                    stack.pop()
                                }
                            } else {
                                // On invalid input the dialog stays open and the message from the
                                // returned resource id is shown in a snackbar.
                                snackbar(resource)
                            }
                        }
                    }
            ),
            canCancel = canCancel
    ) {
        et = editText {
            setText(defaultValue)
            this.inputType = inputType
            this.hint = hint
        }
        // Simulate a tap so the field takes focus and the keyboard opens, then select the text.
        AndroidAsync.uiHandler.postDelayed({
            // Down and up events at (0,0) with matching timestamps form a tap.
            val down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN, 0f, 0f, 0)
            val up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, 0f, 0f, 0)
            et!!.dispatchTouchEvent(down)
            et!!.dispatchTouchEvent(up)
            // Events from obtain are pooled, so they are recycled after dispatch.
            down.recycle()
            up.recycle()
            et!!.selectAll()
        }, 200L)
        // The field is the builder lambda's last expression.
        et!!
    }
}
