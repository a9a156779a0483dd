/*
 * Fetches the latest Android version record with a blocking OkHttp call and wraps every outcome in
 * a TypedResponse. A 2xx body is parsed by Gson into a single LatestAndroidVersion. Other statuses
 * return the body bytes as errorData. Any thrown exception is returned with code 0 instead of
 * propagating.
 */
package com.obranor.pasturemap

import com.github.salomonbrys.kotson.isWildcard
import com.github.salomonbrys.kotson.removeTypeWildcards
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.kotlinHeaders
import com.obranor.pasturemap.models.LatestAndroidVersion
import java.lang.reflect.ParameterizedType
import okhttp3.OkHttpClient
import okhttp3.Request

internal class LatestAndroidVersionFetch(
        private val client: OkHttpClient,
        private val request: Request
) : () -> TypedResponse<LatestAndroidVersion> {
    override fun invoke(): TypedResponse<LatestAndroidVersion> {
        return try {
            // The request runs synchronously on the caller's thread.
            val response = client.newCall(request).execute()
            // Only status codes 200 to 299 reach the parsing branch.
            if (response.isSuccessful) {
                // A missing body becomes an empty string; a read failure is reported as an error response.
                val rawString = response.body()?.string() ?: ""

                // The token's type is the plain LatestAndroidVersion class, not a
                // ParameterizedType, so the rawType branch never applies. The type always goes
                // through removeTypeWildcards.
                val result: LatestAndroidVersion = MyGson.gson.fromJson<LatestAndroidVersion>(rawString, LatestAndroidVersionTypeToken().type.let {
                    if (it is ParameterizedType && it.isWildcard()) {
                        it.rawType
                    } else {
                        removeTypeWildcards(it)
                    }
                })


                TypedResponse(
                        code = response.code(),
                        result = result,
                        kotlinheaders = response.kotlinHeaders,
                        errorData = null,
                        exception = null,
                        debugInfo = request.debugInfoString
                )
            } else {
                // For a status such as 403, the code and headers are kept and errorData holds the
                // body bytes. If there is no body, !! throws, and that exception ends up in the
                // catch block.
                TypedResponse(
                        code = response.code(),
                        result = null,
                        kotlinheaders = response.kotlinHeaders,
                        errorData = response.body()!!.bytes(),
                        exception = null,
                        debugInfo = request.debugInfoString
                )
            }
        } catch (e: Exception) {
            // A zero code and an empty header list show that no usable reply was processed. The
            // exception field holds the cause, for example a parse error from Gson.
            TypedResponse(
                    code = 0,
                    result = null,
                    kotlinheaders = emptyList(),
                    errorData = null,
                    exception = e,
                    debugInfo = request.debugInfoString
            )
        }
    }
}
