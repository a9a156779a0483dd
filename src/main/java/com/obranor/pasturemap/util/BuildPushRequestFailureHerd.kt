/*
 * Runs as the failure callback for a Herd push, passing the response the herd's method and a
 * handler that sets needsSync to true.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Herd

class BuildPushRequestFailureHerd(private val response: TypedResponse<*>, private val herd: Herd) : Function0<Unit> {
    override fun invoke() {
        response.handleFailure(herd.method) {
            herd.needsSync = true
        }
    }
}
