package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.API
import com.obranor.pasturemap.models.Ranch
import io.realm.Realm

class RanchesSaveTransaction(
        private val newRanches:List<Ranch>,
        private val onComplete:(List<Ranch>, List<TypedResponse<*>>) -> Unit
) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        // Each ranch takes its role from the matching initial ranch of the user, or "" if none.
        val ranches = newRanches.map {
            // apply changes each ranch in place, so ranches holds the same instances as
            // newRanches.
            it.apply { role = API.user?.initialRanches?.firstOrNull { ranch -> it.uuid == ranch.uuid }?.role ?: "" }
        }
        bgRealm.insertOrUpdate(ranches)
        // Posted from inside execute, so the callback is queued before Realm commits the
        // transaction.
        doUiThread(RanchesDeliverCallback(onComplete, ranches))
    }
}
