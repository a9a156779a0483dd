/*
 * Herd is a Realm-stored record of one livestock herd, carrying sync bookkeeping (url, method,
 * needsSync) beside its descriptive fields. Animal statistics come from a fresh Realm query for
 * the herd's non-deleted animals. Grazing state and move lookups are not stored on the herd; they
 * are worked out on each call by scanning the event histories of the pastures in
 * TabsVC.pasturesCurrent, or a history list passed in. Deleting is a soft delete inside one Realm
 * transaction that also updates or deletes the linked events, and a push through API.doPush
 * follows the commit.
 */
package com.obranor.pasturemap.models

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.list.ObservableListSorted
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.R
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.util.SyncHelper
import com.obranor.pasturemap.util.endOfDay
import com.obranor.pasturemap.util.getCurrentSeasonHistory
import com.obranor.pasturemap.util.historyForPastureAndSubdivisions
import com.obranor.pasturemap.util.listEqualsIgnoreOrder
import com.obranor.pasturemap.util.toObservableList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

/**
 * uuid is a random primary key created when the object is built. url, method and needsSync
 * describe a pending server request, which delete() fills in before pushing.
 */
open class Herd(

        @PrimaryKey
        @Required
        var uuid: String = UUID.randomUUID().toString(),
        var ranchUuid: String? = null,
        var datetimeModified: Date = Date(),
        var deleted: Boolean = false,

        var identification: String = "",
        var species: String = "",
        var ageGroup: String? = null,
        var isActive: Boolean = true,
        var isTerminalHerd: Boolean = false,

        @SerializedName("icon") var iconString: String? = null,
        @SerializedName("color") var colorString: String? = null,

        var numAnimals: Int = 0,
        var datetimeCreated: Date? = null,
        var url: String = "",
        var method: String = "",
        var needsSync: Boolean = false

) : RealmObject() {

    /**
     * A terminal herd counts as inactive here even when isActive is true.
     */
    fun isActiveLogical() = isActive && !isTerminalHerd

    /**
     * Each read runs a new Realm query, so every statistic below re-queries the herd's animals on
     * each access.
     */
    val liveAnimals: RealmResults<Animal>
        get() = PastureMapApplication.realm.where(Animal::class.java)
                .equalTo("herdUuid", uuid)
                .and()
                .equalTo("deleted", false)
                .findAll()

    /**
     * Animals with no weight add 0 to the sum.
     */
    private val totalWeight: Double
        get() = liveAnimals
                .sumByDouble { it.currentWeight ?: 0.0 }

    val avgWeight: Double?
        get() {
            // The divisor counts only weighed animals, so unweighed ones do not drag the average
            // down; weights 500, none and 700 give 1200 / 2 = 600. With no weighed animals the
            // result is null, not 0.
            val numWithWeight = liveAnimals
                    .count { it.currentWeight != null }
            return if (numWithWeight == 0) null else totalWeight / numWithWeight
        }

    /**
     * Animals with no feed value are skipped, and an empty herd sums to 0.0.
     */
    val totalFeedPerDay: Double
        get() = liveAnimals
                .filter { it.currentFeedPerDay != null }
                .sumByDouble { it.currentFeedPerDay!! }

    val totalFeedPerDayRounded: Double
        get() = liveAnimals
                .filter { it.currentFeedPerDayWeightRounded != null }
                .sumByDouble { it.currentFeedPerDayWeightRounded!! }

    /**
     * A null or unknown iconString reads as the cow drawable. Setting a drawable that is not in
     * the reverse map stores null, which then also reads back as the cow.
     */
    var iconRes: Int
        get() = icons[iconString] ?: R.drawable.ic_herd_cow
        set(icon) {
            iconString = reverse[icon]
        }

    override fun toString(): String = "Herd($identification, $uuid)"

    /**
     * Needs a current-season move-in, and the two latest completed events must not count as a
     * move-out under hasMovedOut's rule.
     */
    val isGrazing: Boolean
        get() = hasMoveIn() && !hasMovedOut()

    fun hasMoveIn(): Boolean = getLatestMoveIn() != null

    //currently, grabbing from TabsVC.pasturesCurrent.
    val allEvents: List<Pair<Event, Pasture>>
        get() = TabsVC.pasturesCurrent
                .flatMap { pasture -> pasture.history.map { it to pasture } }
                .filter { it.first.herdUuids.contains(uuid) }

    /**
     * Only active pastures are searched.
     */
    val plannedMoves: List<Pair<Event, Pasture>>
        get() {
            return TabsVC.pasturesCurrent.filter { it.isActive }
                    .flatMap { pasture -> pasture.history.map { it to pasture } }
                    .filter { it.first.planned && it.first.herdUuids.contains(uuid) }
                    .sortedByDescending { it.first.recordDate } //most recent move first
        }

    fun getEventsIncludingArchivedSubdivisions(): ObservableList<Pair<Event, Pasture>> {
        // Top-level pastures (no parentPaddockUuid) count only when active, while subdivisions
        // count whatever their state, so archived subdivisions are kept. The lambda returns false
        // when t1 has no date and true when only t2 lacks one. Otherwise it returns true when t1
        // is the later event.
        return ObservableListSorted(TabsVC.pasturesCurrent.filter { if (it.parentPaddockUuid == null) it.isActive else true }
                .flatMap { pasture ->
                    pasture.history.map { it to pasture }
                }
                .filter {
                    it.first.herdUuids.contains(uuid) && (it.first.recordType == Event.Type.MoveIn ||
                            it.first.recordType == Event.Type.MoveOut)
                }.toObservableList(), sorted@{ t1, t2 ->
                    t1.first.recordDate ?: return@sorted false
                    t2.first.recordDate ?: return@sorted true
                    // events less than a second apart: the move-in comes first
                    if (Math.abs((t1.first.recordDate?.time ?: 0) - (t2.first.recordDate?.time
                            ?: 0)) < 1000) {
                        // For a move-out at 10:00:00.200 and a move-in at 10:00:00.900 the gap is
                        // 700 ms, so the result is true only when t1 is the move-in.
                        return@sorted t1.first.recordType == Event.Type.MoveIn
                    } else {
                        return@sorted t1.first.recordDate?.after(t2.first.recordDate)
                                ?: return@sorted false
                    }
                })
    }

    /**
     * Looks only at this pasture's own history. A move-out with the same timestamp as the move-in
     * is not "after" it, so the herd still counts as grazing.
     */
    fun isGrazingInPasture(pasture: Pasture): Boolean {
        val history = pasture.history.map { it to pasture }
        val moveOut = getLatestMoveOut(history)
        val moveIn = getLatestMoveIn(history)
        return moveIn != null && (moveOut == null || !(moveOut.first.recordDate?.after(moveIn.first.recordDate)
                ?: false))
    }

    /**
     * Same test as isGrazingInPasture, but over the pasture together with its subdivisions.
     */
    fun isGrazingInPastureOrSubdivisions(pasture: Pasture): Boolean {
        val history = historyForPastureAndSubdivisions(pasture)
        val moveOut = getLatestMoveOut(history)
        val moveIn = getLatestMoveIn(history)
        return moveIn != null && (moveOut == null || !(moveOut.first.recordDate?.after(moveIn.first.recordDate)
                ?: false))
    }

    //Grazing history

    fun getLatestMoveIn(
            history: List<Pair<Event, Pasture>> = getCurrentSeasonHistory()): Pair<Event, Pasture>? {
        // Undated events are dropped, and events dated after endOfDay() are excluded, so future
        // moves do not count. Returns null when nothing matches.
        return history.filter {
            val time = it.first.recordDate?.time ?: return@filter false
            it.first.herdUuids.contains(uuid) &&
                    it.first.recordType == Event.Type.MoveIn &&
                    time <= endOfDay()
        }.maxByOrNull { it.first.recordDate?.time ?: 0 }
    }

    fun getLatestMoveOut(
            history: List<Pair<Event, Pasture>> = getCurrentSeasonHistory()): Pair<Event, Pasture>? {
        // Mirrors getLatestMoveIn but for move-out events.
        return history.filter {
            val time = it.first.recordDate?.time ?: return@filter false
            it.first.herdUuids.contains(uuid) &&
                    it.first.recordType == Event.Type.MoveOut &&
                    time <= endOfDay()
        }.maxByOrNull { it.first.recordDate?.time ?: 0 }
    }

    fun getFirstPlannedMove(
            history: List<Pair<Event, Pasture>> = getCurrentSeasonHistory()): Pair<Event, Pasture>? {
        // Matches planned events of any record type. Undated ones are ranked as time 0, so an
        // undated planned event wins the minimum.
        return history.filter {
            it.first.herdUuids.contains(uuid) && it.first.planned
        }.minByOrNull { it.first.recordDate?.time ?: 0 }
    }

    /**
     * Same filter as getFirstPlannedMove, but picks the latest date instead.
     */
    fun getLatestPlannedMove(
            history: List<Pair<Event, Pasture>> = getCurrentSeasonHistory()): Pair<Event, Pasture>? {
        return history.filter {
            it.first.herdUuids.contains(uuid) && it.first.planned
        }.maxByOrNull { it.first.recordDate?.time ?: 0 }
    }

    fun getNextPlannedMove(event: Event,
                           history: List<Pair<Event, Pasture>> = getCurrentSeasonHistory()): Pair<Event, Pasture>? {
        // An event without a date is measured from the current time. Only planned events strictly
        // later than that date qualify.
        val date = event.recordDate ?: Date()
        return history.filter {
            it.first.herdUuids.contains(uuid) && it.first.planned && (it.first.recordDate?.time?.let { it > date.time } == true)
        }.minByOrNull { it.first.recordDate?.time ?: 0 }

    }

    /**
     * allEvents is already limited to this herd, so only type and date are checked. An undated
     * event is compared against the fixed constant instead. A move-in at exactly the event's time
     * qualifies.
     */
    fun getMoveInAfterOrAt(event: Event): Pair<Event, Pasture>? {
        val date = event.recordDate ?: Date(32503723200000L)
        return allEvents.filter {
            it.first.recordType == Event.Type.MoveIn &&
                    it.first.recordDate?.time?.let { time -> time >= date.time } ?: false
        }.minByOrNull { it.first.recordDate?.time ?: 0 }
    }

    fun getMoveOutBeforeOrAt(event: Event): Pair<Event, Pasture>? {
        val date = event.recordDate ?: Date(32503723200000L)
        return allEvents.filter {
            // A move-out in the same paddock as the event is skipped unless hasMovedOut() is true.
            it.first.recordType == Event.Type.MoveOut && it.first.recordDate?.time?.let { it <= date.time } ?: false && (hasMovedOut() || event.paddockUuid != it.first.paddockUuid)
        }.maxByOrNull { it.first.recordDate?.time ?: 0 }
    }

    fun getMoveInBefore(event: Event): Pair<Event, Pasture>? {
        val date = event.recordDate ?: Date(32503723200000L)
        return allEvents.filter {
            // Only move-ins in the event's own paddock and strictly earlier than it qualify.
            it.first.recordType == Event.Type.MoveIn && it.first.recordDate?.time?.let { it < date.time } ?: false && event.paddockUuid == it.first.paddockUuid
        }.maxByOrNull { it.first.recordDate?.time ?: 0 }
    }

    fun getMoveOutAfter(event: Event): Pair<Event, Pasture>? {
        val date = event.recordDate ?: Date(32503723200000L)
        return allEvents.filter {
            // Only move-outs in the event's own paddock and strictly later than it qualify.
            it.first.recordType == Event.Type.MoveOut && it.first.recordDate?.time?.let { it > date.time } ?: false && event.paddockUuid == it.first.paddockUuid
        }.minByOrNull { it.first.recordDate?.time ?: 0 }
    }

    private val twoLatestCompletedEvents: List<Event>
        get() {
            // Takes this herd's dated move-in and move-out events up to endOfDay() across every
            // current pasture, newest first, and keeps at most two.
            return TabsVC.pasturesCurrent.flatMap { it.history }
                    .filter {
                        val time = it.recordDate?.time ?: return@filter false
                        it.herdUuids.contains(uuid) &&
                                (it.recordType == Event.Type.MoveOut || it.recordType == Event.Type.MoveIn) &&
                                time <= endOfDay()
                    }
                    .sortedByDescending { it.recordDate?.time ?: 0 }
                    .take(2)
        }

    fun hasMovedOut(): Boolean {
        val twolatest = twoLatestCompletedEvents
        return when {
            twolatest.isEmpty() -> false
            // With one event, the herd has moved out only if that event is a move-out.
            twolatest.size < 2 -> twolatest[0].recordType == Event.Type.MoveOut
            else -> {
                val late1 = twolatest.first()
                val late2 = twolatest.last()
                // events less than 3 seconds apart are not treated as a move-out
                (Math.abs((late1.recordDate?.time ?: 0) - (late2.recordDate?.time ?: 0))) >= 3000 && late1.recordType == Event.Type.MoveOut
            }
        }
    }

    fun delete() {
        // The herd flag, the sync fields and the linked events are all written in one transaction.
        // The push runs only after it commits.
        PastureMapApplication.realm.executeTransaction { bgRealm ->
            deleted = true
            // If the pending method is still "post", the request is cleared and needsSync turned
            // off. Otherwise a delete to the ranch's herd URL is queued, and the !! throws if
            // ranchObs holds no ranch.
            if (method != "post") {
                method = "delete"
                url = "ranch/${SyncHelper.ranchObs.value!!.uuid}/herd/$uuid"
                needsSync = true
            } else {
                method = ""
                url = ""
                needsSync = false
            }
            bgRealm.insertOrUpdate(this)
            bgRealm.insertOrUpdate(deleteAssociatedEvents())
        }
        API.doPush()
    }

    private fun deleteAssociatedEvents(): List<Event> {
        // An event whose herds are exactly this one herd, in any order, is marked deleted. A
        // shared event only has this herd removed from it. The updated events are returned for the
        // caller to write.
        return allEvents
                .map {
                    val event = it.first
                    if (listEqualsIgnoreOrder(event.herdUuids, listOf(this).map { it.uuid })) {
                        event.markAsDeleted()
                    } else {
                        event.takeOutHerds(listOf(this.uuid))
                    }
                }
    }

    var color: Int get() {
        // A null colorString, or one that Color.parseColor rejects, falls back to the same fixed
        // ARGB value.
        return if (colorString == null) {
            0xFF388E3C.toInt()
        } else {
            try {
                Color.parseColor(colorString)
            } catch (e: Exception) {
                0xFF388E3C.toInt()
            }
        }
    }

        set(color) {
        try {
            // The first two hex digits, the alpha byte, are dropped: 0xFF112233 becomes "ff112233"
            // and then "#112233".
            colorString = "#" + Integer.toHexString(color).substring(2)
        } catch (e: Exception) {
            // On failure the stack trace is printed and colorString keeps its old value.
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Maps stored icon strings to drawables. iconRes reads from this map, and reverse is built
         * from it.
         */
        val icons: HashMap<String, Int> = hashMapOf(
                Pair("cattle_1", R.drawable.ic_herd_cow),
                Pair("chicken_1", R.drawable.ic_herd_chicken),
                Pair("pig_1", R.drawable.ic_herd_pig),
                Pair("sheep_1", R.drawable.ic_herd_sheep),
                Pair("bison_1", R.drawable.ic_herd_bison)
        )
        /**
         * Built by inverting icons. If two keys shared one drawable, whichever entry was visited
         * last would win.
         */
        val reverse = hashMapOf<Int, String>()
                .also { reverse -> icons.forEach { reverse[it.value] = it.key } }
        /**
         * Keys icon strings to their label strings. This includes "cattle_2", which has no entry
         * in icons, so iconRes reads it as the cow drawable.
         */
        val stringResources = hashMapOf(

                Pair("cattle_1",R.string.herd_icon_cattle_1),
                Pair("cattle_2",R.string.herd_icon_cattle_2),
                Pair("chicken_1",R.string.herd_icon_chicken_1),
                Pair("pig_1",R.string.herd_icon_pig_1),
                Pair("sheep_1",R.string.herd_icon_sheep_1),
                Pair("bison_1",R.string.herd_icon_bison_1)
        )

    }

}
