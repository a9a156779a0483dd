// Part of the stand-in for the PastureMap REST server (see StubServer): the ranches, their users and the records
// kept per ranch (events, objects, subdivision lines, seasons, paddocks, history points, herds, animals and their
// records), answered under "v1/ranch/{uuid}/...".
package com.obranor.pasturemap.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.obranor.pasturemap.stubserver.StubServer.Call
import com.obranor.pasturemap.stubserver.StubServer.HttpError
import com.obranor.pasturemap.stubserver.StubServer.Reply
import java.time.Instant
import java.util.UUID

/**
 * Keeps each ranch as JSON in memory, with its members' roles and a map of records per kind; a new
 * ranch starts with one season and its terminal herds. route lets only members reach a ranch and
 * only owners and members write, then matches the path to the ranch itself, its users, a paged
 * animal list or records of one kind scoped by herd, animal or season. records builds every
 * changed copy and checks them all before storing any, then updates the modified time of the
 * paddock, animal or herd they belong to. view adds the derived fields on the way out.
 */
internal class Ranches(private val server: StubServer) {

    private class Ranch(val json: JsonObject) {
        /** user uuid to {role, datetime_modified} */
        val members = LinkedHashMap<String, JsonObject>()
        private val kinds = HashMap<String, LinkedHashMap<String, JsonObject>>()
        fun of(kind: String) = kinds.getOrPut(kind) { LinkedHashMap() }
        val uuid: String get() = json["uuid"].asString
        val currentSeason: String get() = json["current_season_uuid"].asString
    }

    private companion object {
        val FEATURES = listOf("allow_subdivision", "allow_recovery_days", "allow_color_coding_pastures", "allow_map_export",
            "allow_sharing_access", "allow_herd_report_export", "allow_pasture_report_export", "allow_aerial_imaging",
            "allow_objects", "allow_ranch_stats", "allow_add_planned_move")
        val RANCH_FIELDS = listOf("name", "address", "country", "state", "city", "zipcode", "min_cover", "max_cover",
            "season_start_date", "standard_animal_unit")
        /** What the app keeps for its own sync bookkeeping: never stored. */
        val CLIENT_ONLY = listOf("url", "method", "needs_sync", "local_photo_uri", "should_upload", "deleted_photo_url", "animalrecords")
        val FIXED = listOf("uuid", "ranch_uuid", "datetime_created", "datetime_modified")
        val REQUIRED = mapOf(
            "paddock" to listOf("identification", "area", "perimeter"),
            "historypoint" to listOf("record_type"),
            "object" to listOf("object_type"),
            "subdivisionlines" to listOf("geometry"),
            "herd" to listOf("identification")
        )
        val TERMINAL_HERDS = listOf("Culled", "Dead", "Slaughtered", "Sold")
        val TOP_LEVEL = listOf("event", "object", "subdivisionlines", "season", "paddock", "herd")
        const val DELETED_PADDOCK = 1000
        const val DELETED_HERD = 1100
    }

    private val ranches = LinkedHashMap<String, Ranch>()

    fun create(ownerUuid: String, name: String) {
        val now = now()
        val ranch = Ranch(JsonObject().apply {
            addProperty("uuid", UUID.randomUUID().toString())
            addProperty("name", name)
            addProperty("datetime_created", now)
            addProperty("datetime_modified", now)
            addProperty("deleted", false)
            add("config", planConfig())
        })
        val season = JsonObject().apply {
            addProperty("uuid", UUID.randomUUID().toString())
            addProperty("ranch_uuid", ranch.uuid)
            add("start_date", JsonNull.INSTANCE)
            add("end_date", JsonNull.INSTANCE)
            addProperty("deleted", false)
            addProperty("datetime_created", now)
            addProperty("datetime_modified", now)
        }
        ranch.of("season")[season["uuid"].asString] = season
        ranch.json.addProperty("current_season_uuid", season["uuid"].asString)
        // A ranch's terminal herds, where its marked animals go, one a status; herd lists leave them out unless asked.
        TERMINAL_HERDS.forEach { name ->
            val herd = JsonObject().apply {
                addProperty("uuid", UUID.randomUUID().toString())
                addProperty("ranch_uuid", ranch.uuid)
                addProperty("identification", name)
                addProperty("species", "")
                addProperty("is_active", true)
                addProperty("is_terminal_herd", true)
                addProperty("deleted", false)
                addProperty("datetime_created", now)
                addProperty("datetime_modified", now)
            }
            ranch.of("herd")[herd["uuid"].asString] = herd
        }
        ranch.members[ownerUuid] = JsonObject().apply {
            addProperty("role", "owner")
            addProperty("datetime_modified", now)
        }
        ranches[ranch.uuid] = ranch
    }

