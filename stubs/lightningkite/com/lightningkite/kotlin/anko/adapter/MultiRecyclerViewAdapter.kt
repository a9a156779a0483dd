// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.adapter): a recycler adapter
// showing several adapters one after another. The view type of a row is the index of its adapter (plus the number
// of adapters times the row's own view type in that adapter).
package com.lightningkite.kotlin.anko.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
class MultiRecyclerViewAdapter(val context: Context, adapters: List<RecyclerView.Adapter<*>>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val adapters = adapters.map { it as RecyclerView.Adapter<RecyclerView.ViewHolder> }

    init {
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        }
        this.adapters.forEach { it.registerAdapterDataObserver(observer) }
    }

    /** The adapter showing [position], and the position within it. */
    fun getChildInfo(position: Int): Pair<RecyclerView.Adapter<*>, Int> {
        var remaining = position
        for (adapter in adapters) {
            if (remaining < adapter.itemCount) return adapter to remaining
            remaining -= adapter.itemCount
        }
        throw IndexOutOfBoundsException("No row at $position")
    }

    override fun getItemCount(): Int = adapters.sumOf { it.itemCount }

    override fun getItemViewType(position: Int): Int {
        val (adapter, inner) = getChildInfo(position)
        return adapters.indexOf(adapter) + adapters.size * adapter.getItemViewType(inner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            adapters[viewType % adapters.size].onCreateViewHolder(parent, viewType / adapters.size)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (adapter, inner) = getChildInfo(position)
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, inner)
    }
}
