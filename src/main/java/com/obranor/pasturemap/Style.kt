/*
 * Extension functions that give this app's views a shared look in code: text size, color, font,
 * padding, backgrounds and tab colors are set on a view that already exists. Several styles first
 * call another style, such as styleDefault, and then override single properties, so the last
 * assignment wins and the order of steps inside each function decides the result.
 * FormLayout.styleStandard ties the pieces together by storing lambdas that later build styled
 * buttons and TextInputLayout fields. The tab helpers recolor tab icons once by selection state
 * and walk the tabs by index, skipping any position that has no tab.
 */
package com.obranor.pasturemap

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lightningkite.kotlin.anko.observable.FormLayout
import com.lightningkite.kotlin.anko.resetCursorColor
import com.lightningkite.kotlin.anko.getColorCompat
import com.lightningkite.kotlin.anko.font
import com.lightningkite.kotlin.anko.elevationCompat
import com.lightningkite.kotlin.anko.hintResource
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.sp
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.design._TabLayout
import org.jetbrains.anko.design.textInputLayout

/**
 * Reads API.iconColorObs.value once, when called, so a later change to that value does not recolor
 * this image. MULTIPLY scales each icon pixel by the color, so a white icon takes on the color and
 * transparent pixels stay transparent.
 */
fun ImageView.colorizeIcon() {
    setColorFilter(API.iconColorObs.value, PorterDuff.Mode.MULTIPLY)
}

fun ImageView.colorizeIconPrimary() {
    setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY)
}

/**
 * Same tint as the ImageView version, but set on the drawable itself, so every view that draws
 * this drawable shows the tint.
 */
fun Drawable.colorizeIcon() {
    setColorFilter(API.iconColorObs.value, PorterDuff.Mode.MULTIPLY)
}

fun View.styleMapTabBackground() {
    backgroundColor = Color.WHITE
    elevationCompat = dip(2)
}

/**
 * Delegates to styleStandard, so login forms and other forms currently share one look.
 */
fun FormLayout.styleAuth() {
    this.styleStandard()
}
/**
 * Only assigns the buttonStyle and makeTextField lambdas. They run later, when the FormLayout
 * invokes them for each button or field, not during this call.
 */
fun FormLayout.styleStandard() {
    setPadding(dip(16), dip(16), dip(16), dip(16))
    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    buttonStyle = {
        styleDefault()
    }
    // Each field is a TextInputLayout showing the hint resource, wrapping one TextInputEditText.
    // Theme 0 passed to ankoView means no extra theme is applied.
    makeTextField = { hint, setup ->
        textInputLayout {
            hintResource = hint
            ankoView({ TextInputEditText(it) }, 0) {
                // styleDefault runs before the caller's setup, so setup can override any of its
                // padding, background or layout params. The call resolves to the TextInputEditText
                // overload, which is the most specific receiver type.
                styleDefault()
                setup(this)
            }
            // Here the receiver is the TextInputLayout, so this is the hint-appearance overload
            // and not a TextView one.
            styleDefault()
        }
    }
}

fun TextView.styleDefault() {
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    // getDimension already returns pixels for the current density, so COMPLEX_UNIT_PX stops the
    // size being scaled a second time. The one-argument setter would treat the value as sp.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.default_text))
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
    font = "fonts/Roboto-Regular.ttf"
}

fun TextView.styleMovedToPasture(){
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    letterSpacing = 0.05f
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.normal_text))
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 2
    font = "fonts/Roboto-Regular.ttf"
}

fun TextView.styleSmallData(){
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.small_data_text))
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
    font = "fonts/Roboto-Regular.ttf"
}


fun TextView.styleConfirmDialogDays(){
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    gravity = Gravity.CENTER
    ellipsize = TextUtils.TruncateAt.END
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.small_data_text))
    font = "fonts/Roboto-Medium.ttf"
}

/**
 * Reuses styleSmallData for size, color and the single line, then adds caps and spacing on top.
 */
fun TextView.styleSmallDataAllCaps(){
    styleSmallData()
    isAllCaps = true
    letterSpacing = 0.05f
}


/**
 * White background with end-aligned, capitalized text at least 42dp tall. The setter does not set
 * a text color.
 */
fun TextView.styleDateTime() {
    setPadding(dip(8), dip(8), dip(8), dip(8))
    gravity = Gravity.CENTER_VERTICAL or Gravity.END
    minimumHeight = dip(42)
    backgroundResource = R.drawable.white_background_active
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
    maxLines = 1
    isAllCaps = true
    font = "fonts/Roboto-Medium.ttf"
}

fun TextView.styleDivider(){
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    // The plain textSize setter takes sp, so this 14 is scaled by the user's font setting, unlike
    // the dimension-based styles above.
    textSize = (14f)
    leftPadding = dip(16)
    topPadding = dip(16)
    bottomPadding = dip(4)
    rightPadding = dip(4)

    isAllCaps = true

    backgroundResource = R.color.background
}

fun TextView.styleBigger() {
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.big_text))
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
}