    private fun planConfig() = JsonObject().apply {
        val premium = server.plan == "premium"
        addProperty("plan_tier", if (premium) "premium" else "free")
        addProperty("plan_description", if (premium) "Premium" else "Free")
        FEATURES.forEach { addProperty(it, premium) }
        addProperty("max_activity_records", if (premium) null else 50)
        addProperty("max_animals", if (premium) null else 50)
    }

    /** The ranches of a user, as user/me and the log-in answer list them. */
    fun summaries(userUuid: String) = ranches.values.filter { userUuid in it.members }
        .map { ranchJson(it, userUuid).apply { addProperty("ranch_uuid", it.uuid) } }.toJsonArray()

    private fun ranchJson(ranch: Ranch, userUuid: String) = ranch.json.deepCopy().apply {
        add("role", ranch.members[userUuid]!!["role"])
    }

    fun route(call: Call, userUuid: String, path: List<String>): Reply {
        val ranch = ranches[path[0]] ?: throw HttpError(404, details("Not found."))
        val role = ranch.members[userUuid]?.get("role")?.asString
        if (role == null || (call.method != "GET" && role != "owner" && role != "member")) {
            throw HttpError(403, details("You do not have permission to perform this action."))
        }
        val rest = path.drop(1)
        return when {
            rest.isEmpty() -> call.allow("GET", "PATCH") {
                if (call.method == "PATCH") patchRanch(ranch, call.obj)
                Reply(200, ranchJson(ranch, userUuid))
            }
            rest == listOf("user") -> call.allow("GET") { Reply(200, affiliations(ranch, call)) }
            rest == listOf("herd", "v2") -> call.allow("GET") { Reply(200, list(ranch, "herd", emptyMap(), call)) }
            rest.size == 4 && rest[0] == "herd" && rest[2] == "animal" && rest[3] == "v2" -> call.allow("GET") { animalsPage(ranch, rest[1], call) }
            rest.size in 5..6 && rest[0] == "herd" && rest[2] == "animal" && rest[4] == "animalrecord" ->
                records(call, ranch, userUuid, "animalrecord", mapOf("herd_uuid" to rest[1], "animal_uuid" to rest[3]), rest.getOrNull(5))
            rest.size in 3..4 && rest[0] == "herd" && rest[2] == "animal" ->
                records(call, ranch, userUuid, "animal", mapOf("herd_uuid" to rest[1]), rest.getOrNull(3))
            rest.size in 3..4 && rest[0] == "season" && (rest[2] == "paddock" || rest[2] == "historypoint") ->
                records(call, ranch, userUuid, rest[2], mapOf("season_uuid" to rest[1].ifEmpty { ranch.currentSeason }), rest.getOrNull(3))
            rest.size in 1..2 && rest[0] in TOP_LEVEL ->
                records(call, ranch, userUuid, rest[0], if (rest[0] == "paddock") mapOf("season_uuid" to ranch.currentSeason) else emptyMap(), rest.getOrNull(1))
            else -> throw HttpError(404, details("Not found."))
        }
    }

