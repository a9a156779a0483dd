/*
 * Writes a record's date into a TextView with AnimalVC's shared format, and shows "?" when the
 * date is null.
 */
package com.obranor.pasturemap.herds

import android.widget.TextView

import com.obranor.pasturemap.models.AnimalRecord

internal class RecordDateTextBinder(private val textView: TextView, private val vc: AnimalVC): (AnimalRecord) -> Unit {
    override fun invoke(arg: AnimalRecord) {
        textView.text = arg.recordDate?.let { vc.dateFormat.format(it) } ?: "?"
    }
}
