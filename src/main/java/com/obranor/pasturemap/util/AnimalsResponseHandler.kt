/*
 * Handles one response in a batch of animal fetches, several of which can share the same counters,
 * animal list and error list. Each call counts itself finished and keeps either the animals or the
 * failed response. When the finished count reaches numStarted, it records the sync time, writes
 * every gathered animal to Realm in a background transaction, and then calls onAllComplete with
 * the errors on the UI thread. numStarted must already hold the full request count, or completion
 * fires early.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.Animal
import com.obranor.pasturemap.models.Herd
import kotlin.jvm.internal.Ref

internal class AnimalsResponseHandler(
        private val numFinished: Ref.IntRef,
        private val allAnimals: ArrayList<Animal>,
        private val errors: ArrayList<TypedResponse<List<Animal>>>,
        private val numStarted: Ref.IntRef,
        private val herd: Herd,
        private val onAllComplete: (List<TypedResponse<*>>) -> Unit
) : Function1<TypedResponse<List<Animal>>, Unit> {
    override fun invoke(response: TypedResponse<List<Animal>>) {
        numFinished.element = numFinished.element + 1
        if (response.isSuccessful && response.result != null) {
            // Each animal is changed in place to carry the herd's ranchUuid before it is kept.
            allAnimals.addAll(response.result!!.map { it.apply {  this.ranchUuid = herd.ranchUuid  } })
        } else {
            errors.add(response)
        }

        // With numStarted at 3, the third response brings numFinished to 3 and starts completion.
        if (numFinished.element >= numStarted.element) {
            // Push the counters out of range so completion runs only once
            numStarted.element = Int.MAX_VALUE
            numFinished.element = Int.MIN_VALUE
            val animalsToAdd: List<Animal> = allAnimals.toList()
            setSyncTime("animal", animalsToAdd.map { it.datetimeModified.time })
            PastureMapApplication.realm.executeTransactionAsync(
                    { bgRealm ->
                        bgRealm.insertOrUpdate(animalsToAdd)
                        doUiThread {
                            this.onAllComplete(this.errors)
                        }
                    }
            )
        }
    }
}