    private fun patchRanch(ranch: Ranch, body: JsonObject) {
        val now = now()
        RANCH_FIELDS.forEach { key -> body[key]?.let { ranch.json.add(key, it) } }
        // The season start date is the start of the current season.
        body["season_start_date"]?.let { date ->
            ranch.of("season")[ranch.currentSeason]?.apply {
                add("start_date", date)
                addProperty("datetime_modified", now)
            }
        }
        ranch.json.addProperty("datetime_modified", now)
    }

    private fun affiliations(ranch: Ranch, call: Call) = ranch.members.mapNotNull { (uuid, member) ->
        val user = server.accountJson(uuid) ?: return@mapNotNull null
        JsonObject().apply {
            addProperty("user_uuid", uuid)
            addProperty("ranch_uuid", ranch.uuid)
            listOf("email", "first_name", "last_name", "phone_number").forEach { add(it, user[it]) }
            add("role", member["role"])
            addProperty("deleted", false)
            add("datetime_modified", listOf(member, user).maxByOrNull { millis(it) }!!["datetime_modified"])
        }
    }.filter { millis(it) >= since(call) }.toJsonArray()

    // Records

    private fun since(call: Call) = call.query["since_datetime"]?.toLongOrNull() ?: 0L

    private fun millis(record: JsonObject) = Instant.parse(record["datetime_modified"].asString).toEpochMilli()

    private fun JsonObject.deleted() = get("deleted")?.takeIf { it.isJsonPrimitive }?.asBoolean == true

    private fun list(ranch: Ranch, kind: String, scope: Map<String, String>, call: Call): JsonArray {
        val withDeleted = call.query["include_deleted"] == "true"
        return ranch.of(kind).values
            .filter { record -> scope.all { record.string(it.key) == it.value } }
            .filter { (withDeleted || !it.deleted()) && millis(it) >= since(call) }
            .filter { kind != "herd" || call.query["include_terminal_herds"] == "true" || it.string("is_terminal_herd") != "true" }
            .map { view(ranch, kind, it, call) }.toJsonArray()
    }

    /** A record as the app reads it, with what the server derives from the other records. */
    private fun view(ranch: Ranch, kind: String, record: JsonObject, call: Call) = record.deepCopy().apply {
        val uuid = record["uuid"].asString
        val withDeleted = call.query["include_deleted"] == "true"
        when (kind) {
            "paddock" -> add("history", ranch.of("historypoint").values.filter {
                it.string("paddock_uuid") == uuid && (withDeleted || !it.deleted()) &&
                    (call.query["include_uncompleted_tasks"] == "true" || (it["task_details"] as? JsonObject)?.isNull("datetime_completed") != true)
            }.map { it.deepCopy() }.toJsonArray())
            "herd" -> addProperty("num_animals", ranch.of("animal").values.count { it.string("herd_uuid") == uuid && !it.deleted() })
            "animal" -> if (call.query["include_animalrecords"] == "true") {
                add("animalrecords", ranch.of("animalrecord").values.filter {
                    it.string("animal_uuid") == uuid && (withDeleted || !it.deleted())
                }.map { it.deepCopy() }.toJsonArray())
            }
        }
    }

