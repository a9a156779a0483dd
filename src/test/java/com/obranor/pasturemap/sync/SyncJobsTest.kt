/*
 * Drives the app against a StubServer through sync jobs: the Sync button, photo upload with a
 * pasture inventory, a refused record, offline map regions, Mixpanel aliasing and a restart with
 * no server. These tests read API.syncStateObs, treat 1 as a sync in progress and wait until the
 * value leaves it. As the assertions show, 0 then means success and 2 means failure. API.user,
 * TabsVC.pasturesCurrent and the Realm are static state that outlives a test, so tests reset them
 * where a later test would otherwise see leftovers.
 */
package com.obranor.pasturemap.sync

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.mapbox.mapboxsdk.geometry.LatLng
import com.ortiz.touch.TouchImageView
import com.obranor.pasturemap.API
import com.obranor.pasturemap.AppDriver
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.stubserver.StubServer
import com.obranor.pasturemap.util.SyncHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.ByteArrayInputStream

/**
 * Sync from the start (jobs 40, 41, 12, 42, 43, 45 and 47): the Sync button against a stopped server
 * and with an expired token, a pasture inventory saved with a photo and its photo pin, a record the
 * server refuses, offline maps on Wi-Fi, analytics' user, and a later start from the local store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SyncJobsTest {
    /**
     * A var, because the first test stops this driver and replaces it with one on a server whose
     * tokens expire quickly.
     */
    private var app = AppDriver()

    @After
    fun stop() = app.stop()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Taps Sync, waits for the state to leave 1 and returns the state it ended in (0 or 2 in these
     * tests).
     */
    private fun sync(): Int {
        app.tapDescribed("Sync")
        assertTrue(app.waitFor { API.syncStateObs.value != 1 })
        return API.syncStateObs.value
    }

    /**
     * Returns the server's JSON reply, from which callers read the new pasture's uuid.
     */
    private fun paddock(ranch: String, name: String) = app.call("POST", "ranch/$ranch/paddock", """{"identification": "$name",
        "area": 30, "perimeter": 900, "coordinates": {"type": "Polygon", "coordinates": [[[-97.5, 35.2], [-97.4, 35.2], [-97.4, 35.3], [-97.5, 35.2]]]}}""")

    @Test
    fun syncFailsAgainstAStoppedServerThenPullsAgainAndRenewsAnExpiredToken() {
        app.stop()
        // Tokens live 3000 ms, so the 3100 ms sleep below is long enough for the app's token to
        // expire.
        app = AppDriver(StubServer(tokenLifetimeMillis = 3000).start())
        val ranch = app.register("ned@ranch.example", "pw-ned", "Ned")
        app.launch()
        assertTrue(app.logIn("ned@ranch.example", "pw-ned"))

        // With the server stopped the sync ends in 2, and once the server is started again it ends
        // in 0.
        app.server.stop()
        assertEquals(2, sync())
        app.server.start()
        assertEquals(0, sync())

        // Once the app's token has expired, the server gets a herd and a pasture from another device.
        Thread.sleep(3100)
        app.call("POST", "user/login", """{"email": "ned@ranch.example", "password": "pw-ned"}""")
        app.call("POST", "ranch/$ranch/herd", """{"identification": "North herd", "species": "cattle"}""")
        paddock(ranch, "Creek Flat")
        // This sync runs on the expired token and must still end in 0 and pull both new records.
        assertEquals(0, sync())
        // Tab 2 lists herds and tab 1 lists pastures.
        app.tab(2)
        assertTrue("North herd" in app.texts())
        app.tab(1)
        assertTrue("Creek Flat" in app.texts())
    }

    /** Opens the pasture inventory form of [pasture] from the Pastures tab and picks [photo] in it. */
    private fun inventoryWithPhoto(pasture: String, photo: Uri): Activity {
        app.tab(1)
        app.tap(pasture)
        app.tapDescribed("Add event")
        app.choose("Pasture Inventory")
        val form = app.dialog()!!
        app.tap("Add photo", form.window.decorView)
        // Delivers the photo Uri as the result of the activity the form started for Add photo.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        // Picking a photo starts a push of the form's record, so the helper waits for it to end
        // before returning.
        assertTrue(app.waitFor { API.syncStateObs.value != 1 })
        return form
    }

    /**
     * Marks what a test queued as sent, as a push would, so that later tests in this process (whose
     * Realm outlives a test) find no unsynced records.
     */
    private fun markQueuedRecordsSent() = PastureMapApplication.realm.executeTransaction { realm ->
        realm.where(Herd::class.java).equalTo("needsSync", true).findAll().toList().forEach { it.needsSync = false; realm.insertOrUpdate(it) }
        realm.where(Animal::class.java).equalTo("needsSync", true).findAll().toList().forEach { it.needsSync = false; realm.insertOrUpdate(it) }
        realm.where(Event::class.java).equalTo("needsSync", true).findAll().toList().forEach { it.needsSync = false; realm.insertOrUpdate(it) }
        realm.where(Infrastructure::class.java).equalTo("needsSync", true).findAll().toList().forEach { it.needsSync = false; realm.insertOrUpdate(it) }
    }

    /**
     * Taps Save in the form and waits for the push it starts to leave state 1.
     */
    private fun save(form: Activity) {
        app.tap("Save", form.window.decorView)
        assertTrue(app.waitFor { API.syncStateObs.value != 1 })
    }

    @Test
    fun aPastureInventoryWithAPhotoReachesTheServerWithTheStoredPhotoWhosePinOpensIt() {
        val ranch = app.register("pia@ranch.example", "pw-pia", "Pia")
        paddock(ranch, "Creek Flat")
        val photo = Uri.parse("content://photos/creek.jpg")
        val bytes = byteArrayOf(1, 2, 3, 4)
        var reads = 0
        // Each opening of the Uri returns a fresh stream over the four bytes and counts one read.
        shadowOf(context.contentResolver).registerInputStreamSupplier(photo) { reads++; ByteArrayInputStream(bytes) }
        app.launch()
        assertTrue(app.logIn("pia@ranch.example", "pw-pia"))

        val form = inventoryWithPhoto("Creek Flat", photo)
        // Reads made during the pick are left out, so Save must read the photo exactly once.
        val readsBefore = reads
        save(form)
        assertEquals(0, API.syncStateObs.value)
        assertEquals(1, reads - readsBefore)

        val stored = app.call("GET", "ranch/$ranch/paddock").asJsonArray.single().asJsonObject["history"].asJsonArray.single().asJsonObject
        assertEquals("Pasture Inventory", stored["record_type"].asString)
        val photoUrl = stored["photo_url"].asString
        // Downloads the stored photo_url, and its bytes must equal the four that were picked.
        val served = OkHttpClient().newCall(Request.Builder().url(photoUrl).build()).execute().use { it.body()!!.bytes() }
        assertArrayEquals(bytes, served)
        // The local event with the server's uuid is no longer marked for sync.
        assertFalse(PastureMapApplication.realm.where(Event::class.java).equalTo("uuid", stored["uuid"].asString).findFirst()!!.needsSync)

        app.tab(0)
        app.tapMap(LatLng(35.21, -97.42))
        assertTrue("Creek Flat" in app.texts())
        // The photo pin is tapped from the pasture's visual center; the dialog it opens must end
        // up with a bitmap in its TouchImageView.
        app.tapMap(TabsVC.pasturesCurrent.single().polygon!!.visualCenter!!, above = 5f)
        val zoom = app.dialog()!!
        assertTrue(app.waitFor { app.shownViews(zoom.window.decorView).filterIsInstance<TouchImageView>().single().drawable is BitmapDrawable })
        // The pin's photo came from the store, not from the device.
        assertEquals(1, reads - readsBefore)
    }

    @Test
    fun aPhotoTheStoreRefusesEndsThePushInStateTwo() {
        val ranch = app.register("quin@ranch.example", "pw-quin", "Quin")
        paddock(ranch, "Dry Wash")
        val photo = Uri.parse("content://photos/empty.jpg")
        // A zero-byte photo, which this test expects the store to refuse.
        shadowOf(context.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(ByteArray(0)) }
        app.launch()
        assertTrue(app.logIn("quin@ranch.example", "pw-quin"))
        val form = inventoryWithPhoto("Dry Wash", photo)
        // The listener records every state from Save on, and it is removed right after so that
        // later tests do not feed it.
        val states = ArrayList<Int>()
        val listener = { state: Int -> states += state }
        API.syncStateObs.add(listener)

        save(form)
        API.syncStateObs.remove(listener)
        markQueuedRecordsSent()
        // The push ends in state 2; the pull that follows every push then runs on its own.
        assertEquals(listOf(1, 2), states.take(2))
    }

    @Test
    fun anInventoryOnAPastureDeletedElsewhereIsRefusedWithADialogWhoseOkSyncsAgain() {
        val ranch = app.register("una@ranch.example", "pw-una", "Una")
        val pasture = paddock(ranch, "Old Corner").asJsonObject["uuid"].asString
        app.launch()
        assertTrue(app.logIn("una@ranch.example", "pw-una"))
        // Another device deletes the pasture after the app has pulled it.
        app.call("DELETE", "ranch/$ranch/paddock/$pasture")
        app.tab(1)
        app.tap("Old Corner")
        app.tapDescribed("Add event")
        app.choose("Pasture Inventory")
        val form = app.dialog()!!
        // Forage 900 goes into the first EditText.
        app.type(app.shownViews(form.window.decorView).filterIsInstance<EditText>().first(), "900")
        save(form)

        // The dialog that appears when the server refuses the record.
        val dialog = app.dialog()!!.window.decorView
        assertTrue("A change was not saved" in app.texts(dialog))
        assertTrue(app.texts(dialog).any { it.startsWith("The pasture of this record has been deleted.") })
        val states = ArrayList<Int>()
        val listener = { state: Int -> states += state }
        API.syncStateObs.add(listener)
        // OK must start a sync, seen as exactly 1 then 0.
        app.tap("OK", dialog)
        assertTrue(app.waitFor { 0 in states })
        API.syncStateObs.remove(listener)
        assertEquals(listOf(1, 0), states)
        // The refused record is no longer queued, and the server holds no record on the pasture.
        assertFalse(SyncHelper.hasUnsyncedRecords)
        // The ranch's one pasture, fetched with include_deleted=true, must have an empty history.
        assertEquals(0, app.call("GET", "ranch/$ranch/paddock?include_deleted=true").asJsonArray.single().asJsonObject["history"].asJsonArray.size())
    }

    @Test
    fun logInOnWifiStoresTheWorldMapAndThePastureInTheLiveMapsStyle() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Before login, the active network is made a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val ranch = app.register("vic@ranch.example", "pw-vic", "Vic")
        val pasture = paddock(ranch, "Creek").asJsonObject["uuid"].asString
        // A new process has no pastures cached; the tests before this one leave their ranch's in TabsVC.
        TabsVC.pasturesCurrent = emptyList()
        app.launch()
        assertTrue(app.logIn("vic@ranch.example", "pw-vic"))

        // A region is recorded under its style, the pasture and its shape: the style is the one the map shows.
        val regions = context.getSharedPreferences("offline_manager", Context.MODE_PRIVATE)
        // A pasture region's key starts with the map's current style uri, then "/", the uuid and
        // "/". The world region is stored under "world_map".
        val pastureRegion = "${app.map().style!!.uri}/$pasture/"
        assertTrue(app.waitFor { regions.contains("world_map") && regions.all.keys.any { it.startsWith(pastureRegion) } })
    }

    @Test
    fun aLaterStartWithTheServerDownShowsTheStoredUserAndPastureOnTheMapAndThePasturesTab() {
        val ranch = app.register("wes@ranch.example", "pw-wes", "Wes")
        paddock(ranch, "Stored Flat")
        app.launch()
        assertTrue(app.logIn("wes@ranch.example", "pw-wes"))

        // The app is closed and started again, as a new process would be, with no server to reach.
        app.controller.pause().stop().destroy()
        app.server.stop()
        // With the in-memory user cleared, the email checked below must come from the local store.
        API.user = null
        app.launch()
        // The main screen's TabLayout appears without a login.
        assertTrue(app.waitFor { app.shown<TabLayout>().isNotEmpty() })
        assertEquals("wes@ranch.example", API.user?.email)
        app.tapMap(LatLng(35.21, -97.42))
        assertTrue("Stored Flat" in app.texts())
        app.tab(1)
        assertTrue("Stored Flat" in app.texts())
    }

    /** Every record Mixpanel keeps to send, as text. */
    private fun mixpanelRecords(): String {
        // Opens the Mixpanel database read-only and joins the data column of every row in its
        // events, people and anonymous_people tables.
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath("mixpanel").path, null, SQLiteDatabase.OPEN_READONLY)
        return db.use { listOf("events", "people", "anonymous_people").joinToString("\n") { table ->
            db.rawQuery("SELECT data FROM $table", null).use { rows -> generateSequence { if (rows.moveToNext()) rows.getString(0) else null }.joinToString("\n") }
        } }
    }

    @Test
    fun logInGivesAnalyticsTheUserAndLogOutLetsTheNextUserBeAliasedToo() {
        app.register("ron@ranch.example", "pw-ron", "Ron")
        app.register("sue@ranch.example", "pw-sue", "Sue")
        app.launch()
        assertTrue(app.logIn("ron@ranch.example", "pw-ron"))
        val ron = API.user!!.uuid
        // Both checks look for JSON fields: an alias equal to Ron's uuid and his $email (the \$
        // keeps Kotlin from reading a template).
        assertTrue(app.waitFor { "\"alias\":\"$ron\"" in mixpanelRecords() && "\"\$email\":\"ron@ranch.example\"" in mixpanelRecords() })

        // Tab 3 holds Log out.
        app.tab(3)
        app.tap("Log out")
        assertTrue(app.logIn("sue@ranch.example", "pw-sue"))
        val sue = API.user!!.uuid
        // After the logout, the second user's uuid must be aliased as well.
        assertTrue(app.waitFor { "\"alias\":\"$sue\"" in mixpanelRecords() })
    }
}
