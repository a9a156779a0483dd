package com.obranor.pasturemap.forms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.InternalNote
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.util.SyncHelper
import java.time.Duration
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Marks what a test queued as sent, as a push would, so that later tests in this process (whose
 * Realm outlives a test) find no unsynced records.
 */
internal fun markQueuedRecordsSent() = PastureMapApplication.realm.executeTransaction { realm ->
    realm.where(Herd::class.java).equalTo("needsSync", true).findAll().toList().forEach { it.needsSync = false; realm.insertOrUpdate(it) }
    realm.where(Animal::class.java).equalTo("needsSync", true).findAll().toList().forEach { it.needsSync = false; realm.insertOrUpdate(it) }
    realm.where(Event::class.java).equalTo("needsSync", true).findAll().toList().forEach { it.needsSync = false; realm.insertOrUpdate(it) }
    realm.where(Infrastructure::class.java).equalTo("needsSync", true).findAll().toList().forEach { it.needsSync = false; realm.insertOrUpdate(it) }
}

/**
 * The forms on an owner's ranch, each shown by a host activity: the add-herd form (job 22) refuses a
 * nameless herd with its snackbar; the move-out form (job 28) queues the herd's move out of the pasture it grazes; the infrastructure
 * form (job 32) queues a new object for the ranch.
 */
@RunWith(RobolectricTestRunner::class)
class FormsTest {
    class Host : VCActivity() {
        override val viewController: ViewController by lazy { form!! }
    }

    companion object {
        var form: ViewController? = null
    }

    private val season = UUID.randomUUID().toString()
    private val ranch = Ranch(uuid = UUID.randomUUID().toString(), name = "Home", role = "owner", currentSeasonUuid = season)
    private var changed: Boolean? = null

    @Before
    fun ownersRanch() {
        SyncHelper.ranchObs = StandardObservableProperty(ranch)
    }

    @After
    fun queueSent() = markQueuedRecordsSent()

    private fun open(vc: ViewController): Host {
        form = vc
        val controller = Robolectric.buildActivity(Host::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().visible().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    private fun Host.texts() = window.decorView.all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** The field in the row that the label names. */
    private fun Host.field(label: Int): EditText = window.decorView.all().filterIsInstance<TextView>()
            .first { it.text.toString() == getString(label) }.let { (it.parent as View).all().filterIsInstance<EditText>().first() }

    private fun Host.save() {
        window.decorView.all().filterIsInstance<Button>().first { it.text.toString() == getString(R.string.save) }.performClick()
        idle()
    }

    @Test
    fun aHerdWithoutANameIsRefusedWithItsSnackbar() {
        val herd = Herd()
        val host = open(HerdFormVC(VCStack(), ranch, herd) { changed = it })
        host.field(R.string.herd_name).setText("")
        host.field(R.string.number_of_animals).setText("3")

        host.save()

        assertTrue(host.texts().contains(host.getString(R.string.invalid_herd_name_empty)))
        assertNull(changed)
        assertNull(PastureMapApplication.realm.where(Herd::class.java).equalTo("uuid", herd.uuid).findFirst())
    }

    @Test
    fun suspendingGrazingQueuesTheHerdsMoveOut() {
        val herd = Herd(identification = "Steers", ranchUuid = ranch.uuid)
        val paddock = PastureRealm().apply { ranchUuid = ranch.uuid; seasonUuid = season; identification = "North 40" }
        val moveIn = Event(paddockUuid = paddock.uuid, recordDate = Date(System.currentTimeMillis() - 2 * 86_400_000L)).apply {
            recordType = Event.Type.MoveIn
            herdUuids.add(herd.uuid)
        }
        PastureMapApplication.realm.executeTransaction { it.insertOrUpdate(paddock); it.insertOrUpdate(moveIn) }
        TabsVC.resetCurrentPastures()
        val pasture = TabsVC.pasturesCurrent.first { it.uuid == paddock.uuid }
        val moveOut = Event(paddockUuid = pasture.uuid)
        val note = InternalNote().apply { view = "MapVC"; event = "Suspend grazing for herd" }
        val host = open(MoveOutFormVC(listOf(herd), ranch, pasture, moveOut, note) { changed = it })
        host.field(R.string.percent_utilization).setText("60")

        host.save()

        assertEquals(false, changed)
        val saved = PastureMapApplication.realm.where(Event::class.java).equalTo("uuid", moveOut.uuid).findFirst()!!
        assertEquals(Event.Type.MoveOut, saved.recordType)
        assertEquals(listOf(herd.uuid), saved.herdUuids.toList())
        assertEquals(60.0, saved.percentUtilization!!, 0.0)
        assertTrue(saved.recordDate!!.time > moveIn.recordDate!!.time)
        assertEquals(listOf(true, "post", "ranch/${ranch.uuid}/season/$season/historypoint"), listOf(saved.needsSync, saved.method, saved.url))
    }

    @Test
    fun aNewGateIsQueuedAsAPostToTheRanchsObjects() {
        val gate = Infrastructure(objectType = "gate")
        var done: Pair<Boolean, Infrastructure?>? = null
        val host = open(InfrastructureFormVC(ranch, gate) { deleted, saved -> done = deleted to saved })
        host.field(R.string.infrastructure_name).setText("North gate")

        host.save()

        assertEquals(false to gate, done)
        val saved = PastureMapApplication.realm.where(Infrastructure::class.java).equalTo("uuid", gate.uuid).findFirst()!!
        assertEquals("North gate", saved.name)
        assertEquals(listOf(true, "post", "ranch/${ranch.uuid}/object"), listOf(saved.needsSync, saved.method, saved.url))
    }
}
