/*
 * Drives the whole app through AppDriver against a StubServer on the premium plan. It checks that
 * edits reach the server: those made from a pasture's pencil menu (boundary redraw, delete,
 * subdivide then retire, detail edit) and a pasture inventory saved with a photo. Each test first
 * either draws "North Forty" on the map or posts it to the server and then logs in, and both set
 * ranch. The test then reads the server's state back through app.call and polls it with waitFor,
 * because the app's pushes finish on their own time.
 */
package com.obranor.pasturemap.pastures

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.AppDriver
import com.obranor.pasturemap.stubserver.StubServer
import com.obranor.pasturemap.util.SyncHelper
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Jobs 15, 17, 18 and 20 on a pasture drawn in the same session, and job 16 on one the server holds, from the
 * start against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PastureEditJobsTest {
    /**
     * Each test gets its own driver and server, and stop shuts them down after every test.
     */
    private val app = AppDriver(StubServer(plan = "premium").start())
    /**
     * Set by drawNorthForty or northFortyOnTheServer, so onServer and the other server reads only
     * work after one of them has run.
     */
    private lateinit var ranch: String

    @After
    fun stop() = app.stop()

    /** The pasture as the server holds it. */
    private fun onServer(query: String = "") = app.call("GET", "ranch/$ranch/paddock$query").asJsonArray.map { it.asJsonObject }
        .single { it["identification"].asString == "North Forty" }

    /** Signs up, logs in and draws "North Forty" from the map's "+" → "Add paddock"; waits for the server to hold it. */
    private fun drawNorthForty(): JsonObject {
        ranch = app.register("ann@ranch.example", "pw-ann", "Ann")
        app.launch()
        assertTrue(app.logIn("ann@ranch.example", "pw-ann"))
        app.tapDescribed("Add")
        app.choose("Add paddock")
        // The four corners at ±20 degrees make a square. Tapping the first corner again closes the
        // ring, so the map gets five taps.
        val corners = listOf(LatLng(20.0, -20.0), LatLng(20.0, 20.0), LatLng(-20.0, 20.0), LatLng(-20.0, -20.0))
        (corners + corners[0]).forEach { app.tapMap(it) }
        app.tapDescribed("Save pasture")
        // The dialog that asks for the new pasture's name; the test assumes it holds exactly one
        // EditText.
        val dialog = app.dialog()!!.window.decorView
        app.type(app.shownViews(dialog).filterIsInstance<EditText>().single(), "North Forty")
        app.tap("OK", dialog)
        // Waits until the push lands, then idles one more second before the server copy is read
        // and returned.
        assertTrue(app.waitFor { app.call("GET", "ranch/$ranch/paddock").asJsonArray.size() == 1 })
        app.idle(1000)
        return onServer()
    }

    /** Signs up with "North Forty" put on the server, as another device would, and logs in. */
    private fun northFortyOnTheServer() {
        ranch = app.register("ann@ranch.example", "pw-ann", "Ann")
        // The ring is in GeoJSON [longitude, latitude] order and repeats its first position as its
        // last, so it is a triangle. The tap at (35.21, −97.42) further down falls inside it.
        app.call("POST", "ranch/$ranch/paddock", """{"identification": "North Forty", "area": 40, "perimeter": 1600,
            "coordinates": {"type": "Polygon", "coordinates": [[[-97.5, 35.2], [-97.4, 35.2], [-97.4, 35.3], [-97.5, 35.2]]]}}""")
        app.launch()
        assertTrue(app.logIn("ann@ranch.example", "pw-ann"))
    }

    /** Selects the pasture on the map and picks [action] from its pencil. */
    private fun pencil(action: String) {
        // (5, 0) lies inside the ±20 square from drawNorthForty, so pencil only selects the
        // pasture that drawNorthForty drew.
        app.tapMap(LatLng(5.0, 0.0))
        app.tapDescribed("Edit pasture")
        app.choose(action)
    }

    @Test
    fun aPastureDrawnThenRedrawnEndsOnTheServerWithItsNewBoundary() {
        val drawn = drawNorthForty()
        pencil("Edit boundaries")
        // One tap at (30, 0) adds a vertex above the top edge. The stored ring grows from 5
        // positions (four corners plus the closing one) to 6, and the area grows too.
        app.tapMap(LatLng(30.0, 0.0))
        app.tapDescribed("Save pasture")
        // coordinates[0] is the polygon's outer ring.
        assertTrue(app.waitFor { onServer()["coordinates"].asJsonObject["coordinates"].asJsonArray[0].asJsonArray.size() == 6 })
        assertTrue(onServer()["area"].asDouble > drawn["area"].asDouble)
    }

    @Test
    fun aPastureDrawnThenDeletedIsDeletedOnTheServer() {
        drawNorthForty()
        pencil("Delete")
        // Confirms the delete in the alert that the pencil's Delete opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle(50)
        assertTrue(app.texts().contains("Pasture deleted"))
        // A deleted pasture comes back only with include_deleted=true, so onServer asks for
        // deleted ones here.
        assertTrue(app.waitFor { onServer("?include_deleted=true")["deleted"].asBoolean })
    }

    @Test
    fun retiringTheSubdivisionsOfAPastureDrawnInTheSessionDeletesTheirLinesOnTheServer() {
        drawNorthForty()
        pencil("Subdivide")
        // A north-to-south line near x = 0 that crosses the square top to bottom, so the server
        // should end up with exactly one subdivision line.
        app.tapMap(LatLng(25.0, -2.0))
        app.tapMap(LatLng(-25.0, 2.0))
        app.tapDescribed("Save subdivisions")
        app.tapDescribed("Name subdivision")
        app.idle(1100)
        app.tapDescribed("Name subdivision")
        val lines = { app.call("GET", "ranch/$ranch/subdivisionlines?include_deleted=true").asJsonArray.map { it.asJsonObject } }
        // Waits both for the one line and for an empty local queue, so that the retire starts from
        // a fully synced state.
        assertTrue(app.waitFor { lines().size == 1 && !SyncHelper.hasUnsyncedRecords })
        app.idle(1000)
        pencil("Retire subdivisions")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // lines() includes deleted lines, so the single line stays in the list and its deleted
        // flag can be read.
        assertTrue(app.waitFor { lines().single()["deleted"].asBoolean })
        assertTrue(app.waitFor { !SyncHelper.hasUnsyncedRecords })
    }

    @Test
    fun editDetailsRefusesAnEmptyNameThenSendsTheNewNameGrassAndForageAndTheSheetShowsTheName() {
        northFortyOnTheServer()
        app.tapMap(LatLng(35.21, -97.42))
        app.tapDescribed("Edit pasture")
        app.choose("Edit details")
        val form = app.dialog()!!.window.decorView
        // Takes the first three EditTexts in view order as name, grass and forage; destructuring
        // throws if the form shows fewer than three.
        val (name, grass, forage) = app.shownViews(form).filterIsInstance<EditText>()
        app.type(name, "")
        app.tap("Save", form)
        // An empty name shows this message and leaves the same form open, so the next steps refill
        // it.
        assertTrue("The pasture needs a name" in app.texts(form))

        app.type(name, "Creek Forty")
        app.type(grass, "Fescue")
        app.type(forage, "60")
        app.tap("Save", form)
        // single(), because this ranch holds only North Forty.
        val paddock = { app.call("GET", "ranch/$ranch/paddock").asJsonArray.single().asJsonObject }
        assertTrue(app.waitFor { paddock()["identification"].asString == "Creek Forty" })
        assertEquals("Fescue", paddock()["species_type"].asString)
        assertEquals(60.0, paddock()["percent_available_forage"].asDouble, 0.0)
        assertTrue("Creek Forty" in app.texts())
    }

    @Test
    fun anInventorySavedRightAfterItsPhotoWasPickedReachesTheServerOnSave() {
        northFortyOnTheServer()
        app.tab(1)
        // The list and its adapter are taken before the pasture is opened, so the assertSame at
        // the end can tell whether the adapter was replaced.
        val listRows = app.shown<RecyclerView>().first()
        val leftRows = listRows.adapter
        app.tap("North Forty")
        app.tapDescribed("Add event")
        app.choose("Pasture Inventory")
        val form = app.dialog()!!
        val views = { app.shownViews(form.window.decorView).filterIsInstance<TextView>() }
        app.type(views().filterIsInstance<EditText>().first(), "1200")
        // The pick pushes the form's record, and the sync that push starts still runs when Save pushes.
        app.tap(views().last { it.text.toString() == "Add photo" })
        val photo = File.createTempFile("pasture", ".jpg").also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // Hands the form the temp JPEG as the result of the activity it started when Add photo was
        // tapped.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        app.idle(50)
        app.tap(views().last { it.text.toString() == "Save" })
        // Waits up to 5000 ms; the history must hold exactly one record, and that record's forage
        // must be 1200.
        assertTrue(app.waitFor(5000) { onServer()["history"].asJsonArray.singleOrNull()?.asJsonObject?.get("forage")?.asDouble == 1200.0 })
        // The pasture list, left for the pasture, no longer rebuilds its rows on a write.
        assertSame(leftRows, listRows.adapter)
    }
}
