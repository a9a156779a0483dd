/*
 * Pushes a herd's latest move-in event and pasture into an observable property, so views bound to
 * that property refresh whenever the herd changes.
 */
package com.obranor.pasturemap.herds

import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Pasture

internal class LatestMoveUpdater(private val latestMoveObs: StandardObservableProperty<Pair<Event, Pasture>?>) :
        (Herd) -> Unit {
    override fun invoke(herd: Herd) {
        latestMoveObs.value = herd.getLatestMoveIn()
    }
}
