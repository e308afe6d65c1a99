/*
 * Draws desk markers on the floor-plan viewer, then animates it to maximum scale centred on one
 * desk. The current user's invitee record is matched by user id to a reserved desk, and that
 * desk's coordinates are found by id. When no desk matches, the first coordinate is used, or (0,
 * 0) if there are none.
 */
package com.ixrania.deskbooking.application.main

import android.graphics.PointF
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamMember
import app.databinding.ImageViewerBinding
import app.model.ResourceCoordinates
import app.model.NorteVexRecords

class CenterOnDeskTask(
    val norteVexDesks: NorteVexReservedDesks,
    val viewBinding: ImageViewerBinding,
    val coordinates: Collection<ResourceCoordinates>,
    val teamMembers: List<TeamMember>,
    val presenter: FloorPlanImageListener,
    val norteVexRecords: NorteVexRecords,
) : Runnable {
    override fun run() {
        val currentUserDesk = norteVexDesks.reservedDeskList
            .firstOrNull {
                // Runs once per reserved desk, so an empty reservedDeskList never reads the
                // invitees. Otherwise the invitees must include one with isCurrentUser, or first
                // throws.
                it.userId == norteVexRecords.inviteesRecords.first { norteVexRecord -> norteVexRecord.isCurrentUser }.userId.toString()
            }

        DeskOverlays.addDeskMarkers(viewBinding, coordinates, norteVexDesks, teamMembers)

        var deskCoordinate = coordinates.firstOrNull()
        if (currentUserDesk != null) {

            // first throws if no coordinate id matches the user's deskId.
            deskCoordinate = coordinates.first { resourceCoordinates -> resourceCoordinates.id.toInt() == currentUserDesk.deskId }
        }

        val x = deskCoordinate?.xPos ?: 0
        val y = deskCoordinate?.yPos ?: 0

        // Zoom in fully, centred on the current user's desk or else the first desk
        viewBinding.imageViewer.apply {
            val builder = animateScaleAndCenter(maxScale, PointF(
                x.toFloat(),
                y.toFloat()
            ))
            // The builder may be null, and then no animation starts.
            builder?.withEasing(1)?.withInterruptible(
                false
            )?.start()
        }
    }
}
