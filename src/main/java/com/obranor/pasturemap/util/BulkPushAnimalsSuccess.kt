/*
 * Runs after a successful bulk push of animals: it clears each animal's method, url and needsSync,
 * then saves the whole batch through a Realm transaction.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Animal

class BulkPushAnimalsSuccess(
    private val response: TypedResponse<Unit?>,
    private val animals: List<Animal>
) : () -> Unit {

    override fun invoke() {
        // The non-null assertion throws when the result is null, and then no animal is changed or
        // saved.
        @Suppress("UNUSED_VARIABLE") val dataUnit = response.result!!

        animals.forEach {
            it.needsSync = false
            it.method = ""
            it.url = ""
        }

        PastureMapApplication.realm.executeTransaction(BulkPushAnimalsSuccessTransaction(animals))
    }
}
