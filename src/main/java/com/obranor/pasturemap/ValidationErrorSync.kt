/*
 * Holds a no-argument callback that starts API.doSync when invoked.
 */
package com.obranor.pasturemap

internal val validationErrorContinueToSync: () -> Unit = { API.doSync() }
