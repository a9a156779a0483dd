// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin): something that holds resources until
// disposed.
package com.lightningkite.kotlin

interface Disposable {
    fun dispose()
}
