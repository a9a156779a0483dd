package com.obranor.pasturemap.forms

import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import java.util.Date

internal class MinMoveOutDateListener(private val minMoveOutDateObs: StandardObservableProperty<Date?>): (Date?) -> Unit {
    override fun invoke(boundaryDate: Date?) {
        // Set move out event minimum date to 1 hour after move in event
        if(boundaryDate != null) minMoveOutDateObs.value = Date(boundaryDate.time + 1000 * 60 * 60)
    }
}
