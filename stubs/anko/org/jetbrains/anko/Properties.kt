// Stand-in for Anko's view property extensions (Anko is not served by any registry): backgrounds, text and
// image resources, colours, paddings and margins as assignable properties. Those with no single value to
// read back (a resource id once applied, all four paddings at once) refuse to be read.
package org.jetbrains.anko

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

@PublishedApi
internal fun noGetter(): Nothing = throw UnsupportedOperationException("This property can only be set")

var View.backgroundResource: Int
    get() = noGetter()
    set(value) = setBackgroundResource(value)

/** Reads back the colour only while the background is a plain colour, otherwise 0 (transparent). */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) { background = value }

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** A colour or a colour-state-list resource, so selectors keep their states. */
var TextView.textColorResource: Int
    get() = noGetter()
    set(value) = setTextColor(context.getColorStateList(value))

var TextView.textResource: Int
    get() = noGetter()
    set(value) = setText(value)

var TextView.singleLine: Boolean
    get() = isSingleLine
    set(value) = setSingleLine(value)

var ImageView.imageResource: Int
    get() = noGetter()
    set(value) = setImageResource(value)

var ImageView.imageBitmap: Bitmap?
    get() = noGetter()
    set(value) = setImageBitmap(value)

var View.padding: Int
    get() = noGetter()
    set(value) = setPadding(value, value, value, value)

var View.verticalPadding: Int
    get() = noGetter()
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

var View.horizontalPadding: Int
    get() = noGetter()
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var ViewGroup.MarginLayoutParams.margin: Int
    get() = noGetter()
    set(value) = setMargins(value, value, value, value)

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = noGetter()
    set(value) {
        topMargin = value
        bottomMargin = value
    }

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter()
    set(value) {
        leftMargin = value
        rightMargin = value
    }

/** The colour with its alpha set to fully opaque. */
val Int.opaque: Int
    get() = this or 0xFF000000.toInt()
