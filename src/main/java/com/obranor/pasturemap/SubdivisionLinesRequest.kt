/*
 * Fetches a list of SubdivisionLines by running one prepared OkHttp request synchronously when
 * invoked, parsing a 2xx JSON body through MyGson and returning every outcome as a TypedResponse.
 */
package com.obranor.pasturemap

import com.github.salomonbrys.kotson.fromJson
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.kotlinHeaders
import com.obranor.pasturemap.models.SubdivisionLines
import okhttp3.OkHttpClient
import okhttp3.Request

class SubdivisionLinesRequest(
    private val client: OkHttpClient,
    private val request: Request
) : () -> TypedResponse<List<SubdivisionLines>> {
    override fun invoke(): TypedResponse<List<SubdivisionLines>> {
        return try {
            var json = ""
            // execute() blocks the calling thread until the reply arrives.
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                // An unreadable body is passed on to the catch below
                json = response.body()?.string() ?: json
                // The reified List type given to fromJson keeps the element type, so each entry is
                // built as SubdivisionLines.
                val result = MyGson.gson.fromJson<List<SubdivisionLines>>(json)
                TypedResponse(response.code(), result, response.kotlinHeaders, null, null, request.debugInfoString)
            } else {
                TypedResponse(response.code(), null, response.kotlinHeaders, response.body()!!.bytes(), null, request.debugInfoString)
            }
        } catch (e: Exception) {
            // Any exception, including malformed JSON, yields code 0 and empty headers.
            TypedResponse(0, null, emptyList(), null, e, request.debugInfoString)
        }
    }
}
