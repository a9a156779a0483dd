package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Animal

class AnimalSyncSuccess(val response: TypedResponse<Unit>, var animal: Animal) : () -> Unit {
    override fun invoke() {
        handleSuccess()
    }

    /*
        Handles the success from the API and updates the animal in the database
     */
    fun handleSuccess() {
        // Throws when the result is null, before any field changes, so the animal stays queued for
        // sync.
        response.result!!
        animal.needsSync = false
        animal.method = ""
        animal.url = ""

        PastureMapApplication.realm.executeTransaction(AnimalUpdateTransaction(animal))
    }
}
