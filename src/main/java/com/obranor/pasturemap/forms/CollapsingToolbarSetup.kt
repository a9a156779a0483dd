/*
 * Serves as a collapsing toolbar setup function; invoking it leaves the layout unchanged.
 */
package com.obranor.pasturemap.forms

import com.google.android.material.appbar.CollapsingToolbarLayout

internal object CollapsingToolbarSetup : (CollapsingToolbarLayout) -> Unit {
    override fun invoke(c: CollapsingToolbarLayout) {
    }
}
