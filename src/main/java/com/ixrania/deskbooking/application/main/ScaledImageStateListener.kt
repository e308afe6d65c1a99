/*
 * Keeps booking markers and the loader aligned with a zoomable floor image. Whenever
 * SubsamplingScaleImageView reports a scale or centre change, the fragment's booking views in
 * container and overlay are repositioned against photo, and the loader is moved.
 */
package com.ixrania.deskbooking.application.main

import android.graphics.PointF
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.databinding.DetailBinding2

class ScaledImageStateListener(
  private val fragment: FragmentTodayBookingsList,
  private val binding: DetailBinding2
) : SubsamplingScaleImageView.OnStateChangedListener {
  override fun onScaleChanged(
    newScale:
    Float, origin: Int
  ) {
    // Both callbacks run the same three steps, ignoring the new values and origin and reading the
    // image's current state from photo.
    with(binding) {
      FragmentTodayBookingsList.repositionBookingViews(fragment, photo, container)
      FragmentTodayBookingsList.repositionLoader(this)
      FragmentTodayBookingsList.repositionBookingViews(fragment, photo, overlay)
    }
  }

  override fun onCenterChanged(newCenter: PointF?, origin: Int) {
    with(binding) {
      FragmentTodayBookingsList.repositionBookingViews(fragment, photo, container)
      FragmentTodayBookingsList.repositionLoader(this)
      FragmentTodayBookingsList.repositionBookingViews(fragment, photo, overlay)
    }
  }
}
