/*
 * A collapsing-toolbar callback that does nothing with the layout it receives.
 */
package com.obranor.pasturemap.forms

import com.google.android.material.appbar.CollapsingToolbarLayout

internal object InfrastructureFormCollapsingLambda : (CollapsingToolbarLayout) -> Unit {
    override fun invoke(layoutForm: CollapsingToolbarLayout) {
    }

}
