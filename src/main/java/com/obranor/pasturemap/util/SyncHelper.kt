/*
 * Keeps the local Realm database and the server in step for ranch data. Eleven live async queries
 * select records flagged needsSync, and a change listener for each type copies the current matches
 * into a plain list; some listeners also refresh the current season, pastures, herds or map
 * layers. pull starts with the user request and hands the result to PullRanchesForUser, and the
 * getXFor... methods each send one request per ranch, season or herd and report through
 * onComplete. push first uploads the photos of pending pasture events and then sends the queued
 * records. clearUnsyncedRecords and hasUnsyncedRecords act on the same eleven queries.
 */
package com.obranor.pasturemap.util

import android.net.Uri
import android.preference.PreferenceManager
import com.lightningkite.kotlin.async.invokeAsync
import com.lightningkite.kotlin.async.parallelBlockingShorthand
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.PastureMapApplication.Companion.realm
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.AnimalRecord
import com.obranor.pasturemap.models.Event
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.RanchAffiliation
import com.obranor.pasturemap.models.RanchEvent
import com.obranor.pasturemap.models.Season
import com.obranor.pasturemap.models.SubdivisionLines
import com.obranor.pasturemap.models.User
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

object SyncHelper {
    /**
     * Each query is built once, when the object is first used, and stays live: Realm reruns it
     * after every write, so rows leave as soon as needsSync turns false. Until the async load
     * finishes, a query reads as empty.
     */
    private val ranchesToPushQuery: RealmResults<Ranch> = realm.where<Ranch>(Ranch::class.java).equalTo("needsSync", true).findAllAsync()
    private val ranchAffiliationsToPushQuery: RealmResults<RanchAffiliation> = realm.where<RanchAffiliation>(RanchAffiliation::class.java).equalTo("needsSync", true).findAllAsync()
    private val ranchEventsToPushQuery:  RealmResults<RanchEvent> = realm.where<RanchEvent>(RanchEvent::class.java).equalTo("needsSync", true).findAllAsync()
    private val infrastructuresToPushQuery: RealmResults<Infrastructure> = realm.where<Infrastructure>(Infrastructure::class.java).equalTo("needsSync", true).findAllAsync()
    private val seasonsToPushQuery: RealmResults<Season> = realm.where<Season>(Season::class.java).equalTo("needsSync", true).findAllAsync()
    private val subdivisionLinesToPushQuery: RealmResults<SubdivisionLines> = realm.where<SubdivisionLines>(SubdivisionLines::class.java).equalTo("needsSync", true).findAllAsync()
    private val pasturesToPushQuery:  RealmResults<PastureRealm> = realm.where<PastureRealm>(PastureRealm::class.java).equalTo("needsSync", true).findAllAsync()
    private val pastureEventsToPushQuery: RealmResults<Event> = realm.where<Event>(Event::class.java).equalTo("needsSync", true).findAllAsync()
    private val herdsToPushQuery: RealmResults<Herd> = realm.where<Herd>(Herd::class.java).equalTo("needsSync", true).findAllAsync()
    private val animalsToPushQuery: RealmResults<Animal> = realm.where<Animal>(Animal::class.java).equalTo("needsSync", true).findAllAsync()
    private val animalRecordsToPushQuery: RealmResults<AnimalRecord> = realm.where<AnimalRecord>(AnimalRecord::class.java).equalTo("needsSync", true).findAllAsync()

    /**
     * Holds an empty ranch until MainVC picks the user's ranch, so what reads it before then (the
     * offline maps after the login sync load TabsVC) sees no pastures or herds.
     */
    var ranchObs: StandardObservableProperty<Ranch> = StandardObservableProperty(Ranch())

