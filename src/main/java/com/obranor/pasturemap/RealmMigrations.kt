/*
 * Upgrades the stored database to schema version 1 by replacing Event's single herdUuid field with
 * a herdUuids list of strings.
 */
package com.obranor.pasturemap

import io.realm.DynamicRealm
import io.realm.RealmMigration

class RealmMigrations : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        // Checks only the target version. The safe calls skip both changes when no Event class
        // exists.
        if (newVersion == 1L) {
            schema["Event"]?.removeField("herdUuid")
            schema["Event"]?.addRealmListField("herdUuids", String::class.java)
        }
    }
}
