// Stand-in for yubikit's USB key statics under their shrunk name (private to UsbYubiKeyDevice in the library): x0 is the marker that closes a cached OTP connection, w0 the logger.
package com.yubico.yubikit.android.transport.usb

import com.yubico.yubikit.core.otp.OtpConnection
import com.yubico.yubikit.core.util.Callback
import com.yubico.yubikit.core.util.Result
import java.io.IOException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class f_2 {
    companion object {
        @JvmField
        val x0 = Callback<Result<OtpConnection, IOException>> { }

        @JvmField
        val w0: Logger = LoggerFactory.getLogger(UsbYubiKeyDevice::class.java)
    }
}
