/*
 * Formats a herd row label from the herd_line string resource, filled with the herd's
 * identification and its count of live animals.
 */
package com.obranor.pasturemap.herds

import com.lightningkite.kotlin.anko.observable.adapter.ListRecyclerViewAdapter
import com.obranor.pasturemap.R
import com.obranor.pasturemap.models.Herd

internal class HerdLabelFormatter(private val listAdapter: ListRecyclerViewAdapter.SRVAContext<Herd>) : (Herd) -> String {
    override fun invoke(item: Herd): String =
        listAdapter.ctx.resources.getString(R.string.herd_line, item.identification, item.liveAnimals.size)
}
