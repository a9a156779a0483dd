// Stand-in for LightningKite's kotlin-anko library (com.lightningkite.kotlin.anko.async): a handler on the main looper.
package com.lightningkite.kotlin.anko.async

import android.os.Handler
import android.os.Looper

object AndroidAsync {
    val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
