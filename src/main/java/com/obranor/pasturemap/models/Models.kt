/*
 * Converts the app's map models to and from JSON by registering Gson adapters with MyGson when
 * init runs. Positions are GeoJSON [longitude, latitude] arrays. Polygons are single closed rings:
 * the repeated last point is dropped on read and added back on write. Dates are written in a fixed
 * UTC pattern to whole seconds and read back through manualDateParse, which tolerates missing
 * parts and any numeric offset. The Infrastructure, PastureRealm, Event and SubdivisionLines
 * deserializers return null for JSON null and throw IllegalArgumentException for anything that is
 * not an object.
 */
package com.obranor.pasturemap.models

import android.preference.PreferenceManager
import com.github.salomonbrys.kotson.jsonNull
import com.github.salomonbrys.kotson.jsonObject
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.lightningkite.kotlin.date.dayOfMonth
import com.lightningkite.kotlin.date.hourOfDay
import com.lightningkite.kotlin.date.millisecond
import com.lightningkite.kotlin.date.minute
import com.lightningkite.kotlin.date.month
import com.lightningkite.kotlin.date.second
import com.lightningkite.kotlin.date.year
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.text.toIntMaybe
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.util.getAsDateOptional
import com.obranor.pasturemap.util.getAsDoubleOptional
import com.obranor.pasturemap.util.getAsStringOptional
import com.obranor.pasturemap.util.toJsonArray
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.pow

/**
 * Singleton holding the shared UTC format and the position helpers that the adapters registered in
 * init rely on.
 */
object Models {

    /**
     * Writes whole seconds with a literal Z in UTC, so the milliseconds of a Date are dropped on
     * output; reading goes through manualDateParse, not this format.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    //GeoJSON positions are [longitude, latitude]
    private fun LatLng.serialize(): JsonArray = listOf(longitude, latitude).toJsonArray()

    /**
     * Inverse of serialize: index 1 becomes latitude and index 0 longitude, so [-105.2, 40.1]
     * gives LatLng(40.1, -105.2); elements past index 1 are ignored, and fewer than two elements
     * throw from JsonArray.get.
     */
    private fun JsonArray.deserializeToLatLng(): LatLng = LatLng(get(1).asDouble, get(0).asDouble)

    /**
     * Parses ISO-8601-like timestamps by walking one cursor over the string and reading each digit
     * run after its expected separator; a missing or unparsable part falls back to a default (year
     * 0, January, day 1, zero for time fields and offset). Trace for "2018-03-05T14:07:09.25Z": Z
     * becomes +00:00, the fields read 2018, 03, 05, 14, 07 and 09, the fraction "25" is 25 / 10^2
     * = 0.25 so 250 ms, and the offset is zero.
     */
    fun manualDateParse(input: String): Calendar {
        var index = 0
        // Turning Z into +00:00 lets the offset code below treat UTC like any other explicit
        // offset.
        val s = input.replace("Z", "+00:00")

        // Consumes the optional separator and then every consecutive digit, leaving index on the
        // first non-digit; if the separator is absent it returns null without moving index, so the
        // next read still sees that character.
        fun readDigitsUntil(character: Char? = null): String? {
            // End of input yields null, which is how a date-only string leaves the time and offset
            // at their defaults.
            if (index >= s.length) return null
            if (character != null) {
                if (s[index] != character) return null
                index++
            }
            var i = index
            val builder = StringBuilder()
            while (i < s.length) {
                if (!s[i].isDigit()) {
                    index = i
                    return builder.toString()
                }
                builder.append(s[i])
                i++
            }
            index = i
            return builder.toString()
        }

        val year = readDigitsUntil()?.toIntMaybe() ?: 0
        // Calendar months are zero-based, so "03" is stored as 2.
        val month = (readDigitsUntil('-')?.toIntMaybe() ?: 1) - 1
        val day = readDigitsUntil('-')?.toIntMaybe() ?: 1

        val hour = readDigitsUntil('T')?.toIntMaybe() ?: 0
        val minute = readDigitsUntil(':')?.toIntMaybe() ?: 0
        val second = readDigitsUntil(':')?.toIntMaybe() ?: 0
        // The fraction is scaled by its own digit count, so ".5" and ".500" both give 0.5, which
        // later becomes 500 ms.
        val fraction = readDigitsUntil('.')?.let { it.toIntMaybe()?.div(10.0.pow(it.length)) } ?: 0.0

        // The sign is peeked before reading because readDigitsUntil('-') below consumes the minus
        // character.
        val timezoneSign = if (index < s.length && s[index] == '-') -1 else 1
        // A '+' offset matches the first call; for '-' that call returns null without advancing,
        // so the second call consumes the '-' instead. Example "-05:30": sign -1, hour 5, minute
        // 30.
        val timezoneHour = readDigitsUntil('+')?.toIntMaybe() ?: readDigitsUntil('-')?.toIntMaybe()
        // Without an offset hour there is nothing to attach minutes to, so they default to 0.
        val timezoneMinute = if (timezoneHour != null) readDigitsUntil(':')?.toIntMaybe() ?: 0 else 0

        // The raw offset is in milliseconds: for -05:30 it is -(5 * 60 + 30) * 60 * 1000 =
        // -19,800,000. Setting the fields on a calendar in that zone makes .time return the
        // matching UTC instant.
        return GregorianCalendar(SimpleTimeZone(timezoneSign * (((timezoneHour ?: 0) * 60 + timezoneMinute) * 60 * 1000), "?")).apply {
            this.year = year
            this.month = month
            dayOfMonth = day
            hourOfDay = hour
            this.minute = minute
            this.second = second
            millisecond = (fraction * 1000).toInt()
        }
    }