    /**
     * Detached copies of the matching query's rows, refilled only by the listeners below. They are
     * as fresh as the last listener call and stay empty if no listener is attached.
     */
    internal val ranchesToPush: ArrayList<Ranch> = ArrayList()
    internal val ranchAffiliationsToPush: ArrayList<RanchAffiliation> = ArrayList()
    internal val ranchEventsToPush: ArrayList<RanchEvent> = ArrayList()
    internal val infrastructuresToPush: ArrayList<Infrastructure> = ArrayList()
    internal val seasonsToPush: ArrayList<Season> = ArrayList()
    internal val herdsToPush: ArrayList<Herd> = ArrayList()
    internal val animalsToPush: ArrayList<Animal> = ArrayList()
    internal val animalRecordsToPush: ArrayList<AnimalRecord> = ArrayList()
    internal val pasturesToPush: ArrayList<PastureRealm> = ArrayList()
    internal val subdivisionLinesToPush: ArrayList<SubdivisionLines> = ArrayList()
    internal val pastureEventsToPush: ArrayList<Event> = ArrayList()

    /**
     * The getters for these queries return the same live instance every time rather than running a
     * new query, so every caller shares one set of results and its updates.
     */
    fun getRanchesToPushQuery(): RealmResults<Ranch> {
        return ranchesToPushQuery
    }

    fun getRanchAffiliationsToPushQuery(): RealmResults<RanchAffiliation> {
        return ranchAffiliationsToPushQuery
    }

    fun getRanchEventsToPushQuery(): RealmResults<RanchEvent> {
        return ranchEventsToPushQuery
    }

    fun getInfrastructuresToPushQuery(): RealmResults<Infrastructure> {
        return infrastructuresToPushQuery
    }

    fun getSeasonsToPushQuery(): RealmResults<Season> {
        return seasonsToPushQuery
    }

    fun getSubdivisionLinesToPushQuery(): RealmResults<SubdivisionLines> {
        return subdivisionLinesToPushQuery
    }

    fun getPasturesToPushQuery(): RealmResults<PastureRealm> {
        return pasturesToPushQuery
    }

    fun getPastureEventsToPushQuery(): RealmResults<Event> {
        return pastureEventsToPushQuery
    }

    fun getHerdsToPushQuery(): RealmResults<Herd> {
        return herdsToPushQuery
    }

    fun getAnimalsToPushQuery(): RealmResults<Animal> {
        return animalsToPushQuery
    }

    fun getAnimalRecordsToPushQuery(): RealmResults<AnimalRecord> {
        return animalRecordsToPushQuery
    }

    /**
     * Runs synchronously and has no filter on needsSync or deleted, so rows marked deleted by
     * clearUnsyncedRecords are still returned.
     */
    fun getRanches(): RealmResults<Ranch> {
        return realm.where<Ranch>(Ranch::class.java).findAll()
    }

    // While masquerading, ranches are matched by the masqueraded e-mail instead of the user's uuid.
    fun getUserRanches(): List<Ranch> {
        // A ranch is kept when any of its users matches. The masquerade preference is read again
        // for each ranch, and the stored e-mail falls back to the signed-in user's e-mail.
        return getRanches().filter {
            if (PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getBoolean("masquerading", false)) {
                PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getString("masquerade", API.user?.email) in it.users.map {it.email}
            } else {
                API.user?.uuid in it.users.map {it.uuid}
            }
        }
    }

    /**
     * API.getUser() is wrapped first in UserFailureCheck, which receives initialLoad and
     * onSyncFailure, and then in UserSuccessCheck, which receives onComplete. invokeAsync then
     * starts the whole chain.
     */
    private fun getUser(initialLoad: Boolean, onSyncFailure: () -> Unit, onComplete: (user: User?) -> Unit) {
        return UserSuccessCheck(UserFailureCheck(API.getUser(), initialLoad, onSyncFailure), onComplete).invokeAsync()
    }

    /**
     * The pattern used by every getXFor... method starts here: the combined request goes into a
     * merge step, the merge step into a failure wrapper and that into a success wrapper. Both
     * wrappers are handed the same onComplete.
     */
    internal fun getRanchesForUser(user: User?, onComplete: (List<Ranch>, List<TypedResponse<*>>) -> Unit) {
        // With a null user no request is made and onComplete is not invoked. The ranches are saved
        // when every response came back; otherwise the first failed response is reported.
        user?.initialRanches?.map { ranch -> API.getRanch(ranch.uuid) }?.parallelBlockingShorthand()
                ?.let { RanchesCaptureSuccess(RanchesCaptureFailure(RanchesMap(it, RanchesMergeResults), onComplete), onComplete) }?.invokeAsync()
    }

