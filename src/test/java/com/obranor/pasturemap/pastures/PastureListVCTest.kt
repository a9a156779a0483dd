package com.obranor.pasturemap.pastures

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.API
import com.obranor.pasturemap.MainActivity
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Configuration
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.util.SyncHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Pastures tab (job 19): PastureManagementVC opens on PastureListVC, whose search and
 * subdivision toggle filter the ranch's current pastures, and a tapped row opens PastureVC.
 */
@RunWith(RobolectricTestRunner::class)
class PastureListVCTest {

    private val season = "season-pasture-list"
    private val ranch = Ranch(uuid = "ranch-pasture-list", name = "List Ranch", role = "owner",
            currentSeasonUuid = season, configuration = Configuration(allowSubdivision = true))

    private fun store(name: String, parent: String? = null) = PastureRealm(uuid = "$season-$name", ranchUuid = ranch.uuid,
            seasonUuid = season, parentPaddockUuid = parent, identification = name).also { pasture ->
        PastureMapApplication.realm.executeTransaction { it.insertOrUpdate(pasture) }
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(root: View): List<String> = root.all().filterIsInstance<RecyclerView>().single().let { list ->
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { (list.getChildAt(it).all().filterIsInstance<TextView>().first()).text.toString() }
    }

    @Test
    fun searchAndTheSubdivisionToggleFilterTheListAndARowOpensThePasture() {
        try { SyncHelper.ranchObs.value = ranch } catch (e: UninitializedPropertyAccessException) { SyncHelper.ranchObs = StandardObservableProperty(ranch) }
        val north = store("North Field")
        store("North Field A", parent = north.uuid)
        store("South Meadow")
        store("Creek Bottom")
        TabsVC.resetRanch()
        API.showPaddockSubdivisionsObs.value = false

        val selected = StandardObservableProperty<Pasture?>(null)
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.get().viewController
        val tab = PastureManagementVC(main, selected)
        main.stack.reset(tab)
        val root = controller.setup().get().vcView!!
        idle()

        assertTrue(tab.stack.current is PastureListVC)
        assertEquals(listOf("Creek Bottom", "North Field", "South Meadow"), rows(root))

        root.all().filterIsInstance<EditText>().single().setText("north")
        idle()
        assertEquals(listOf("North Field"), rows(root))

        root.all().filterIsInstance<Switch>().single().performClick()
        idle()
        assertEquals(2, rows(root).size)
        assertTrue(rows(root)[1].contains("North Field A"))

        val list = root.all().filterIsInstance<RecyclerView>().single()
        list.getChildAt(0).performClick()
        idle()
        assertEquals(north.uuid, selected.value?.uuid)
        assertTrue(tab.stack.current is PastureVC)
    }
}