    private fun animalsPage(ranch: Ranch, herdUuid: String, call: Call): Reply {
        val animals = list(ranch, "animal", mapOf("herd_uuid" to herdUuid), call)
        val page = (call.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val from = (page - 1) * StubServer.ANIMAL_PAGE_SIZE
        fun pageUrl(number: Int) = call.root + call.path.joinToString("/") + "?" +
            ((call.rawQuery ?: "").split("&").filter { it.isNotEmpty() && !it.startsWith("page=") } + "page=$number").joinToString("&")
        return Reply(200, JsonObject().apply {
            addProperty("count", animals.size())
            addProperty("next", if (from + StubServer.ANIMAL_PAGE_SIZE < animals.size()) pageUrl(page + 1) else null)
            addProperty("previous", if (page > 1) pageUrl(page - 1) else null)
            add("results", animals.drop(from).take(StubServer.ANIMAL_PAGE_SIZE).toJsonArray())
        })
    }

    private fun bodyObjects(call: Call): List<JsonObject> = (call.json as? JsonArray ?: JsonArray().apply { add(call.obj) })
        .map { it as? JsonObject ?: throw HttpError(400, details("Expected a list of JSON objects.")) }

    /**
     * POST creates (one object or a list), PATCH changes (one at its own path, or a list by their uuids), DELETE
     * marks deleted (one at its own path, or a list of uuids). A list is checked whole before any of it is kept.
     */
    private fun records(call: Call, ranch: Ranch, userUuid: String, kind: String, scope: Map<String, String>, id: String?): Reply {
        val records = ranch.of(kind)
        if (call.method == "GET" && id == null) return Reply(200, list(ranch, kind, scope, call))
        fun existing(uuid: String?) = records[uuid ?: throw HttpError(400, details("Each record needs its uuid."))]
            ?: throw HttpError(404, details("Not found."))
        val now = now()
        val changed = when {
            call.method == "POST" && id == null -> bodyObjects(call).map { body ->
                val uuid = body.string("uuid") ?: UUID.randomUUID().toString()
                if (records.containsKey(uuid)) {
                    throw HttpError(400, JsonObject().apply { add("details", JsonObject().apply { addProperty("uuid", "$kind with this uuid already exists.") }) })
                }
                body.deepCopy().apply {
                    CLIENT_ONLY.forEach { remove(it) }
                    addProperty("uuid", uuid)
                    if (isNull("datetime_created")) addProperty("datetime_created", now)
                    if (isNull("deleted")) addProperty("deleted", false)
                    scope.forEach { if (isNull(it.key)) addProperty(it.key, it.value) }
                }
            }
            call.method == "PATCH" -> (if (id != null) listOf(call.obj.deepCopy().apply { addProperty("uuid", id) }) else bodyObjects(call)).map { body ->
                existing(body.string("uuid")).deepCopy().apply {
                    body.entrySet().filter { it.key !in CLIENT_ONLY && it.key !in FIXED }.forEach { add(it.key, it.value) }
                }
            }
            call.method == "DELETE" -> (if (id != null) listOf(id) else (call.json as? JsonArray ?: throw HttpError(400, details("Expected a list of uuids."))).map { it.asString })
                .map { existing(it).deepCopy().apply { addProperty("deleted", true) } }
            else -> throw HttpError(405, details("Method \"${call.method}\" not allowed."))
        }
        changed.forEach { record ->
            record.addProperty("ranch_uuid", ranch.uuid)
            record.addProperty("datetime_modified", now)
            derive(ranch, kind, record, userUuid)
            if (!record.deleted()) check(ranch, kind, record, call)
        }
        changed.forEach { record ->
            records[record["uuid"].asString] = record
            when (kind) {
                // A paddock's history, an animal's records and a herd's count of animals change with them.
                "historypoint" -> ranch.of("paddock")[record.string("paddock_uuid")]?.addProperty("datetime_modified", now)
                "animalrecord" -> ranch.of("animal")[record.string("animal_uuid")]?.addProperty("datetime_modified", now)
                "animal" -> {
                    ranch.of("herd")[record.string("herd_uuid")]?.addProperty("datetime_modified", now)
                    // An animal created with a weight gets its first weigh record.
                    if (call.method == "POST" && !record.isNull("weight")) addWeighRecord(ranch, record, now)
                }
            }
        }
        val answer = changed.map { view(ranch, kind, it, call) }
        val one = id != null || call.json is JsonObject
        return Reply(if (call.method == "POST") 201 else 200, if (one) answer[0] else answer.toJsonArray())
    }

    private fun addWeighRecord(ranch: Ranch, animal: JsonObject, now: String) {
        val record = JsonObject().apply {
            addProperty("uuid", UUID.randomUUID().toString())
            add("animal_uuid", animal["uuid"])
            add("herd_uuid", animal["herd_uuid"])
            addProperty("ranch_uuid", ranch.uuid)
            add("record_date", animal["weigh_date"]?.takeIf { !it.isJsonNull } ?: JsonPrimitive(now))
            add("weight", animal["weight"])
            addProperty("deleted", false)
            addProperty("datetime_created", now)
            addProperty("datetime_modified", now)
        }
        ranch.of("animalrecord")[record["uuid"].asString] = record
    }

    /** The fields a server fills in from what it knows. */
    private fun derive(ranch: Ranch, kind: String, record: JsonObject, userUuid: String) {
        when (kind) {
            "paddock", "object" -> if (record.isNull("is_active")) record.addProperty("is_active", true)
            "animalrecord" -> ranch.of("animal")[record.string("animal_uuid")]?.let { record.add("herd_uuid", it["herd_uuid"]) }
            "historypoint" -> {
                if (record.isNull("user_uuid")) record.addProperty("user_uuid", userUuid)
                // The herds as they are now, one snapshot per herd.
                val sent = (record["herd_snapshots"] as? JsonArray ?: JsonArray()).mapNotNull { it as? JsonObject }
                record.add("herd_snapshots", (record["herd_uuids"] as? JsonArray ?: JsonArray()).map { herdUuid ->
                    val before = sent.firstOrNull { it["herd_uuid"] == herdUuid }
                    JsonObject().apply {
                        addProperty("uuid", before?.string("uuid") ?: UUID.randomUUID().toString())
                        add("herd_uuid", herdUuid)
                        addProperty("identification", ranch.of("herd")[herdUuid.takeIf { it.isJsonPrimitive }?.asString]?.string("identification")
                            ?: before?.string("identification") ?: "")
                        addProperty("deleted", false)
                    }
                }.toJsonArray())
                val coordinates = record.string("geometry_coordinates")?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
                record.add("location", if (record.string("geometry_type") == "Point" && coordinates?.size == 2) JsonObject().apply {
                    addProperty("type", "Point")
                    add("coordinates", JsonArray().apply { coordinates.forEach { add(it) } })
                } else JsonNull.INSTANCE)
                (record["task_details"] as? JsonObject)?.let { task ->
                    if (task.isNull("uuid")) task.addProperty("uuid", UUID.randomUUID().toString())
                    if (task.isNull("creator_uuid")) task.addProperty("creator_uuid", userUuid)
                    if (task.isNull("datetime_created")) task.add("datetime_created", record["datetime_created"])
                    task.add("datetime_modified", record["datetime_modified"])
                    if (task.isNull("deleted")) task.addProperty("deleted", false)
                }
            }
        }
    }

    private fun check(ranch: Ranch, kind: String, record: JsonObject, call: Call) {
        val missing = REQUIRED[kind].orEmpty().filter { record.isNull(it) }
        if (missing.isNotEmpty()) {
            throw HttpError(400, JsonObject().apply {
                add("details", JsonObject().apply { missing.forEach { add(it, messages("This field is required.")) } })
            })
        }
        // Records sent before their paddock or herds are let through (the app sends history before paddocks and
        // herds); a paddock or herd the server knows to be deleted is refused.
        if (kind == "historypoint" && call.query["validate"] == "true") {
            if (ranch.of("paddock")[record.string("paddock_uuid")]?.deleted() == true) {
                throw HttpError(400, validation(DELETED_PADDOCK, "The pasture of this record has been deleted."))
            }
            (record["herd_uuids"] as? JsonArray)?.mapNotNull { ranch.of("herd")[it.takeIf { it.isJsonPrimitive }?.asString] }?.firstOrNull { it.deleted() }?.let {
                throw HttpError(400, validation(DELETED_HERD, "The herd ${it.string("identification")} of this record has been deleted."))
            }
        }
    }

    private fun validation(code: Int, message: String) = details(message).apply { addProperty("pm_error_code", code) }
}

internal fun List<JsonElement>.toJsonArray() = JsonArray().also { array -> forEach { array.add(it) } }
