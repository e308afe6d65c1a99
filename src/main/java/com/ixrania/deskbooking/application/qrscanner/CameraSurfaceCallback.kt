/*
 * Starts or releases the host's camera source as a preview surface appears or goes away. Kind 0
 * treats the target as a FragmentQrScannerOption, and any other kind treats it as a
 * DeskStartupActivity. surfaceCreated starts the host's cameraSource on the holder only when
 * camera permission is already granted; otherwise it asks for the permission. surfaceDestroyed
 * releases that same source. A null cameraSource is skipped without error, so the host must set it
 * before the surface is created.
 */
package com.ixrania.deskbooking.application.qrscanner

import android.Manifest
import android.content.pm.PackageManager
import android.view.SurfaceHolder

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ixrania.deskbooking.application.startup.DeskStartupActivity

import java.io.IOException

/** Camera preview callback; [kind] 0 serves a [FragmentQrScannerOption], any other value a [DeskStartupActivity]. */
class CameraSurfaceCallback(
    val target: Any,
    val kind: Int
) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        when (kind) {
            0 -> {
                try {
                    // A target of the wrong type throws ClassCastException here; only the
                    // IOException from start is caught.
                    val frag = target as FragmentQrScannerOption
                    if (ContextCompat.checkSelfPermission(frag.requireContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        frag.cameraSource?.start(holder)
                    } else {
                        // Request code 201 marks this request in the permission result. This
                        // callback does not start the preview again after a grant.
                        ActivityCompat.requestPermissions(
                            frag.requireActivity(),
                            arrayOf(Manifest.permission.CAMERA),
                            201
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val activity = target as DeskStartupActivity
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        activity.cameraSource?.start(holder)
                    } else {
                        // Same flow as kind 0, but the activity is the context and the request
                        // code is 438.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.CAMERA),
                            438
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        when (kind) {
            // Release picks its branch by the same kind as creation, so the target must keep that
            // type for the callback's whole life.
            0 -> (target as FragmentQrScannerOption).cameraSource?.release()
            else -> (target as DeskStartupActivity).cameraSource?.release()
        }
    }
}
