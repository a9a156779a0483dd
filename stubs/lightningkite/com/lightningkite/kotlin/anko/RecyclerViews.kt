// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko): a vertical recycler view builder.
package com.lightningkite.kotlin.anko

import android.view.ViewManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

fun ViewManager.verticalRecyclerView(init: RecyclerView.() -> Unit): RecyclerView = ankoView({
    RecyclerView(it).apply { layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false) }
}, 0, init)