    /**
     * One request per ranch, combined into a single request, so onComplete gets one flat list of
     * seasons across all the given ranches.
     */
    internal fun getSeasonsForRanches(ranches: List<Ranch>, onComplete: (List<Season>, List<TypedResponse<*>>) -> Unit) {
        ranches.map {
            API.getSeasons(it.uuid)
        }.parallelBlockingShorthand()
                .let { SeasonsCaptureSuccess(SeasonsCaptureFailure(SeasonsMap(it, SeasonsMergeResults), onComplete), onComplete) }.invokeAsync()
    }

    /**
     * Unlike the ranch and season methods, the merge step is passed to the failure wrapper as a
     * lambda. The merger only runs when that lambda is called.
     */
    internal fun getInfrastructuresForRanches(ranches: List<Ranch>, onComplete: (List<Infrastructure>, List<TypedResponse<*>>) -> Unit) {
        ranches.map {
            API.getInfrastructures(it.uuid)
        }.parallelBlockingShorthand()
                .let { InfrastructuresCaptureSuccess(InfrastructuresCaptureFailure({ InfrastructuresMergeResponses(it()) }, onComplete), onComplete) }.invokeAsync()
    }

    /**
     * Same shape as getInfrastructuresForRanches: one request per ranch, combined, and the merge
     * wrapped in a lambda for the failure step.
     */
    internal fun getRanchAffiliationsForRanches(ranches: List<Ranch>, onComplete: (List<RanchAffiliation>, List<TypedResponse<*>>) -> Unit) {
        ranches.map {
            API.getRanchAffiliations(it.uuid)
        }.parallelBlockingShorthand()
                .let { RanchAffiliationsCaptureSuccess(RanchAffiliationsCaptureFailure({ RanchAffiliationResponseMerger(it()) }, onComplete), onComplete) }.invokeAsync()
    }

    /**
     * Same shape as getInfrastructuresForRanches; only the wrapper and combiner classes differ.
     */
    internal fun getSubdivisionLinesForRanches(ranches: List<Ranch>, onComplete: (List<SubdivisionLines>, List<TypedResponse<*>>) -> Unit) {
        ranches.map {
            API.getSubdivisionLines(it.uuid)
        }.parallelBlockingShorthand()
                .let { SubdivisionLinesSuccessCheck(SubdivisionLinesFailureCheck({ SubdivisionLinesCombiner(it()) }, onComplete), onComplete) }.invokeAsync()
    }

    /**
     * Fetches ranch-level events, not pasture events; the ranch and pasture events go into
     * separate lists and queries.
     */
    internal fun getRanchEventsForRanches(ranches: List<Ranch>, onComplete: (List<RanchEvent>, List<TypedResponse<*>>) -> Unit) {
        ranches.map {
            API.getRanchEvents(it.uuid)
        }.parallelBlockingShorthand()
                .let { EventCaptureSuccess(EventCaptureFailure({ RanchEventResponseMerger(it()) }, onComplete), onComplete) }.invokeAsync()
    }

    /**
     * Fetches the current pastures of each ranch; past pastures come from
     * getPasturesPastForSeasons.
     */
    internal fun getPasturesCurrentForRanches(ranches: List<Ranch>, onComplete: (List<PastureRealm>,
                                                                              List<TypedResponse<*>>) -> Unit) {
        ranches.map {
            API.getPasturesCurrent(it.uuid)
        }.parallelBlockingShorthand()
                .let { PasturesCaptureSuccess(PasturesCaptureFailure({ PasturesMergeResponses(it()) }, onComplete), onComplete) }.invokeAsync()
    }

