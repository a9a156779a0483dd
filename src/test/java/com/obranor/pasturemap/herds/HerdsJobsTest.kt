/*
 * Robolectric tests of the Herds tab: listing herds pulled from the server, opening one, adding a
 * herd and refusing one without a name, renaming, and removing a herd with a swipe. Each test
 * seeds the server through app.call, logs in and opens tab 2, then checks both the screen's texts
 * and, through waitFor, what the app's sync pushed. swipeLeft imitates a finger by dispatching raw
 * MotionEvents to the root view, then advances the main looper so the row's animation can end.
 */
package com.obranor.pasturemap.herds

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.obranor.pasturemap.AppDriver
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The Herds tab (jobs 21 to 24: browse, add, edit and remove herds), driven from the start through the login
 * screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HerdsJobsTest {
    private val app = AppDriver()

    /** Stops once the app's sync has ended with its queue pushed (the local store outlives a test in this JVM). */
    @After
    fun stop() {
        app.settled()
        app.stop()
    }

    /** Registers [email]'s ranch (its season started) with the herd [name] of one animal; returns the ranch and the herd. */
    private fun ranchWithHerd(email: String, name: String): Pair<String, String> {
        val ranch = app.register(email, "pw-1")
        // With a season start set, Add herd goes straight to the herd form.
        app.call("PATCH", "ranch/$ranch", """{"season_start_date": "2026-03-01T00:00:00Z"}""")
        return ranch to herd(ranch, name)
    }

    /** Puts the herd [name] of one animal on the ranch's server; returns its uuid. */
    private fun herd(ranch: String, name: String): String {
        val herd = app.call("POST", "ranch/$ranch/herd", """{"identification": "$name", "species": "cattle"}""").asJsonObject["uuid"].asString
        // One animal per herd, named after the herd with the suffix 1.
        app.call("POST", "ranch/$ranch/herd/$herd/animal", """[{"identification": "$name 1", "herd_uuid": "$herd"}]""")
        return herd
    }

    private fun openTheHerdsTab(email: String) {
        app.launch()
        assertTrue(app.logIn(email, "pw-1"))
        app.tab(2)
    }

    /**
     * Deleted herds are included so that a test can read their deleted flag.
     */
    private fun herdsOnServer(ranch: String) = app.call("GET", "ranch/$ranch/herd/v2?include_deleted=true").asJsonArray.map { it.asJsonObject }

    private fun pointsOnServer(ranch: String) = app.call("GET", "ranch/$ranch/season//historypoint?include_deleted=true").asJsonArray.map { it.asJsonObject }

    /** Swipes the list row that shows [text] to the left with a finger's touch events, and lets its animation end. */
    private fun swipeLeft(text: String) {
        // Finds the one TextView whose text is exactly [text]; its vertical centre gives the y of
        // every event.
        val row = app.shown<TextView>().single { it.text.toString() == text }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val y = at[1] + row.height / 2f
        val time = SystemClock.uptimeMillis()
        (0..10).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Eleven events 16 ms apart: step 0 is the DOWN at 90% of the root's width, steps 1 to
            // 9 move 8% further left each, and step 10 is the UP at 10%, a 160 ms swipe across 80%
            // of the width.
            app.root.dispatchTouchEvent(MotionEvent.obtain(time, time + 16L * step, action, app.root.width * (0.9f - 0.08f * step), y, 0))
        }
        // Advances the main looper by a second so that frames posted for the animation run before
        // the confirm dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.idle()
    }

    @Test
    fun theHerdsTabListsThePulledHerdsOpensOneAndShowsAHerdAddedThere() {
        val ranch = app.register("gus@ranch.example", "pw-gus", "Gus")
        app.call("PATCH", "ranch/$ranch", """{"season_start_date": "2026-03-01T00:00:00Z"}""")
        val herd = app.call("POST", "ranch/$ranch/herd", """{"identification": "Cow herd", "species": "cattle"}""").asJsonObject["uuid"].asString
        app.call("POST", "ranch/$ranch/herd/$herd/animal", """[{"identification": "A1", "herd_uuid": "$herd"}, {"identification": "A2", "herd_uuid": "$herd"}]""")
        app.launch()
        assertTrue(app.logIn("gus@ranch.example", "pw-gus"))

        app.tab(2)
        // 2 is the herd's animal count shown on its row.
        assertTrue(app.texts().containsAll(listOf("Cow herd", "2")))
        app.tap("Cow herd")
        assertTrue(app.texts().contains("2 @ avg 0 lb"))
        app.tapDescribed("Back")
        app.tapDescribed("Add herd")
        // Only the count is typed first, so Save must show the missing-name message.
        app.type(app.field("Number of animals"), "3")
        app.tap("Save")
        assertTrue(app.texts().contains("The herd needs a name"))
        app.type(app.field("Herd name"), "Heifers")
        app.tap("Save")
        app.tab(2)
        assertTrue(app.texts().containsAll(listOf("Cow herd", "2", "Heifers", "3")))
        // The nameless herd was refused: the server holds the two named ones alone.
        assertTrue(app.waitFor { herdsOnServer(ranch).any { it["identification"].asString == "Heifers" } })
        assertEquals(listOf("Cow herd", "Heifers"), app.call("GET", "ranch/$ranch/herd/v2").asJsonArray.map { it.asJsonObject["identification"].asString }.sorted())
    }

    @Test
    fun renamingAHerdWithEditHerdShowsTheNewNameAndReachesTheServer() {
        val (ranch, herd) = ranchWithHerd("eve@ranch.example", "Cow herd")
        // A colour that is none of the form's presets.
        app.call("PATCH", "ranch/$ranch/herd/$herd", """{"color": "#123456"}""")
        openTheHerdsTab("eve@ranch.example")

        app.tap("Cow herd")
        app.tapDescribed("Edit herd")
        val form = app.dialog()!!.window.decorView
        app.type(app.field("Herd name", form), "Mother cows")
        app.tap("Save", form)
        assertTrue(app.texts().contains("Mother cows"))
        assertTrue(app.waitFor { herdsOnServer(ranch).single { it["uuid"].asString == herd }["identification"].asString == "Mother cows" })
        // The colour must come back unchanged even though none of the form's presets matches it.
        assertEquals("#123456", herdsOnServer(ranch).single { it["uuid"].asString == herd }["color"].asString)
    }

    @Test
    fun swipingAHerdAwayAndConfirmingDeletesItAndItsOwnEventsOnTheServer() {
        val (ranch, steers) = ranchWithHerd("sid@ranch.example", "Steers")
        val heifers = herd(ranch, "Heifers")
        val paddock = app.call("POST", "ranch/$ranch/paddock", """{"identification": "River", "area": 12.5, "perimeter": 900,
            "coordinates": {"type": "Polygon", "coordinates": [[[-97.5, 35.2], [-97.4, 35.2], [-97.4, 35.3], [-97.5, 35.2]]]}}""").asJsonObject["uuid"].asString
        // Two Move In points on River: alone holds Steers only, shared holds both herds.
        // herd_uuids is Kotlin's list toString of quoted uuids, which prints as a JSON array such
        // as ["a", "b"].
        val (alone, shared) = listOf(listOf(steers) to "2026-04-01", listOf(steers, heifers) to "2026-05-01").map { (herds, date) ->
            app.call("POST", "ranch/$ranch/season//historypoint", """{"record_type": "Move In", "paddock_uuid": "$paddock",
                "herd_uuids": ${herds.map { "\"$it\"" }}, "record_date": "${date}T08:00:00Z"}""").asJsonObject["uuid"].asString }
        openTheHerdsTab("sid@ranch.example")

        swipeLeft("Steers")
        val confirm = ShadowAlertDialog.getLatestAlertDialog().window!!.decorView
        // The swipe asks for confirmation before anything is removed.
        assertTrue(app.texts(confirm).contains("Remove this herd because its animals were sold or disposed of? Its history is kept."))
        app.tap("Confirm", confirm)
        // The herd is marked deleted rather than dropped, which herdsOnServer sees through
        // include_deleted.
        assertTrue(app.waitFor { herdsOnServer(ranch).single { it["uuid"].asString == steers }["deleted"].asBoolean })
        // The point that held Steers alone is deleted along with the herd.
        assertTrue(app.waitFor { pointsOnServer(ranch).single { it["uuid"].asString == alone }["deleted"].asBoolean })
        val kept = pointsOnServer(ranch).single { it["uuid"].asString == shared }
        // The shared point survives, not deleted, with Steers taken out of its herd_uuids so that
        // only Heifers remains.
        assertEquals(false to listOf(heifers), kept["deleted"].asBoolean to kept["herd_uuids"].asJsonArray.map { it.asString })
        // The list then shows Heifers and no longer Steers.
        assertTrue("Heifers" in app.texts() && "Steers" !in app.texts())
    }
}
