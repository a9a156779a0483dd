/*
 * Connects the pull step to the push step. Once the pull responses arrive, it starts
 * SyncHelper.push and passes them on, with the initialLoad flag and finish callback, in a
 * SyncPushResultCallback.
 */
package com.obranor.pasturemap

import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.util.SyncHelper

internal class SyncPullResultCallback(private val initialLoad: Boolean, private val onFinishSyncing: () -> Unit) : (List<TypedResponse<*>>) -> Unit {
    override fun invoke(result: List<TypedResponse<*>>) {
        SyncHelper.push(SyncPushResultCallback(initialLoad, result, onFinishSyncing))
    }
}
