/*
 * Builds the lists, groupings and cards the screens show from the pastures and herds held in
 * TabsVC, and writes herd moves and deletions into Realm. Most readers start from the history of
 * active pastures as (event, pasture) pairs. getGrazingEvents pairs move-ins with move-outs,
 * getGrazingEventsGroupedByParentPastures splits the result into runs by parent paddock, and
 * getGrazingCards turns each run into a Card. The write helpers work inside one Realm transaction.
 * The chain helpers run background tasks one at a time on Async's thread pool and hand each result
 * back on the UI thread before the next task starts.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.Async
import com.lightningkite.kotlin.collection.stackOf
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.list.ObservableListFiltered
import com.lightningkite.kotlin.observable.list.ObservableListSorted
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Card
import com.obranor.pasturemap.models.CardItem
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.GrazingEvent
import com.obranor.pasturemap.models.GrazingRecord
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.HerdSnapshot
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.PlannedCardItem
import com.obranor.pasturemap.models.PlannedCardSection
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.SingleEvent
import java.util.Date
import java.util.Stack

/**
 * Only active pastures count. Pairs come in pasturesCurrent order, and within each pasture in its
 * history order.
 */
fun getCurrentSeasonHistory(): List<Pair<Event, Pasture>> {
    return TabsVC.pasturesCurrent
        .filter { it.isActive }
        .flatMap { pasture ->
            pasture.history.map { it to pasture }
        }
}

/**
 * The parent's own history is not filtered by isActive. Each subdivision event is paired with the
 * Pasture built from that subdivision, not with the parent.
 */
fun historyForPastureAndSubdivisions(pasture: Pasture): List<Pair<Event, Pasture>> {
    return ArrayList<Pair<Event, Pasture>>().apply {
        pasture.history.forEach { add(it to pasture) }
        pasture.activeSubdivisions.forEach { realm ->
            realm.toPasture().apply {
                history.forEach { add(it to this) }
            }
        }
    }
}

fun getPlannedMoves(): ObservableListSorted<SingleEvent> {
    val currentSeasonHistory = TabsVC.pasturesCurrent.filter {
        it.isActive
    }.flatMap { pasture ->
        pasture.history.map { it to pasture }
    }

    // Keeps a planned event only if at least one of its herd uuids belongs to a live herd. Planned
    // events for herds that are no longer live, or with no herds, are dropped.
    val plannedMoves = currentSeasonHistory.asSequence()
        .filter {
            it.first.planned
        }.mapNotNull {
            val linkedHerds = TabsVC.liveHerds.filter { herd ->
                it.first.herdUuids.isNotEmpty() && it.first.herdUuids.contains(herd.uuid)
            }
            if (linkedHerds.isNotEmpty()) {
                // The cast needs a ranch to be loaded in ranchObs.
                SingleEvent(SyncHelper.ranchObs.value as Ranch, it.second, linkedHerds, it.first)
            } else {
                null
            }
        }.toList().toObservableList()

    // The comparator answers true when a has no date, false when only b has no date, and otherwise
    // true when a is later than b.
    return ObservableListSorted<SingleEvent>(plannedMoves) { a, b ->
        val firstDate = a.recordDate
        val secondDate = b.recordDate

        when {
            firstDate == null -> true
            secondDate == null -> false
            else -> firstDate.after(secondDate)
        }
    }
}

/**
 * For each live herd still grazing (latest move-in with no move-out), builds a record of that
 * move-in listing every live herd still in on the same event.
 */
fun getCurrentGrazingEvents(): ObservableListSorted<GrazingRecord> {
    val result = ArrayList<GrazingRecord>()
    for (herd in TabsVC.liveHerds) {
        var record: GrazingRecord? = null
        herd.getLatestMoveIn()?.apply {
            if (!herd.hasMovedOut()) {
                record = GrazingRecord(first, second,
                        TabsVC.liveHerds.filter { herdTest ->
                            first.herdUuids.contains(herdTest.uuid)
                                    && !herdTest.hasMovedOut()
                                    && herdTest.getLatestMoveIn()?.first?.uuid == first.uuid
                        },
                        null
                )
            }
        }
        // Herds with no move-in, or that have moved out, add nothing.
        record?.apply { result.add(this) }
    }

    // Herds A and B sharing move-in E each build a record for E; distinctBy keeps only the first
    // one.
    return result.distinctBy { a -> a.event.uuid }.toObservableList().sortGrazingRecords()
}

