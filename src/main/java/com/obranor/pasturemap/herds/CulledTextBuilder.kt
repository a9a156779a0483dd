/*
 * Builds a full-width, divider-styled text view showing the culled string inside a single-view
 * recycler adapter section.
 */
package com.obranor.pasturemap.herds

import com.lightningkite.kotlin.anko.adapter.SingleRecyclerViewAdapter
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleDivider
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

internal object CulledTextBuilder : (SingleRecyclerViewAdapter.SRVAContext) -> Unit {
  override fun invoke(singleAdapter: SingleRecyclerViewAdapter.SRVAContext) {
    // The with block scopes the builder, so textView and lparams are called on the adapter
    // context.
    with(singleAdapter) {
      textView {
        styleDivider()
        setText(R.string.culled)
      }.lparams(matchParent, wrapContent)
    }
  }
}
