/*
 * Builds the placeholder row for an empty recent-activity list. Inside the adapter's layout
 * context, it adds a text view styled as an empty message, showing the empty-history string. The
 * view is laid out at full width and content height.
 */
package com.obranor.pasturemap.pastures

import android.widget.TextView
import com.lightningkite.kotlin.anko.adapter.SingleRecyclerViewAdapter
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleEmptyMessage
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

object RecentActivityEmptyMessage : Function1<SingleRecyclerViewAdapter.SRVAContext, Unit> {
    override fun invoke(listAdapter: SingleRecyclerViewAdapter.SRVAContext) {
        with(listAdapter) {
            textView {
                this.styleEmptyMessage()
                setText(R.string.empty_history)
            }.lparams(matchParent, wrapContent)
        }
    }
}
