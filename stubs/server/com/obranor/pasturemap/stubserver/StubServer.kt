// Stands in for the PastureMap REST server (UserApi.baseUrl, answered under "v1/") and for the Filestack photo
// store that API.uploadImage posts to ("api/store/S3"). It keeps everything in memory, seeds nothing, and runs on
// a free port of this machine. The app is pointed at it with the system property PROPERTY set to `url`.
package com.obranor.pasturemap.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID

class StubServer(
    /** The plan a newly registered ranch gets: "free" (unpaid: no premium features, limits) or "premium". */
    val plan: String = "free",
    /** Users registering with one of these e-mails are admins; an admin's password lets anyone masquerade. */
    val adminEmails: Set<String> = emptySet(),
    val tokenLifetimeMillis: Long = 24 * 60 * 60 * 1000L,
    /** The latest Android version published in the store, which latest_android_version answers; by default the app's own. */
    val latestAndroidVersionCode: Int = 3022,
    val latestAndroidVersionName: String = "1.2.11"
) {
    companion object {
        /** The app's setting: the server root, e.g. "http://127.0.0.1:8080/". */
        const val PROPERTY = "pasturemap.server"
        /** Animals per page of a herd's animal list. */
        const val ANIMAL_PAGE_SIZE = 100
    }

    class HttpError(val code: Int, val body: JsonElement) : Exception()

    class Reply(val code: Int, val json: JsonElement?, val type: String = "application/json", val bytes: ByteArray? = null)

    class Call(val method: String, val path: List<String>, val rawQuery: String?, val body: ByteArray, val host: String, val token: String?) {
        val query: Map<String, String> = rawQuery?.split("&")?.filter { it.isNotEmpty() }?.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        } ?: emptyMap()
        val json: JsonElement by lazy {
            if (body.isEmpty()) throw HttpError(400, details("A request body is required."))
            try { JsonParser.parseString(String(body, Charsets.UTF_8)) } catch (e: Exception) { throw HttpError(400, details("Malformed JSON.")) }
        }
        val obj: JsonObject get() = json as? JsonObject ?: throw HttpError(400, details("Expected a JSON object."))
        val root: String get() = "http://$host/"
    }

    private class Account(val json: JsonObject, var password: String)

    private var http = listen(0)
    private val boundPort = http.address.port
    private var stopped = false
    private val accounts = LinkedHashMap<String, Account>()
    private val tokens = HashMap<String, Pair<String, Long>>()
    private val photos = HashMap<String, Pair<String, ByteArray>>()
    private val ranches = Ranches(this)

    val url: String get() = "http://127.0.0.1:$boundPort/"

    private fun listen(port: Int) = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        .apply { createContext("/") { exchange -> handle(exchange) } }

    /** Starts the server; after [stop] it starts again on the same port, with what it held. */
    fun start(): StubServer = apply {
        if (stopped) http = listen(boundPort)
        stopped = false
        http.start()
    }

    fun stop() = http.stop(0).also { stopped = true }

    private fun handle(exchange: HttpExchange) {
        var code = 500
        var type = "application/json"
        var bytes: ByteArray
        try {
            val path = exchange.requestURI.rawPath.removePrefix("/").split("/").map { URLDecoder.decode(it, "UTF-8") }
            val call = Call(
                exchange.requestMethod.uppercase(),
                if (path.last().isEmpty()) path.dropLast(1) else path,
                exchange.requestURI.rawQuery,
                exchange.requestBody.readBytes(),
                exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${http.address.port}",
                exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")?.trim()
            )
            val reply = synchronized(this) { route(call) }
            code = reply.code
            type = reply.type
            bytes = reply.bytes ?: reply.json.toString().toByteArray()
        } catch (e: HttpError) {
            code = e.code
            bytes = e.body.toString().toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            bytes = details("Server error: $e").toString().toByteArray()
        }
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(call: Call): Reply {
        val path = call.path
        when {
            path == listOf("api", "store", "S3") -> return call.allow("POST") { storePhoto(call) }
            path.size == 2 && path[0] == "photo" -> return call.allow("GET") {
                val photo = photos[path[1]] ?: throw HttpError(404, details("Not found."))
                Reply(200, null, photo.first, photo.second)
            }
            path.firstOrNull() != "v1" -> throw HttpError(404, details("Not found."))
        }
        val endpoint = path.drop(1)
        when (endpoint.joinToString("/")) {
            "user/login" -> return call.allow("POST") { login(call) }
            "user/register_with_ranch" -> return call.allow("POST") { register(call) }
            "user/masquerade" -> return call.allow("POST") { masquerade(call) }
            "user/password_reset" -> return call.allow("POST") { resetPassword(call) }
        }
        val user = authenticate(call)
        return when {
            endpoint == listOf("latest_android_version") -> call.allow("GET") {
                Reply(200, JsonObject().apply {
                    addProperty("version_code", latestAndroidVersionCode)
                    addProperty("version_name", latestAndroidVersionName)
                })
            }
            endpoint == listOf("user", "me") -> call.allow("GET", "PATCH") {
                if (call.method == "PATCH") patchUser(user, call.obj)
                Reply(200, userJson(user, call.token))
            }
            endpoint.size >= 2 && endpoint[0] == "ranch" -> ranches.route(call, user.json["uuid"].asString, endpoint.drop(1))
            else -> throw HttpError(404, details("Not found."))
        }
    }

    // Accounts

    private fun authenticate(call: Call): Account {
        val entry = call.token?.let { tokens[it] }
        if (entry == null || entry.second < System.currentTimeMillis()) {
            throw HttpError(401, details(if (call.token == null) "Authentication credentials were not provided." else "Invalid token."))
        }
        return accounts[entry.first]!!
    }

    private fun issueToken(account: Account): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = account.json["uuid"].asString to System.currentTimeMillis() + tokenLifetimeMillis
        return token
    }

    private fun findAccount(email: String?): Account? =
        accounts.values.firstOrNull { it.json["email"].asString.equals(email?.trim(), ignoreCase = true) }

    private fun userJson(account: Account, token: String?): JsonObject = account.json.deepCopy().apply {
        addProperty("token", token ?: "")
        add("ranches", ranches.summaries(account.json["uuid"].asString))
    }

    private fun register(call: Call): Reply {
        val body = call.obj
        val email = body.string("email")?.trim() ?: ""
        val errors = JsonObject()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) errors.add("email", messages("Enter a valid email address."))
        else if (findAccount(email) != null) errors.add("email", messages("A user with this email already exists."))
        if (body.string("password").isNullOrEmpty()) errors.add("password", messages("This field may not be blank."))
        if (body.string("first_name").isNullOrBlank()) errors.add("first_name", messages("This field may not be blank."))
        if (errors.size() > 0) throw HttpError(400, JsonObject().apply { add("details", errors) })

        val now = now()
        val uuid = UUID.randomUUID().toString()
        val firstName = body.string("first_name")!!.trim()
        val account = Account(JsonObject().apply {
            addProperty("uuid", uuid)
            addProperty("email", email)
            addProperty("first_name", firstName)
            addProperty("last_name", body.string("last_name") ?: "")
            addProperty("phone_number", body.string("phone_number") ?: "")
            addProperty("pref_imperial_units", body["pref_imperial_units"]?.takeIf { !it.isJsonNull }?.asBoolean ?: true)
            addProperty("is_admin", adminEmails.any { it.equals(email, ignoreCase = true) })
            addProperty("is_beta_tester", false)
            add("settings", JsonObject().apply {
                addProperty("referral", body.string("referral"))
                addProperty("user_set_referral", body.string("user_set_referral"))
            })
            addProperty("date_joined", now)
            addProperty("datetime_modified", now)
            addProperty("deleted", false)
        }, body.string("password")!!)
        accounts[uuid] = account
        ranches.create(uuid, body.string("name")?.takeIf { it.isNotBlank() } ?: "$firstName's Ranch")
        return Reply(201, userJson(account, issueToken(account)))
    }

    private fun login(call: Call): Reply {
        val account = findAccount(call.obj.string("email"))
        if (account == null || account.password != call.obj.string("password")) {
            throw HttpError(400, details("Unable to log in with provided credentials."))
        }
        return Reply(200, userJson(account, issueToken(account)))
    }

    private fun masquerade(call: Call): Reply {
        val adminPassword = call.obj.string("admin_password")
        if (accounts.values.none { it.json["is_admin"].asBoolean && it.password == adminPassword }) {
            throw HttpError(400, details("Unable to masquerade with provided credentials."))
        }
        val account = findAccount(call.obj.string("email")) ?: throw HttpError(400, details("No user has this email."))
        return Reply(200, userJson(account, issueToken(account)))
    }

    private fun resetPassword(call: Call): Reply {
        val account = findAccount(call.obj.string("email"))
            ?: throw HttpError(400, JsonObject().apply {
                addProperty("error", "EmailDoesNotExist")
                addProperty("details", "No user has this email.")
            })
        // The mail itself is not sent.
        return Reply(200, details("Password reset e-mail has been sent."))
    }

    private fun patchUser(account: Account, body: JsonObject) {
        for (key in listOf("first_name", "last_name", "phone_number", "pref_imperial_units", "settings")) {
            body[key]?.let { account.json.add(key, it) }
        }
        account.json.addProperty("datetime_modified", now())
    }

    fun accountJson(userUuid: String): JsonObject? = accounts[userUuid]?.json

    // Photo store

    private fun storePhoto(call: Call): Reply {
        if (call.query["key"].isNullOrBlank()) throw HttpError(400, details("An API key is required."))
        if (call.body.isEmpty()) throw HttpError(400, details("The file is empty."))
        val handle = UUID.randomUUID().toString().replace("-", "")
        val type = call.query["mimetype"] ?: "application/octet-stream"
        photos[handle] = type to call.body
        return Reply(200, JsonObject().apply {
            addProperty("url", "${call.root}photo/$handle")
            addProperty("handle", handle)
            addProperty("size", call.body.size)
            addProperty("type", type)
        })
    }
}

internal fun now(): String = Instant.ofEpochMilli(System.currentTimeMillis()).toString()

internal fun details(message: String) = JsonObject().apply { addProperty("details", message) }

internal fun messages(vararg message: String) = JsonArray().apply { message.forEach { add(it) } }

internal fun JsonObject.string(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

internal fun JsonObject.isNull(key: String): Boolean = get(key) == null || get(key) == JsonNull.INSTANCE

internal fun StubServer.Call.allow(vararg methods: String, block: () -> StubServer.Reply): StubServer.Reply =
    if (method in methods) block() else throw StubServer.HttpError(405, details("Method \"$method\" not allowed."))
