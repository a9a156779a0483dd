package com.obranor.pasturemap.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.lightningkite.kotlin.networking.MyGson
import java.util.Date

/**
 * Strings come out unquoted and other primitives keep their JSON text. Object keys are dropped and
 * only values are joined. JsonNull yields "".
 */
fun JsonElement.toHumanString(combiningString: String = "\n"): String = when (this) {
    is JsonPrimitive -> if (this.isString) this.asString else this.toString()
    is JsonObject -> this.entrySet().joinToString(combiningString) { it.value.toHumanString(combiningString) }
    is JsonArray -> this.joinToString(combiningString) { it.toHumanString(combiningString) }
    else -> ""
}

val JsonElement.asJsonObjectOptional: JsonObject?
    get() = if (isJsonObject) this as JsonObject else null

/** Null for JSON null or a non-primitive; otherwise the primitive's text. */
fun JsonElement.getAsStringOptional(): String? = if (isJsonPrimitive) asString else null

fun JsonElement.getAsDoubleOptional(): Double? = if (isJsonPrimitive) asString.toDoubleOrNull() else null

/** Read by the Date adapter the models register on MyGson; null for JSON null. */
fun JsonElement.getAsDateOptional(): Date? = if (isJsonNull) null else MyGson.gson.fromJson(this, Date::class.java)

/** Each element goes in as its JSON form: a JsonElement as it is, null as JsonNull, numbers, strings and booleans as primitives. */
fun Iterable<*>.toJsonArray(): JsonArray = JsonArray().also { array ->
    forEach {
        array.add(when (it) {
            null -> JsonNull.INSTANCE
            is JsonElement -> it
            is Number -> JsonPrimitive(it)
            is Boolean -> JsonPrimitive(it)
            else -> JsonPrimitive(it.toString())
        })
    }
}
