/*
 * Builds the header row of a single-item recycler adapter: one all-caps, small, colored text view
 * showing the current_grazing string resource.
 */
package com.obranor.pasturemap.pastures

import android.util.TypedValue
import com.lightningkite.kotlin.anko.adapter.SingleRecyclerViewAdapter
import com.obranor.pasturemap.R
import com.obranor.pasturemap.styleDefault
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.margin
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.wrapContent

object CurrentGrazingHeaderAdapter : (SingleRecyclerViewAdapter.SRVAContext) -> Unit {

    override fun invoke(singleAdapter: SingleRecyclerViewAdapter.SRVAContext) {
        with(singleAdapter) {
            textView {
                styleDefault()
                setAllCaps(true)
                // The size is given in raw pixels because getDimension already converts the dimen
                // resource to pixels, so passing it as sp would scale it twice.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
                textColorResource = R.color.colorCurrentIndicators
                leftPadding = dip(4)
                topPadding = dip(16)
                rightPadding = dip(4)
                setText(R.string.current_grazing)
            }.lparams(wrapContent, wrapContent) {
                // This 8dp margin sits outside the padding, so the text ends up 12dp from the left
                // and right and 24dp from the top.
                margin = dip(8)
            }
        }

    }
}
