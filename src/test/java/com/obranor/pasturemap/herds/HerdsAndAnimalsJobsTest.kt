/*
 * End-to-end Robolectric tests of herd moves, planned moves, suspended grazing, grazing edits and
 * animal management. Each test seeds a ranch on the server through app.call, launches and logs in,
 * drives the UI through AppDriver's tap, type and map helpers, then polls the server with waitFor
 * until the app's sync has pushed the expected records. The private helpers build triangular
 * pastures whose geometry decides where a map tap lands, and read history points back to match
 * them by type, pasture and herd. After each test the driver waits for sync to settle before it
 * stops.
 */
package com.obranor.pasturemap.herds

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.AppDriver
import com.obranor.pasturemap.R
import com.obranor.pasturemap.stubserver.StubServer
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Herds and animals (jobs 22 and 25 to 31: add a herd, move, plan and perform a move, suspend grazing, grazing cards,
 * add animals, animal details), driven from the start through the login screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class HerdsAndAnimalsJobsTest {
    private var app = AppDriver()

    /** Stops once the app's sync has ended with its queue pushed (the local store outlives a test in this JVM). */
    @After
    fun stop() {
        app.settled()
        app.stop()
    }

    /** A triangle of a pasture whose corner is at [lat], [lng]; a tap at (lat + 0.02, lng + 0.08) is inside it. */
    private fun paddock(ranch: String, name: String, lat: Double, lng: Double) = app.call("POST", "ranch/$ranch/paddock",
        """{"identification": "$name", "area": 12.5, "perimeter": 900,
            "coordinates": {"type": "Polygon", "coordinates": [[[$lng, $lat], [${lng + 0.1}, $lat], [${lng + 0.1}, ${lat + 0.1}], [$lng, $lat]]]}}""")
        .asJsonObject["uuid"].asString

    /** The ranch's history points on the server (with the deleted ones when [deleted]). */
    private fun points(ranch: String, deleted: Boolean = false) =
        app.call("GET", "ranch/$ranch/season//historypoint?include_deleted=$deleted").asJsonArray.map { it.asJsonObject }

    /**
     * Registers [email]'s ranch with North Field and, just north of it (on the map as it shows North Field), Hill
     * Pasture, and the herd Steers (two animals) grazing North Field since two days ago, then logs in; returns the
     * ranch, North Field, Hill Pasture and the herd.
     */
    private fun steersGrazingNorthField(email: String): List<String> {
        val ranch = app.register(email, "pw-1")
        // The season start is set 60 days back, well before the Move In posted two days ago, so
        // that move lies inside the season.
        app.call("PATCH", "ranch/$ranch", """{"season_start_date": "${Instant.now().minus(Duration.ofDays(60))}"}""")
        // North Field spans latitudes 35.2 to 35.3 and Hill Pasture 35.34 to 35.44 at the same
        // longitudes, so Hill begins 0.04 degrees north of North Field's top edge.
        val north = paddock(ranch, "North Field", 35.2, -97.5)
        val hill = paddock(ranch, "Hill Pasture", 35.34, -97.5)
        val herd = app.call("POST", "ranch/$ranch/herd", """{"identification": "Steers", "species": "cattle"}""").asJsonObject["uuid"].asString
        app.call("POST", "ranch/$ranch/herd/$herd/animal", """[{"identification": "S1", "herd_uuid": "$herd"}, {"identification": "S2", "herd_uuid": "$herd"}]""")
        // This Move In is the ranch's only history point, which aPasturesGrazingRow relies on when
        // it reads points(ranch).single().
        app.call("POST", "ranch/$ranch/season//historypoint", """{"record_type": "Move In", "paddock_uuid": "$north",
            "herd_uuids": ["$herd"], "record_date": "${Instant.now().minus(Duration.ofDays(2))}"}""")
        app.launch()
        assertTrue(app.logIn(email, "pw-1"))
        // The order ranch, North Field, Hill Pasture, herd is the one the tests destructure.
        return listOf(ranch, north, hill, herd)
    }

    /** Taps the herd's pin on the map (its icon stands above the pasture's centre). */
    private fun tapHerdPin() = app.tapMap(app.map().markers.single().position, above = 10f)

    /** From "Select a pasture to move [herd] to": tap [pasture] at [at], then Move herd and Save. */
    private fun moveTo(herd: String, pasture: String, at: LatLng) {
        // The prompt confirms that the app waits for a target pasture; the assert after the tap
        // checks that it landed inside [pasture].
        assertTrue(app.texts().contains("Select a pasture to move $herd to"))
        app.tapMap(at)
        assertTrue(app.texts().contains("Move $herd to $pasture"))
        app.tapDescribed("Move herd")
        // Save is searched for only within the dialog's window.
        app.tap("Save", app.dialog()!!.window.decorView)
    }

    /** Whether the server holds a [type] history point of [herd] in [paddock] that [also] holds for. */
    private fun holds(ranch: String, type: String, paddock: String, herd: String, deleted: Boolean = false, also: (JsonObject) -> Boolean = { true }) =
        points(ranch, deleted).any { it["record_type"].asString == type && it["paddock_uuid"].asString == paddock &&
            it["herd_uuids"].asJsonArray.map { h -> h.asString } == listOf(herd) && also(it) }

    /** Goes back, as the system's back button does, until the herd list shows. */
    private fun backToTheHerds() = repeat(6) { if (!app.texts().contains("Sold")) app.activity.onBackPressed().also { app.idle() } }

    /** Picks the date the picker shows (today) and confirms it. */
    private fun pickDate() {
        app.tap("No date set")
        // The picker is found through the activity's fragment manager under the tag DatePicker;
        // mdtp_ok is the library's OK button in its dialog.
        val picker = app.activity.supportFragmentManager.findFragmentByTag("DatePicker") as DatePickerDialog
        app.tap(picker.dialog!!.findViewById<View>(R.id.mdtp_ok))
    }

    @Test
    fun addingAHerdAsksForTheSeasonStartThenMovesTheNewHerdIntoATappedPasture() {
        // No season start is set on this ranch, so Add herd first asks for one.
        val ranch = app.register("jo@ranch.example", "pw-jo", "Jo")
        val north = paddock(ranch, "North Field", 35.2, -97.5)
        // South Meadow lies 0.3 degrees south; the tap below must single out North Field from the
        // two.
        paddock(ranch, "South Meadow", 34.9, -97.5)
        app.launch()
        assertTrue(app.logIn("jo@ranch.example", "pw-jo"))

        app.tab(2)
        app.tapDescribed("Add herd")
        assertTrue(app.texts().contains("Set the date your grazing season starts before adding a herd."))
        pickDate()
        app.tap("Continue to the herd")
        // Polls until the ranch's season_start_date is no longer JSON null, that is until the app
        // has pushed the picked date.
        assertTrue(app.waitFor { !app.call("GET", "ranch/$ranch").asJsonObject["season_start_date"].isJsonNull })
        app.type(app.field("Herd name"), "Heifers")
        app.type(app.field("Number of animals"), "3")
        app.tap("Save")
        // The tap is 0.02 north and 0.08 east of North Field's corner; the triangle holds points
        // whose latitude offset is at most their longitude offset, and 0.02 <= 0.08 puts it
        // inside.
        moveTo("Heifers", "North Field", LatLng(35.22, -97.42))
        // .single() also checks that saving made exactly one herd on the server.
        val heifers = app.call("GET", "ranch/$ranch/herd/v2").asJsonArray.single().asJsonObject["uuid"].asString
        assertTrue(app.waitFor { app.call("GET", "ranch/$ranch/season//historypoint").asJsonArray.any {
            it.asJsonObject["paddock_uuid"].asString == north && it.asJsonObject["herd_uuids"].asJsonArray.single().asString == heifers } })
        // The three animals are named after the herd with numbers 1 to 3; sorting keeps the check
        // independent of the server's order.
        assertEquals(listOf("Heifers 1", "Heifers 2", "Heifers 3"), app.call("GET", "ranch/$ranch/herd/$heifers/animal/v2")
            .asJsonObject["results"].asJsonArray.map { it.asJsonObject["identification"].asString }.sorted())
    }

    @Test
    fun inMetricTheSeasonStartFormKeepsTheStandardAnimalUnitThatItShowsUntouched() {
        val ranch = app.register("mia@ranch.example", "pw-mia", "Mia")
        app.launch()
        assertTrue(app.logIn("mia@ranch.example", "pw-mia"))
        // switchToMetric reports whether the switch succeeded, hence the assert.
        assertTrue(app.switchToMetric())

        app.tab(2)
        app.tapDescribed("Add herd")
        // 454 kg is the standard animal unit of 1000 lb converted: 1000 × 0.4536 = 453.6, rounded
        // to 454.
        assertTrue(app.texts().containsAll(listOf("454", "kg")))
        pickDate()
        app.tap("Continue to the herd")
        assertTrue(app.waitFor { !app.call("GET", "ranch/$ranch").asJsonObject["season_start_date"].isJsonNull })
        // A delta of 0.0 demands exactly 1000.0: converting the shown 454 kg back gives about
        // 1000.9 lb, so the form must keep the stored value rather than save what it shows.
        assertEquals(1000.0, app.call("GET", "ranch/$ranch").asJsonObject["standard_animal_unit"].asDouble, 0.0)
    }

    @Test
    fun movingAGrazingHerdFromItsPinToATappedPastureRecordsItsMoveOutAndMoveInOnTheServer() {
        // Destructures the four strings in the order steersGrazingNorthField returns them.
        val (ranch, north, hill, herd) = steersGrazingNorthField("mo@ranch.example")

        tapHerdPin()
        app.tap("Move")
        // The tap at 35.36, -97.42 is 0.02 north and 0.08 east of Hill Pasture's corner, inside
        // its triangle by the same rule as for North Field.
        moveTo("Steers", "Hill Pasture", LatLng(35.36, -97.42))
        // Both halves of the move must reach the server, the Move Out from North Field and the
        // Move In to Hill, each with this herd alone in herd_uuids.
        assertTrue(app.waitFor { holds(ranch, "Move Out", north, herd) && holds(ranch, "Move In", hill, herd) })
        // North Field reaches only latitude 35.3 and Hill starts at 35.34, so a pin above 35.34
        // shows the herd now over Hill Pasture.
        assertTrue(app.map().markers.single().position.latitude > 35.34)
    }

    @Test
    fun aMovePlannedByLongPressingMoveNeedsItsDaysThenPerformingItFromThePinCompletesIt() {
        // The default driver is stopped before a driver on a premium StubServer replaces it; the
        // planning flow is exercised on that plan.
        app.stop()
        app = AppDriver(StubServer(plan = "premium").start())
        val (ranch, north, hill, herd) = steersGrazingNorthField("pat@ranch.example")

        tapHerdPin()
        // A long click on Move, instead of a tap, starts planning a move rather than making one.
        app.shown<Button>().single { it.text.toString() == "Move" }.performLongClick()
        app.idle()
        assertTrue(app.texts().contains("Select a pasture to plan a move of Steers to"))
        app.tapMap(LatLng(35.36, -97.42))
        app.tapDescribed("Plan herd move")
        val plan = app.dialog()!!.window.decorView
        // The first Save, with no planned days, must be refused with the message checked next.
        app.tap("Save", plan)
        assertTrue(app.texts(plan).contains("Enter the number of planned grazing days"))
        app.type(app.field("Planned grazing", plan), "5")
        app.tap("Save", plan)
        // A planned move shows on the server as a Move In whose task_details hold a null
        // datetime_completed.
        assertTrue(app.waitFor { holds(ranch, "Move In", hill, herd) { it["task_details"].asJsonObject["datetime_completed"].isJsonNull } })
        // The sync that follows the push must end first: its pull overwrites a move performed meanwhile.
        assertTrue(app.settled())

        // The pin's sheet now offers to perform the plan; its dialog's Save completes it.
        app.tap("Perform planned move")
        app.tap("Save", app.dialog()!!.window.decorView)
        // Now the Move Out exists and a Move In to Hill carries a completion time.
        assertTrue(app.waitFor { holds(ranch, "Move Out", north, herd) &&
            holds(ranch, "Move In", hill, herd) { !it["task_details"].asJsonObject["datetime_completed"].isJsonNull } })
        assertTrue(app.map().markers.single().position.latitude > 35.34)
        // With deleted points included, the uncompleted planned Move In is still there but marked
        // deleted, so performing the plan left a separate completed point beside it.
        assertTrue(holds(ranch, "Move In", hill, herd, deleted = true) { it["deleted"].asBoolean && it["task_details"].asJsonObject["datetime_completed"].isJsonNull })
    }

    @Test
    fun suspendingGrazingFromTheHerdsPinRecordsItsMoveOutWithTheUtilizationOnTheServer() {
        // The underscore skips Hill Pasture, which suspending does not involve.
        val (ranch, north, _, herd) = steersGrazingNorthField("sue@ranch.example")

        tapHerdPin()
        app.tap("Suspend grazing")
        val form = app.dialog()!!.window.decorView
        // 60 is the utilization percent, checked on the server as percent_utilization 60.0.
        app.type(app.field("Utilization", form), "60")
        app.tap("Save", form)
        assertTrue(app.waitFor { holds(ranch, "Move Out", north, herd) { it["percent_utilization"].asDouble == 60.0 } })
        // With grazing suspended the herd has no pin, so no marker remains.
        assertTrue(app.map().markers.isEmpty())
    }

    @Test
    fun aPasturesGrazingRowOpensItsMoveInAndAnEditKeepsItsDate() {
        // Only the ranch is taken from the four returned strings.
        val (ranch) = steersGrazingNorthField("ed@ranch.example")
        // A lambda, so each call reads the server afresh; .single() holds because the seeded Move
        // In is the ranch's only history point.
        val moveIn = { points(ranch).single() }
        // The expected date is the seeded one cut to whole minutes; the exact comparison after the
        // edit demands that the save keeps that minute with seconds and below dropped.
        val date = Instant.parse(moveIn()["record_date"].asString).truncatedTo(ChronoUnit.MINUTES)
        app.tab(1)
        app.tap("North Field")
        app.tap("Steers")
        val form = app.dialog()!!.window.decorView
        app.type(app.field("Notes", form), "Good regrowth")
        app.tap("Save", form)
        // JsonElement.toString yields the JSON text with its quotes; the safe call gives null, and
        // so false, while notes are missing.
        assertTrue(app.waitFor { moveIn()["notes"]?.toString() == "\"Good regrowth\"" })
        assertEquals(date, Instant.parse(moveIn()["record_date"].asString))
    }

    @Test
    fun aGrazingCardOpensItsFormAndAnEditReachesTheServer() {
        // Seeds as steersGrazingNorthField does, but with one animal and a Move In ten days ago
        // whose uuid is kept to find that very point later.
        val ranch = app.register("kim@ranch.example", "pw-kim", "Kim")
        app.call("PATCH", "ranch/$ranch", """{"season_start_date": "${Instant.now().minus(Duration.ofDays(60))}"}""")
        val north = paddock(ranch, "North Field", 35.2, -97.5)
        val herd = app.call("POST", "ranch/$ranch/herd", """{"identification": "Steers", "species": "cattle"}""").asJsonObject["uuid"].asString
        app.call("POST", "ranch/$ranch/herd/$herd/animal", """[{"identification": "S1", "herd_uuid": "$herd"}]""")
        val moveIn = app.call("POST", "ranch/$ranch/season//historypoint", """{"record_type": "Move In", "paddock_uuid": "$north",
            "herd_uuids": ["$herd"], "record_date": "${Instant.now().minus(Duration.ofDays(10))}"}""").asJsonObject["uuid"].asString
        app.launch()
        assertTrue(app.logIn("kim@ranch.example", "pw-kim"))

        app.tab(2)
        app.tap("Steers")
        // Entire pasture is the herd's grazing card, which opens the Move In's form.
        app.tap("Entire pasture")
        val form = app.dialog()!!.window.decorView
        assertTrue(app.texts(form).containsAll(listOf("North Field", "Planned grazing", "Forage", "Notes")))
        // The notes field is taken as the form's last shown EditText; Notes is the last label the
        // assert above lists.
        app.type(app.shownViews(form).filterIsInstance<EditText>().last(), "Good regrowth")
        app.tap("Save", form)
        assertTrue(app.waitFor { app.call("GET", "ranch/$ranch/season//historypoint").asJsonArray.single { it.asJsonObject["uuid"].asString == moveIn }.asJsonObject["notes"]?.toString() == "\"Good regrowth\"" })
    }

    @Test
    fun inAHerdsAnimalListAddAnimalAndAddAnimalsPutTheNewAnimalsOnTheServer() {
        val ranch = app.register("al@ranch.example", "pw-al", "Al")
        app.call("PATCH", "ranch/$ranch", """{"season_start_date": "${Instant.now().minus(Duration.ofDays(60))}"}""")
        val cows = app.call("POST", "ranch/$ranch/herd", """{"identification": "Cows", "species": "cattle"}""").asJsonObject["uuid"].asString
        app.call("POST", "ranch/$ranch/herd/$cows/animal", """[{"identification": "C1", "herd_uuid": "$cows"}]""")
        // Re-reads the herd's animals from the server on each call.
        val animals = { app.call("GET", "ranch/$ranch/herd/$cows/animal/v2").asJsonObject["results"].asJsonArray.map { it.asJsonObject } }
        app.launch()
        assertTrue(app.logIn("al@ranch.example", "pw-al"))

        app.tab(2)
        app.tap("Cows")
        // C1 has no weight, so the herd's row reads an average of 0 lb.
        app.tap("1 @ avg 0 lb")
        app.tapDescribed("Add animal")
        // The Add animal button offers a choice; this picks the form for a single animal.
        app.choose("Add animal")
        val one = app.dialog()!!.window.decorView
        app.type(app.field("Animal name", one), "Daisy")
        app.tap("Save", one)
        assertTrue(app.waitFor { animals().any { it["identification"].asString == "Daisy" } })
        app.tapDescribed("Add animal")
        // This time the choice is the form for several animals at once.
        app.choose("Add animals")
        val many = app.dialog()!!.window.decorView
        app.type(app.field("Number of animals", many), "3")
        app.type(app.field("Average weight", many), "800")
        app.tap("Save", many)
        // Five animals: C1, Daisy and the three just added.
        assertTrue(app.waitFor { animals().size == 5 })
        // The new animals are numbered after the herd's existing count: with C1 and Daisy already
        // there, they become Cows 3, Cows 4 and Cows 5.
        assertEquals(listOf("C1", "Cows 3", "Cows 4", "Cows 5", "Daisy"), animals().map { it["identification"].asString }.sorted())
        assertTrue(app.texts().containsAll(listOf("C1", "Daisy", "Cows 3", "Cows 4", "Cows 5")))
        // The Cows prefix selects the three batch animals, each of which must carry the typed
        // weight of 800.
        assertEquals(listOf(800.0, 800.0, 800.0), animals().filter { it["identification"].asString.startsWith("Cows") }.map { it["weight"].asDouble })
    }

    @Test
    fun editingAWeighedAnimalKeepsItsWeighInOnTheServer() {
        val ranch = app.register("wes@ranch.example", "pw-wes", "Wes")
        app.call("PATCH", "ranch/$ranch", """{"season_start_date": "${Instant.now().minus(Duration.ofDays(60))}"}""")
        val cows = app.call("POST", "ranch/$ranch/herd", """{"identification": "Cows", "species": "cattle"}""").asJsonObject["uuid"].asString
        // Kept as text so that the same instant goes into the JSON body.
        val weighDate = Instant.now().minus(Duration.ofDays(10)).toString()
        app.call("POST", "ranch/$ranch/herd/$cows/animal", """[{"identification": "Daisy", "herd_uuid": "$cows", "weight": 500,
            "weigh_date": "$weighDate", "avg_daily_weight_gain": 2}]""")
        // Re-reads the herd's only animal from the server each time.
        val daisy = { app.call("GET", "ranch/$ranch/herd/$cows/animal/v2").asJsonObject["results"].asJsonArray.single().asJsonObject }
        app.launch()
        assertTrue(app.logIn("wes@ranch.example", "pw-wes"))

        app.tab(2)
        app.tap("Cows")
        // The first shown RecyclerView of the herd screen is kept, and then that of the animal
        // list, so that their adapters can be compared after the edit.
        val herdRows = app.shown<RecyclerView>().first()
        // The row is matched by its prefix because, with a weighed animal, its average is no
        // longer 0 lb.
        app.tap(app.texts().single { it.startsWith("1 @ avg") })
        val animalRows = app.shown<RecyclerView>().first()
        val leftRows = listOf(herdRows.adapter, animalRows.adapter)
        app.tap("Daisy")
        app.tapDescribed("Edit animal")
        val form = app.dialog()!!.window.decorView
        app.type(app.field("Animal name", form), "Daisy May")
        app.tap("Save", form)
        assertTrue(app.waitFor { daisy()["identification"].asString == "Daisy May" })
        // Renaming must not clear the weight: it stays exactly 500.0 on the server.
        assertEquals(500.0, daisy()["weight"].asDouble, 0.0)
        // The herd screen and the animal list, left for the animal, no longer rebuild their rows on a write.
        assertEquals(leftRows, listOf(herdRows.adapter, animalRows.adapter))
    }

    @Test
    fun inAnAnimalsScreenMarkingAddingToAHerdAndRemovingReachTheServer() {
        val ranch = app.register("lu@ranch.example", "pw-lu", "Lu")
        app.call("PATCH", "ranch/$ranch", """{"season_start_date": "${Instant.now().minus(Duration.ofDays(60))}"}""")
        val cows = app.call("POST", "ranch/$ranch/herd", """{"identification": "Cows", "species": "cattle"}""").asJsonObject["uuid"].asString
        val bulls = app.call("POST", "ranch/$ranch/herd", """{"identification": "Bulls", "species": "cattle"}""").asJsonObject["uuid"].asString
        // The POST returns the created animals as an array; its first two uuids are taken as c1
        // and c2.
        val (c1, c2) = app.call("POST", "ranch/$ranch/herd/$cows/animal", """[{"identification": "C1", "herd_uuid": "$cows"}, {"identification": "C2", "herd_uuid": "$cows"}]""")
            .asJsonArray.map { it.asJsonObject["uuid"].asString }
        app.call("POST", "ranch/$ranch/herd/$bulls/animal", """[{"identification": "B1", "herd_uuid": "$bulls"}]""")
        // Culled is a terminal herd the ranch has without this test creating it; it is listed only
        // with include_terminal_herds=true.
        val culled = app.call("GET", "ranch/$ranch/herd/v2?include_terminal_herds=true").asJsonArray.single { it.asJsonObject["identification"].asString == "Culled" }.asJsonObject["uuid"].asString
        // Searches every herd, terminal ones included, for the animal and returns its herd_uuid;
        // singleOrNull gives null when no herd lists it, which is how the removal at the end is
        // detected.
        fun herdOf(animal: String) = app.call("GET", "ranch/$ranch/herd/v2?include_terminal_herds=true").asJsonArray.flatMap { herd ->
            app.call("GET", "ranch/$ranch/herd/${herd.asJsonObject["uuid"].asString}/animal/v2").asJsonObject["results"].asJsonArray.map { it.asJsonObject } }
            .singleOrNull { it["uuid"].asString == animal }?.get("herd_uuid")?.asString
        app.launch()
        assertTrue(app.logIn("lu@ranch.example", "pw-lu"))

        app.tab(2)
        app.tap("Cows")
        app.tap("2 @ avg 0 lb")
        app.tap("C1")
        // Cull opens a form whose Save moves the animal into the Culled herd.
        app.tap("Cull")
        val mark = app.dialog()!!.window.decorView
        app.tap("Save", mark)
        assertTrue(app.waitFor { herdOf(c1) == culled })
        // The culled animal has exactly one animal record, and that record names the Culled herd.
        assertEquals(culled, app.call("GET", "ranch/$ranch/herd/$culled/animal/v2?include_animalrecords=true").asJsonObject["results"].asJsonArray
            .single().asJsonObject["animalrecords"].asJsonArray.single().asJsonObject["herd_uuid"].asString)
        // backToTheHerds presses back up to six times, stopping once the text Sold, taken as the
        // sign of the herd list, is shown.
        backToTheHerds()
        app.tap("Culled")
        // Culled now holds C1 alone, so its row reads 1 @ avg 0 lb.
        app.tap("1 @ avg 0 lb")
        app.tap("C1")
        app.tapDescribed("Add event")
        // The event choice comes up as an AlertDialog, taken through ShadowAlertDialog as the
        // latest one.
        app.tap("Add to herd", ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)
        app.tap("Bulls")
        assertTrue(app.waitFor { herdOf(c1) == bulls })
        backToTheHerds()
        app.tap("Cows")
        // Cows has only C2 left after C1 was culled.
        app.tap("1 @ avg 0 lb")
        app.tap("C2")
        app.tapDescribed("Add event")
        app.tap("Remove from herd", ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)
        // null means C2 is in none of the ranch's herds.
        assertTrue(app.waitFor { herdOf(c2) == null })
    }
}
