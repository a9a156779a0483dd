// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.adapter): a recycler adapter with a
// single row, built with Anko in an SRVAContext (a row that builds nothing is empty).
package com.lightningkite.kotlin.anko.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.AnkoContextImpl

class SingleRecyclerViewAdapter(val context: Context, val makeView: SRVAContext.() -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SRVAContext(context: Context) : AnkoContextImpl<Context>(context, context, false) {
        var built: View? = null

        override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
            super.addView(view, params)
            built = view
        }

        fun <V : View> V.lparams(
                width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                init: RecyclerView.LayoutParams.() -> Unit = {}
        ): V {
            layoutParams = RecyclerView.LayoutParams(width, height).apply(init)
            return this
        }
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ui = SRVAContext(context)
        ui.makeView()
        val view = ui.built ?: View(context)
        if (view.layoutParams !is RecyclerView.LayoutParams) {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

fun RecyclerView.singleAdapter(makeView: SingleRecyclerViewAdapter.SRVAContext.() -> Unit) =
        SingleRecyclerViewAdapter(context, makeView)
