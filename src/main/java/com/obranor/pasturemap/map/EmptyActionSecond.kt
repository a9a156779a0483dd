/*
 * Another parameterless no-op action, with the same empty body.
 */
package com.obranor.pasturemap.map

object EmptyActionSecond : () -> Unit {
    override fun invoke() {

    }
}
