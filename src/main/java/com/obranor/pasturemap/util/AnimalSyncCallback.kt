package com.obranor.pasturemap.util

import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Animal

//Function that the invoke is used to mark the animal after the api call is finished
internal class AnimalSyncCallback(val animal: Animal) : (Boolean) -> Unit {
    override fun invoke(deleted: Boolean) {
        animal.needsSync = false
        animal.method = ""
        animal.url = ""

        // Only true sets deleted; false leaves the animal's existing deleted value unchanged.
        if (deleted) {
            animal.deleted = true
        }

        PastureMapApplication.realm.executeTransaction(AnimalInsertTransaction(animal))
    }
}
