/*
 * Sets up process-wide state when the app starts, then keeps it in companion-object fields that
 * the rest of the app reads statically. onCreate stores the application context, opens a Realm
 * database with a migration, starts Facebook event logging, builds map pin icons when Play
 * Services is available, and starts Mixpanel analytics. Each step has its own try/catch, so a
 * failure prints a stack trace and later steps still run. A failed step does leave its lateinit
 * field unset, though. logEvent, updateUser and sendDataToMixpanel read context and mixpanel, so
 * they depend on onCreate having run first.
 */
package com.obranor.pasturemap

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.lightningkite.kotlin.anko.getUniquePreferenceId
import com.lightningkite.kotlin.observable.property.MutableObservableProperty
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.mapbox.android.telemetry.TelemetryEnabler
import com.mapbox.mapboxsdk.annotations.Icon
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.obranor.pasturemap.models.LatestAndroidVersion
import com.obranor.pasturemap.models.Models
import com.obranor.pasturemap.models.User
import com.obranor.pasturemap.util.SyncHelper
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Date

class PastureMapApplication : Application() {

    /**
     * Runs before onCreate, so MultiDex is installed before any other code in this class needs
     * classes from secondary dex files. A failure is printed and startup continues.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        try {
            // Robolectric reports this fingerprint, so JVM tests skip MultiDex, which needs a
            // device.
            if (Build.FINGERPRINT != "robolectric")
                MultiDex.install(base)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Set first because logEvent, called at the end of onCreate, reads preferences through
        // this context.
        context = this

        Models.init()

        try {
            Realm.init(this)
            // The database is named "PastureMap" at schema version 1. When a file on disk has an
            // older version, RealmMigrations runs when the database is opened.
            val realmConfig = RealmConfiguration.Builder()
                    .name("PastureMap")
                    .schemaVersion(1)
                    .migration(RealmMigrations())
                    .build()
            Realm.setDefaultConfiguration(realmConfig)
            // The instance stays open for the life of the process and is closed in onTerminate. If
            // this block throws, realm stays uninitialized.
            realm = Realm.getInstance(realmConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Facebook stuff
        try {
            // Mapbox telemetry is turned off first in this block. If that call throws, the
            // Facebook setup below is skipped as well.
            TelemetryEnabler.updateTelemetryState(TelemetryEnabler.State.DISABLED)

            FacebookSdk.sdkInitialize(this.applicationContext)
            AppEventsLogger.activateApp(this)
            val logger = AppEventsLogger.newLogger(this)
            logger.logEvent("Test Event!")
            logger.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The icons are built only on a SUCCESS result. Otherwise all five descriptor fields
            // stay null, so map code has to handle null icons.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                // Order matters: a throw in any maker, such as a missing drawable hitting !!,
                // skips every maker after it.
                makeUserPin(this)
                makePin(this)
                makeFirstPin(this)
                makeRedPin(this)
                makeFirstRedPin(this)
            }
        }catch(e:Exception){
            e.printStackTrace()
        }

        //Mixpanel
        try {
            mixpanel = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN")
            // Events sent before login are tied to this device-scoped id. updateUser later aliases
            // it to the user's uuid.
            mixpanel.identify(getUniquePreferenceId())
            logEvent("Launched app")
        }catch(e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs both realm and mixpanel to have been set up in onCreate. Queued events are flushed
     * before the database is closed.
     */
    override fun onTerminate() {
        mixpanel.flush()
        realm.close()
        super.onTerminate()
    }

