// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.viewcontrollers.implementations): an
// activity, themed as a dialog in the manifest, that shows a VCStack registered in [containers] under the id its
// intent carries ("VCDialogActivity.containerId"), and finishes when the stack empties.
package com.lightningkite.kotlin.anko.viewcontrollers.implementations

import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController
import com.lightningkite.kotlin.anko.viewcontrollers.containers.VCStack

class VCDialogActivity : VCActivity() {
    class ContainerData(
            val container: VCStack,
            val layoutParamsSetup: WindowManager.LayoutParams.() -> Unit,
            val windowModifier: Window.() -> Unit
    )

    companion object {
        val containers = HashMap<Int, ContainerData>()
    }

    private val containerId: Int by lazy { intent.getIntExtra("VCDialogActivity.containerId", 0) }
    private val data: ContainerData? by lazy { containers[containerId] }

    override val viewController: ViewController by lazy {
        data?.let { ContainerVC(it.container, true) { FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) } }
                ?: ViewController.EMPTY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = data
        if (data == null) {
            finish()
            return
        }
        setFinishOnTouchOutside(intent.getBooleanExtra("VCDialogActivity.dismissOnTouchOutside", false))
        data.container.onEmptyListener = { finish() }
        window.attributes = window.attributes.apply(data.layoutParamsSetup)
        data.windowModifier(window)
    }

    override fun onDestroy() {
        if (isFinishing) containers.remove(containerId)
        super.onDestroy()
    }
}
