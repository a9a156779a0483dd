package com.obranor.pasturemap.map.bottom

import com.lightningkite.kotlin.observable.property.StandardObservableProperty

/**
 * Shared observable style values, each starting at 0.
 */
object OverlayLayouts {
    val buttonStripStyle = StandardObservableProperty(0)
    val instructionStyle = StandardObservableProperty(0)
    val backStyle = StandardObservableProperty(0)
    val bubbleStyle = StandardObservableProperty(0)
}