    /**
     * Takes seasons rather than ranches, so it can only be called once seasons are known. There is
     * one request per season, built from the season's ranchUuid and uuid; for example, two ranches
     * with three seasons each give six requests.
     */
    internal fun getPasturesPastForSeasons(seasons: List<Season>, onComplete: (List<PastureRealm>,
                                                                           List<TypedResponse<*>>) -> Unit) {
        seasons.map {
            API.getPasturesPast(it.ranchUuid ?: "", it.uuid)
        }.parallelBlockingShorthand()
                .let { PastSeasonsCaptureSuccess(PastSeasonsCaptureFailure({ PastSeasonsMerger(it()) }, onComplete), onComplete) }.invokeAsync()
    }

    /**
     * One request per ranch; the herds returned here are what getAnimalsForHerds iterates over.
     */
    internal fun getHerdsForRanches(ranches: List<Ranch>, onComplete: (List<Herd>, List<TypedResponse<*>>) -> Unit) {
        ranches.map {
            API.getHerds(it.uuid)
        }.parallelBlockingShorthand()
                .let { HerdsCaptureSuccess(HerdsCaptureFailure({ HerdResponseMerger(it()) }, onComplete), onComplete) }.invokeAsync()
    }

    // Loads the animals of every herd page by page; the animals are saved and onAllComplete runs
    // once every herd has answered.
    internal fun getAnimalsForHerds(herds: List<Herd>, onAllComplete: (List<TypedResponse<*>>) -> Unit){
        // The try only catches exceptions thrown while the requests are being started. If one is
        // thrown partway, the remaining herds are never requested and herdCount stops at the herds
        // issued so far. Errors that arise later, inside the handlers, are not caught here.
        try{
            // Ref.IntRef boxes are used so that the loop and every AnimalsResponseHandler share
            // and change the same two counters.
            val herdCount = Ref.IntRef()
            val herdsFinished = Ref.IntRef()

            // Both lists are shared by all the handlers and fill up across herds. With an empty
            // herds list the loop never runs, so no request is made and this method never calls
            // onAllComplete.
            val animals = ArrayList<Animal>()
            val responses = ArrayList<TypedResponse<List<Animal>>>()

            // herdCount counts requests issued and herdsFinished counts answers. Completion fires
            // when the two are equal. Example: three herds give herdCount 3, and the third answer
            // saves the animals and calls onAllComplete with the failed responses.
            for (herd in herds) {
                // The property starts at API.baseUrl plus the herd's v2 animals path and is passed
                // to the paginated call as an observable, not as a plain string.
                val queryLoc = StandardObservableProperty<String?>(API.baseUrl + animalsEndpointV2(herd.ranchUuid ?: "", herd.uuid))
                // The counter goes up before the request is sent, so the herd is already counted
                // when its answer arrives.
                herdCount.element++
                API.getAnimalsPaginated(queryLoc, herd.uuid, onAllComplete = AnimalsResponseHandler(herdsFinished, animals, responses, herdCount, herd, onAllComplete))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The list is cleared and then refilled, so it mirrors the query exactly. When the query
     * becomes empty, the list is emptied and nothing is added. copyFromRealm detaches each row
     * from the live query.
     */
    val ranchesToPushListener = RealmChangeListener<RealmResults<Ranch>> { t: RealmResults<Ranch> ->
        SyncHelper.ranchesToPush.clear()
        if (t.isNotEmpty()) {
            SyncHelper.ranchesToPush.addAll(t.map { realm.copyFromRealm(it) })
        }
    }

    /**
     * Same clear-and-refill as ranchesToPushListener, with no extra refresh.
     */
    val ranchAffiliationsListener = RealmChangeListener<RealmResults<RanchAffiliation>> { t: RealmResults<RanchAffiliation> ->
        SyncHelper.ranchAffiliationsToPush.clear()
        if(t.isNotEmpty()) {
            SyncHelper.ranchAffiliationsToPush.addAll(t.map { realm.copyFromRealm(it) })
        }
    }

    /**
     * The current season is reset only when pending ranch events remain; an emptied query clears
     * the list without a reset.
     */
    val ranchEventsListener = RealmChangeListener<RealmResults<RanchEvent>> { t: RealmResults<RanchEvent> ->
        SyncHelper.ranchEventsToPush.clear()
        if (t.isNotEmpty()) {
            SyncHelper.ranchEventsToPush.addAll(t.map { realm.copyFromRealm(it) })
            TabsVC.resetCurrentSeason()
        }
    }

    /**
     * The infrastructure layer is refreshed only when pending infrastructures exist.
     */
    val infrastructuresListener = RealmChangeListener<RealmResults<Infrastructure>> { t: RealmResults<Infrastructure> ->
        SyncHelper.infrastructuresToPush.clear()
        if (t.isNotEmpty()) {
            SyncHelper.infrastructuresToPush.addAll(t.map { realm.copyFromRealm(it) })
            API.infrastructureLayerObs.update()
        }
    }

    /**
     * Seasons, like ranch events, trigger TabsVC.resetCurrentSeason, and likewise only when the
     * results are not empty.
     */
    val seasonsListener = RealmChangeListener<RealmResults<Season>> { t: RealmResults<Season> ->
        SyncHelper.seasonsToPush.clear()
        if (t.isNotEmpty()) {
            SyncHelper.seasonsToPush.addAll(t.map { realm.copyFromRealm(it) })
            TabsVC.resetCurrentSeason()
        }
    }

    /**
     * Same clear-and-refill pattern, with no refresh.
     */
    val subdivisionLinesListener = RealmChangeListener<RealmResults<SubdivisionLines>> { t: RealmResults<SubdivisionLines> ->
        SyncHelper.subdivisionLinesToPush.clear()
        if (t.isNotEmpty()) {
            SyncHelper.subdivisionLinesToPush.addAll(t.map { realm.copyFromRealm(it) })
        }
    }

    /**
     * Same clear-and-refill pattern, with no refresh.
     */
    val pasturesListener = RealmChangeListener<RealmResults<PastureRealm>> { t: RealmResults<PastureRealm> ->
        SyncHelper.pasturesToPush.clear()
        if (t.isNotEmpty()) {
            SyncHelper.pasturesToPush.addAll(t.map { realm.copyFromRealm(it) })
        }
    }

    /**
     * A pending pasture event resets the current pastures and updates both the herd and the event
     * render observables.
     */
    val pastureEventsListener = RealmChangeListener<RealmResults<Event>> { t: RealmResults<Event> ->
        SyncHelper.pastureEventsToPush.clear()
        if (t.isNotEmpty()) {
            SyncHelper.pastureEventsToPush.addAll(t.map { realm.copyFromRealm(it) })
            TabsVC.resetCurrentPastures()
            API.renderHerdsObs.update()
            API.renderEventsObs.update()
        }
    }

    /**
     * A pending herd change resets the herds and updates the herd render observable, but not the
     * event one.
     */
    val herdsListener = RealmChangeListener<RealmResults<Herd>> { t: RealmResults<Herd> ->
        SyncHelper.herdsToPush.clear()
        if (t.isNotEmpty()) {
            SyncHelper.herdsToPush.addAll(t.map { realm.copyFromRealm(it) })
            TabsVC.resetHerds()
            API.renderHerdsObs.update()
        }
    }

    /**
     * Same clear-and-refill pattern, with no refresh.
     */
    val animalsListener = RealmChangeListener<RealmResults<Animal>> { t: RealmResults<Animal> ->
        SyncHelper.animalsToPush.clear()
        if (t.isNotEmpty()) {
            SyncHelper.animalsToPush.addAll(t.map { realm.copyFromRealm(it) })
        }
    }

    /**
     * Same clear-and-refill pattern, with no refresh.
     */
    val animalRecordsListener = RealmChangeListener<RealmResults<AnimalRecord>> { t: RealmResults<AnimalRecord> ->
        SyncHelper.animalRecordsToPush.clear()
        if (t.isNotEmpty()) {
            SyncHelper.animalRecordsToPush.addAll(t.map { realm.copyFromRealm(it) })
        }
    }


    /**
     * initialLoad and onSyncFailure only reach the user step; onStartSyncing and onAllComplete go
     * to PullRanchesForUser, together with the error list.
     */
    fun pull(initialLoad: Boolean = false,
             onStartSyncing: () -> Unit = {},
             onSyncFailure: () -> Unit = {},
             onAllComplete: (List<TypedResponse<*>>) -> Unit) {
        // A new list for each call, shared along the chain, so failures from an earlier pull are
        // never reported again.
        val errors = ArrayList<TypedResponse<*>>()
        // onStartSyncing runs once the ranches have come back. A failed user request goes to
        // onSyncFailure, with initialLoad passed along. Each step saves what it pulled before the
        // next starts; with no herds the chain ends after the herd step.
        SyncHelper.getUser(initialLoad, onSyncFailure, PullRanchesForUser(onStartSyncing, errors, onAllComplete))
    }

    /**
     * Declared infix, so it can be called as `SyncHelper push { ... }`.
     */
    infix fun push(onAllComplete: (List<TypedResponse<*>>) -> Unit) {
        // Reads the pastureEventsToPush snapshot rather than the live query. Events that are
        // deletions, are not flagged shouldUpload or have no local photo are skipped. Each
        // remaining event is paired with the upload request for its photo.
        val pastureImagePairs = pastureEventsToPush.filter {
            it.method != "delete" && it.shouldUpload && it.localPhotoUri != null
        }.map {
            return@map it to API.uploadImage(PastureMapApplication.context.contentResolver, Uri.parse(it.localPhotoUri))
        }

        // Once the photos are up, PushCompletion sends the queued records.
        chainPhotoUploads(pastureImagePairs.toMutableList(), PushCompletion(onAllComplete))
    }

    // Drops pending changes by marking them as synced and deleted.
    fun clearUnsyncedRecords() {
        // All eleven types are changed in one transaction, so either every pending row is marked
        // or none is. After the commit the rows no longer match needsSync = true, so each live
        // query empties and any attached listener clears its list.
        realm.executeTransaction { r ->
            SyncHelper.ranchesToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.ranchesToPushQuery)

            SyncHelper.ranchAffiliationsToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.ranchAffiliationsToPushQuery)

            SyncHelper.ranchEventsToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.ranchEventsToPushQuery)

            SyncHelper.infrastructuresToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.infrastructuresToPushQuery)

            SyncHelper.seasonsToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.seasonsToPushQuery)

