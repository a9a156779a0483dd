// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.adapter): a recycler adapter that
// shows one adapter at a time; animate swaps in another, its rows animating in as the old ones animate out.
package com.lightningkite.kotlin.anko.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
class TransitionRecyclerViewAdapter(initial: RecyclerView.Adapter<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Every adapter shown so far; its index keeps its view types apart from the others'.
    private val shown = arrayListOf(initial as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    private var current = shown[0]

    fun animate(adapter: RecyclerView.Adapter<*>) {
        if (adapter === current) return
        val oldCount = itemCount
        current = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        if (adapter !in shown) shown.add(adapter)
        notifyItemRangeRemoved(0, oldCount)
        notifyItemRangeInserted(0, itemCount)
    }

    override fun getItemCount(): Int = current.itemCount

    override fun getItemViewType(position: Int): Int =
            shown.indexOf(current) + 1000 * current.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            shown[viewType % 1000].onCreateViewHolder(parent, viewType / 1000)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            current.onBindViewHolder(holder, position)
}
