/*
 * Shows the live camera preview and looks for QR codes in its frames. The view is inflated once,
 * but the barcode detector and camera source are built anew on each resume and released on each
 * pause, so every visible period has its own pair. On resume a surface callback is attached to the
 * preview surface, and the detector gets a QrScanListenerHolder whose listener is a
 * QrDetectionProcessor for this fragment.
 */
package com.ixrania.deskbooking.application.qrscanner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.place.QrScanListenerHolder
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import app.databinding.PlayerControlsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.BackPressedHandler

class FragmentQrScannerOption : Fragment(), BackPressedHandler {

    /**
     * Set in onResume and replaced on every resume; null before the first one.
     */
    var cameraSource: CameraSource? = null
    var surfaceView: SurfaceView? = null
    var barcodeDetector: BarcodeDetector? = null
    var binding: PlayerControlsBinding? = null
    private var surfaceCallback: CameraSurfaceCallback? = null

    override fun handleBackPressed() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = PlayerControlsBinding.inflate(inflater)
        // Optional status message; without it the layout's default text stays.
        val message = arguments?.getString("scanner_message")
        surfaceView = binding.surfaceView

        binding.actionButton.setOnClickListener(OptionClickListener(this, 0))
        binding.titleText.setOnClickListener(OptionClickListener(this, 1))

        this.binding = binding

        if (message != null) {
            binding.statusText.text = message
        }

        // After 500 ms the overlay and divider appear; the coroutine runs on the main dispatcher
        // because it changes views.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            binding.overlay.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        cameraSource?.stop()
        // The callback is removed so the next resume, which adds a new one, does not leave two
        // attached to the same surface.
        surfaceCallback?.let { surfaceView?.holder?.removeCallback(it) }
        surfaceCallback = null

        // stop the camera and release the detector
        val cameraSource = this.cameraSource
        if (cameraSource != null) {
            // Stops the camera and releases its frame processor's detector, under the camera's
            // lock, so a later pause does not release the same detector again.
            cameraSource.release()
        }
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        // barcode formats the detector looks for
        val barcodeDetector = BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.QR_CODE).build()
        this.barcodeDetector = barcodeDetector

        val previewContext: Context? = requireContext()
        if (previewContext == null) {
            throw IllegalArgumentException("No context supplied.")
        }
        // The preview size is only a request; the camera may pick a nearby size it supports.
        val cameraSource = CameraSource.Builder(previewContext, barcodeDetector)
            .setRequestedPreviewSize(1920, 1080)
            .setAutoFocusEnabled(true)
            .build()
        this.cameraSource = cameraSource

        val surfaceView = this.surfaceView
        // Without a surface view from onCreateView, no callback or processor is attached, so no
        // codes are reported.
        if (surfaceView != null) {
            val callback = CameraSurfaceCallback(this, 0)
            surfaceCallback = callback
            surfaceView.holder.addCallback(callback)
            val detector = this.barcodeDetector
            if (detector != null) {
                val processor = QrScanListenerHolder()
                processor.listener = QrDetectionProcessor(processor, this, 0)
                // The detector assigns its processor under its own lock.
                detector.setProcessor(processor)
            }
        }
    }

}
