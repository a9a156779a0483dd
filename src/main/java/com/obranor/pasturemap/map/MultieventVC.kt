/*
 * Shows a set of events as scrollable tabs, one per event and labelled with its short-format
 * record date, above a container that displays the selected event's edit view controller. The tab
 * strip and the VCTabs index are kept in step in both directions: selecting a tab sets the index,
 * and an index change selects the matching tab while the view is attached. This controller's
 * animate and unmake hooks are forwarded to the inner container.
 */
package com.obranor.pasturemap.map

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCTabs
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.ContainerVC
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.obranor.pasturemap.styleDefault
import com.obranor.pasturemap.models.SingleEvent
import java.text.DateFormat
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.design.tabLayout

/**
 * onComplete is handed to every event's edit view controller.
 */
class MultieventVC(initEvents: List<SingleEvent>, onComplete: (Boolean)->Unit) : AnkoViewController() {

    /**
     * Events are sorted oldest first. Events with no record date sort as time 0, so they come
     * before all dated ones, and tab order follows this list.
     */
    val events: List<SingleEvent> = initEvents.sortedBy { it.event.recordDate?.time ?: 0L }

    /**
     * Holds one edit controller per sorted event and starts at index 0. autoDispose ties its
     * disposal to this controller.
     */
    private val tabs = autoDispose(VCTabs(0, events.map { it.getEditVC(onComplete) }))

    /**
     * Uses the short date style of the device's default locale.
     */
    val format = DateFormat.getDateInstance(DateFormat.SHORT)!!

    override fun createView(ui: AnkoContext<VCActivity>): View = ui.verticalLayout {
        tabLayout {
            styleDefault()
            tabMode = TabLayout.MODE_SCROLLABLE

            // Tabs already present before ours; tab positions are offset by this amount
            val allCount = tabCount
            tabs.viewControllers.forEachIndexed { index, viewController ->
                val tab = newTab()
                tab.icon
                tab.text = viewController.getTitle(resources)

                val eventDate = events[index - allCount].event.recordDate

                // An event with no record date gets an empty tab label.
                if (eventDate != null) {
                    tab.text = format.format(eventDate)
                } else {
                    tab.text = ""
                }

                addTab(tab)
                // Selects the tab of the controller that is active at start. With index 0, that is
                // the oldest event's tab.
                if (index == tabs.index) {
                    tab.select()
                }
            }

            // The guard stops a loop: selecting a tab fires onTabSelected, which sets tabs.index,
            // which would call this listener again.
            val onIndexChange: (Int) -> Unit = { index ->
                if (index != selectedTabPosition) {
                    getTabAt(index)?.select()
                }
            }

            // The listener is registered only while the tab strip is attached, so
            // tabs.onIndexChange holds no reference to a detached view.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    tabs.onIndexChange += onIndexChange
                }

                override fun onViewDetachedFromWindow(v: View) {
                    tabs.onIndexChange -= onIndexChange
                }
            })

            setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    tab.position
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val index = tab.position

                    // The index is written only when it actually changes, so index listeners are
                    // not notified again for the same position.
                    if (tabs.index != index - allCount) {
                        tabs.index = index - allCount
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
            })
        }.lparams(width = matchParent, height = wrapContent)

        // The container shows whichever controller tabs currently has selected.
        val containerVC = ContainerVC(this@MultieventVC.tabs, false) { FrameLayout.LayoutParams(matchParent, matchParent) }
        val containerView = containerVC.make(context as VCActivity)
        addView(containerView)
        // Forwarding these hooks keeps the inner container's animations and teardown in step with
        // this controller.
        onAnimateInComplete.add { activity: VCActivity, view: View -> containerVC.animateInComplete(activity, view) }
        onAnimateOutStart.add { activity: VCActivity, view: View -> containerVC.animateOutStart(activity, view) }
        onUnmake.add { _: View -> containerVC.unmake(containerView) }
        // A height of 0 with weight 1 makes the container fill the space left below the tab strip.
        containerView.layoutParams = LinearLayout.LayoutParams(matchParent, 0, 1f)
    }
}