fun TextView.styleBigBold() {
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    font = "fonts/Roboto-Bold.ttf"

    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.bigger_text))
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
}

fun TextView.styleBiggerBold() {
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    font = "fonts/Roboto-Bold.ttf"

    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.huge_text))
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
}

/**
 * styleDefault runs after the color is set and before size, padding and gravity are set, so the
 * later lines replace its default_text size with bigger_text. Font and single line are kept from
 * styleDefault.
 */
fun TextView.styleTitle() {
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    styleDefault()
    setPadding(dip(8), dip(8), dip(8), dip(8))
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.bigger_text))
    gravity = Gravity.CENTER
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
}

fun TextView.styleTitleBig() {
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    styleDefault()
    setPadding(dip(8), dip(8), dip(8), dip(8))
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.large_text))
    gravity = Gravity.CENTER
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
}

/**
 * The tertiary color is set after styleDefault so that it replaces the secondary color that
 * styleDefault applies.
 */
fun TextView.styleHint() {
    styleDefault()
    textColorResource = android.R.color.tertiary_text_light
    ellipsize = TextUtils.TruncateAt.END
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
}

fun TextView.styleEmptyMessage() {
    styleHint()
    gravity = Gravity.CENTER
    setPadding(dip(16), dip(16), dip(16), dip(16))
    // Lifts the single-line limit inherited from styleDefault so a long empty-state message can
    // wrap. End ellipsizing still applies past 99 lines.
    maxLines = 99
}

fun TextView.stylePresetInput() {
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
    // Clearing the background also removes any padding the background drawable supplied, which is
    // why padding is set explicitly on the next line.
    background = null
    setPadding(dip(8), dip(8), dip(8), dip(8))
    minimumHeight = dip(42)
    textColor = Color.GRAY
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
}

fun TextInputLayout.styleDefault() {
    this.setHintTextAppearance(android.R.style.TextAppearance_DeviceDefault)
}

/**
 * setPadding is applied first, and the top and right setters then replace single sides. The result
 * is left 8, top 12, right 32 and bottom 8 dp.
 */
fun TextInputEditText.styleDefault() {
    setPadding(dip(8), dip(8), dip(8), dip(8))
    topPadding = dip(12)
    minimumWidth = dip(200)
    minimumHeight = dip(42)
    backgroundResource = R.drawable.text_input_background
    rightPadding = dip(32)
    // Replaces any layout params the view already had with full-width LinearLayout params that
    // have a 16dp top margin.
    this.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
        topMargin = dip(16)
    }
    resetCursorColor()
}
fun EditText.styleDetails() {
    backgroundColor = Color.TRANSPARENT
    setPadding(dip(4), dip(4), dip(4), dip(4))
    minimumHeight = dip(42)
    gravity = Gravity.CENTER_VERTICAL or Gravity.END
    // Allows digits and a decimal point. There is no signed flag, so the keyboard offers no minus
    // sign.
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.default_text))
    textColorResource = R.color.colorPrimaryNew
    font = "fonts/Roboto-Medium.ttf"
}

fun EditText.styleDefault() {
    (this as TextView).styleDefault()
    backgroundResource = R.drawable.white_rounded_background_active
    setPadding(dip(8), dip(8), dip(8), dip(8))
    minimumHeight = dip(42)
}

/**
 * Changes only the background and the box size; text size, color and font are left as they are.
 */
fun EditText.styleSmall(){
    backgroundResource = R.drawable.white_rounded_background_active
    setPadding(dip(2), dip(2), dip(2), dip(2))
    minimumHeight = dip(32)
    minimumWidth = dip(48)
}

fun EditText.styleDefaultDetails() {
    (this as TextView).styleDefault()
    backgroundResource = R.drawable.white_background_active
    setPadding(dip(8), dip(8), dip(8), dip(8))
    minimumHeight = dip(42)
    gravity = Gravity.END
}

fun Spinner.styleDefault() {
    backgroundResource = R.drawable.white_rounded_background_active
    setPadding(dip(8), dip(8), dip(8), dip(8))
    minimumHeight = dip(42)
}

fun Spinner.styleDefaultDetails() {
    backgroundResource = R.drawable.white_background_active
    minimumHeight = dip(42)
}

fun Button.styleCancel() {
    backgroundResource = R.drawable.button_state_gray
    textColor = Color.DKGRAY
}

fun Button.styleDefault() {
    setPadding(dip(8), dip(8), dip(8), dip(8))
    backgroundResource = R.drawable.button_state_accent
    textColor = Color.WHITE
}

fun Button.styleAction() {
    backgroundResource = R.drawable.button_state_accent
    textColor = Color.WHITE
    isAllCaps = true
}

/**
 * Unlike the other action buttons, horizontal padding is zero, so the label may use the full
 * button width.
 */
fun Button.styleCull(){
    horizontalPadding = 0
    backgroundResource = R.drawable.button_state_move_herd
    contentDescription = resources.getString(R.string.description_cull)
    textColor = Color.WHITE
    textResource = R.string.cull
    font = "fonts/Roboto-Bold.ttf"
    isAllCaps = true
    letterSpacing = 0.05f
}

