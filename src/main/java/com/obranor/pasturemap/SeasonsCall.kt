/*
 * Makes a blocking OkHttp request and delivers the result as a TypedResponse of a Season list. On
 * 2xx codes the body is parsed by MyGson using the SeasonsTypeToken type. Other codes return the
 * raw body bytes, and any exception yields a code-0 response holding it.
 */
package com.obranor.pasturemap

import com.github.salomonbrys.kotson.isWildcard
import com.github.salomonbrys.kotson.removeTypeWildcards
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.kotlinHeaders
import com.obranor.pasturemap.models.Season
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.reflect.ParameterizedType

class SeasonsCall constructor(
    private val client: OkHttpClient,
    private val request: Request
):() -> TypedResponse<List<Season>> {
    override fun invoke(): TypedResponse<List<Season>> {
        return try {
            // A new Call is needed on each invoke since OkHttp runs each Call only once; the
            // thread waits here.
            val response = client.newCall(request).execute()
            if(response.isSuccessful) {
                // An absent body becomes an empty string, so Gson yields a null list
                // alongside the success code.
                val body = response.body()?.string() ?: ""
                // Wildcard generic types are reduced so Gson can deserialize them
                val type = SeasonsTypeToken().type
                // A parameterized type that Kotson reports as wildcard is cut to its raw class, so
                // Gson then sees no Season element type.
                val rawType = if (type is ParameterizedType && type.isWildcard()) type.rawType else removeTypeWildcards(type)
                TypedResponse(
                        response.code(),
                        MyGson.gson.fromJson<List<Season>>(body, rawType),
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
            // Any exception from the network, body reading or Gson ends here as code 0, with an
            // empty list in the header position.
            TypedResponse<List<Season>>(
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
