package com.ixrania.deskbooking.application.qrscanner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import barcode.BarcodeHandler
import camera.CameraFrameProcessor
import camera.CameraPreviewController
import com.google.android.gms.internal.vision.R0_2
import com.google.android.gms.internal.vision.t0_2
import app.databinding.SurfaceScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.BackPressedHandler

/**
 * Camera preview with barcode detection. Camera and detector are built anew in each onResume and
 * released in onPause.
 */
class FragmentQrScannerOption : Fragment(), BackPressedHandler {

    var cameraSource: CameraPreviewController? = null
    var surfaceView: SurfaceView? = null
    var barcodeDetector: BarcodeHandler? = null
    var binding: SurfaceScreenBinding? = null

    override fun handleBackPress() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SurfaceScreenBinding.inflate(inflater)
        val message = arguments?.getString("scanner_message")
        surfaceView = binding.surface

        binding.action.setOnClickListener(OptionClickListener(this, 0))
        binding.title.setOnClickListener(OptionClickListener(this, 1))

        this.binding = binding

        if (message != null) {
            binding.status.text = message
        }

        // The guide and dismiss views appear 500 ms after the view is created.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            binding.guideview.visibility = View.VISIBLE
            binding.dismiss.visibility = View.VISIBLE
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        cameraSource?.stop()

        // stop the camera and release the detector
        val cameraSource = this.cameraSource
        if (cameraSource != null) {
            // Stop and release run under the camera's lock, so they do not interleave with other
            // code holding that lock.
            synchronized(cameraSource.lock) {
                cameraSource.stop()
                val frameProcessor = cameraSource.frameProcessor
                val detector = frameProcessor.detector
                if (detector != null) {
                    detector.release()
                    // Clearing the field keeps a later pause from releasing the same detector
                    // again.
                    frameProcessor.detector = null
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        // barcode formats the detector looks for
        val options = t0_2()
        options.f = 256
        val barcodeDetector = BarcodeHandler(R0_2(context, options))
        this.barcodeDetector = barcodeDetector

        val previewContext: Context? = requireContext()
        val cameraSource = CameraPreviewController()
        if (previewContext == null) {
            throw IllegalArgumentException("No context supplied.")
        }
        cameraSource.context = previewContext
        cameraSource.requestedPreviewWidth = 1920
        cameraSource.requestedPreviewHeight = 1080
        cameraSource.autoFocusEnabled = true
        // The frame processor is bound to the detector made in this resume, not to an earlier
        // released one.
        cameraSource.frameProcessor = CameraFrameProcessor(cameraSource, barcodeDetector)
        this.cameraSource = cameraSource

        val surfaceView = this.surfaceView
        // Without a surface view, no surface callback or result processor is attached.
        if (surfaceView != null) {
            surfaceView.holder.addCallback(CameraSurfaceCallback(this, 0))
            val detector = this.barcodeDetector
            if (detector != null) {
                val processor = AppNotifications(detector, this, 0)
                // The processor is assigned under the detector's processorLock.
                synchronized(detector.processorLock) {
                    detector.processor = processor
                }
            }
        }
    }

}