/**
 * Each live herd contributes the record of its latest move-out. Records shared by several herds
 * collapse to one by event uuid.
 */
fun getRecentGrazingEvents(): ObservableListSorted<GrazingRecord> {
    val result = ArrayList<GrazingRecord>()
    for (herd in TabsVC.liveHerds) {
        val a = herd.getRecentGrazingRecord()

        a?.apply { result.add(this) }
    }

    return result.distinctBy { a -> a.event.uuid }.toObservableList().sortGrazingRecords()
}

fun getPastSeasonsGrazingEvents(): List<Pair<GrazingRecord, String>> {
    val result = ArrayList<Pair<GrazingRecord, String>>()
    for (pasture in TabsVC.pasturesPast) {
        // Only move-out events that carry herds become records. The herd list holds only herds
        // still live, so it can be shorter than the event's herdUuids.
        pasture.history.filter { a -> a.herdUuids.isNotEmpty() }.filter { a -> a.recordType == Event.Type.MoveOut }.forEach { record ->
            val a = GrazingRecord(record,
                    pasture,
                    TabsVC.liveHerds.filter { herd ->
                        record.herdUuids.contains(herd.uuid)
                    },
                    record
            )
            // The `!!` requires every past pasture to have a seasonUuid.
            a.apply { result.add(a to pasture.seasonUuid!!) }
        }
    }

    // sortedBy puts events without a date first, then oldest to newest.
    return result.sortedBy { a -> a.first.event.recordDate }
}

fun getGrazingEvents(events: ObservableList<Pair<Event, Pasture>>): List<GrazingEvent> {
    val copy = events.toMutableList()
    val grouped = ArrayList<List<Pair<Event, Pasture>>>()

    // The clearing iterator takes each entry out of the list as it is visited
    for (event in copy.clearingIterator()) {
        // Matches only when the visited entry is a move-in. It takes the first remaining move-out
        // on the same pasture uuid with a later time; a missing date counts as 0.
        val moveInIndex = copy.indexOfFirst { possibleMoveOut ->
            event.first.recordType == Event.Type.MoveIn &&
                    possibleMoveOut.first.recordType == Event.Type.MoveOut &&
                    possibleMoveOut.second.uuid == event.second.uuid &&
                    (event.first.recordDate?.time ?: 0L) < (possibleMoveOut.first.recordDate?.time ?: 0L)
        }

        // Matches only when the visited entry is a move-out, looking for an earlier move-in on the
        // same pasture.
        val moveOutIndex = copy.indexOfFirst { possibleMoveIn ->
            possibleMoveIn.first.recordType == Event.Type.MoveIn &&
                    event.first.recordType == Event.Type.MoveOut &&
                    possibleMoveIn.second.uuid == event.second.uuid &&
                    (possibleMoveIn.first.recordDate?.time ?: 0L) < (event.first.recordDate?.time ?: 0L)
        }

        when {
            // An entry with no partner stays alone. Both other branches put the move-in first, so
            // a pair is always [move-in, move-out].
            moveInIndex == -1 && moveOutIndex == -1 -> grouped.add(listOf(event))
            // Example: visiting Out(P1, t=5) with In(P1, t=1) remaining gives the group [In, Out],
            // and In is removed so it is not visited again.
            moveInIndex == -1 -> grouped.add(listOf(copy.removeAt(moveOutIndex), event))
            else -> grouped.add(listOf(event, copy.removeAt(moveInIndex)))
        }
    }

    return grouped.map { events ->
        when {
            // Groups only ever hold one or two entries, so the exception branch is never reached.
            events.size == 2 -> GrazingEvent(events[0].second, events[0].first, events[1].first)
            events.size == 1 -> GrazingEvent(events[0].second, events[0].first)
            else -> throw IllegalStateException()
        }
    }
}

/**
 * Groups only adjacent events that share a key: the parent paddock uuid, or the pasture's own uuid
 * when it has no parent. Parents A, A, B, A give (A,[e0,e1]), (B,[e2]), (A,[e3]). An empty input
 * gives an empty result.
 */
