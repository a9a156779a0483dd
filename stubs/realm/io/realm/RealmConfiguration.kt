// Stand-in for Realm's configuration and migration types (io.realm.RealmConfiguration, RealmMigration,
// DynamicRealm, RealmSchema, RealmObjectSchema of realm-android-library).
package io.realm

/**
 * Holds the name, schema version and migration Realm.getInstance uses to choose and migrate a
 * store.
 */
class RealmConfiguration private constructor(
    val name: String,
    val schemaVersion: Long,
    val migration: RealmMigration?
) {
    class Builder {
        private var name = "default.realm"
        private var schemaVersion = 0L
        private var migration: RealmMigration? = null

        fun name(name: String) = apply { this.name = name }

        fun schemaVersion(schemaVersion: Long) = apply { this.schemaVersion = schemaVersion }

        fun migration(migration: RealmMigration) = apply { this.migration = migration }

        fun build() = RealmConfiguration(name, schemaVersion, migration)
    }
}

interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}

/** The data being migrated, seen through its schema. */
class DynamicRealm internal constructor(store: RealmStore) {
    val schema = RealmSchema(store.modelClasses)
}

class RealmSchema internal constructor(modelClasses: List<Class<*>>) {
    private val classes = modelClasses.associate { it.simpleName to RealmObjectSchema(it) }

    operator fun get(className: String): RealmObjectSchema? = classes[className]
}

/** The field names and types of one stored class. */
class RealmObjectSchema internal constructor(clazz: Class<*>) {
    private val fields = RealmStore.fields(clazz).associateTo(LinkedHashMap()) { it.name to it.type }

    fun removeField(fieldName: String) = apply { fields.remove(fieldName) }

    /**
     * Ignores elementType and changes no stored data, unlike Realm.
     */
    fun addRealmListField(fieldName: String, elementType: Class<*>) = apply { fields[fieldName] = RealmList::class.java }
}
