/*
 * Decides which error responses a push may treat as done, and reports that through a callback.
 */
@file:JvmName("TypedResponse_extKt")

package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse

/**
 * A 404 counts as success, and so does a 400 whose errorJson has a details.uuid string containing
 * the duplicate-uuid message; if any level is missing or not an object, the result is false.
 */
fun TypedResponse<*>.considerResponseSuccessful(): Boolean {
    return this.code == 404 ||
        (this.code == 400 &&
            this.errorJson
                ?.asJsonObjectOptional
                ?.get("details")
                ?.asJsonObjectOptional
                ?.get("uuid")
                ?.getAsStringOptional()
                ?.contains("with this uuid already exists.") == true)
}

/**
 * For responses counted as success, it passes true only for a 404 on a patch; for any other
 * response onComplete is not called at all.
 */
fun TypedResponse<*>.handleFailure(method: String, onComplete: (Boolean) -> Unit) {
    if (considerResponseSuccessful()) {
        if (this.code == 404 && method == "patch") {
            onComplete(true)
        } else {
            onComplete(false)
        }
    }
}