fun getGrazingEventsGroupedByParentPastures(events: List<GrazingEvent>): List<Pair<String, List<GrazingEvent>>> {
    val grouped = ArrayList<Pair<String, List<GrazingEvent>>>()
    val lastEvents = ArrayList<GrazingEvent>()

    events.forEachIndexed { index, event ->
        val currentId = event.pasture.parentPaddockUuid ?: event.pasture.uuid
        val previous = events.getOrNull(index.dec())
        val next = events.getOrNull(index.inc())

        if (previous != null) {
            val previousId = previous.pasture.parentPaddockUuid ?: previous.pasture.uuid
            if (previousId == currentId) {
                lastEvents.add(event)
            } else {
                // The run is copied before clearing, because lastEvents is reused for the next
                // run.
                grouped.add(previousId to lastEvents.toList())
                lastEvents.clear()
                lastEvents.add(event)
            }
            // The last event has no next, so its run is flushed here.
            if (next == null) {
                grouped.add(currentId to lastEvents.toList())
            }
        } else {
            lastEvents.add(event)
            if (next == null) {
                grouped.add(currentId to lastEvents.toList())
            }
        }
    }

    return grouped
}

fun getGrazingCards(groupedEvents: List<Pair<String, List<GrazingEvent>>>): List<Card> {
    val cards = groupedEvents.map { grazingEvents ->
        val items = ArrayList<CardItem>()

        val inactivePastures = ArrayList<Event>()
        val inactiveItems = ArrayList<Pasture>()

        // minByOrNull treats an undated move-in as time 0, so it counts as the oldest.
        val oldestMoveIn = grazingEvents.second.map { events ->
            events.moveIn
        }.minByOrNull { event ->
            event?.recordDate?.time ?: 0L
        }

        val recentMoveIn = grazingEvents.second.map { events ->
            events.moveIn
        }.maxByOrNull { event ->
            event?.recordDate?.time ?: 0L
        }

        val recentMoveOut = grazingEvents.second.map { events ->
            events.moveOut
        }.maxByOrNull { event ->
            event?.recordDate?.time ?: 0L
        }

        // Elvis binds tighter than `>=`, so this compares the two times with 0 for missing.
        // Move-in at 10 and move-out at 8 gives true, so the header omits the move-out. Two
        // missing values give 0 >= 0, which is true.
        val addMoveOutToHeader = recentMoveIn?.recordDate?.time ?: 0L >= recentMoveOut?.recordDate?.time ?: 0L

        grazingEvents.second.forEach { event ->
            if (event.pasture.isActive) {
                // An active pasture with no move-out gets an item with just its move-in.
                if (event.moveOut == null) {
                    items.add(CardItem(listOf(
                            event.pasture),
                            listOf(
                                    event.moveIn)
                    ))
                } else {
                    items.add(CardItem(listOf(
                            event.pasture),
                            listOfNotNull(
                                    event.moveIn,
                                    event.moveOut)
                    ))
                }
            } else {
                // Inactive pastures are not given items of their own. They are collected into one
                // combined item.
                inactivePastures.add(event.moveIn)
                inactiveItems.add(event.pasture)
            }
        }

        // Both lists grow together, so this adds one combined item after the active ones whenever
        // any pasture was inactive.
        if (inactivePastures.isNotEmpty() && inactiveItems.isNotEmpty()) {
            items.add(CardItem(inactiveItems, inactivePastures))
        }

        Card(grazingEvents.first, oldestMoveIn, recentMoveOut.takeIf { !addMoveOutToHeader }, items.toObservableList())
    }

    return cards
}

/**
 * Builds one section per map key, with one item per planned event.
 */
fun getPlannedMoveCards(groupedPlannedMoves: Map<String, List<Pair<Event, Pasture>>>): List<PlannedCardSection> {
    val cards = groupedPlannedMoves.map { map ->
        val items = map.value.map { plannedEvent ->
            val event = plannedEvent.first
            val pasture = plannedEvent.second
            // With no recordDate, the item starts now.
            val startDate = event.recordDate ?: Date()

            // The grazing time is given in days
            PlannedCardItem(event, pasture, startDate, Date(startDate.time
                    .plus((event.grazingTime?.toLong() ?: 0L).times(86400000L))))
        }
        PlannedCardSection(map.key, items.toObservableList())
    }

    return cards
}

/**
 * Helper to create a sorted list of the active pastures.
 * Parent paddocks are sorted by identification, and each one is followed by its
 * subdivisions, also sorted by identification.
 *
 * \ Pasture 0
 *  \ Pasture 00
 * \ Pasture 1
 *  \ Pasture 10
 *  \ Pasture 11
 * \ Pasture A
 * \ Pasture B
 */
