/*
 * Caps an observed count at 9999 by writing 9999 back; null and smaller values are left alone.
 */
package com.obranor.pasturemap.forms

import com.lightningkite.kotlin.observable.property.StandardObservableProperty

internal class NumAnimalsLimiter(val observable: StandardObservableProperty<Int?>) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        if (it != null && it > 9999) {
            observable.value = 9999
        }
    }
}
