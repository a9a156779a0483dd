/*
 * Holds the app-wide session and display state and builds the server requests the app makes. The
 * signed-in user lives in an observable property; the headers getter reads its token, and many
 * map-display toggles are further observables, several seeded once from default shared
 * preferences. doSync and doPush check syncStateObs and hand work to SyncHelper; a push's results
 * go to handleSyncResult, which sets the state and runs any push deferred while busy, then to
 * handleValidationErrors, which chains dialogs and ends in a new sync. The request methods return
 * lambdas that do nothing until invoked.
 */
package com.obranor.pasturemap

import android.content.ContentResolver
import android.graphics.Color
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import com.github.salomonbrys.kotson.jsonObject
import com.lightningkite.kotlin.anko.networking.toRequestBody
import com.lightningkite.kotlin.anko.viewcontrollers.dialogs.infoDialog
import com.lightningkite.kotlin.async.invokeAsync
import com.lightningkite.kotlin.collection.stackOf
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.defaultClient
import com.lightningkite.kotlin.networking.lambdaGson
import com.lightningkite.kotlin.networking.toRequestBody
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.obranor.pasturemap.R
import com.obranor.pasturemap.mapbox.MapboxOfflineManager
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Herd
import com.obranor.pasturemap.models.Infrastructure
import com.obranor.pasturemap.models.LatestAndroidVersion
import com.obranor.pasturemap.models.Pasture
import com.obranor.pasturemap.models.PastureRealm
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.RanchAffiliation
import com.obranor.pasturemap.models.RanchEvent
import com.obranor.pasturemap.models.Season
import com.obranor.pasturemap.models.SubdivisionLines
import com.obranor.pasturemap.models.User
import com.obranor.pasturemap.util.SyncHelper
import com.obranor.pasturemap.util.UserApi
import com.obranor.pasturemap.util.VALIDATION_ERROR_CODES
import com.obranor.pasturemap.util.considerResponseSuccessful
import com.obranor.pasturemap.util.getCurrentTimezone
import com.obranor.pasturemap.util.getLatestAndroidVersionEndpoint
import com.obranor.pasturemap.util.getUserEndpoint
import com.obranor.pasturemap.util.ranchEndpoint
import com.obranor.pasturemap.util.ranchAffiliationsEndpoint
import com.obranor.pasturemap.util.seasonsEndpoint
import com.obranor.pasturemap.util.ranchEventsEndpoint
import com.obranor.pasturemap.util.infrastructuresEndpoint
import com.obranor.pasturemap.util.subdivisionLinesEndpoint
import com.obranor.pasturemap.util.pasturesCurrentEndpoint
import com.obranor.pasturemap.util.pasturesPastEndpoint
import com.obranor.pasturemap.util.herdsEndpoint
import com.obranor.pasturemap.util.lambdaPaginateAnimals
import com.obranor.pasturemap.util.toHumanString
import com.obranor.pasturemap.util.wifiOnAndConnected
import okhttp3.Request
import org.jetbrains.anko.connectivityManager
import java.text.DateFormat
import java.util.Stack

object API : UserApi {
    private val jsonHeader = "Content-Type" to "application/json"

    var timezone = getCurrentTimezone()
    val dateFormat: DateFormat = DateFormat.getDateInstance()!!

    /**
     * A null or blank token gives two headers, JSON content type and user agent; any other token
     * puts "Authorization: Token <token>" first. For a token "abc" the list is Authorization
     * "Token abc", then Content-Type, then User-Agent.
     */
    override val headers: List<Pair<String, String>>
        get() {
            val token = user?.token
            val userAgentHeader = "User-Agent" to "PastureMap-Android/1.2.11 (3022)"
            return when {
                token.isNullOrBlank() -> listOf(
                    jsonHeader,
                    userAgentHeader
                )
                else -> listOf(
                    "Authorization" to "Token $token",
                    jsonHeader,
                    userAgentHeader
                )
            }
        }

    /**
     * No backing field: reads and writes go to userObs, so assigning user notifies its listeners,
     * including UpdateUserCallback registered in init.
     */
    override var user: User?
        get() = userObs.value
        set(value) {
            userObs.value = value
        }

    val userObs = StandardObservableProperty<User?>(null)

