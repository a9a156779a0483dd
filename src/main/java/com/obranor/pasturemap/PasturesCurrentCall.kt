/*
 * Runs a blocking OkHttp request and wraps its outcome in a TypedResponse of a PastureRealm list.
 * Invoke parses a 2xx body with MyGson and the PasturesCurrentTypeToken type, keeps the raw body
 * bytes for other codes, and turns any exception into a code-0 response.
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

class PasturesCurrentCall constructor(
    private val client: OkHttpClient,
    private val request: Request
):() -> TypedResponse<List<PastureRealm>> {
    override fun invoke(): TypedResponse<List<PastureRealm>> {
        return try {
            // newCall makes a fresh Call on each invoke, because an OkHttp Call can run only once;
            // execute blocks the calling thread until a response arrives or the call fails.
            val response = client.newCall(request).execute()
            // OkHttp counts codes 200 to 299 as success, so a 204 is parsed here and a 404 takes
            // the error branch.
            if(response.isSuccessful) {
                // A missing body becomes an empty string, which Gson parses to null,
                // so the success code comes with no data.
                val body = response.body()?.string() ?: ""
                // Wildcard generic types are reduced so Gson can deserialize them
                val type = PasturesCurrentTypeToken().type
                // If Kotson reports the parameterized type as wildcard, only its raw class is used
                // and the element type is dropped; otherwise the full type goes through
                // removeTypeWildcards.
                val rawType = if (type is ParameterizedType && type.isWildcard()) type.rawType else removeTypeWildcards(type)
                TypedResponse(
                        response.code(),
                        MyGson.gson.fromJson<List<PastureRealm>>(body, rawType),
                        response.kotlinHeaders,
                        null,
                        debugInfo = request.debugInfoString
                )
            } else {
                TypedResponse(
                        response.code(),
                        null,
                        response.kotlinHeaders,
                        response.body()!!.bytes(),
                        debugInfo = request.debugInfoString
                )
            }
        } catch (e:Exception){
            // Exceptions from execute, body reading or parsing end up here as code 0, an empty
            // list in the header position, and the exception itself.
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
