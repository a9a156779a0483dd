// Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.maps.TelemetryDefinition (the SDK's renderer
// can't load here): the map's telemetry switch, which Mapbox.getTelemetry hands out. Nothing is sent.
package com.mapbox.mapboxsdk.maps

class TelemetryDefinition {
    var userTelemetryRequestState: Boolean = true
}
