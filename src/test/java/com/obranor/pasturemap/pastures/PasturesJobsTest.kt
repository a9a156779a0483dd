/*
 * Puts three pastures on a StubServer, one of them the child of another, then logs in and checks
 * the Pastures tab. It checks the row labels, the text filter, the switch and the detail view
 * opened by tapping a row. rows picks the pasture names out of every text on screen by their
 * "North" or "South" prefix.
 */
package com.obranor.pasturemap.pastures

import android.widget.EditText
import android.widget.Switch
import com.obranor.pasturemap.API
import com.obranor.pasturemap.AppDriver
import com.obranor.pasturemap.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Pastures tab, driven from the start through the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PasturesJobsTest {
    private val app = AppDriver(StubServer(plan = "premium").start())

    @After
    fun stop() = app.stop()

    /**
     * Posts a pasture with the same triangle each time and returns the uuid the server assigns. A
     * null parent goes out as JSON null, and any other parent as a quoted string.
     */
    private fun paddock(ranch: String, name: String, parent: String? = null) = app.call("POST", "ranch/$ranch/paddock",
        """{"identification": "$name", "area": 12.5, "perimeter": 900, "parent_paddock_uuid": ${parent?.let { "\"$it\"" }},
            "coordinates": {"type": "Polygon", "coordinates": [[[-97.5, 35.2], [-97.4, 35.2], [-97.4, 35.3], [-97.5, 35.2]]]}}""")
        .asJsonObject["uuid"].asString

    /** The names of the pasture rows on the screen. */
    private fun rows() = app.texts().filter { it.startsWith("North") || it.startsWith("South") }

    @Test
    fun thePasturesTabListsThePulledPasturesFiltersThemAndOpensOne() {
        val ranch = app.register("hal@ranch.example", "pw-hal", "Hal")
        val north = paddock(ranch, "North Field")
        paddock(ranch, "North Field A", parent = north)
        paddock(ranch, "South Meadow")
        app.launch()
        assertTrue(app.logIn("hal@ranch.example", "pw-hal"))

        app.tab(1)
        // A child row is labelled "parent / child" and follows its parent.
        assertEquals(listOf("North Field", "North Field / North Field A", "South Meadow"), rows())
        // Lower-case "south" still matches "South Meadow", and both North rows drop out.
        app.type(app.shown<EditText>().single(), "south")
        assertEquals(listOf("South Meadow"), rows())
        // Clearing the filter first means the switch check below starts from the full list.
        app.type(app.shown<EditText>().single(), "")
        // With the switch on, the child row is hidden and only the two top-level pastures remain.
        app.tap(app.shown<Switch>().single())
        assertEquals(listOf("North Field", "South Meadow"), rows())

        app.tap("North Field")
        // The 12.5 posted as the area is shown as "12.5 acres".
        assertTrue(app.texts().containsAll(listOf("North Field", "12.5 acres", "No current grazing")))
    }
}
