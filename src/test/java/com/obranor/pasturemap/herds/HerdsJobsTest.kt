package com.obranor.pasturemap.herds

import com.obranor.pasturemap.API
import com.obranor.pasturemap.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Herds tab, driven from the start through the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HerdsJobsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun theHerdsTabListsThePulledHerdsOpensOneAndShowsAHerdAddedThere() {
        val ranch = app.register("gus@ranch.example", "pw-gus", "Gus")
        app.call("PATCH", "ranch/$ranch", """{"season_start_date": "2026-03-01T00:00:00Z"}""")
        val herd = app.call("POST", "ranch/$ranch/herd", """{"identification": "Cow herd", "species": "cattle"}""").asJsonObject["uuid"].asString
        app.call("POST", "ranch/$ranch/herd/$herd/animal", """[{"identification": "A1", "herd_uuid": "$herd"}, {"identification": "A2", "herd_uuid": "$herd"}]""")
        app.launch()
        assertTrue(app.logIn("gus@ranch.example", "pw-gus"))

        app.tab(2)
        assertTrue(app.texts().containsAll(listOf("Cow herd", "2")))
        app.tap("Cow herd")
        assertTrue(app.texts().contains("2 @ avg 0 lb"))
        app.tapDescribed("Back")
        app.tapDescribed("Add herd")
        app.type(app.field("Herd name"), "Heifers")
        app.type(app.field("Number of animals"), "3")
        app.tap("Save")
        app.tab(2)
        assertTrue(app.texts().containsAll(listOf("Cow herd", "2", "Heifers", "3")))
        assertTrue(app.waitFor { app.call("GET", "ranch/$ranch/herd/v2").asJsonArray.any { it.asJsonObject["identification"].asString == "Heifers" } })
    }
}
