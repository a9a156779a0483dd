// Stand-in for Realm's model types (io.realm.RealmModel, RealmObject, RealmList of realm-android-library):
// the models extend RealmObject, hold RealmLists, and are stored by RealmStore in memory.
package io.realm

interface RealmModel

abstract class RealmObject : RealmModel

/**
 * A plain list; when a model is stored, its RealmLists are copied and their model elements stored too.
 */
open class RealmList<E> : ArrayList<E>()
