/*
 * Realm-stored record of a herd's uuid, identification text and deleted flag, keyed by a UUID
 * generated when none is given.
 */
package com.obranor.pasturemap.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.UUID

open class HerdSnapshot(
    @PrimaryKey @Required
    var uuid: String = UUID.randomUUID().toString(),
    var herdUuid: String? = null,
    var identification: String = "",
    var deleted: Boolean = false
) : RealmObject()
