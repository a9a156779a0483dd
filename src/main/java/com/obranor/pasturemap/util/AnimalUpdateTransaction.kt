package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Animal
import io.realm.Realm

//Transaction used to update an animal in the local Realm db
internal class AnimalUpdateTransaction(val animal: Animal) : Realm.Transaction {
    override fun execute(bgRealm: Realm) {
        // Same write as AnimalInsertTransaction: overwrite by primary key, else insert.
        bgRealm.insertOrUpdate(animal)
    }
}
