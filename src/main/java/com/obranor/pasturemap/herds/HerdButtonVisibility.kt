/*
 * Shows the button only when the ranch is editable and the herd is present and logically active;
 * otherwise it is set to GONE.
 */
package com.obranor.pasturemap.herds

import android.view.View
import android.widget.ImageButton
import com.obranor.pasturemap.models.Herd

internal class HerdButtonVisibility(
        private val button: ImageButton,
        private val vc: HerdVC
) : ((Herd?) -> Unit) {
    override fun invoke(herd: Herd?) {
        button.visibility = if (vc.ranch.isEditable && herd != null && herd.isActiveLogical()) View.VISIBLE else View.GONE
    }
}
