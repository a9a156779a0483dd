package com.obranor.pasturemap.ui

import android.view.View
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.observable.property.ObservableProperty
import com.lightningkite.kotlin.observable.property.bind

/**
 * Lets the user change the view only while editable is true (forms of read-only ranches show
 * their values without taking input).
 */
fun View.bindEditable(editable: ObservableProperty<Boolean>) {
    lifecycle.bind(editable) { isEnabled = it }
}
