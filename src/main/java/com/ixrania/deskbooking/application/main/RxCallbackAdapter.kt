/*
 * An RxJava Function, SingleObserver and Consumer in one class: the caseId fixed at construction
 * picks the branch each callback runs, and target and payload hold whatever that branch casts them
 * to. As a Consumer it routes results and errors to helpers, most of which clear a presenter's
 * request holder, push or replace view states and render the stack top, or show alerts. As a
 * Function it returns mapped values or follow-on Rx sources, some built from new adapters, so case
 * 17 leads to 16 and then 15. The SingleObserver methods mostly forward to a downstream observer.
 * A mismatched id and argument fail at the cast.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Completable
import android.net.Uri

import app.booking.TeamRepository as BookingDataRepository
import bookinginfo.BookingsInfoMapper
import app.colleague.ColleagueSchedulePresenter
import app.colleague.ColleagueBookingsViewState
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.AlreadyWsTypeBookedException
import com.ixrania.condeco.domain.BookingAlreadyExistsException
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.DeskAlreadyBookedException
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.FullyBookedException
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.InvalidParamException
import com.ixrania.condeco.domain.JsonFormatException
import com.ixrania.condeco.domain.LimitForDaysReachedException
import com.ixrania.condeco.domain.LimitForMonthReachedException
import com.ixrania.condeco.domain.LimitForWeekReachedException
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.MaxWeekSelectableExceededException
import com.ixrania.condeco.domain.Model.Quadruple
import com.ixrania.condeco.domain.NoBookingsFoundException
import com.ixrania.condeco.domain.NoMoreAllowanceForMonthException
import com.ixrania.condeco.domain.NoMoreAllowanceForWeekException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.NotSelfCertifiedException
import com.ixrania.condeco.domain.NotSelfCertifiedNoBookingException
import com.ixrania.condeco.domain.PermissionNotAllowedException
import com.ixrania.condeco.domain.PermissionNotAllowedForNorteVexBookingException
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.domain.UserNotAuthorisedException
import com.ixrania.condeco.domain.WorkRemotelyBookedException
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.remote.okhttp3.RemoteRequestFunction
import com.ixrania.deskbooking.application.qrscanner.AndroidQrScannerPresenter
import com.ixrania.deskbooking.application.qrscanner.OnBookingCheckIn
import com.ixrania.deskbooking.application.qrscanner.QrScannerViewState
import com.ixrania.deskbooking.geofence.GeoFenceTransitionsJobIntentService
import com.ixrania.deskbooking.presenter.WorkStatus
import com.google.common.base.Optional

import contract.AttributeFilterState
import contract.AttributeSelectionState
import app.ui.state.BookingInfo
import app.ui.state.ScreenEvent as BookingsView
import contract.GroupFilterState
import mvp.MainView
import contract.TeamBookingsQuery
import app.colleagues.OnColleagueRemoved
import app.ui.state.OnAddTeamMember
import contract.TeamMembersState
import contract.TeamQuery
import dates.toDate
import floorplan.BookingResultMapper
import com.ixrania.deskbooking.application.main.SendInvitesViewState as SendInvitesMainViewState
import editbooking.DateRangeFunction
import app.ui.listeners.EditBookingPresenter
import app.ui.listeners.EditBookingView
import app.model.Booking
import app.model.LocalDateSlot as BookingSlot
import app.model.UserOfficeRecords as DayRecords
import app.model.Defaults
import app.model.SampleData
import entities.DeskAvailability
import app.model.FloorPlan
import app.model.ResourceCoordinates as FloorPlanDesk
import entities.GroupSettings
import app.model.GroupDeskSettings
import entities.LocationDefaults
import app.model.Location2
import entities.LocationPreferences
import app.model.Country2
import app.model.DefaultSetting2
import entities.SearchSelection
import app.model.SelfCertificationStatusData
import app.model.WSType2 as Workspace
import extensions.DateExtensions
import extensions.DialogExtensions
import utils.FragmentUtils
import repository.TeamMemberRepository
import floorplan.DayViewState
import solderix.SelectDeskPresenter as FloorPlanPresenter
import app.colleagues.CreateTeamsPresenter as TeamsPresenter
import app.desk.whoisin.DeskKeyMapper
import app.geofence.BookingGeofenceHandler
import app.search.ResultDispatcher as CheckInResultConsumer
import app.support.CommonUtils
import app.session.BookingRepository
import app.booking.selection.AndroidSettingsPresenter
import app.booking.selection.SettingCountryViewState
import app.booking.selection.RoomSettingLocationViewState
import app.booking.selection.SettingGroupViewState
import app.booking.selection.SettingLocationViewState
import app.booking.selection.RoomSettingCountryViewState
import analytics.AppLog
import app.model.Preferences as StoredUserProfile
import rx.DisposableHolder
import app.session.SyncActionMapper as BookingsFunction
import repository.ServerVersionRepository
import reactive.RxUtils as RxExtensions
import schedulers.AppSchedulers
import app.colleagues.TeamRecordsRemoved
import app.colleagues.RemoveTeamMembers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Timed

import java.net.SocketTimeoutException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Shared callback for several Rx chains; [caseId] selects which behaviour runs.
 */
