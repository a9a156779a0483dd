/*
 * Builds deferred push requests that send locally changed Realm records to the server, and routes
 * each server answer to a handler for that record type. Each builder returns a function, and the
 * returned function does the request work when it is invoked. Each call goes through
 * API.getAuthTokenAndRetry, captureError and captureSuccess, then checks isSuccessful and hands
 * either the failure handler or the success handler to doUiThread, never both. Infrastructure,
 * AnimalRecord and Event first upload a flagged photo and leave the push to the upload handlers.
 * The overloads at the end pick a handler class by the record's static type.
 */
package com.obranor.pasturemap.util

import android.net.Uri
import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.gsonToRequestBody
import com.lightningkite.kotlin.networking.lambdaUnit
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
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
import io.realm.RealmModel

/**
 * Sends the ranch to its own url with its own queued method. The two let steps wrap the request
 * function, and each wrapper calls the one inside it every time it is invoked.
 */
fun Ranch.buildPushRequest(): () -> TypedResponse<Unit> =
    API.getAuthTokenAndRetry {
        // captureError sits inside captureSuccess, so the raw request result reaches captureError
        // first. getAuthTokenAndRetry wraps the whole capture chain.
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this@buildPushRequest.url)
                    .addMethod(this, this@buildPushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        // This failure wrapper is the inner one. The success wrapper below calls it, so the
        // failure check runs on a result before the success check sees that same result.
        fun(): TypedResponse<Unit> {
            val result = it()
            // Only the handler goes to doUiThread. The result is returned to the caller unchanged,
            // so callers get the response whether it succeeded or not.
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@buildPushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            // isSuccessful is tested again on the same result object, so exactly one of the two
            // handlers is scheduled for each invocation.
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@buildPushRequest) }
            return result
        }
    }

/**
 * Same chain as the ranch push. Only the handler overloads differ, and they are chosen by the
 * RanchAffiliation receiver type.
 */
fun RanchAffiliation.buildPushRequest(): () -> TypedResponse<Unit> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this@buildPushRequest.url)
                    .addMethod(this, this@buildPushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            // The failure goes on to handleFailure with the affiliation's method, through the
            // onPushFailure overload below.
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@buildPushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@buildPushRequest) }
            return result
        }
    }

/**
 * Same chain as the ranch push, with RanchEvent handlers. The failure path passes the event's
 * method to handleFailure.
 */
fun RanchEvent.buildPushRequest(): () -> TypedResponse<Unit> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this@buildPushRequest.url)
                    .addMethod(this, this@buildPushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@buildPushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@buildPushRequest) }
            return result
        }
    }

/**
 * Plain push with no photo upload. It is declared as TypedResponse<*> so that it shares a return
 * type with the upload path in buildPushRequest.
 */
fun Infrastructure.pushRequest(): () -> TypedResponse<*> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this@pushRequest.url)
                    .addMethod(this, this@pushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        // At this point it() still yields the Unit-typed response, which is why the Unit
        // onPushFailure overload applies. The next wrapper only sees TypedResponse<*>, so the
        // Infrastructure onPushSuccess takes the star type and casts it with typed().
        fun(): TypedResponse<*> {
            val result = it()
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@pushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<*> {
            val result = it()
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@pushRequest) }
            return result
        }
    }

/**
 * The upload replaces the push only when shouldUpload is true and localPhotoUri is non-null.
 * Otherwise the plain push is returned.
 */
fun Infrastructure.buildPushRequest(): () -> TypedResponse<*> =
    if (shouldUpload && localPhotoUri != null) {
        // The try covers only building the upload function: reading the content resolver, parsing
        // the uri and calling uploadImage. An exception thrown later, when the returned function
        // runs, is not caught here.
        try {
            val resolver = PastureMapApplication.context.contentResolver
            // The !! is needed because Kotlin does not smart-cast a var property after the null
            // check above.
            val uri = Uri.parse(localPhotoUri!!)
            API.uploadImage(resolver, uri)
                .let {
                    // In the upload chain the success hook is the inner wrapper and the failure
                    // hook the outer one, the reverse of the push chains. Both test the same
                    // result, so only one of them fires.
                    fun(): TypedResponse<*> {
                        val result = it()
                        // The result is passed to the String-typed onUploadSuccess overload, so
                        // uploadImage must yield a TypedResponse<String> here.
                        if (result.isSuccessful) doUiThread { onUploadSuccess(result, this@buildPushRequest) }
                        return result
                    }
                }
                .let {
                    fun(): TypedResponse<*> {
                        val result = it()
                        if (!result.isSuccessful) doUiThread { onUploadFailure(result, this@buildPushRequest) }
                        return result
                    }
                }
        } catch (e: Exception) {
            // A failure while preparing the upload is only printed. The record is still pushed,
            // just without its photo.
            e.printStackTrace()
            pushRequest()
        }
    } else pushRequest()

