package com.obranor.pasturemap.map

import android.view.View
import android.view.ViewManager
import com.lightningkite.kotlin.anko.activity
import com.lightningkite.kotlin.anko.lifecycle
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCContainer
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.ContainerVC
import com.lightningkite.kotlin.anko.viewcontrollers.implementations.VCActivity
import com.lightningkite.kotlin.lifecycle.LifecycleListener
import org.jetbrains.anko.custom.ankoView

/**
 * Adds the controller's view to this layout. The controller hears that its view has animated in
 * once the view is attached, and is unmade when the view leaves the window.
 */
fun ViewManager.viewController(controller: ViewController): View {
    val view = ankoView({ controller.make(it.activity as VCActivity) }, 0) {}
    view.lifecycle.connect(object : LifecycleListener {
        override fun onStart() {}
        override fun onStop() = UnmakeViewHandler(controller, view)(view)
    })
    view.post { AnimateInCompleteHandler(controller)(view.context.activity as VCActivity, view) }
    return view
}

/**
 * Shows the view controller the container holds, swapping it whenever the container does.
 */
fun ViewManager.viewContainer(container: VCContainer): View =
        viewController(ContainerVC(container, false, ContainerLayoutParams))
