/*
 * These are OkHttp Request.Builder extensions for sending model objects and paging through
 * animals. addMethod picks the HTTP verb and JSON body from a method string. lambdaPaginateAnimals
 * builds the request once and returns a function that runs it synchronously. That function parses
 * the page's "results" into Animals, publishes the "next" URL through the observable, and wraps
 * success, failure or exception in a TypedResponse.
 */
package com.obranor.pasturemap.util

import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.get
import com.google.gson.JsonParser
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.defaultClient
import com.lightningkite.kotlin.networking.gsonToRequestBody
import com.lightningkite.kotlin.networking.kotlinHeaders
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.models.Animal

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Only "post" and "patch" send obj as a Gson body, and any other string means DELETE. With two
 * uuids the DELETE carries them as a JSON array, while one uuid or null sends a bodyless DELETE.
 */
fun Request.Builder.addMethod(obj: Any, method: String, uuids: List<String>? = null): Request.Builder {
    return when {
        method == "post" -> post(obj.gsonToRequestBody())
        method == "patch" -> patch(obj.gsonToRequestBody())
        uuids != null && uuids.size > 1 -> delete(uuids.gsonToRequestBody())
        else -> delete()
    }
}

fun Request.Builder.lambdaPaginateAnimals(
    urlObs: StandardObservableProperty<String?>,
    client: OkHttpClient = defaultClient
): () -> TypedResponse<List<Animal>> {
    // The request is built once, so every call of the lambda fetches this same URL; later pages
    // reach callers only through urlObs.
    val request = build()

    return {
        try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                // A missing body becomes an empty string before parsing.
                val stringResponse = response.body()?.string().orEmpty()
                val jsonObj = JsonParser.parseString(stringResponse)
                val results = jsonObj["results"]
                // The URL of the next page is stored for the following request
                urlObs.value = jsonObj["next"].getAsStringOptional()
                TypedResponse(
                    code = response.code(),
                    result = MyGson.gson.fromJson<List<Animal>>(results),
                    kotlinheaders = response.kotlinHeaders,
                    errorData = null,
                    debugInfo = request.debugInfoString
                )
            } else {
                // A failed response keeps the raw body bytes in errorData, with no parsed value.
                TypedResponse(
                    code = response.code(),
                    result = null,
                    kotlinheaders = response.kotlinHeaders,
                    errorData = response.body()!!.bytes(),
                    debugInfo = request.debugInfoString
                )
            }
        } catch (e: Exception) {
            // An exception, such as a network or parse failure, is reported with code 0 and no
            // headers instead of being thrown.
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
