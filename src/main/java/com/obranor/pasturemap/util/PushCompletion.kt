/*
 * Runs as one step of a push: it takes the responses of the step before, and when there are none
 * it turns every pending change held by SyncHelper into timestamp and request pairs. It then hands
 * the request functions, in a fixed type order, to chainTasks, with a PushFailureCollector wrapped
 * around onAllComplete. Nothing is sent while the lists are built, because each buildPushRequest
 * and bulk builder returns a function that runs later. onAllComplete is called directly when
 * responses arrive or when nothing is pending.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse

/**
 * Implements the same function type it forwards to, so an instance can be passed wherever a
 * response-list callback is expected.
 */
class PushCompletion(
    private val onAllComplete: (List<TypedResponse<out Any?>>) -> Unit
) : (List<TypedResponse<out Any?>>) -> Unit {

    override fun invoke(responses: List<TypedResponse<out Any?>>) {
        // Any response handed in (a failed photo upload) stops this step and ends the push with it.
        if (responses.isNotEmpty()) {
            onAllComplete(responses)
            return
        }

        // Each entry pairs the change's datetimeModified in milliseconds with a deferred request;
        // only the request half is passed on when the chain starts.
        val models = mutableListOf<Pair<Long, () -> TypedResponse<*>>>()
        val ranches = SyncHelper.ranchesToPush.map { it.datetimeModified.time to it.buildPushRequest() }
        val ranchAffiliations = SyncHelper.ranchAffiliationsToPush.map { it.datetimeModified.time to it.buildPushRequest() }
        val ranchEvents = SyncHelper.ranchEventsToPush.map { it.datetimeModified.time to it.buildPushRequest() }
        val seasons = SyncHelper.seasonsToPush.map { it.datetimeModified.time to it.buildPushRequest() }
        val infrastructures = SyncHelper.infrastructuresToPush.map { it.datetimeModified.time to it.buildPushRequest() }
        // Parent pastures and subdivisions both come from pasturesToPush, split by the two
        // subdivision filters.
        val parentPastures = SyncHelper.pasturesToPush.asSequence()
            .filter(NonSubdivisionFilter)
            .map(PastureTimestampPair)
            .toList()
        val subdivisionLines = SyncHelper.subdivisionLinesToPush.map { it.datetimeModified.time to it.buildPushRequest() }
        val subdivisions = SyncHelper.pasturesToPush.asSequence()
            .filter(SubdivisionFilter)
            .map { it.datetimeModified.time to it.buildPushRequest() }
            .toList()
        val herds = SyncHelper.herdsToPush.map { it.datetimeModified.time to it.buildPushRequest() }

        // herd stuff
        val singleHerdPushRequests = mutableListOf<Pair<Long, () -> TypedResponse<Unit>>>()
        // Pending animals are grouped by herd. A lone animal in its herd gets its own request
        // whatever its method. In a larger group, all posts share one bulk request, stamped with
        // the group's first animal's time, then each delete and each patch is sent on its own. Any
        // other method in a larger group adds no request. Example: a herd with 3 posts and 1 patch
        // gives 2 requests.
        SyncHelper.animalsToPush
            .groupBy { it.herdUuid }.forEach {
                if (it.value.size == 1) {
                    val animal = it.value.first()
                    singleHerdPushRequests += animal.datetimeModified.time to animal.buildPushRequest()
                } else if (it.value.size > 1) {
                    val posts = it.value.filter { animal -> (animal.method == "post") }
                    val patches = it.value.filter { animal -> (animal.method == "patch") }
                    val deletes = it.value.filter { animal -> (animal.method == "delete") }

                    // bulk push posted animals
                    if (posts.isNotEmpty()) {
                        singleHerdPushRequests += it.value.first().datetimeModified.time to posts.buildBulkPushAnimalsRequest()
                    }

                    // push delete and patch updates
                    for (animal in deletes) {
                        singleHerdPushRequests += animal.datetimeModified.time to animal.buildPushRequest()
                    }
                    for (animal in patches) {
                        singleHerdPushRequests += animal.datetimeModified.time to animal.buildPushRequest()
                    }
                }
            }

        val animalRecordsPushRequests = mutableListOf<Pair<Long, () -> TypedResponse<*>>>()
        // Records are not grouped by herd: all posts share one bulk request and each patch gets
        // its own; records with any other method get no request here.
        val posts = SyncHelper.animalRecordsToPush.filter { it.method == "post" }
        val patches = SyncHelper.animalRecordsToPush.filter { it.method == "patch" }

        // bulk push posted animal records
        if (posts.isNotEmpty()) {
            animalRecordsPushRequests += posts.first().datetimeModified.time to posts.buildBulkPushAnimalRecordsRequest()
        }

        // push patch updates
        for (animalRecord in patches) {
            animalRecordsPushRequests += animalRecord.datetimeModified.time to animalRecord.buildPushRequest()
        }


        // paddock events
        val singlePaddockEventPushRequests = mutableListOf<Pair<Long, () -> TypedResponse<*>>>()
        // Per group of two or more events, posts always go as one bulk request, while deletes and
        // patches are bulked only when there are at least two of that kind. Example: a group with
        // 2 deletes and 1 patch yields one bulk delete request and one single patch request.
        groupPaddockHistoryPoints(sortPaddockHistoryPoints(SyncHelper.pastureEventsToPush))
            .forEach {
                if (it.value.size == 1) {
                    val event = it.value.first()
                    singlePaddockEventPushRequests += event.datetimeModified.time to event.buildPushRequest()
                } else if (it.value.size > 1) {
                    val posts = it.value.filter { event -> (event.method == "post") }
                    val patches = it.value.filter { event -> (event.method == "patch") }
                    val deletes = it.value.filter { event -> (event.method == "delete") }

                    // bulk push posted events
                    if (posts.isNotEmpty()) {
                        singlePaddockEventPushRequests += it.value.first().datetimeModified.time to posts.buildBulkPushEventsRequest()
                    }

                    // push delete updates, in bulk when there is more than one
                    if (deletes.size > 1) {
                        singlePaddockEventPushRequests += it.value.first().datetimeModified.time to deletes.buildBulkPushEventsRequest()
                    } else {
                        for (deletedEvent in deletes) {
                            singlePaddockEventPushRequests += deletedEvent.datetimeModified.time to deletedEvent.buildPushRequest()
                        }
                    }

                    // push patch updates, in bulk when there is more than one
                    if (patches.size > 1) {
                        singlePaddockEventPushRequests += it.value.first().datetimeModified.time to patches.buildBulkPushEventsRequest()
                    } else {
                        for (patchedEvent in patches) {
                            singlePaddockEventPushRequests += patchedEvent.datetimeModified.time to patchedEvent.buildPushRequest()
                        }
                    }
                }
            }

        // The append order is the run order: animal records, animals and paddock events first,
        // then herds, subdivisions, subdivision lines, parent pastures, infrastructures, seasons,
        // ranch events and affiliations, with ranches last.
        models += animalRecordsPushRequests
        models += singleHerdPushRequests
        models += singlePaddockEventPushRequests
        models += herds
        models += subdivisions
        models += subdivisionLines
        models += parentPastures
        models += infrastructures
        models += seasons
        models += ranchEvents
        models += ranchAffiliations
        models += ranches

        // With nothing pending, the chain is skipped and completion is reported with an empty
        // list.
        if (models.isEmpty()) {
            onAllComplete(listOf())
            return
        }

        chainTasks(models.map { it.second }, PushFailureCollector(onAllComplete))
    }
}
