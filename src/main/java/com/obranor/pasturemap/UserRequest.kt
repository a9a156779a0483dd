/*
 * Loads a single User by running one prepared OkHttp request synchronously when invoked, parsing a
 * 2xx JSON body with MyGson and reporting every outcome as a TypedResponse.
 */
package com.obranor.pasturemap

import com.github.salomonbrys.kotson.fromJson
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.kotlinHeaders
import com.obranor.pasturemap.models.User
import okhttp3.OkHttpClient
import okhttp3.Request

class UserRequest(
    private val client: OkHttpClient,
    private val request: Request
) : () -> TypedResponse<User> {
    override fun invoke(): TypedResponse<User> {
        return try {
            var json = ""
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                // An unreadable body is reported through the catch with code 0
                json = response.body()?.string() ?: json
                // The reified type given to fromJson tells Gson to build a User directly from the
                // body.
                val result = MyGson.gson.fromJson<User>(json)
                TypedResponse(response.code(), result, response.kotlinHeaders, null, null, request.debugInfoString)
            } else {
                // Non-2xx statuses carry their code and raw body bytes, leaving the result null.
                TypedResponse(response.code(), null, response.kotlinHeaders, response.body()!!.bytes(), null, request.debugInfoString)
            }
        } catch (e: Exception) {
            // Exceptions leave the headers empty.
            TypedResponse(0, null, emptyList(), null, e, request.debugInfoString)
        }
    }
}
