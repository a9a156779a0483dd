package com.obranor.pasturemap.mapbox

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.API
import com.obranor.pasturemap.AppDriver
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.models.Ranch
import com.obranor.pasturemap.models.User
import com.obranor.pasturemap.util.SyncHelper
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Offline maps after a sync on Wi-Fi: the world map, then a region per active pasture, in the live map's style. */
@RunWith(RobolectricTestRunner::class)
class MapboxOfflineManagerTest {
    private val app = AppDriver()
    private val client = OkHttpClient()

    private fun call(path: String, body: String, token: String? = null): JsonElement {
        val request = Request.Builder().url(app.server.url + "v1/" + path)
            .post(RequestBody.create(MediaType.parse("application/json"), body))
            .apply { token?.let { header("Authorization", "Token $it") } }
            .build()
        client.newCall(request).execute().use { return JsonParser.parseString(it.body()!!.string()) }
    }

    private fun sync() {
        var done = false
        API.doSync(initialLoad = true) { done = true }
        assertTrue(app.waitFor { done && API.syncStateObs.value == 0 })
    }

    @After
    fun stop() = app.stop()

    @Test
    fun theSyncsOnWifiStoreTheWorldMapAndThePasturesInTheLiveMapsStyle() {
        val connectivity = PastureMapApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val user = call("user/register_with_ranch", """{"email": "bo@ranch.example", "password": "pw", "first_name": "Bo"}""").asJsonObject
        val ranchUuid = user["ranches"].asJsonArray[0].asJsonObject["ranch_uuid"].asString
        val pasture = call("ranch/$ranchUuid/paddock", """{"identification": "Creek", "area": 12.5, "perimeter": 900,
            "coordinates": {"type": "Polygon", "coordinates": [[[-97.5, 35.2], [-97.4, 35.2], [-97.4, 35.3], [-97.5, 35.2]]]}}""",
            user["token"].asString).asJsonObject
        API.user = MyGson.gson.fromJson(user, User::class.java)

        // The login sync runs before a ranch is picked; then the ranch is picked as MainVC and TabsVC do, and synced again.
        sync()
        SyncHelper.ranchObs = StandardObservableProperty(PastureMapApplication.realm.where(Ranch::class.java).equalTo("uuid", ranchUuid).findFirst()!!)
        TabsVC.resetRanch()
        sync()

        val regions = PastureMapApplication.context.getSharedPreferences("offline_manager", Context.MODE_PRIVATE)
        val pastureRegion = "https://api.grazing-app.example/static/map-styles/satellite.json/${pasture["uuid"].asString}/"
        assertTrue(app.waitFor { regions.contains("world_map") && regions.all.keys.any { it.startsWith(pastureRegion) } })
    }
}
