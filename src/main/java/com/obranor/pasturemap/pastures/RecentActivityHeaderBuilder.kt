/*
 * Builds the recent-activity header inside the adapter context as a single all-caps text view. It
 * is given the default style, a smaller quiet-coloured font, padding and an 8dp margin.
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

internal object RecentActivityHeaderBuilder : (SingleRecyclerViewAdapter.SRVAContext) -> Unit {
    override fun invoke(p1: SingleRecyclerViewAdapter.SRVAContext) {
        with(p1) {
            textView {
                styleDefault()
                setAllCaps(true)
                // getDimension returns pixels, so the unit must be COMPLEX_UNIT_PX; a scaled unit
                // here would convert the value a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.smaller_text))
                textColorResource = R.color.colorQuietText
                leftPadding = dip(4)
                topPadding = dip(16)
                rightPadding = dip(4)
                setText(R.string.recent_activity)
            }.lparams(wrapContent, wrapContent) {
                // dip needs a context, so it is called on p1, because the receiver inside lparams
                // is the layout params.
                this.margin = p1.dip(8)
            }
        }
    }
}
