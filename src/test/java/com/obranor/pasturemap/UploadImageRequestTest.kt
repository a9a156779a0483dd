package com.obranor.pasturemap

import java.net.ServerSocket
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The photo upload when the store can't be reached (SyncJobsTest drives the stored and the refused photo). */
class UploadImageRequestTest {
    @Test
    fun anUnreachableServerGivesCodeZeroWithTheError() {
        val port = ServerSocket(0).use { it.localPort }

        val response = UploadImageRequest(
                OkHttpClient(),
                Request.Builder().url("http://127.0.0.1:$port/api/store/S3")
                        .post(RequestBody.create(MediaType.parse("image/jpeg"), byteArrayOf(1, 2, 3))).build()
        ).invoke()

        assertFalse(response.isSuccessful)
        assertEquals(0, response.code)
        assertNotNull(response.exception)
    }
}
