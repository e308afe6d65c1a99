/*
 * Provides one RxJava Function whose branch is picked by caseIndex, fixed at construction. Each
 * case casts the incoming item to the type it expects and returns either a plain value or an
 * ObservableSource for flatMap or switchMap. Case 0 checks the stored auto-refresh time. Cases 2,
 * 4 and 9 fetch bookings or cached teams. The rest act on a (view state, action) Pair to add or
 * remove team members, book a desk, load a colleague's bookings or search colleagues. Most of
 * these streams run on IoScheduler and emit a progress value first.
 */
package app.colleagues

import app.booking.DeskListStateMapper
import app.booking.TeamRepository
import com.ixrania.condeco.domain.location
import app.model.Preferences
import app.model.SampleData
import app.prefs.AppPreferences
import app.support.CommonUtils
import schedulers.IoScheduler
import app.search.DeskBookingOperations
import app.ui.listeners.ResultMapper
import app.ui.listeners.TaggedFunctionAdapter
import app.ui.state.ColleagueBookingsViewState
import app.ui.state.OnAddTeamMember
import app.ui.state.OnBookingDetail
import app.ui.state.OnCellClicked
import app.ui.state.OnRemoveTeamMember
import app.ui.state.OnSearchTeamMember
import app.ui.state.PullToRefreshAction
import app.ui.state.ShowTeamsViewState
import com.bumptech.glide.c_2
import com.ixrania.condeco.remote.okhttp3.DateFormats
import com.ixrania.condeco.remote.okhttp3.RemoteRequestFunction as SearchRequestMapper
import com.ixrania.deskbooking.application.main.BookingUtils
import com.ixrania.deskbooking.application.main.RxCallbackAdapter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId

/**
 * The index never changes per instance, so each instance always takes the same branch; nested
 * instances are built the same way, as case 1 does with 0 and case 5 with 4.
 */