fun getSortedGroupedPastureList(filter: ((Pasture) -> Boolean)? = null): ObservableListFiltered<Pasture> {
    val sortedList = ArrayList<Pasture>()

    val activePastures = TabsVC.pasturesCurrent.filter { it.isActive }
    val allParentPastures = activePastures.filter { it.parentPaddockUuid == null }
            .sortedBy {
                it.identification
            }
    // Subdivisions whose parent is not an active parent pasture never reach sortedList.
    val allSubdivisions = activePastures.filter { it.parentPaddockUuid != null }

    allParentPastures.forEach { parentPasture ->
        sortedList.add(parentPasture)
        sortedList.addAll(allSubdivisions
                .filter { subdivisionPasture ->
                    subdivisionPasture.parentPaddockUuid == parentPasture.uuid
                }.sortedBy {
                    it.identification
                }
        )
    }

    return ObservableListFiltered<Pasture>(sortedList.toObservableList()).apply {
        // Without a filter argument, the list's default filter is left as it is.
        filter?.let { this@apply.filter = it }
    }
}

/**
 * Every event goes through editOrSplitEvent against the given herds. Events fully covered are
 * marked deleted; otherwise the given herds are taken out. All changes are stored in one
 * transaction, and the push runs after it commits.
 */
fun deleteEventAndLinkedEvents(mainEvent: Event, linkedEvents: List<Event>, herds: List<Herd>) {
    val allEvents = mutableListOf(mainEvent)
    allEvents.addAll(linkedEvents)

    PastureMapApplication.realm.executeTransaction {
        val herdIds = herds.map(Herd::uuid)
        val queue = ArrayList<Event>()

        allEvents.forEach { event ->
            editOrSplitEvent(herdIds, event.herdUuids, onEdit = {
                event.markAsDeleted()
                queue.add(event)
            }) { eventHerdUuids ->
                event.takeOutHerds(eventHerdUuids)
                queue.add(event)
            }

        }
        // When no event was touched, nothing is written, but the push still runs.
        if (queue.isNotEmpty()) {
            it.insertOrUpdate(queue)
        }
    }
    API.doPush()
}

/**
 * Example with event herds [A, B]: given [A, B, C] calls onEdit; given [A] calls onSplit([A]);
 * given [C] calls neither. An event with no herds always calls onEdit.
 */
fun editOrSplitEvent(givenHerdUuids: List<String>, eventHerdUuids: List<String>, onEdit: () -> Unit, onSplit: (List<String>) -> Unit) {
    if (eventHerdUuids.isEmpty() || listEqualsIgnoreOrder(eventHerdUuids, givenHerdUuids) || eventHerdUuids.all(givenHerdUuids::contains)) {
        // Edit event
        onEdit.invoke()
    } else {
        // Split event
        val herds = eventHerdUuids.filter(givenHerdUuids::contains)

        if (herds.isNotEmpty()) {
            onSplit.invoke(herds)
        }
    }
}

/**
 * The default history is rebuilt on each call. Lists the live herds whose own latest move-out in
 * that history is this same event, and passes the move-out as the record's last argument too.
 */
fun Herd.getRecentGrazingRecord(history: List<Pair<Event, Pasture>> = getCurrentSeasonHistory()): GrazingRecord? {
    return getLatestMoveOut(history)?.let { event ->
        GrazingRecord(event.first, event.second,
                TabsVC.liveHerds.filter { herdTest ->
                    event.first.herdUuids.contains(herdTest.uuid) && herdTest.getLatestMoveOut(history)?.first?.uuid == event.first.uuid
                }, event.first)
    }
}

/**
 * Each pair gives a new move-out on the given pasture with the event's date and herds. It is
 * queued for sync as a post to the current season's historypoint, and the source event is written
 * back alongside it.
 */
fun moveHerdsToSubdivisions(herdMoves: ArrayList<Pair<Event, Pasture>>) {
    PastureMapApplication.realm.executeTransaction {
        herdMoves.forEach { herdMove ->
            val event = herdMove.first
            val pasture = herdMove.second

            val newMove = Event().apply {
                recordType = Event.Type.MoveOut
                recordDate = event.recordDate
                paddockUuid = pasture.uuid
                herdUuids.clear()
                herdUuids.addAll(event.herdUuids)
                method = "post"
                // Both reads of ranchObs need a loaded Ranch.
                url = "ranch/${(SyncHelper.ranchObs.value as Ranch).uuid}/season/${(SyncHelper.ranchObs.value as Ranch).currentSeasonUuid}/historypoint"
                needsSync = true

                // Each snapshot gets only its herd uuid set.
                event.herdUuids.forEach { herdUuid ->
                    herdSnapshots.add(HerdSnapshot().apply {
                        this.herdUuid = herdUuid
                    })
                }
            }

            it.insertOrUpdate(listOf(newMove, event))
        }
    }
}

