/*
 * Routes many unrelated Rx callbacks and an analytics hook through one class. An integer kind
 * picks the branch, and four untyped slots carry the captured values, each cast to the type its
 * branch expects. As a Consumer, accept sends diff results to bindRecyclerAdapter, throwables to
 * handleError and pairs to handlePair, and runs the remaining kinds inline; a non-null owner
 * fragment overrides all of this and goes to acceptForOwner. As a Function, apply builds streams,
 * tuples or stored preferences, handing pairs to createObservable and lists to createSingle. The
 * same kind number means different work in accept and apply, so each instance's slots must match
 * the cast order of the role it serves.
 */
package app.dispatch

import com.ixrania.condeco.domain.Model.NTuple6
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.EventLogger
import app.analytics.EventReceiver
import app.analytics.OriginEventLogger
import app.booking3.BookingsInteractor as DeskSearchInteractor
import app.booking3.BookingDataMapper as OfficeRecordsMapper
import app.booking3.RoomAvailabilityCall as SearchRequestFunction
import app.cells.base.AdapterListUpdateCallback
import app.colleague.ColleagueAdapter
import app.colleague.ColleagueBookingsAdapter
import app.colleague.ColleagueAdapter as ColleagueOptionsAdapter
import app.colleague.ColleagueSchedulePresenter
import app.colleague.ColleagueBookingsViewState as ColleagueScheduleViewState
import app.colleague.WrapperCancelConsumer
import app.colleague.WrapperCompleteAction
import app.colleagues.FreeBookingsFilter
import app.colleagues.TeamAdapter
import app.colleagues.TeamListAdapter
import app.colleagues.CreateTeamsPresenter as TeamsPresenter
import app.nortevex.confirmation.ConfirmationAdapter
import app.search.CreateBookingView
import app.databinding.ReservationBinding as ColleagueOptionsBinding
import app.databinding.DetailBinding2 as ImageBinding
import app.databinding.ImageViewerBinding
import app.databinding.ListItemBinding3 as ListItemBinding
import app.databinding.SearchListBinding
import app.databinding.ProgressListBindingBase as ProgressListBinding
import app.databinding.RecyclerCardBinding
import app.databinding.RecyclerListBinding
import app.databinding.RefreshListBinding
import app.databinding.ListItemBinding2 as SingleChoiceBinding
import app.databinding.RefreshListBindingBase
import androidx.recyclerview.widget.DiffUtil.DiffResult as RequestResult
import app.features.IdSupplier
import app.format.TimeFormatter
import app.session.BookingRepository
import app.listeners.choice.MultiChoiceAdapter
import app.listeners.choice.MultiChoicesAdapter
import app.listeners.choice.SingleChoiceAdapter
import analytics.AppLog
import app.ui.listeners.SwitchFunction as ViewState2Mapper
import app.booking3.BookingDataMapper as ListMapper
import app.model.Booking
import app.model.SelfCertificationStatusData
import app.model.BookingUniqueId
import app.model.Desk
import app.model.LocalDateSlot as DeskDate
import app.model.Floor2
import app.model.FloorPlan
import app.model.ResourceCoordinates as FloorPlanDesk
import app.model.GroupDeskSettings
import app.model.GroupSettingsWithRestrictions
import app.model.Preferences
import app.model.SampleData
import app.model.Room
import app.model.RoomInfo
import app.model.SsoAuthInfo
import app.model.SystemInfo
import app.model.NorteVexRecords as NorteVex
import app.model.UserOfficeRecords
import app.model.WSType2 as WsType
import app.prefs.AppPreferences
import state.AndroidRemote as BookingApi
import state.BookingRemote as SearchApi
import schedulers.MainScheduler
import app.search.CreateBookingPresenter
import app.search.BookingMapper as DeskResultMapper
import app.search.MultiStepFunction
import app.search.RoomInfoViewState
import app.booking.LocationRepository2
import app.booking.TeamRepository as RealmBookingStore
import app.support.CommonUtils
import rx.DisposableHolder as Job
import app.cells.TeamViewHolder as ViewHolderTeam
import com.ixrania.deskbooking.application.main.ViewTypeAdapter
import app.ui.state.BookingInfo
import app.ui.state.ScreenEvent as BookingsView
import app.ui.state.ColleagueBookingInfo
import app.ui.state.CloseActionType as ColleagueScheduleView
import app.ui.state.ColleagueActionType
import mvp.MainView
import app.ui.state.BookingDatesViewState as SearchFormState
import app.model.allowFreeBooking
import app.colleagues.TeamMemberViewModel as TeamMemberViewState
import app.ui.state.ViewState
import app.util.StringUtils as UiUtils
import utils.FragmentUtils
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.floorPlanId
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.UnknownStatusException
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.DeskWSType
import com.ixrania.condeco.remote.okhttp3.ApiErrorMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource as BookingApiClient
import com.ixrania.condeco.remote.okhttp3.DateFormats
import com.ixrania.condeco.remote.okhttp3.JsonNorteVexAcceptDecline
import com.ixrania.condeco.remote.okhttp3.JsonNorteVexAcceptDeclineRequest
import com.ixrania.condeco.remote.okhttp3.ResponseMapper
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueBookings
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueSchedule
import com.ixrania.deskbooking.application.main.AndroidFindColleaguePresenter
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.bookingInteractor
import com.ixrania.deskbooking.application.main.BookDeskSearchResultViewState
import com.ixrania.deskbooking.application.main.BookingConfirmationViewState
import app.cells.base.BaseMultiTypeAdapter as BookingDatesAdapter
import com.ixrania.deskbooking.application.main.ViewOnlyViewState2 as BookingDetailsViewState
import com.ixrania.deskbooking.application.main.BookingUtils
import com.ixrania.deskbooking.application.main.BookingsPresenter
import com.ixrania.deskbooking.application.main.ColleagueViewState as ColleagueBookingsCallback
import com.ixrania.deskbooking.application.main.ColleagueBookingsState as ColleagueBookingsViewState
import com.ixrania.deskbooking.application.main.ColleagueScheduleNavigator
import app.cells.FloorPlanAdapter
import app.cells.base.CellItem
import app.model.LocalDateSlot
import com.ixrania.deskbooking.application.main.FoundDesks
import com.ixrania.deskbooking.application.main.FragmentBookings
import com.ixrania.deskbooking.application.main.FragmentFindColleague
import com.ixrania.deskbooking.application.main.FragmentFindColleagueOptions
import com.ixrania.deskbooking.application.main.FragmentFindColleagueToBookFor
import com.ixrania.deskbooking.application.main.ColleagueBookingHolder
import app.ui.state.OnSearchColleague
import com.ixrania.deskbooking.application.main.FragmentSearchWorkspace
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.main.NewBookingsViewState
import com.ixrania.condeco.domain.Model.NTuple5
import com.ixrania.deskbooking.application.main.BookingListState
import com.ixrania.deskbooking.application.main.SearchWorkspacePresenter
import com.ixrania.deskbooking.application.main.SendInvitesViewState as SendInvitesMainViewState
import com.ixrania.deskbooking.application.main.ShowNorteVexFloorPlanViewState
import com.ixrania.deskbooking.application.main.NorteVexAcceptViewState
import com.ixrania.deskbooking.application.main.Tuple4
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import com.ixrania.deskbooking.fragments.FragmentMultiChoice
import com.ixrania.deskbooking.fragments.FragmentMultiChoices
import com.ixrania.deskbooking.fragments.FragmentSingleChoice
import com.ixrania.deskbooking.geofence.GeoFenceTransitionsJobIntentService
import com.ixrania.deskbooking.presenter.BookingInfoState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import java.net.SocketTimeoutException
import java.util.Date
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import retrofit2.HttpException

