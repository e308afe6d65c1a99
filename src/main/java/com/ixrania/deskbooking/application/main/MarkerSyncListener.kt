/*
 * Keeps desk markers aligned with a zoomable image. The pan and zoom callbacks from
 * SubsamplingScaleImageView both ask DeskOverlays to reposition markers, using the binding's image
 * viewer and frame layout.
 */
package com.ixrania.deskbooking.application.main

import android.graphics.PointF
import app.databinding.ImageViewerBinding
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * Feature-specific listener to sync markers with the image view.
 */
class MarkerSyncListener(
    val markerHost: ImageViewerBinding,
) : SubsamplingScaleImageView.OnStateChangedListener {

    /**
     * Neither center nor zoom is passed on; only the two views go to DeskOverlays.
     */
    override fun onCenterChanged(center: PointF?, zoom: Int) {
        DeskOverlays.repositionDeskMarkers(
            markerHost.imageViewer,
            markerHost.frameLayout
        )
    }

    override fun onScaleChanged(scale: Float, origin: Int) {
        DeskOverlays.repositionDeskMarkers(
            markerHost.imageViewer,
            markerHost.frameLayout
        )
    }

}
