/*
 * Sends one synchronous OkHttp request and reports the result as a TypedResponse of a
 * RanchAffiliation list. A successful code leads to Gson parsing with the
 * RanchAffiliationsTypeToken type. An unsuccessful code returns the raw body bytes, and a thrown
 * exception returns a code-0 response that carries it.
 */
package com.obranor.pasturemap

import com.github.salomonbrys.kotson.isWildcard
import com.github.salomonbrys.kotson.removeTypeWildcards
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.kotlinHeaders
import com.obranor.pasturemap.models.RanchAffiliation
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.reflect.ParameterizedType

/**
 * Implementing () -> TypedResponse lets an instance be invoked like a lambda, and each call
 * resends the same request.
 */
class RanchAffiliationsCall constructor(
    private val client: OkHttpClient,
    private val request: Request
):() -> TypedResponse<List<RanchAffiliation>> {
    override fun invoke(): TypedResponse<List<RanchAffiliation>> {
        return try {
            // execute blocks the calling thread, and newCall is repeated on every invoke because
            // one OkHttp Call cannot be executed twice.
            val response = client.newCall(request).execute()
            if(response.isSuccessful) {
                // A missing body becomes an empty string, which Gson parses to null,
                // so the success code comes with no list.
                val body = response.body()?.string() ?: ""
                // Wildcard generic types are reduced so Gson can deserialize them
                val type = RanchAffiliationsTypeToken().type
                // The type chosen here is what Gson parses into; with the raw class alone, the
                // element type is lost.
                val rawType = if (type is ParameterizedType && type.isWildcard()) type.rawType else removeTypeWildcards(type)
                TypedResponse(
                        response.code(),
                        MyGson.gson.fromJson<List<RanchAffiliation>>(body, rawType),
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
            // Code 0 here means execute or the later handling threw, and the exception travels in
            // the response.
            TypedResponse<List<RanchAffiliation>>(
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