/**
 * Same chain as the ranch push, with Season handlers. The failure path passes the season's method
 * to handleFailure.
 */
fun Season.buildPushRequest(): () -> TypedResponse<Unit> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this@buildPushRequest.url)
                    .addMethod(this, this@buildPushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@buildPushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@buildPushRequest) }
            return result
        }
    }

/**
 * Same chain as the ranch push, with Herd handlers. The failure path passes the herd's method to
 * handleFailure.
 */
fun Herd.buildPushRequest(): () -> TypedResponse<Unit> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this@buildPushRequest.url)
                    .addMethod(this, this@buildPushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@buildPushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@buildPushRequest) }
            return result
        }
    }

/**
 * Pushes one animal to its own url with its own method. Created animals can also go in a batch
 * through buildBulkPushAnimalsRequest.
 */
fun Animal.buildPushRequest(): () -> TypedResponse<Unit> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this@buildPushRequest.url)
                    .addMethod(this, this@buildPushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@buildPushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@buildPushRequest) }
            return result
        }
    }

/**
 * Plain push for a record with no photo to upload. It returns TypedResponse<*>, so success goes
 * through the star-typed onPushSuccess and typed().
 */
fun AnimalRecord.pushRequest(): () -> TypedResponse<*> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this@pushRequest.url)
                    .addMethod(this, this@pushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        fun(): TypedResponse<*> {
            val result = it()
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@pushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<*> {
            val result = it()
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@pushRequest) }
            return result
        }
    }

/**
 * Same upload-first choice as for Infrastructure. A bad localPhotoUri that makes parsing or upload
 * setup throw falls back to pushRequest.
 */
fun AnimalRecord.buildPushRequest(): () -> TypedResponse<*> =
    if (shouldUpload && localPhotoUri != null) {
        try {
            val resolver = PastureMapApplication.context.contentResolver
            val uri = Uri.parse(localPhotoUri!!)
            API.uploadImage(resolver, uri)
                .let {
                    fun(): TypedResponse<*> {
                        val result = it()
                        if (result.isSuccessful) doUiThread { onUploadSuccess(result, this@buildPushRequest) }
                        return result
                    }
                }
                .let {
                    fun(): TypedResponse<*> {
                        val result = it()
                        if (!result.isSuccessful) doUiThread { onUploadFailure(result, this@buildPushRequest) }
                        return result
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            pushRequest()
        }
    } else pushRequest()

/**
 * Same chain as the ranch push, with PastureRealm handlers. The failure path passes the realm's
 * method to handleFailure.
 */
fun PastureRealm.buildPushRequest(): () -> TypedResponse<Unit> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this@buildPushRequest.url)
                    .addMethod(this, this@buildPushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@buildPushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@buildPushRequest) }
            return result
        }
    }

/**
 * Same chain as the ranch push. A failure goes to SubdivisionLinesPushFailure rather than to
 * handleFailure.
 */
fun SubdivisionLines.buildPushRequest(): () -> TypedResponse<Unit> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this@buildPushRequest.url)
                    .addMethod(this, this@buildPushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@buildPushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<Unit> {
            val result = it()
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@buildPushRequest) }
            return result
        }
    }

/**
 * Sends every event in one request. The list must be non-empty or first() throws. A null
 * currentSeasonUuid leaves the season segment empty, giving
 * "ranch/<uuid>/season//historypoint?validate=true" before the time zone parameter is
 * added. The method comes from the first event only, so the batch is expected to share one method;
 * the event uuids are passed along with the events.
 */
