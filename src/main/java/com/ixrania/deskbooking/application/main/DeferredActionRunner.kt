/*
 * Runs one deferred action chosen by mode. The target and the three data slots are cast to that
 * action's types only when run, so wrong types fail with ClassCastException at run time, not at
 * construction. Modes 0 and 1 set accessibility text, focus and a tooltip on views. Mode 2 places
 * floor-plan markers and zooms to a free desk. Mode 3 schedules an event through a transport
 * backend and reports the outcome through a CompletionSource. Mode 4 and all other modes forward
 * all four values to static helpers.
 */
package com.ixrania.deskbooking.application.main

import android.graphics.PointF
import android.view.View
import android.view.accessibility.AccessibilityEvent
import backends.EventBackend
import callbacks.CompletionSource
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.microsoft.identity.common.internal.fido.AuthFidoChallengeHandler
import com.microsoft.intune.mam.client.app.offline.z_2
import app.databinding.FloorPlanBindingBase
import app.databinding.ProgressListBindingBase
import app.databinding.SpaceBookingBinding
import app.dispatch3.ActionDispatcher
import app.model.Booking
import app.model.ResourceCoordinates
import upload.EventDispatcher as EventSender
import app.ui.state.ColleagueBookingsViewState
import eventstore.EventStore
import events.EventRecord as EventData
import app.runtime.TransportEvent
import utils.FragmentUtils
import app.desk.whoisin.MarkerOverlay

class DeferredActionRunner(
    private val mode: Int,
    private val target: Any?,
    private val data1: Any?,
    private val data2: Any?,
    private val data3: Any?,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val dayHeader = target as SpaceBookingBinding
                val fragment = data1 as FragmentCalendar
                val base = data2 as Group
                val compareTo = data3 as Floor
                // The group view is described with the group's name and the floor view with the
                // floor's name. The icon labels are applied after that through
                // FragmentUtils.setLabel.
                dayHeader.viewGroup.contentDescription =
                    fragment.getString(R.string.group_results_for_group, base.name)
                val header = dayHeader.viewFloor
                header.contentDescription = fragment.getString(R.string.today_group_label, compareTo.name)
                FragmentUtils.setLabel(
                    dayHeader.viewGroup,
                    fragment.getString(R.string.message_icon_button_desc)
                )
                FragmentUtils.setLabel(
                    header,
                    fragment.getString(R.string.map_icon_button_desc)
                )
            }

            1 -> {
                val root = target as View
                val view = data1 as ProgressListBindingBase
                val context = data2 as FragmentCreateTeams
                val profile = data3 as ColleagueBookingsViewState
                // Focus is announced on the root before the tooltip appears. The tooltip names the
                // team member by first and last name.
                root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                FragmentUtils.showTooltip(view.root, context.getString(R.string.my_teams_swipe_tooltip, profile.teamMember.firstName, profile.teamMember.lastName))
            }

            2 -> {
                val binding = target as FloorPlanBindingBase
                val coordinates = data1 as Collection<ResourceCoordinates>
                val floorId = data2 as Colleague
                val highlightedId = data3 as Booking
                MarkerOverlay.drawMarkers(binding, coordinates, floorId, highlightedId)
                MarkerOverlay.positionLoadingIndicator(binding)
                // Only the first Free desk in collection order is used. If no desk is free, no tag
                // is set and the plan keeps its current scale and centre.
                val finalize = coordinates.firstOrNull { it.status == DeskState.Free }
                if (finalize != null) {
                    // Storing the chosen coordinates under tag_resource_coordinates lets code that
                    // reads this tag find the same desk the zoom targets.
                    binding.loadingIndicator.setTag(R.id.tag_resource_coordinates, finalize)
                    // animateScaleAndCenter may return null, and the safe calls then skip the
                    // animation. Otherwise it eases out to maxScale, centred on the desk's x and
                    // y, and cannot be interrupted.
                    binding.floorPlanView.animateScaleAndCenter(
                        binding.floorPlanView.maxScale,
                        PointF(finalize.xPos.toFloat(), finalize.yPos.toFloat())
                    )
                        ?.withEasing(SubsamplingScaleImageView.EASE_OUT_QUAD)
                        ?.withInterruptible(false)
                        ?.start()
                }
            }

            3 -> {
                val eventSender = target as EventSender
                val transportEvent = data1 as TransportEvent
                val future = data2 as CompletionSource
                val payload = data3 as EventData
                try {
                    val backend = eventSender.backendRegistry.backendFor(transportEvent.transportName)
                    // An unregistered transport name is not thrown. Instead the future completes
                    // with an IllegalArgumentException that carries the same message that is
                    // logged.
                    if (backend == null) {
                        val message = "Transport backend '${transportEvent.transportName}' is not registered"
                        EventSender.LOGGER.warning(message)
                        future.complete(IllegalArgumentException(message))
                    } else {
                        // The payload is encoded inside this run call. Only the encoded message is
                        // handed to the executor, through ActionDispatcher mode 8.
                        val message = (backend as EventBackend).encode(payload)
                        (eventSender.executor as EventStore).execute(
                            ActionDispatcher(
                                8,
                                eventSender,
                                transportEvent,
                                message
                            )
                        )
                        // A null completion means the dispatcher was passed to execute without an
                        // exception. It does not mean the event was sent.
                        future.complete(null)
                    }
                } catch (throwable: Exception) {
                    // Any Exception from the lookup, encode or execute step is logged and passed
                    // to the future instead of escaping run.
                    EventSender.LOGGER.warning("Error scheduling event ${throwable.message}")
                    future.complete(throwable)
                }
            }

            4 -> {
                AuthFidoChallengeHandler.a(
                    target as String,
                    data1 as AuthFidoChallengeHandler,
                    data2 as String,
                    data3 as Map<*, *>
                )
            }

            else -> {
                // Every mode outside 0 to 4, negative ones included, ends up here and casts target
                // to z_2.
                z_2.j(
                    target as z_2, data1 as String, data2 as String, data3 as String
                )
            }
        }
    }
}