/**
 * Shared callback for Rx pipelines and analytics events; [kind] selects the behaviour
 * and the four slots hold the values captured for it.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    @JvmField var kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?,
    @JvmField var fourth: Any?,
) : EventReceiver, EventLogger, Consumer<Any>, Function<Any, Any> {

    /** A team row's member list (TeamViewHolder): kind 14 hands the computed diff to the row's list. */
    constructor(holder: Job, adapter: Any, items: Any, row: ViewHolderTeam) : this(14, holder, adapter, items, row)

    /**
     * Leaves kind at 0 and every slot null. Until a latch is stored in fourth, onEvent returns at
     * once, and any branch that casts a slot to a non-null type needs its slots filled first.
     */
    constructor() : this(0, null, null, null, null)

    /**
     * The two-argument form holds a screen fragment in [owner], and its kinds are read by
     * acceptForOwner: 0 takes the colleague search's query, 4 a failed recent-colleague list diff.
     */
    constructor(owner: Fragment, kind: Int) : this(kind, null, null, null, null) {
        // Owner is set here and nowhere else, so only instances from this constructor route accept
        // to acceptForOwner. There, kind only separates 0 from every other value.
        this.owner = owner
    }

    /**
     * Checked first in accept. When it is non-null it takes precedence over kind, so the primary
     * constructor's kind numbers have no effect on such an instance's accept.
     */
    private var owner: Fragment? = null

    /**
     * Shared by accept for every diff-result kind. Each branch reads first as the holder, or the
     * owner keeping it, whose diff subscription is cleared; second as the adapter; third as the
     * new item list; and fourth as the binding or row that holds the RecyclerView. Kind 20 and any
     * other unlisted value take the final branch.
     */
    fun bindRecyclerAdapter(m: RequestResult) {
        when (kind) {
            2 -> {
                val ownerU = first as FragmentColleagueBookings
                // The subscription holder is emptied before the list changes, and every branch
                // does this as its first step.
                ownerU.subscriptions.set(null)
                val adapterB = second as ColleagueBookingsAdapter
                // Items are set before dispatchUpdatesTo. The notify calls fired by the diff then meet an
                // adapter that already reports the new list.
                adapterB.setData(third as ArrayList<CellItem>)
                val recyclerView = (fourth as RefreshListBinding).recyclerView
                // The callback is built over this RecyclerView and this adapter, so the diff's
                // updates reach both together.
                m.dispatchUpdatesTo(AdapterListUpdateCallback(recyclerView, adapterB))
            }

            3 -> {
                val ownerU = first as FragmentColleagueSchedule
                // Here the holder is reached through diffJob's value rather than a subscriptions
                // field. Clearing it still comes before the new items are set.
                ownerU.diffJob.value.set(null)
                val adapterB = second as ColleagueAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                val recyclerView = (fourth as ProgressListBinding).itemList
                m.dispatchUpdatesTo(AdapterListUpdateCallback(recyclerView, adapterB))
            }

            9 -> {
                (first as FragmentFindColleagueOptions).subscriptions.set(null)
                val adapterB = second as ColleagueOptionsAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                val bindingR = fourth as ColleagueOptionsBinding
                m.dispatchUpdatesTo(AdapterListUpdateCallback(bindingR.recyclerView, adapterB))
                // Only this kind swaps the loading view for the content view. It does so after the
                // diff has been dispatched, so the content appears with the new rows already in
                // place.
                bindingR.loadingView.setVisibility(View.GONE)
                bindingR.contentView.setVisibility(View.VISIBLE)
            }

            11 -> {
                val ownerU = first as FragmentSearchWorkspace
                ownerU.diffJob.value.set(null)
                val adapterB = second as BookingDatesAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                val teamRecycler = (fourth as RecyclerListBinding).recyclerView
                m.dispatchUpdatesTo(AdapterListUpdateCallback(teamRecycler, adapterB))
            }

            // Kinds 12, 14 and 15 keep the subscription holder itself in first, instead of the
            // owner that holds it.
            12 -> {
                (first as Job).set(null)
                val adapterB = second as ViewTypeAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                val attendeesRecyclerView = (fourth as ImageViewerBinding).includedLayout.recyclerView
                m.dispatchUpdatesTo(AdapterListUpdateCallback(attendeesRecyclerView, adapterB))
            }

            14 -> {
                (first as Job).set(null)
                val adapterB = second as FloorPlanAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                // For a team row, the RecyclerView comes from the row holder's binding. This
                // matches the four-argument constructor's order: holder, adapter, items, row.
                val recyclerView = (fourth as ViewHolderTeam).binding.list
                m.dispatchUpdatesTo(AdapterListUpdateCallback(recyclerView, adapterB))
            }

            15 -> {
                (first as Job).set(null)
                val adapterB = second as ConfirmationAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                val teamMemberRecycler = (fourth as RecyclerCardBinding).list
                m.dispatchUpdatesTo(AdapterListUpdateCallback(teamMemberRecycler, adapterB))
            }

            16 -> {
                val ownerU = first as FragmentCreateTeams
                // Kinds 16 and 17 both belong to the create-teams screen and clear the same holder
                // returned by viewHolder(). They differ only in adapter type and in which binding
                // holds the list.
                ownerU.viewHolder().set(null)
                val adapterB = second as TeamAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                val recyclerView = (fourth as ProgressListBinding).itemList
                m.dispatchUpdatesTo(AdapterListUpdateCallback(recyclerView, adapterB))
            }

            17 -> {
                val ownerU = first as FragmentCreateTeams
                ownerU.viewHolder().set(null)
                val adapterB = second as TeamListAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                val teamRecycler = (fourth as RefreshListBindingBase).recyclerView
                m.dispatchUpdatesTo(AdapterListUpdateCallback(teamRecycler, adapterB))
            }

            // The three choice screens follow the same order. As cast here, kind 18 pairs
            // FragmentMultiChoice with a SingleChoiceAdapter, 19 pairs FragmentMultiChoices with a
            // MultiChoicesAdapter, and the final branch pairs FragmentSingleChoice with a
            // MultiChoiceAdapter.
            18 -> {
                val ownerU = first as FragmentMultiChoice
                ownerU.subscriptionHolder.value.set(null)
                val adapterB = second as SingleChoiceAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                val list = (fourth as ListItemBinding).list
                m.dispatchUpdatesTo(AdapterListUpdateCallback(list, adapterB))
            }

            19 -> {
                (first as FragmentMultiChoices).subscriptionHolder.set(null)
                val adapterB = second as MultiChoicesAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                val list = (fourth as ListItemBinding).list
                m.dispatchUpdatesTo(AdapterListUpdateCallback(list, adapterB))
            }

            else -> {
                (first as FragmentSingleChoice).progressController.set(null)
                val adapterB = second as MultiChoiceAdapter
                adapterB.setData(third as ArrayList<CellItem>)
                val list = (fourth as SingleChoiceBinding).listView
                m.dispatchUpdatesTo(AdapterListUpdateCallback(list, adapterB))
            }
        }
    }

    /**
     * Entry point as an Rx Consumer. The type of obj depends on kind: a diff result, a throwable,
     * a pair, a triple, a quadruple, a desk list or a Uri. Each branch casts it without a check,
     * so the upstream must emit the type its kind expects.
     */
    override fun accept(obj: Any) {
        // An owner fragment bypasses the kind switch entirely, and the return keeps the kind
        // branches from also running.
        owner?.let {
            acceptForOwner(it, obj)
            return
        }
        when (kind) {
            0 -> {
                val presenter = first as CreateBookingPresenter
                // The pending room info request is released before its result is shown.
                presenter.roomInfoSubscription.set(null)
                val infoViewContainer = second as RoomInfo
                val context = presenter.context
                // The prompt depends only on whether the room's details are editable. The message
                // is shown after the new state, so it appears over the updated room info.
                val message = if (infoViewContainer.details.editable) {
                    context.getString(R.string.prompt_book_editable_room)
                } else {
                    context.getString(R.string.prompt_book_not_editable_room)
                }
                val viewState = third as RoomInfoViewState
                val room = fourth as Room
                // The held view state is copied with the chosen room and the loaded info. That
                // same copy is rendered and then kept in roomInfoState, so a later render starts
                // from it.
                val newState = viewState.copy(room = room, roomInfoView = infoViewContainer)
                presenter.showRoomInfo(newState)
                presenter.roomInfoState = newState
                (presenter.view as CreateBookingView?)?.let { (it as FragmentCreateBooking).showMessage(message) }
            }
            1 -> {
                // obj is a triple of the conflicting bookings, the floor plan to show, and a flag
                // passed on as allAvailable. A non-empty conflict list leads to desk selection; an
                // empty one leads to showing the colleague's booked desk.
                val (conflicts, b, allAvailable) = obj as Triple<List<Any>, FloorPlan, Boolean>
                val interactor = first as ColleagueSchedulePresenter
                interactor.subscriptions.set(null)
                val viewState = second as ColleagueScheduleViewState
                // Booking progress is turned off before either branch. It therefore ends even when
                // no view is attached and nothing is navigated.
                interactor.showViewState(viewState.copy(bookingProgress = false))
                val hasConflicts = conflicts.isNotEmpty()
                val disposables = interactor.disposables
                val c = viewState.teamMember
                if (hasConflicts) {
                    // A new holder over the presenter's disposables keeps the navigation observer
                    // once it has subscribed.
                    val presenter = Job(disposables)
                    val booking = third as Booking
                    // The single booking is passed as a one-item list with both flags false,
                    // together with the location of its floor's workspace type.
                    val groupedConflictingBookingsStrings = BookingUtils.startDatesOf(
                        listOf(booking),
                        false,
                        false,
                        booking.floor.group.wsType.location,
                    )
                    val bookingConflicts = fourth as List<Any>
                    val context = interactor.context
                    // fourth holds the bookings in conflict. Their times become one formatted
                    // string for the selection screen.
                    val conflictingBookingsString = TimeFormatter.formatTimes(context, bookingConflicts)
                    val view = interactor.view as ColleagueScheduleView?
                    if (view != null) {
                        val desk = viewState.desk
                        // When a member was selected (anything other than the empty sample
                        // member), the colleague is built from that member. Otherwise the first
                        // name comes from the desk's user.
                        val selectedTeamMember = if (interactor.selectedMember != SampleData.emptyTeamMember) {
                            Colleague(c.userId, c.firstName + " " + c.lastName, c.email, c.updatedAt)
                        } else {
                            Colleague(desk.userId, desk.userForename + " " + c.lastName, c.email, c.updatedAt)
                        }
                        // The colleague's desk is marked booked and not bookable. It carries the
                        // booking's desk, floor plan, workspace type, restriction and booking
                        // type, plus the desk user's names.
                        val colleagueDesk = Desk(
                            id = booking.deskId,
                            name = booking.deskName,
                            isBookable = false,
                            isBooked = true,
                            floorPlanId = booking.floor.floorPlanId,
                            wsTypeId = booking.wsTypeId,
                            restricted = booking.restricted,
                            firstName = desk.userForename,
                            lastName = desk.userSurname,
                            userId = desk.userId,
                            bookingType = booking.bookingType,
                        )
                        // The title compares the floor plan with the empty sample area. Equal
                        // gives the everyone string; anything else gives the your-team string.
                        val title = if (b == SampleData.emptyArea) {
                            context.getString(R.string.everyone)
                        } else {
                            context.getString(R.string.your_team)
                        }
                        val schedule = view as FragmentColleagueSchedule
                        // The navigator is looked up from the schedule fragment. When none is
                        // found, the not-implemented completable stands in, so the subscribe steps
                        // below still run.
                        val navigator = FragmentUtils.findListener(schedule, ColleagueScheduleNavigator::class) as ColleagueScheduleNavigator?
                        val completable = navigator?.showDeskSelection(
                            selectedTeamMember,
                            colleagueDesk,
                            booking.floor,
                            b,
                            title,
                            conflictingBookingsString,
                            conflicts,
                            groupedConflictingBookingsStrings,
                            allAvailable,
                        ) ?: CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                        // Completion and errors are observed on the main scheduler, and the
                        // observer is stored in the holder after it subscribes. The handlers get
                        // index 0 here and 1 in the booked-desk branch.
                        val observed = completable.observeOn(MainScheduler.get())
                        val onComplete = WrapperCompleteAction(presenter, 0)
                        val onError = WrapperCancelConsumer(presenter, 0)
                        val observer = CallbackCompletableObserver(onError, onComplete)
                        observed.subscribe(observer)
                        presenter.set(observer)
                    }
                } else {
                    val booking = third as Booking
                    // Without conflicts, the plan is redrawn with the colleague's own desk marked
                    // free. Example: coordinates for desks 5 and 7 with booking desk 7 give desk 5
                    // unchanged and a free-status copy of desk 7. The deskId is widened to Long to
                    // match the coordinate id.
                    val list = (b.coordinates as Iterable<FloorPlanDesk>).map { desk ->
                        if (desk.id == booking.deskId.toLong()) FloorPlanDesk.withFreeStatus(desk) else desk
                    }
                    val presenter = Job(disposables)
                    val view = interactor.view as ColleagueScheduleView?
                    if (view != null) {
                        // Here the colleague always comes from the team member, unlike the
                        // conflict branch.
                        val selectedTeamMember = Colleague(c.userId, c.firstName + " " + c.lastName, c.email, c.updatedAt)
                        val floorPlan = b.copy(coordinates = list)
                        val schedule = view as FragmentColleagueSchedule
                        val navigator = FragmentUtils.findListener(schedule, ColleagueScheduleNavigator::class) as ColleagueScheduleNavigator?
                        val completable = navigator?.showBookedDesk(selectedTeamMember, booking, floorPlan)
                            ?: CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                        val observed = completable.observeOn(MainScheduler.get())
                        val onComplete = WrapperCompleteAction(presenter, 1)
                        val onError = WrapperCancelConsumer(presenter, 1)
                        val observer = CallbackCompletableObserver(onError, onComplete)
                        observed.subscribe(observer)
                        presenter.set(observer)
                    }
                }
            }
            2 -> {
                // Kinds 2, 3, 9, 11, 12 and 14 to 20 all pass the diff result to
                // bindRecyclerAdapter, which switches on the same kind.
                bindRecyclerAdapter(obj as RequestResult)
            }
            3 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            4 -> {
                // Kinds 4 and 6, and every kind not listed here, hand their pair to handlePair.
                // There, 4 and 6 have their own branches and the rest log the geofence event.
                handlePair(obj as Pair<*, *>)
            }
            5 -> {
                // obj is the list of desks found for one booking. third holds the second list
                // stored with it in FoundDesks.
                val teams = obj as List<Any>
                val subject = first as ColleagueBookingsViewState
                val booking = second as Booking
                // The booking leaves the pending set before its results are stored under its
                // unique id, so the emptiness check below counts it as done.
                subject.pendingBookings.remove(booking)
                val key = BookingUniqueId(booking)
                subject.foundDesks[key] = FoundDesks(teams, third as List<Any>)
                val bookings = subject.bookingInfos
                val bookingInfo = bookings[key]
                if (bookingInfo != null) {
                    val presenter = fourth as AndroidFindColleaguePresenter
                    // An empty desk list makes the booking view-only, and one or more desks allow
                    // view and book. For example, no desks found gives ViewOnly, while two desks
                    // give ViewAndBook.
                    bookings[key] = bookingInfo.copy(
                        state = if (teams.isEmpty()) BookingInfoState.ViewOnly else BookingInfoState.ViewAndBook,
                    )
                    val stack = presenter.viewStack
                    var current: ColleagueBookingsViewState? = null
                    // Only a ColleagueBookingsViewState on top of the stack is re-rendered; any
                    // other top state is left alone.
                    if (stack.isNotEmpty() && stack.peek() is ColleagueBookingsViewState) {
                        current = stack.peek() as ColleagueBookingsViewState
                    }
                    if (current != null) {
                        presenter.renderState(current)
                    }
                }
                // Loading continues one booking at a time until pendingBookings is empty. This
                // happens even when no BookingInfo existed for the key. The last one ends the
                // progress that the rows' lookups showed (SwitchRunnable 11).
                if (subject.pendingBookings.isNotEmpty()) {
                    (fourth as AndroidFindColleaguePresenter).loadNextBooking(subject)
                } else {
                    ((fourth as AndroidFindColleaguePresenter).view as ColleagueActionType?)?.let { (it as FragmentFindColleague).hideProgress() }
                }
            }
            6 -> {
                handlePair(obj as Pair<*, *>)
            }
            7 -> {
                // Kinds 7 and 10 route throwables to handleError. Kind 7 has its own branch there,
                // and 10 takes the final one.
                handleError(obj as Throwable)
            }
            8 -> {
                // The quadruple holds the booked and total counts as strings, whether invites were
                // requested, and the invitee list. The counts must be decimal integers, since
                // toInt throws on anything else.
                val (bookedCount, totalCount, inviteColleagues, invitees) =
                    obj as Model.Quadruple<String, String, Boolean, List<Any>>
                val presenter = first as AndroidMainPresenter
                // The desk booking request is released and the progress hidden before the review
                // request and the navigation below.
                presenter.deskBookingLoader.set(null)
                (presenter.view as MainView?)?.let { (it as MainActivity).hideProgress() }
                (presenter.view as MainView?)?.let {
                    (it as MainActivity).requestReview(bookedCount.toInt(), totalCount.toInt())
                }
                val bookingState = second as BookDeskSearchResultViewState
                // Whether any selected slot falls on today's date is read before the stack
                // changes. The result feeds the celebration flag.
                val bookedToday = bookingState.selectedSlots.any { (it as LocalDateSlot).date == LocalDate.now() }
                // deskBooked completes here, so its observers learn the booking finished before
                // the confirmation is pushed.
                bookingState.deskBooked.onComplete()
                val presenterStack = presenter.viewStates
                // The booking flow's screens are popped in this order, each only when it is on
                // top: search result, send invites, acceptance, floor plan. A check that does not
                // match leaves the stack as it is, and the next check looks at the same top.
                // Example: a stack ending in floor plan, acceptance, search result pops the search
                // result, skips send invites, then pops acceptance and floor plan.
                if (presenterStack.isNotEmpty() && presenterStack.peek() is BookDeskSearchResultViewState) {
                    presenterStack.pop()
                }
                if (presenterStack.isNotEmpty() && presenterStack.peek() is SendInvitesMainViewState) {
                    presenterStack.pop()
                }
                if (presenterStack.isNotEmpty() && presenterStack.peek() is NorteVexAcceptViewState) {
                    presenterStack.pop()
                }
                if (presenterStack.isNotEmpty() && presenterStack.peek() is ShowNorteVexFloorPlanViewState) {
                    presenterStack.pop()
                }
                // A NewBookingsViewState left on top is completed through bookingViewed and then
                // popped, so the confirmation takes its place.
                val newBookingsState = if (presenterStack.isNotEmpty() && presenterStack.peek() is NewBookingsViewState) {
                    presenterStack.peek() as NewBookingsViewState
                } else {
                    null
                }
                if (newBookingsState != null) {
                    newBookingsState.bookingViewed.onComplete()
                    if (presenterStack.isNotEmpty() && presenterStack.peek() is NewBookingsViewState) {
                        presenterStack.pop()
                    }
                }
                // Invites are shown only when the flag is set and there is at least one invitee;
                // otherwise the bookings screen is shown. Either call happens before the
                // confirmation is pushed and rendered.
                if (inviteColleagues && invitees.isNotEmpty()) {
                    presenter.showSendInvites(null)
                } else {
                    presenter.showBookings()
                }
                val floor = third as Floor
                // The group's parent is its workspace type: its name fills the confirmation's type slot, and
                // its location the location slot (as SwitchingConsumer 4 fills them).
                val locationName = floor.group.wsType.name
                // The desk name comes from the search result state's selected desk, not from the
                // floor.
                val selectionLabel = bookingState.selectedDesk.name
                val countryName = floor.group.wsType.location.name
                val floorName = floor.name
                // fourth holds the booked date slots that the confirmation lists.
                val bookingLines = fourth as List<LocalDateSlot>
                // The celebration needs both: a booking for today and no colleague (the empty
                // colleague model).
                val celebration = bookedToday &&
                    bookingState.colleague == SampleData.emptyColleague
                val groupName = floor.group.name
                val entrySource = bookingState.colleague
                val fromRebook = bookingState.isBookAlternateDesk
                // The confirmation state is pushed last and the top of the stack is rendered, so
                // it is what follows the booking.
                presenterStack.push(
                    BookingConfirmationViewState(
                        "booking_confirmation",
                        locationName,
                        selectionLabel,
                        countryName,
                        floorName,
                        bookingLines,
                        celebration,
                        groupName,
                        colleague = entrySource,
                        isBookAlternateDesk = fromRebook,
                    ),
                )
                presenter.render(presenterStack.peek() as ViewState)
            }
            9 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            10 -> {
                handleError(obj as Throwable)
            }
            11 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            12 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            13 -> {
                val imageUri = obj as Uri
                val fragment = first as FragmentTodayBookingsList
                // The floor image request's disposable is released first.
                fragment.bookingDisposable.set(null)
                val cacheCollection = fragment.uriCache
                // The cache is emptied before the new entry, so afterwards it holds only this URI.
                // The key joins the country id and floor id as text with no separator; for
                // example, country 3 and floor 12 give the key 312.
                cacheCollection.clear()
                val info = second as BookingInfo
                cacheCollection["${info.booking.floor.group.wsType.location.country.id}${info.booking.floor.id}"] = imageUri
                // third is the image binding to draw into, and fourth is the booking list passed
                // along with the chosen booking.
                fragment.loadFloorImage(third as ImageBinding, imageUri, info, fourth as List<BookingInfo>)
                // The URI is recorded after loadFloorImage has used it.
                fragment.lastImageUri = imageUri
            }
            14 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            15 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            16 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            17 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            18 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            19 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            20 -> {
                bindRecyclerAdapter(obj as RequestResult)
            }
            else -> {
                handlePair(obj as Pair<*, *>)
            }
        }
    }

    /**
     * Entry point as an Rx Function; kind chooses both the mapping and the type of value. Kinds 0
     * and 9 go to createObservable, kind 8 and every kind not listed go to createSingle, and the
     * rest map inline.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> createObservable(value as Pair<*, *>)
            1 -> {
                // The Realm instance is closed by use when the block ends, even on an exception.
                // Results are therefore copied into plain Floor2 models inside the block. Only
                // floors matching all three of country, location and workspace type ids are kept.
                // Floors the mapper returns as null are dropped.
                val realm = value as io.realm.W_2
                // The first three slots hold the country, location and workspace type ids as
                // strings. fourth maps each stored floor to a Floor2.
                val countryId = first as String
                val locationId = second as String
                val wsTypeId = third as String
                val mapper = fourth as LocationRepository2
                realm.use {
                    val query = realm.I(DBFloor::class.java)
                    query.f("wsType.location.country.id", countryId)
                    query.f("wsType.location.id", locationId)
                    query.f("wsType.id", wsTypeId)
                    val results = query.g()
                    val floors = ArrayList<Floor2>()
                    val iterator = results.iterator()
                    while (iterator.hasNext()) {
                        val floor = mapper.toFloorModel(iterator.next() as DBFloor)
                        if (floor != null) {
                            floors.add(floor)
                        }
                    }
                    // toList gives the caller a list of its own, separate from the ArrayList
                    // filled here.
                    floors.toList()
                }
            }
            2 -> {
                // value must be the app's own preferences type, since its apiVersion is read here.
                val prefs = (value as Preferences) as AppPreferences
                val features = com.bumptech.glide.c_2.b(prefs.apiVersion)
                val presenter = first as ColleagueSchedulePresenter
                // The floor plan comes from the presenter's desk service.
                val interactor = presenter.deskService
                val floor = second as Floor
                val booking = third as Booking
                val bookings = fourth as List<Any>
                // defaultIfEmpty makes a floor map source that completes without items emit one
                // empty list, so the mapper still runs once.
                val floorPlanObservable = interactor.getFloorMap(floor).defaultIfEmpty(emptyList())
                // The mapper receives the desk plan flag, the preferences, the presenter, the
                // floor and fourth's bookings. The Single it returns is flattened into the
                // returned Observable.
                val mapper = DeskResultMapper(features.deskPlanEnabled, prefs, presenter, floor, bookings, 3)
                floorPlanObservable.flatMap(mapper as Function<Any, SingleSource<Any>>)
            }
            3 -> {
                // Only a 400 HTTP error has its error body read as the message. Any other failure,
                // or a 400 without a response or body, falls back to the fixed authentication
                // message.
                val throwable = value as Throwable
                var str: String? = null
                if (throwable is HttpException && throwable.code() == 400) {
                    val response = throwable.response()
                    if (response != null) {
                        // string() consumes the body, and the body is read only this once.
                        str = response.errorBody()?.string()
                    }
                }
                // The failure is logged as an auth step with third as the user, then as a debug
                // line, before the error Single is returned.
                AppLog.logAuthStep(
                    details = "code :<redacted> ssoChallenge <redacted>",
                    step = "Step 5 e: " + throwable.message + " ",
                    event = "swapTokensError",
                    user = third as String,
                    process = "SSO_LOGIN_PROCESS",
                )
                AppLog.debug("DeskAuthInteractor", "swapTokensError: " + throwable.message)
                // The original throwable stays as the cause of the ServerErrorException, so its
                // type and trace survive the mapping.
                Single.error<Any>(ServerErrorException(str ?: "Failed to perform sso authentication.", throwable))
            }
            4 -> {
                val systemInfo = value as SystemInfo
                val authInfo = systemInfo.authInfo
                // The login type is chosen in this order: password-less first, then SSO, then
                // forms. A system that is both password-less and SSO is recorded as Magic Link.
                val deviceType =
                    when {
                        systemInfo.passwordLessAuth -> "Magic Link"
                        authInfo is SsoAuthInfo -> "SSO"
                        else -> "Forms"
                    }
                val server = first as String
                AppLog.setServer(server)
                AppLog.loginType.value.set(deviceType)
                // The default protocol string is stripped from the front of the server address
                // before sanitizing. An address without that prefix is kept whole.
                val protocol = (second as Context).getString(R.string.default_protocol)
                val e = UiUtils.sanitize(server.removePrefix(protocol), true)
                val apiVersion = systemInfo.apiVersion
                val teamLabel = UiUtils.sanitize(apiVersion, false)
                val v32 = android.support.v4.media.session.j_2(e, teamLabel)
                // A new random UUID and its transformed form are made on every call. The result is
                // stored only when the saved key_uuid is empty.
                val key = UUID.randomUUID().toString()
                val encrypted = v32.k(key).trim()
                val prefs = (third as Preferences) as AppPreferences
                // The server, app version and api version are written as strings, and the
                // password-less flag goes through the underlying store.
                prefs.putString("server_url", server)
                val appVersion = systemInfo.appVersion
                prefs.putString("app_version", appVersion)
                prefs.putString("api_version", apiVersion)
                prefs.store().putBoolean("is_password_less_auth", systemInfo.passwordLessAuth)
                prefs.putString(
                    "key_uuid",
                    prefs.store().getString("key_uuid").ifEmpty {
                        encrypted
                    },
                )
                // The SSO url and client id are written only for SSO auth. A null SSO url is saved
                // as an empty string, while the client id goes through the nullable setter.
                if (authInfo is SsoAuthInfo) {
                    prefs.putString("sso_url_desk", authInfo.ssoUrl ?: "")
                    prefs.putNullableString("sso_client_id_desk", authInfo.clientId)
                }
                // applyChanges runs after every put above, so all values are committed in one
                // step.
                prefs.applyChanges()
                AppLog.setUserProperty("enterpriseVersion", appVersion)
                AppLog.setUserProperty("apiVersion", apiVersion)
                AppLog.setUserProperty("serverUri", server)
                AppLog.info("server: $server, apiVersion: $apiVersion, appVersion: $appVersion")
                // systemInfo is returned unchanged, so this step records settings and passes the
                // value on.
                systemInfo
            }
            5 -> {
                // value is the event id, which becomes the new booking's id and is also handed to
                // IdSupplier.
                val eventId = value as Int
                val dateRange = first as DeskDate
                // Start and end are built as text for the slot's whole date, with fixed times for
                // the start and end of the day, then parsed back into date values.
                val bookingStart = DateFormats.format(dateRange.date, "dd/MM/yyyy") + " 00:00 AM"
                val bookingEnd = DateFormats.format(dateRange.date, "dd/MM/yyyy") + " 23:59 PM"
                val repository = second as BookingRepository
                val store = repository.getRemoteStore()
                val desk = third as Desk
                val floor = fourth as Floor
                // The local booking is all-day, has no status and uses the bookable desk type,
                // with labels taken from the floor chain. A blank floor name is replaced by the
                // floor id as text, so a name of spaces on floor 14 gives 14.
                val booking = Booking(
                    eventId,
                    desk.id,
                    desk.name,
                    DateFormats.parse(bookingStart),
                    DateFormats.parse(bookingEnd),
                    bookingStart,
                    bookingEnd,
                    BookingType.AllDay,
                    BookingStatus.None,
                    floor,
                    null,
                    floor.group.wsType.id,
                    desk.qrCodeEnabled,
                    floor.name.ifBlank { floor.id.toString() },
                    floor.group.wsType.location.country.name,
                    floor.group.name,
                    floor.group.wsType.location.name,
                    false,
                    DeskWSType.Bookable,
                )
                // The booking is saved to the repository's remote store, and the result of the
                // save is turned into a Single through IdSupplier.
                val saved = (store as RealmBookingStore).saveBookings(listOf(booking))
                saved.toSingle(IdSupplier(eventId, 1))
            }
            6 -> {
                // value pairs the preferences with the API client. first holds the action, second
                // the record id, third the encrypted id and fourth the repository.
                val (authPreferences, bookingApiClient) = value as Pair<Preferences, BookingApi>
                val prefs = authPreferences as AppPreferences
                val token = prefs.ssoToken?.accessToken
                val userId = prefs.sessionGuid
                val action = first as Int?
                val norteVexId = second as Int?
                val currentUserId = prefs.userId.toInt()
                val encryptedNorteVexId = third as String?
                val client = bookingApiClient as BookingApiClient
                val request =
                    JsonNorteVexAcceptDeclineRequest(
                        JsonNorteVexAcceptDecline(
                            userId,
                            norteVexId,
                            action,
                            encryptedNorteVexId,
                        ),
                    )
                // Null slot values enter the header map as the text null, because toString on a
                // null Int? or String? gives that.
                val headers = LinkedHashMap<String, String>()
                headers["UserLongId"] = userId
                headers["NorteVexId"] = norteVexId.toString()
                headers["Action"] = action.toString()
                headers["EncryptedNorteVexId"] = encryptedNorteVexId.toString()
                // With no access token, the authorization value is null rather than a bearer
                // string.
                val authorization = token?.let { "Bearer $it" }
                val response = client.mobileApi.norteVexAcceptDecline(authorization, request)
                // Successful responses map through ResponseMapper. Errors first pass to
                // ApiErrorMapper and, if that still fails, to the last recovery built with the
                // record id and repository.
                val mapped = response.map(ResponseMapper(headers, currentUserId))
                val recovered = mapped.onErrorResumeNext(ApiErrorMapper(headers, 8))
                val repository = fourth as BookingRepository
                recovered.onErrorResumeNext(ViewState2Mapper(18, norteVexId, repository) as Function<Throwable, SingleSource<Any>>)
            }
            7 -> {
                val booking = value as Booking
                val apiClient = first as BookingApi
                val userId = second as String?
                val token = ((third as Preferences) as AppPreferences).sessionGuid
                // The remote delete runs first. andThen subscribes to the local delete only after
                // it completes, so a failed remote delete leaves the stored booking in place.
                val completable = (apiClient as BookingApiClient).deleteBooking(userId, token, booking)
                val repository = fourth as BookingRepository
                completable.andThen((repository.getRemoteStore() as RealmBookingStore).deleteBooking(booking))
            }
            8 -> createSingle(value as List<Any>)
            9 -> createObservable(value as Pair<*, *>)
            10 -> {
                val filterLocation = value as Location
                val norteVex = first as NorteVex
                // The workspace type is built from the record's ids and names and the filter
                // location. It is then wrapped in a group and in a copy of the empty sample floor
                // carrying the record's floor id and name.
                val wsType = WsType(norteVex.wsTypeId, norteVex.wsTypeName, true, filterLocation)
                val teamGroup = Group(norteVex.groupId, norteVex.groupName, wsType)
                val reservedDesks = second as NorteVexReservedDesks
                val floorPlan = third as FloorPlan
                val floor = SampleData.emptyFloor.copy(id = norteVex.floorId, name = norteVex.floorName, group = teamGroup)
                val flag = fourth as Boolean
                // The result bundles the record, the reserved desks, the floor plan from third,
                // the built floor and fourth's flag.
                NTuple5(norteVex, reservedDesks, floorPlan, floor, flag)
            }
            11 -> {
                val floors = value as List<Any>
                val presenter = first as SearchWorkspacePresenter
                val store = presenter.service
                val countryId = (second as Country).id
                val locationId = (third as Location).id
                val groupId = (fourth as Group).id
                // Floors are observed by country, location and group id, and each emission maps
                // through ListMapper with the floors from value.
                val found = (store as RealmBookingStore).observeFloors(countryId, locationId, groupId)
                found.map(ListMapper(4, floors))
            }
            12 -> {
                val groupSettings = value as GroupSettingsWithRestrictions
                // The settings combine value with the system settings from first. The groups come
                // from the booking dates state in second.
                val settings = BookingUtils.createBookingSettings(groupSettings, first as SystemSettings)
                val attendees = (second as SearchFormState).groups
                Model.Quadruple(
                    settings,
                    attendees,
                    third as List<Any>,
                    fourth as GroupDeskSettings,
                )
            }
            13 -> {
                val localSettings = value as GroupDeskSettings
                val settings = first as SystemSettings
                val setting = second as DefaultSetting
                val name = third as String
                val flag = fourth as Boolean
                // When the default setting has no group, the empty sample group fills the last
                // place.
                Model.NTuple6(
                    settings,
                    setting,
                    name,
                    localSettings,
                    flag,
                    setting.group ?: SampleData.emptyGroup,
                )
            }
            14 -> {
                val (name, code, groupInfo, subject) = value as Tuple4<List<Any>, List<Any>, Group, List<Any>>
                // Features are derived from first's string. With location search enabled, the
                // group's bookings are fetched for the location in third and mapped; otherwise one
                // tuple is emitted at once, with settings built from the empty period settings.
                if (com.bumptech.glide.c_2.b(first as String).locationSearchEnabled) {
                    val presenter = second as SearchWorkspacePresenter
                    val single = presenter.repository
                        .fetchGroupBookings(-1, (third as Location).id, listOf(groupInfo.id))
                    val settings = fourth as SystemSettings
                    // Both branches return an Observable, so the caller can flatten either one the
                    // same way.
                    single.map(MultiStepFunction(settings, name, code, groupInfo, subject, 6)).toObservable()
                } else {
                    val roomSettings = BookingUtils.createBookingSettings(SampleData.emptyPeriodSettings, fourth as SystemSettings)
                    Observable.just(Model.NTuple5(roomSettings, name, code, groupInfo, subject))
                }
            }
            15 -> {
                // Only desks in the Active or Free state are kept from the plan's coordinates.
                val release = value as FloorPlan
                // Despite its name, groupId holds the booking floor's floor plan id, which is
                // stamped onto every desk built below.
                val groupId = (first as BookingInfo).booking.floor.floorPlanId
                val desks = (release.coordinates as Iterable<FloorPlanDesk>)
                    .filter {
                        (it.status == DeskState.Active) || (it.status == DeskState.Free)
                    }
                // When the building allows free booking, each plan desk found in the known list is
                // copied with the plan's workspace type and attributes. Plan desks not in the list
                // are added as new available desks. For example, plan desks 1 and 2 with known desk
                // 1 give the copy of desk 1 plus a new desk 2. In this branch third must not be null.
                if ((first as BookingInfo).booking.floor.group.wsType.allowFreeBooking) {
                    val result = ArrayList<Desk>()
                    val roomDespt = third as List<Desk>?
                    for (curCoordinates in desks) {
                        val matching = roomDespt!!.filter { it.id == curCoordinates.id.toInt() }
                        if (matching.isNotEmpty()) {
                            result.addAll(
                                matching.map {
                                    it.copy(
                                        floorPlanId = groupId,
                                        wsTypeId = curCoordinates.wsTypeId,
                                        attributes = curCoordinates.attributes,
                                    )
                                },
                            )
                            continue
                        }
                        result.add(
                            Desk(
                                id = curCoordinates.id.toInt(),
                                name = curCoordinates.name,
                                isBookable = curCoordinates.isBookable,
                                isBooked = false,
                                floorPlanId = groupId,
                                wsTypeId = curCoordinates.wsTypeId,
                                attributes = curCoordinates.attributes,
                            ),
                        )
                    }
                    Pair(result, release)
                } else {
                    // Without free booking, third's desk list is returned as is, alongside the
                    // plan.
                    Pair(third as List<Desk>, release)
                }
            }
            else -> createSingle(value as List<Any>)
        }
    }

    /**
     * Called from accept for kinds 7 and 10. Kind 10, and every other value, takes the final
     * branch.
     */
    fun handleError(throwable: Throwable) {
        when (kind) {
            7 -> {
                val presenter = first as AndroidFindColleaguePresenter
                // The booking request holder is cleared and this booking's floor-plan loading flag
                // turned off before any message. The row therefore stops loading even when no view
                // is attached.
                presenter.bookingDisposables.set(null)
                (second as ColleagueBookingsViewState).bookingInfos[third as BookingUniqueId] =
                    (fourth as ColleagueBookingInfo).copy(isLoadingFloorPlan = false)
                val stack = presenter.viewStack
                var current: ColleagueBookingsViewState? = null
                if (stack.isNotEmpty() && stack.peek() is ColleagueBookingsViewState) {
                    current = stack.peek() as ColleagueBookingsViewState
                }
                if (current != null) {
                    presenter.renderState(current)
                }
                val view = presenter.view as ColleagueActionType?
                if (view != null) {
                    val fragment = view as FragmentFindColleague
                    // A session expiry takes precedence. Otherwise the message depends on the
                    // error type: no network, server error, timeout, or a generic one with the
                    // throwable's message. Only the server and generic cases are also logged.
                    if (throwable is SessionExpiredException) {
                        fragment.onSessionExpired("onViewColleagueBooking")
                    } else {
                        val context = presenter.context
                        when (throwable) {
                            is NoNetworkException -> fragment.showSnackbar(context.getString(R.string.msg_no_internet_connection))
                            is ServerErrorException -> {
                                AppLog.error("FindColleague", "Failed to update floor plan information. Invalid server reply.", throwable)
                                fragment.showSnackbar(context.getString(R.string.Error_server_responce))
                            }
                            is SocketTimeoutException -> fragment.showSnackbar(context.getString(R.string.msg_internet_connection_timed_out))
                            else -> {
                                AppLog.error("FindColleague", "Failed to update floor plan information.", throwable)
                                fragment.showSnackbar(context.getString(R.string.Error_failed_to_load_desks, throwable.message))
                            }
                        }
                    }
                }
            }
            else -> {
                (first as FragmentFindColleagueToBookFor).listSubscriptions.set(null)
                // The diff failed, so the whole list from fourth is set at once and the adapter is
                // told its data changed. If the list has no adapter attached, nothing is notified.
                AppLog.error("AndroidCreateBookingPresenter", "Failed to calculate recycler diff.", throwable)
                val binding = second as SearchListBinding
                val adapter = third as BookingListState
                val sourceEn = fourth as List<Any>
                adapter.setData(sourceEn as List<CellItem>)
                binding.mList.adapter?.notifyDataSetChanged()
            }
        }
    }

    fun acceptForOwner(owner: Fragment, obj: Any) {
        when (kind) {
            0 -> {
                // The query goes to the workspace search that opened the colleague search; without
                // one it is dropped.
                val holder = FragmentUtils.findParentOfType(
                    owner as FragmentFindColleagueToBookFor,
                    ColleagueBookingHolder::class,
                )
                (holder?.searchFragment?.presenterProvider?.get() as SearchWorkspacePresenter?)
                    ?.dispatch(OnSearchColleague(obj as String))
            }
            else -> {
                // The recent colleagues keep the list they had.
                (owner as FragmentFindColleagueOptions).subscriptions.set(null)
                AppLog.error("FindColleague", "Failed to calculate recycler diff.", obj as Throwable)
            }
        }
    }

    /**
     * Handles pairs from accept for kind 4, kind 6 and every kind accept does not list; all of
     * those others log the geofence event.
     */
    fun handlePair(obj: Pair<*, *>) {
        when (kind) {
            4 -> {
                // The pair holds an event name string and the floor plan to show.
                val (event, plan) = obj
                val floorPlan = plan as FloorPlan
                val presenter = first as BookingsPresenter
                // With no view attached, nothing is pushed or rendered and the progress is left as
                // it is.
                val view = presenter.view as BookingsView?
                if (view != null) {
                    val roomDesp = second as Booking
                    val bookingDeskConfiguration = third as GroupDeskSettings
                    val room = fourth as SelfCertificationStatusData
                    (view as FragmentBookings).hideProgress()
                    // Desks are kept only when both x and y are non-zero, so a desk at x 0, y 40
                    // is dropped. The user's own booked desk is then shown with free status.
                    val convertedPlan = (floorPlan.coordinates as Iterable<FloorPlanDesk>)
                        .filter { (it.xPos != 0) && (it.yPos != 0) }
                        .map { if (it.id == roomDesp.deskId.toLong()) FloorPlanDesk.withFreeStatus(it) else it }
                    presenter.viewStateStack.push(
                        BookingDetailsViewState(
                            roomDesp,
                            floorPlan.copy(coordinates = convertedPlan),
                            bookingDeskConfiguration,
                            room,
                            event as String,
                        ),
                    )
                    // The details state is pushed and the top of the stack is rendered.
                    presenter.renderState(presenter.viewStateStack.peek())
                }
            }
            6 -> {
                val (bookingStates, teamDays) = obj
                val deskBookingViewStates = bookingStates as Map<BookingUniqueId, ColleagueBookingInfo>
                val row = teamDays as MutableList<UserOfficeRecords>
                val presenter = first as AndroidFindColleaguePresenter
                // The search holder is cleared and the progress hidden whether or not anything was
                // found.
                presenter.searchDisposables.set(null)
                (presenter.view as ColleagueActionType?)?.let { (it as FragmentFindColleague).hideProgress() }
                // The empty-result dialog appears only when there are no desk bookings and no
                // office records. Any entry in either one leads to the bookings state.
                if (deskBookingViewStates.isEmpty() && row.isEmpty()) {
                    val view = presenter.view as ColleagueActionType?
                    if (view != null) {
                        val colleague = (second as ColleagueBookingsCallback).selectedColleague
                        val fragment: Fragment = view as FragmentFindColleague
                        // The tag check keeps a second dialog from opening while one with the same
                        // tag is already shown.
                        if (fragment.childFragmentManager.findFragmentByTag("fragment_no_available_bookings") == null) {
                            val childFragmentManager = fragment.childFragmentManager
                            val title = fragment.getString(R.string.GroupBooking_ErrorDialog_Title_Colleague)
                            val message = fragment.getString(
                                R.string.GroupBooking_ErrorDialog_Message_Colleague,
                                colleague.name,
                            )
                            val ok = fragment.getString(android.R.string.ok)
                            // The dialog gets the ok label, an empty second label and no listener.
                            FragmentUtils.showAlertDialog(
                                childFragmentManager,
                                title,
                                message,
                                ok,
                                "",
                                "fragment_no_available_bookings",
                                null,
                            )
                        }
                    }
                } else {
                    val stack = presenter.viewStates
                    // The new state holds the chosen colleague, a mutable copy of the booking map,
                    // the presenter's disposables, the office records, and the start and end dates
                    // from third and fourth.
                    stack.push(
                        ColleagueBookingsViewState(
                            (second as ColleagueBookingsCallback).selectedColleague,
                            deskBookingViewStates.toMutableMap(),
                            presenter.disposables,
                            row,
                            third as LocalDate,
                            fourth as LocalDate,
                        ),
                    )
                    presenter.render(stack.peek() as ViewState)
                }
            }
            else -> {
                // For the remaining kinds, the pair is the server and the user. Both are set on
                // the log before the geofence event, which gets first, second, the user and third.
                val (server, user) = obj as Pair<String, String>
                AppLog.setUser(user)
                AppLog.setServer(server)
                AppLog.logGeofence(first as String, second as String, user, third as String)
            }
        }
    }

    /**
     * Builds the Observable for apply kinds 0 and 9; kind 9 and any other kind take the final
     * branch.
     */
    fun createObservable(obj: Pair<*, *>): ObservableSource<*> {
        return when (kind) {
            0 -> {
                val (preferences, searchApi) = obj
                val search = first as DeskSearchInteractor
                val context = search.context
                // The search request is built from the search API in the pair, the rooms in
                // second, the date in third and the time zone in fourth, then wrapped with the
                // preferences.
                DeskSearchInteractor.withPrefs(
                    search, preferences as Preferences,
                    context,
                    SearchRequestFunction(
                        searchApi as SearchApi,
                        second as Collection<Room>,
                        third as Date,
                        fourth as TimeZone,
                        search,
                    ),
                )
            }
            else -> {
                val (records, desks) = obj
                val norteVex = records as NorteVex
                val reservedDesks = desks as NorteVexReservedDesks
                // When first holds a record other than the empty sample, the query comes from the
                // paired record, with its date parsed in the default time zone. Otherwise it comes
                // from second's floor and third's date. Either way the query has one date.
                val query = if (first as NorteVex != SampleData.emptyNorteVexRecord) {
                    val zone = TimeZone.getDefault()
                    NTuple5(
                        norteVex.countryId,
                        norteVex.groupId,
                        norteVex.floorId,
                        listOf(DateFormats.toLocalDate(DateFormats.parseInZone(norteVex.date, zone))),
                        norteVex.wsTypeId,
                    )
                } else {
                    val floor = second as Floor
                    NTuple5(
                        floor.group.wsType.location.country.id,
                        floor.group.id,
                        floor.id,
                        listOf(third as LocalDate),
                        floor.group.wsType.id,
                    )
                }
                // Ids are read as Number and then converted, so the tuple may hold either Int or
                // Long values.
                val countryId = (query.first as Number).toInt()
                val groupId = (query.second as Number).toInt()
                val floorId = (query.third as Number).toInt()
                val dates = query.fourth as List<Any>
                val wsTypeId = (query.fifth as Number).toInt()
                val presenter = fourth as AndroidMainPresenter
                // The last argument tells whether the dates include today in the default zone.
                // With the single-date query, it is true only when that date is today.
                presenter.norteVexInteractor()
                    .loadNorteVexDesks(
                        countryId,
                        groupId,
                        floorId,
                        dates,
                        wsTypeId,
                        dates.contains(LocalDate.now(ZoneId.of(TimeZone.getDefault().id))),
                    ).toObservable()
                    .map(ViewState2Mapper(21, norteVex, reservedDesks))
            }
        }
    }

    /**
     * Builds the Single for apply kind 8 and for every kind apply does not list.
     */
    fun createSingle(v: List<Any>): SingleSource<*> {
        return when (kind) {
            8 -> {
                val presenter = first as AndroidFindColleaguePresenter
                val single = presenter.bookingInteractor.colleagueBookings(
                    (second as ColleagueBookingsCallback).selectedColleague.id,
                    third as LocalDate,
                    fourth as LocalDate,
                )
                // The colleague's bookings for the range from third to fourth are fetched and then
                // mapped together with v.
                single.map(ListMapper(4, v))
            }
            else -> {
                // v must not be empty, since first() throws on an empty list. An Unknown
                // attendance type on the first record throws UnknownStatusException, which the Rx
                // operator calling apply turns into an error on the stream.
                if ((v.first() as UserOfficeRecords).attendanceType == AttendanceType.Unknown) {
                    throw UnknownStatusException()
                }
                // Otherwise the team member's bookings in the range are fetched, filtered by
                // FreeBookingsFilter and mapped with v.
                val single = TeamsPresenter.bookingInteractor(first as TeamsPresenter).fetchBookingsInRange(
                    (second as TeamMemberViewState).teamMember.userId,
                    third as LocalDate,
                    fourth as LocalDate,
                )
                val filtered = single.map(FreeBookingsFilter())
                filtered.map(OfficeRecordsMapper(4, v))
            }
        }
    }

    override fun onEvent(bundle: Bundle?, name: String?) {
        // With no latch in fourth, the call returns at once. Only an event whose name is exactly
        // "_ae" counts the latch down, and the bundle is never read.
        val latch = fourth as CountDownLatch? ?: return
        if ("_ae" == name) {
            latch.countDown()
        }
    }

    /**
     * Logs through the logger in first, then blocks until onEvent counts down or the wait runs
     * out. In this role kind is the timeout amount, second its TimeUnit and third the lock. For
     * example, kind 500 with milliseconds waits at most half a second.
     */
    override fun logEvent(bundle: Bundle?) {
        // The lock serializes calls that share it, so only one latch lives in fourth at a time.
        synchronized(third!!) {
            Objects.toString(bundle)
            // The latch is set before the event is logged, so an onEvent that arrives during the
            // logging call already finds it.
            fourth = CountDownLatch(1)
            (first as OriginEventLogger).logEvent(bundle)
            try {
                (fourth as CountDownLatch).await(kind.toLong(), second as TimeUnit)
            } catch (e: InterruptedException) {
                // An interrupt ends the wait early with a log line; the method then carries on and
                // clears the latch.
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null,
                )
            }
            // Clearing fourth makes later onEvent calls return early until the next logEvent.
            fourth = null
        }
    }
}
