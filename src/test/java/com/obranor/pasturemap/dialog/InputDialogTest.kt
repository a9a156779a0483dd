/*
 * Each test opens inputDialog from an AppCompat host activity, which starts a VCDialogActivity
 * through an intent rather than showing a dialog itself. The test builds that activity from the
 * intent, finds its field and buttons by walking the view tree, clicks, and then checks result and
 * isFinishing. result starts as "not called", so a callback that never ran can be told apart from
 * one that was given null.
 */
package com.obranor.pasturemap.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The name dialog (inputDialog, used when a new pasture is named) shown as a VCStack in a VCDialogActivity.
 */
@RunWith(RobolectricTestRunner::class)
class InputDialogTest {
    private var result: String? = "not called"

    /**
     * The theme is set before setup so that onCreate inflates under it; AppCompat views fail to
     * build without an AppCompat theme.
     */
    private fun <A : Activity> themed(controller: org.robolectric.android.controller.ActivityController<A>, theme: Int): A {
        controller.get().setTheme(theme)
        return controller.setup().get()
    }

    /** Opens the dialog from a host activity and starts the dialog activity it asked for. */
    private fun open(validation: (String) -> Int? = { null }): VCDialogActivity {
        val host = themed(Robolectric.buildActivity(AppCompatActivity::class.java), androidx.appcompat.R.style.Theme_AppCompat_Light)
        // defaultValue fills the field in advance; validation returns a string resource id to
        // reject a name, or null to accept it.
        host.inputDialog("Name", "Name the new pasture", defaultValue = "Pasture 3", canCancel = false, validation = validation) {
            result = it
        }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VCDialogActivity::class.java.name, intent.component!!.className)
        return themed(Robolectric.buildActivity(VCDialogActivity::class.java, intent), androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
    }

    /**
     * The search is depth first in child order, and returns the first view of the type that the
     * predicate accepts.
     */
    private fun <T : View> View.find(type: Class<T>, predicate: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && predicate(type.cast(this)!!)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, predicate)?.let { return it }
        return null
    }

    private fun VCDialogActivity.field() = vcView!!.find(EditText::class.java)!!
    /**
     * The !! fails the test if no button has exactly this label.
     */
    private fun VCDialogActivity.button(label: String) = vcView!!.find(Button::class.java) { it.text.toString() == label }!!

    @Test
    fun okHandsBackTheEnteredNameAndCloses() {
        val dialog = open()
        assertEquals("Pasture 3", dialog.field().text.toString())

        dialog.field().setText("North 40")
        dialog.button("OK").performClick()

        assertEquals("North 40", result)
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun aRejectedNameKeepsTheDialogOpen() {
        // A blank name is rejected with a resource id, so OK must neither call back nor close.
        val dialog = open { if (it.isBlank()) android.R.string.untitled else null }

        dialog.field().setText(" ")
        dialog.button("OK").performClick()

        assertEquals("not called", result)
        // The activity isn't finishing, so the dialog is still showing.
        assertFalse(dialog.isFinishing)
    }

    @Test
    fun cancelReportsNoNameAndCloses() {
        val dialog = open()

        dialog.button("Cancel").performClick()

        // Cancel calls back with null, not with the default name.
        assertNull(result)
        assertTrue(dialog.isFinishing)
    }
}