@Suppress("UNCHECKED_CAST")
class RxCallbackAdapter constructor(
    val caseId: Int,
    val target: Any?,
    val payload: Any?
) : Function<Any, Any>, SingleObserver<Any>, Consumer<Any> {

    /**
     * Puts the observer into target and the Single into payload, the reverse of the parameter
     * order, so the SingleObserver callbacks that forward to target reach this observer.
     */
    constructor(
        single: Single<*>,
        observer: SingleObserver<Any>,
        caseId: Int
    ) : this(caseId, observer, single)

    /**
     * Fixes caseId at 2, with the server-version repository as target and the server URI as
     * payload; accept then sends a Throwable to onFailure case 2, which logs that URI and writes
     * unknown versions to analytics.
     */
    constructor(
        serverUri: String,
        repository: ServerVersionRepository
    ) : this(2, repository, serverUri)

    /**
     * Reached from accept for case ids 9 and 13; the else branch serves 13 and every other id.
     * Each branch clears the presenter's self-certification holder before deciding, so the holder
     * is cleared whether or not the dialog appears.
     */
    fun onSelfCertificationStatus(data: SelfCertificationStatusData) {
        when (caseId) {
            9 -> {
                val presenter = target as AndroidMainPresenter
                presenter.selfCertificationLoader().set(null)
                // Only NotCertified opens the self-certification dialog, for the booking carried
                // in the BookDeskSelectionViewState payload and the location reached through
                // floor, group and workspace type; every other status goes on to desk search.
                if (data.status == SelfCertificationStatus.NotCertified) {
                    val state = payload as BookDeskSelectionViewState
                    DialogExtensions.showSelfCertification(
                        presenter,
                        booking = state.booking,
                        locationId = state.floor.group.wsType.location.id
                    )
                } else {
                    presenter.continueToDeskSearch()
                }
            }
            else -> {
                // Here payload is a bare Floor, so there is no booking yet: the dialog gets the
                // empty sample booking flagged as new, and any other status continues to floor
                // booking instead of desk search.
                val presenter = target as AndroidMainPresenter
                presenter.selfCertificationLoader().set(null)
                if (data.status == SelfCertificationStatus.NotCertified) {
                    DialogExtensions.showSelfCertification(
                        presenter,
                        booking = SampleData.emptyDeskBooking,
                        locationId = (payload as Floor).group.wsType.location.id,
                        isNewBooking = true
                    )
                } else {
                    presenter.continueToFloorBooking()
                }
            }
        }
    }

    /**
     * Consumer entry point. The case id fixes the type of x: ids 0, 2, 5, 6, 8, 10, 12, 14, 15, 16
     * and 23 expect a Throwable for onFailure, 9 and 13 a self-certification result, 18 to 22 a
     * list for onListLoaded, and 17 or any id not listed a String for onStringResult.
     */
    override fun accept(x: Any) {
        when (this.caseId) {
            0 -> onFailure(x as Throwable)
            1 -> {
                // Case 1 ends an add-to-team request: x is not read, and payload holds the
                // colleague that was added.
                val presenter = target as ColleagueSchedulePresenter
                val states = presenter.viewStates
                var adapter: Pair<Int, ColleagueBookingsViewState>? = null
                if (!states.isEmpty()) {
                    // indexOfLast searches from the end of the stack, so the matching state
                    // nearest the top wins; for a stack [A, colleague state, B] the index is 1,
                    // and it is -1 when nothing matches.
                    val adapterIndex = states.indexOfLast { it is ColleagueBookingsViewState }
                    if (adapterIndex >= 0) {
                        adapter = Pair(adapterIndex, states[adapterIndex] as ColleagueBookingsViewState)
                    }
                }
                if (adapter != null) {
                    val selectedColleague = payload as TeamMember
                    val index = adapter.first
                    val actualAdapter = adapter.second
                    // The formatted string gets one argument, the colleague's first and last name
                    // joined by a single space.
                    val error = presenter.context.getString(
                        2131952665,
                        selectedColleague.firstName + " " + selectedColleague.lastName
                    )
                    // The colleague is marked a team member and given a message built from their
                    // first and last name.
                    val newActualAdapter = actualAdapter.copy(
                        teamMember = selectedColleague,
                        successMsg = error,
                        isAlreadyTeamMember = true
                    )
                    // The copy replaces the old entry at the same index, so the states above and
                    // below it keep their order; it is then shown directly rather than through the
                    // stack top.
                    presenter.viewStates[index] = newActualAdapter
                    presenter.showViewState(newActualAdapter)
                }
                // The request ends even when no ColleagueBookingsViewState is on the stack.
                presenter.subscriptions.set(null)
            }
            2 -> onFailure(x as Throwable)
            // Case 3 opens the day status picker: x is a Quadruple of the default setting, an
            // optional stored setting and two flags, and payload is the tapped day record.
            3 -> {
                val quadruple = x as Quadruple<DefaultSetting, Optional<DefaultSetting2>, Boolean, Boolean>
                val (defaultSetting, s3Config, labelDefault, isFromCheckIn) = quadruple
                var isLabelDefault = labelDefault
                val presenter = target as BookingsPresenter
                // The status holder is cleared first, so this happens even when no
                // BookingsViewState is found below.
                presenter.statusDisposables.set(null)
                val emptySetting = SampleData.defaultSetting
                var compoundKey = ""
                // An unset default, one equal to the sample default setting, takes its label from
                // the stored setting's location; in either case a missing name gives an empty
                // label.
                val defaultLabel: String = if (defaultSetting == emptySetting) {
                    (if (s3Config.isPresent) s3Config.get().location?.name else null) ?: ""
                } else {
                    defaultSetting.location?.name ?: ""
                }
                val defaultFloorId: Int
                // With an unset default the floor id is the last underscore-separated part of the
                // stored location id, so "4_17" gives 17. A set default uses its own location id,
                // or Int.MIN_VALUE when it has no location.
                if (defaultSetting == emptySetting) {
                    if (s3Config.isPresent) {
                        val entry: Location2? = s3Config.get().location
                        if (entry != null) {
                            val key: String? = entry.id
                            if (key != null) {
                                compoundKey = key
                            }
                        }
                    }
                    var parsedId = -1
                    try {
                        parsedId = compoundKey.split('_').last().toInt()
                    } catch (e: Exception) {
                        // keeps -1 when the key has no numeric suffix
                    }
                    defaultFloorId = parsedId
                } else {
                    val location = defaultSetting.location
                    defaultFloorId = location?.id ?: Int.MIN_VALUE
                }
                // Same lookup as case 1: the BookingsViewState nearest the top, if there is one.
                val states = presenter.viewStateStack
                var adapter: Pair<Int, BookingsViewState>? = null
                if (!states.isEmpty()) {
                    val adapterIndex = states.indexOfLast { it is BookingsViewState }
                    if (adapterIndex >= 0) {
                        adapter = Pair(adapterIndex, states[adapterIndex] as BookingsViewState)
                    }
                }
                if (adapter != null) {
                    val localDateAdapter = payload as DayRecords
                    val index = adapter.first
                    val actualAdapter = adapter.second
                    // Identity check: the tapped record is written only while that same state
                    // is still on top. Otherwise the stack is left alone, but the picker below is
                    // still shown.
                    if (presenter.viewStateStack.peek() === actualAdapter) {
                        presenter.viewStateStack[index] = actualAdapter.copy(
                            selectedRecord = localDateAdapter,
                            defaultFloorPlanId = defaultFloorId,
                            isFromCheckIn = isFromCheckIn
                        )
                    }
                    // With a detached view the stack may still be updated above, but no picker is
                    // shown.
                    val view = presenter.view as BookingsView?
                    if (view != null) {
                        // A state with no default location forces the plain option set below,
                        // which offers BookDesk instead of the default-location and
                        // different-location choices.
                        if (!actualAdapter.defaultLocationSet) {
                            isLabelDefault = true
                        }
                        val home = view as FragmentBookings
                        // The dialog title is the record's start formatted as abbreviated weekday,
                        // day number and abbreviated month, in the device locale and time zone.
                        val sdf: DateFormat = SimpleDateFormat("EEE d MMM", Locale.getDefault())
                        sdf.timeZone = TimeZone.getDefault()
                        val localDate = localDateAdapter.startDateTime
                        // Records with source 1 get only the not-working and work-from-home
                        // options, whatever the label flag says.
                        if (localDateAdapter.source == 1) {
                            val entries = listOf(
                                StatusChangeOptionModel(WorkStatus.NotWorking, home.getString(2131952112)),
                                StatusChangeOptionModel(WorkStatus.WorkFromHome, home.getString(2131952113))
                            )
                            home.showChoiceDialog(
                                entries.iterator(),
                                "status_choice",
                                sdf.format(localDate),
                                isFromCheckIn
                            )
                        } else {
                            // The plain set has three options; the other has four, where the
                            // default-location option's text is formatted with defaultLabel, which
                            // may be empty.
                            val entries = if (isLabelDefault) {
                                listOf(
                                    StatusChangeOptionModel(WorkStatus.NotWorking, home.getString(2131952112)),
                                    StatusChangeOptionModel(WorkStatus.WorkFromHome, home.getString(2131952113)),
                                    StatusChangeOptionModel(WorkStatus.BookDesk, home.getString(2131951723))
                                )
                            } else {
                                listOf(
                                    StatusChangeOptionModel(WorkStatus.NotWorking, home.getString(2131952112)),
                                    StatusChangeOptionModel(WorkStatus.WorkFromHome, home.getString(2131952113)),
                                    StatusChangeOptionModel(
                                        WorkStatus.AtDefaultLocation,
                                        home.getString(2131952110, defaultLabel)
                                    ),
                                    StatusChangeOptionModel(WorkStatus.AtDifferentLocation, home.getString(2131952111))
                                )
                            }
                            home.showChoiceDialog(
                                entries.iterator(),
                                "status_choice",
                                sdf.format(localDate),
                                isFromCheckIn
                            )
                        }
                    }
                }
            }
            // Case 4 shows the team-day floor plan: x is a Triple of the floor plan, the reserved
            // desks and a list of desk states, and payload is the search selection.
            4 -> {
                val deskTypeWithNorteVexReservedDesks = x as Triple<*, *, *>
                val floorMapType = deskTypeWithNorteVexReservedDesks.first as FloorPlan
                val floorMapNorteVexSelection = deskTypeWithNorteVexReservedDesks.second as NorteVexReservedDesks
                val floorMapNorteVexDeskStates = deskTypeWithNorteVexReservedDesks.third as List<*>
                val presenter = target as BookingsPresenter
                val view = presenter.view as BookingsView?
                if (view != null) {
                    val searchTab = payload as SearchSelection
                    (view as FragmentBookings).hideProgress()
                    val selectedInNorteVex = floorMapNorteVexSelection.reservedDeskList.map { it.deskId }
                    // A desk stays only if it is not inactive and it is among the team-day
                    // reserved desk ids. The desks kept are marked available.
                    val tdAvailableDesk = (floorMapType.coordinates as Iterable<FloorPlanDesk>).filter {
                        // With coordinates for desks 1, 2 and 3, desk 2 inactive, and reserved ids
                        // [2, 3], only desk 3 remains.
                        it.status != DeskState.Inactive && selectedInNorteVex.contains(it.resourceId)
                    }.map { FloorPlanDesk.withFreeStatus(it) }
                    val states = presenter.viewStateStack
                    // The floor plan copy keeps every other field and swaps in only the kept
                    // desks.
                    val norteVexAvailableFloorMapType = floorMapType.copy(coordinates = tdAvailableDesk)
                    states.push(
                        NorteVexFloorPlanViewState(
                            searchTab,
                            norteVexAvailableFloorMapType,
                            floorMapNorteVexSelection,
                            floorMapNorteVexDeskStates
                        )
                    )
                    // The new state is rendered from the stack top, which is the state just
                    // pushed; with no view nothing is pushed at all.
                    presenter.renderState(presenter.viewStateStack.peek())
                }
            }
            5 -> onFailure(x as Throwable)
            6 -> onFailure(x as Throwable)
            // Case 7 handles startup: x carries nine values read by position through component1 to
            // component9, so their order must match how MainStartupData is built.
            7 -> {
                val startupData = x as MainStartupData
                val defaultSetting = startupData.component1() as DefaultSetting
                val forcePrompt = startupData.component2() as Boolean
                val savedLocation = startupData.component3() as Optional<DefaultSetting2>
                val preferences = startupData.component4() as Optional<LocationPreferences>
                val showWelcome = startupData.component5() as Boolean
                val showNorteVex = startupData.component6() as Boolean
                val registerDevice = startupData.component7() as Boolean
                val upn = startupData.component8() as String
                val aadId = startupData.component9() as String
                val activity = target as MainActivity
                // The thread is started before any prompt decision and is neither joined nor kept,
                // so this branch goes on without waiting for it.
                Thread(androidx.fragment.app.g_2(registerDevice, upn, aadId, activity)).start()
                // Missing optionals become empty placeholder objects, so the checks below compare
                // against placeholders instead of testing for absence.
                val saved: DefaultSetting2 = if (savedLocation.isPresent) {
                    savedLocation.get()
                } else {
                    Defaults.emptyPlacement
                }
                val locationPreferences: LocationPreferences = if (preferences.isPresent) {
                    preferences.get()
                } else {
                    LocationDefaults.emptyPreferences
                }
                // Nothing further happens in case 7 unless the prompt is forced or the stored
                // preferences are enabled.
                if (forcePrompt || locationPreferences.enabled) {
                    val presenter = payload as AndroidMainPresenter
                    // The default counts as missing when it is the sample instance itself or when
                    // its country, location or group equals the empty sample; one empty part is
                    // enough.
                    val noDefaultSetting = defaultSetting === SampleData.defaultSetting ||
                        defaultSetting.country == SampleData.emptyCountry ||
                        defaultSetting.location == SampleData.emptyLocation ||
                        defaultSetting.group == SampleData.emptyGroup
                    // The saved placement is checked for country and location only, not for group.
                    val noSavedLocation = saved === Defaults.emptyPlacement ||
                        saved.country == Defaults.emptyCountry ||
                        saved.location == Defaults.emptyLocation
                    // Only when both are missing is the default-location prompt pushed; the return
                    // skips the booking options, which otherwise open with true.
                    if (noDefaultSetting && noSavedLocation) {
                        presenter.viewStates.push(
                            DefaultLocationPromptViewState(false, showWelcome, forcePrompt, showNorteVex)
                        )
                        presenter.render(presenter.viewStates.peek())
                        return
                    }
                    presenter.showBookingOptions(true)
                }
            }
            8 -> onFailure(x as Throwable)
            9 -> onSelfCertificationStatus(x as SelfCertificationStatusData)
            10 -> onFailure(x as Throwable)
            // Case 11 finishes a successful desk booking: payload is the search result state, and
            // x is not read.
            11 -> {
                val presenter = target as AndroidMainPresenter
                presenter.deskBookingLoader.set(null)
                val view = presenter.view as MainView?
                if (view != null) {
                    (view as MainActivity).hideLoading()
                }
                val a = payload as BookDeskSearchResultViewState
                // deskBooked is completed and the current status refreshed before the view-state
                // stack is changed.
                a.deskBooked.onComplete()
                presenter.refreshCurrentStatus()

                // if a floor was selected, use it for the confirmation
                val searchResult = a.norteVexRecords
                var selected = a.floor
                // A non-empty floor name means the result names its own floor, so the selected
                // floor's id, name, group and location are replaced with the result's before the
                // confirmation is built.
                if (searchResult.floorName.length > 0) {
                    val group = selected.group
                    val workspace = selected.group.wsType.copy(
                        location = selected.group.wsType.location.copy(
                            id = searchResult.locationId,
                            name = searchResult.locationName
                        )
                    )
                    // Positional arguments: group id, group name, then the workspace type copy, in
                    // the order of Group's parameters.
                    val updatedGroup = group.copy(searchResult.groupId, searchResult.groupName, workspace)
                    selected = selected.copy(
                        id = searchResult.floorId,
                        name = searchResult.floorName,
                        group = updatedGroup
                    )
                }
                // Each of these checks pops at most one state, and only if it is on top, in this
                // fixed order. A stack ending [NewBookings, ShowNorteVexFloorPlan,
                // BookDeskSearchResult] loses the search result, skips the two absent states, then
                // loses the floor plan, leaving NewBookings on top.
                val stack = presenter.viewStates
                if (!stack.isEmpty() && stack.peek() is BookDeskSearchResultViewState) {
                    stack.pop() as BookDeskSearchResultViewState
                }
                if (!stack.isEmpty() && stack.peek() is SendInvitesMainViewState) {
                    stack.pop() as SendInvitesMainViewState
                }
                if (!stack.isEmpty() && stack.peek() is NorteVexAcceptViewState) {
                    stack.pop() as NorteVexAcceptViewState
                }
                if (!stack.isEmpty() && stack.peek() is ShowNorteVexFloorPlanViewState) {
                    stack.pop() as ShowNorteVexFloorPlanViewState
                }
                var searchTab: NewBookingsViewState? = null
                if (!stack.isEmpty() && stack.peek() is NewBookingsViewState) {
                    searchTab = stack.peek() as NewBookingsViewState
                }
                // A NewBookings state left on top has bookingViewed completed and is then popped
                // too, so the confirmation takes the place of the whole booking flow.
                if (searchTab != null) {
                    searchTab.bookingViewed.onComplete()
                    if (!stack.isEmpty() && stack.peek() is NewBookingsViewState) {
                        stack.pop() as NewBookingsViewState
                    }
                }
                // Location, floor and group names come from the possibly adjusted floor; workspace
                // type and desk names come straight from the result state.
                stack.push(
                    BookingConfirmationViewState(
                        tag = "booking_confirmation",
                        wsType = a.wsType.name,
                        workSpace = a.selectedDesk.name,
                        location = selected.group.wsType.location.name,
                        floor = selected.name,
                        selectedSlots = a.selectedSlots as List<TimeSlotViewState>,
                        group = selected.group.name,
                        colleague = a.colleague
                    )
                )
                presenter.render(stack.peek())
            }
            12 -> onFailure(x as Throwable)
            13 -> onSelfCertificationStatus(x as SelfCertificationStatusData)
            14 -> onFailure(x as Throwable)
            15 -> onFailure(x as Throwable)
            16 -> onFailure(x as Throwable)
            // Case 17 is the QR check-in result; ids above 23 fall to the else branch and reach
            // onStringResult's geofence flow.
            17 -> onStringResult(x as String)
            18 -> onListLoaded(x as List<*>)
            19 -> onListLoaded(x as List<*>)
            20 -> onListLoaded(x as List<*>)
            21 -> onListLoaded(x as List<*>)
            22 -> onListLoaded(x as List<*>)
            23 -> onFailure(x as Throwable)
            else -> onStringResult(x as String)
        }
    }

    /**
     * Function entry point for map and flatMap calls. Its result is either a plain mapped value or
     * an Rx source for flatMap; cases 0 and 14 filter, 1 and 13 go to mapTriple, 2 and 9 to
     * mapList, and an id here can mean something other than the same id in accept.
     */
    override fun apply(x: Any): Any {
        return when (caseId) {
            0 -> filterList(x as List<*>)
            1 -> mapTriple(x as Triple<*, *, *>)
            2 -> mapList(x as List<*>)
            3 -> {
                // Case 3 does not read x and builds the new member from the stored profile in
                // payload.
                val teamsState = target as TeamMembersState
                val members = teamsState.members
                val update = payload as StoredUserProfile
                // parseInt throws NumberFormatException for a non-numeric user id, which fails the
                // stream; the member's date is the moment of mapping.
                val id = Integer.parseInt(update.userId)
                val member = TeamMember(id, update.userFirstName, update.userLastName, update.userEmail, Date())
                TeamMembersResult(members, member)
            }
            4 -> {
                // Case 4 wraps the loaded attributes from x with the current selection in target
                // and the selected filter in payload.
                val attributes = x as Collection<*>
                val selection = (target as AttributeSelectionState).attributes
                val selected = (payload as AttributeFilterState).selected
                AttributeFilterResult(selection, selected, attributes)
            }
            // Case 5 resolves each desk in target against the floor plan through
            // DeskBookingMapper; maybes that complete empty drop out, and toList gathers the rest
            // into one list.
            5 -> {
                val floorPlan = x as FloorPlan
                val list = target as List<*>
                val observable: Observable<*>
                if (!list.isEmpty()) {
                    val presenter = payload as BookingsPresenter
                    observable = RxExtensions.toObservable(list)
                        .flatMapMaybe(DeskBookingMapper(presenter, floorPlan, 0))
                        .toList()
                        .toObservable()
                } else {
                    // An empty desk list emits one empty list without touching the presenter.
                    observable = Observable.just(emptyList<Any>())
                }
                observable
            }
            // Case 6 fetches the location in payload and maps it together with the bookings info
            // list from x.
            6 -> {
                val bookingsInfoList = x as List<*>
                val presenter = target as BookingsPresenter
                val single = presenter.repository().fetchLocation(payload as Location)
                single.map(BookingsInfoMapper(9, bookingsInfoList))
            }
            7 -> {
                // Case 7: x holds ten values read by position, so their order must match
                // BookingOverviewData.
                val overview = x as BookingOverviewData
                val userId = overview.component1() as String
                val countries = overview.component2() as List<*>
                val locations = overview.component3() as List<*>
                val settings = overview.component4() as SystemSettings
                val groups = overview.component5() as List<*>
                val floors = overview.component6() as List<*>
                val selfCertification = overview.component7() as SelfCertificationStatusData
                val upn = overview.component8() as String
                val aadId = overview.component9() as String
                val isNorteVexEnabled = overview.component10() as Boolean
                val presenter = target as BookingsPresenter
                val dataSource = presenter.teamSource()
                // The start instant is carried over as epoch milliseconds, so the zone of the
                // ZonedDateTime does not shift it.
                val start = Date((payload as ZonedDateTime).toInstant().toEpochMilli())
                val repository = dataSource as BookingDataRepository
                // The stored bookings from that start on are read on the repository's scheduler,
                // then combined with the overview fields.
                val observable = repository.observeBookingsFrom(start).take(1)
                    .subscribeOn(repository.scheduler)
                // Because of take(1) above, at most one bookings emission is mapped into an
                // overview result, and the observable then completes.
                observable.map(
                    OverviewResultMapper(
                        userId,
                        countries,
                        locations,
                        settings,
                        groups,
                        floors,
                        selfCertification,
                        upn,
                        aadId,
                        isNorteVexEnabled
                    )
                )
            }
            // Case 8 proposes a booking slot for today unless one already exists; with no system
            // settings the period defaults to HalfDay.
            8 -> {
                val system = x as StoredUserProfile
                val h = ZonedDateTime.now(ZoneId.of(TimeZone.getDefault().id))
                val period = system.systemSettings?.bookingPeriod ?: BookingPeriod.HalfDay
                // half-day periods pick the half from the current hour
                val mode = when (period.ordinal) {
                    // The branch is picked by enum ordinal, so reordering BookingPeriod changes
                    // the result: with ordinal 0, 14:30 gives Evening and 09:00 gives Morning, and
                    // any ordinal above 1 throws.
                    0 -> if (h.hour >= 12) {
                        BookingType.Evening
                    } else {
                        BookingType.Morning
                    }
                    1 -> BookingType.AllDay
                    else -> throw NoWhenBranchMatchedException()
                }
                val deskStates = target as List<*>
                val workspace = payload as Workspace
                // Existing slots are computed from the desk states in target for the workspace in
                // payload, with the full-day or half-day calculator matching the mode.
                val result: Collection<BookingSlot> = if (mode == BookingType.AllDay) {
                    BookingDateCalculator.fullDayBookings(deskStates, false, false, workspace)
                } else {
                    BookingDateCalculator.halfDayBookings(deskStates, false, emptyList<Any>(), false, workspace)
                }
                val ds = h.toLocalDate()
                val b = BookingSlot(date = ds, type = mode)
                // Any slot already on today's date suppresses the proposal whatever its type: an
                // existing morning slot today gives an empty set even when the mode is Evening.
                if (!result.isEmpty() && result.any { it.date == b.date }) {
                    emptySet<BookingSlot>()
                } else {
                    setOf(b)
                }
            }
            9 -> mapList(x as List<*>)
            // Case 10 uses the first team record from x, or the empty sample when x is empty, and
            // a mutable copy of the colleague set in the set's iteration order.
            10 -> {
                val teamRecord = x as List<*>
                val colleagues = (target as Set<TeamMember>).toMutableList()
                val member = (payload as OnAddTeamMember).selectedTeamMember
                val currentDeskSetting = teamRecord.firstOrNull() as TeamRecords? ?: SampleData.emptyTeamRecords
                app.colleagues.OnAddTeamMember(colleagues, member, currentDeskSetting)
            }
            11 -> {
                // Case 11 pairs the team in target with the team member of the colleague state in
                // payload.
                val team = target as TeamRecords
                OnColleagueRemoved(team, (payload as app.ui.state.ColleagueBookingsViewState).teamMember)
            }
            12 -> {
                val team = target as TeamRecords
                // Case 12 emits exactly one item: a whole-team removal when the team has no
                // members, otherwise a removal of the members given in payload.
                if (team.teamMembers.isEmpty()) {
                    Observable.just(TeamRecordsRemoved(team))
                } else {
                    Observable.just(RemoveTeamMembers(team, (payload as Set<TeamMember>).toList()))
                }
            }
            13 -> mapTriple(x as Triple<*, *, *>)
            14 -> filterList(x as List<*>)
            15 -> {
                // Case 15 is the last step of the 17, 16, 15 chain: it puts the loaded image Uri
                // between the floor plan and the booked list.
                val uri = x as Uri
                Triple(target as FloorPlan, uri, payload as List<*>)
            }
            16 -> {
                val floorMap = x as FloorPlan
                val bookedDate = payload as List<*>
                // The empty sample area skips the image load and uses Uri.EMPTY, so both branches
                // give a Single of the same Triple shape.
                if (floorMap != SampleData.emptyArea) {
                    val image = TeamMemberRepository.loadFloorPlan((target as FloorPlanPresenter).context, floorMap.path)
                    image.map(RxCallbackAdapter(15, floorMap, bookedDate))
                } else {
                    Single.just(Triple(floorMap, Uri.EMPTY, bookedDate))
                }
            }
            17 -> {
                val desks = x as List<*>
                val presenter = target as FloorPlanPresenter
                // Only today's free desks of the floor are requested. The result flows into case 16
                // with the desks list as payload.
                val maybe = presenter.deskRepository.findFreeDesks(
                    payload as Floor,
                    listOf(LocalDate.now()),
                )
                // The desk list from x becomes the payload of case 16, with the presenter as its
                // target.
                maybe.flatMapSingle(RxCallbackAdapter(16, presenter, desks) as Function<Any, SingleSource<Any>>)
            }
            // Case 18 builds booking info with the empty sample area in place of a floor plan.
            18 -> {
                val groupSettings = x as GroupDeskSettings
                BookingInfo(target as Booking, groupSettings, SampleData.emptyArea, payload as Location)
            }
            else -> {
                // Any other id stamps x with the scheduler's current time in the given unit;
                // target holds the unit and payload the scheduler.
                val scheduler = payload as Scheduler
                val unit = target as TimeUnit
                Timed(x, scheduler.now(unit), unit)
            }
        }
    }

    /**
     * In case 17 the scanned text is read from payload and value is not used; every other id
     * passes value into the geofence check-in flow.
     */
    fun onStringResult(value: String) {
        when (caseId) {
            17 -> {
                val presenter = target as AndroidQrScannerPresenter
                presenter.checkInRequest.set(null)
                val scanData = payload as String
                val stack = presenter.viewStates
                // A non-empty scan pushes a check-in state only when one is not already on top, so
                // a repeated result does not stack a second one.
                if (scanData.length > 0) {
                    var searchWorkspaceTab: OnBookingCheckIn? = null
                    if (!stack.isEmpty() && stack.peek() is OnBookingCheckIn) {
                        searchWorkspaceTab = stack.peek() as OnBookingCheckIn
                    }
                    if (searchWorkspaceTab == null) {
                        stack.push(OnBookingCheckIn(scanData, presenter.deskBooking, presenter.roomBooking))
                        presenter.render(stack.peek())
                    }
                } else {
                    // An empty scan marks the last scanner state as failed, with an error message,
                    // instead of pushing a new state.
                    var adapter: Pair<Int, QrScannerViewState>? = null
                    if (!stack.isEmpty()) {
                        // Same top-down lookup as in accept, here for the newest scanner state.
                        val adapterIndex = stack.indexOfLast { it is QrScannerViewState }
                        if (adapterIndex >= 0) {
                            adapter = Pair(adapterIndex, stack[adapterIndex] as QrScannerViewState)
                        }
                    }
                    if (adapter != null) {
                        val index = adapter.first
                        val message = presenter.context.getString(2131952411)
                        stack[index] = adapter.second.copy(
                            message = message,
                            isFailed = true
                        )
                        // The edited entry is shown only when it is the stack top, since render
                        // receives whatever state sits on top.
                        presenter.render(stack.peek())
                    }
                }
            }
            else -> {
                // Geofence branch: value is passed to c_2.b, and the geofenceCheckInSupported flag
                // on its result picks between a direct check-in request for the geofences and a
                // fetch of today's bookings.
                val service = target as GeoFenceTransitionsJobIntentService
                val features = com.bumptech.glide.c_2.b(value)
                val repositoryLazy = service.bookingRepository
                if (features.geofenceCheckInSupported) {
                    val geofences = payload as List<*>
                    AppLog.api(
                        endpoint = "MobileAPI/DeskBookingService.svc/GeoFencingCheckIn",
                        message = "API started",
                        details = geofences.joinToString(",", transform = { DeskKeyMapper(8)(it) as CharSequence }),
                        apiName = "Geofence Checkin API"
                    )
                    // The same geofence list is formatted with DeskKeyMapper(8) for the log
                    // details and with DeskKeyMapper(9) for the request.
                    val locations = geofences.joinToString(",", transform = { DeskKeyMapper(9)(it) as CharSequence })
                    // The subject is ended by the result consumer on success or, on failure,
                    // through case 23: accept with id 23 calls onFailure, whose final branch
                    // errors the subject.
                    val subject = io.reactivex.rxjava3.subjects.CompletableSubject.create()
                    val repository = repositoryLazy.value as BookingRepository
                    // When c_2.l on the repository context returns false, no request is made and
                    // the single from CommonUtils.noNetworkSingle takes its place.
                    val single: Single<*> = if (!com.bumptech.glide.c_2.l(repository.context)) {
                        CommonUtils.noNetworkSingle("error(...)")
                    } else {
                        val session = CommonUtils.singleOrError2(repository)
                        // The session result is flat-mapped into the remote request built from the
                        // comma-joined geofence ids.
                        val checkIn = session.flatMap(RemoteRequestFunction(locations, 6) as Function<Any, SingleSource<Any>>)
                        repository.toRetryingFlowable(checkIn)
                    }
                    // Work runs on the io scheduler and results arrive on the main thread;
                    // ConsumerSingleObserver is a Disposable, so keeping it in
                    // service.subscription lets the service dispose the request.
                    val scheduled = single.subscribeOn(AppSchedulers.io)
                    val observed = scheduled.observeOn(AndroidSchedulers.mainThread())
                    val observer = ConsumerSingleObserver<Any>(
                        CheckInResultConsumer(10, service, locations, subject),
                        RxCallbackAdapter(23, service, subject)
                    )
                    observed.subscribe(observer)
                    service.subscription = observer
                    Completable.defer(SubjectSupplier(subject, 4))
                } else {
                    // Today's window in local time: the start is truncated to midnight and the end
                    // is one day later minus one second, so it spans 00:00:00 to 23:59:59.
                    val time = LocalDateTime.now()
                    val unit = ChronoUnit.DAYS
                    val startOfToday = time.truncatedTo(unit)
                    val endOfToday = startOfToday.plusDays(1L).truncatedTo(unit).minusSeconds(1L)
                    val id = ZoneId.systemDefault()
                    val startDate = toDate(startOfToday, id)
                    // Both ends are turned into Date values in the system default zone.
                    val endDate = toDate(endOfToday, id)
                    service.logMessage("API Started")
                    val repository = repositoryLazy.value as BookingRepository
                    val single: Single<*> = if (!com.bumptech.glide.c_2.l(repository.context)) {
                        CommonUtils.noNetworkSingle("error(...)")
                    } else {
                        val session = CommonUtils.singleOrError2(repository)
                        // The session result goes through the date-range step for today and then
                        // through the bookings step on the repository.
                        val bookingsRequest = session.flatMap(DateRangeFunction(15, startDate, endDate))
                        val bookings = bookingsRequest.flatMap(BookingsFunction(repository, 3) as Function<Any, SingleSource<Any>>)
                        repository.toRetryingFlowable(bookings)
                    }
                    // The two BookingGeofenceHandler steps run in order, 2 then 3, before the result
                    // reaches the main thread.
                    val checkedIn = single.flatMap(BookingGeofenceHandler(service, 2) as Function<Any, SingleSource<Any>>)
                    val scheduled = checkedIn.flatMap(BookingGeofenceHandler(service, 3) as Function<Any, SingleSource<Any>>).subscribeOn(AppSchedulers.io)
                    val observed = scheduled.observeOn(AndroidSchedulers.mainThread())
                    // Success and failure go to separate BookingGeofenceHandler instances on the
                    // service.
                    val observer = ConsumerSingleObserver<Any>(
                        BookingGeofenceHandler(service, 1),
                        BookingGeofenceHandler(service, 2)
                    )
                    observed.subscribe(observer)
                    // This branch keeps its observer in listSubscription, a different field from
                    // the one the check-in branch uses.
                    service.listSubscription = observer
                }
            }
        }
    }

    /**
     * Failure handling per case id; most branches first clear the holder of the request that
     * failed, then update the view only if one is attached.
     */
    fun onFailure(error: Throwable) {
        when (caseId) {
            0 -> {
                // Case 0: the edit-booking image request failed; progress stops and the error text
                // is shown, each step reading and null-checking the view on its own.
                val presenter = target as app.ui.listeners.BookingEditPresenter
                presenter.imageSubscription.set(null)
                val view = presenter.view as EditBookingView?
                if (view != null) {
                    (view as FragmentViewEditBooking).showProgress("", false)
                }
                val errorView = presenter.view as EditBookingView?
                if (errorView != null) {
                    val message = presenter.appContext.getString(2131952026)
                    (errorView as FragmentViewEditBooking).showError(message)
                }
            }
            2 -> {
                // Case 2 logs the server URI and records it in analytics, with the enterprise and
                // API versions set to unknown.
                val serverUri = payload as String
                AppLog.debug("server: $serverUri")
                val repository = target as ServerVersionRepository
                val tracker = ServerVersionRepository.analytics(repository)
                tracker.setUserProperty("enterpriseVersion", "unknown")
                val analyticsLazy = repository.analyticsLazy
                analyticsLazy.value.setUserProperty("apiVersion", "unknown")
                analyticsLazy.value.setUserProperty("serverUri", serverUri)
            }
            // Case 5: the check-in state is popped if it is still on top.
            5 -> {
                val presenter = target as BookingsPresenter
                presenter.actionDisposables.set(null)
                val stack = presenter.viewStateStack
                if (!stack.isEmpty() && stack.peek() is CheckInBookingViewState) {
                    stack.pop() as CheckInBookingViewState
                }
                // The error is handled unless the newest BookingsViewState holds info for the same
                // booking whose group settings say auto check-in; a missing state, booking or
                // setting counts as not auto check-in, so the error is handled.
                if (presenter.viewStateStack.filterIsInstance<BookingsViewState>().lastOrNull()?.bookingInfo?.firstOrNull { it.booking == (payload as CheckInBookingViewState).booking }?.groupSettings?.isAutoCheckIn != true) {
                    presenter.handleError(error)
                }
            }
            // Case 6 falls back to a calendar from today to 14 days later, weekends excluded,
            // keeping the dates already chosen in payload.
            6 -> {
                val presenter = target as AndroidFindColleaguePresenter
                presenter.bookingDisposables.set(null)
                AppLog.error("FindColleague", "Failed to access default settings", error)
                val today = LocalDate.now()
                val dateIn2Wks = today.plusDays(14L)
                val pickDates = presenter.viewStack
                val datesBooked = (payload as ColleagueViewState).selectedDates.toMutableSet()
                val disabledDays = setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)
                pickDates.push(CalendarViewState(today, dateIn2Wks, areWeekEndsIncluded = false, selectedDates = datesBooked, weekEndDays = disabledDays))
                presenter.renderState(pickDates.peek())
            }
            // Case 8 still shows the book-desk state, with every flag false, when the system
            // settings fail, and then logs the error.
            8 -> {
                val presenter = target as AndroidMainPresenter
                presenter.statusSubscription.set(null)
                val stack = presenter.viewStates
                stack.push(BookDeskViewState(payload as BookingInfo, false, false, false))
                presenter.render(stack.peek())
                AppLog.error("AndroidMainPresenter", "Failed to get desk system settings ", error)
            }
            // Case 10 handles a failed deletion; payload is the delete state.
            10 -> {
                val presenter = target as AndroidMainPresenter
                presenter.bookingActionProgress().set(null)
                val view = presenter.view as MainView?
                if (view != null) {
                    val a = payload as DeleteBookingViewState
                    val act = view as MainActivity
                    act.hideLoading()
                    // A NoNetworkException skips logging and redirects; an expired session or
                    // suspended account goes to onSessionExpired, a profile mismatch to its own
                    // handler, and everything else is only logged.
                    if (error !is NoNetworkException) {
                        if (error !is SessionExpiredException && error !is AccountSuspendedException) {
                            if (error is ProfileMismatchException) {
                                act.onProfileMismatch("onDeleteBookingConfirmed MainActivity")
                            } else if (error is ServerErrorException) {
                                AppLog.error(
                                    "AndroidMainPresenter",
                                    "Delete booking failed. Invalid server reply.",
                                    error
                                )
                            } else {
                                AppLog.error("AndroidMainPresenter", "Failed to delete a booking", error)
                            }
                        } else {
                            act.onSessionExpired("onDeleteBookingConfirmed MainActivity")
                        }
                    }
                    // The delete state is popped only if still on top, and bookingDelete gets the
                    // error whenever a view is attached; with no view nothing in this case runs
                    // after the holder is cleared.
                    val stack = presenter.viewStates
                    if (!stack.isEmpty() && stack.peek() is DeleteBookingViewState) {
                        stack.pop() as DeleteBookingViewState
                    }
                    a.bookingDelete.onError(error)
                }
            }
            // Case 12: payload is the full-booking alert state, popped if it is still on top.
            12 -> {
                val presenter = target as AndroidMainPresenter
                presenter.loadingLoader.set(null)
                val view = presenter.view as MainView?
                if (view != null) {
                    val bac = payload as ShowFullBookingAlertViewState
                    val stack = presenter.viewStates
                    if (!stack.isEmpty() && stack.peek() is ShowFullBookingAlertViewState) {
                        stack.pop() as ShowFullBookingAlertViewState
                    }
                    val act = view as MainActivity
                    act.hideLoading()
                    // Session expiry and suspension share onSessionExpired; other errors map to an
                    // alert or message by type, the first match wins, and a type not listed shows
                    // nothing.
                    if (error !is SessionExpiredException && error !is AccountSuspendedException) {
                        if (error is ProfileMismatchException) {
                            act.onProfileMismatch("onFindDeskSearchResult MainActivity")
                        } else {
                            val context = presenter.context
                            // The day, month and week limits share one title and message,
                            // differing only in the period text inserted into the message.
                            if (error is LimitForDaysReachedException) {
                                val title = context.getString(2131952404)
                                val message = context.getString(2131952405, context.getString(2131951861))
                                act.showAlert(title, message)
                            } else if (error is AlreadyWsTypeBookedException) {
                                // The workspace type name comes from the state's group unless that
                                // is the empty building sample, and then from the floor's group.
                                val floor = if (bac.group.wsType != SampleData.emptyBuilding) {
                                    bac.group.wsType.name
                                } else {
                                    bac.floor.group.wsType.name
                                }
                                val title = context.getString(2131951938, floor)
                                val message = context.getString(2131951937, floor)
                                act.showAlert(title, message)
                            } else if (error is LimitForMonthReachedException) {
                                val title = context.getString(2131952404)
                                val message = context.getString(2131952405, context.getString(2131952324))
                                act.showAlert(title, message)
                            } else if (error is LimitForWeekReachedException) {
                                val title = context.getString(2131952404)
                                val message = context.getString(2131952405, context.getString(2131952781))
                                act.showAlert(title, message)
                            } else if (error is MaxWeekSelectableExceededException) {
                                CommonUtils.showStringInActivity(context, 2131951664, "getString(...)", act)
                            } else if (error is PermissionNotAllowedException) {
                                val title = context.getString(2131952120)
                                act.showAlert(
                                    title,
                                    CommonUtils.getStringResource(title, "getString(...)", context, 2131952121, "getString(...)")
                                )
                            } else if (error is BookingAlreadyExistsException) {
                                CommonUtils.showStringInActivity(context, 2131951939, "getString(...)", act)
                            }
                        }
                    } else {
                        act.onSessionExpired("onFindDeskSearchResult MainActivity")
                    }
                }
            }
            // Case 14: payload is the new-bookings state, whose selected floor names the workspace
            // type in one of the alerts.
            14 -> {
                val presenter = target as AndroidMainPresenter
                presenter.deskBookingLoader.set(null)
                val view = presenter.view as MainView?
                if (view != null) {
                    val a = payload as NewBookingsViewState
                    val act = view as MainActivity
                    act.hideLoading()
                    if (error is SessionExpiredException) {
                        act.onSessionExpired("get Booking and attendance MainActivity")
                    } else if (error is ProfileMismatchException) {
                        act.onProfileMismatch("get Booking and attendance MainActivity")
                    } else if (error !is CancellationException) {
                        val context = presenter.context
                        if (error is NoNetworkException) {
                            CommonUtils.showStringInActivity(context, 2131951983, "getString(...)", act)
                        } else if (error is DeskAlreadyBookedException) {
                            CommonUtils.showStringInActivity(context, 2131951951, "getString(...)", act)
                        } else if (error is WorkRemotelyBookedException) {
                            CommonUtils.showStringInActivity(context, 2131952018, "getString(...)", act)
                        } else if (error is SocketTimeoutException) {
                            CommonUtils.showStringInActivity(context, 2131952005, "getString(...)", act)
                        } else if (error is PermissionNotAllowedForNorteVexBookingException) {
                            val title = context.getString(2131952120)
                            act.showAlert(
                                title,
                                CommonUtils.getStringResource(title, "getString(...)", context, 2131952121, "getString(...)")
                            )
                        } else if (error is MaxWeekSelectableExceededException) {
                            CommonUtils.showStringInActivity(context, 2131951664, "getString(...)", act)
                        } else if (error is NoMoreAllowanceForWeekException) {
                            val title = context.getString(2131952404)
                            val message = context.getString(2131952405, context.getString(2131952781))
                            act.showAlert(title, message)
                        } else if (error is NoMoreAllowanceForMonthException) {
                            val title = context.getString(2131952404)
                            val message = context.getString(2131952405, context.getString(2131952324))
                            act.showAlert(title, message)
                        } else if (error is ServerErrorException) {
                            AppLog.error("AndroidMainPresenter", "Desk booking failed. Invalid server reply.", error)
                            CommonUtils.showStringInActivity(context, 2131951964, "getString(...)", act)
                        } else if (error is UserNotAuthorisedException) {
                            CommonUtils.showStringInActivity(context, 2131952331, "getString(...)", act)
                        } else if (error is BookingAlreadyExistsException) {
                            CommonUtils.showStringInActivity(context, 2131951939, "getString(...)", act)
                        } else if (error is AlreadyWsTypeBookedException) {
                            // This alert goes through the fragment manager with its own dialog
                            // tag, unlike the activity alerts used elsewhere in this method.
                            val floorName = a.selectedFloor.group.wsType.name
                            val title = context.getString(2131951938, floorName)
                            val message = context.getString(2131951937, floorName)
                            val supportFragmentManager = act.supportFragmentManager
                            val button = act.getString(2131952443)
                            FragmentUtils.showAlertDialog(
                                supportFragmentManager,
                                title,
                                message,
                                "",
                                button,
                                "alert_not_enough_workspaces_dialog",
                                null
                            )
                        } else if (error is FullyBookedException) {
                            val title = context.getString(2131952424)
                            act.showBookingAlert(
                                title,
                                CommonUtils.getStringResource(title, "getString(...)", context, 2131952008, "getString(...)")
                            )
                        } else if (error is NotSelfCertifiedException) {
                            val title = context.getString(2131951835)
                            act.showBookingAlert(
                                title,
                                CommonUtils.getStringResource(title, "getString(...)", context, 2131951976, "getString(...)")
                            )
                        } else if (error is JsonFormatException) {
                            // error.message.toString() shows the text "null" when the exception
                            // has no message.
                            act.showErrorMessage(error.message.toString())
                        } else {
                            AppLog.error("AndroidMainPresenter", "Failed to book a desk", error)
                            val message = context.getString(2131951989, error.message)
                            act.showErrorMessage(message)
                        }
                    }
                }
            }
            // Case 15 follows case 10 for releases, except that a suspended account is only
            // logged, like any other failure, instead of going to onSessionExpired.
            15 -> {
                val presenter = target as AndroidMainPresenter
                presenter.bookingActionProgress().set(null)
                val view = presenter.view as MainView?
                if (view != null) {
                    val a = payload as ReleaseBookingViewState
                    val act = view as MainActivity
                    act.hideLoading()
                    if (error !is NoNetworkException) {
                        if (error is SessionExpiredException) {
                            act.onSessionExpired("onReleaseBookingConfirmed MainActivity")
                        } else if (error is ProfileMismatchException) {
                            act.onProfileMismatch("onReleaseBookingConfirmed MainActivity")
                        } else if (error is ServerErrorException) {
                            AppLog.error(
                                "AndroidMainPresenter",
                                "Release booking failed. Invalid server reply.",
                                error
                            )
                        } else {
                            AppLog.error("AndroidMainPresenter", "Failed to release a booking", error)
                        }
                    }
                    val stack = presenter.viewStates
                    if (!stack.isEmpty() && stack.peek() is ReleaseBookingViewState) {
                        stack.pop() as ReleaseBookingViewState
                    }
                    // bookingRelease receives the error after the release state has been popped.
                    a.bookingRelease.onError(error)
                }
            }
            16 -> {
                // A cancelled or failed search alike ends: its holder is cleared and the screen no longer searches.
                (target as DisposableHolder).set(null)
                (payload as FragmentSearchWorkspace).onSearchCancelled(true)
            }
            else -> {
                // Every id not listed, including 23 from the geofence flow, ends here with payload
                // as the check-in subject.
                val service = target as GeoFenceTransitionsJobIntentService
                AppLog.api(
                    endpoint = "MobileAPI/DeskBookingService.svc/GeoFencingCheckIn",
                    message = "API failure " + error.cause + " " + error.message,
                    apiName = "Geofence Checkin API"
                )
                // Only NotSelfCertifiedException raises a notification, with id 101; other types,
                // listed or not, raise none, and the subject is errored afterwards in every case.
                when (error) {
                    is NotSelfCertifiedException -> {
                        val title = service.getString(2131952437)
                        val message = service.getString(2131952436)
                        service.showNotification(101, title, message)
                    }
                    // no notification for these failures
                    is NotSelfCertifiedNoBookingException, is NoBookingsFoundException -> Unit
                    is InvalidParamException -> Unit
                }
                (payload as io.reactivex.rxjava3.subjects.CompletableSubject).onError(error)
            }
        }
    }

    /**
     * Each picker step pushes a new state with the loaded list and the selected item. Case 22 and
     * above push locations.
     */
    fun onListLoaded(list: List<*>) {
        // Each case clears a different holder on the settings presenter: 18 choiceDisposables, 19
        // presetDisposables, 20 updateDisposables, 21 fragmentDisposables and the rest
        // saveDisposables, so the id must match the request that set it.
        when (caseId) {
            18 -> {
                val presenter = target as AndroidSettingsPresenter
                presenter.choiceDisposables.set(null)
                val stack = presenter.screenStack
                // Cases 18 and 19 build room-setting states from Country2 and Location2; 20 to 22
                // use the domain Country, Group and Location types.
                stack.push(RoomSettingCountryViewState(list as Collection<Country2>, payload as Country2))
                presenter.renderState(stack.peek())
            }
            19 -> {
                val presenter = target as AndroidSettingsPresenter
                presenter.presetDisposables.set(null)
                val stack = presenter.screenStack
                stack.push(RoomSettingLocationViewState(list as Collection<Location2>, payload as Location2))
                presenter.renderState(stack.peek())
            }
            20 -> {
                val presenter = target as AndroidSettingsPresenter
                presenter.updateDisposables.set(null)
                val stack = presenter.screenStack
                stack.push(SettingCountryViewState(list as Collection<Country>, payload as Country))
                presenter.renderState(stack.peek())
            }
            21 -> {
                val presenter = target as AndroidSettingsPresenter
                presenter.fragmentDisposables.set(null)
                val stack = presenter.screenStack
                stack.push(SettingGroupViewState(list as Collection<Group>, payload as Group))
                presenter.renderState(stack.peek())
            }
            else -> {
                val presenter = target as AndroidSettingsPresenter
                presenter.saveDisposables.set(null)
                val stack = presenter.screenStack
                stack.push(SettingLocationViewState(list as Collection<Location>, payload as Location))
                presenter.renderState(stack.peek())
            }
        }
    }

    /**
     * Case 2: with an empty list all teams are read once from the settings repository and mapped
     * with the query, otherwise the list is paired with the query as is. Any other id, such as 9
     * from apply, maps the Observable in target through case 8, with this list as the desk states
     * and the workspace in payload.
     */
    fun mapList(list: List<*>): ObservableSource<*> {
        return when (caseId) {
            2 -> {
                val observable: Observable<*>
                if (list.isEmpty()) {
                    val presenter = target as TeamsPresenter
                    observable = presenter.injectorProvider.createSettingsRepository().observeAllTeams().take(1)
                        .map(TeamResultMapper(payload as TeamQuery, 2))
                } else {
                    observable = Observable.just(Pair(payload as TeamQuery, list))
                }
                observable
            }
            else -> (target as Observable<*>).map(RxCallbackAdapter(8, list, payload as Workspace))
        }
    }

    /**
     * Case 1 loads the first desk and then team bookings for the collection and the two numbers in
     * the triple; other ids, such as 13, load today's bookings for the floor plan presenter.
     */
    fun mapTriple(triple: Triple<*, *, *>): ObservableSource<*> {
        return when (caseId) {
            1 -> {
                val collection = triple.first as Collection<*>
                // Number.toInt truncates, so a Long or Double in the triple is cut down to an Int.
                val first = (triple.second as Number).toInt()
                val second = (triple.third as Number).toInt()
                val presenter = target as TeamsPresenter
                presenter.injectorProvider.createSettingsRepository().fetchFirstDesk().toObservable().flatMap(
                    TeamBookingsLoader(presenter, collection, payload as TeamBookingsQuery, first, second)
                )
            }
            else -> {
                val settings = triple.first as SystemSettings
                val spankLabel = triple.second as String
                val isCacheMode = triple.third as Boolean
                val presenter = target as FloorPlanPresenter
                val dataSource = presenter.injectorProvider.createSettingsRepository()
                val now = payload as ZonedDateTime
                // The day bounds come from DateExtensions in the device zone, and null entries are
                // dropped before mapping with BookingResultMapper.
                val startDate = DateExtensions.startOfDay(Date(now.toInstant().toEpochMilli()), TimeZone.getDefault())
                val endDate = DateExtensions.endOfDay(Date(now.toInstant().toEpochMilli()), TimeZone.getDefault())
                (dataSource as BookingDataRepository).bookingsBetween(startDate, endDate).toObservable()
                    .map { it.filterNotNull() }
                    .map(BookingResultMapper(5, settings, spankLabel, isCacheMode))
            }
        }
    }

    /**
     * Case 0 hides groups; any other id, such as 14, merges the day's bookings into the desk
     * availability list in target. When no rule applies, the input list is returned unchanged.
     */
    fun filterList(list: List<*>): List<*> {
        var result: List<*> = list
        when (caseId) {
            0 -> {
                // Hidden groups are removed only when c_2.b on the target string reports group
                // visibility support and a team other than the empty sample is selected; each item
                // is a Pair whose second part is GroupSettings.
                if (com.bumptech.glide.c_2.b(target as String).groupVisibilitySupported &&
                    (payload as GroupFilterState).selectedTeam != SampleData.emptyTeamRecords
                ) {
                    result = list.filter { !((it as Pair<*, *>).second as GroupSettings).isHidden }
                }
            }
            else -> {
                val existing = target as List<DeskAvailability>
                val dayState = payload as DayViewState

                // find default room state for the day
                val defaultRoomState = existing.firstOrNull { it.dayIndex == dayState.dayIndex }
                    ?: Defaults.emptyDeskAvailability
                // The work is done on a copy, so the list in target is not changed.
                val queueStream = existing.toMutableList()
                val bookings = list as List<Booking>
                // A booking whose desk is absent from every day adds a placeholder for the current
                // day, labelled from that day's first entry; a desk listed only for another day
                // adds nothing, and a second booking on the same desk finds the placeholder
                // already added.
                bookings.map { booking ->
                    val current = queueStream.firstOrNull { it.deskId == booking.deskId }
                        ?: Defaults.emptyDeskAvailability
                    if (current == Defaults.emptyDeskAvailability) {
                        queueStream.add(
                            DeskAvailability(
                                deskId = booking.deskId,
                                deskName = booking.deskName,
                                workspaceTypeId = booking.wsTypeId,
                                dayLabel = defaultRoomState.dayLabel,
                                dayName = defaultRoomState.dayName,
                                dayIndex = dayState.dayIndex,
                                bookingType = booking.bookingType,
                                isPlaceholder = true
                            )
                        )
                    }
                }
                // bookings not yet saved are marked on the matching entry for the day
                bookings.filter { it.bookingId == 0 }.map { booking ->
                    val pos = queueStream.indexOfFirst {
                        // Only the entry for the same desk and the current day is marked. Example:
                        // entries [desk 5, day 2], day 2, bookings for desk 5 with id 0 and desk 7
                        // with id 9: desk 7 gets a placeholder appended and desk 5 gets status
                        // -11, giving two entries.
                        it.deskId == booking.deskId && it.dayIndex == dayState.dayIndex
                    }
                    if (pos != -1) {
                        // Removing and re-inserting at the same index keeps the entry's position
                        // in the list.
                        val replacement = queueStream[pos].copy(status = -11)
                        queueStream.removeAt(pos)
                        queueStream.add(pos, replacement)
                    }
                }
                result = queueStream.toList()
            }
        }
        return result
    }

    /**
     * SingleObserver error path: case 0 passes the error to the MaybeObserver in payload, and case
     * 2 to the observer in target.
     */
    override fun onError(e: Throwable) {
        when (this.caseId) {
            0 -> (this.payload as MaybeObserver<Any>).onError(e)
            1 -> {
                var reportedError = e
                // The payload's consumer runs with the error first; if it throws, both errors go
                // downstream together as a CompositeException, otherwise the original error does.
                try {
                    ((payload as io.reactivex.rxjava3.internal.operators.single.e_2).A as Consumer<Throwable>)
                        .accept(e)
                } catch (th: Throwable) {
                    com.microsoft.intune.mam.a_2.t(th)
                    reportedError = CompositeException(e, th)
                }
                (target as SingleObserver<Any>).onError(reportedError)
            }
            2 -> (target as SingleObserver<Any>).onError(e)
            else -> {
                // Other ids turn the error into a value: the function in f0, when present, maps
                // it, otherwise the stored value s is used.
                val x = payload as io.reactivex.rxjava3.internal.operators.completable.m_2
                val newValue: Any?
                if (x.f0 != null) {
                    try {
                        newValue = (x.f0 as Function<Throwable, Any?>).apply(e)
                    } catch (ex: Throwable) {
                        // If that function throws, both errors go downstream and no value is sent.
                        com.microsoft.intune.mam.a_2.t(ex)
                        (target as SingleObserver<Any>).onError(CompositeException(e, ex))
                        return
                    }
                } else {
                    newValue = x.s
                }
                // A null value becomes a NullPointerException with the original error as its
                // cause; anything else is delivered as a success.
                if (newValue == null) {
                    val npe = NullPointerException("Value supplied was null")
                    npe.initCause(e)
                    (target as SingleObserver<Any>).onError(npe)
                } else {
                    (target as SingleObserver<Any>).onSuccess(newValue)
                }
            }
        }
    }

    /**
     * Case 0 stores the disposable in the AtomicReference in target with setOnce, which accepts
     * only the first one; every other id passes it to the downstream observer.
     */
    override fun onSubscribe(d: Disposable) {
        when (this.caseId) {
            0 -> DisposableHelper.setOnce(target as AtomicReference<Disposable>, d)
            1 -> (target as SingleObserver<Any>).onSubscribe(d)
            2 -> (target as SingleObserver<Any>).onSubscribe(d)
            else -> (target as SingleObserver<Any>).onSubscribe(d)
        }
    }

    /**
     * Case 0 passes the value to the MaybeObserver in payload; case 1 and every id above 2 pass it
     * unchanged to target.
     */
    override fun onSuccess(value: Any) {
        when (this.caseId) {
            0 -> (payload as MaybeObserver<Any>).onSuccess(value)
            1 -> (target as SingleObserver<Any>).onSuccess(value)
            // Case 2 maps the value with the function in payload; a null result or a throw goes
            // through this object's onError, which for case 2 reaches target, and the return keeps
            // onSuccess from also firing.
            2 -> {
                val v: Any
                try {
                    val mapper = payload as Function<Any, Any?>
                    v = Objects.requireNonNull<Any>(mapper.apply(value), "The mapper function returned a null value.")
                } catch (ex: Throwable) {
                    com.microsoft.intune.mam.a_2.t(ex)
                    onError(ex)
                    return
                }
                (target as SingleObserver<Any>).onSuccess(v)
            }
            else -> (target as SingleObserver<Any>).onSuccess(value)
        }
    }
}
