/*
 * Runs one prepared OkHttp request when invoked and folds every outcome into a TypedResponse
 * rather than throwing; a successful reply is parsed through MyGson as Unit, since it carries no
 * value.
 */
package com.obranor.pasturemap

import com.github.salomonbrys.kotson.fromJson
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.kotlinHeaders
import okhttp3.OkHttpClient
import okhttp3.Request

class PatchUserSettingsRequest(
    private val client: OkHttpClient,
    private val request: Request
) : () -> TypedResponse<Unit> {
    override fun invoke(): TypedResponse<Unit> {
        return try {
            var json = ""
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                // An unreadable body is parsed as an empty string
                try {
                    json = response.body()?.string() ?: json
                } catch (e: Exception) {
                }
                val result = MyGson.gson.fromJson<Unit>(json)
                TypedResponse(response.code(), result, response.kotlinHeaders, null, null, request.debugInfoString)
            } else {
                // Failed statuses keep their code and raw body bytes; a null body makes !! throw
                // into the catch below.
                TypedResponse(response.code(), null, response.kotlinHeaders, response.body()!!.bytes(), null, request.debugInfoString)
            }
        } catch (e: Exception) {
            // Network, read or parse errors become code 0 with empty headers and the caught
            // exception.
            TypedResponse(0, null, emptyList(), null, e, request.debugInfoString)
        }
    }
}
