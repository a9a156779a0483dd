/*
 * Defines a view controller contract whose implementers also expose a read-only MultiMapBehavior.
 */
package com.obranor.pasturemap.map.bottom

import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.obranor.pasturemap.map.behaviors.MultiMapBehavior

interface MapBehaviorVC : ViewController {
    val behavior: MultiMapBehavior
}
