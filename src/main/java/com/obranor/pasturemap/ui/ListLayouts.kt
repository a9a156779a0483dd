/*
 * Builds the Anko view pieces that lists and headers are made from: titles, a title bar, a search
 * bar, a list with an empty-state overlay, and rows for pastures, image items and selectable
 * herds. Each row builder takes an ObservableProperty and hooks its views to it with
 * lifecycle.bind, so when a recycled row is given a new item, its texts and images are rebuilt
 * from that value. layoutSelectHerds reads and writes a shared ObservableList of selected herds,
 * so every row and any other holder of that list see one selection.
 */
package com.obranor.pasturemap.ui

import android.graphics.Bitmap
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.bindString
import com.lightningkite.kotlin.anko.onClickWithCooldown
import com.lightningkite.kotlin.anko.selectableItemBackgroundBorderlessResource
import com.lightningkite.kotlin.anko.selectableItemBackgroundResource
import com.lightningkite.kotlin.anko.verticalRecyclerView
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.API
import com.obranor.pasturemap.R
import com.obranor.pasturemap.colorizeIcon
import com.obranor.pasturemap.forms.HerdTitleOne
import com.obranor.pasturemap.map.behaviors.PinIconMaker
import com.obranor.pasturemap.models.MapHerd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.styleBigger
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.styleHint
import com.obranor.pasturemap.styleSmallData
import com.obranor.pasturemap.styleTitle
import com.obranor.pasturemap.util.areaToDisplay
import com.obranor.pasturemap.util.resourceStringUnitArea
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/** A screen's title, centred. */
fun ViewManager.layoutTitle(text: String): TextView = textView(text) {
    styleTitle()
}

/**
 * Same as the String overload, except that text is a string resource id, which textView resolves.
 */
fun ViewManager.layoutTitle(text: Int): TextView = textView(text) {
    styleTitle()
}

/** A title bar: the title, then one icon button per action (its drawable and what a tap does). */
fun ViewManager.layoutTitleBar(title: String, actions: List<Pair<Int, () -> Unit>>): View = linearLayout {
    gravity = Gravity.CENTER_VERTICAL
    // A width of 0 with weight 1 gives the title all the width the buttons leave, so the buttons
    // sit at the end of the bar.
    textView(title) {
        styleTitle()
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }.lparams(0, wrapContent, 1f)
    // Each pair becomes one 48dp square button, in list order; an empty list leaves just the
    // title.
    for ((icon, action) in actions) imageButton {
        imageResource = icon
        backgroundResource = selectableItemBackgroundBorderlessResource
        colorizeIcon()
        // Inside the cooldown, a second tap is dropped, so a quick double tap doesn't run the
        // action twice.
        onClickWithCooldown { action() }
    }.lparams(dip(48), dip(48))
}

/** A search field whose text is queryObs. */
fun ViewManager.layoutSearchBar(queryObs: MutableObservableProperty<String>): View = linearLayout {
    gravity = Gravity.CENTER_VERTICAL
    backgroundResource = R.drawable.white_rounded_background
    imageView(R.drawable.ic_search) {
        colorizeIcon()
        // The icon carries the same words as the field's hint for accessibility services.
        contentDescription = resources.getString(R.string.description_search)
    }.lparams(dip(24), dip(24)) { leftMargin = dip(8) }
    editText {
        styleDefault()
        // Clearing the background removes the field's own underline so it blends into the rounded
        // bar.
        background = null
        singleLine = true
        hint = resources.getString(R.string.description_search)
        bindString(queryObs)
    }.lparams(0, wrapContent, 1f)
}

/**
 * A vertical list (set up by init) that shows the view makeEmptyView builds in its place while
 * list is empty.
 */
fun <T> ViewManager.layoutEmptyableRecyclerView(
        list: ObservableList<T>,
        makeEmptyView: _FrameLayout.() -> Unit,
        init: RecyclerView.() -> Unit
): View = frameLayout {
    // The recycler is added first and the empty frame second, so inside the FrameLayout the empty
    // view draws over the list.
    verticalRecyclerView(init).lparams(matchParent, matchParent)
    val empty = frameLayout { makeEmptyView() }.lparams(matchParent, matchParent)
    // Visibility is worked out again on every list update: an empty list shows the overlay, and
    // one item or more hides it (GONE) and uncovers the list.
    lifecycle.bind(list.onUpdate) { empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE }
}

