// Stand-in for Realm's storage core (the native library of realm-android-library, which does not load
// on the JVM): the objects of one configuration, kept in memory for the life of the process.
package io.realm

import io.realm.annotations.PrimaryKey
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Date
import java.util.concurrent.locks.ReentrantLock

/**
 * One table per model class, in insertion order, keyed by the @PrimaryKey value (a model without one
 * is keyed by itself, so writing a new one adds a row). The stored instances are the managed objects
 * that queries return: an edit made to one inside a transaction is what gets stored. A write copies an
 * unmanaged object into the stored one (its models and RealmLists too), so the caller's object stays
 * unmanaged and its later edits count only once written again.
 */
internal class RealmStore(var schemaVersion: Long) {
    private val tables = LinkedHashMap<Class<*>, LinkedHashMap<Any?, RealmModel>>()
    // By identity (results are lists, and lists with the same rows are equal) and weakly: as in Realm, results
    // that nothing else holds stop being told.
    private val watched = ArrayList<WeakReference<RealmResults<*>>>()
    private val writeLock = ReentrantLock()

    /** Moves on every write and commit; a RealmResults runs its query again when it has moved. */
    @Volatile
    var version = 0L
        private set

    val modelClasses: List<Class<*>>
        @Synchronized get() = tables.keys.toList()

    @Synchronized
    fun <E : RealmModel> select(clazz: Class<E>, matches: (Any) -> Boolean): List<E> =
        tables[clazz]?.values?.filter(matches)?.map { clazz.cast(it) } ?: emptyList()

    /** Inserts or updates obj and the models it holds; returns the stored (managed) object. */
    @Synchronized
    fun put(obj: RealmModel): RealmModel {
        val table = tables.getOrPut(obj.javaClass) { LinkedHashMap() }
        val key = primaryKey(obj.javaClass)
        val stored = (if (key != null) table[key.get(obj)] else table[obj]) ?: newInstance(obj.javaClass)
        copyFields(obj, stored) { put(it) }
        table[key?.get(stored) ?: stored] = stored
        version++
        return stored
    }

    /** A deep copy that no table holds. */
    @Synchronized
    fun <E : RealmModel> detach(obj: E): E = newInstance(obj.javaClass).also { copy -> copyFields(obj, copy) { detach(it) } }

    /** Transactions of other threads wait for this one, as with Realm's single writer. */
    fun begin() = writeLock.lock()

    /** Ends a transaction; after the outermost commit every result with listeners is told. */
    fun end(committed: Boolean) {
        synchronized(this) { version++ }
        writeLock.unlock()
        if (committed && !writeLock.isHeldByCurrentThread) live().forEach { it.changed() }
    }

    @Synchronized
    fun watch(results: RealmResults<*>) {
        if (live().none { it === results }) watched += WeakReference(results)
    }

    @Synchronized
    fun unwatch(realm: Realm) {
        live().filter { it.realm === realm }.forEach { it.removeAllListeners() }
        watched.removeAll { it.get()?.realm === realm }
    }

    @Synchronized
    private fun live(): List<RealmResults<*>> {
        watched.removeAll { it.get() == null }
        return watched.mapNotNull { it.get() }
    }

    private fun copyFields(from: Any, to: Any, model: (RealmModel) -> RealmModel) {
        for (field in fields(from.javaClass)) field.set(to, copyValue(field.get(from), model))
    }

    private fun copyValue(value: Any?, model: (RealmModel) -> RealmModel): Any? = when (value) {
        is RealmModel -> model(value)
        is RealmList<*> -> value.mapTo(RealmList<Any?>()) { copyValue(it, model) }
        is Date -> Date(value.time)
        else -> value
    }

    companion object {
        private val fieldsByClass = HashMap<Class<*>, List<Field>>()

        // Not every model has a no-argument constructor (PastureRealm's defaults are on a secondary
        // one), and every stored field is copied over anyway, so instances are made without one.
        private val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        private val allocateInstance = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)

        private fun <T> newInstance(clazz: Class<T>): T = clazz.cast(allocateInstance.invoke(unsafe, clazz))

        /** The stored fields of a model: those of its class and superclasses below RealmObject. */
        fun fields(clazz: Class<*>): List<Field> = synchronized(fieldsByClass) {
            fieldsByClass.getOrPut(clazz) {
                generateSequence<Class<*>>(clazz) { it.superclass }
                    .takeWhile { it != RealmObject::class.java && it != Any::class.java }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
                    .onEach { it.isAccessible = true }
                    .toList()
            }
        }

        fun primaryKey(clazz: Class<*>): Field? = fields(clazz).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
    }
}
