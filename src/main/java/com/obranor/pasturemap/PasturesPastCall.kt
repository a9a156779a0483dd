/*
 * Executes one blocking OkHttp request and returns a TypedResponse of a PastureRealm list. For 2xx
 * codes, invoke parses the body through MyGson using the PasturesPastTypeToken type. For other
 * codes it returns the raw body bytes, and any exception becomes a response with code 0.
 */
package com.obranor.pasturemap

import com.github.salomonbrys.kotson.isWildcard
import com.github.salomonbrys.kotson.removeTypeWildcards
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.kotlinHeaders
import com.obranor.pasturemap.models.PastureRealm
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.reflect.ParameterizedType

class PasturesPastCall constructor(
    private val client: OkHttpClient,
    private val request: Request
):() -> TypedResponse<List<PastureRealm>> {
    override fun invoke(): TypedResponse<List<PastureRealm>> {
        return try {
            // Each invoke builds a new Call because OkHttp allows only one execution per Call; the
            // thread waits here for the reply.
            val response = client.newCall(request).execute()
            if(response.isSuccessful) {
                // A missing body becomes an empty string, and Gson returns null for
                // it, so success can carry no data.
                val body = response.body()?.string() ?: ""
                // Wildcard generic types are reduced so Gson can deserialize them
                val type = PasturesPastTypeToken().type
                // The raw-class branch drops the list's element type, while the other branch
                // passes the full type to Kotson's removeTypeWildcards.
                val rawType = if (type is ParameterizedType && type.isWildcard()) type.rawType else removeTypeWildcards(type)
                TypedResponse(
                        response.code(),
                        MyGson.gson.fromJson<List<PastureRealm>>(body, rawType),
                        response.kotlinHeaders,
                        null,
                        debugInfo = request.debugInfoString
                )
            } else {
                // Failing codes, for example 500, return no parsed value, only the headers and the
                // raw body bytes.
                TypedResponse(
                        response.code(),
                        null,
                        response.kotlinHeaders,
                        response.body()!!.bytes(),
                        debugInfo = request.debugInfoString
                )
            }
        } catch (e:Exception){
            // Any exception thrown above, whether from the network, body reading or Gson, ends
            // here with code 0.
            TypedResponse<List<PastureRealm>>(
                    0,
                    null,
                    emptyList(),
                    null,
                    e,
                    request.debugInfoString
            )
        }
    }
}
