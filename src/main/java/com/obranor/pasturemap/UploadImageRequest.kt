/*
 * Runs one prepared OkHttp request synchronously when invoked and pulls the string url field out
 * of a 2xx JSON reply, returning every outcome as a TypedResponse<String>.
 */
package com.obranor.pasturemap

import com.google.gson.JsonParser
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.kotlinHeaders
import okhttp3.OkHttpClient
import okhttp3.Request

class UploadImageRequest(
    private val client: OkHttpClient,
    private val request: Request
) : () -> TypedResponse<String> {
    override fun invoke(): TypedResponse<String> {
        return try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                // The uploaded image's location is the "url" field of the JSON body
                val url = JsonParser.parseString(response.body()?.string()).asJsonObject
                        .get("url").asString
                // A body that is not a JSON object, or that lacks a url field, throws before this
                // line and ends in the catch as code 0.
                TypedResponse(response.code(), url, response.kotlinHeaders, null, null, request.debugInfoString)
            } else {
                TypedResponse(response.code(), null, response.kotlinHeaders, response.body()!!.bytes(), null, request.debugInfoString)
            }
        } catch (e: Exception) {
            // Every caught failure keeps its exception for the caller.
            TypedResponse(0, null, emptyList(), null, e, request.debugInfoString)
        }
    }
}
