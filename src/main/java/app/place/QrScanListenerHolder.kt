package app.place

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode

/**
 * The barcode detector's processor on a QR scan screen: it hands the detections to the listener
 * installed under lock. The listener stays after a detection, so the screen takes the next code
 * (after a code it can't use, it shows why and goes on scanning); the handlers drop a result that
 * comes while the last one is still in use.
 */
class QrScanListenerHolder : Detector.Processor<Barcode> {
    val lock = Any()
    var listener: Detector.Processor<Barcode>? = null

    /** Told of each detection before its listener handles it; the listener stays installed. */
    fun onQrDetected() {}

    override fun receiveDetections(detections: Detector.Detections<Barcode>) {
        synchronized(lock) { listener }?.receiveDetections(detections)
    }

    override fun release() {
        synchronized(lock) { listener }?.release()
    }
}
