package com.obranor.pasturemap.util

import com.obranor.pasturemap.API
import com.obranor.pasturemap.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserApiTest {
    private val server = StubServer()

    @Before
    fun pointAppAtServer() {
        server.start()
        System.setProperty(StubServer.PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        System.clearProperty(StubServer.PROPERTY)
        server.stop()
    }

    @Test
    fun signedUpUserLogsInWithItsPasswordAndNotAnother() {
        val signedUp = API.signup("ann@ranch.example", "Ann", "Lee", "555-0100", "grass-fed", true, "").invoke()
        assertTrue(signedUp.isSuccessful)
        assertEquals("Ann's Ranch", signedUp.result!!.initialRanches!!.single().name)

        val loggedIn = API.login("ann@ranch.example", "grass-fed").invoke()
        assertTrue(loggedIn.isSuccessful)
        assertEquals(signedUp.result!!.uuid, loggedIn.result!!.uuid)
        assertEquals("Ann", loggedIn.result!!.firstName)
        assertTrue(loggedIn.result!!.token.isNotBlank())

        val refused = API.login("ann@ranch.example", "grass-fed!").invoke()
        assertFalse(refused.isSuccessful)
        assertNull(refused.result)
        assertEquals("Unable to log in with provided credentials.", refused.errorJson!!.asJsonObject["details"].toHumanString())
    }
}
