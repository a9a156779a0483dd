// Stand-in for Realm's queries and live results (io.realm.RealmQuery, RealmResults, RealmChangeListener
// of realm-android-library), run over the in-memory RealmStore.
package io.realm

import android.os.Handler
import android.os.Looper

fun interface RealmChangeListener<T> {
    fun onChange(t: T)
}

class RealmQuery<E : RealmModel> internal constructor(private val realm: Realm, private val clazz: Class<E>) {
    private val conditions = ArrayList<(Any) -> Boolean>()

    fun equalTo(fieldName: String, value: Any?): RealmQuery<E> = where(fieldName) { it == value }

    fun notEqualTo(fieldName: String, value: Any?): RealmQuery<E> = where(fieldName) { it != value }

    /** Conditions are joined by "and" already. */
    fun and(): RealmQuery<E> = this

    fun findAll(): RealmResults<E> = RealmResults(realm, this, true)

    /** Empty until it loads on this thread's looper (or the first commit comes first); then its listeners fire. */
    fun findAllAsync(): RealmResults<E> = RealmResults(realm, this, false).also { results ->
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).post { results.load() }
    }

    fun findFirst(): E? = select().firstOrNull()

    internal fun select(): List<E> = realm.store.select(clazz) { row -> conditions.all { it(row) } }

    private fun where(fieldName: String, test: (Any?) -> Boolean) = apply {
        val field = RealmStore.fields(clazz).firstOrNull { it.name == fieldName }
            ?: throw IllegalArgumentException("No field '$fieldName' in ${clazz.simpleName}")
        conditions += { row -> test(field.get(row)) }
    }
}

/**
 * Live: every read sees the store as it is now (the query runs again after each write), and the
 * listeners fire after each commit.
 */
class RealmResults<E : RealmModel> internal constructor(
    internal val realm: Realm,
    private val query: RealmQuery<E>,
    @Volatile private var loaded: Boolean
) : AbstractList<E>() {
    private val listeners = LinkedHashSet<RealmChangeListener<RealmResults<E>>>()
    private var looper: Looper? = null
    private var rows: List<E> = emptyList()
    private var rowsVersion = -1L

    override val size: Int
        get() = rows().size

    override fun get(index: Int): E = rows()[index]

    /** Goes over the rows as they are when it starts, so writes made meanwhile don't shift it. */
    override fun iterator(): Iterator<E> = rows().iterator()

    /** The listener fires on the looper of the thread that adds it. */
    fun addChangeListener(listener: RealmChangeListener<RealmResults<E>>) {
        looper = Looper.myLooper()
        listeners += listener
        realm.store.watch(this)
    }

    fun removeChangeListener(listener: RealmChangeListener<RealmResults<E>>) {
        listeners -= listener
    }

    fun isLoaded(): Boolean = loaded

    internal fun removeAllListeners() = listeners.clear()

    internal fun load() {
        if (!loaded) changed()
    }

    internal fun changed() {
        val target = looper
        if (target != null && target != Looper.myLooper()) {
            Handler(target).post { changed() }
            return
        }
        loaded = true
        listeners.toList().forEach { it.onChange(this) }
    }

    @Synchronized
    private fun rows(): List<E> {
        if (!loaded) return emptyList()
        val version = realm.store.version
        if (version != rowsVersion) {
            rows = query.select()
            rowsVersion = version
        }
        return rows
    }
}
