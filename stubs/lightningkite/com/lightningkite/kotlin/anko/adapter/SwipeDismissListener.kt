// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.adapter): lets rows be swiped away
// sideways where canDismiss allows it, calling onDismiss with the row's position.
package com.lightningkite.kotlin.anko.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeDismissListener(
        val canDismiss: (position: Int) -> Boolean,
        val onDismiss: (position: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (canDismiss(viewHolder.adapterPosition)) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = onDismiss(viewHolder.adapterPosition)
}
