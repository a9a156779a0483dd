/*
 * Issues one blocking OkHttp request and wraps the outcome in a TypedResponse of a RanchEvent
 * list. Success codes get the body parsed through MyGson with the RanchEventsTypeToken type, and
 * failure codes get the raw body bytes. An exception produces a code-0 response that carries it.
 */
package com.obranor.pasturemap

import com.github.salomonbrys.kotson.isWildcard
import com.github.salomonbrys.kotson.removeTypeWildcards
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.kotlinHeaders
import com.obranor.pasturemap.models.RanchEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.reflect.ParameterizedType

class RanchEventsCall constructor(
    private val client: OkHttpClient,
    private val request: Request
):() -> TypedResponse<List<RanchEvent>> {
    override fun invoke(): TypedResponse<List<RanchEvent>> {
        return try {
            // newCall runs on each invoke because an OkHttp Call executes only once; execute holds
            // the caller's thread until the reply or a failure.
            val response = client.newCall(request).execute()
            // OkHttp treats 200 to 299 as successful, so a 201 is parsed below while a 401 takes
            // the error branch.
            if(response.isSuccessful) {
                // A missing body becomes an empty string; Gson returns null for it,
                // so success may carry no events.
                val body = response.body()?.string() ?: ""
                // Wildcard generic types are reduced so Gson can deserialize them
                val type = RanchEventsTypeToken().type
                val rawType = if (type is ParameterizedType && type.isWildcard()) type.rawType else removeTypeWildcards(type)
                TypedResponse(
                        response.code(),
                        MyGson.gson.fromJson<List<RanchEvent>>(body, rawType),
                        response.kotlinHeaders,
                        null,
                        debugInfo = request.debugInfoString
                )
            } else {
                // Failure codes bring back no parsed events; callers get the headers and the
                // unparsed body bytes instead.
                TypedResponse(
                        response.code(),
                        null,
                        response.kotlinHeaders,
                        response.body()!!.bytes(),
                        debugInfo = request.debugInfoString
                )
            }
        } catch (e:Exception){
            // Code 0 signals that execute or the later handling threw, and the exception travels
            // with the response.
            TypedResponse<List<RanchEvent>>(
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
