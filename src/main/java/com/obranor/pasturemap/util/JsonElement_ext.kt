package com.obranor.pasturemap.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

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