fun List<Event>.buildBulkPushEventsRequest(): () -> TypedResponse<*> =
    API.getAuthTokenAndRetry {
        // Both ranchObs reads use !!, so a null ranch value throws NullPointerException when this
        // url is built.
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(
                        "ranch/${SyncHelper.ranchObs.value!!.uuid}/season/${SyncHelper.ranchObs.value!!.currentSeasonUuid ?: ""}/historypoint?validate=true".addTimeZoneParam()
                    )
                    .addMethod(this, this.first().method, map { it.uuid })
                    .lambdaUnit()
            )
        )
    }.let {
        // An anonymous function has no receiver of its own, so inside it this is the event list,
        // and the bulk handlers get the whole batch.
        fun(): TypedResponse<*> {
            val result = it()
            if (!result.isSuccessful) doUiThread { onBulkPushFailure(result, this) }
            return result
        }
    }.let {
        fun(): TypedResponse<*> {
            val result = it()
            if (result.isSuccessful) doUiThread { onBulkPushSuccess(result, this) }
            return result
        }
    }

/**
 * Unlike the other single pushes, the url gets validate=true and the time zone parameter appended.
 * A single event therefore carries the same query parameters as the bulk events request.
 */
fun Event.pushRequest(): () -> TypedResponse<*> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder("$url?validate=true".addTimeZoneParam())
                    .addMethod(this, this@pushRequest.method)
                    .lambdaUnit()
            )
        )
    }.let {
        fun(): TypedResponse<*> {
            val result = it()
            if (!result.isSuccessful) doUiThread { onPushFailure(result, this@pushRequest) }
            return result
        }
    }.let {
        fun(): TypedResponse<*> {
            val result = it()
            if (result.isSuccessful) doUiThread { onPushSuccess(result, this@pushRequest) }
            return result
        }
    }

/**
 * Uploads the pending local photo when there is one; otherwise, or if preparing the upload
 * fails, falls back to the plain push request.
 */
fun Event.buildPushRequest(): () -> TypedResponse<*> {
    // Same upload-first choice as for Infrastructure and AnimalRecord. The try guards only the
    // building of the upload function.
    return if (shouldUpload && localPhotoUri != null) {
        try {
            val resolver = PastureMapApplication.context.contentResolver
            val uri = Uri.parse(localPhotoUri!!)
            API.uploadImage(resolver, uri)
                .let {
                    fun(): TypedResponse<*> {
                        val result = it()
                        if (result.isSuccessful) doUiThread { onUploadSuccess(result, this@buildPushRequest) }
                        return result
                    }
                }
                .let {
                    fun(): TypedResponse<*> {
                        val result = it()
                        if (!result.isSuccessful) doUiThread { onUploadFailure(result, this@buildPushRequest) }
                        return result
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            pushRequest()
        }
    } else pushRequest()
}

/**
 * Handles cases where an individual event fails validation server side
 */
@Suppress("USELESS_CAST")
fun Event.handleValidationError() {
    // A post or patch that the server rejected marks the local event deleted, and a rejected
    // delete restores it. Any other method leaves deleted as it was.
    when (this.method) {
        "post", "patch" -> deleted = true
        "delete" -> deleted = false
    }
    // Passes a single 0L as the sync time for the "paddock" key before the event is saved.
    setSyncTime("paddock", listOf(0L))
    // needsSync is cleared and the queued method and url are emptied, so the rejected request is
    // no longer held on the event.
    needsSync = false
    this.method=""
    this.url=""
    // Realm rejects changes to a managed object outside a write transaction, so this event must be
    // an unmanaged copy for the assignments above to work. insertOrUpdate then writes it back to
    // the application Realm.
    PastureMapApplication.realm.executeTransaction { it.insertOrUpdate(this@handleValidationError as RealmModel) }
}

/**
 * Pushes created Animals to the server in a single POST request
 */
fun List<Animal>.buildBulkPushAnimalsRequest(): () -> TypedResponse<Unit> =
    API.getAuthTokenAndRetry {
        // The whole list is serialized with gsonToRequestBody and always sent with POST, whatever
        // method each animal has queued. An empty list makes first() throw.
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this.first().url) //send to the url of item 0
                    .post(this.gsonToRequestBody())
                    .lambdaUnit()
            )
        )
    }
        .let {
            // this is the animal list here, so the Animals bulk overloads receive every animal
            // that was sent.
            fun(): TypedResponse<Unit> {
                val result = it()
                if (!result.isSuccessful) doUiThread { onBulkPushFailure(result, this) }
                return result
            }
        }
        .let {
            fun(): TypedResponse<Unit> {
                val result = it()
                if (result.isSuccessful) doUiThread { onBulkPushSuccess(result, this) }
                return result
            }
        }

