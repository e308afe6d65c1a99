// Stand-in for yubikit's cached OTP connection of a USB key under its shrunk name (the real UsbYubiKeyDevice.CachedOtpConnection is private to the library): s is the key, f the queue of callbacks that one open connection serves.
package com.yubico.yubikit.android.transport.usb

import com.yubico.yubikit.core.otp.OtpConnection
import com.yubico.yubikit.core.util.Callback
import com.yubico.yubikit.core.util.Result
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

class e_2(@JvmField val s: UsbYubiKeyDevice) {
    @JvmField
    val f = LinkedBlockingQueue<Callback<Result<OtpConnection, IOException>>>()

    /** Ends the serving loop once the queued callbacks are served. */
    fun close() = f.offer(f_2.x0)
}
