/*
 * Runs a desk-selection screen as a presenter over a stack of screen states, and showState draws
 * whatever state is on top of viewStates into the attached FragmentSoldeRixContainer. The first
 * attach builds a DeskViewState from the constructor values. When a real floor plan is present,
 * the plan image loads in the background and then patches that first state. Colleague-schedule and
 * invite states start completables through the enclosing MainScreenController. When one completes,
 * its state is popped; when one fails, the state is popped, the state beneath is shown again, and
 * the error goes to handleError. The floor-plan load is tied to presenterDisposables, which only
 * onDestroy disposes, while detachView disposes viewDisposables.
 */
package solderix

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.commit
import schedulers.AppSchedulers
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.AlreadyWsTypeBookedException
import com.ixrania.condeco.domain.BookingAlreadyExistsException
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.DateFallOutsideOfBusinessHourException
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.LimitForDaysReachedException
import com.ixrania.condeco.domain.LimitForMonthReachedException
import com.ixrania.condeco.domain.LimitForWeekReachedException
import com.ixrania.condeco.domain.MaxWeekSelectableExceededException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.PermissionNotAllowedException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.NorteVexExist
import com.ixrania.deskbooking.application.desk.FragmentSoldeRixContainer
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.MainScreenController
import com.ixrania.deskbooking.application.main.SendInvitesViewState
import app.desk.floorplan.ColleagueScheduleViewState
import app.desk.floorplan.DeskViewState
import app.desk.floorplan.NorteVexTitleViewState
import app.desk.floorplan.SendInvitesViewState as NorteVexDetailsViewState
import app.desk.floorplan.BookingSummaries
import com.ixrania.deskbooking.fragments.FragmentRoomBestMatchDialog
import app.booking2.Injector
import repository.TeamMemberRepository
import rx.DisposableBag
import utils.FragmentUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.CompletableSubject
import analytics.AppLog
import utils.FragmentFinder
import app.model.Desk
import app.model.DeskAttribute
import app.model.LocalDateSlot
import app.model.FloorPlan
import app.model.ResourceCoordinates
import app.model.SampleData
import app.model.NorteVexRecords
import app.model.WSType2
import app.ui.state.ScreenMarker
import app.ui.state.RefreshActionType
import dependencies.ActivityHost
import mvp.BasePresenter
import schedulers.UiSchedulers
import rx.DisposableHolder
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Stack
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException

/**
 * Most constructor values are read once, to build the first DeskViewState in attachView.
 * availableDesks is copied into that state again on each later attach. displayMode, floors and
 * title are read directly by showState every time a DeskViewState is drawn, so the matching fields
 * inside the state are not what reaches the fragment or toolbar for those three.
 */
