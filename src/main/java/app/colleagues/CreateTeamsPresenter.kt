/*
 * Runs the teams screen, where the user builds a team of colleagues, searches for colleagues, adds
 * or removes them, and opens a colleague's bookings. UI events enter through dispatch() into a
 * PublishSubject. onStart() splits them by type and merges them with the repository's team stream
 * and a timed poll. Each stream turns its input into a result object, and the merged results reach
 * PresenterChangeConsumer on the main thread, together with a shared Ref that holds the latest
 * state. reduce() turns a result and the previous state into the next state: either the list state
 * (ShowTeamsViewState) or a colleague detail state (ColleagueBookingsViewState) that keeps the
 * list state as its parent. attachView() renders the BehaviorSubject of states, and
 * mapErrorToMessage() turns domain exceptions into title and message pairs.
 */
package app.colleagues

import android.content.Context
import android.content.res.Resources
import analytics.logError
import app.booking2.Injector
import mvp.BasePresenter
import app.ui.state.OnSearchTeamMember
import app.ui.state.ColleagueBookingsViewState
import app.ui.state.OnEditToolBarAction as ConfigurationRecord
import app.ui.state.FindColleagueViewState
import app.ui.state.GoBackAction
import app.ui.state.OnRemoveColleagueOperationAction
import app.ui.state.NoMatchesTeamViewState
import app.ui.state.NoTeamCreatedViewState
import app.ui.state.OnAddColleagueOperationAction
import app.ui.state.OnAddTeamMemberOperationAction
import app.ui.state.OnBookingDetail
import app.ui.state.OnRemoveTeamMemberOperationAction
import app.ui.state.OnCellClicked
import app.colleagues.PullToRefresh
import app.ui.state.ErrorReadAction
import app.colleagues.RemoveTeamMembers
import app.ui.state.PullToRefreshAction
import app.ui.state.ShowProgressViewState
import app.ui.state.ShowTeamsViewState
import app.ui.state.TabSelectionListener
import app.ui.state.TeamAction
import app.ui.state.TeamMemberOperationExecuted
import app.ui.state.OnRemoveTeamMember
import app.ui.state.TeamsResultViewState
import app.ui.state.TeamsViewState
import app.ui.state.UnspecifiedState
import com.ixrania.condeco.domain.AlreadyWsTypeBookedException
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.location
import com.ixrania.condeco.domain.LimitForDaysReachedException
import com.ixrania.condeco.domain.LimitForMonthReachedException
import com.ixrania.condeco.domain.LimitForWeekReachedException
import com.ixrania.condeco.domain.MaxWeekSelectableExceededException
import com.ixrania.condeco.domain.NetworkRequestTimeout
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.PermissionNotAllowedException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamMemberIdException
import com.ixrania.condeco.domain.TeamMemberLimitExceedsException
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.domain.UnknownStatusException
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.application.main.BookingUtils
import com.ixrania.deskbooking.application.main.LazySubjects
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import rx.DisposableExtensions
import app.ui.listeners.TaggedFunctionAdapter
import errors.TrackedErrorConsumer
import app.desk.floorplan.BookingSummaries
import app.session.BookingRepository
import app.ui.state.UiEvent
import mvp.MvpView
import app.booking.TeamRepository
import app.model.Desk as BookingRequest
import app.model.SampleData
import rx.DisposableHolder
import schedulers.UiSchedulers
import schedulers.AppSchedulers

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import org.threeten.bp.LocalDate

/**
 * Presenter for a TeamAction view. It keeps the Context so that reduce() can look up strings, and
 * it creates its subjects and collaborators lazily, on first access to each lazy property.
 */