/**
 * Unlike animals, records use the first record's method through addMethod, with the whole list as
 * the body. Every record goes to the first record's url, and an empty list makes first() throw.
 */
fun List<AnimalRecord>.buildBulkPushAnimalRecordsRequest(): () -> TypedResponse<Unit> =
    API.getAuthTokenAndRetry {
        API.captureSuccess(
            API.captureError(
                API
                    .requestBuilder(this.first().url)
                    .addMethod(this, this.first().method)
                    .lambdaUnit()
            )
        )
    }
        .let {
            // The failure wrapper is inner and the success wrapper outer, as in the single pushes,
            // so the whole batch gets exactly one handler.
            fun(): TypedResponse<Unit> {
                val result = it()
                if (!result.isSuccessful) doUiThread { onBulkPushFailure(result, this) }
                return result
            }
        }
        .let {
            fun(): TypedResponse<Unit> {
                val result = it()
                if (result.isSuccessful) doUiThread { onBulkPushSuccess(result, this) }
                return result
            }
        }

// What the push requests above do on the UI thread once the server has answered: a
// success clears the record's queued request and saves it; a failure goes through handleFailure,
// which clears it only when the server already has what was sent (or no longer has the record).
// An uploaded photo is stored on the record, which is then pushed; a failed upload pushes it without.

@Suppress("UNCHECKED_CAST")
private fun <T> TypedResponse<*>.typed() = this as TypedResponse<T>

/**
 * Ranch and SubdivisionLines failures go to their own failure classes. The other plain pushes pass
 * their method to handleFailure with a callback for that record type.
 */
fun onPushSuccess(response: TypedResponse<Unit>, ranch: Ranch) = BuildPushRequestSuccessRanch(response, ranch).invoke()
fun onPushFailure(response: TypedResponse<Unit>, ranch: Ranch) = RanchPushFailure(response, ranch).invoke()

fun onPushSuccess(response: TypedResponse<Unit>, affiliation: RanchAffiliation) = BuildPushRequestSuccessRanchAffiliation(response, affiliation).invoke()
/**
 * handleFailure receives the method that was sent, so it judges the failure by the kind of
 * request, such as a post or a delete.
 */
fun onPushFailure(response: TypedResponse<Unit>, affiliation: RanchAffiliation) = response.handleFailure(affiliation.method, RanchAffiliationSyncCallback(affiliation))

fun onPushSuccess(response: TypedResponse<Unit>, event: RanchEvent) = BuildPushRequestSuccessRanchEvent(response, event).invoke()
fun onPushFailure(response: TypedResponse<Unit>, event: RanchEvent) = response.handleFailure(event.method, RanchEventPushCallback(event))

fun onPushSuccess(response: TypedResponse<Unit>, season: Season) = BuildPushRequestSuccessSeason(response, season).invoke()
fun onPushFailure(response: TypedResponse<Unit>, season: Season) = response.handleFailure(season.method, SeasonPushCallback(season))

fun onPushSuccess(response: TypedResponse<Unit>, herd: Herd) = BuildPushRequestSuccessHerd(response, herd).invoke()
fun onPushFailure(response: TypedResponse<Unit>, herd: Herd) = response.handleFailure(herd.method, HerdSyncCallback(herd))

/**
 * The animal success class receives the Unit response, and the failure path goes through
 * handleFailure with an animal callback.
 */
fun onPushSuccess(response: TypedResponse<Unit>, animal: Animal) = AnimalSyncSuccess(response, animal).invoke()
fun onPushFailure(response: TypedResponse<Unit>, animal: Animal) = response.handleFailure(animal.method, AnimalSyncCallback(animal))

/**
 * The PastureRealm overloads follow the same split: a success class, and handleFailure for
 * failures.
 */
fun onPushSuccess(response: TypedResponse<Unit>, realm: PastureRealm) = PastureRealmSyncSuccess(response, realm).invoke()
fun onPushFailure(response: TypedResponse<Unit>, realm: PastureRealm) = response.handleFailure(realm.method, PastureRealmSyncCallback(realm))

