/*
 * Robolectric tests of the Map tab against a StubServer on the premium plan: camera restore and
 * ranch switching, search, data layers, completed-move lines, the update prompt, the pasture
 * sheet, the user's location, first-run prompts, gates and metric units. Each test seeds the
 * server, launches and logs in, then taps or drags the map at geographic points that AppDriver
 * turns into screen touches. Settings are checked in the default SharedPreferences, and two
 * Robolectric shadows replace Google Play location services so that one test can deliver a
 * location fix by hand.
 */
package com.obranor.pasturemap.map

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.obranor.pasturemap.API
import com.obranor.pasturemap.AppDriver
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Polygon
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.stubserver.StubServer
import com.obranor.pasturemap.util.SyncHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.time.Instant

/**
 * The Map tab (jobs 7 to 11, 13, 32, 33, 37 and 44, and the units of job 34), driven from the start through the
 * login screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MapJobsTest {
    /**
     * A var so that the update-prompt test can swap in a driver whose StubServer announces another
     * app version.
     */
    private var app = AppDriver(StubServer(plan = "premium").start())
    /**
     * A getter, so each read takes the preferences of the current driver's activity, also after
     * app is replaced.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app.activity)

    @After
    fun stop() = app.stop()

    /** A point inside "North 40" of [ranchWithTwoPastures]. */
    private val inNorth40 = LatLng(35.202, -97.492)

    /** Registers a user whose ranch holds "North 40" and "South Field"; returns the ranch and the two pastures. */
    private fun ranchWithTwoPastures(email: String): List<String> {
        val ranch = app.register(email, "pw-1")
        // Both pastures are triangles with corners at (lng, 35.2), (lng + 0.01, 35.2) and (lng +
        // 0.01, 35.21); North 40 starts at -97.5 and South Field at -97.3.
        return listOf(ranch) + listOf("North 40" to -97.5, "South Field" to -97.3).map { (name, lng) ->
            app.call("POST", "ranch/$ranch/paddock", """{"identification": "$name", "area": 12.5, "perimeter": 900,
                "coordinates": {"type": "Polygon", "coordinates": [[[$lng, 35.2], [${lng + 0.01}, 35.2], [${lng + 0.01}, 35.21], [$lng, 35.2]]]}}""")
                .asJsonObject["uuid"].asString
        }
    }

    /** The button labelled [label] of the next dialog the app started that shows [text], passing over the others. */
    private fun dialogButton(text: String, label: String): Button = generateSequence { app.dialog() }
        .first { text in app.texts(it.window.decorView) }
        .let { dialog -> app.shownViews(dialog.window.decorView).filterIsInstance<Button>().single { it.text == label } }

    /** Retypes the field of the form in [window] that shows [old] as [new], then taps the form's Save. */
    private fun retypeAndSave(window: View, old: String, new: String) {
        // The field is picked by the text it shows; .single() fails if none or more than one shows
        // [old].
        app.type(app.shownViews(window).filterIsInstance<EditText>().single { it.text.toString() == old }, new)
        app.tap("Save", window)
    }

    /** Drags a finger on the map from [from] to [to], pressing long enough to pick up a pin there first. */
    private fun dragMap(from: LatLng, to: LatLng) {
        // Screen points from the map's projection are relative to the MapView, so its position in
        // the window is added before the events go to the root view.
        val origin = IntArray(2).also { app.shown<MapView>().first().getLocationInWindow(it) }
        val (a, b) = listOf(from, to).map { app.map().projection.toScreenLocation(it) }
        val time = SystemClock.uptimeMillis()
        app.root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, origin[0] + a.x, origin[1] + a.y, 0))
        // The pause after DOWN makes the press long enough to pick up the pin; the MOVE and UP
        // then carry eventTime time + 200 to match.
        app.idle(200)
        for (action in listOf(MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
            // MOVE and UP are both at [to], so the pin goes straight to its destination and is
            // dropped there.
            app.root.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, action, origin[0] + b.x, origin[1] + b.y, 0))
        app.idle()
    }

    /** Puts an object of [type] at [at] (named [name], if given) on the server, as another device would. */
    private fun putObject(ranch: String, type: String, at: LatLng, name: String? = null) = app.call("POST", "ranch/$ranch/object",
        """{"object_type": "$type", ${name?.let { "\"name\": \"$it\", " } ?: ""}"geometry": {"type": "Point", "coordinates": [${at.longitude}, ${at.latitude}]}}""")

    /** The ranch's objects on the server, deleted ones too, by name. */
    private fun objects(ranch: String): Map<String, JsonObject> = app.call("GET", "ranch/$ranch/object?include_deleted=true").asJsonArray
        .associate { it.asJsonObject["name"].asString to it.asJsonObject }

    /** Whether the object's point is [at], within about ten centimetres. */
    private fun JsonObject.isAt(at: LatLng) = this["geometry"].asJsonObject["coordinates"].asJsonArray
        .let { Math.abs(it[0].asDouble - at.longitude) < 1e-6 && Math.abs(it[1].asDouble - at.latitude) < 1e-6 }

    @Test
    fun aLaterStartShowsTheCameraWhereTheUserLeftItAndAnotherRanchIsFitted() {
        // Only the pastures are needed; the returned ids are not used.
        ranchWithTwoPastures("kim@ranch.example")
        app.launch()
        assertTrue(app.logIn("kim@ranch.example", "pw-1"))
        val mapView = app.shown<MapView>().single()
        // The drag moves the camera away from where the app first put it, so the later compare
        // shows that the left position was restored.
        app.touchMap(mapView.width / 2f, mapView.height / 2f, 200f, 100f)
        // Target and zoom are kept as a pair to compare after the restart.
        val left = app.map().cameraPosition.let { it.target to it.zoom }

        // The activity goes through pause, stop and destroy, and the API's user is cleared, before
        // the new launch.
        app.controller.pause().stop().destroy()
        API.user = null
        // No logIn follows: the relaunch must reach the map on its own, which waitFor checks.
        app.launch()
        assertTrue(app.waitFor { app.shown<MapView>().isNotEmpty() })
        app.idle()
        // Target and zoom must equal the kept ones exactly.
        assertEquals(left, app.map().cameraPosition.let { it.target to it.zoom })

        // Switching to another ranch, as the ranch picker's row does, fits the map to that ranch's pastures.
        val other = Ranch(uuid = "kim-second-ranch", name = "Second", role = "owner", currentSeasonUuid = "kim-second-season")
        // Far is a square of 0.01 degrees whose centre latitude is 45.005, the value expected
        // after the switch.
        val corners = listOf(LatLng(45.0, -110.01), LatLng(45.01, -110.01), LatLng(45.01, -110.0), LatLng(45.0, -110.0))
        // The second ranch and its pasture are written straight into the app's Realm store, so the
        // server plays no part in this switch.
        PastureMapApplication.realm.executeTransaction {
            it.insertOrUpdate(other)
            it.insertOrUpdate(PastureRealm(ranchUuid = other.uuid, seasonUuid = other.currentSeasonUuid, identification = "Far",
                coordinates = Polygon.encodeLine(corners), area = 190.0))
        }
        app.tab(3)
        // Setting SyncHelper.ranchObs switches the ranch while tab 3 is shown; returning to tab 0
        // must then fit the camera to Far.
        SyncHelper.ranchObs.value = other
        app.tab(0)
        // A tolerance of 0.01 accepts any fit centred on Far, far from the first ranch's pastures
        // near latitude 35.2.
        assertEquals(45.005, app.map().cameraPosition.target.latitude, 0.01)
    }

    @Test
    fun typingInTheSearchNarrowsThePasturesAndClearingItShowsAllAgain() {
        ranchWithTwoPastures("lee@ranch.example")
        app.launch()
        assertTrue(app.logIn("lee@ranch.example", "pw-1"))

        app.tapDescribed("Search")
        // The search field is the only EditText shown; sou matches South Field but not North 40.
        app.type(app.shown<EditText>().single(), "sou")
        assertTrue("South Field" in app.texts())
        assertFalse("North 40" in app.texts())
        // Typing an empty string clears the search.
        app.type(app.shown<EditText>().single(), "")
        assertTrue(app.texts().containsAll(listOf("North 40", "South Field")))
    }

    @Test
    fun uncheckingAnInfrastructureTypeHidesItsMarkersAndCheckingItShowsThemAgain() {
        val ranch = ranchWithTwoPastures("max@ranch.example")[0]
        // The gate sits at North 40's longitudes and the trough at South Field's, both at latitude
        // 35.205.
        val gate = LatLng(35.205, -97.495)
        val trough = LatLng(35.205, -97.295)
        putObject(ranch, "gate", gate)
        putObject(ranch, "water trough", trough)
        app.launch()
        assertTrue(app.logIn("max@ranch.example", "pw-1"))
        // Both objects, posted as another device would, appear as markers after login.
        assertTrue(app.map().markers.map { it.position }.containsAll(listOf(gate, trough)))

        app.tapDescribed("Data layers")
        val gates = app.shownViews(app.dialog()!!.window.decorView).filterIsInstance<CheckBox>().single { it.text == "Gates" }
        // Unchecking Gates must hide only gate markers and store false under the key gate.
        app.tap(gates)
        assertFalse(gate in app.map().markers.map { it.position })
        assertTrue(trough in app.map().markers.map { it.position })
        // Each read uses the opposite of the expected value as its default, so an unwritten key
        // fails the assert.
        assertFalse(prefs.getBoolean("gate", true))
        app.tap(gates)
        assertTrue(gate in app.map().markers.map { it.position })
        assertTrue(prefs.getBoolean("gate", false))
    }

    @Test
    fun choosingShowFiveCompletedMovesStoresFiveAndTheSelectedHerdShowsThatMany() {
        val (ranch, north, south) = ranchWithTwoPastures("ned@ranch.example")
        val herd = app.call("POST", "ranch/$ranch/herd", """{"identification": "Roamers", "species": "cattle"}""").asJsonObject["uuid"].asString
        // Eight Move In points alternate pastures: even indexes go to North 40 with a point at
        // -97.495, odd ones to South Field at -97.295, each in the month equal to its index.
        app.call("POST", "ranch/$ranch/season//historypoint", (1..8).joinToString(",", "[", "]") {
            """{"record_type": "Move In", "paddock_uuid": "${if (it % 2 == 0) north else south}", "herd_uuids": ["$herd"],
                "record_date": "2026-0$it-01T08:00:00Z", "geometry_type": "Point", "geometry_coordinates": "${if (it % 2 == 0) -97.495 else -97.295},35.205"}""" })
        app.launch()
        assertTrue(app.logIn("ned@ranch.example", "pw-1"))

        app.tab(3)
        // The completed moves' "Show [5]" option, without retyping the number.
        app.tap(app.shown<RadioButton>()[1])
        // The default -1 makes a missing key fail.
        assertEquals(5, prefs.getInt("complete_moves_to_show", -1))
        app.tab(0)
        // Lines already on the map are counted so that only those added by selecting the herd are
        // compared.
        val lines = app.map().polylines.size
        // The first marker is tapped as the herd's pin, whose name then shows.
        app.tapMap(app.map().markers.first().position, above = 10f)
        assertTrue("Roamers" in app.texts())
        // Eight moves exist, but exactly five lines are added, the number stored.
        assertEquals(5, app.map().polylines.size - lines)
    }

    @Test
    fun aNewerPublishedVersionShowsTheUpdatePromptAndUpdateOpensTheStoreListing() {
        app.stop()
        // The driver is rebuilt on a StubServer that announces version code 3100 and name 1.3.0,
        // which the prompt after login answers to.
        app = AppDriver(StubServer(latestAndroidVersionCode = 3100, latestAndroidVersionName = "1.3.0").start())
        ranchWithTwoPastures("una@ranch.example")
        app.launch()
        assertTrue(app.logIn("una@ranch.example", "pw-1"))

        val prompt = app.dialog()!!.window.decorView
        assertTrue("Update PastureMap" in app.texts(prompt))
        app.tap("Update", prompt)
        // Tapping Update stores asked_to_update_the_app as true; the default false makes a missing
        // key fail.
        assertTrue(prefs.getBoolean("asked_to_update_the_app", false))
        // Robolectric's shadow activity returns the next intent the activity started, which must
        // be a VIEW of the app's store listing.
        val store = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.obranor.pasturemap", store.dataString)
    }

    @Test
    fun tappingAPastureShowsItsNameAreaAndRestDaysItsPencilOffersItsActionsAndATapOutsideClearsIt() {
        val (ranch, north) = ranchWithTwoPastures("ola@ranch.example")
        val herd = app.call("POST", "ranch/$ranch/herd", """{"identification": "Roamers", "species": "cattle"}""").asJsonObject["uuid"].asString
        // A Move In 60 days ago and a Move Out 20 days ago leave North 40 rested since that Move
        // Out, hence 20 rest days.
        for ((type, daysAgo) in listOf("Move In" to 60L, "Move Out" to 20L)) app.call("POST", "ranch/$ranch/season//historypoint",
            """{"record_type": "$type", "paddock_uuid": "$north", "herd_uuids": ["$herd"], "record_date": "${Instant.now().minus(Duration.ofDays(daysAgo))}"}""")
        // An event preventing grazing from yesterday to a week ahead covers today, which the sheet
        // shows as Currently in exclusion with its label Resting.
        app.call("POST", "ranch/$ranch/event", """{"label": "Resting", "prevent_grazing": true, "paddock_uuids": ["$north"],
            "start_date": "${Instant.now().minus(Duration.ofDays(1))}", "end_date": "${Instant.now().plus(Duration.ofDays(7))}"}""")
        app.launch()
        assertTrue(app.logIn("ola@ranch.example", "pw-1"))

        // inNorth40 is 0.002 north and 0.008 east of North 40's corner, inside the triangle since
        // 0.002 <= 0.008.
        app.tapMap(inNorth40)
        assertTrue(app.texts().containsAll(listOf("North 40", "12.5 acres", "20 rest days", "Currently in exclusion", "Resting")))
        app.tapDescribed("Edit pasture")
        val pencil = ShadowAlertDialog.getLatestAlertDialog()
        // The items of the pencil's list dialog are read through its Robolectric shadow, in the
        // order shown.
        assertEquals(listOf("Subdivide", "Edit boundaries", "Edit details", "Delete"), shadowOf(pencil).items.map { it.toString() })
        pencil.cancel()
        // This point is 0.008 north and 0.002 east of the corner, above the triangle's diagonal
        // and so outside both pastures, which clears the selection.
        app.tapMap(LatLng(35.208, -97.498))
        // Once the sheet is cleared, a single text remains.
        assertEquals(listOf("Ann's Ranch"), app.texts())
    }

    @Test
    @Config(shadows = [ShadowSettingsClient::class, ShadowFusedLocationProviderClient::class])
    fun aLocationFixShowsYouThereAndMyLocationBringsTheCameraBackAfterADrag() {
        // Fine location is granted so that the app asks the shadowed FusedLocationProviderClient
        // for updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        app.register("sam@ranch.example", "pw-1")
        app.launch()
        assertTrue(app.logIn("sam@ranch.example", "pw-1"))

        val here = LatLng(36.1, -96.2)
        // The newest recorded request is used, since the shared list is never cleared between
        // tests.
        val (callback, looper) = ShadowFusedLocationProviderClient.requested.last()
        // The fix is posted on the looper the app gave with its request, where a real client would
        // deliver it.
        Handler(looper!!).post { callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = here.latitude; longitude = here.longitude }))) }
        app.idle()
        // The fix must put a marker titled You there and move the camera onto it.
        assertEquals(here, app.map().markers.single { it.title == "You" }.position)
        assertEquals(here, app.map().cameraPosition.target)
        val mapView = app.shown<MapView>().single()
        app.touchMap(mapView.width / 2f, mapView.height / 2f, 200f, 100f)
        // After the drag the camera has left the fix, so My location has something to restore.
        assertNotEquals(here, app.map().cameraPosition.target)
        app.tapDescribed("My location")
        // The button moves the camera in a message posted for a millisecond later: the device's clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(here, app.map().cameraPosition.target)
    }

    @Test
    fun anEmptyRanchAsksForAFirstPastureThenOnCancelForAFirstHerdWhoseOkOpensTheHerdsTab() {
        app.register("pia@ranch.example", "pw-1")
        app.launch()
        assertTrue(app.logIn("pia@ranch.example", "pw-1"))

        // Each helper call searches the dialogs for the one with its text; Cancel on the pasture
        // prompt is followed by the herd prompt.
        app.tap(dialogButton("Draw your first pasture on the map?", "Cancel"))
        app.tap(dialogButton("Add your first herd?", "OK"))
        // Tab 2 is the Herds tab that the herd tests open with tab(2).
        assertEquals(2, app.shown<TabLayout>().single().selectedTabPosition)
    }

    @Test
    fun aGateAddedOnTheMapReachesTheServerAndGatePinsLeadToRenameMoveAndDelete() {
        val ranch = ranchWithTwoPastures("quin@ranch.example")[0]
        // Both gates lie at latitude 35.205, at longitudes -97.45 and -97.35, between the two
        // pastures.
        val north = LatLng(35.205, -97.45)
        val south = LatLng(35.205, -97.35)
        putObject(ranch, "gate", north, "North gate")
        putObject(ranch, "gate", south, "South gate")
        app.launch()
        assertTrue(app.logIn("quin@ranch.example", "pw-1"))

        app.tapDescribed("Add")
        // Add offers a menu, and its infrastructure item then offers the object types.
        app.choose("Add infrastructure")
        app.choose("Gate")
        val east = LatLng(35.1, -97.4)
        // East, at latitude 35.1, lies south of both pastures; tapping it places the new gate and
        // opens its form.
        app.tapMap(east)
        // The form prefills the name Gate, which is retyped as East gate.
        retypeAndSave(app.dialog()!!.window.decorView, "Gate", "East gate")
        assertTrue("East gate" in app.texts())
        // The safe call gives null until East gate exists, and == true turns that null into false.
        assertTrue(app.waitFor { objects(ranch)["East gate"]?.run { this["object_type"].asString == "gate" && isAt(east) } == true })

        // The gate pin is tapped with the same above offset of 10 used for herd pins.
        app.tapMap(north, above = 10f)
        assertTrue("North gate" in app.texts())
        app.tapDescribed("Edit")
        app.choose("Edit Gate")
        retypeAndSave(app.dialog()!!.window.decorView, "North gate", "Front gate")
        assertTrue("Front gate" in app.texts())
        // Each step waits for the sync that follows the last one's push: its write-back and pull undo a change made meanwhile.
        assertTrue(app.waitFor { "Front gate" in objects(ranch) } && app.settled())
        app.tapDescribed("Edit")
        app.choose("Move Gate")
        // The gate is dragged 0.055 degrees south, from 35.205 to 35.15 at the same longitude.
        val moved = LatLng(35.15, -97.45)
        dragMap(north, moved)
        // The drag is kept only once Save changes is tapped.
        app.tapDescribed("Save changes")
        // The gate keeps its name; only its point must now be at moved, within isAt's tolerance.
        assertTrue(app.waitFor { objects(ranch)["Front gate"]!!.isAt(moved) } && app.settled())
        app.tapMap(south, above = 10f)
        app.tapDescribed("Edit")
        app.choose("Delete Gate")
        // Delete must take the pin off the map at once, before the server shows the gate deleted.
        assertFalse(south in app.map().markers.map { it.position })
        // Deletion is a deleted flag, and objects includes deleted ones, so South gate is still
        // found.
        assertTrue(app.waitFor { objects(ranch)["South gate"]!!["deleted"].asBoolean })
    }

    @Test
    fun switchingToMetricOnTheMeTabReachesTheServersUserAndThePastureSheetShowsHectares() {
        ranchWithTwoPastures("rae@ranch.example")
        app.launch()
        assertTrue(app.logIn("rae@ranch.example", "pw-1"))

        assertTrue(app.switchToMetric())
        app.tab(0)
        app.tapMap(inNorth40)
        // North 40 is 12.5 acres, and 12.5 × 0.4047 = 5.06 ha, shown as 5.1 ha with one decimal.
        assertTrue("5.1 ha" in app.texts())
    }

    /** The device's Google Play services for job 11: location settings are on. */
    @Implements(SettingsClient::class)
    class ShadowSettingsClient {
        /**
         * Answers every location settings check with an already completed, successful task, so the
         * app carries on as if location were on.
         */
        @Implementation
        fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> = Tasks.forResult(LocationSettingsResponse())
    }

    /** The device's Google Play services for job 11: keeps each request for location updates, for a test to answer with a fix. */
    @Implements(FusedLocationProviderClient::class)
    class ShadowFusedLocationProviderClient {
        /**
         * Records the callback and looper instead of requesting real updates and returns a
         * completed task, leaving it to the test to post a fix.
         */
        @Implementation
        fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
            requested += callback to looper
            return Tasks.forResult(null)
        }

        companion object {
            /**
             * Lives in the companion, so it is shared by every shadow instance and outlives a
             * single test; entries are only ever added.
             */
            val requested = ArrayList<Pair<LocationCallback, Looper?>>()
        }
    }
}
