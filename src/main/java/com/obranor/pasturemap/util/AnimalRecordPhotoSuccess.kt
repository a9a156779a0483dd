package com.obranor.pasturemap.util

import com.lightningkite.kotlin.async.Async
import com.lightningkite.kotlin.networking.TypedResponse
import com.obranor.pasturemap.models.AnimalRecord

class AnimalRecordPhotoSuccess(val response: TypedResponse<String>, var record: AnimalRecord) : () -> Unit {
    override fun invoke() {
        handleSuccess()
    }

    /*
        Handles the success from the API and updates the local animal record with the photo URL
     */
    fun handleSuccess() {
        // Throws on a null result, leaving shouldUpload and photoUrl unchanged.
        val json = response.result!!
        record.shouldUpload = false
        record.photoUrl = json
        // Fields are set first, then the request is built from the updated record.
        val function = record.pushRequest()
        // Runs the push request on the shared background thread pool
        Async.threadPool.execute { function() }
    }
}
