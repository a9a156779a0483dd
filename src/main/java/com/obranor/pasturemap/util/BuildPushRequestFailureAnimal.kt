/*
 * Runs as the failure callback for an Animal push, passing the response the animal's method and a
 * handler that sets needsSync to true.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Animal

class BuildPushRequestFailureAnimal(private val response: TypedResponse<*>, private val animal: Animal) : Function0<Unit> {
    override fun invoke() {
        response.handleFailure(animal.method) {
            animal.needsSync = true
        }
    }
}
