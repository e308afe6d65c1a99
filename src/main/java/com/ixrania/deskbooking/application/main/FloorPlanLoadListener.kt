/*
 * Shows a loaded team day floor plan: the progress and message views are hidden, the image viewer
 * is shown and given the image source. Desk markers are added only from the viewer's onReady
 * callback, so they are placed once the image is ready to display. The reserved desks and team
 * members passed in are drawn as markers on it.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import app.databinding.ImageViewerBinding
import app.model.NorteVexRecords
import app.model.ResourceCoordinates
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamMember
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows a loaded team day floor plan in the given binding and, once the image is ready, marks the
 * reserved desks on it.
 */
class FloorPlanLoadListener(
    private val binding: ImageViewerBinding,
    private val norteVex: NorteVexRecords,
    private val norteVexReservedDesks: NorteVexReservedDesks,
    private val fragment: FragmentNorteVexFloorPlan,
    private val deskResources: Collection<*>,
    private val teamMembers: List<*>
) : Consumer<Any> {
    /**
     * source must be an ImageSource, or the cast at setImage throws.
     */
    override fun accept(source: Any) {
        binding.progressBar.visibility = View.GONE
        binding.textView.visibility = View.GONE
        binding.imageViewer.visibility = View.VISIBLE
        // The listener is registered before setImage, so it is already in place when this image
        // becomes ready.
        binding.imageViewer.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onReady() {
                // These casts are unchecked, so elements of another type are not caught here.
                @Suppress("UNCHECKED_CAST")
                DeskOverlays.addDeskMarkers(
                    binding,
                    deskResources as Collection<ResourceCoordinates>,
                    norteVexReservedDesks,
                    teamMembers as List<TeamMember>
                )
            }
        })
        binding.imageViewer.setImage(source as ImageSource)
    }
}
