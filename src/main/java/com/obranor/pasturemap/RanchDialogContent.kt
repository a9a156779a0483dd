/*
 * Builds the body of the ranch selection dialog: a vertical RecyclerView that lists the user's
 * ranches. Each row is built by LayoutSelectRowBuilder around the shared ranchObs. The ranch list
 * is read once, when the content is created. The view is then added to the dialog container and
 * returned.
 */
package com.obranor.pasturemap

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.ui.HorizontalDividerDecoration
import com.obranor.pasturemap.util.SyncHelper
import org.jetbrains.anko.internals.AnkoInternals

internal object RanchDialogContent : (ViewGroup, VCStack) -> View {
    override fun invoke(standardDialog: ViewGroup, stack: VCStack): View {
        val userRanches: List<Ranch> = SyncHelper.getUserRanches()
        val ranchObs: StandardObservableProperty<Ranch> = SyncHelper.ranchObs
        val context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(standardDialog), 0)
        val recyclerView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(com.lightningkite.kotlincomponents.R.layout.vertical_recycler_view, null) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Light grey divider, at least one pixel high, without inset
        val divider: Drawable = ColorDrawable(0xFFCCCCCC.toInt())
        recyclerView.addItemDecoration(HorizontalDividerDecoration(
                0,
                divider,
                divider.intrinsicHeight.coerceAtLeast(1)))

        recyclerView.adapter = ListRecyclerViewAdapter(recyclerView.context,
                userRanches,
                @Suppress("UNCHECKED_CAST")
                LayoutSelectRowBuilder(ranchObs as StandardObservableProperty<Ranch?>))

        AnkoInternals.addView(standardDialog, recyclerView)
        return recyclerView
    }
}