fun Button.styleMoveHerd(){
    horizontalPadding = dip(8)
    backgroundResource = R.drawable.button_state_move_herd
    contentDescription = resources.getString(R.string.description_move_herd)
    textColor = Color.WHITE
    textResource = R.string.description_move_herd
    font = "fonts/Roboto-Bold.ttf"
    isAllCaps = true
    letterSpacing = 0.05f
}

fun Button.styleSuspendGrazing(){
    horizontalPadding = dip(8)
    backgroundResource = R.drawable.button_state_plan_move
    contentDescription = resources.getString(R.string.suspend_grazing)
    textColor = Color.BLACK
    textResource = R.string.suspend_grazing
    font = "fonts/Roboto-Bold.ttf"
    isAllCaps = true
    letterSpacing = 0.05f
}

fun Button.stylePlanMove(){
    horizontalPadding = dip(8)
    backgroundResource = R.drawable.button_state_plan_move
    contentDescription = resources.getString(R.string.description_plan_herd_move)

    textResource = R.string.plus_planned_move
    textColorResource = R.color.colorPrimaryNew
    font = "fonts/Roboto-Bold.ttf"
    isAllCaps = true
    letterSpacing = 0.05f
}

fun Button.styleBorderless() {
    setPadding(dip(8), dip(8), dip(8), dip(8))
    // Resource id 0 removes the background entirely, which leaves only the colored text.
    backgroundResource = 0
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
    isAllCaps = false
    textColorResource = R.color.colorPrimary
}

fun Button.styleInput() {
    textColorResource = android.R.color.secondary_text_light
    ellipsize = TextUtils.TruncateAt.END

    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
    isAllCaps = false
    // A null typeface with NORMAL resets any bold style the button had before.
    setTypeface(null, Typeface.NORMAL)
    // Layers are drawn in array order, so the spinner arrow is drawn on top of the rounded white
    // box, and the button looks like a Spinner.
    background = LayerDrawable(arrayOf(
            resources.getDrawable(R.drawable.white_rounded_background_active),
            resources.getDrawable(R.drawable.abc_spinner_mtrl_am_alpha)
    ))
    setPadding(dip(8), dip(8), dip(8), dip(8))
    minimumHeight = dip(42)
}

fun TabLayout.styleDefault() {
    tabMode = TabLayout.MODE_FIXED
    tabGravity = TabLayout.GRAVITY_FILL
    elevationCompat = context.dip(4)
    // The tab text size has no public setter, so it is set through reflection.
    val field = TabLayout::class.java.getDeclaredField("tabTextSize")
    field.isAccessible = true
    // sp converts 12sp to a pixel count for this context's density and font scale before it is
    // stored.
    field.set(this, context.sp(12f))

    backgroundColor = resources.getColorCompat(R.color.colorBackgroundGrey)
    setTabTextColors(Color.WHITE, ContextCompat.getColor(context, R.color.colorPrimaryNew))
    setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.colorPrimaryNew))

    // Icons are tinted only for the state at this moment. Tabs added later, or a later change of
    // selection, are not recolored by this function. A selected icon is multiplied by the primary
    // color, and white leaves an icon unchanged.
    for (i in 0 until tabCount){
        val tab = getTabAt(i) ?: continue
        if (tab.isSelected){
            tab.icon?.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryNew), PorterDuff.Mode.MULTIPLY)
        } else {
            tab.icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        }
    }
}

/**
 * Same steps as the TabLayout overload, for layouts built through the Anko design DSL.
 */
fun _TabLayout.styleDefault() {
    tabMode = TabLayout.MODE_FIXED
    tabGravity = TabLayout.GRAVITY_FILL
    elevationCompat = context.dip(4)
    // The tab text size has no public setter, so it is set through reflection.
    val field = TabLayout::class.java.getDeclaredField("tabTextSize")
    field.isAccessible = true
    field.set(this, context.sp(12f))

    backgroundColor = resources.getColorCompat(R.color.colorBackgroundGrey)
    setTabTextColors(Color.WHITE, ContextCompat.getColor(context, R.color.colorPrimaryNew))
    setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.colorPrimaryNew))

    for (i in 0 until tabCount){
        val tab = getTabAt(i) ?: continue
        if (tab.isSelected){
            tab.icon?.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryNew), PorterDuff.Mode.MULTIPLY)
        } else {
            tab.icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        }
    }
}

/**
 * Indices with no tab are skipped, so the action may run fewer than tabCount times.
 */
fun TabLayout.forEachTab(action: ((TabLayout.Tab)->Unit)){
    for (index in 0 until tabCount){
        getTabAt(index)?.let { action(it) }
    }
}

/**
 * The index passed to the action is the tab's position in the layout, so positions with no tab
 * leave gaps in the sequence. For example, with tabs at 0 and 2 the action sees indices 0 and 2.
 */
fun TabLayout.withEachTab(action: ((TabLayout.Tab, Int)->Unit)){
    for (index in 0 until tabCount){
        getTabAt(index)?.let { action(it, index) }
    }
}
