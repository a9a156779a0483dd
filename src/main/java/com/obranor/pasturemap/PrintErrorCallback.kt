/*
 * Failure callback that prints the response's exception stack trace, and prints nothing when no
 * exception was recorded.
 */
package com.obranor.pasturemap

import com.lightningkite.kotlin.networking.TypedResponse

private object PrintErrorCallback : (TypedResponse<*>) -> Unit {
    override fun invoke(response: TypedResponse<*>) {
        response.exception?.printStackTrace()
    }
}
