package com.obranor.pasturemap

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The photo upload: the stored image's URL on success, the server's answer or the thrown error otherwise. */
class UploadImageRequestTest {
    private var server: HttpServer? = null

    private fun serve(code: Int, body: String): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/store/S3") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        this.server = server
        return "http://127.0.0.1:${server.address.port}/api/store/S3"
    }

    private fun upload(url: String) = UploadImageRequest(
            OkHttpClient(),
            Request.Builder().url(url).post(RequestBody.create(MediaType.parse("image/jpeg"), byteArrayOf(1, 2, 3))).build()
    ).invoke()

    @After
    fun stop() {
        server?.stop(0)
    }

    @Test
    fun aStoredImageGivesItsUrl() {
        val response = upload(serve(200, """{"url": "https://cdn.example/photo.jpg", "size": 3}"""))

        assertTrue(response.isSuccessful)
        assertEquals("https://cdn.example/photo.jpg", response.result)
    }

    @Test
    fun aRefusedUploadKeepsTheServersAnswer() {
        val response = upload(serve(403, """{"error": "invalid key"}"""))

        assertFalse(response.isSuccessful)
        assertEquals(403, response.code)
        assertNull(response.result)
        assertEquals("invalid key", response.errorJson!!.asJsonObject["error"].asString)
    }

    @Test
    fun anUnreachableServerGivesCodeZeroWithTheError() {
        val port = ServerSocket(0).use { it.localPort }

        val response = upload("http://127.0.0.1:$port/api/store/S3")

        assertFalse(response.isSuccessful)
        assertEquals(0, response.code)
        assertNotNull(response.exception)
    }
}
