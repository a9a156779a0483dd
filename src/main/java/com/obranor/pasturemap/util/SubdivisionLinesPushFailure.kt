/*
 * Handles a failed push of subdivision lines by passing their method and a
 * SubdivisionLinesSyncCallback for the same object to the response's failure handling.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.SubdivisionLines

class SubdivisionLinesPushFailure(
    private val response: TypedResponse<Unit>,
    private val lines: SubdivisionLines
) : () -> Unit {

    override fun invoke() {
        response.handleFailure(lines.method, SubdivisionLinesSyncCallback(lines))
    }
}