    var renderPasturesObs = StandardObservableProperty(true)
    var renderHerdsObs = StandardObservableProperty(true)
    var renderEventsObs = StandardObservableProperty(true)
    var seasonStartDateObs = StandardObservableProperty(true)
    /**
     * Values set in this object: 1 while a pull or push runs, 0 after a successful push, 2 after a
     * failed one, 4 when doSync finds no connection.
     */
    var syncStateObs = StandardObservableProperty(0)

    val showPaddockSubdivisionsObs = StandardObservableProperty(true)
    val iconColorObs = StandardObservableProperty(Color.GRAY)
    val infrastructureLayerObs = StandardObservableProperty(true)
    /**
     * Each preference-backed observable reads its key once, when this object is first used; later
     * preference changes, including clearData, don't reach it unless it is set directly.
     */
    val dataLayerObs = StandardObservableProperty(PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getInt("active_data_layer", 0))

    val gatesObs = StandardObservableProperty(PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getBoolean("gate", true))
    val hayBalesObs = StandardObservableProperty(PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getBoolean("bale", true))
    val waterTroughsObs = StandardObservableProperty(PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getBoolean("water trough", true))
    val rainGaugeObs = StandardObservableProperty(PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getBoolean("rain gauge", true))
    val otherInfrastructureObs = StandardObservableProperty(PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getBoolean("other", true))

    /**
     * True when the stored count is -1 or absent; any other stored count, such as 5, gives false.
     */
    val showAllHistoricalMovesObs = StandardObservableProperty(PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getInt("complete_moves_to_show", -1) == -1)
    val showAllPlannedMovesObs = StandardObservableProperty(PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getInt("planned_moves_to_show", -1) == -1)

    /**
     * A null user counts as imperial, so metric is used only when a user is present and
     * prefImperialUnits is false.
     */
    val useMetric
        get() = !(user?.prefImperialUnits ?: true)

    /**
     * Runs once on first access of API, so the user listener and error logger are each registered
     * a single time.
     */
    init {
        userObs.add(UpdateUserCallback)
        onError.add { Log.e("API", "Request failed with code ${it.code}") }
    }

    /**
     * Exactly one of three outcomes: already syncing, connected, or offline. In the first and
     * third, none of the callbacks is invoked.
     */
    fun doSync(
        initialLoad: Boolean = false,
        onStartSyncing: (() -> Unit) = {},
        onSyncFailure: (() -> Unit) = {},
        onFinishSyncing: (() -> Unit) = {}
    ) : Unit {
        if (syncStateObs.value == 1) {
            //DO NOTHING, ALREADY SYNCING
        } else if (PastureMapApplication.context.connectivityManager.activeNetworkInfo?.isConnected ?: false) {
            // Set before the pull starts so a second doSync or doPush during the pull sees the
            // busy state.
            syncStateObs.value = 1
            SyncHelper.pull(
                initialLoad = initialLoad,
                onStartSyncing = onStartSyncing,
                onSyncFailure = onSyncFailure,
                // The pull is followed by a push; then the views are refreshed and the result handled.
                onAllComplete = SyncPullResultCallback(initialLoad, onFinishSyncing)
            )
        } else {
            syncStateObs.value = 4
        }
    }

    /** A push asked for while a sync ran; it runs once that sync ends. */
    private var pushWaiting = false

    /**
     * Unlike doSync, every reachable branch calls onComplete, and offline leaves syncStateObs
     * untouched rather than setting 4.
     */
    fun doPush(onComplete: (() -> Unit) = {}) {
        when {
            // Offline completes immediately without pushing; so does a sync already running, which
            // pushes again when it ends.
            PastureMapApplication.context.connectivityManager.activeNetworkInfo?.isConnected != true -> {
                onComplete()
            }
            syncStateObs.value == 1 -> {
                // Only a flag, so several pushes requested during one sync collapse into a single
                // push afterwards.
                pushWaiting = true
                onComplete()
            }
            PastureMapApplication.context.connectivityManager.activeNetworkInfo?.isConnected ?: false -> {
                syncStateObs.value = 1
                // onComplete runs once the first validation dialog is shown, not after the user
                // dismisses them all.
                SyncHelper.push { errors ->
                    handleSyncResult(errors)
                    handleValidationErrors(errors)
                    onComplete()
                }
            }
        }
    }