    companion object {
        lateinit var context:Context
        lateinit var realm: Realm

        /**
         * Starts as null. Being observable, it lets listeners react when some code sets the latest
         * version.
         */
        val latestAndroidVersionObs: MutableObservableProperty<LatestAndroidVersion?> = StandardObservableProperty(null)

        var userPinDescriptor: Icon? = null
        var pinDescriptor: Icon? = null
        var redPinDescriptor: Icon? = null
        var firstPinDescriptor: Icon? = null
        var firstRedPinDescriptor: Icon? = null
        /**
         * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it as a
         * Mapbox Icon. The other four makers repeat these steps, changing only the drawable and
         * the field they fill.
         */
        fun makeUserPin(context: Context) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.map_user_pin)!!
            val canvas = Canvas()
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            // A drawable paints only inside its bounds, which start empty, so without this line
            // the bitmap would stay blank.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            userPinDescriptor = IconFactory.getInstance(context).fromBitmap(bitmap)
        }

        /**
         * Fills pinDescriptor from map_pin.
         */
        fun makePin(context: Context) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.map_pin)!!
            val canvas = Canvas()
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            pinDescriptor = IconFactory.getInstance(context).fromBitmap(bitmap)
        }

        /**
         * Fills redPinDescriptor from map_pin_red.
         */
        fun makeRedPin(context: Context) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.map_pin_red)!!
            val canvas = Canvas()
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            redPinDescriptor = IconFactory.getInstance(context).fromBitmap(bitmap)
        }

        /**
         * Fills firstPinDescriptor from map_first_pin.
         */
        fun makeFirstPin(context: Context) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.map_first_pin)!!
            val canvas = Canvas()
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            firstPinDescriptor = IconFactory.getInstance(context).fromBitmap(bitmap)
        }

        /**
         * Fills firstRedPinDescriptor from map_first_pin_red.
         */
        fun makeFirstRedPin(context: Context) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.map_first_pin_red)!!
            val canvas = Canvas()
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            firstRedPinDescriptor = IconFactory.getInstance(context).fromBitmap(bitmap)
        }

        lateinit var mixpanel: MixpanelAPI
        /**
         * Held only in memory. It is reset by updateUser(null), so the next sign-in aliases again,
         * and it also starts over after a process restart.
         */
        private var mixpanelRegistered = false
        /**
         * Adds " on Android" to the name and returns that string whether or not anything was sent.
         * For example, logEvent("Logged out") returns "Logged out on Android". If pairs repeat a
         * key, mapOf keeps the last value.
         */
        fun logEvent(event: String, vararg additionalDataPairs: Pair<String, Any?>): String {
            val data = mapOf(*additionalDataPairs)
            val full = "$event on Android"
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Tracking is skipped when the "masquerading" key exists in preferences, whatever its
            // value, and under Robolectric.
            if(!prefs.contains("masquerading") && Build.FINGERPRINT != "robolectric") {
                try {
                    // An unset mixpanel throws here too, and that is caught, so logging never
                    // propagates an exception.
                    mixpanel.trackMap(full, data)
                }catch(e:Exception){
                    e.printStackTrace()
                }
            }

            return full
        }

        /**
         * A null user drops back to the device id. A non-null user is aliased once, then has
         * profile properties written, with $last_login set to the current time on every call.
         */
        fun updateUser(user: User?) {
            try {
                if (user == null) {
                    mixpanelRegistered = false
                    mixpanel.identify(context.getUniquePreferenceId())
                } else {
                    if (!mixpanelRegistered) {
                        // Links the user's uuid to the device id identified at launch, so events
                        // from before login join the user's profile.
                        mixpanel.alias(user.uuid, context.getUniquePreferenceId())
                        mixpanelRegistered = true
                    }
                    mixpanel.people?.setMap(mapOf(
                            "\$email" to user.email,
                            "\$first_name" to user.firstName,
                            "\$last_name" to user.lastName,
                            "\$phone" to user.phoneNumber,
                            "\$last_login" to Date(),
                            "\$created" to user.dateJoined,
                            "is_admin" to user.isAdmin,
                            "pref_imperial_units" to user.prefImperialUnits
                    ))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Has no try, so mixpanel must already be initialized.
         */
        fun sendDataToMixpanel() {
            // The activity record count is the sum of each pasture's history size, so pastures
            // with 3 and 5 entries give 8. Any exception, including from SyncHelper or TabsVC
            // state, reaches the caller.
            mixpanel.people?.setMap(
                    mapOf(
                            "plan" to SyncHelper.ranchObs.value.config.planTier,
                            "paddock_count" to TabsVC.pasturesCurrent.size,
                            "paddock_activity_record_count" to TabsVC.pasturesCurrent.map { it.history.size }.sum(),
                            "herd_count" to TabsVC.herds.size
                    )
            )
        }

        /**
         * Only records the event. Resetting the Mixpanel identity happens in updateUser(null).
         */
        fun logLogout() {
            logEvent("Logged out")
        }
    }

}
