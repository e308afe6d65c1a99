/*
 * Dispatches clicks from many booking, floor-plan, calendar and team screens through one
 * View.OnClickListener. The kind value picks a branch, and first, second and third hold that
 * branch's objects, which onClick casts back to their types. Most branches find a host or
 * presenter from the fragment they hold and forward the click to it, and many do nothing when that
 * host is missing. Other branches open an asset web page, refresh or show the floor choice dialog,
 * scroll a desk list, switch the selected calendar day, or replace the top view state of the
 * who-is-in presenter. Each kind must be built with objects of the types its branch casts to, or
 * the cast throws.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import com.ixrania.deskbooking.fragments.FragmentChoice as ChoiceDialogs
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.Floor
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.desk.SoldeRixActions
import com.ixrania.deskbooking.application.desk.FragmentSoldeRixContainer
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.CalendarDayViewHolder as BookingDayHolder
import com.ixrania.deskbooking.application.main.BookingStackPusher
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import com.ixrania.deskbooking.application.main.MainScreenController
import com.ixrania.deskbooking.application.main.SwitchingConsumer
import com.ixrania.deskbooking.application.main.MainScreenController as WebLinkOpener
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import com.ixrania.deskbooking.desk.FragmentDeskPlan
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan
import com.ixrania.deskbooking.fragments.FragmentChoice
import com.kizitonwose.calendarview.model.DayOwner
import app.databinding.CalendarFragmentBinding as BookingsListBinding
import app.databinding.ProgressButtonBinding as CreateTeamsBinding
import app.databinding.FloorPlanBindingBase as DeskPlanBinding
import app.databinding.BookingDetailsBinding as EditBookingBinding
import app.databinding.MainScreenBinding as FloorPlanBinding
import app.databinding.BaseCardBinding as FloorPlanDeskBinding
import app.databinding.DetailBinding2 as TodayBookingsBinding
import app.databinding.DataBindingBase as WhoIsInDeskBinding
import app.ui.listeners.EditBookingPresenter
import app.desk.floorplan.DeskAdapter
import app.desk.floorplan.DeskListViewModel
import app.desk.floorplan.SoldeRixCallbacks
import app.desk.floorplan.FloorItemMapper
import solderix.SelectDeskPresenter
import helpers.HostLookup
import utils.FragmentUtils as UiHelpers
import utils.FragmentUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import app.model.SampleData
import app.model.ResourceCoordinates as Resource
import app.model.RoomBooking
import rx.DisposableBag
import schedulers.UiSchedulers
import app.ui.state.BookingInfo
import app.ui.state.OnAddTeamMemberOperationAction as CreateTeamAction
import app.ui.state.ShowTeamsViewState as CreateTeamsViewState
import app.ui.state.OnRemoveTeamMemberOperationAction as SaveTeamAction
import app.colleagues.CreateTeamsPresenter
import utils.FragmentFinder
import app.desk.whoisin.WhoIsInPresenter as AndroidWhoIsInPresenter
import app.desk.whoisin.AttributeViewState as DeskAttributes
import app.desk.whoisin.DeskViewState2 as DeskViewState

/**
 * The three slots are untyped so that one class can carry every branch's arguments. For example,
 * kind 4 expects a FloorPlanBinding, a list of selected resources and a FragmentFloorPlan, in that
 * order.
 */