    /**
     * Registers a serializer and a deserializer separately for each model type, plus a factory for
     * Ranch; the custom JSON handling of these types comes from the registrations made here.
     */
    fun init() {
        MyGson.register(LatLng::class.java, object : JsonSerializer<LatLng> {
            override fun serialize(src: LatLng?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                // A null LatLng is written as JSON null rather than as an empty array.
                src ?: return jsonNull
                return src.serialize()
            }
        })

        MyGson.register(LatLng::class.java, object : JsonDeserializer<LatLng?> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LatLng? {
                // JSON null becomes a null LatLng; any other non-array value throws from
                // asJsonArray.
                if (json.isJsonNull) return null
                return json.asJsonArray.deserializeToLatLng()
            }
        })

        MyGson.register(Date::class.java, object : JsonSerializer<Date> {
            override fun serialize(src: Date?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                src ?: return jsonNull
                // Uses the shared UTC format, so a Date survives a round trip only to the second.
                return JsonPrimitive(format.format(src))
            }
        })

        MyGson.register(Date::class.java, object : JsonDeserializer<Date?> {
            override fun deserialize(element: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
                if (element.isJsonNull) return null
                // Only JSON strings are accepted; numbers, booleans, arrays and objects throw
                // IllegalArgumentException.
                if (element !is JsonPrimitive) throw IllegalArgumentException()
                if (!element.isString) throw IllegalArgumentException()
                return Models.manualDateParse(element.asString).time
            }
        })

