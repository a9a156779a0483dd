package com.obranor.pasturemap.util

import com.obranor.pasturemap.models.Animal
import io.realm.Realm

//Transaction used to insert an animal into the local Realm db
internal class AnimalInsertTransaction(val animal: Animal) : Realm.Transaction{
    override fun execute(bgRealm: Realm) {
        // Overwrites a stored animal with the same primary key, otherwise inserts.
        bgRealm.insertOrUpdate(animal)
    }
}
