/*
 * A parameterless action whose invocation has no effect at all.
 */
package com.obranor.pasturemap.map

object EmptyActionFirst : () -> Unit {
    override fun invoke() {

    }
}
