/*
 * Checks that a list derived with manualOp tracks additions to its source while the view it is
 * bound to stays attached, and stops once that view leaves its parent. The second test expects
 * manualOpDelayed to hold additions back for its delay, then recompute once for all of them. Both
 * tests share one Robolectric activity whose content view supplies the lifecycle.
 */
package com.obranor.pasturemap.util

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.observable.list.observableListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The derived lists (manualOp, as the herd history on the map uses) follow their source while the view whose
 * lifecycle they are bound to is attached.
 */
@RunWith(RobolectricTestRunner::class)
class ManualOpObservableListTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Setting the view as content attaches it, so the derived lists start out live; the first test
     * detaches it by removing it from this parent.
     */
    private val view = FrameLayout(activity).also { activity.setContentView(it) }

    @Test
    fun followsTheSourceUntilTheViewIsDetached() {
        val source = observableListOf(1, 2, 3)
        val odd = source.manualOp(view.lifecycle) { list -> list.filter { it % 2 == 1 } }
        assertEquals(listOf(1, 3), odd.toList())

        source.add(5)
        assertEquals(listOf(1, 3, 5), odd.toList())

        (view.parent as FrameLayout).removeView(view)
        // The view was removed just above, so this addition should not reach odd, which stays at
        // [1, 3, 5].
        source.add(7)
        assertEquals(listOf(1, 3, 5), odd.toList())
    }

    @Test
    fun delayedRunsOnceForTheUpdatesOfItsWindow() {
        val source = observableListOf(1, 2, 3)
        var runs = 0
        val odd = source.manualOpDelayed(view.lifecycle, 100L) { list ->
            runs++
            list.filter { it % 2 == 1 }
        }
        // Idling past the first window lets any run for the initial contents finish, and runs is
        // reset next, so the count below holds only the runs caused by 5 and 7.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        runs = 0

        source.add(5)
        source.add(7)
        // Still inside the 100 ms window, the list keeps its last result.
        assertEquals(listOf(1, 3), odd.toList())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf(1, 3, 5, 7), odd.toList())
        // Two additions within one window give a single run, not two.
        assertEquals(1, runs)
    }
}
