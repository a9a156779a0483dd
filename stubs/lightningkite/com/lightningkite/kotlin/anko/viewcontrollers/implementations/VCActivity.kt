// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.viewcontrollers.implementations): an
// AppCompat activity showing one root view controller. Back presses go to the controller first; permission requests
// get their results through callbacks; onStart and onStop hold listeners for those activity events.
package com.lightningkite.kotlin.anko.viewcontrollers.implementations

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lightningkite.kotlin.anko.viewcontrollers.ViewController

abstract class VCActivity : AppCompatActivity() {
    abstract val viewController: ViewController

    /** The root controller's view, while the activity shows it. */
    var vcView: View? = null

    val onStart = ArrayList<() -> Unit>()
    val onStop = ArrayList<() -> Unit>()

    private val permissionCallbacks = HashMap<Int, (Map<String, Int>) -> Unit>()
    private var nextRequestCode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = viewController.make(this)
        vcView = view
        setContentView(view)
        viewController.animateInComplete(this, view)
    }

    override fun onStart() {
        super.onStart()
        onStart.toList().forEach { it() }
    }

    override fun onStop() {
        onStop.toList().forEach { it() }
        super.onStop()
    }

    override fun onDestroy() {
        vcView?.let { viewController.unmake(it) }
        vcView = null
        if (isFinishing) viewController.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        viewController.onBackPressed { super.onBackPressed() }
    }

    /** Asks for the permissions not granted yet; [onResult] gets the result for each one. */
    fun requestPermissions(permissions: Array<String>, onResult: (Map<String, Int>) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onResult(permissions.associateWith { PackageManager.PERMISSION_GRANTED })
            return
        }
        // Request codes must fit in 16 bits.
        val code = nextRequestCode++ and 0xFFFF
        permissionCallbacks[code] = onResult
        ActivityCompat.requestPermissions(this, permissions, code)
    }

    fun requestPermission(permission: String, onResult: (granted: Boolean) -> Unit) =
            requestPermissions(arrayOf(permission)) { onResult(it[permission] == PackageManager.PERMISSION_GRANTED) }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionCallbacks.remove(requestCode) ?: return
        callback(permissions.indices.associate { permissions[it] to grantResults[it] })
    }
}