        // Reads a GeoJSON-style feature: keys read with a bare .asString or .asBoolean are
        // required and throw when absent, while keys read through ?.let stay null when missing.
        MyGson.register(Infrastructure::class.java, object : JsonDeserializer<Infrastructure?> {
            override fun deserialize(element: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Infrastructure? {
                if (element.isJsonNull) return null
                if (!element.isJsonObject) throw IllegalArgumentException()
                // Point coordinates arrive as [longitude, latitude]; they are flattened to doubles
                // here and applied below only if exactly two are present.
                val location = element.asJsonObject.get("geometry")?.asJsonObject?.get("coordinates")?.asJsonArray?.toList()?.map { it.asDouble }

                return Infrastructure().apply {
                    uuid = element.asJsonObject.get("uuid").asString
                    ranchUuid = element.asJsonObject.get("ranch_uuid")?.let { it.getAsStringOptional() }
                    seasonUuid = element.asJsonObject.get("season_uuid")?.let { it.getAsStringOptional() }
                    name = element.asJsonObject.get("name")?.let { it.getAsStringOptional() }
                    notes = element.asJsonObject.get("notes")?.let { it.getAsStringOptional() }
                    color = element.asJsonObject.get("color")?.let { it.getAsStringOptional() }
                    objectType = element.asJsonObject.get("object_type").asString
                    weight = element.asJsonObject.get("weight")?.let { it.getAsDoubleOptional() }
                    deleted = element.asJsonObject.get("deleted").asBoolean
                    isActive = element.asJsonObject.get("is_active").asBoolean
                    // Timestamps go through manualDateParse rather than the shared format, so
                    // fractional seconds and non-UTC offsets are accepted.
                    datetimeModified = manualDateParse(element.asJsonObject.get("datetime_modified").asString).time
                    datetimeCreated = manualDateParse(element.asJsonObject.get("datetime_created").asString).time
                    installDate = element.asJsonObject.get("install_date")?.let { it.getAsDateOptional() }
                    removalDate = element.asJsonObject.get("removal_date")?.let { it.getAsDateOptional() }
                    photoUrl = element.asJsonObject.get("photo_url")?.let { it.getAsStringOptional() }

                    //Handle location
                    if (location != null && location.size == 2) this.location = LatLng(location[1], location[0])
                }
            }
        })

        MyGson.register(Infrastructure::class.java, object : JsonSerializer<Infrastructure?> {
            override fun serialize(src: Infrastructure?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                src ?: return jsonNull
                // Dates are emitted as UTC strings, unset install or removal dates become JSON
                // null, and the position becomes a GeoJSON Point with [longitude, latitude].
                return jsonObject(
                    "uuid" to src.uuid,
                    "ranch_uuid" to src.ranchUuid,
                    "season_uuid" to src.seasonUuid,
                    "name" to src.name,
                    "notes" to src.notes,
                    "object_type" to src.objectType,
                    "color" to src.color,
                    "deleted" to src.deleted,
                    "is_active" to src.isActive,
                    "weight" to src.weight,
                    "photo_url" to src.photoUrl,
                    "datetime_created" to JsonPrimitive(format.format(src.datetimeCreated)),
                    "install_date" to (src.installDate?.let { JsonPrimitive(format.format(it)) } ?: jsonNull),
                    "removal_date" to (src.removalDate?.let { JsonPrimitive(format.format(it)) } ?: jsonNull),
                    "geometry" to jsonObject("type" to "Point", "coordinates" to src.location.serialize())
                )
            }
        })

        // Builds a paddock from an object whose polygon sits under "coordinates" as a GeoJSON
        // geometry and whose "history" array is expanded into Event objects carrying their herd
        // snapshots and task details.
        MyGson.register(PastureRealm::class.java, object : JsonDeserializer<PastureRealm?> {
            override fun deserialize(element: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PastureRealm? {
                if (element.isJsonNull) return null
                if (!element.isJsonObject) throw IllegalArgumentException()
                // A missing geometry or an empty ring list leaves the Polygon with no coordinates
                // rather than failing.
                val geometryCoordinates = element.asJsonObject.get("coordinates")?.asJsonObject?.get("coordinates")?.asJsonArray
                val polygon = Polygon().apply {
                    if (geometryCoordinates != null && geometryCoordinates.size() > 0) {
                        // Only the first ring is read. Example: a ring [A, B, C, A] becomes [A, B,
                        // C], matching the closing point the serializer appends.
                        val points = geometryCoordinates.get(0).asJsonArray.toList()
                        // This return exits deserialize itself because apply is inline, so a ring
                        // with zero or one point makes the whole paddock deserialize to null, not
                        // just the polygon.
                        if (points.size <= 1) return null
                        //The closing point repeats the first one
                        coordinates.addAll(points.dropLast(1).map { it.asJsonArray.deserializeToLatLng() })
                    }
                }

                val eventsJson = element.asJsonObject.get("history")?.asJsonArray
                val events = ArrayList<Event>().apply {
                    eventsJson?.forEach {
                        // A JSON null location is filtered out before asJsonObject, which would
                        // otherwise throw on it.
                        val locationObject = it.asJsonObject.get("location")?.takeIf { !it.isJsonNull }?.asJsonObject
                        val geometryCoordinates = locationObject?.get("coordinates")?.asJsonArray?.toList()?.map { it.asDouble }

                        // Each snapshot needs uuid, identification and deleted; herd_uuid is
                        // optional.
                        val herdSnapshotsJson = it.asJsonObject.get("herd_snapshots")?.asJsonArray
                        val herdSnapshots = ArrayList<HerdSnapshot>().also { output ->
                            herdSnapshotsJson?.forEach {
                                output += HerdSnapshot().apply {
                                    uuid = it.asJsonObject.get("uuid").asString
                                    herdUuid = it.asJsonObject.get("herd_uuid")?.let { it.getAsStringOptional() }
                                    identification = it.asJsonObject.get("identification").asString
                                    deleted = it.asJsonObject.get("deleted").asBoolean
                                }
                            }
                        }

                        // task_details may be absent or JSON null; either way the event gets null
                        // task details.
                        var taskDetails: TaskDetails? = null
                        val taskDetailsJson = it.asJsonObject.get("task_details")
                        if (taskDetailsJson != null && !taskDetailsJson.isJsonNull) {
                            taskDetails = TaskDetails().apply {
                                uuid = taskDetailsJson.asJsonObject.get("uuid").asString
                                creatorUuid = taskDetailsJson.asJsonObject.get("creator_uuid")?.let { it.getAsStringOptional() }
                                assigneeUuid = taskDetailsJson.asJsonObject.get("assignee_uuid")?.let { it.getAsStringOptional() }
                                datetimeModified = manualDateParse(taskDetailsJson.asJsonObject.get("datetime_modified").asString).time
                                datetimeCreated = manualDateParse(taskDetailsJson.asJsonObject.get("datetime_created").asString).time
                                datetimeCompleted = taskDetailsJson.asJsonObject.get("datetime_completed")?.let { it.getAsDateOptional() }
                                deleted = taskDetailsJson.asJsonObject.get("deleted").asBoolean
                            }
                        }

                        // The lambda parameter it is the event JSON, while inside apply the
                        // receiver is the new Event; local vals such as herdSnapshots and
                        // taskDetails shadow the Event properties of the same name, hence the
                        // this. qualifiers below.
                        add(Event().apply {
                            uuid = it.asJsonObject.get("uuid").asString
                            paddockUuid = it.asJsonObject.get("paddock_uuid")?.let { it.getAsStringOptional() }
                            userUuid = it.asJsonObject.get("user_uuid")?.let { it.getAsStringOptional() }
                            // Herd uuids mirror the snapshots in order; snapshots without a herd uuid are skipped.
                            herdUuids.addAll(herdSnapshots.mapNotNull { it.herdUuid })
                            notes = it.asJsonObject.get("notes")?.let { it.getAsStringOptional() }
                            photoUrl = it.asJsonObject.get("photo_url")?.let { it.getAsStringOptional() }
                            recordTypeString = it.asJsonObject.get("record_type").asString
                            deleted = it.asJsonObject.get("deleted").asBoolean
                            forage = it.asJsonObject.get("forage")?.let { it.getAsDoubleOptional() }
                            currentGrassHeight = it.asJsonObject.get("current_grass_height")?.let { it.getAsDoubleOptional() }
                            currentGrassRating = it.asJsonObject.get("current_grass_rating")?.let { it.getAsDoubleOptional() }
                            estimatedGrassHeightAtMoveOut = it.asJsonObject.get("estimated_grass_height_at_move_out")?.let { it.getAsDoubleOptional() }
                            estimatedRecoveryTime = it.asJsonObject.get("estimated_recovery_time")?.let { it.getAsDoubleOptional() }
                            grazingTime = it.asJsonObject.get("grazing_time")?.let { it.getAsDoubleOptional() }
                            actualGrazingTime = it.asJsonObject.get("actual_grazing_time")?.let { it.getAsDoubleOptional() }
                            percentUtilization = it.asJsonObject.get("percent_utilization")?.let { it.getAsDoubleOptional() }
                            recordDate = it.asJsonObject.get("record_date")?.let { it.getAsDateOptional() }
                            datetimeModified = manualDateParse(it.asJsonObject.get("datetime_modified").asString).time
                            datetimeCreated = manualDateParse(it.asJsonObject.get("datetime_created").asString).time
                            // The local photo URI is looked up in the default shared preferences
                            // keyed by the event uuid, so this must stay after uuid is assigned; a
                            // missing key gives null.
                            localPhotoUri = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context).getString(uuid, null)

                            //Handle location
                            if (geometryCoordinates != null && geometryCoordinates.size == 2) this.location = LatLng(geometryCoordinates[1], geometryCoordinates[0])
                            this.herdSnapshots.addAll(herdSnapshots)
                            this.taskDetails = taskDetails
                        })
                    }
                }

                // Fields read without ?.let (uuid, identification, area, perimeter, deleted,
                // is_active and both datetime fields) are required and throw when absent.
                return PastureRealm().apply {
                    uuid = element.asJsonObject.get("uuid").asString
                    ranchUuid = element.asJsonObject.get("ranch_uuid")?.let { it.getAsStringOptional() }
                    seasonUuid = element.asJsonObject.get("season_uuid")?.let { it.getAsStringOptional() }
                    parentPaddockUuid = element.asJsonObject.get("parent_paddock_uuid")?.let { it.getAsStringOptional() }
                    subdivisionLinesUuid = element.asJsonObject.get("subdivision_lines_uuid")?.let { it.getAsStringOptional() }
                    copiedFromUuid = element.asJsonObject.get("copied_from_uuid")?.let { it.getAsStringOptional() }
                    identification = element.asJsonObject.get("identification").asString
                    speciesType = element.asJsonObject.get("species_type")?.let { it.getAsStringOptional() }
                    lastMoveOut = element.asJsonObject.get("last_move_out")?.let { it.getAsStringOptional() }
                    area = element.asJsonObject.get("area").asDouble
                    perimeter = element.asJsonObject.get("perimeter").asDouble
                    percentAvailableForage = element.asJsonObject.get("percent_available_forage")?.let { it.getAsDoubleOptional() }
                    forage = element.asJsonObject.get("forage")?.let { it.getAsDoubleOptional() }
                    deleted = element.asJsonObject.get("deleted").asBoolean
                    isActive = element.asJsonObject.get("is_active").asBoolean
                    datetimeModified = manualDateParse(element.asJsonObject.get("datetime_modified").asString).time
                    datetimeCreated = manualDateParse(element.asJsonObject.get("datetime_created").asString).time
                    activatedDate = element.asJsonObject.get("activated_date")?.let { it.getAsDateOptional() }
                    deactivatedDate = element.asJsonObject.get("deactivated_date")?.let { it.getAsDateOptional() }
                    this.polygon = polygon
                    // Parsed events go into initialHistory in the same order as the JSON history
                    // array.
                    this.initialHistory.addAll(events)
                }
            }
        })

        MyGson.register(PastureRealm::class.java, object : JsonSerializer<PastureRealm?> {
            override fun serialize(src: PastureRealm?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                src ?: return jsonNull
                // The polygon is written as a one-ring GeoJSON Polygon: coordinates [A, B, C]
                // become [[A, B, C, A]], and an empty coordinate list becomes [[]].
                return jsonObject(
                    "uuid" to src.uuid,
                    "ranch_uuid" to src.ranchUuid,
                    "season_uuid" to src.seasonUuid,
                    "parent_paddock_uuid" to src.parentPaddockUuid,
                    "subdivision_lines_uuid" to src.subdivisionLinesUuid,
                    "copied_from_uuid" to src.copiedFromUuid,
                    "identification" to src.identification,
                    "species_type" to src.speciesType,
                    "last_move_out" to src.lastMoveOut,
                    "area" to src.area,
                    "perimeter" to src.perimeter,
                    "percent_available_forage" to src.percentAvailableForage,
                    "forage" to src.forage,
                    "deleted" to src.deleted,
                    "is_active" to src.isActive,
                    "datetime_created" to JsonPrimitive(format.format(src.datetimeCreated)),
                    "activated_date" to (src.activatedDate?.let { JsonPrimitive(format.format(it)) } ?: jsonNull),
                    "deactivated_date" to (src.deactivatedDate?.let { JsonPrimitive(format.format(it)) } ?: jsonNull),
                    "coordinates" to jsonObject(
                        "type" to "Polygon",
                        //The ring is closed by repeating the first point
                        "coordinates" to listOf(src.polygon?.coordinates?.map { it.serialize() }?.toJsonArray()?.also { if (it.size() > 0) it.add(it.get(0)) }).toJsonArray()
                    )
                )
            }
        })

        // Reads only uuid, paddock_uuid and the location geometry, and every other Event property
        // keeps its default; unlike in paddock history, location and paddock_uuid are required
        // here.
        MyGson.register(Event::class.java, object : JsonDeserializer<Event?> {
            override fun deserialize(element: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Event? {
                if (element.isJsonNull) return null
                if (!element.isJsonObject) throw IllegalArgumentException()
                 //Events
                val uuid_event = element.asJsonObject.get("uuid").asString
                val paddock_uuid_event = element.asJsonObject.get("paddock_uuid").asString


                //Location JSONObject {type, [coordinates]}
                val geometry_location = element.asJsonObject.get("location").asJsonObject
                val geometry_type_event = geometry_location.get("type")
                val geometry_coordinates_event = geometry_location.get("coordinates")

                return Event().apply {
                    this.uuid = uuid_event
                    this.paddockUuid = paddock_uuid_event
                    this.geometry_type = geometry_type_event.asString
                    // Array coordinates are flattened to a comma-joined string in their JSON
                    // order, so [-105.2, 40.1] becomes "-105.2,40.1"; a string value is stored as
                    // it is.
                    this.geometry_coordinates = if (geometry_coordinates_event.isJsonArray) geometry_coordinates_event.asJsonArray.joinToString(",") { it.asString } else geometry_coordinates_event.asString

                }
            }
        })

        // uuid, ranch_uuid and geometry are required; if parent_paddock_geometry is absent, the
        // parent polygon is left empty.
        MyGson.register(SubdivisionLines::class.java, object : JsonDeserializer<SubdivisionLines?> {
            override fun deserialize(element: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SubdivisionLines? {
                if (element.isJsonNull) return null
                if (!element.isJsonObject) throw IllegalArgumentException()

                val uuid = element.asJsonObject.get("uuid").asString
                val ranchUuid = element.asJsonObject.get("ranch_uuid").asString

                val geometry = element.asJsonObject.get("geometry").asJsonObject
                val parentPaddockGeometry = element.asJsonObject.get("parent_paddock_geometry")?.asJsonObject

                val lines = geometry.get("coordinates").asJsonArray ?: return null
                val parentPaddockCoordinates = parentPaddockGeometry?.get("coordinates")?.asJsonArray

                // A geometry with no lines yields null instead of an empty SubdivisionLines.
                if(lines.size()==0){
                    return null
                }

                val subdivisionLines = ArrayList<SubdivisionLine>().also {
                    // Each element is one line string whose [longitude, latitude] positions become
                    // LatLngs in order, so [[[0,0],[1,1]],[[2,2],[3,3],[4,4]]] gives two lines of
                    // two and three points.
                    lines.forEach { subLineJson ->
                        val subCoordinates = subLineJson.asJsonArray.toList().map { it.asJsonArray.deserializeToLatLng() }
                        it.add(SubdivisionLine(subCoordinates.toMutableList()))
                    }
                }

                val parentPaddockPolygon = Polygon().apply {
                    if (parentPaddockCoordinates != null && parentPaddockCoordinates.size() > 0) {
                        val points = parentPaddockCoordinates.get(0).asJsonArray.toList()
                        // As with paddocks, this return exits deserialize, so a parent ring of
                        // zero or one point discards the whole result.
                        if (points.size <= 1) return null
                        this.coordinates.addAll(points.dropLast(1).map { it.asJsonArray.deserializeToLatLng() })
                    }
                }

                return SubdivisionLines().apply {
                    this.uuid = uuid
                    this.ranchUuid = ranchUuid
                    this.subdivisionLines = subdivisionLines
                    this.parentPaddockGeometry = parentPaddockPolygon
                }
            }
        })

        MyGson.register(SubdivisionLines::class.java, object : JsonSerializer<SubdivisionLines?> {
            override fun serialize(src: SubdivisionLines?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                src ?: return jsonNull

                // Lines are written as a GeoJSON MultiLineString without closing points, while the
                // parent polygon is written as a single closed ring.
                return jsonObject(
                    "uuid" to src.uuid,
                    "ranch_uuid" to src.ranchUuid,
                    "datetime_created" to JsonPrimitive(format.format(src.datetimeCreated)),
                    "geometry" to jsonObject(
                        "type" to "MultiLineString",
                        "coordinates" to src.subdivisionLines.map { it.coordinates.map { it.serialize() }.toJsonArray() }.toJsonArray()
                    ),
                    "parent_paddock_geometry" to jsonObject(
                        "type" to "Polygon",
                        "coordinates" to listOf (src.parentPaddockGeometry.coordinates.map { it.serialize() }.toJsonArray().also { if (it.size() > 0) it.add(it.get(0)) }).toJsonArray()
                    )
                )
            }
        })

        // Ranch is handled by a type adapter factory instead of a paired serializer and
        // deserializer, so that its afterRead hook can adjust each parsed object.
        MyGson.registerFactory(RanchTypeAdapterFactory(Ranch::class.java))
    }
}