class BookingClickListener(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : View.OnClickListener {

    /**
     * Builds the kind 1 listener, which opens the booking's asset page. The fragment, booking and
     * email go into first, second and third.
     */
    constructor(
        fragment: FragmentViewEditBooking,
        booking: RoomBooking,
        userEmail: String
    ) : this(1, fragment, booking, userEmail)

    /**
     * Covers the unchecked casts to List<Floor>, List<BookingInfo> and Sequence<CheckableItem>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val booking = first as FragmentViewEditBooking
                val context = second as Context
                val binding = third as EditBookingBinding
                // toggles the favourite flag kept in the fragment's binding
                val cb = (booking.currentBinding as? EditBookingBinding)?.viewModel?.run {
                    editable = !editable
                    editable
                } ?: false
                (booking.s.a() as EditBookingPresenter).setFavourite(null, cb)
                // The label is derived from the same new flag that was passed to the presenter, so
                // the text matches what was sent.
                binding.editHintText.text = FragmentFinder.favouriteLabel(context, cb)
            }
            1 -> {
                val booking = second as RoomBooking
                val userEmail = third as String
                val fragment = first as FragmentViewEditBooking
                val baseUrl = booking.floor.wsType.location.assetURL
                // With a blank asset URL the click does nothing.
                if (!baseUrl.isBlank()) {
                    val context = fragment.requireContext()
                    // The URL is built from the location's asset base, the user's email, the
                    // context info and the room name.
                    val url = UiHelpers.buildAssetUrl(baseUrl, userEmail, UiHelpers.contextInfo(context), booking.roomName)
                    // The host is looked up from the fragment, and the URL is opened through the
                    // AndroidMainPresenter of the host's activity.
                    val controller = HostLookup.findHost(fragment, MainScreenController::class) as MainScreenController?
                    if (controller != null) {
                        (controller.activity.f.a() as AndroidMainPresenter).openUrl(url)
                    } else {
                        Completable.error(NotImplementedError())
                    }
                }
            }
            2 -> {
                val fragment = first as FragmentFloorPlan
                val floors = second as List<Floor>
                val floor = third as Floor
                // With no SoldeRixCallbacks host the click is ignored. A host that is found must
                // also be a SoldeRixActions.
                val cb = FragmentUtils.findCallback(fragment, SoldeRixCallbacks::class) as SoldeRixCallbacks? ?: return
                // The SelectDeskPresenter comes from the host's container, and its view must be a
                // FragmentSoldeRixContainer for the dialog to be shown.
                val presenter = (cb as SoldeRixActions).container.s.a() as SelectDeskPresenter
                // Sequence mapping is lazy, so each floor passes through FloorItemMapper, built
                // with the current floor, only as the dialog consumes the options iterator.
                val choiceList = floors.asSequence().map(FloorItemMapper(floor, 0)) as Sequence<app.model.CheckableItem>
                val container = presenter.view as FragmentSoldeRixContainer? ?: return
                val options = choiceList.iterator()
                // updates the open floor choice, or opens a new one
                val choice = container.childFragmentManager.findFragmentByTag("floor_choice") as? FragmentChoice
                // The same tag is used both to find and to show the dialog, so only one floor
                // choice stays open and a repeated click only replaces its items.
                if (choice != null) {
                    choice.setItems(options)
                } else {
                    val newChoice = ChoiceDialogs.newInstance(
                        2131558464,
                        "floor_choice",
                        floor.group.wsType.location.name,
                        null,
                        false
                    )
                    newChoice.setItems(options)
                    newChoice.setDialogStyle(2132018042)
                    // With setCancelable(false), back presses and outside touches cannot dismiss
                    // the dialog.
                    newChoice.setCancelable(false)
                    newChoice.show(container.childFragmentManager, "floor_choice")
                }
            }
            3 -> {
                val binding = first as FloorPlanDeskBinding
                val fragment = second as FragmentFloorPlan
                val selectedResource = third as Resource
                // The clicked view must be a TextView. The branch acts only when its text contains
                // the string resource, and any other text ignores the click.
                val text = (view as android.widget.TextView).text
                val string = fragment.getString(2131952578)
                if (text.contains(string)) {
                    val attributes = selectedResource.attributes
                    // The resource's attributes go to the SoldeRixCallbacks host only when one is
                    // found.
                    val f = FragmentUtils.findCallback(fragment, SoldeRixCallbacks::class) as SoldeRixCallbacks?
                    if (f != null) {
                        f.onDeskAttributesClicked(attributes)
                    }
                }
            }
            4 -> {
                val viewBinding = first as FloorPlanBinding
                val selectedResources = second as List<*>
                val fragment = third as FragmentFloorPlan
                // The clicked view carries its Resource under the TAGCONSTANT_FLOOR tag. A view
                // without that tag, or a list without a DeskAdapter, ignores the click.
                val res = (view.getTag(R.id.TAGCONSTANT_FLOOR) as? Resource) ?: return
                val selectedResource = res
                val deskAdapter =
                    viewBinding.recyclerView.adapter as? DeskAdapter ?: return
                val list = deskAdapter.items
                // The resource id is narrowed to Int to match desk item ids. For example, a
                // resource id of 42L finds the item whose id is 42, and no match returns before
                // any scroll.
                val position = list.indexOfFirst { it.id == selectedResource.id.toInt() }
                if (position < 0){
                    return
                }
                val layoutManager = viewBinding.recyclerView.layoutManager
                layoutManager?.apply {
                    // The list scrolls to any desk that is found, whether or not it is selected.
                    scrollToPosition(position)
                }
                // Only a resource already in selectedResources is reported to the
                // DeskListViewModel host, passing the adapter's item at the found position.
                if (selectedResources.contains(selectedResource)) {
                    val callbacks = FragmentUtils.findCallback(fragment, DeskListViewModel::class) as DeskListViewModel?
                    if (callbacks != null) {
                        val desk = list[position]
                        callbacks.onDeskClicked(desk)
                    }
                }
            }
            5 -> {
                val viewBinding = first as BookingsListBinding
                val wContainer = second as BookingDayHolder
                val bookingFragment = third as FragmentBookingsList
                // Nested scrolling of the header list is enabled on every click, before the day
                // checks run.
                viewBinding.headerView.list.isNestedScrollingEnabled = true
                // Days owned by neighbouring months, and the date already selected, are ignored,
                // so tapping the selected day again does nothing. Otherwise the date is emitted on
                // the main thread to a SwitchingConsumer, and the subscription is added to the
                // fragment's DisposableBag.
                if (wContainer.day.owner == DayOwner.THIS_MONTH && !(bookingFragment.selectedDate == wContainer.day.date)){
                    (bookingFragment.disposables.value as DisposableBag).add(
                        Observable.just(wContainer.day.date)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(SwitchingConsumer(viewBinding, wContainer, bookingFragment)))
                }
            }
            6 -> {
                val fragment = first as FragmentTodayBookingsList
                val bookingInfo = second as BookingInfo
                // The whole list is sent to the host along with the tapped booking.
                val allBookings = third as List<BookingInfo>
                // Without a BookingStackPusher host nothing happens. The self-certification is
                // asked for the booking's location.
                val containerStack = FragmentUtils.findCallback(fragment, BookingStackPusher::class) as BookingStackPusher?
                containerStack?.pushBooking(
                    bookingInfo.booking,
                    allBookings,
                    bookingInfo.location.id
                )
            }
            7 -> {
                val bookingInfoList = first as Collection<BookingInfo>
                val fragment = second as FragmentTodayBookingsList
                val viewBinding = third as TodayBookingsBinding
                // The resource comes from the view's setting_id tag, and a view without that tag
                // ignores the click.
                val selectedResource = (view.getTag(R.id.setting_id) as? Resource) ?: return
                // Matches the booking's deskId, widened to Long, against the raw id; kind 4 narrows the id to Int.
                // The list scrolls only when a booking uses this resource.
                val index = bookingInfoList.indexOfFirst { it.booking.deskId.toLong() == selectedResource.id }
                if (index >= 0) {
                    // animateToPoint is given the resource itself, not the index that was found.
                    FragmentTodayBookingsList.animateToPoint(viewBinding, selectedResource)
                }
            }
            8 -> {
                val binding = first as CreateTeamsBinding
                val viewState = second as CreateTeamsViewState
                val fragment = third as FragmentCreateTeams
                val context = binding.root.context
                val windowToken = binding.root.windowToken
                // The keyboard is hidden first, using the root view's window token.
                FragmentFinder.hideKeyboard(context, windowToken)
                // toggleMenuItem chooses the action: SaveTeamAction.instance when it is set,
                // CreateTeamAction.instance otherwise. Both are dispatched to the fragment's
                // CreateTeamsPresenter.
                if (viewState.toggleMenuItem) {
                    (fragment.s.a() as CreateTeamsPresenter).dispatch(SaveTeamAction.instance)
                } else {
                    (fragment.s.a() as CreateTeamsPresenter).dispatch(CreateTeamAction.instance)
                }
            }
            9 -> {
                val viewBinding = first as DeskPlanBinding
                val userEmail = second as String
                val fragment = third as FragmentDeskPlan
                // With a null viewModel the click does nothing.
                val selectedDesk = viewBinding.viewModel
                if (selectedDesk != null) {
                    val booking = selectedDesk.booking
                    // the empty booking has no page to open
                    if (booking != SampleData.emptyDeskBooking) {
                        // Uses the location's asset URL as kind 1 does, but does not skip a blank
                        // one.
                        val portalUrl = booking.floor.group.wsType.location.assetURL
                        val context = fragment.requireContext()
                        val url = UiHelpers.buildAssetUrl(portalUrl, userEmail, UiHelpers.contextInfo(context), booking.deskName)
                        // Unlike kind 1, the URL uses the desk name rather than the room name. It
                        // is opened directly through the WebLinkOpener host found from the
                        // fragment.
                        val opener = FragmentUtils.findCallback(fragment, WebLinkOpener::class) as WebLinkOpener?
                        if (opener != null) {
                            opener.openUrl(url)
                        } else {
                            Completable.error(NotImplementedError())
                        }
                    }
                }
            }
            else -> {
                val binding = first as WhoIsInDeskBinding
                val plan = second as FragmentWhoIsInDeskPlan
                val selectedResource = third as Resource
                // Uses the same text check as kind 3, but reads the binding's action button rather
                // than the clicked view.
                val text = binding.actionButton.text
                val string = plan.getString(2131952578)
                if (text.contains(string)) {
                    val presenter = plan.s.a() as AndroidWhoIsInPresenter
                    val attributes = selectedResource.attributes
                    // viewStack is read as a stack whose top is its last element. An empty stack,
                    // or a top state that is not a DeskViewState, leaves everything unchanged;
                    // with three states, index 2 is the one replaced.
                    val viewStates = presenter.viewStack
                    if (!viewStates.isEmpty()) {
                        val state = if (!viewStates.isEmpty() && viewStates.peek() is DeskViewState) {
                            viewStates.peek() as DeskViewState
                        } else {
                            null
                        }
                        if (state != null) {
                            // The copy keeps every field except popupViewState, and the state
                            // returned by peek() is rendered afterwards.
                            viewStates[viewStates.size - 1] = state.copy(popupViewState = DeskAttributes(attributes))
                            presenter.render(viewStates.peek())
                        }
                    }
                }
            }
        }
    }
}