class CreateTeamsPresenter(
    @JvmField val context: Context,
    injectorProvider: Injector
) : BasePresenter<TeamAction>() {

    /**
     * Held weakly, so keeping this reference does not keep the listener reachable; it is null
     * until something assigns it.
     */
    @JvmField
    var tabListenerRef: WeakReference<TabSelectionListener>? = null

    /**
     * Read by mapErrorToMessage, which takes the team member limit from its session preferences.
     */
    @JvmField
    val injectorProvider: Injector = injectorProvider

    /**
     * Created by LazySubjects(8) on first access; actionSubject() casts it to a PublishSubject,
     * and every event passed to dispatch() goes through it.
     */
    @JvmField
    val actionSubjectLazy = lazy<Any>(LazySubjects(8))

    /**
     * Cast to a BehaviorSubject in attachView, so a view that subscribes first receives the latest
     * state already emitted.
     */
    @JvmField
    val stateSubjectLazy = lazy<Any>(LazySubjects(9))

    /**
     * Cast to TeamRepository in onStart, where its observeAllTeams() stream feeds the team list.
     */
    @JvmField
    val useCase = lazy<Any>(StateAccessor(this, 0))

    /**
     * Cast to an Observable in onStart and expanded item by item through TeamLimitMapper.
     */
    @JvmField
    val intentSource = lazy<Any>(StateAccessor(this, 1))

    /**
     * Read only through the companion's bookingInteractor(), which casts it to BookingRepository.
     */
    @JvmField
    val bookingInteractorLazy = lazy<Any>(StateAccessor(this, 2))

    /**
     * Attaches the view and starts rendering the state stream on the main thread with
     * TaggedFunctionAdapter(this, 5) as the subscriber.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attachView(view: TeamAction) {
        // Throws ClassCastException if the view does not implement TeamAction.
        val teamsView = view as TeamAction
        // The base class records the view first. The BehaviorSubject replays its latest state on
        // subscribe, so a render can follow as soon as the main thread runs it.
        super.attachView(teamsView)
        // Rendering always happens on the main thread. This subscription goes into
        // viewDisposables, kept apart from the intent subscription in disposables.
        val disposable: Disposable = (stateSubjectLazy.value as BehaviorSubject<Any>)
            .observeOn(UiSchedulers.mainThread())
            .subscribe(TaggedFunctionAdapter(this, 5))
        DisposableExtensions.addTo(viewDisposables, disposable)
    }

    /**
     * Builds every input stream, merges them and subscribes once. Each call adds a new
     * subscription to disposables, so the base class is expected to clear it between starts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onStart() {
        // The base start logic runs before any stream is built.
        super.onStart()

        // One slot per input stream. All 18 indices are filled below before the merge, and merge
        // interleaves emissions, so the index order has no effect on processing order.
        val intents = arrayOfNulls<Observable<*>>(18)

        // Latest reduced state, shared with the intent mappers
        val stateRef = Ref.ObjectRef<TeamsViewState>()
        // Starting from UnspecifiedState makes the first reduce() build the default list state
        // before it applies the first result.
        stateRef.element = UnspecifiedState.INSTANCE

        // Maps error read events to results with ColleagueBookingsFilter.INSTANCE.
        intents[0] = actionSubject().ofType(ErrorReadAction::class.java)
            .map(ColleagueBookingsFilter.INSTANCE)

        // Maps back navigation events to results with MemberAcknowledger.functionInstance.
        intents[1] = actionSubject().ofType(GoBackAction::class.java)
            .map(MemberAcknowledger.functionInstance)

        // flatMap keeps every inner stream running at the same time, so no emission from
        // intentSource cancels an earlier one.
        intents[14] = (intentSource.value as Observable<Any>).flatMap { TeamLimitMapper.functionInstance.apply(it) as Observable<Any> }

        // The team stream and the poll both subscribe on this scheduler. Only the merged output is
        // moved to the main thread.
        val background: Scheduler = AppSchedulers.background

        // Each team emission is paired with the current state, filtered, then expanded by mapper
        // 7. startWith emits BookingResultMapper first, and reduce() turns that into
        // ShowProgressViewState, so the list shows progress before the first team data arrives.
        // The outer onErrorReturn emits one error state and then completes this stream.
        intents[2] = (useCase.value as TeamRepository).observeAllTeams()
            .map(PairWithValue<TeamsViewState, Any>(stateRef))
            .filter(TeamRecordsFilter.TEAM_RECORDS_FILTER)
            .flatMap {
                // An error inside one inner load becomes an error state through the inner
                // onErrorReturn, so the repository subscription survives for later emissions.
                Observable.wrap(TeamsActionMapper<ObservableSource<Any>>(this, 7).apply(it))
                    .map(TeamRecordsMapper.functionInstance)
                    .onErrorReturn(ErrorStateMapper.instance)
            }
            .onErrorReturn(ErrorStateMapper.instance)
            .subscribeOn(background)
            .startWith(Observable.just(BookingResultMapper))

        // switchMap drops the search still running when a newer search event passes the filter, so
        // only the latest query's results reach reduce().
        intents[3] = actionSubject().ofType(OnSearchTeamMember::class.java)
            .map(PairWithValue<TeamsViewState, Any>(stateRef))
            .filter(TeamLimitMapper.predicateInstance)
            .switchMap(TeamsActionMapper<ObservableSource<Any>>(this, 12))

        // Polls 2 seconds after subscription and every 1800 seconds (30 minutes) after that.
        // switchMap drops a poll still running when the next tick fires. It starts with the refresh
        // flag, which its PullToRefresh ends, as a pull to refresh does.
        intents[17] = Observable.interval(
            2L,
            1800L,
            TimeUnit.SECONDS
        )
            .switchMap {
                // Each tick runs mapper 1 and then mapper 2, and maps the output to a records
                // state. An inner failure becomes a single error state, and the interval keeps
                // ticking.
                Observable.wrap(TeamsActionMapper<ObservableSource<Any>>(this, 1).apply(it))
                    .flatMap(TeamsActionMapper<ObservableSource<Any>>(this, 2))
                    .map(TeamRecordsStateMapper.instance)
                    .onErrorReturn(DeskViewState.functionInstance)
            }
            .onErrorReturn(DeskViewState.functionInstance)
            .subscribeOn(background)
            .startWith(Observable.just(TeamRecordsLoading))

        // flatMap lets several pull to refresh loads run at the same time; a new pull does not
        // cancel one in progress.
        intents[4] = actionSubject().ofType(PullToRefreshAction::class.java)
            .flatMap(TeamsActionMapper<ObservableSource<Any>>(this, 9))

        // The executed operation signal becomes a result through IgnoreColleagueSignalMapper, with
        // no state pairing.
        intents[5] = actionSubject().ofType(TeamMemberOperationExecuted::class.java)
            .map(IgnoreColleagueSignalMapper)

        // The toolbar action is paired with the current state and kept only when
        // SettingsStateFilter allows it, before it becomes a result.
        intents[10] = actionSubject().ofType(ConfigurationRecord::class.java)
            .map(PairWithAction(stateRef))
            .filter(SettingsStateFilter.predicate)
            .map(BookingReplacement.functionInstance)

        // The qualified event class keeps this UI event apart from the OnAddTeamMember result
        // class that reduce() matches, which resolves in this package.
        intents[9] = actionSubject().ofType(app.ui.state.OnAddTeamMember::class.java)
            .map(PairWithRefRecord(stateRef))
            .filter(OwnTeamMemberFilter.OWN_MEMBER_FILTER)
            .flatMap(TeamsActionMapper<ObservableSource<Any>>(this, 5))

        // Removal requests go through TeamMemberErrorFilter with the current state. Because of
        // flatMap, each one runs to completion even when another starts.
        intents[8] = actionSubject().ofType(OnRemoveTeamMember::class.java)
            .map(PairWithRefElement(stateRef))
            .filter(TeamMemberErrorFilter.TEAM_MEMBER_FILTER)
            .flatMap(TeamsActionMapper<ObservableSource<Any>>(this, 11))

        // Cell clicks that pass MemberAcknowledger's predicate are expanded by mapper 8, and
        // concurrent clicks are all kept.
        intents[11] = actionSubject().ofType(OnCellClicked::class.java)
            .map(PairWithRefElement2<TeamsViewState, Any>(stateRef))
            .filter(MemberAcknowledger.predicateInstance)
            .flatMap(TeamsActionMapper<ObservableSource<Any>>(this, 8))

        // switchMap cancels an add operation still pending when a newer one arrives. The Ref is
        // cast unchecked to ObjectRef<Any> for the pairing function.
        intents[7] = actionSubject().ofType(OnAddTeamMemberOperationAction::class.java)
            .map(PairWithResultRef(stateRef as Ref.ObjectRef<Any>))
            .filter(TeamRecordsMapper.predicateInstance)
            .switchMap(TeamsEmptyMapper)

        // Remove operations use flatMap, so unlike adds, overlapping removals all complete.
        intents[6] = actionSubject().ofType(OnRemoveTeamMemberOperationAction::class.java)
            .map(PairWithElementRef(stateRef as Ref.ObjectRef<Any>))
            .filter(SelfMemberFilter.predicateInstance)
            .flatMap(TeamsLoadedMapper)

        // A newer add colleague request replaces one still in flight, through switchMap and mapper
        // 3.
        intents[12] = actionSubject().ofType(OnAddColleagueOperationAction::class.java)
            .map(PairWithRefElement2<TeamsViewState, Any>(stateRef))
            .filter(DeskViewState.predicateInstance)
            .switchMap(TeamsActionMapper<ObservableSource<Any>>(this, 3))

        // Remove colleague requests share the DeskViewState predicate with adds, but each one runs
        // to completion through flatMap.
        intents[13] = actionSubject().ofType(OnRemoveColleagueOperationAction::class.java)
            .map(PairWithResult<TeamsViewState, Any>(stateRef))
            .filter(DeskViewState.predicateInstance)
            .flatMap(TeamsActionMapper<ObservableSource<Any>>(this, 10))

        // Booking detail events are paired with the state, filtered by the same DeskViewState
        // predicate, and expanded by mapper 6.
        intents[15] = actionSubject().ofType(OnBookingDetail::class.java)
            .map(PairWithRecords<TeamsViewState, Any>(stateRef))
            .filter(DeskViewState.predicateInstance)
            .flatMap(TeamsActionMapper<ObservableSource<Any>>(this, 6))

        // Any dispatched event that is also a TeamAction is mapped by
        // BookDeskFloorPlanViewState.functionInstance.
        intents[16] = actionSubject().ofType(TeamAction::class.java)
            .map(BookDeskFloorPlanViewState.functionInstance)

        // The merged results are handled on the main thread by PresenterChangeConsumer, which
        // receives the same Ref the mappers read. An error that reaches this point is logged and
        // ends the whole merged subscription, and no later events are processed on it.
        val disposable: Disposable = Observable.merge(listOf(*intents) as List<Observable<ColleaguesViewState>>)
            .observeOn(UiSchedulers.mainThread())
            .subscribe(PresenterChangeConsumer(this, stateRef)) { logError("AndroidTeamsPresenter", "Actions processing failed", it) }
        // Goes into disposables, not viewDisposables, so detaching the view does not stop event
        // processing.
        DisposableExtensions.addTo(disposables, disposable)
    }

    /**
     * Entry point for view events. A PublishSubject does not replay, so events dispatched before
     * onStart subscribes are lost.
     */
    fun dispatch(action: UiEvent) {
        actionSubject().onNext(action)
    }

    @Suppress("UNCHECKED_CAST")
    fun actionSubject(): PublishSubject<Any> {
        return actionSubjectLazy.value as PublishSubject<Any>
    }

    // The last argument of each copyDefault call is a bit mask of the fields that keep their current value
    fun reduce(
        result: ColleaguesViewState,
        previousState: TeamsViewState
    ): TeamsViewState {
        // Builds the next state from the previous one by copying it with copyDefault. Results that
        // no branch names return the state unchanged, and a state that is neither of the two
        // handled types is returned as it came in.
        var state = previousState
        val lang = ""

        // On the first call the default list state has empty team records, no selections, the
        // empty sample member and a looked up title. The result is then applied to that state in
        // the same call.
        if (previousState == UnspecifiedState.INSTANCE) {
            val records = TeamRecords(emptyList(), Int.MIN_VALUE, false, "")
            val member: TeamMember = SampleData.emptyTeamMember
            val title = context.getString(2131952835)
            state = ShowTeamsViewState(records, emptyList(), emptyList(), emptyList(), member, title)
        }

        val emptyStatus = NoTeamCreatedViewState.INSTANCE
        val contentStatus = TeamsResultViewState.INSTANCE
        val memberMessageId = 2131952683

        // List state. Each result sets the status, the lists, the messages or the flags through
        // copyDefault's positional arguments.
        if (state is ShowTeamsViewState) {
            state = when (result) {
                is DoneMarker -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, contentStatus, false, false, false, null, null, 0,
                    false, false, false, 1044223
                )
                is BookingResultMapper -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, ShowProgressViewState(), false, false, false, null,
                    null, 0, false, false, false, 1048319
                )
                is EmptyState -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, emptyStatus, false, false, false, null, null, 0,
                    false, false, false, 1048319
                )
                is AttendeesChanged -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, null, false, false, false, "", null, 0,
                    false, false, false, 1023999
                )
                is EmptyState -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, emptyStatus, false, false, false, null, null, 0,
                    false, false, false, 1048319
                )
                is ShowTeamMembers -> ShowTeamsViewState.copyDefault(
                    state, result.teamRecords, emptyList(), emptyList(), emptyList(), null, false, contentStatus, false,
                    false, false, null, null, 0, false, false, false, 1048304
                )
                is TeamRecordsLoading -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, null, true, false, false, null, null, 0,
                    false, false, false, 1048063
                )
                is PullToRefreshFailed -> {
                    // The error's title and message pair replaces the refresh state; it is null
                    // when mapErrorToMessage does not recognise the error.
                    val resources: Resources = context.resources
                    ShowTeamsViewState.copyDefault(
                        state, null, null, null, null, null, false, null, false, false, false, "",
                        mapErrorToMessage(this, resources, result.error), 0, false, false, false, 1023487
                    )
                }
                is PullToRefresh -> ShowTeamsViewState.copyDefault(
                    state, result.teamsRecords, null, null, null, null, false, null, false, false, false,
                    null, null, 0, false, false, false, 1048062
                )
                is SavingTeamResult -> {
                    // The progress view carries a looked up message while the team is being saved.
                    val message = context.getString(2131952035)
                    ShowTeamsViewState.copyDefault(
                        state, null, null, null, null, null, false, ShowProgressViewState(message), false, false,
                        true, null, null, 0, false, false, false, 1044223
                    )
                }
                is OnNoMatchesFound -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, NoMatchesTeamViewState.INSTANCE, false, false, true, "",
                    null, 0, false, false, false, 1036031
                )
                is OnFindTeamMembers -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, result.foundColleagues, null, false, FindColleagueViewState.INSTANCE, false, false,
                    false, null, null, 0, false, false, false, 1048311
                )
                is SearchClearedResult -> {
                    // Clearing a search returns to the team content when the team has members, and
                    // to the no team screen otherwise. The found colleagues list is also emptied.
                    val status = if (state.teamRecords.teamMembers.isNotEmpty()) contentStatus else emptyStatus
                    ShowTeamsViewState.copyDefault(
                        state, null, null, null, emptyList(), null, false, status, false,
                        false, false, null, null, 0, false, false, false, 1044215
                    )
                }
                is OnAddTeamMember -> {
                    // Drops the colleague just added from the search results by userId; for
                    // example found users 1 and 2 with selected user 2 leave only user 1. Each
                    // element is cast to TeamMember, so any other type there throws.
                    val remaining = state.foundColleagues.filter {
                        (it as TeamMember).userId != result.selectedMember.userId
                    }
                    // Read from the previous state, so it is true when the team was already marked
                    // created or had no members before this add.
                    val teamEmpty = state.teamCreated || state.teamRecords.teamMembers.isEmpty()
                    ShowTeamsViewState.copyDefault(
                        state, result.teamRecords, result.selectedTeamMembers, null, remaining, SampleData.emptyTeamMember, false,
                        null, false, false, false, null, null, 0, false, teamEmpty, false, 786404
                    )
                }
                is RemoveTeamMembers -> {
                    val records = result.teamRecords
                    // When the updated team has no members, the selection is cleared instead of
                    // taking the result's selected members.
                    val colleagues = if (records.teamMembers.isEmpty()) emptyList() else result.selectedMembers
                    ShowTeamsViewState.copyDefault(
                        state, records, null, colleagues, null, SampleData.emptyTeamMember, false, null, false,
                        false, false, null, null, 0, false, false, false, 1048554
                    )
                }
                is FadeOutChange -> {
                    // Operation type 0 picks one string and any other value picks memberMessageId.
                    // Both are formatted with the member's first name.
                    val message = context.getString(
                        if (result.operationType == 0) 2131952665 else memberMessageId,
                        result.selectedMember.firstName
                    )
                    ShowTeamsViewState.copyDefault(
                        state, null, null, null, null, result.selectedMember, false, null, false, false, false, message,
                        null, 0, false, false, false, 1040367
                    )
                }
                is EditModeDisabledResult -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, null, false, false, false, null, null,
                    0, false, false, false, 1048543
                )
                is EditModeEnabledResult -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, true, null, false, false, false, null, null, 0,
                    false, false, false, 1048543
                )
                is TeamSettings -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, null, false, false, false, null, null,
                    result.teamMaxAllowedMembers, result.supportsSeeWhoIsIn, false, false, 884735
                )
                is LimitReached -> {
                    val title = context.getString(2131952014)
                    // The limit in the message comes from teamMaxAllowedMembers in the current
                    // state, which the TeamSettings branch sets.
                    val message = context.getString(2131952013, state.teamMaxAllowedMembers)
                    ShowTeamsViewState.copyDefault(
                        state, null, null, null, null, null, false, null, false, false, false, null,
                        Pair(title, message), 0, false, false, false, 1032191
                    )
                }
                is OnError -> {
                    // An unknown status gets a fixed message with an empty title. Any other error
                    // goes through mapErrorToMessage and may give a null pair.
                    val pair = if (result.error is UnknownStatusException) {
                        Pair("", context.resources.getString(2131952335))
                    } else {
                        val resources: Resources = context.resources
                        mapErrorToMessage(this, resources, result.error)
                    }
                    ShowTeamsViewState.copyDefault(
                        state, null, null, null, null, null, false, null, false, false, false, "", pair, 0,
                        false, false, false, 1021951
                    )
                }
                is TeamRecordsRemoved -> {
                    // The status follows the new records, so removing the last member switches to
                    // the no team screen.
                    val status = if (result.teamRecords.teamMembers.isNotEmpty()) contentStatus else emptyStatus
                    val member: TeamMember = SampleData.emptyTeamMember
                    // Taken before the records are replaced, so it describes the team as it was
                    // before this result.
                    val teamEmpty = state.teamRecords.teamMembers.isEmpty()
                    ShowTeamsViewState.copyDefault(
                        state, result.teamRecords, null, emptyList(), null, member, false, status, false, false, false,
                        null, null, 0, false, teamEmpty, true, 256714
                    )
                }
                is EditFinishedResult -> {
                    // Status and emptiness are read from the current records, because this branch
                    // does not replace them.
                    val status = if (state.teamRecords.teamMembers.isNotEmpty()) contentStatus else emptyStatus
                    val member: TeamMember = SampleData.emptyTeamMember
                    // A confirmation message appears only when the team is marked created;
                    // otherwise the empty lang value is used.
                    val message = if (state.teamCreated) context.getString(2131952667) else lang
                    ShowTeamsViewState.copyDefault(
                        state, null, emptyList(), null, null, member, false, status, false, false, false, message,
                        null, 0, false, state.teamRecords.teamMembers.isEmpty(), true, 248557
                    )
                }
                is ColleagueBookingsLoading -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, null, false, true, false, null, null, 0,
                    false, false, false, 1046527
                )
                is ColleaguesViewResults -> {
                    // The date range of the colleague's bookings is passed straight through to the
                    // detail state.
                    val startDate: LocalDate = result.start
                    val endDate: LocalDate = result.end
                    // Details are shown for members of the team, or when the list is currently
                    // showing team content.
                    val showDetails = result.teamMember.isTeamMember || state.subViewState == contentStatus
                    // The list state is copied and stored as the detail state's parent, and
                    // DoneMarker restores it later.
                    val parent = ShowTeamsViewState.copyDefault(
                        state, null, null, null, null, null, false, null, false, false, false, null,
                        null, 0, false, false, false, 1046527
                    )
                    val title = context.getString(2131952708)
                    // From here on the state is a ColleagueBookingsViewState, so the following
                    // results go through the second when block.
                    ColleagueBookingsViewState(
                        result.teamMember, result.userOfficeRecords, result.userBookings, startDate, endDate, showDetails,
                        parent, title
                    )
                }
                is NoOp -> ShowTeamsViewState.copyDefault(
                    state, null, null, null, null, null, false, null, false, false, false, null, null,
                    0, false, false, false, 524287
                )
                else -> state
            }
        } else if (state is ColleagueBookingsViewState) {
            // Detail state. Results that change the team also rebuild the stored parent, so going
            // back shows the current team.
            state = when (result) {
                is DoneMarker -> state.previousViewState
                is OnColleagueAdded -> {
                    // An empty member list picks the generic message; otherwise the message names
                    // the colleague who was added.
                    val message = if (result.isMembersEmpty) {
                        context.getString(2131952667)
                    } else {
                        context.getString(2131952665, result.selectedMember.firstName)
                    }
                    val parent = state.previousViewState
                    val records = result.teamRecords
                    val status = if (records.teamMembers.isNotEmpty()) contentStatus else emptyStatus
                    // The parent gets the new records and a cleared selection, and its status
                    // follows whether the team now has members.
                    ColleagueBookingsViewState.copyDefault(
                        state, true, false, message, null,
                        ShowTeamsViewState.copyDefault(
                            parent, records, emptyList(), null, null, null, false, status, false, false, false,
                            null, null, 0, false, false, false, 1048316
                        ), false, null, null, true, 15647
                    )
                }
                is OnColleagueRemoved -> {
                    // The removal message is formatted with the removed colleague's first name.
                    val message = context.getString(2131952683, result.selectedMember.firstName)
                    val parent = state.previousViewState
                    val status = if (result.teamRecords.teamMembers.isNotEmpty()) contentStatus else emptyStatus
                    ColleagueBookingsViewState.copyDefault(
                        state, false, false, message, null,
                        ShowTeamsViewState.copyDefault(
                            parent, result.teamRecords, null, emptyList(), null, null, false, status, false, false, false,
                            null, null, 0, false, false, false, 1048314
                        ), false, null, null, true, 15647
                    )
                }
                is AttendeesChanged -> ColleagueBookingsViewState.copyDefault(
                    state, false, false, "", null, null, false, null, null, false, 32383
                )
                is ShowAction -> ColleagueBookingsViewState.copyDefault(
                    state, false, true, null, null, null, false, null, null, false, 32703
                )
                is OnActionBookingProgress -> ColleagueBookingsViewState.copyDefault(
                    state, false, false, null, null, null, true, result.selectedBooking, null, false, 27647
                )
                is OnColleagueAddFailed -> {
                    // A failed add keeps the old records in the parent, clears its selection and
                    // resets its member to the empty sample member.
                    val resources: Resources = context.resources
                    val pair = mapErrorToMessage(this, resources, result.error)
                    val parent = state.previousViewState
                    val status =
                        if (state.previousViewState.teamRecords.teamMembers.isNotEmpty()) contentStatus else emptyStatus
                    ColleagueBookingsViewState.copyDefault(
                        state, false, false, "", pair,
                        ShowTeamsViewState.copyDefault(
                            parent, null, emptyList(), null, null, SampleData.emptyTeamMember, false, status, false,
                            false, false, null, null, 0, false, false, false, 1048301
                        ), false, null, null, false, 15487
                    )
                }
                is OnColleagueRemoveFailed -> {
                    // Same handling as a failed add, except that the other selection list of the
                    // parent is cleared.
                    val resources: Resources = context.resources
                    val pair = mapErrorToMessage(this, resources, result.error)
                    val parent = state.previousViewState
                    val status =
                        if (state.previousViewState.teamRecords.teamMembers.isNotEmpty()) contentStatus else emptyStatus
                    ColleagueBookingsViewState.copyDefault(
                        state, false, false, "", pair,
                        ShowTeamsViewState.copyDefault(
                            parent, null, null, emptyList(), null, SampleData.emptyTeamMember, false, status, false,
                            false, false, null, null, 0, false, false, false, 1048299
                        ), false, null, null, false, 15487
                    )
                }
                is LimitReached -> {
                    // Reads the limit from the parent list state, because the detail state does
                    // not hold one.
                    val title = context.getString(2131952014)
                    val message = context.getString(2131952013, state.previousViewState.teamMaxAllowedMembers)
                    ColleagueBookingsViewState.copyDefault(
                        state, false, false, null, Pair(title, message), null, false, null, null, false, 32511
                    )
                }
                is OnDeskNearToColleagueLoad -> {
                    // Starts the desk booking flow as a side effect. DisposableHolder tracks the
                    // subscription inside the presenter's disposables scope.
                    val scope = disposables
                    val tracker = DisposableHolder(scope)
                    // With no view attached, no booking flow starts, but the state still goes back
                    // to idle.
                    val view = this@CreateTeamsPresenter.view as TeamAction?
                    if (view != null) {
                        // Throws ClassCastException if the attached view is a TeamAction
                        // other than FragmentCreateTeams.
                        val fragment = view as FragmentCreateTeams
                        fragment.showProgress(true)
                        // Booking start dates for the single desk, at its floor's location, which
                        // are then summarised into time slot text.
                        val bookings = BookingUtils.startDatesOf(
                            listOf(result.desk), false, false, result.desk.floor.location()
                        )
                        val summary = BookingSummaries.summarizeTimeSlots(context, bookings, false)
                        val dates = result.selectedDates
                        val floor: Floor = result.desk.floor
                        val details = state
                        val memberId = details.member.teamMemberId
                        val fullName = details.member.firstName + " " + details.member.lastName
                        val email = details.member.email
                        val bookingDate: Date = details.member.bookingDate
                        // The colleague is built from the member shown in the detail state, with
                        // the full name joined from first and last name by one space.
                        val colleague = Colleague(memberId, fullName, email, bookingDate)
                        val deskId = result.desk.deskId
                        val deskName = result.desk.deskName
                        val bookingType: BookingType = result.desk.bookingType
                        val floorId = result.desk.floor.id
                        val workspaceTypeId = result.desk.wsTypeId
                        val firstName = details.member.firstName
                        val lastName = details.member.lastName
                        val colleagueId = details.member.teamMemberId
                        val request = BookingRequest(
                            deskId, deskName, false, false, floorId, workspaceTypeId, false, emptyList(), firstName,
                            lastName, colleagueId, false, bookingType, null, false
                        )
                        // The confirm label depends on whether the chosen booking option equals
                        // the default option.
                        val confirmText = if (result.bookingOption == SampleData.defaultBookingOption) {
                            context.getString(2131951712)
                        } else {
                            context.getString(2131952056)
                        }
                        // Taken from the parent list state, where TeamSettings stores
                        // supportsSeeWhoIsIn.
                        val teamBooking = details.previousViewState.supportsSeeWhoIsIn
                        val completable: Completable = fragment.createAddTeamMemberCompletable(
                            colleague, request, floor, result.bookingOption, summary, confirmText, dates, bookings,
                            teamBooking
                        ).observeOn(UiSchedulers.mainThread())
                        val errorConsumer = TrackedErrorConsumer(tracker, 7)
                        // The holder receives the subscription after subscribe returns, and both
                        // the completion action and the error consumer share that holder.
                        tracker.set(completable.subscribe(BookingCompleteAction(tracker, view, 0), errorConsumer))
                    }
                    // The state returns to the idle status at once, whatever happens to the
                    // booking.
                    ColleagueBookingsViewState.copyDefault(
                        state, false, false, null, null, null, false, SampleData.idleStatus, null, false, 27391
                    )
                }
                is OnFloorPlanLoadFailed -> {
                    // The error pair and the workspace name from the result are both stored in the
                    // detail state, together with the idle status.
                    val idleStatus = SampleData.idleStatus
                    val details = result.wsName
                    val resources: Resources = context.resources
                    ColleagueBookingsViewState.copyDefault(
                        state, false, false, null, mapErrorToMessage(this, resources, result.error), null, false,
                        idleStatus, details, false, 19199
                    )
                }
                is OnDeskNotFound -> {
                    // Like the desks found near a colleague, this opens the colleague's booking on its
                    // floor plan as a side effect and tracks it in the presenter's disposables scope.
                    val scope = disposables
                    val tracker = DisposableHolder(scope)
                    // The booking opens only while a view is attached.
                    val view = this@CreateTeamsPresenter.view as TeamAction?
                    if (view != null) {
                        val progressMessage = context.getString(2131952054)
                        val fragment = view as FragmentCreateTeams
                        fragment.setProgressMessage(progressMessage)
                        fragment.showProgress(true)
                        val details = state
                        val memberId = details.member.teamMemberId
                        val fullName = details.member.firstName + " " + details.member.lastName
                        val email = details.member.email
                        val bookingDate: Date = details.member.bookingDate
                        val colleague = Colleague(memberId, fullName, email, bookingDate)
                        val completable: Completable = fragment.createBookingCompletable(
                            colleague, result.booking, result.floorPlan
                        ).observeOn(UiSchedulers.mainThread())
                        val errorConsumer = TrackedErrorConsumer(tracker, 8)
                        tracker.set(completable.subscribe(BookingCompleteAction(tracker, view, 1), errorConsumer))
                    }
                    // The state goes back to idle at once, whatever the booking's outcome.
                    ColleagueBookingsViewState.copyDefault(
                        state, false, false, null, null, null, false, SampleData.idleStatus, null, false, 27391
                    )
                }
                is NoOp -> ColleagueBookingsViewState.copyDefault(
                    state, false, false, null, null, null, false, null, null, false, 16383
                )
                else -> state
            }
        }
        // Returns the list state, the detail state, or the input unchanged when no branch applied.
        return state
    }

    companion object {
        const val MAX_VALUE_PLACEHOLDER: Int = 0

        @JvmStatic
        fun bookingInteractor(presenter: CreateTeamsPresenter): BookingRepository {
            return presenter.bookingInteractorLazy.value as BookingRepository
        }

        @JvmStatic
        fun mapErrorToMessage(
            presenter: CreateTeamsPresenter,
            resources: Resources,
            error: Throwable?
        ): Pair<String, String>? {
            return when (error) {
                is NoNetworkException, is NetworkRequestTimeout -> {
                    Pair(
                        resources.getString(2131951948),
                        ""
                    )
                }
                is ServerErrorException -> {
                    Pair(resources.getString(2131952001), "")
                }
                is TeamMemberLimitExceedsException -> {
                    // The limit in this message is read from session preferences under
                    // key_team_max_allowed_member, not from the state's teamMaxAllowedMembers used
                    // by the LimitReached branches.
                    Pair(
                        resources.getString(2131952014),
                        resources.getString(
                            2131952013,
                            presenter.injectorProvider.session.preferences.getString("key_team_max_allowed_member")
                        )
                    )
                }
                is TeamMemberIdException -> {
                    // Both the title and the message are looked up for this error.
                    Pair(
                        resources.getString(2131951954),
                        resources.getString(2131951953)
                    )
                }
                is PermissionNotAllowedException -> {
                    // Limit and permission errors give an empty title with a message, looked up
                    // through the presenter's context rather than the resources passed in.
                    Pair(
                        "", presenter.context.resources.getString(2131951986)
                    )
                }
                is LimitForMonthReachedException -> {
                    Pair("", presenter.context.resources.getString(2131951663))
                }
                is LimitForWeekReachedException -> {
                    Pair("", presenter.context.resources.getString(2131951664))
                }
                is LimitForDaysReachedException -> {
                    Pair("", presenter.context.resources.getString(2131951662))
                }
                is MaxWeekSelectableExceededException -> {
                    // Uses the same string as LimitForWeekReachedException, but as the title with
                    // an empty message.
                    Pair(
                        resources.getString(2131951664),
                        ""
                    )
                }
                is AlreadyWsTypeBookedException -> {
                    Pair(
                        resources.getString(2131952008),
                        "1"
                    )
                }
                else -> {
                    null
                }
            }
        }
    }
}
