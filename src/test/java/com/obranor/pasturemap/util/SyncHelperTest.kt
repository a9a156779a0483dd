package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.API
import com.obranor.pasturemap.AppDriver
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** Sync with the stand-in server: the pull stores what the server holds, the push sends what is queued. */
@RunWith(RobolectricTestRunner::class)
class SyncHelperTest {
    private val app = AppDriver()
    private lateinit var ranchUuid: String

    private fun call(method: String, path: String, body: String? = null) = app.call(method, path, body)

    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        start { result = it }
        assertTrue(app.waitFor { result != null })
        return result!!
    }

    @Before
    fun signUp() {
        val user = call("POST", "user/register_with_ranch", """{"email": "ann-${UUID.randomUUID()}@ranch.example", "password": "pw", "first_name": "Ann"}""").asJsonObject
        ranchUuid = user["ranches"].asJsonArray[0].asJsonObject["ranch_uuid"].asString
        API.user = MyGson.gson.fromJson(user, User::class.java)
    }

    @After
    fun stop() = app.stop()

    private fun pull(): List<TypedResponse<*>> = await { done -> SyncHelper.pull(onAllComplete = done) }

    @Test
    fun aHerdAndAPastureMadeOnTheServerAreStoredByThePull() {
        val herd = call("POST", "ranch/$ranchUuid/herd", """{"identification": "North herd", "species": "cattle"}""").asJsonObject
        val pasture = call("POST", "ranch/$ranchUuid/paddock", """{"identification": "Creek", "area": 12.5, "perimeter": 900,
            "coordinates": {"type": "Polygon", "coordinates": [[[-97.5, 35.2], [-97.4, 35.2], [-97.4, 35.3], [-97.5, 35.2]]]}}""").asJsonObject

        assertEquals(emptyList<TypedResponse<*>>(), pull())

        val realm = PastureMapApplication.realm
        assertEquals("North herd", realm.where(Herd::class.java).equalTo("uuid", herd["uuid"].asString).findFirst()?.identification)
        val stored = realm.where(PastureRealm::class.java).equalTo("uuid", pasture["uuid"].asString).findFirst()
        assertEquals("Creek", stored?.identification)
        assertEquals(3, stored?.polygon?.coordinates?.size)
        assertNotNull(realm.where(Ranch::class.java).equalTo("uuid", ranchUuid).findFirst())
        assertTrue(getSyncTime("herd") > 0)
    }

    @Test
    fun aQueuedHerdIsSentAndThenStoredAsSynced() {
        pull()
        val realm = PastureMapApplication.realm
        // What MainVC and TabsVC do once the tabs show: pick the ranch and watch the push queue.
        SyncHelper.ranchObs = StandardObservableProperty(realm.where(Ranch::class.java).equalTo("uuid", ranchUuid).findFirst()!!)
        SyncHelper.getHerdsToPushQuery().addChangeListener(SyncHelper.herdsListener)
        val herd = Herd(identification = "South herd", ranchUuid = ranchUuid, method = "post", url = "ranch/$ranchUuid/herd", needsSync = true)
        realm.executeTransaction { it.insertOrUpdate(herd) }
        assertEquals(listOf(herd.uuid), SyncHelper.getHerdsToPushQuery().map { it.uuid })

        assertEquals(emptyList<TypedResponse<*>>(), await<List<TypedResponse<*>>> { done -> SyncHelper.push(done) })

        val herds = call("GET", "ranch/$ranchUuid/herd/v2").asJsonArray
        assertTrue(herds.any { it.asJsonObject["uuid"].asString == herd.uuid && it.asJsonObject["identification"].asString == "South herd" })
        assertFalse(realm.where(Herd::class.java).equalTo("uuid", herd.uuid).findFirst()!!.needsSync)
        assertTrue(SyncHelper.getHerdsToPushQuery().isEmpty())
    }
}
