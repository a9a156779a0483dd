// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.observable.adapter): a list adapter
// (for spinners and list views) over a list. Each row is built once with Anko in an SLVAContext and gets an
// ItemObservable, which holds the row's item and tells the row's bindings when the row shows another item.
package com.lightningkite.kotlin.anko.observable.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Spinner
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.observable.property.bind
import org.jetbrains.anko.AnkoContextImpl

class StandardListAdapter<T>(
        val context: Context,
        val list: List<T>,
        val makeView: SLVAContext<T>.(ItemObservable<T>) -> Unit
) : BaseAdapter() {

    class SLVAContext<T>(context: Context) : AnkoContextImpl<Context>(context, context, false)

    /** The item of one row, set again whenever the row shows an item; its position in the list is [index]. */
    class ItemObservable<T>(initial: T) : StandardObservableProperty<T>(initial) {
        var index: Int = 0
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): T = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    @Suppress("UNCHECKED_CAST")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: SLVAContext<T>(context).let { ui ->
            val itemObs = ItemObservable(list[position])
            itemObs.index = position
            ui.makeView(itemObs)
            ui.view.apply { tag = itemObs }
        }
        val itemObs = view.tag as ItemObservable<T>
        itemObs.index = position
        itemObs.value = list[position]
        return view
    }
}

/** Shows [list] in this spinner, keeping the selection and [selectedObs] the same. */
fun <T> Spinner.standardAdapter(
        list: List<T>,
        selectedObs: MutableObservableProperty<T>,
        makeView: StandardListAdapter.SLVAContext<T>.(StandardListAdapter.ItemObservable<T>) -> Unit
) {
    adapter = StandardListAdapter(context, list, makeView)
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (selectedObs.value != list[position]) selectedObs.value = list[position]
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    lifecycle.bind(selectedObs) {
        val index = list.indexOf(it)
        if (index >= 0 && index != selectedItemPosition) setSelection(index)
    }
}
