package com.obranor.pasturemap.herds

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.MainActivity
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Polygon
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.util.SyncHelper
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Date

/**
 * The Herds tab: swiping a herd and confirming the sale or disposal (job 24) queues DELETE
 * ranch/{r}/herd/{h}, deletes the events of that herd alone and takes it out of events it shares.
 */
@RunWith(RobolectricTestRunner::class)
class HerdListVCTest {

    private val season = "season-herd-list"
    private val ranch = Ranch(uuid = "ranch-herd-list", name = "Herd Ranch", role = "owner", currentSeasonUuid = season)

    // A pasture with a boundary, so the map (where the herd is drawn too) can place it.
    private val boundary = Polygon(mutableListOf(LatLng(45.0, -110.0), LatLng(45.0, -109.99), LatLng(45.01, -109.99), LatLng(45.01, -110.0)))

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val main = controller.get().viewController

    /** Shows the Herds tab in MainActivity, as TabsVC hosts it, with ranch as the current ranch. */
    private fun show(tab: HerdManagementVC): View {
        main.stack.reset(tab)
        return controller.setup().get().vcView!!.also { idle() }
    }

    private fun herdList(root: View) = root.all().filterIsInstance<RecyclerView>().single().apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Before
    fun useTheRanch() {
        SyncHelper.ranchObs.value = ranch
    }

    @Test
    fun swipingAHerdAndConfirmingQueuesItsDeleteAndDeletesItsEvents() {
        val sold = Herd(uuid = "herd-sold", ranchUuid = ranch.uuid, identification = "Steers", method = "", needsSync = false)
        val kept = Herd(uuid = "herd-kept", ranchUuid = ranch.uuid, identification = "Heifers", method = "", needsSync = false)
        val pasture = PastureRealm(uuid = "pasture-herd-list", ranchUuid = ranch.uuid, seasonUuid = season, identification = "River").apply { polygon = boundary }
        val alone = Event(uuid = "event-alone", paddockUuid = pasture.uuid, herdUuids = RealmList<String>().apply { add(sold.uuid) }, recordDate = Date(1_000_000L)).apply { recordType = Event.Type.MoveIn }
        val shared = Event(uuid = "event-shared", paddockUuid = pasture.uuid, herdUuids = RealmList<String>().apply { add(sold.uuid); add(kept.uuid) }, recordDate = Date(2_000_000L)).apply { recordType = Event.Type.MoveIn }
        PastureMapApplication.realm.executeTransaction { realm ->
            listOf(sold, kept, pasture, alone, shared).forEach { realm.insertOrUpdate(it) }
        }
        TabsVC.resetRanch()
        // Offline, so the push that follows the delete leaves the queue as it is.
        shadowOf(PastureMapApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        val list = herdList(show(HerdManagementVC(main, StandardObservableProperty<Herd?>(null))))
        val position = 1 + TabsVC.liveHerds.indexOfFirst { it.uuid == sold.uuid }
        val swipe = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
        callback.onSwiped(list.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        val stored = PastureMapApplication.realm.where(Herd::class.java).equalTo("uuid", sold.uuid).findFirst()!!
        assertTrue(stored.deleted)
        assertEquals("delete" to "ranch/${ranch.uuid}/herd/${sold.uuid}", stored.method to stored.url)
        assertTrue(stored.needsSync)
        val aloneNow = PastureMapApplication.realm.where(Event::class.java).equalTo("uuid", alone.uuid).findFirst()!!
        assertTrue(aloneNow.deleted)
        assertEquals("delete" to "ranch/${ranch.uuid}/season/$season/historypoint/${alone.uuid}", aloneNow.method to aloneNow.url)
        val sharedNow = PastureMapApplication.realm.where(Event::class.java).equalTo("uuid", shared.uuid).findFirst()!!
        assertFalse(sharedNow.deleted)
        assertEquals(listOf(kept.uuid), sharedNow.herdUuids.toList())
        assertFalse(PastureMapApplication.realm.where(Herd::class.java).equalTo("uuid", kept.uuid).findFirst()!!.deleted)
    }
}
