/*
 * Runs a task off the UI thread and posts its result to the UI thread as an AnimalsPageUiTask,
 * with the shared animal list, URL holder, completion callback and herd id.
 */
package com.obranor.pasturemap

import com.lightningkite.kotlin.async.Async
import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.lightningkite.kotlin.networking.TypedResponse

internal class AnimalsPageAsyncTask(private val task: () -> Any?, private val allAnimals: ArrayList<Any?>, private val urlObs: StandardObservableProperty<String?>, private val onAllComplete: (TypedResponse<*>) -> Unit, private val herdId: String) : Runnable {
    override fun run() {
        // The task runs on the current thread, so any blocking happens here and not on the UI
        // thread.
        this.task.invoke().let { result ->
            Async.uiThreadInterface.sendToThread(AnimalsPageUiTask(result, allAnimals, urlObs, onAllComplete, herdId))
        }
    }
}
