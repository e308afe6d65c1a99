package app.actions

import com.ixrania.deskbooking.application.qrscanner.FragmentQrScanner
import io.reactivex.rxjava3.functions.Action

/**
 * A deferred step on a screen fragment; kind 9 closes the QR scanner and returns to the main
 * screen (the scanner's permission-from-settings state with closeView).
 */
class FragmentAction(
    val fragment: Any,
    val kind: Int
) : Action {

    override fun run() {
        when (kind) {
            9 -> (fragment as FragmentQrScanner).dismissToMain()
        }
    }
}