    /**
     * Responses that considerResponseSuccessful accepts are dropped first; the sync then fails
     * only if a remaining response has code 0 or is not isSuccessful. A leftover response with
     * code 200 that isSuccessful reports true still leaves the sync successful.
     */
    internal fun handleSyncResult(errors: List<TypedResponse<*>>) {
        val nonSuccessfulResponses = errors.filterNot{ it.considerResponseSuccessful() }
        val syncSuccessful = nonSuccessfulResponses
                .any {
                    it.code == 0
                            || it.isSuccessful.not()
                }.not()

        when {
            syncSuccessful -> syncStateObs.value = 0
            else -> syncStateObs.value = 2
        }

        //Update offline maps on each sync.
        initializeOfflineManager()
        // The state was just set to 0 or 2, so the deferred doPush proceeds if the device is
        // online; it passes no callback.
        if (pushWaiting) {
            pushWaiting = false
            doPush()
        }
    }

    /**
     * Only responses whose errorJson holds a pm_error_code listed in VALIDATION_ERROR_CODES add a
     * message, taken from their details field. A response with no errorJson or no numeric code
     * throws inside the try, is printed, and is skipped. Since the stack pops the last message
     * first, dialogs appear in reverse order of the responses.
     */
    internal fun handleValidationErrors(pushErrors: List<TypedResponse<*>>) {
        val validationErrors = stackOf<String>()
        pushErrors.forEach {
            try {
                val code = it.errorJson!!.asJsonObject["pm_error_code"].asInt
                if (VALIDATION_ERROR_CODES.contains(code)) {
                    validationErrors.add(it.errorJson!!.asJsonObject["details"].toHumanString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // With no validation errors this calls doSync at once, so each completed push is followed
        // by a sync.
        showValidationErrorDialogs(
            messageStack = validationErrors,
            initialErrorStackSize = validationErrors.size,
            onAllComplete = { doSync() }
        )
    }

    /**
     * Shows one dialog per call and recurses from the dismiss callback, so dialogs appear one at a
     * time and onAllComplete runs after the last is closed.
     */
    internal fun showValidationErrorDialogs(
        messageStack: Stack<String>,
        initialErrorStackSize: Int,
        onAllComplete: () -> Unit
    ) {
        if (messageStack.isEmpty()) {
            onAllComplete()
        } else {
            val title = PastureMapApplication.context.getString(R.string.validation_error_dialog_title)
            val message = messageStack.pop() + "\n\n" + PastureMapApplication.context.getString(R.string.validation_error_dialog_message)
            // Computed after the pop: with 3 messages, the first dialog leaves 2 on the stack,
            // giving index 1 and a title ending "1/3"; a single message keeps the plain title.
            val index = initialErrorStackSize - messageStack.size
            val newTitle = if (initialErrorStackSize > 1) "$title $index/$initialErrorStackSize" else title

            try {
                // If there is no current MainActivity, or infoDialog throws, no dialog is shown
                // and the chain stops there, so onAllComplete is not called.
                MainActivity.instance?.get()?.infoDialog(newTitle, message, null) {
                    showValidationErrorDialogs(
                        messageStack = messageStack,
                        initialErrorStackSize = initialErrorStackSize,
                        onAllComplete = onAllComplete
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("API", e.localizedMessage)
            }
        }
    }

    /**
     * Runs only on Wi-Fi; collects the active pastures in TabsVC.pasturesCurrent that have no
     * parent paddock and passes them to MapboxOfflineManager. Any exception is printed and
     * swallowed, so a sync never fails because of it.
     */
    fun initializeOfflineManager() {
        try {
            if (wifiOnAndConnected(PastureMapApplication.context)) {
                val pastureStack = Stack<Pasture>()
                TabsVC.pasturesCurrent.filter { it.isActive && it.parentPaddockUuid == null }.forEach {
                    pastureStack.push(it)
                }
                MapboxOfflineManager.setup(OfflineManager.getInstance(PastureMapApplication.context), pastureStack)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears every key in the default shared preferences, then sets user to null, which notifies
     * userObs listeners before the logout is logged.
     */
    fun clearData() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
        sharedPreferences.edit().clear().apply()
        user = null
        PastureMapApplication.logLogout()
    }

    /**
     * Like each request method below, this builds nothing until the returned lambda is invoked.
     * The request is wrapped first by captureError, then captureSuccess, then
     * getAuthTokenAndRetry.
     */
    fun getLatestAndroidVersion(): () -> TypedResponse<LatestAndroidVersion> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(getLatestAndroidVersionEndpoint()).get().lambdaGson<LatestAndroidVersion>()
        )) }

    fun getUser(): () -> TypedResponse<User> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(getUserEndpoint()).get().lambdaGson<User>()
        )) }

    fun getRanch(ranchId: String): () -> TypedResponse<Ranch> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(ranchEndpoint(ranchId)).get().lambdaGson<Ranch>()
        )) }

    fun getRanchAffiliations(ranchId: String): () -> TypedResponse<List<RanchAffiliation>> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(ranchAffiliationsEndpoint(ranchId)).get().lambdaGson<List<RanchAffiliation>>()
        )) }

    fun getSeasons(ranchId: String): () -> TypedResponse<List<Season>> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(seasonsEndpoint(ranchId)).get().lambdaGson<List<Season>>()
        )) }

    fun getRanchEvents(ranchId: String): () -> TypedResponse<List<RanchEvent>> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(ranchEventsEndpoint(ranchId)).get().lambdaGson<List<RanchEvent>>()
        )) }

    fun getInfrastructures(ranchId: String): () -> TypedResponse<List<Infrastructure>> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(infrastructuresEndpoint(ranchId)).get().lambdaGson<List<Infrastructure>>()
        )) }

    fun getSubdivisionLines(ranchId: String): () -> TypedResponse<List<SubdivisionLines>> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(subdivisionLinesEndpoint(ranchId)).get().lambdaGson<List<SubdivisionLines>>()
        )) }

    fun getPasturesCurrent(ranchId: String): () -> TypedResponse<List<PastureRealm>> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(pasturesCurrentEndpoint(ranchId)).get().lambdaGson<List<PastureRealm>>()
        )) }

    fun getPasturesPast(ranchId: String, seasonId: String): () -> TypedResponse<List<PastureRealm>> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(pasturesPastEndpoint(ranchId, seasonId)).get().lambdaGson<List<PastureRealm>>()
        )) }

    fun getHerds(ranchId: String): () -> TypedResponse<List<Herd>> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(herdsEndpoint(ranchId)).get().lambdaGson<List<Herd>>()
        )) }

    /**
     * A null URL becomes an empty string, but getAnimalsPaginated calls this only when urlObs
     * holds a value.
     */
    private fun getAnimals(urlObs: StandardObservableProperty<String?>): () -> TypedResponse<List<Animal>> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(urlObs.value ?: "").get().lambdaPaginateAnimals(urlObs)
        )) }

    /**
     * Recurses once per page, adding each successful page to allAnimals, and stops only when
     * urlObs.value is null; it then reports a constructed 200 response holding every collected
     * animal. A failed page is passed to onAllComplete as is, and the animals gathered so far are
     * dropped. A successful page with a null result adds nothing but still continues.
     */
    fun getAnimalsPaginated(
        urlObs: StandardObservableProperty<String?>,
        herdId: String,
        allAnimals: ArrayList<Animal> = ArrayList(),
        onAllComplete: (TypedResponse<List<Animal>>) -> Unit
    ) {
        if (urlObs.value == null) {
            onAllComplete(TypedResponse<List<Animal>>(200, allAnimals))
        } else {
            getAnimals(urlObs).invokeAsync { response ->
                if (response.isSuccessful) {
                    response.result?.let { allAnimals.addAll(it) }
                    getAnimalsPaginated(urlObs, herdId, allAnimals, onAllComplete)
                } else {
                    onAllComplete(response)
                }
            }
        }
    }

    /**
     * Sends only pref_imperial_units, taken from the current user, or true when no user is signed
     * in.
     */
    fun patchUserSettings(): () -> TypedResponse<Unit> =
        getAuthTokenAndRetry { captureSuccess(captureError(
            requestBuilder(getUserEndpoint())
                .patch(jsonObject("pref_imperial_units" to (user?.prefImperialUnits ?: true)).toRequestBody())
                .lambdaGson<Unit>()
        )) }

    /**
     * Unlike the other request methods, the request is built with Request.Builder directly rather
     * than requestBuilder. Its base URL is the pasturemap.server system property when set, else
     * the fixed default.
     */
    fun uploadImage(resolver: ContentResolver, imageUri: Uri): () -> TypedResponse<String> =
        // The photo is read here, so a photo that can't be read throws to the caller at once.
        UploadImageRequest(defaultClient,
            Request.Builder()
                .url((System.getProperty("pasturemap.server") ?: "https://www.filestackapi.com/") + "api/store/S3?key=YOUR_FILESTACK_API_KEY&mimetype=image/jpeg")
                .post(imageUri.toRequestBody(resolver))
                .build()
        ).let { getAuthTokenAndRetry { captureSuccess(captureError(it)) } }

}
