/*
 * Sets a grid item's label from its icon. It looks up the item's iconOptions entry by adapter
 * index and maps that entry's first value through Herd.stringResources, falling back to
 * R.string.herd.
 */
package com.obranor.pasturemap.forms

import android.widget.TextView
import com.lightningkite.kotlin.anko.observable.adapter.StandardListAdapter
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd
import org.jetbrains.anko.textResource

internal class IconLabelSetter(
    val textView: TextView,
    val vc: HerdFormVC,
    val itemObs: StandardListAdapter.ItemObservable<Int>
) : Function1<Int, Unit> {
    override fun invoke(iconResValue: Int) {
        textView.textResource =
            Herd.stringResources[vc.iconOptions[itemObs.index].first] ?: R.string.herd
    }
}
