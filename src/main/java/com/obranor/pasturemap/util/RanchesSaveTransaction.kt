package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.API
import com.obranor.pasturemap.models.Ranch
import io.realm.Realm

class RanchesSaveTransaction(
        private val newRanches:List<Ranch>,
        private val onComplete:(List<Ranch>, List<TypedResponse<*>>) -> Unit
) : Realm.Transaction, Realm.Transaction.OnSuccess {
    override fun execute(bgRealm: Realm) {
        // Each ranch takes its role from the matching initial ranch of the user, or "" if none.
        val ranches = newRanches.map {
            // apply changes each ranch in place, so ranches holds the same instances as
            // newRanches.
            it.apply { role = API.user?.initialRanches?.firstOrNull { ranch -> it.uuid == ranch.uuid }?.role ?: "" }
        }
        bgRealm.insertOrUpdate(ranches)
    }

    // Runs on the UI thread once Realm has committed the transaction. The ranches were changed in
    // place, so newRanches holds their roles.
    override fun onSuccess() = RanchesDeliverCallback(onComplete, newRanches)()
}
