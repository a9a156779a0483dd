package com.obranor.pasturemap.util

import android.os.Looper
import com.obranor.pasturemap.RealmMigrations
import com.obranor.pasturemap.models.RanchEvent
import com.obranor.pasturemap.models.Season
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmConfiguration
import io.realm.RealmModel
import io.realm.RealmResults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Queued edits (needsSync) must reach the push queues and leave them once synced. SyncHelper (which
 * needs LightningKite) can't compile yet, so its queries and queue listeners are repeated here.
 */
@RunWith(RobolectricTestRunner::class)
class PushQueueTest {

    private val realm = Realm.getInstance(
        RealmConfiguration.Builder().name("PushQueueTest").schemaVersion(1).migration(RealmMigrations()).build()
    )

    private fun <E : RealmModel> queueOf(query: RealmResults<E>): List<E> = ArrayList<E>().also { toPush ->
        query.addChangeListener(RealmChangeListener { t ->
            toPush.clear()
            toPush.addAll(t.map { realm.copyFromRealm(it) })
        })
    }

    @Test
    fun recordsSavedWithNeedsSyncAreQueuedUntilTheyAreSavedAsSynced() {
        val ranchEventsToPushQuery = realm.where(RanchEvent::class.java).equalTo("needsSync", true).findAllAsync()
        val seasonsToPushQuery = realm.where(Season::class.java).equalTo("needsSync", true).findAllAsync()
        val ranchEventsToPush = queueOf(ranchEventsToPushQuery)
        val seasonsToPush = queueOf(seasonsToPushQuery)
        shadowOf(Looper.getMainLooper()).idle()

        val event = RanchEvent(label = "Burn ban", url = "ranch/r1/event", method = "post", needsSync = true)
        realm.executeTransaction(RanchEventInsertTransaction(event))
        realm.executeTransaction(SeasonInsertTransaction(Season(uuid = "s1", url = "ranch/r1/season", method = "post", needsSync = true)))

        assertEquals(listOf(event.uuid), ranchEventsToPushQuery.map { it.uuid })
        assertEquals(listOf("Burn ban" to "post"), ranchEventsToPush.map { it.label to it.method })
        assertEquals(listOf("s1"), seasonsToPush.map { it.uuid })

        event.needsSync = false
        event.method = ""
        realm.executeTransaction(RanchEventInsertTransaction(event))

        assertTrue(ranchEventsToPushQuery.isEmpty())
        assertTrue(ranchEventsToPush.isEmpty())
        assertEquals(listOf("s1"), seasonsToPush.map { it.uuid })
        assertEquals(1, realm.where(RanchEvent::class.java).equalTo("uuid", event.uuid).findAll().size)
    }
}
