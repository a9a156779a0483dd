/*
 * Sets the form's color to the default color for the given infrastructure type, or black when that
 * type has no default.
 */
package com.obranor.pasturemap.forms

import android.graphics.Color
import com.obranor.pasturemap.models.Infrastructure

internal class ColorDefaultSetter(private val vc: InfrastructureFormVC) : ((String) -> Unit) {
    override fun invoke(type: String) {
        vc.colorObs.value = Infrastructure.defaultColors.get(type) ?: Color.BLACK
    }
}
