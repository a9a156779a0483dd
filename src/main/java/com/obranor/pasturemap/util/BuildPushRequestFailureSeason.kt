/*
 * Runs as the failure callback for a Season push, passing the response the season's method and a
 * handler that sets needsSync to true.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.Season

class BuildPushRequestFailureSeason(private val response: TypedResponse<*>, private val season: Season) : Function0<Unit> {
    override fun invoke() {
        response.handleFailure(season.method) {
            season.needsSync = true
        }
    }
}
