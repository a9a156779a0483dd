// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.observable.adapter): a recycler
// adapter over a list. Each row is built once with Anko in an SRVAContext and gets an ItemObservable, which holds
// the row's item and tells the row's bindings whenever the row is bound again.
package com.lightningkite.kotlin.anko.observable.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.lifecycle.LifecycleConnectable
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import org.jetbrains.anko.AnkoContextImpl

class ListRecyclerViewAdapter<T>(
        val context: Context,
        list: List<T>,
        val makeView: SRVAContext<T>.(ItemObservable<T>) -> Unit
) : RecyclerView.Adapter<ListRecyclerViewAdapter.Holder<T>>() {

    var list: List<T> = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Builds the one row shown instead of the items while the list is empty. */
    var makeEmptyView: (SRVAContext<T>.() -> Unit)? = null

    class SRVAContext<T>(context: Context) : AnkoContextImpl<Context>(context, context, false) {
        fun <V : View> V.lparams(
                width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                init: RecyclerView.LayoutParams.() -> Unit = {}
        ): V {
            layoutParams = RecyclerView.LayoutParams(width, height).apply(init)
            return this
        }
    }

    /** The item of one row, set again whenever the row is bound; its position in the list is [index]. */
    class ItemObservable<T>(initial: T) : StandardObservableProperty<T>(initial) {
        var index: Int = 0
    }

    class Holder<T>(view: View, val itemObs: ItemObservable<T>?) : RecyclerView.ViewHolder(view)

    private val showsEmpty: Boolean get() = list.isEmpty() && makeEmptyView != null

    override fun getItemCount(): Int = if (showsEmpty) 1 else list.size

    override fun getItemViewType(position: Int): Int = if (showsEmpty) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> {
        val ui = SRVAContext<T>(context)
        if (viewType == 1) {
            makeEmptyView!!.invoke(ui)
            return Holder(ui.view.withRecyclerParams(), null)
        }
        // The row's position is not known yet: it shows the first item until it is bound.
        val itemObs = ItemObservable(list.first())
        ui.makeView(itemObs)
        return Holder(ui.view.withRecyclerParams(), itemObs)
    }

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        val itemObs = holder.itemObs ?: return
        itemObs.index = position
        itemObs.value = list[position]
    }
}

private fun View.withRecyclerParams(): View {
    val params = layoutParams
    if (params !is RecyclerView.LayoutParams) {
        layoutParams = if (params is ViewGroup.MarginLayoutParams) RecyclerView.LayoutParams(params)
        else RecyclerView.LayoutParams(params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT, params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    return this
}

/** A list adapter for this recycler view; [makeEmptyView], if given, builds the row shown while the list is empty. */
fun <T> RecyclerView.listAdapter(
        list: List<T>,
        makeEmptyView: (ListRecyclerViewAdapter.SRVAContext<T>.() -> Unit)? = null,
        makeView: ListRecyclerViewAdapter.SRVAContext<T>.(ListRecyclerViewAdapter.ItemObservable<T>) -> Unit
) = ListRecyclerViewAdapter(context, list, makeView).also { it.makeEmptyView = makeEmptyView }

/** Animates the rows as [list] changes, while [lifecycle] runs. */
fun <T> ListRecyclerViewAdapter<T>.attachAnimations(lifecycle: LifecycleConnectable, list: ObservableList<T>) {
    var previous = list.toList()
    lifecycle.bind(list.onUpdate) { changed ->
        val old = previous
        val new = changed.toList()
        previous = new
        if (makeEmptyView != null && (old.isEmpty() || new.isEmpty())) return@bind notifyDataSetChanged()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
            // Items may change in place, so every kept row is bound again.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = false
        }).dispatchUpdatesTo(this)
    }
}
