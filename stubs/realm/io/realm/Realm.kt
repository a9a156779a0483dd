// Stand-in for io.realm.Realm (realm-android-library, whose native library does not load on the JVM):
// opens the in-memory RealmStore of a configuration and writes to it in transactions.
package io.realm

import android.content.Context
import android.os.Handler
import android.os.Looper

class Realm private constructor(internal val store: RealmStore) {

    fun interface Transaction {
        fun execute(realm: Realm)

        fun interface OnSuccess {
            fun onSuccess()
        }
    }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(this, clazz)

    /** Runs the transaction; once it has committed, the listeners of live results fire before this returns. */
    fun executeTransaction(transaction: Transaction) {
        var committed = false
        store.begin()
        try {
            transaction.execute(this)
            committed = true
        } finally {
            store.end(committed)
        }
    }

    /** Returns at once; the transaction runs on this thread's looper (the main one if it has none). */
    fun executeTransactionAsync(transaction: Transaction) {
        executeTransactionAsync(transaction, Transaction.OnSuccess {})
    }

    /** As above; once the transaction has committed, [onSuccess] runs on the same looper. */
    fun executeTransactionAsync(transaction: Transaction, onSuccess: Transaction.OnSuccess) {
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).post {
            executeTransaction(transaction)
            onSuccess.onSuccess()
        }
    }

    fun insertOrUpdate(obj: RealmModel) {
        store.put(obj)
    }

    fun insertOrUpdate(objects: Collection<RealmModel>) {
        // A copy first: writing may change a live result that is being written.
        objects.toList().forEach { store.put(it) }
    }

    fun <E : RealmModel> copyToRealmOrUpdate(obj: E): E = obj.javaClass.cast(store.put(obj))

    fun <E : RealmModel> copyFromRealm(obj: E): E = store.detach(obj)

    /** Removes the listeners added to this Realm itself (none here); those of its results stay, as in Realm. */
    fun removeAllChangeListeners() {}

    /** Its results' listeners stop with it. */
    fun close() = store.unwatch(this)

    companion object {
        private val stores = HashMap<String, RealmStore>()

        // There is no native library to load and the app opens its Realm by its configuration, so these
        // are taken and change nothing.
        @JvmStatic
        fun init(@Suppress("UNUSED_PARAMETER") context: Context) {}

        @JvmStatic
        fun setDefaultConfiguration(@Suppress("UNUSED_PARAMETER") configuration: RealmConfiguration) {}

        /** Instances of one configuration name share its data; an older schema version is migrated first. */
        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm = synchronized(stores) {
            val store = stores.getOrPut(configuration.name) { RealmStore(configuration.schemaVersion) }
            if (store.schemaVersion < configuration.schemaVersion) {
                configuration.migration?.migrate(DynamicRealm(store), store.schemaVersion, configuration.schemaVersion)
                store.schemaVersion = configuration.schemaVersion
            }
            Realm(store)
        }
    }
}
