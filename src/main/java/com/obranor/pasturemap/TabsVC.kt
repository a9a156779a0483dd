/*
 * Hosts four controllers (a two-pane map, pasture management, herd management and settings) in a
 * VCTabs container above an icon-only TabLayout, and keeps the tab bar and the VCTabs index in
 * step in both directions. One selectedObs is shared by all four: map and settings get it raw,
 * while the pasture and herd controllers get mapped views that cast it to Pasture or Herd.
 * Companion state caches the current season, current and past pastures and herds of the ranch in
 * SyncHelper.ranchObs, and resetRanch rebuilds it each time that ranch changes. Any code can jump
 * tabs through requestMap and its siblings, which fire tabJumpEvent listeners that live TabsVC
 * instances register. Once the view is built, Realm push listeners are reattached and, unless
 * initialLoad is set, a sync runs.
 */
package com.obranor.pasturemap

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.android.material.tabs.TabLayout
import com.lightningkite.kotlin.anko.viewcontrollers.AnkoViewController
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCTabs
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.ContainerVC
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.listen
import com.lightningkite.kotlin.observable.property.bind
import com.lightningkite.kotlin.observable.property.ObservablePropertyMapped
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.herds.HerdManagementVC
import com.obranor.pasturemap.map.MapVC
import com.obranor.pasturemap.map.TwoPaneVC
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Season
import com.obranor.pasturemap.pastures.PastureManagementVC
import com.obranor.pasturemap.util.SyncHelper
import io.realm.kotlin.where
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class TabsVC(val main: MainVC, private val initialLoad: Boolean = false) : AnkoViewController() {

    /**
     * Pairs a tab's controller with its icon. Setting vc first swaps the controller into the slot
     * of tabs at this entry's position in tabData, then stores it, so the setter is only usable
     * once tabs has been built.
     */
    inner class TabData(
            initVc: ViewController,
            val drawableResource: Int
    ) {
        var vc: ViewController = initVc
            set(value) {
                tabs.replace(tabData.indexOf(this), value)
                field = value
            }
    }

    /**
     * Current selection shared by every tab, null when nothing is selected; typed Any? because the
     * map can select either a pasture or a herd.
     */
    val selectedObs = StandardObservableProperty<Any?>(null)

    private val mapTabData = TabData(
            initVc = TwoPaneVC(main, selectedObs),
            drawableResource = R.drawable.ic_map_tab
    )

    /**
     * Reading gives the selection as a Pasture, or null while it holds something else such as a
     * Herd; writing passes the value straight through, so a pasture chosen here replaces any
     * selected herd.
     */
    private val pastureTabData = TabData(
            initVc = PastureManagementVC(main, ObservablePropertyMapped(selectedObs, { it as? Pasture? }, { it ?: null })),
            drawableResource = R.drawable.ic_grazing_tab
    )

    private val herdTabData = TabData(
            initVc = HerdManagementVC(main,
                    ObservablePropertyMapped(selectedObs, { it as? Herd }, { it ?: null })),
            drawableResource = R.drawable.ic_herds_tab
    )

    /**
     * List order fixes the tab indices: 0 map, 1 pastures, 2 herds, 3 settings, matching the
     * request functions in the companion and the icon lookup in createView.
     */
    val tabData = listOf<TabData>(
            mapTabData,
            pastureTabData,
            herdTabData,
            TabData(
                    initVc = SettingsVC(main, selectedObs),
                    drawableResource = R.drawable.ic_me_tab
            )
    )

    /**
     * Starts on index 0, the map, with the initial controllers in tabData order.
     */
    val tabs = VCTabs(0, tabData.map { it.vc })

    override fun createView(ui: AnkoContext<VCActivity>): View = with(ui) {
        verticalLayout {
            main.updateToolbarTitle()
            // The container's make, animation and unmake callbacks are forwarded below so the
            // child controllers follow this controller's lifecycle.
            val container = ContainerVC(tabs, false) { FrameLayout.LayoutParams(matchParent, matchParent) }
            val sub = container.make(context as VCActivity)
            addView(sub)
            onAnimateInComplete.add { activity, view -> container.animateInComplete(activity, view) }
            onAnimateOutStart.add { activity, view -> container.animateOutStart(activity, view) }
            onUnmake.add { container.unmake(sub) }
            // Zero height with weight 1 lets the content take all the space the tab bar leaves.
            sub.lparams(matchParent, 0, weight = 1f) {}
            tabLayout {
                // Tint the selected tab's icon with the primary color and the others white.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        for (i in 0 until tabCount) {
                            val tempTab = getTabAt(i) ?: continue
                            if (tempTab.isSelected) {
                                // MULTIPLY keeps the icon's shape and recolours it, so white
                                // leaves unselected icons as drawn.
                                tempTab.icon?.setColorFilter(
                                    ContextCompat.getColor(context, R.color.colorPrimaryNew),
                                    PorterDuff.Mode.MULTIPLY)
                            } else {
                                tempTab.icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                })
                // Tabs already present before the view controllers' tabs are added.
                val offset = tabCount
                // Each tab is styled while it still carries its controller's title and is then
                // cleared, so only the icon shows. Tab position i maps to tabData[i - offset]; on
                // a fresh layout offset is 0, so tab 2 gets the herds icon. The tab matching the
                // current index is selected after the tint listener exists, which tints the icons.
                for (tab in this@TabsVC.tabs.viewControllers.withIndex()) {
                    newTab().apply {
                        this.text = tab.value.getTitle(resources)
                        this@tabLayout.styleDefault()
                        this.text = null
                        this.setIcon(tabData[tab.index - offset].drawableResource)
                        addTab(this)
                        if (tab.index == this@TabsVC.tabs.index) {
                            select()
                        }
                    }
                }
                // Moves the tab bar when the index changes elsewhere, as after a tabJumpEvent
                // swap; skipping the current position avoids a redundant selection event.
                val listener = { index: Int ->
                    if (index != selectedTabPosition) {
                        getTabAt(index)?.select()
                    }
                }
                // Registered only while attached, so VCTabs does not call into a detached tab bar.
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        this@TabsVC.tabs.onIndexChange.add(listener)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        this@TabsVC.tabs.onIndexChange.remove(listener)
                    }
                })
                // Turns a tapped position back into a VCTabs index: tapping the third tab with
                // offset 0 sets index 2 and shows herds. The equality check ends the round trip
                // with the index listener above, which selects that same tab again and then stops.
                setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {}

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        this@TabsVC.tabs.apply {
                            if (index != tab.position - offset) {
                                index = tab.position - offset
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                })
            }.lparams(matchParent, wrapContent)
            // Posted so the listeners and sync start after the view tree is built rather than
            // during createView.
            post {
                addListeners()
                if (!initialLoad) {
                    // initialLoad is false inside this branch, so doSync always receives false
                    // here; its first callback checks the app version and its last one sends data
                    // to Mixpanel.
                    API.doSync(initialLoad,
                        { main.checkAppVersion() },
                        {},
                        {
                            PastureMapApplication.sendDataToMixpanel()
                        })
                }
            }
        }
    }

    /**
     * Title and back handling both come from whichever tab is current.
     */
    override fun getTitle(resources: Resources): String = tabs.getTitle(resources)

    override fun onBackPressed(backAction: () -> Unit) {
        tabs.onBackPressed(backAction)
    }

    init {
        // Runs for each ranch value while this controller is alive, first rebuilding the companion
        // caches for that ranch.
        fullLifecycle.bind(SyncHelper.ranchObs) {
            resetRanch()
            // Only another ranch than the stored one is a switch; a later start keeps the saved camera.
            val switched = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getString("current_ranch", null) != it.uuid
            // The new uuid is always stored, so the next comparison is against this ranch; the
            // switch flag is only ever set here, never cleared.
            PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).edit { putString("current_ranch", it.uuid) }
            if (switched) PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).edit { putBoolean("switched_active_ranch", true) }
        }
        fullLifecycle.listen(tabJumpEvent) {
            // Jumps to the already shown tab are ignored.
            if (tabs.index != it) tabs.swap(it)
        }
        tabs.onSwap.add {
            main.updateToolbarTitle()
            // On the map, drop a selected herd without a move-in unless a map operation is in progress.
            if (it.getTitle(PastureMapApplication.context.resources) == "Map") {
                MapVC.changeRanchViewIfNeeded()
                (selectedObs.value as? Herd)?.let {
                    // For each map operation, no MapVC instance counts as that operation not being
                    // in progress.
                    if (!it.hasMoveIn() && (MapVC.instance == null || MapVC.instance?.movingHerds != true) &&
                            (MapVC.instance == null || MapVC.instance?.movingHerdFromParentPasture != true) &&
                            (MapVC.instance == null || MapVC.instance?.addingInfrastructures != true))
                        selectedObs.value = null
                }
            }
        }
    }

    /**
     * Clears every change listener on the shared realm before adding one per push query, so
     * repeated calls leave exactly one of each of these, but listeners added elsewhere on that
     * realm are removed too.
     */
    private fun addListeners() {
        PastureMapApplication.realm.removeAllChangeListeners()
        SyncHelper.getRanchesToPushQuery().addChangeListener(SyncHelper.ranchesToPushListener)
        SyncHelper.getRanchAffiliationsToPushQuery().addChangeListener(SyncHelper.ranchAffiliationsListener)
        SyncHelper.getRanchEventsToPushQuery().addChangeListener(SyncHelper.ranchEventsListener)
        SyncHelper.getInfrastructuresToPushQuery().addChangeListener(SyncHelper.infrastructuresListener)
        SyncHelper.getSeasonsToPushQuery().addChangeListener(SyncHelper.seasonsListener)
        SyncHelper.getSubdivisionLinesToPushQuery().addChangeListener(SyncHelper.subdivisionLinesListener)
        SyncHelper.getPasturesToPushQuery().addChangeListener(SyncHelper.pasturesListener)
        SyncHelper.getPastureEventsToPushQuery().addChangeListener(SyncHelper.pastureEventsListener)
        SyncHelper.getHerdsToPushQuery().addChangeListener(SyncHelper.herdsListener)
        SyncHelper.getAnimalsToPushQuery().addChangeListener(SyncHelper.animalsListener)
        SyncHelper.getAnimalRecordsToPushQuery().addChangeListener(SyncHelper.animalRecordsListener)
    }

    companion object {
        /**
         * Tab jump listeners; each TabsVC adds one for its full lifecycle, and with none
         * registered the request functions do nothing.
         */
        val tabJumpEvent = ArrayList<(Int) -> Unit>()

        var addingPastureFromList = false

        /**
         * These initial values are computed once, when the companion is first used, from the ranch
         * current at that time; resetRanch recomputes them.
         */
        var currentSeason: Season? = PastureMapApplication.realm.where<Season>()
                .equalTo("uuid", SyncHelper.ranchObs.value.currentSeasonUuid)
                .findFirst()
        /**
         * Pastures are filtered by season and deletion only, not by ranch, unlike the herd lists
         * below.
         */
        var pasturesCurrent: List<Pasture> =
                PastureMapApplication.realm.where<PastureRealm>().equalTo("seasonUuid", SyncHelper.ranchObs.value.currentSeasonUuid ?: "").and()
                .equalTo("deleted", false)
                    .findAll().map { it.toPasture() }

        /**
         * Every non-deleted pasture whose season differs from the current one.
         */
        var pasturesPast: List<Pasture> =
                PastureMapApplication.realm.where<PastureRealm>().notEqualTo("seasonUuid", SyncHelper.ranchObs.value.currentSeasonUuid).and()
                        .equalTo("deleted", false)
                    .findAll().map { it.toPasture() }

        /**
         * liveHerds leaves out terminal herds; herds keeps them, otherwise applying the same
         * ranch, active and deleted filters.
         */
        var liveHerds: List<Herd> = PastureMapApplication.realm.where<Herd>().equalTo("ranchUuid", SyncHelper.ranchObs.value.uuid).and().equalTo("isActive", true).and().equalTo("isTerminalHerd", false).and().equalTo("deleted", false).findAll()
        var herds: List<Herd> = PastureMapApplication.realm.where<Herd>().equalTo("ranchUuid", SyncHelper.ranchObs.value.uuid).and().equalTo("isActive", true).and().equalTo("deleted", false).findAll()

        /**
         * Each call hands the fixed index from the tabData order to every registered listener.
         */
        fun requestMap() = tabJumpEvent.forEach { it(0) }
        fun requestPastures() = tabJumpEvent.forEach { it(1) }
        fun requestHerds() = tabJumpEvent.forEach { it(2) }
        fun requestSettings() = tabJumpEvent.forEach { it(3) }

        fun resetCurrentPastures() {
            pasturesCurrent = PastureMapApplication.realm.where<PastureRealm>().equalTo("seasonUuid", SyncHelper.ranchObs.value.currentSeasonUuid ?: "").and()
                    .equalTo("deleted", false)
                    .findAll().map { it.toPasture() }
        }

        private fun resetPastPastures() {
            pasturesPast = PastureMapApplication.realm.where<PastureRealm>().notEqualTo("seasonUuid", SyncHelper.ranchObs.value.currentSeasonUuid).and()
                    .equalTo("deleted", false)
                    .findAll().map { it.toPasture() }
        }

        fun resetHerds() {
            liveHerds = PastureMapApplication.realm.where<Herd>().equalTo("ranchUuid", SyncHelper.ranchObs.value.uuid).and().equalTo("isActive", true).and().equalTo("isTerminalHerd", false).and().equalTo("deleted", false).findAll()
            herds = PastureMapApplication.realm.where<Herd>().equalTo("ranchUuid", SyncHelper.ranchObs.value.uuid).and().equalTo("isActive", true).and().equalTo("deleted", false).findAll()
        }

        fun resetCurrentSeason() {
            currentSeason = PastureMapApplication.realm.where<Season>()
                    .equalTo("uuid", SyncHelper.ranchObs.value.currentSeasonUuid)
                    .findFirst()
        }

        /**
         * Rebuilds every cached list, each of which reads the ranch from SyncHelper.ranchObs when
         * it runs.
         */
        fun resetRanch() {
            resetCurrentSeason()
            resetCurrentPastures()
            resetPastPastures()
            resetHerds()
        }

        /**
         * Asks each rendering observable in API to push its value again; nothing shown here calls
         * it.
         */
        fun resetObservables() {
            API.seasonStartDateObs.update()
            API.renderPasturesObs.update()
            API.renderHerdsObs.update()
            API.renderEventsObs.update()
            API.infrastructureLayerObs.update()
        }
    }
}
