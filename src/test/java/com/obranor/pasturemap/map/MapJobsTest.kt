package com.obranor.pasturemap.map

import android.content.Intent
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Map tab (jobs 7, 9, 10, 37, 44), driven from the start through the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MapJobsTest {
    private var app = AppDriver(StubServer(plan = "premium").start())
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app.activity)

    @After
    fun stop() = app.stop()

    /** Registers a user whose ranch holds "North 40" and "South Field"; returns the ranch and the two pastures. */
    private fun ranchWithTwoPastures(email: String): List<String> {
        val ranch = app.register(email, "pw-1")
        return listOf(ranch) + listOf("North 40" to -97.5, "South Field" to -97.3).map { (name, lng) ->
            app.call("POST", "ranch/$ranch/paddock", """{"identification": "$name", "area": 12.5, "perimeter": 900,
                "coordinates": {"type": "Polygon", "coordinates": [[[$lng, 35.2], [${lng + 0.01}, 35.2], [${lng + 0.01}, 35.21], [$lng, 35.2]]]}}""")
                .asJsonObject["uuid"].asString
        }
    }

    @Test
    fun aLaterStartShowsTheCameraWhereTheUserLeftItAndAnotherRanchIsFitted() {
        ranchWithTwoPastures("kim@ranch.example")
        app.launch()
        assertTrue(app.logIn("kim@ranch.example", "pw-1"))
        val mapView = app.shown<MapView>().single()
        app.touchMap(mapView.width / 2f, mapView.height / 2f, 200f, 100f)
        val left = app.map().cameraPosition.let { it.target to it.zoom }

        app.controller.pause().stop().destroy()
        API.user = null
        app.launch()
        assertTrue(app.waitFor { app.shown<MapView>().isNotEmpty() })
        app.idle()
        assertEquals(left, app.map().cameraPosition.let { it.target to it.zoom })

        // Switching to another ranch, as the ranch picker's row does, fits the map to that ranch's pastures.
        val other = Ranch(uuid = "kim-second-ranch", name = "Second", role = "owner", currentSeasonUuid = "kim-second-season")
        val corners = listOf(LatLng(45.0, -110.01), LatLng(45.01, -110.01), LatLng(45.01, -110.0), LatLng(45.0, -110.0))
        PastureMapApplication.realm.executeTransaction {
            it.insertOrUpdate(other)
            it.insertOrUpdate(PastureRealm(ranchUuid = other.uuid, seasonUuid = other.currentSeasonUuid, identification = "Far",
                coordinates = Polygon.encodeLine(corners), area = 190.0))
        }
        app.tab(3)
        SyncHelper.ranchObs.value = other
        app.tab(0)
        assertEquals(45.005, app.map().cameraPosition.target.latitude, 0.01)
    }

    @Test
    fun typingInTheSearchNarrowsThePasturesAndClearingItShowsAllAgain() {
        ranchWithTwoPastures("lee@ranch.example")
        app.launch()
        assertTrue(app.logIn("lee@ranch.example", "pw-1"))

        app.tapDescribed("Search")
        app.type(app.shown<EditText>().single(), "sou")
        assertTrue("South Field" in app.texts())
        assertFalse("North 40" in app.texts())
        app.type(app.shown<EditText>().single(), "")
        assertTrue(app.texts().containsAll(listOf("North 40", "South Field")))
    }

    @Test
    fun uncheckingAnInfrastructureTypeHidesItsMarkersAndCheckingItShowsThemAgain() {
        val ranch = ranchWithTwoPastures("max@ranch.example")[0]
        val gate = LatLng(35.205, -97.495)
        val trough = LatLng(35.205, -97.295)
        for ((type, at) in listOf("gate" to gate, "water trough" to trough)) app.call("POST", "ranch/$ranch/object",
            """{"object_type": "$type", "geometry": {"type": "Point", "coordinates": [${at.longitude}, ${at.latitude}]}}""")
        app.launch()
        assertTrue(app.logIn("max@ranch.example", "pw-1"))
        assertTrue(app.map().markers.map { it.position }.containsAll(listOf(gate, trough)))

        app.tapDescribed("Data layers")
        val gates = app.shownViews(app.dialog()!!.window.decorView).filterIsInstance<CheckBox>().single { it.text == "Gates" }
        app.tap(gates)
        assertFalse(gate in app.map().markers.map { it.position })
        assertTrue(trough in app.map().markers.map { it.position })
        assertFalse(prefs.getBoolean("gate", true))
        app.tap(gates)
        assertTrue(gate in app.map().markers.map { it.position })
        assertTrue(prefs.getBoolean("gate", false))
    }

    @Test
    fun choosingShowFiveCompletedMovesStoresFiveAndTheSelectedHerdShowsThatMany() {
        val (ranch, north, south) = ranchWithTwoPastures("ned@ranch.example")
        val herd = app.call("POST", "ranch/$ranch/herd", """{"identification": "Roamers", "species": "cattle"}""").asJsonObject["uuid"].asString
        app.call("POST", "ranch/$ranch/season//historypoint", (1..8).joinToString(",", "[", "]") {
            """{"record_type": "Move In", "paddock_uuid": "${if (it % 2 == 0) north else south}", "herd_uuids": ["$herd"],
                "record_date": "2026-0$it-01T08:00:00Z", "geometry_type": "Point", "geometry_coordinates": "${if (it % 2 == 0) -97.495 else -97.295},35.205"}""" })
        app.launch()
        assertTrue(app.logIn("ned@ranch.example", "pw-1"))

        app.tab(3)
        // The completed moves' "Show [5]" option, without retyping the number.
        app.tap(app.shown<RadioButton>()[1])
        assertEquals(5, prefs.getInt("complete_moves_to_show", -1))
        app.tab(0)
        val lines = app.map().polylines.size
        app.tapMap(app.map().markers.first().position, above = 10f)
        assertTrue("Roamers" in app.texts())
        assertEquals(5, app.map().polylines.size - lines)
    }

    @Test
    fun aNewerPublishedVersionShowsTheUpdatePromptAndUpdateOpensTheStoreListing() {
        app.stop()
        app = AppDriver(StubServer(latestAndroidVersionCode = 3100, latestAndroidVersionName = "1.3.0").start())
        ranchWithTwoPastures("una@ranch.example")
        app.launch()
        assertTrue(app.logIn("una@ranch.example", "pw-1"))

        val prompt = app.dialog()!!.window.decorView
        assertTrue("Update PastureMap" in app.texts(prompt))
        app.tap(app.shownViews(prompt).filterIsInstance<Button>().single { it.text == "Update" })
        assertTrue(prefs.getBoolean("asked_to_update_the_app", false))
        val store = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.obranor.pasturemap", store.dataString)
    }
}