/**
 * The SubdivisionLines overloads use dedicated classes for both outcomes.
 */
fun onPushSuccess(response: TypedResponse<Unit>, lines: SubdivisionLines) = BuildPushRequestSuccessSubdivisionLines(response, lines).invoke()
fun onPushFailure(response: TypedResponse<Unit>, lines: SubdivisionLines) = SubdivisionLinesPushFailure(response, lines).invoke()

/**
 * typed() is an unchecked cast. The type argument is erased at runtime, so a mismatch shows only
 * when the handler reads the body as that type.
 */
fun onPushSuccess(response: TypedResponse<*>, infrastructure: Infrastructure) = InfrastructureSuccessCallback(response.typed(), infrastructure).invoke()
fun onPushFailure(response: TypedResponse<Unit>, infrastructure: Infrastructure) = InfrastructureFailureCallback(response, infrastructure).invoke()
/**
 * An upload success gets the String-typed response from uploadImage. The upload failure overload
 * takes the star type because it sees the outer wrapper's result.
 */
fun onUploadSuccess(response: TypedResponse<String>, infrastructure: Infrastructure) = BuildPushRequestSuccessInfrastructure(response, infrastructure).invoke()
fun onUploadFailure(response: TypedResponse<*>, infrastructure: Infrastructure) = BuildPushRequestFailureInfrastructure(response, infrastructure).invoke()

/**
 * The AnimalRecord overloads mirror the Infrastructure ones: star-typed push success, Unit push
 * failure, String upload success and star upload failure.
 */
fun onPushSuccess(response: TypedResponse<*>, record: AnimalRecord) = AnimalRecordSuccessCallback(response.typed(), record).invoke()
fun onPushFailure(response: TypedResponse<Unit>, record: AnimalRecord) = AnimalRecordFailureCallback(response, record).invoke()
fun onUploadSuccess(response: TypedResponse<String>, record: AnimalRecord) = AnimalRecordPhotoSuccess(response, record).invoke()
fun onUploadFailure(response: TypedResponse<*>, record: AnimalRecord) = BuildPushRequestFailureAnimalRecord(response, record).invoke()

/**
 * The Event overloads mirror the Infrastructure ones, so all three photo-bearing types handle
 * uploads and pushes the same way.
 */
fun onPushSuccess(response: TypedResponse<*>, event: Event) = EventSuccessCallback(response.typed(), event).invoke()
fun onPushFailure(response: TypedResponse<Unit>, event: Event) = EventFailureCallback(response, event).invoke()
fun onUploadSuccess(response: TypedResponse<String>, event: Event) = BuildPushRequestSuccessEvent(response, event).invoke()
fun onUploadFailure(response: TypedResponse<*>, event: Event) = BuildPushRequestFailureEvent(response, event).invoke()

@JvmName("onBulkPushEventsSuccess")
fun onBulkPushSuccess(response: TypedResponse<*>, events: List<Event>) = BulkPushEventsSuccess(response.typed(), events).invoke()
@JvmName("onBulkPushEventsFailure")
fun onBulkPushFailure(response: TypedResponse<Unit>, events: List<Event>) = BulkPushEventsFailure(response, events).invoke()

/**
 * The response is already Unit-typed, and typed() re-casts it to whatever type
 * BulkPushAnimalsSuccess expects.
 */
@JvmName("onBulkPushAnimalsSuccess")
fun onBulkPushSuccess(response: TypedResponse<Unit>, animals: List<Animal>) = BulkPushAnimalsSuccess(response.typed(), animals).invoke()
@JvmName("onBulkPushAnimalsFailure")
fun onBulkPushFailure(response: TypedResponse<Unit>, animals: List<Animal>) = BulkPushAnimalsFailure(response, animals).invoke()

/**
 * The animal record bulk overloads get their own JVM names for the same erasure reason as the
 * event and animal overloads.
 */
@JvmName("onBulkPushAnimalRecordsSuccess")
fun onBulkPushSuccess(response: TypedResponse<Unit>, records: List<AnimalRecord>) = BulkPushAnimalRecordsSuccess(response.typed(), records).invoke()
@JvmName("onBulkPushAnimalRecordsFailure")
fun onBulkPushFailure(response: TypedResponse<Unit>, records: List<AnimalRecord>) = BulkPushAnimalRecordsFailure(response, records).invoke()
