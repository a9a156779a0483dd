/*
 * Builds one list row for an infrastructure type: a label that takes the free width and a 24dp pin
 * icon, centered with 8dp padding. Each view is bound through the view's lifecycle. The label is
 * bound to the row's item. The icon is bound to the item and the form's color together, so it is
 * drawn from both.
 */
package com.obranor.pasturemap.forms

import android.graphics.Point
import android.view.Gravity
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.observable.adapter.StandardListAdapter
import com.lightningkite.kotlin.anko.selectableItemBackgroundResource
import com.lightningkite.kotlin.observable.property.bind
import com.obranor.pasturemap.styleDefault
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

internal class StandardAdapterRowBuilder(private val vc: InfrastructureFormVC) : ((StandardListAdapter.SLVAContext<String>, StandardListAdapter.ItemObservable<String>) -> Unit) {
    override fun invoke(standardAdapter: StandardListAdapter.SLVAContext<String>, itemObs: StandardListAdapter.ItemObservable<String>) {
        standardAdapter.apply {
            linearLayout {
                // The selectable background gives the row touch feedback.
                backgroundResource = selectableItemBackgroundResource
                gravity = Gravity.CENTER
                padding = dip(8)
                // A width of 0 with weight 1 lets the label fill whatever space the icon leaves.
                textView {
                    styleDefault()
                    lifecycle.bind(itemObs, StringLabelBinding(this))
                }.lparams(0, wrapContent, 1f)

                imageView {
                    // The 24dp icon size is converted to pixels once, when the row is built.
                    lifecycle.bind(itemObs, vc.colorObs, IconBinding(this, vc, Point(dip(24), dip(24))))
                }.lparams(wrapContent, wrapContent)
            }
        }
    }
}
