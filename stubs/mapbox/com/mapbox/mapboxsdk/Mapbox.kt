// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.Mapbox (the SDK's renderer can't load here): the
// one instance holding the application context and access token, and the telemetry switch.
package com.mapbox.mapboxsdk

import android.content.Context
import com.mapbox.mapboxsdk.maps.TelemetryDefinition

class Mapbox private constructor(val context: Context, val accessToken: String?) {

    companion object {
        private var instance: Mapbox? = null
        private var telemetry: TelemetryDefinition? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, accessToken: String?): Mapbox =
            instance?.takeIf { it.accessToken == accessToken }
                ?: Mapbox(context.applicationContext ?: context, accessToken).also {
                    instance = it
                    if (telemetry == null) telemetry = TelemetryDefinition()
                }

        /** Null until getInstance has run. */
        @JvmStatic
        fun getTelemetry(): TelemetryDefinition? = telemetry
    }
}
