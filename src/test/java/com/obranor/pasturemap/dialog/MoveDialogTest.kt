package com.obranor.pasturemap.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCDialogActivity
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.forms.markQueuedRecordsSent
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.util.SyncHelper
import java.time.Duration
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Moving a grazing herd (job 25) through moveDialog: the pasture picker offers the other pastures,
 * and the move form it opens queues the move out of the old pasture and the move into the new one.
 */
@RunWith(RobolectricTestRunner::class)
class MoveDialogTest {
    class Host : VCActivity() {
        override val viewController: ViewController = ViewController.EMPTY
    }

    private val season = UUID.randomUUID().toString()
    private val ranch = Ranch(uuid = UUID.randomUUID().toString(), name = "Home", role = "owner", currentSeasonUuid = season)
    private val herd = Herd(identification = "Steers", ranchUuid = ranch.uuid)
    private val north = PastureRealm().apply { ranchUuid = ranch.uuid; seasonUuid = season; identification = "North 40" }
    private val south = PastureRealm().apply { ranchUuid = ranch.uuid; seasonUuid = season; identification = "South 40" }

    @After
    fun queueSent() = markQueuedRecordsSent()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    private fun VCDialogActivity.shown() = window.decorView.all().filter { it.isShown }

    @Test
    fun theHerdMovesToThePasturePicked() {
        SyncHelper.ranchObs = StandardObservableProperty(ranch)
        val moveIn = Event(paddockUuid = north.uuid, recordDate = Date(System.currentTimeMillis() - 2 * 86_400_000L)).apply {
            recordType = Event.Type.MoveIn
            herdUuids.add(herd.uuid)
        }
        PastureMapApplication.realm.executeTransaction { it.insertOrUpdate(north); it.insertOrUpdate(south); it.insertOrUpdate(moveIn) }
        TabsVC.resetCurrentPastures()
        val host = Robolectric.buildActivity(Host::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

        host.moveDialog(ranch, listOf(herd), "HerdVC")
        val intent = shadowOf(host).nextStartedActivity
        val dialog = Robolectric.buildActivity(VCDialogActivity::class.java, intent).also { it.get().setTheme(R.style.AppTheme) }.setup().visible().get()
        idle()

        val names = dialog.shown().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(names.contains("South 40"))
        assertFalse(names.contains("North 40"))

        dialog.shown().filterIsInstance<TextView>().first { it.text.toString() == "South 40" }.performClick()
        idle()
        dialog.shown().filterIsInstance<Button>().first { it.text.toString() == dialog.getString(R.string.save) }.performClick()
        idle()

        val events = PastureMapApplication.realm.where(Event::class.java).equalTo("needsSync", true).findAll()
                .filter { it.herdUuids.contains(herd.uuid) }
        val out = events.single { it.recordType == Event.Type.MoveOut }
        val into = events.single { it.recordType == Event.Type.MoveIn }
        assertEquals(north.uuid, out.paddockUuid)
        assertEquals(south.uuid, into.paddockUuid)
        events.forEach { assertEquals("post" to "ranch/${ranch.uuid}/season/$season/historypoint", it.method to it.url) }
        assertTrue(dialog.isFinishing)
    }
}