/**
 * A pasture in a list: its full name, and under it its area and, where the ranch's plan shows
 * rest days, the days since it was last grazed (none for a pasture never grazed).
 */
fun ViewManager.layoutPastureRow(ranch: Ranch, item: ObservableProperty<Pasture>): View = verticalLayout {
    backgroundResource = selectableItemBackgroundResource
    padding = dip(16)
    textView {
        styleBigger()
        // fullPastureName takes resources, so the name is built in the device's language each time
        // the item changes.
        lifecycle.bind(item) { text = it.fullPastureName(resources) }
    }.lparams(matchParent, wrapContent)
    textView {
        styleSmallData()
        // API.useMetric is read only when item emits, so changing units alone doesn't redraw a row
        // that is already shown.
        lifecycle.bind(item) { pasture ->
            val area = resources.getString(R.string.pasture_details_area,
                    pasture.area.areaToDisplay(API.useMetric), resources.getString(resourceStringUnitArea(API.useMetric)))
            // -1 marks "no rest days to show", whether the plan turns them off or the pasture
            // gives a negative count. With allowRecoveryDays false, the text is only the area;
            // with it true and restDays 0, the area is followed by " · " and recovery_days for 0.
            val restDays = if (ranch.config.allowRecoveryDays) pasture.restDays else -1
            text = if (restDays < 0) area else area + " · " + resources.getString(R.string.recovery_days, restDays)
        }
    }.lparams(matchParent, wrapContent) { topMargin = dip(4) }
}

/** A list row: an image (left out while null), a title and, when given, a detail at the end. */
fun ViewManager.layoutImageItem(
        image: ObservableProperty<Bitmap?>,
        title: ObservableProperty<String>,
        detail: ObservableProperty<String>? = null
): View = linearLayout {
    backgroundResource = selectableItemBackgroundResource
    gravity = Gravity.CENTER_VERTICAL
    padding = dip(16)
    imageView {
        lifecycle.bind(image) {
            setImageBitmap(it)
            // A null bitmap hides the image (GONE), so the title moves to the left padding.
            visibility = if (it == null) View.GONE else View.VISIBLE
        }
    }.lparams(wrapContent, wrapContent) { rightMargin = dip(16) }
    // Weight 1 lets the title take the spare width and pushes any detail to the end.
    textView {
        styleBigger()
        lifecycle.bind(title) { text = it }
    }.lparams(0, wrapContent, 1f)
    // The detail view is created only when detail is non-null at build time; it can't be added to
    // a row later.
    if (detail != null) textView {
        styleHint()
        lifecycle.bind(detail) { text = it }
    }.lparams(wrapContent, wrapContent) { leftMargin = dip(8) }
}

/** A herd to tick: ticking puts it in selected, unticking takes it out. */
fun ViewManager.layoutSelectHerds(
        selected: ObservableList<MapHerd>,
        item: ObservableProperty<MapHerd>,
        icons: PinIconMaker
): View = linearLayout {
    backgroundResource = selectableItemBackgroundResource
    gravity = Gravity.CENTER_VERTICAL
    padding = dip(8)
    val box = checkBox {
        // With the box not clickable, a tap on it falls to the row's listener, so the box never
        // toggles itself and its tick comes only from selected.
        isClickable = false
        // Binding to both item and selected.onUpdate updates the tick when a recycled row gets
        // another herd, and when the selection changes anywhere else.
        lifecycle.bind(item, selected.onUpdate) { mapHerd, list -> isChecked = list.contains(mapHerd) }
    }.lparams(wrapContent, wrapContent)
    imageView {
        // The icon size is worked out once per row, not on every rebind.
        val size = Point(dip(32), dip(32))
        lifecycle.bind(item) { setImageBitmap(icons.getHerd(resources, it.herd, size)) }
    }.lparams(wrapContent, wrapContent) { horizontalMargin = dip(8) }
    textView {
        styleDefault()
        lifecycle.bind(item) { text = HerdTitleOne(it.herd) }
    }.lparams(0, wrapContent, 1f)
    setOnClickListener {
        // The choice follows the box's tick, which the bind above keeps equal to list.contains, so
        // a herd is added only when it is absent.
        if (box.isChecked) selected.remove(item.value) else selected.add(item.value)
    }
}
