/*
 * Handles one page of animals on the UI thread by adding its items to the shared list, or clearing
 * the URL holder and reporting the failed response. It then calls API.getAnimalsPaginated with the
 * same list and holder.
 */
package com.obranor.pasturemap

import com.obranor.pasturemap.models.Animal
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.observable.property.StandardObservableProperty

internal class AnimalsPageUiTask(private val result: Any?, private val allAnimals: ArrayList<Any?>, private val urlObs: StandardObservableProperty<String?>, private val onAllComplete: (TypedResponse<*>) -> Unit, private val herdId: String) : () -> Unit {
    override fun invoke() {
        // Throws if result is null or not a TypedResponse.
        val tr = (this.result as TypedResponse<*>)
        if (tr.isSuccessful && tr.result != null) {
            // Pages build up in the one list passed along each round; the cast is not checked
            // element by element.
            allAnimals.addAll(tr.result as Collection<Any?>)
        } else {
            urlObs.value = null

            onAllComplete(tr)
        }

        // The failure branch does not return early, so this call runs after onAllComplete as well.
        @Suppress("UNCHECKED_CAST")
        API.getAnimalsPaginated(urlObs, herdId, allAnimals as ArrayList<Animal>, onAllComplete)
    }
}
