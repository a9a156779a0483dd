/*
 * Ties an ObservableListFiltered to a lifecycle: the list is set up on start and disposed on stop,
 * so it follows its source only while the owner is started. AnimalVC connects it to its full
 * lifecycle.
 */
package com.obranor.pasturemap.herds

import com.lightningkite.kotlin.lifecycle.LifecycleListener
import com.lightningkite.kotlin.observable.list.ObservableListFiltered
import com.obranor.pasturemap.models.AnimalRecord

internal class StackFilteringListener(val list: ObservableListFiltered<AnimalRecord>): LifecycleListener {
    override fun onStart() {
        list.setup()
    }

    override fun onStop() {
        list.dispose()
    }
}
