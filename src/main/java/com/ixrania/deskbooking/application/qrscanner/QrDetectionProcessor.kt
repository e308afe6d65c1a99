/*
 * Handles barcode results from a vision detector and passes the raw value of the first detected
 * code, as a room id, to the host's presenter. Kind 0 treats the host as a
 * FragmentQrScannerOption, finds its parent FragmentQrScanner and delivers the id on the main
 * thread through RxCallbackAdapter. Any other kind treats the host as a DeskStartupActivity and
 * runs the id through StartupActionHandler steps 5, 11 and 12. In both branches the listener
 * holder is told of the detection before the presenter work starts. Each subscription is added to
 * the presenter's disposables.
 */
package com.ixrania.deskbooking.application.qrscanner

import app.place.QrScanListenerHolder
import app.startup.StartupActionHandler
import utils.FragmentUtils.findInstance as findFragmentOfType

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.ixrania.deskbooking.application.main.RxCallbackAdapter
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class QrDetectionProcessor(
    val detector: QrScanListenerHolder,
    val host: Any,
    val kind: Int
) : Detector.Processor<Barcode> {

    override fun receiveDetections(detections: Detector.Detections<Barcode>) {
        when (kind) {
            0 -> {
                val items = detections.detectedItems
                // Empty batches are ignored; when several codes are seen, only index 0 is used.
                if (items.size() != 0) {
                    val roomId = items.valueAt(0).rawValue
                    detector.onQrDetected()

                    // If no FragmentQrScanner is found among the parent fragments, this returns
                    // early, after the listener was already notified.
                    val fragment = findFragmentOfType(
                        FragmentQrScanner::class,
                        listOf((host as FragmentQrScannerOption).parentFragment)
                    ) as FragmentQrScanner? ?: return

                    val presenter = fragment.s.a() as AndroidQrScannerPresenter
                    val disposable = Observable.just(roomId!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            RxCallbackAdapter(17, presenter, roomId),
                            ScannerErrorConsumer(presenter, 0)
                        )
                    presenter.disposables.add(disposable)
                }
            }
            else -> {
                val items = detections.detectedItems
                if (items.size() != 0) {
                    val roomId = items.valueAt(0).rawValue
                    detector.onQrDetected()

                    val activity = (host as DeskStartupActivity)
                    val presenter = activity.presenter

                    // With no subscribeOn, handler 5's flatMap runs on the detector's thread. Then
                    // 11 receives results and 12 receives errors on the main thread.
                    presenter.disposableHolder.add(
                        Observable.just(roomId!!)
                            .flatMap(
                                StartupActionHandler(presenter, 5) as Function<Any, Observable<Any>>
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                StartupActionHandler(presenter, 11),
                                StartupActionHandler(presenter, 12)
                            )
                    )
                }
            }
        }
    }

    /**
     * Empty: no cleanup is done when the detector releases this processor.
     */
    override fun release() {}
}
