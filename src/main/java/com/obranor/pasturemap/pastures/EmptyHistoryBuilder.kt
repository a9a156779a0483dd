/*
 * Supplies the empty-history placeholder: one text view, styled as an empty message, as wide as
 * its parent.
 */
package com.obranor.pasturemap.pastures

import com.lightningkite.kotlin.anko.adapter.SingleRecyclerViewAdapter
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleEmptyMessage
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

object EmptyHistoryBuilder : (SingleRecyclerViewAdapter.SRVAContext) -> Unit {
    override fun invoke(it: SingleRecyclerViewAdapter.SRVAContext) {
        // Uses the adapter context as receiver so the text view is added to it.
        with(it) {
            textView {
                styleEmptyMessage()
                setText(R.string.empty_history)
            }.lparams(matchParent, wrapContent)
        }
    }
}
