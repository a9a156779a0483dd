package com.obranor.pasturemap.forms

import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import java.util.Date

internal class MaxMoveInDateListener(private val maxMoveInDateObs: StandardObservableProperty<Date?>): (Date?) -> Unit {
    override fun invoke(boundaryDate: Date?) {
        // Set move in event maximum date to 1 hour before move out event
        if(boundaryDate != null) maxMoveInDateObs.value = Date(boundaryDate.time - 1000 * 60 * 60)
    }
}