            SyncHelper.herdsToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.herdsToPushQuery)

            SyncHelper.animalsToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.animalsToPushQuery)

            SyncHelper.animalRecordsToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.animalRecordsToPushQuery)

            SyncHelper.pasturesToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.pasturesToPushQuery)

            SyncHelper.subdivisionLinesToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.subdivisionLinesToPushQuery)

            SyncHelper.pastureEventsToPushQuery.forEach {
                it.needsSync = false
                it.deleted = true
            }
            r.insertOrUpdate(SyncHelper.pastureEventsToPushQuery)
        }
    }

    /**
     * Reads the live queries, not the copied lists, so it does not depend on the listeners being
     * attached. It is true when any one of the eleven queries has a match, but a query that has
     * not finished loading counts as empty.
     */
    val hasUnsyncedRecords: Boolean
        get() {
            return (!ranchesToPushQuery.isEmpty() ||
                    !ranchAffiliationsToPushQuery.isEmpty() ||
                    !ranchEventsToPushQuery.isEmpty() ||
                    !infrastructuresToPushQuery.isEmpty() ||
                    !seasonsToPushQuery.isEmpty() ||
                    !herdsToPushQuery.isEmpty() ||
                    !animalsToPushQuery.isEmpty() ||
                    !animalRecordsToPushQuery.isEmpty() ||
                    !pasturesToPushQuery.isEmpty() ||
                    !subdivisionLinesToPushQuery.isEmpty() ||
                    !pastureEventsToPushQuery.isEmpty())
        }
}
