/*
 * Returns true only when the form's name is set and has at least one character.
 */
package com.obranor.pasturemap.forms

internal class NameNotEmptyCheck(private val vc: InfrastructureFormVC) : (() -> Boolean) {
    override fun invoke(): Boolean {
        vc.nameObs.value?.let {
            return it.length > 0
        } ?: return false
    }
}
