package app.place

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode

/**
 * The barcode detector's processor on a QR scan screen: it hands the detections to the listener
 * installed under lock. Once a code is detected the listener goes, so one scan gives one result
 * (a later frame of the same code starts nothing) until the screen installs a listener to scan
 * again: the scanner's try-again, or the start scanner as it shows why a code can't be used.
 */
class QrScanListenerHolder : Detector.Processor<Barcode> {
    val lock = Any()
    var listener: Detector.Processor<Barcode>? = null

    fun onQrDetected() {
        synchronized(lock) { listener = null }
    }

    override fun receiveDetections(detections: Detector.Detections<Barcode>) {
        synchronized(lock) { listener }?.receiveDetections(detections)
    }

    override fun release() {
        synchronized(lock) { listener }?.release()
    }
}