fun groupPaddockHistoryPoints(eventsToPush: List<Event>): Map<String, List<Event>> {
    val grouped = eventsToPush.groupBy {
        // The key is the herd uuids joined in the event's own order, so [A, B] and [B, A] give
        // different groups. Events without herds share the "inventories" group.
        it.herdUuids.joinToString().ifEmpty { "inventories" }
    }

    return grouped
}

/**
 * Orders events as posts, then deletes, then patches, keeping input order within each. Events with
 * any other method are left out.
 */
fun sortPaddockHistoryPoints(eventsToPush: List<Event>): List<Event> {
    val sorted = ArrayList<Event>().apply {
        addAll(eventsToPush.filter { it.method == "post" })
        addAll(eventsToPush.filter { it.method == "delete" })
        addAll(eventsToPush.filter { it.method == "patch" })
    }

    return sorted
}

/**
 * Executes a list of asynchronous tasks sequentially, one after the other.
 * Each task will only start after the previous one has completed. The tasks are
 * taken from a stack, so the last task in [tasks] runs first.
 *
 * @param tasks A [List] of tasks to execute sequentially. Each task must be a lambda that performs
 * its operation and returns a result of type [T] when completed.
 * @param onAllComplete A lambda function to be invoked when all tasks have completed.
 * It receives a [List] containing the results of all tasks in the order they were executed.
 */
fun <T> chainTasks(tasks: List<() -> T>, onAllComplete: (List<T>) -> Unit) {
    // Create a temporary stack to track task order
    val taskStack = stackOf<() -> T>()
    val results = ArrayList<T>()

    for (task in tasks) {
        taskStack.push(task)
    }

    chain(taskStack, results, onAllComplete)
}

/**
 * Runs one task on the pool, then on the UI thread records its result and recurses. The next task
 * therefore starts only after the previous result is stored. With no tasks, onAllComplete runs at
 * once on the calling thread with an empty list.
 */
private fun <T> chain(taskStack: Stack<() -> T>, results: ArrayList<T>, onAllComplete: (List<T>) -> Unit) {
    if (taskStack.isEmpty()) {
        onAllComplete.invoke(results)
    } else {
        val task = taskStack.pop()
        Async.threadPool.execute {
            // Nothing here catches an exception from the task; in that case its result is not
            // added and this chain does not continue.
            val result = task.invoke()
            Async.uiThreadInterface.sendToThread {
                results.add(result)
                chain(taskStack, results, onAllComplete)
            }
        }
    }
}

/**
 * Works like chain, but continues past failures. Only failed responses are passed to
 * onAllComplete, so an empty list means every upload succeeded.
 */
private fun chainUploads(
    taskStack: Stack<Pair<Event, () -> TypedResponse<*>>>,
    errors: ArrayList<TypedResponse<*>>,
    onAllComplete: (List<TypedResponse<*>>) -> Unit
) {
    if (taskStack.isEmpty()) {
        onAllComplete.invoke(errors)
    } else {
        val eventAndTask = taskStack.pop()
        val event = eventAndTask.first
        val task = eventAndTask.second
        Async.threadPool.execute {
            val response = task.invoke()
            Async.uiThreadInterface.sendToThread {
                if (response.isSuccessful) {
                    // A result that is not a String sets photoUrl to null.
                    event.photoUrl = response.result as? String
                    // Uploaded: the push that follows sends the record with photoUrl, not the photo again.
                    event.shouldUpload = false
                    // Each success is saved in its own Realm transaction on the UI thread.
                    PastureMapApplication.realm.executeTransaction { it.insertOrUpdate(event) }
                } else {
                    errors.add(response)
                }
                chainUploads(taskStack, errors, onAllComplete)
            }
        }
    }
}


/**
 * Pairs are pushed in list order, so the last photo uploads first. Each TypedResponse<String> is
 * held as TypedResponse<*> for chainUploads.
 */
fun chainPhotoUploads(tasks: List<Pair<Event, () -> TypedResponse<String>>>, onAllComplete: (List<TypedResponse<*>>) -> Unit) {
    val taskStack = stackOf<Pair<Event, () -> TypedResponse<*>>>()
    val errors = ArrayList<TypedResponse<*>>()

    for (task in tasks) {
        taskStack.push(task)
    }
    chainUploads(taskStack, errors, onAllComplete)
}
