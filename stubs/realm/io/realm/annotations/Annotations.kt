// Stand-in for Realm's field annotations (io.realm.annotations of realm-android-library): RealmStore
// reads @PrimaryKey to store models by key; @Required only marks a field that may not be null.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Required
