/*
 * Runs the app's remote API client against an in-process DeskServer. Field initialisers run in
 * order, so the server is started, its root certificate is trusted and the API is built on its URL
 * before the test body runs. The test signs in, reads the login information, books a desk for
 * tomorrow, checks that a second booking of it is refused, and deletes the booking. JUnit makes a
 * new instance, and with it a new server, for each test, and stop closes that server.
 */
package com.ixrania.condeco.remote.okhttp3

import android.support.v4.media.session.j_2
import config.DefaultApiProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.DeskServer
import server.ServerTrust

/** Issue 6: the app's remote API against the replacement server, over TLS trusted like a device's store. */
class RemoteServerTest {
    private val server = DeskServer()
    private val api = server.start().let { url ->
        ServerTrust.trust(server.rootCertificate.certificate)
        DefaultApiProvider(OkHttpClient()).mobileApi(url)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun signInLoadSettingsBookAndCancelADesk() {
        assertTrue(api.deskSystemInfo().blockingGet().authInfo is JsonFormsAuthInfo)
        // The password as the app sends it: encrypted, keyed with the server's address and app version.
        val password = j_2(server.url, DeskServer.APP_VERSION).k(server.data.user(1).password)
        val login = api.deskAuthenticateUserSecure(JsonUserAuthentication("alex.morgan@example.com", password, 1, 3, 1)).blockingGet()
        assertEquals(2, login.result!!.loginResult)
        // The token is the session GUID that every later call carries.
        val guid = login.result!!.token!!

        val info = api.getLoginInformation(null, guid, 1, "16/12/2026 09:00", "en-GB").blockingGet()
        assertEquals(100, info.deskResults.error.errorCode)
        assertEquals(10, info.deskResults.defaultSettings!!.defaultLocation)
        assertEquals(guid, info.roomResults.sessionGUID)

        val day = DeskServer.dmy(DeskServer.today().plusDays(1))
        // Lists the desk bookings of the whole day, from 00:00 to 23:59, and treats a missing list
        // as empty.
        fun desks() = api.listBookings(null, guid, 1, "$day 00:00", "$day 23:59", "$day 00:00", "UTC", 100, 0).blockingGet().deskBookings.orEmpty()
        assertTrue(desks().isEmpty())
        val created = api.bookDesk(null, guid, 1, 10, 100, 1000, 5003, day).blockingGet()
        assertEquals(100, created.error!!.errorCode)
        val booking = desks().single()
        assertEquals(5003, booking.deskId)
        // The same desk and day, with 2 instead of 1 as the third argument, is refused with error
        // 615.
        assertEquals(615, api.bookDesk(null, guid, 2, 10, 100, 1000, 5003, day).blockingGet().error!!.errorCode)

        // Deletion passes back the listed booking's id, desk, start, end and type.
        val deleted = api.deleteBooking(null, guid, booking.id, booking.deskId, booking.bookingStart, booking.bookingEnd, booking.bookingType).blockingGet()
        assertEquals(100, deleted.error.errorCode)
        assertTrue(desks().isEmpty())
    }
}