class SelectDeskPresenter(
    val context: Context,
    val title: String,
    val user: Colleague,
    val availableDesks: List<Desk>,
    val floor: Floor,
    val floorPlan: FloorPlan,
    val timeTitle: String,
    val colleague: Colleague,
    val colleagueDesk: Desk,
    val presetResources: List<ResourceCoordinates>,
    val colleagueOption: Boolean,
    val wsType: WSType2,
    val wsTypeOption: Boolean,
    val selectedAttributes: List<DeskAttribute>,
    val attributeOption: Boolean,
    val memberOption: Boolean,
    val selectedMembers: List<Colleague>,
    val selectedSlots: List<LocalDateSlot>,
    val inviteeNorteVexDeskList: List<Desk>,
    val norteVexTitle: String,
    val norteVexRecords: NorteVexRecords,
    val floors: Collection<Floor>,
    val displayMode: Int,
    val norteVexOption: Boolean,
    val injectorProvider: Injector
) : BasePresenter<RefreshActionType>() {

    /**
     * showState only ever draws the top of this stack (peek), while the floor-plan callback and
     * re-attach update index 0, the state attachView pushed first. attachView builds a new initial
     * state only while the stack is empty, so a presenter reused across detach and attach keeps
     * its stack and skips the rebuild.
     */
    val viewStates = Stack<ScreenMarker>()
    // The desk searches (BookingMapper kind 2) go through the injector's booking repository.
    val deskRepository = injectorProvider.createPreferencesStore()
    /**
     * Disposed only in onDestroy, so work held here keeps running through detachView and a later
     * re-attach.
     */
    val presenterDisposables = DisposableBag()
    /**
     * Holds the invite completable subscription, bound to the base class's disposables rather than
     * presenterDisposables.
     */
    val norteVexSubscription = DisposableHolder(disposables)
    // A floor change (SelectionListener) maps the desk repository to the chosen floor's plan.
    val flow: Observable<Any>
        get() = Observable.just(deskRepository)
    val loadSubscription = DisposableHolder(disposables)

    /**
     * Holds the colleague-schedule completable, and its isRunning flag is what the schedule branch
     * of showState checks before starting another request.
     */
    val bookingSubscription = DisposableHolder(disposables)

    /**
     * Bound to presenterDisposables, so the floor-plan image download survives detachView and is
     * only cancelled in onDestroy.
     */
    val floorPlanSubscription = DisposableHolder(presenterDisposables)

    // Cancellations and session/account problems are handled elsewhere, so they show nothing here.
    fun handleError(error: Throwable) {
        // The view is read once so the null check and the cast below use the same reference.
        val view = view
        if (view == null || error is CancellationException || error is SessionExpiredException ||
            error is AccountSuspendedException
        ) {
            return
        }
        // The view must be a FragmentSoldeRixContainer. Any other SelectDeskView throws
        // ClassCastException here and in attachView and showState.
        val container = view as FragmentSoldeRixContainer
        // Branches are tried top to bottom and the first type that matches picks the message, so
        // an error that is an instance of several listed types gets the earliest branch.
        when (error) {
            is NoNetworkException, is UnknownHostException, is ConnectException ->
                container.showMessage(context.getString(2131951983))
            is NorteVexExist ->
                container.showMessage(context.getString(2131952666))
            is SocketTimeoutException, is SSLHandshakeException ->
                container.showMessage(context.getString(2131952005))
            is ServerErrorException -> {
                // Server errors are logged as well as shown, unlike the other known error types,
                // which only show a message.
                AppLog.error("AndroidSelectDeskPresenter", "Invalid server reply.", error)
                container.showMessage(context.getString(2131951964))
            }
            is LimitForMonthReachedException ->
                container.showMessage(context.getString(2131951970))
            is LimitForWeekReachedException ->
                container.showMessage(context.getString(2131952263))
            is LimitForDaysReachedException ->
                container.showMessage(context.getString(2131951969))
            is PermissionNotAllowedException ->
                container.showMessage(context.getString(2131951986))
            is DateFallOutsideOfBusinessHourException ->
                container.showMessage(context.getString(2131951859))
            is MaxWeekSelectableExceededException ->
                container.showMessage(context.getString(2131951664))
            is BookingAlreadyExistsException ->
                container.showMessage(context.getString(2131951939))
            is AlreadyWsTypeBookedException -> {
                // The dialog is shown only while the container fragment has a created view;
                // without one this error is dropped with no message at all.
                if (container.view != null) {
                    FragmentUtils.showErrorDialog(
                        container.childFragmentManager,
                        container.getString(2131951938),
                        container.getString(2131951937),
                        "",
                        container.getString(2131952069),
                        "fragment_error_dialog",
                        null
                    )
                }
            }
            else -> {
                // The catch-all message takes error.message as its format argument, and that value
                // may be null.
                AppLog.error("AndroidSelectDeskPresenter", "Unsupported error", error)
                container.showMessage(context.getString(2131951989, error.message))
            }
        }
    }

    /**
     * Sets up or restores the screen whenever a view attaches. An empty stack means first attach,
     * which builds the base DeskViewState. Otherwise the existing stack is kept and only its top
     * is drawn again.
     */
    override fun attachView(view: RefreshActionType) {
        super.attachView(view)
        val fragment = view as FragmentSoldeRixContainer
        // The back-navigation arrow is only turned on for a visible fragment; the ActivityHost is
        // searched for in the parent fragment first, then the activity.
        if (fragment.userVisibleHint) {
            val host = FragmentFinder.find(
                ActivityHost::class,
                listOf(fragment.parentFragment, fragment.activity)
            ) as ActivityHost?
            host?.setNavigationBackVisible(true)
        }
        if (viewStates.isEmpty()) {
            // SampleData.emptyArea marks "no floor plan". Only a real plan gets presets and an
            // image download.
            if (floorPlan != SampleData.emptyArea) {
                // A real floor plan: start from the preset resources and load the plan image.
                val presets = if (presetResources.isEmpty()) {
                    emptyMap()
                } else {
                    presetResources.associateWith { preset ->
                        availableDesks.firstOrNull { it.id.toLong() == preset.id } ?: SampleData.emptyBooking
                    }
                }
                // The state starts with Uri.EMPTY and floorPlanLoading = true, so the first draw
                // shows the plan as still loading until the download below patches it.
                viewStates.push(
                    DeskViewState(
                        user = user,
                        availableDesks = availableDesks,
                        title = timeTitle,
                        floor = floor,
                        floorPlanFileUri = Uri.EMPTY,
                        floorPlanLoading = true,
                        presetResources = presets,
                        colleague = colleague,
                        colleagueDesk = colleagueDesk,
                        isContainTodaySlots = colleagueOption,
                        floorPlan = floorPlan,
                        wsType = wsType,
                        canBookMultipleDesks = wsTypeOption,
                        selectedAttributes = selectedAttributes.map { it.id },
                        isMultiDeskSelectionAllowed = attributeOption,
                        isChooseNorteVexWorkspace = memberOption,
                        selectedMembers = selectedMembers,
                        allTeamMembers = emptyList(),
                        selectedSlots = selectedSlots,
                        inviteeNorteVexDeskList = inviteeNorteVexDeskList,
                        norteVexTitle = norteVexTitle,
                        norteVexRecords = norteVexRecords,
                        floors = floors,
                        bookingPeriod = displayMode,
                        supportsSeeWhoIsIn = norteVexOption
                    )
                )
                // Drawn right away so the screen appears before the image arrives.
                showState(viewStates.peek())
                // The plan's image is downloaded on the io scheduler and applied on the main
                // thread.
                floorPlanSubscription.set(
                    TeamMemberRepository.loadFloorPlan(context, floorPlan.path)
                        .subscribeOn(AppSchedulers.io)
                        .observeOn(UiSchedulers.main())
                        .subscribe(
                            { uri ->
                                val first = viewStates[0] as? DeskViewState
                                // The patch applies only if index 0 is still a DeskViewState. What
                                // gets drawn is the top of the stack, which may be a different
                                // state pushed after the load started.
                                if (first != null) {
                                    // copy keeps every other field of the base state; only the
                                    // image uri and the loading flag change.
                                    viewStates[0] = first.copy(floorPlanFileUri = uri, floorPlanLoading = false)
                                    showState(viewStates.peek())
                                }
                            },
                            { error -> handleError(error) }
                        )
                )
            } else {
                // No floor plan: colleague and desk fall back to the placeholders.
                viewStates.push(
                    DeskViewState(
                        user = user,
                        availableDesks = availableDesks,
                        title = timeTitle,
                        floor = floor,
                        floorPlanFileUri = Uri.EMPTY,
                        floorPlanLoading = false,
                        presetResources = emptyMap(),
                        colleague = SampleData.emptyColleague,
                        colleagueDesk = SampleData.emptyBooking,
                        isContainTodaySlots = colleagueOption,
                        floorPlan = floorPlan,
                        wsType = wsType,
                        canBookMultipleDesks = wsTypeOption,
                        selectedAttributes = selectedAttributes.map { it.id },
                        isMultiDeskSelectionAllowed = attributeOption,
                        isChooseNorteVexWorkspace = memberOption,
                        selectedMembers = selectedMembers,
                        allTeamMembers = emptyList(),
                        selectedDesks = emptyList(),
                        selectedSlots = selectedSlots,
                        norteVexTitle = norteVexTitle,
                        norteVexRecords = norteVexRecords,
                        floors = floors,
                        bookingPeriod = displayMode,
                        supportsSeeWhoIsIn = norteVexOption
                    )
                )
                // In this branch no download is started, so floorPlanLoading stays false and this
                // is the only draw on first attach.
                showState(viewStates.peek())
            }
        } else {
            // Re-attach keeps all pushed states and only writes the constructor's availableDesks
            // back into the base state before drawing the top.
            val first = viewStates[0] as? DeskViewState
            if (first != null) {
                viewStates[0] = first.copy(availableDesks = availableDesks)
            }
            showState(viewStates.peek())
        }
    }

    /**
     * Cancels the presenter-lifetime work, including the floor-plan download, before the base
     * class tears down.
     */
    override fun onDestroy() {
        presenterDisposables.dispose()
        super.onDestroy()
    }

    /**
     * Only view-bound disposables are released here; presenterDisposables stays alive until
     * onDestroy.
     */
    override fun detachView() {
        viewDisposables.dispose()
        super.detachView()
    }

    /**
     * Draws one state into the attached container, chosen by the state's type. It does nothing
     * when no view is attached. A state of any type not listed here draws nothing, because this
     * when is a statement and needs no else branch.
     */
    fun showState(state: ScreenMarker) {
        val view = view ?: return
        when (state) {
            is DeskViewState -> {
                val deskUser = state.user
                val deskResources = state.floorPlan.coordinates
                val presets = state.presetResources.keys
                val container = view as FragmentSoldeRixContainer
                val desks = state.availableDesks
                val stateTitle = state.title
                val stateFloor = state.floor
                val floorPlanUri = state.floorPlanFileUri
                val stateColleague = state.colleague
                val stateColleagueDesk = state.colleagueDesk
                val stateFloorPlan = state.floorPlan
                val stateWsType = state.wsType
                val attributes = state.selectedAttributes
                val members = state.selectedMembers
                val desksSelected = state.selectedDesks
                val slots = state.selectedSlots
                val invitees = state.inviteeNorteVexDeskList
                val dayTitle = state.norteVexTitle
                val teamMembers = state.allTeamMembers
                val records = state.norteVexRecords
                val selectedResource = state.selectedResource
                val deskContainer = container.childFragmentManager
                    .findFragmentByTag("fragment_desk_container") as? FragmentSoldeRixContainer.FragmentDeskContainer
                // hasFloorPlan carries floorPlanLoading, so it is true while the plan image is
                // still downloading, not when a plan exists.
                val hasFloorPlan = state.floorPlanLoading
                val stateColleagueOption = state.isContainTodaySlots
                val screenMode = state.viewId
                val stateAttributeOption = state.isMultiDeskSelectionAllowed
                val stateMemberOption = state.isChooseNorteVexWorkspace
                val stateNorteVexOption = state.supportsSeeWhoIsIn
                val selectionLimit = state.currentUserId
                val isRoomBooking = state.isRtoSupported
                // With no desk container yet, a new one is given the state and swapped into
                // android.R.id.content under its tag. Otherwise the existing fragment is updated
                // in place and shown again.
                if (deskContainer == null) {
                    val newContainer = FragmentSoldeRixContainer.FragmentDeskContainer()
                    newContainer.applyViewState(
                        screenMode,
                        displayMode,
                        selectionLimit,
                        floorPlanUri,
                        deskUser,
                        stateColleague,
                        stateColleagueDesk,
                        stateFloor,
                        stateFloorPlan,
                        selectedResource,
                        records,
                        stateWsType,
                        stateTitle,
                        dayTitle,
                        desks,
                        deskResources,
                        presets,
                        floors,
                        members,
                        desksSelected,
                        slots,
                        invitees,
                        teamMembers,
                        hasFloorPlan,
                        stateColleagueOption,
                        stateAttributeOption,
                        stateMemberOption,
                        stateNorteVexOption,
                        isRoomBooking
                    )
                    container.childFragmentManager.commit {
                        setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        replace(android.R.id.content, newContainer, "fragment_desk_container")
                    }
                    // No desk matches the chosen attributes: offer the best matches instead.
                    val matchingDesk = desks.firstOrNull { it.isBestMatch }
                    if (matchingDesk == null && desks.isNotEmpty() && attributes.isNotEmpty()) {
                        // The view is reached through container.presenter, which must be a
                        // SelectDeskPresenter for this cast to succeed.
                        val ownerView = (container.presenter as SelectDeskPresenter).view
                        if (ownerView != null) {
                            val owner = ownerView as FragmentSoldeRixContainer
                            // Checking the tag first keeps repeated draws from stacking a second
                            // best-match dialog.
                            if (owner.childFragmentManager.findFragmentByTag("best_match_dialog") == null) {
                                val dialog = FragmentRoomBestMatchDialog()
                                val bundle = Bundle()
                                bundle.putString("dialog_id", "best_match_dialog")
                                dialog.arguments = bundle
                                dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, 2132018041)
                                // Not cancelable, so the dialog cannot be dismissed by back press
                                // or outside touch.
                                dialog.isCancelable = false
                                dialog.show(owner.childFragmentManager, "best_match_dialog")
                            }
                        }
                    }
                    // Every summary fragment except the desk container is removed, such as a
                    // title-description fragment left by NorteVexTitleViewState.
                    FragmentUtils.removeFragments(
                        container.childFragmentManager,
                        BookingSummaries.fragmentIds - "fragment_desk_container"
                    )
                } else {
                    // The reused container gets the same full argument list as a new one, so both
                    // paths draw the same fields.
                    deskContainer.applyViewState(
                        screenMode,
                        displayMode,
                        selectionLimit,
                        floorPlanUri,
                        deskUser,
                        stateColleague,
                        stateColleagueDesk,
                        stateFloor,
                        stateFloorPlan,
                        selectedResource,
                        records,
                        stateWsType,
                        stateTitle,
                        dayTitle,
                        desks,
                        deskResources,
                        presets,
                        floors,
                        members,
                        desksSelected,
                        slots,
                        invitees,
                        teamMembers,
                        hasFloorPlan,
                        stateColleagueOption,
                        stateAttributeOption,
                        stateMemberOption,
                        stateNorteVexOption,
                        isRoomBooking
                    )
                    // show undoes the hideFragments call that the title-description branch makes
                    // on this container.
                    container.childFragmentManager.commit {
                        show(deskContainer)
                    }
                    FragmentUtils.removeFragments(
                        container.childFragmentManager,
                        BookingSummaries.fragmentIds - "fragment_desk_container"
                    )
                }
                // The toolbar uses the constructor's title, not state.title, which holds
                // timeTitle.
                container.setToolbarTitle(title)
            }
            is ColleagueScheduleViewState -> {
                // showState re-runs for the top state whenever the floor-plan image arrives or the
                // view re-attaches. This check stops a second colleague-schedule request while the first
                // is still running.
                if (bookingSubscription.isRunning) return
                // The schedule is shown by the enclosing MainScreenController; without one, the
                // completable fails with NotImplementedError, which handleError reports through
                // its catch-all branch.
                val teamMember = state.teamMember
                val container = view as FragmentSoldeRixContainer
                val userDesk = state.desk
                val controller = FragmentUtils.findParentOfType(
                    container,
                    MainScreenController::class
                ) as MainScreenController?
                val completable = if (controller != null) {
                    controller.showColleagueSchedule(teamMember, userDesk)
                } else {
                    Completable.error(NotImplementedError())
                }
                // On success the schedule state is popped without drawing again. On failure it is
                // popped, the state below is drawn again, and then the error is reported. Both
                // paths assume this state is still on top.
                bookingSubscription.set(
                    completable
                        .observeOn(UiSchedulers.main())
                        .subscribe(
                            { viewStates.pop() },
                            { error ->
                                viewStates.pop()
                                showState(viewStates.peek())
                                handleError(error)
                            }
                        )
                )
            }
            is NorteVexDetailsViewState -> {
                val selectedDesks = state.selectedDesks
                val container = view as FragmentSoldeRixContainer
                val members = state.selectedMembers
                val norteVexFloor = state.floor
                val dayTitle = state.title
                val description = state.description
                val selectedDate = state.selectedDate
                val controller = FragmentUtils.findParentOfType(
                    container,
                    MainScreenController::class
                ) as MainScreenController?
                val completable = if (controller != null) {
                    // The main screen's presenter is reached through the controller's activity
                    // screenProvider, and the cast requires it to be an AndroidMainPresenter.
                    val mainPresenter = controller.activity.screenProvider.get() as AndroidMainPresenter
                    val mainStates = mainPresenter.viewStates
                    // An invite already in progress is reused instead of pushing a second one.
                    if (mainStates.isNotEmpty() && mainStates.indexOfLast { it is SendInvitesViewState } >= 0) {
                        // defer looks up the last SendInvitesViewState's subject at subscription
                        // time, so this completes or fails together with that invite.
                        Completable.defer {
                            mainPresenter.viewStates.filterIsInstance<SendInvitesViewState>().last().sendInviteSubject
                        }
                    } else {
                        // Each member's name is split at the first space: "Ana Maria Lopez" gives
                        // "Ana" and "Maria Lopez". A one-word name "Ana" gives "Ana" and "",
                        // because substringAfter returns its default when no space exists.
                        val inviteState = SendInvitesViewState(
                            selectedDesks,
                            members.map { com.ixrania.condeco.domain.TeamMember(it.id, it.name.substringBefore(' '), it.name.substringAfter(' ', ""), it.email, it.accessTime) },
                            norteVexFloor,
                            Int.MIN_VALUE,
                            dayTitle,
                            description,
                            selectedDate,
                            state.canBookMultipleDesks,
                            false,
                            SampleData.emptyArea,
                            CompletableSubject.create()
                        )
                        // The invite state is pushed onto the main presenter's stack and its top
                        // is drawn at once, so the invite screen opens before anyone subscribes to
                        // its subject.
                        mainStates.push(inviteState)
                        mainPresenter.render(mainStates.peek())
                        // Completes when the invite's CompletableSubject completes, which happens
                        // outside this presenter.
                        Completable.defer { inviteState.sendInviteSubject }
                    }
                } else {
                    Completable.error(NotImplementedError())
                }
                // This branch does not check isRunning before starting a request. Each draw with
                // this state on top subscribes again, and the reuse check above keeps that from
                // pushing a second invite state.
                norteVexSubscription.set(
                    completable
                        .observeOn(UiSchedulers.main())
                        .subscribe(
                            { viewStates.pop() },
                            { error ->
                                viewStates.pop()
                                showState(viewStates.peek())
                                handleError(error)
                            }
                        )
                )
            }
            is NorteVexTitleViewState -> {
                val selectedDesks = state.selectedDesks
                val container = view as FragmentSoldeRixContainer
                val teamMembers = state.teamMembers
                val norteVexFloor = state.floor
                val slots = state.selectedSlots
                val description = container.childFragmentManager
                    .findFragmentByTag("fragment_title_description") as? FragmentSoldeRixContainer.FragmentTitleDescription
                // If the title-description fragment already exists, only its button is updated:
                // made clickable, relabelled, and given the progress flag from state.isProgress.
                if (description != null) {
                    val progressButton = description.binding?.includedButton
                    if (progressButton != null) {
                        val button = progressButton.mButton
                        button.isClickable = true
                        button.text = description.getString(2131952601)
                        FragmentUtils.showProgress(progressButton, state.isProgress)
                    }
                } else {
                    val bundle = Bundle()
                    // putParcelableArrayList needs an ArrayList, so each list is passed as-is when
                    // it already is one and copied otherwise. The elements must be Parcelable.
                    bundle.putParcelableArrayList(
                        "arg_selected_desks",
                        selectedDesks as? ArrayList<out Parcelable> ?: ArrayList(selectedDesks)
                    )
                    bundle.putParcelableArrayList(
                        "arg_selected_team_members",
                        teamMembers as? ArrayList<out Parcelable> ?: ArrayList(teamMembers)
                    )
                    bundle.putParcelable("arg_floor", norteVexFloor)
                    bundle.putParcelableArrayList(
                        "arg_selected_slots",
                        slots as? ArrayList<out Parcelable> ?: ArrayList(slots)
                    )
                    // add rather than replace leaves the desk container in the back stack's
                    // container so it can be shown again; it is hidden below instead.
                    container.childFragmentManager.commit {
                        setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        add(
                            android.R.id.content,
                            FragmentSoldeRixContainer.FragmentTitleDescription().also { it.arguments = bundle },
                            "fragment_title_description"
                        )
                    }
                    // Keeps both the desk container and this new fragment while removing every
                    // other summary fragment.
                    FragmentUtils.removeFragments(
                        container.childFragmentManager,
                        BookingSummaries.fragmentIds - setOf("fragment_desk_container", "fragment_title_description")
                    )
                }
                // The desk container is hidden on both paths, whether the title fragment was just
                // added or already existed.
                FragmentUtils.hideFragments(container.childFragmentManager, listOf("fragment_desk_container"))
                container.setToolbarTitle(container.getString(2131952678))
                // The subtitle takes state.title, while the title comes from a fixed string
                // resource.
                container.setToolbarSubtitle(state.title)
            }
        }
    }
}
