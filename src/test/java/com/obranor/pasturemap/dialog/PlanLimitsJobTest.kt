/*
 * Checks that a ranch on the default plan, already holding 50 animals in one herd and 50 pasture
 * records on one pasture, shows an upgrade message instead of the add forms. The server is seeded
 * through app.call before launch and login, then the UI is driven by visible texts and content
 * descriptions.
 */
package com.obranor.pasturemap.dialog

import com.obranor.pasturemap.API
import com.obranor.pasturemap.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 46: on a free ranch at its limits, adding an animal or a pasture record asks to upgrade instead. */
@RunWith(RobolectricTestRunner::class)
class PlanLimitsJobTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun atItsLimitsAFreeRanchShowsTheUpgradeDialogsInsteadOfTheForms() {
        val ranch = app.register("ida@ranch.example", "pw-ida", "Ida")
        val herd = app.call("POST", "ranch/$ranch/herd", """{"identification": "Big herd", "species": "cattle"}""").asJsonObject["uuid"].asString
        // All 50 animals go in one POST: joinToString wraps the objects A1 to A50 in brackets,
        // forming a single JSON array.
        app.call("POST", "ranch/$ranch/herd/$herd/animal", (1..50).joinToString(",", "[", "]") { """{"identification": "A$it", "herd_uuid": "$herd"}""" })
        val pasture = app.call("POST", "ranch/$ranch/paddock", """{"identification": "Busy Flat", "area": 30, "perimeter": 900,
            "coordinates": {"type": "Polygon", "coordinates": [[[-97.5, 35.2], [-97.4, 35.2], [-97.4, 35.3], [-97.5, 35.2]]]}}""").asJsonObject["uuid"].asString
        // Record dates vary by index, with month digit 1 + it % 9 (1 to 9) and day 1 followed by
        // it % 10 (10 to 19), so each of the 50 strings stays a valid instant; for it = 10 the
        // month is 2 and the day 10.
        app.call("POST", "ranch/$ranch/season//historypoint", (1..50).joinToString(",", "[", "]") {
            """{"record_type": "Pasture Inventory", "paddock_uuid": "$pasture", "record_date": "2026-0${1 + it % 9}-1${it % 10}T08:00:00Z"}""" })
        app.launch()
        assertTrue(app.logIn("ida@ranch.example", "pw-ida"))

        app.tab(2)
        app.tap("Big herd")
        // The row gives the count and average weight; none of the posted animals has a weight, so
        // the average is 0.
        app.tap("50 @ avg 0 lb")
        app.tapDescribed("Add animal")
        app.choose("Add animal")
        assertTrue(dialogTexts().contains("Your plan allows 50 animals. Contact support to upgrade."))

        app.tab(1)
        app.tap("Busy Flat")
        app.tapDescribed("Add event")
        assertTrue(dialogTexts().contains("Your plan allows 50 activity records. Contact support to upgrade."))
    }

    /**
     * Reads the texts of the dialog now shown; the !! fails the test at once when no dialog is
     * open.
     */
    private fun dialogTexts() = app.texts(app.dialog()!!.window.decorView)
}
