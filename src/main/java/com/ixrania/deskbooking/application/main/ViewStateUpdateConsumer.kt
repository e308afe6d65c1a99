/*
 * Consumes a pair of returned desks and a flag, and turns the current fully-booked alert state
 * into the next screen. For each entry in inviteeNorteVexDeskList it looks up a floor-plan
 * coordinate and a desk, and collects both into local lists. It then builds a search-result state
 * from those lists or from the raw response. Last, it either pushes that state onto the
 * presenter's navigation stack or replaces one stack entry with a refreshed alert, and the
 * presenter shows a state.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.condeco.domain.model.BookingType
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList
import model.Desk1
import app.model.ResourceCoordinates
import app.model.SampleData
import app.ui.state.ViewState

class ViewStateUpdateConsumer(private val presenter: AndroidMainPresenter,private val viewState:ShowFullBookingAlertViewState,private val poppedStackSize: Int) : Consumer<Any> {
    override fun accept(t: Any?) {
        // The input must be a Pair of a desk list and a Boolean, or these casts throw; the list
        // cast is unchecked, so a list of other elements fails only when one of its elements is
        // used.
        val responsePair = t as Pair<*, *>
        val responseList = responsePair.first as List<Desk1>
        val isNorteVexBooking = responsePair.second as Boolean

        presenter.norteVexAcceptLoader.removeValue(null)


        // Set to true in either branch when an invitee whose status is Expired has a bookable
        // response desk with the same id. Example: invitees 5 (Expired) and 7 (not expired),
        // response desks 5 (bookable) and 7, flag true. Desk 5 sets mapExpire and desk 7 falls
        // back to the id match, so desks becomes [5, 7] and coordinates holds the points for 5 and
        // 7.
        var mapExpire = false
        val coordinates = ArrayList<ResourceCoordinates>()
        val desks = ArrayList<Desk1>()

        for (norteVexDesk in viewState.inviteeNorteVexDeskList) {
           var coordinate: ResourceCoordinates?

            if (isNorteVexBooking) {

                // A coordinate is kept only when its id, converted to Int, equals the invitee's
                // deskId.
                coordinate = viewState.floorPlan.coordinates.find { resourceCoordinates -> resourceCoordinates.id.toInt() == norteVexDesk.deskId }
                coordinate?.let {
                    coordinates.add(it)
                }

                var expiredDesk = responseList.find { item ->
                    item.id == norteVexDesk.deskId && norteVexDesk.deskStatus == NorteVexDeskStatus.Expired && item.isBookable

                }

                // Without an expired match, any response desk with the same id is taken and
                // mapExpire is left unchanged. If the response has no desk with that id, this
                // invitee adds no desk.
                if (expiredDesk == null) {
                    expiredDesk = responseList.find { item ->
                        item.id == norteVexDesk.deskId
                    }
                } else {
                    mapExpire = true
                }
                expiredDesk?.let {
                    desks.add(it)
                }
            } else {

                coordinate = viewState.floorPlan.coordinates.find { resourceCoordinates ->
                    resourceCoordinates.id.toInt() == norteVexDesk.deskId
                }

                coordinate?.let {
                    coordinates.add(it)
                }

               var selectedDesk = responseList.find { item ->
                   item.id == norteVexDesk.deskId && norteVexDesk.deskStatus == NorteVexDeskStatus.Expired && item.isBookable
               }

                if (selectedDesk == null) {
                  // Unlike the flag-true branch, this does not fall back to a response desk by id:
                  // it builds an all-day desk from the invitee and norteVexRecords. A non-numeric
                  // userId becomes Int.MIN_VALUE, so "42" gives 42 and "abc" gives Int.MIN_VALUE.
                  // An empty first name is replaced by teamHostUserName.
                  selectedDesk = Desk1(
                        id = norteVexDesk.deskId,
                        name = norteVexDesk.deskName,
                        floorNum = viewState.norteVexRecords.norteVexSpaceFloor,
                        bookingType = BookingType.AllDay,
                        wsTypeId = viewState.norteVexRecords.norteVexWorkSpaceTypeId,
                       userId = norteVexDesk.userId.toIntOrNull() ?: Int.MIN_VALUE,
                       norteVexTitle = viewState.norteVexRecords.norteVexTitle,
                       firstName = if (norteVexDesk.firstName.isNotEmpty()) norteVexDesk.firstName else viewState.norteVexRecords.teamHostUserName,
                       lastName = norteVexDesk.lastName
                    )
                } else {
                  mapExpire = true
                }
                selectedDesk?.let {
                    desks.add(it)
                }

            }
        }

        // With mapExpire set, this uses the collected desks and a floor plan cut down to the
        // collected coordinates; otherwise it uses the full response and the full floor plan.
        // Floor and group are rebuilt from norteVexRecords, and the same group copy is nested
        // inside the floor.
        val bookDeskSearchResultViewState = BookDeskSearchResultViewState(
            title = viewState.title,
            desks = if (mapExpire) desks else responseList,
            floor = viewState.floor.copy(id = viewState.norteVexRecords.norteVexSpaceFloor, name = viewState.norteVexRecords.norteVexSpaceFloorName, group = viewState.group.copy(id = viewState.norteVexRecords.norteVexSpaceGroup, name = viewState.norteVexRecords.norteVexSpaceGroupName,)),
            group = viewState.group.copy(id = viewState.norteVexRecords.norteVexSpaceGroup, name = viewState.norteVexRecords.norteVexSpaceGroupName,),
            floorPlan = if (mapExpire) viewState.floorPlan.copy(coordinates = coordinates) else viewState.floorPlan,
            selectedColleague = SampleData.emptyColleague,
            dataStartDate = viewState.title,
            switchDeskBooking = SampleData.emptyBooking,
            workSpaceTypeSelection = SampleData.emptyColleague,
            deskBooking = SampleData.emptyBooking,
            buildingOption = viewState.floor.group.wsType,
            canBookMultipleDesks = viewState.canBookMultipleDesks,
            selectedColleagueList = listOf(),
            isFromFullyBookedStatus = true,
            selectedPlannerDeskList = viewState.selectedMembers,
            selectedMembers = viewState.selectedSlots,
            norteVexId = viewState.norteVexId,
            selectTimeSlots = listOf(),
            norteVexTitle = viewState.norteVexTitle,
            norteVexRecords = viewState.norteVexRecords,
            occupants = listOf(),
            bookingPeriod = viewState.bookingPeriod,
            isBookAlternateDesk = viewState.isBookAlternateDesk,
            isShowSpaceCertification = isNorteVexBooking
        )

        (presenter.view as MainActivity?)?.dismissProgressDialog()

        val navigationStack = presenter.navigationStack
        // Pops a fully-booked alert from the top first, so the search result takes its place
        // instead of stacking on top of it. With an empty stack, or another state on top, nothing
        // is popped.
        if (mapExpire || viewState.isShowFullyBookedStatus) {
            if (navigationStack.isNotEmpty() && navigationStack.peek() is ShowFullBookingAlertViewState) {
                (navigationStack.pop() as ShowFullBookingAlertViewState)
            }
            navigationStack.push(bookDeskSearchResultViewState)
            presenter.showViewState(bookDeskSearchResultViewState)
        } else {

            val fullBookingAlertViewState = ShowFullBookingAlertViewState(title = viewState.title,
                                                                           responseList,
                                                                           floor = viewState.floor,
                                                                           group = viewState.group,
                                                                           floorPlan = viewState.floorPlan,
                                                                           startDates = viewState.startDates,
                selectedMembers = viewState.selectedMembers,
                selectedSlots = viewState.selectedSlots,
                norteVexId = viewState.norteVexId,
                inviteeNorteVexDeskList = listOf(),
                norteVexTitle = viewState.norteVexTitle,
                norteVexRecords = viewState.norteVexRecords,
                isShowFullyBookedStatus = true ,
                isBookAlternateDesk = viewState.isBookAlternateDesk,
                alertViewState = bookDeskSearchResultViewState.copy(desks = responseList, floorPlan = viewState.floorPlan),
                canBookMultipleDesks = viewState.canBookMultipleDesks,
                bookingPeriod = viewState.bookingPeriod)

            // Replaces the entry at index poppedStackSize instead of pushing. The state shown is
            // whatever is on top, which is the new alert only when that index is the top. The new
            // alert has no invitees and has isShowFullyBookedStatus set to true, so passing it
            // back through this consumer would push a search result holding the full response.
            navigationStack.set(poppedStackSize,fullBookingAlertViewState)
            val key = navigationStack.peek() as ViewState
            presenter.showViewState(key)
        }
    }

 }