class TeamsActionMapper<R : Any>(
    private val viewModel: CreateTeamsPresenter,
    private val caseIndex: Int,
) : Function<Any, R> {

    // Each caller's operator fixes R: an ObservableSource for flatMap and switchMap, a value for map.
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): R = mapCase(t) as R

    /**
     * Case 0 takes Preferences, 1 a Long, 2 and 4 a Boolean, 9 a PullToRefreshAction; every other
     * index, including ones outside 0 to 11, takes a Pair handed to handleTeamAction.
     */
    private fun mapCase(t: Any): Any {
        return when (caseIndex) {
            0 -> {
                // getString's default gives an empty string when the key is absent.
                val lastRefreshTs = (t as Preferences as AppPreferences).preferences
                    .getString("key_last_auto_refresh", "")
                // With nothing stored, the current time formatted to the minute is used instead:
                // 10:15:30 becomes 10:15, which parses back as 10:15:00, so the check below is
                // true unless now falls exactly on the minute.
                val lastRefresh = if (lastRefreshTs.isEmpty()) {

                    val currentTime = LocalDateTime.now()
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                    formatter.format(currentTime)
                } else {
                    lastRefreshTs
                }
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

                // Returns a Boolean, true once now is past the stored minute; a stored 10:15
                // counts as 10:15:00. A string not matching yyyy-MM-dd HH:mm makes parse throw
                // DateTimeParseException.
                LocalDateTime.now().isAfter(formatter.parse(lastRefresh, LocalDateTime.FROM) as LocalDateTime)
            }

            1 -> {
                // Only the Long's type is checked; each item maps the current intentSource value
                // through case 0, giving an Observable of that Boolean check per Preferences item.
                t as Long
                (viewModel.intentSource.value as Observable<Any>)
                    .map(TeamsActionMapper<Any>(viewModel, 0))
            }

            2 -> {
                (t as Boolean).observeRefresh()
            }

            3 -> {
                (t as Pair<*, *>).handleTeamAction()
            }

            4 -> {
                (t as Boolean).observeRefresh()
            }

            5 -> {
                (t as Pair<*, *>).handleTeamAction()
            }

            6 -> {
                (t as Pair<*, *>).handleTeamAction()
            }

            7 -> {
                (t as Pair<*, *>).handleTeamAction()
            }

            8 -> {
                (t as Pair<*, *>).handleTeamAction()
            }

            9 -> {
                t as PullToRefreshAction
                // TeamRecordsLoading goes out first, then the mapped bookings; ErrorStateMapper
                // turns an error into a state value, so the stream completes instead of failing.
                CreateTeamsPresenter.bookingInteractor(viewModel).fetchAllBookings().toObservable()
                    .map(TeamRecordsStateMapper.instance)
                    .onErrorReturn(ErrorStateMapper.instance)
                    .startWith(Observable.just(TeamRecordsLoading))
                    .subscribeOn(IoScheduler.scheduler)
            }

            10 -> {
                (t as Pair<*, *>).handleTeamAction()
            }

            11 -> {
                (t as Pair<*, *>).handleTeamAction()
            }

            else -> {
                (t as Pair<*, *>).handleTeamAction()
            }
        }
    }


    /**
     * Only case 2 reads the Boolean; every other index fetches bookings and passes them through
     * TEAM_RECORDS_MAPPER, which returns its List argument unchanged.
     */
    private fun Boolean.observeRefresh(): ObservableSource<*> {
        return when (caseIndex) {
            2 -> {
                if (this) {
                    // true means refresh: bookings are fetched and emitted without mapping.
                    CreateTeamsPresenter.bookingInteractor(viewModel).fetchAllBookings().toObservable()
                } else {
                    // Without a refresh the first cached teams are used
                    val dataSource = viewModel.useCase.value as TeamRepository
                    // Only the first cached emission is taken, so later cache writes do not
                    // re-emit. If the store completes with no teams, nothing is emitted.
                    val cachedTeams = dataSource.observeAllTeams().firstElement()
                    // This Maybe subscribes on the repository's scheduler rather than IoScheduler.
                    cachedTeams
                        .subscribeOn(dataSource.scheduler)
                        .toObservable()
                }
            }

            else -> {
                CreateTeamsPresenter.bookingInteractor(viewModel).fetchAllBookings().toObservable()
                    .map(TeamRecordsFilter.TEAM_RECORDS_MAPPER as Function<Any, Any>)
            }
        }
    }


    /**
     * first holds the view state and second the action or payload; each case casts the parts it
     * uses, and a failed cast inside an Rx operator errors that stream.
     */
    private fun Pair<*, *>.handleTeamAction(): ObservableSource<*> {
        return when (caseIndex) {
            3 -> {
                val vs = first as ColleagueBookingsViewState
                val members = vs.previousViewState.teamRecords.teamMembers.toMutableList()
                var finalMember =
                    vs.previousViewState.addSelectedTeamMembers.toMutableSet()
                // Being a set, the pending additions count a colleague already selected only once.
                finalMember.add(vs.teamMember)
                members.addAll(finalMember)
                val teamRecords = vs.previousViewState.teamRecords
                // isEmpty reflects the team before any additions and is passed to ResultMapper.
                val isEmpty = teamRecords.teamMembers.isEmpty()
                val records = teamRecords.copy(teamMembers = members)
                // Counts existing plus pending members: 8 members, one pending and this one make 8
                // + 2 = 10, so a limit of 9 gives LimitReached and nothing is booked.
                if ((teamRecords.teamMembers.size + finalMember.size) > vs.previousViewState.teamMaxAllowedMembers) {
                    Observable.just(LimitReached)
                } else {
                    // Only the pending members are sent, with 0 as in case 5, where the removal
                    // cases pass 1; ShowAction is emitted first and errors become OnError through
                    // WRAP_TEAM_ERROR.
                    CreateTeamsPresenter.bookingInteractor(viewModel).bookTeamWithRecords(finalMember.toMutableList(), 0, records).toObservable()
                        .map(ResultMapper(4, records, vs, isEmpty))
                        .onErrorReturn(TeamMemberErrorFilter.WRAP_TEAM_ERROR)
                        .startWith(Observable.just(ShowAction))
                        .subscribeOn(IoScheduler.scheduler)
                }
            }

            5 -> {
                val vs = first as ShowTeamsViewState
                val action = second as OnAddTeamMember
                val members = vs.teamRecords.teamMembers.toMutableList()
                // t, the pending additions plus the new member, goes to RxCallbackAdapter, while
                // only the new member is sent for booking.
                var t = vs.addSelectedTeamMembers.toMutableSet()
                t.add(action.selectedTeamMember)
                members.add(action.selectedTeamMember)
                // Unlike case 3, pending selections are not counted: 9 members with a limit of 9
                // become 10 > 9 and give LimitReached.
                val limitReached = members.size > vs.teamMaxAllowedMembers
                val record = vs.teamRecords
                val finalTeamRecords = record.copy(teamMembers = members)
                if (limitReached) {
                    Observable.just(LimitReached)
                } else {
                    val single = CreateTeamsPresenter.bookingInteractor(viewModel).bookTeamWithRecords(
                        listOf(action.selectedTeamMember),
                        0,
                        finalTeamRecords
                    )
                    // The single's result goes through case 4 of this mapper, which casts it to
                    // Boolean and fetches bookings; FadeOutChange(member, 0) is emitted before
                    // anything else.
                    single.flatMapObservable(TeamsActionMapper<ObservableSource<Any>>(viewModel, 4))
                        .map(RxCallbackAdapter(10, t, action))
                        .onErrorReturn(OwnTeamMemberFilter.WRAP_OWN_ERROR)
                        .startWith(Observable.just(FadeOutChange(action.selectedTeamMember, 0)))
                        .subscribeOn(IoScheduler.scheduler)
                }
            }

            6 -> {
                val vs = first as ColleagueBookingsViewState
                val action = second as OnBookingDetail
                // Each start date of the tapped booking becomes a Date at the start of that day in
                // the system zone.
                val finalRemoved = BookingUtils.startDatesOf(
                    listOf(action.booking), false,
                    false, action.booking.floor.location()
                ).map { DateTimeUtils.toDate(it.date.atStartOfDay(ZoneId.systemDefault()).toInstant()) }
                val usecase = CreateTeamsPresenter.bookingInteractor(viewModel)
                // Desks are searched for oneself (SampleData.emptyColleague), using the location,
                // group, floor and workspace type of the tapped booking. OnActionBookingProgress goes
                // out first, and DeskListState(action, 1) maps failures.
                usecase.createBooking(
                    SampleData.emptyColleague,
                    action.booking.floor.location().id,
                    action.booking.floor.group.id,
                    action.booking.floor.id,
                    action.booking.wsTypeId,
                    finalRemoved,
                    emptyList(),
                    true,
                    deskId = action.booking.floor.floorNum,
                ).toObservable()
                    .flatMap(DeskBookingOperations(22, viewModel, action, vs) as Function<Any, Observable<Any>>)
                    .map(DeskListState(action, 0))
                    .onErrorReturn(DeskListState(action, 1))
                    .startWith(Observable.just(OnActionBookingProgress(action.booking)))
                    .subscribeOn(IoScheduler.scheduler)
            }

            7 -> {
                // An empty list triggers a fetch; a non-empty one is re-emitted as is, without
                // calling the interactor.
                val list = second as List<*>
                if (list.isEmpty()) {
                    CreateTeamsPresenter.bookingInteractor(viewModel).fetchAllBookings().toObservable()
                } else {
                    Observable.just(list)
                }
            }

            8 -> {
                val selectedMember = second as OnCellClicked
                val fromDate = Date()
                val zone = TimeZone.getDefault()
                val startDate = DateFormats.toLocalDate(DateFormats.parseInZone(fromDate, zone))
                // The range ends 35 days after now: 35 × 86,400,000 = 3,024,000,000 ms are added
                // before converting back to a local date in the same zone.
                val endMillis = TimeUnit.DAYS.toMillis(35L) + fromDate.time
                val endDate = DateFormats.toLocalDate(DateFormats.parseInZone(Date(endMillis), zone))
                val bookings = CreateTeamsPresenter.bookingInteractor(viewModel)
                    .fetchBookingsInRange(selectedMember.selectedTeamMember.userId, startDate, endDate)
                val mapped = bookings.flatMap(DeskListStateMapper(16, viewModel, selectedMember, startDate, endDate))
                val operations = mapped.map(DeskBookingOperations(23, selectedMember, startDate, endDate))
                val result = operations.onErrorReturn(ActionFailureMapper(selectedMember) as Function<Throwable, Any>)
                // concatWith waits for the loading value, so ColleagueBookingsLoading always
                // precedes the bookings state or the ActionFailureMapper value for that cell.
                Observable.wrap(Observable.just<Any>(ColleagueBookingsLoading()))
                    .concatWith(result.toObservable())
                    .subscribeOn(IoScheduler.scheduler)
            }

            10 -> {
                val vs = first as ColleagueBookingsViewState
                val members = vs.previousViewState.teamRecords.teamMembers.toMutableList()
                var finalMember =
                    vs.previousViewState.removeSelectedTeamMembers.toMutableSet()
                finalMember.add(vs.teamMember)
                // removeAll drops every entry equal to a pending removal or to vs.teamMember.
                members.removeAll(finalMember)
                val teamRecords = vs.previousViewState.teamRecords
                val records = teamRecords.copy(teamMembers = members)
                // Removals pass 1; after ShowAction goes out first, failures map through
                // FetchFailureMapper rather than OnError.
                CreateTeamsPresenter.bookingInteractor(viewModel).bookTeamWithRecords(finalMember.toMutableList(), 1, records).toObservable()
                    .map(RxCallbackAdapter(11, records, vs))
                    .onErrorReturn(FetchFailureMapper.instance)
                    .startWith(Observable.just(ShowAction))
                    .subscribeOn(IoScheduler.scheduler)
            }

            11 -> {
                val vs = first as ShowTeamsViewState
                val action = second as OnRemoveTeamMember
                var t = vs.removeSelectedTeamMembers.toMutableSet()
                t.add(action.selectedTeamMember)
                val teamRecords = vs.teamRecords
                val members = teamRecords.teamMembers
                // Here the member is matched by userId, not equals, while t still carries every
                // pending removal to bookTeamWithRecords.
                val finalTeamMember = members.filter {
                    it.userId != action.selectedTeamMember.userId
                }
                val finalTeamRecords = teamRecords.copy(teamMembers = finalTeamMember)
                val single = CreateTeamsPresenter.bookingInteractor(viewModel).bookTeamWithRecords(t.toMutableList(), 1, finalTeamRecords)
                // FadeOutChange(member, 1) goes out first; errors become OnError through
                // WRAP_TEAM_ERROR.
                single.flatMapObservable(RxCallbackAdapter(12, finalTeamRecords, t) as Function<Any, Observable<Any>>)
                    .onErrorReturn(TeamMemberErrorFilter.WRAP_TEAM_ERROR)
                    .startWith(Observable.just(FadeOutChange(action.selectedTeamMember, 1)))
                    .subscribeOn(IoScheduler.scheduler)
            }

            else -> {
                // Reached for any caseIndex outside 0 to 11; runs the search for action.name.
                val vs = first as ShowTeamsViewState
                val action = second as OnSearchTeamMember
                val useCase = CreateTeamsPresenter.bookingInteractor(viewModel)
                val name = action.name
                // When c_2.l returns false for the context, CommonUtils.noNetworkSingle is used;
                // otherwise the request is wrapped by toRetryingFlowable.
                val search = if (!c_2.l(useCase.context)) {
                    CommonUtils.noNetworkSingle("error(...)")
                } else {
                    useCase.toRetryingFlowable(
                        CommonUtils.singleOrError2(useCase).flatMap(SearchRequestMapper(name, 5) as Function<Any, Single<Any>>)
                    )
                }
                // startWith sits after subscribeOn, so SavingTeamResult is emitted on the
                // subscribing thread before the search runs on IoScheduler; errors become
                // ErrorToNoMatchesMapper's value.
                search.toObservable()
                    .map(TaggedFunctionAdapter(vs, 16))
                    .map(FindTeamMembersMapper as Function<Any, Any>)
                    .onErrorReturn(ErrorToNoMatchesMapper)
                    .subscribeOn(IoScheduler.scheduler)
                    .startWith(Observable.just(SavingTeamResult))
            }
        }
    }

}
