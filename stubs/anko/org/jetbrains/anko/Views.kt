// Stand-in for Anko's platform view builders (Anko is not served by any registry): each one creates the
// android.widget view of its name with its parent's context, runs the setup block on it, adds it to the
// parent (a ViewGroup or an AnkoContext) and returns it.
package org.jetbrains.anko

import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView({ _LinearLayout(it) }, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): _FrameLayout =
    ankoView({ _FrameLayout(it) }, 0, init)

inline fun ViewManager.scrollView(init: ScrollView.() -> Unit = {}): ScrollView =
    ankoView({ ScrollView(it) }, 0, init)

inline fun ViewManager.radioGroup(init: RadioGroup.() -> Unit = {}): RadioGroup =
    ankoView({ RadioGroup(it) }, 0, init)

inline fun ViewManager.tableLayout(init: _TableLayout.() -> Unit = {}): _TableLayout =
    ankoView({ _TableLayout(it) }, 0, init)

inline fun ViewManager.tableRow(init: _TableRow.() -> Unit = {}): _TableRow =
    ankoView({ _TableRow(it) }, 0, init)

inline fun ViewManager.view(init: View.() -> Unit = {}): View = ankoView({ View(it) }, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView = ankoView({ TextView(it) }, 0, init)

/**
 * In this stub the text is set before init runs, so a text set inside init wins. Anko runs init
 * first and sets the given text after it. The same order holds for textView(Int) and button(Int).
 */
inline fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit = {}): TextView =
    ankoView({ TextView(it).apply { setText(text) } }, 0, init)

inline fun ViewManager.textView(text: Int, init: TextView.() -> Unit = {}): TextView =
    ankoView({ TextView(it).apply { setText(text) } }, 0, init)

inline fun ViewManager.button(init: Button.() -> Unit = {}): Button = ankoView({ Button(it) }, 0, init)

inline fun ViewManager.button(text: Int, init: Button.() -> Unit = {}): Button =
    ankoView({ Button(it).apply { setText(text) } }, 0, init)

inline fun ViewManager.editText(init: EditText.() -> Unit = {}): EditText = ankoView({ EditText(it) }, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView = ankoView({ ImageView(it) }, 0, init)

/**
 * The image is likewise set before init here, whereas Anko sets it after init.
 */
inline fun ViewManager.imageView(imageResource: Int, init: ImageView.() -> Unit = {}): ImageView =
    ankoView({ ImageView(it).apply { setImageResource(imageResource) } }, 0, init)

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit = {}): ImageButton =
    ankoView({ ImageButton(it) }, 0, init)

inline fun ViewManager.spinner(init: Spinner.() -> Unit = {}): Spinner = ankoView({ Spinner(it) }, 0, init)

inline fun ViewManager.switch(init: Switch.() -> Unit = {}): Switch = ankoView({ Switch(it) }, 0, init)

inline fun ViewManager.checkBox(init: CheckBox.() -> Unit = {}): CheckBox = ankoView({ CheckBox(it) }, 0, init)

inline fun ViewManager.radioButton(init: RadioButton.() -> Unit = {}): RadioButton =
    ankoView({ RadioButton(it) }, 0, init)

inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit = {}): ProgressBar =
    ankoView({ ProgressBar(it) }, 0, init)
