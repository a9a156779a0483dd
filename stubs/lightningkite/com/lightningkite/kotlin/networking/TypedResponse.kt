// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.networking): the outcome of an HTTP call
// with its body parsed. A 2xx code is a success; code 0 means the call threw (see [exception]).
package com.lightningkite.kotlin.networking

import com.google.gson.JsonElement
import com.google.gson.JsonParser

class TypedResponse<T>(
        val code: Int = 0,
        val result: T? = null,
        val kotlinheaders: List<Pair<String, String>> = emptyList(),
        val errorData: ByteArray? = null,
        val exception: Exception? = null,
        val debugInfo: String? = null
) {
    val isSuccessful: Boolean get() = code in 200..299

    /** The error body as text, or null when there is none. */
    val errorString: String? get() = errorData?.toString(Charsets.UTF_8)

    /** The error body parsed as JSON, or null when there is none or it is not JSON. */
    val errorJson: JsonElement?
        get() = try {
            errorString?.let { JsonParser.parseString(it) }
        } catch (e: Exception) {
            null
        }

    /** The same response carrying [result] instead of its own. */
    fun <R> copy(result: R?): TypedResponse<R> = TypedResponse(code, result, kotlinheaders, errorData, exception, debugInfo)

    override fun toString(): String =
            "TypedResponse(code=$code, result=$result, error=$errorString, exception=$exception, request=$debugInfo)"
}
