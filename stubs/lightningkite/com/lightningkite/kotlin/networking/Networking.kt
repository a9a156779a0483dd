// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.networking): the shared Gson and OkHttp
// client (okhttp 3), request bodies from JSON or objects, and builders that turn a request into a call that
// runs it and returns a TypedResponse.
package com.lightningkite.kotlin.networking

import com.github.salomonbrys.kotson.typeToken
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.lang.reflect.Type

/**
 * The app's Gson: the adapters registered here apply to every conversion made after they are. Fields are named
 * in JSON the server's way, lower case with underscores (firstName as first_name), unless @SerializedName says.
 */
object MyGson {
    private val builder = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).serializeNulls()
    private var built: Gson? = null

    val gson: Gson
        @Synchronized get() = built ?: builder.create().also { built = it }

    /** [adapter] is a JsonSerializer, a JsonDeserializer, a TypeAdapter or an InstanceCreator for [type]. */
    @Synchronized
    fun register(type: Type, adapter: Any) {
        builder.registerTypeAdapter(type, adapter)
        built = null
    }

    @Synchronized
    fun registerFactory(factory: TypeAdapterFactory) {
        builder.registerTypeAdapterFactory(factory)
        built = null
    }
}

/** Reads and writes [customizedClass] the default way, then lets [afterRead] adjust what was read. */
abstract class CustomizedTypeAdapterFactory<C>(private val customizedClass: Class<C>) : TypeAdapterFactory {
    open fun afterRead(output: C, deserialized: JsonElement): C = output

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != customizedClass) return null
        val delegate = gson.getDelegateAdapter(this, type as TypeToken<C>)
        val elements = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<C>() {
            override fun write(out: JsonWriter, value: C) = delegate.write(out, value)

            override fun read(reader: JsonReader): C? {
                val tree = elements.read(reader)
                val output = delegate.fromJsonTree(tree) ?: return null
                return afterRead(output, tree)
            }
        } as TypeAdapter<T>
    }
}

val defaultClient: OkHttpClient by lazy { OkHttpClient() }

private val jsonMediaType = MediaType.parse("application/json; charset=utf-8")

fun JsonElement.toRequestBody(): RequestBody = RequestBody.create(jsonMediaType, toString())

fun Any.gsonToRequestBody(): RequestBody = RequestBody.create(jsonMediaType, MyGson.gson.toJson(this))

inline fun <reified T : Any> String.gsonFrom(): T? = MyGson.gson.fromJson<T>(this, typeToken<T>())

/** The response's headers as name-value pairs. */
val Response.kotlinHeaders: List<Pair<String, String>>
    get() = headers().names().flatMap { name -> headers().values(name).map { name to it } }

/** The method, URL and headers of the request, and the type and length of its body, for logs. */
val Request.debugInfoString: String
    get() = "${method()} ${url()}\n${headers()}" + (body()?.let { "body: ${it.contentType()}, ${it.contentLength()} bytes" } ?: "")

/**
 * A call that runs this request on [client] and returns its result as read by [read] when the code is 2xx, the
 * error body otherwise, and code 0 with the exception if anything throws.
 */
fun <T> Request.Builder.lambda(client: OkHttpClient = defaultClient, read: (Response) -> T): () -> TypedResponse<T> {
    val request = build()
    return {
        try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                TypedResponse(response.code(), read(response), response.kotlinHeaders, null, null, request.debugInfoString)
            } else {
                TypedResponse(response.code(), null, response.kotlinHeaders, response.body()?.bytes(), null,
                        request.debugInfoString)
            }
        } catch (e: Exception) {
            TypedResponse(0, null, emptyList(), null, e, request.debugInfoString)
        }
    }
}

/** As [lambda], with the body parsed by [MyGson] as a [T] (a Unit call ignores the body). */
inline fun <reified T : Any> Request.Builder.lambdaGson(client: OkHttpClient = defaultClient): () -> TypedResponse<T> {
    val type = typeToken<T>()
    return lambda(client) { response ->
        val text = response.body()?.string() ?: ""
        @Suppress("UNCHECKED_CAST")
        if (T::class == Unit::class) Unit as T else MyGson.gson.fromJson<T>(text, type)
    }
}

/** As [lambda], ignoring the body. */
fun Request.Builder.lambdaUnit(client: OkHttpClient = defaultClient): () -> TypedResponse<Unit> =
        lambda(client) { }
