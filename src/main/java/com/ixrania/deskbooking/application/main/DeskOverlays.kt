/*
 * Draws desk markers over a zoomable floor-plan image and keeps them lined up with it.
 * addDeskMarkers rebuilds the overlay FrameLayout with one square text view per reserved desk that
 * has coordinates, styles it by desk status and tags it with its ResourceCoordinates.
 * repositionDeskMarkers reads that tag back to move each marker onto its source point. Both need
 * the image to be ready, because converting source points to view points depends on its current
 * scale.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.R
import android.util.SparseArray
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.model.ResourceCoordinates
import app.model.SampleData
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamMember
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.microsoft.intune.mam.client.widget.MAMTextView
import app.databinding.ImageViewerBinding
import ui.ItemLoader
import app.utils.UiUtils
import compat.ColorResources
import utils.FragmentUtils

object DeskOverlays {

    val markerIcons: SparseArray<Any> = SparseArray<Any>().apply {
        put(R.string.application, ItemLoader)
    }

    fun addDeskMarkers(
        vb: ImageViewerBinding,
        deskCoordinates: Collection<ResourceCoordinates>,
        norteVexReservedDesks: NorteVexReservedDesks,
        teamMembers: List<TeamMember>
    ) {
        // Clearing comes first, so old markers disappear even when the checks below prevent new
        // ones from being drawn.
        vb.frameLayout.removeAllViews()
        if (norteVexReservedDesks.reservedDeskList.isNotEmpty() && deskCoordinates.isNotEmpty() && vb.imageViewer.isReady) {
            val layout = vb.frameLayout
            val context = layout.context
            val size = context.resources.getDimension(R.dimen.disable_all).toInt()
            // If either drawable can't be loaded, the method returns and leaves the overlay empty.
            val defaultIcon = FragmentUtils.getDrawable(context, R.drawable.menu_spinner_filter_picker)?.also {
                it.setBounds(0, 0, size, size)
            } ?: return
            val freeDeskIcon = FragmentUtils.getDrawable(context, R.drawable.menu_spinner_multiple_choice)?.also {
                it.setBounds(0, 0, size, size)
            } ?: return
            for (deskDetails in norteVexReservedDesks.reservedDeskList) {
                // A desk whose ID has no matching coordinate entry gets no marker; for duplicate
                // IDs the first match wins.
                val coordinates = deskCoordinates.firstOrNull { it.id == deskDetails.deskId.toLong() } ?: continue
                MAMTextView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(size, size)
                    // Returning from apply here still lets the also block add, tag and place the
                    // marker, but with no text or background.
                    if (deskDetails == SampleData.emptyNorteVexDesk) {
                        return@apply
                    }
                    if (deskDetails.deskId == coordinates.id.toInt()) {
                        // Branches follow the declaration order of the desk status constants
                        val teamMemberDrawable = when (deskDetails.deskStatus.ordinal) {
                            0, 1 -> ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.menu_spinner_multiple_choice,
                                UiUtils.getTheme(Int.MIN_VALUE, context)
                            )?.apply { setBounds(0, 0, size, size) }

                            // Initials come from the first character of each name, or an empty
                            // string if the name is empty. For "anna" and "lee", 'a' and 'l' go
                            // into the format string, and the result is then uppercased.
                            2 -> {
                                val userInitials = context.getString(
                                    R.string.att_profile_button_add_speaker,
                                    deskDetails.firstName.firstOrNull() ?: "",
                                    deskDetails.lastName.firstOrNull() ?: ""
                                ).uppercase()
                                this.text = userInitials
                                // A non-numeric userId falls back to Int.MAX_VALUE for both the
                                // colour resource and the theme.
                                setTextColor(ColorResources.getColor(context.resources, UiUtils.getColorRes(deskDetails.userId.toIntOrNull() ?: Int.MAX_VALUE), UiUtils.getTheme(deskDetails.userId.toIntOrNull() ?: Int.MAX_VALUE, context)))
                                this.gravity = Gravity.CENTER
                                // The background theme uses the numeric userId only when a team
                                // member matches it; every other user gets the Int.MAX_VALUE
                                // theme.
                                val colorHash = if (teamMembers.any { it.userId == deskDetails.userId.toIntOrNull() }) {
                                    deskDetails.userId.toInt()
                                } else {
                                    Int.MAX_VALUE
                                }
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.profile_floor_seat,
                                    UiUtils.getTheme(colorHash, context)
                                )?.apply { setBounds(0, 0, size, size) }
                            }

                            3 -> ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.menu_spinner_filter_picker,
                                UiUtils.getTheme(Int.MIN_VALUE, context)
                            )?.apply { setBounds(0, 0, size, size) }

                            else -> throw NoWhenBranchMatchedException()
                        }
                        // This is null if the drawable lookup returned null, and the marker then
                        // has no background.
                        background = teamMemberDrawable
                    }
                }.also { deskMarker ->
                    deskMarker.setTag(R.string.config_spinner, coordinates)
                    layout.addView(deskMarker)
                    // The result can be null, and the marker then stays at its default position in
                    // the layout.
                    val markerPositionInLayout = vb.imageViewer.sourceToViewCoord(coordinates.xPos.toFloat(), coordinates.yPos.toFloat())
                    markerPositionInLayout?.let {
                        deskMarker.run {
                            // Shifting by half the size centres the marker on its point: with size
                            // 48 and view point (300, 200), the marker's corner is at (276, 176).
                            x = it.x - (size shr 1)
                            y = it.y - (size shr 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * While the image is not ready, nothing moves and markers keep their old positions.
     */
    fun repositionDeskMarkers(imageView: SubsamplingScaleImageView, frameLayout: FrameLayout) {
        if (imageView.isReady) {
            // The range includes childCount. getChildAt returns null for that index, and ?.let
            // skips it, just as it skips views without a ResourceCoordinates tag.
            for (i in 0..frameLayout.childCount) {
                frameLayout.getChildAt(i)?.let { deskView ->
                    (deskView.getTag(R.string.config_spinner) as? ResourceCoordinates)?.let { coordinates ->
                        imageView.sourceToViewCoord(coordinates.xPos.toFloat(), coordinates.yPos.toFloat())?.let { markerPositionInLayout ->
                            deskView.x = markerPositionInLayout.x - (deskView.measuredWidth shr 1)
                            deskView.y = markerPositionInLayout.y - (deskView.measuredHeight shr 1)
                        }
                    }
                }
            }
        }
    }
}
