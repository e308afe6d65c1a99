/*
 * Builds the team-creation screen from view bindings nested in overlay containers and applies the
 * presenter's view-state objects to them through the bind methods. Each container's OverlayHost is
 * stored as a root-view tag under R.id.viewHolder, and the companion lookups read it back to find
 * what is currently shown. List contents are computed on the IO scheduler and applied on the main
 * thread. The subscriptions live in lazily created holders, and onDestroyView disposes them. Back
 * presses go through handleBackPressed first, and booking work is handed to a parent
 * BookingActions.
 */
package com.ixrania.deskbooking.application.teams

import android.content.Context
import androidx.activity.addCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.ixrania.condeco.domain.TeamRecords
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.iterator
import androidx.databinding.ViewDataBinding
import androidx.databinding.l_2
import androidx.recyclerview.widget.LinearLayoutManager

import app.cells.CellColleagueSchedule

import app.ui.listeners.BookingClickListener

import com.ixrania.condeco.R
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.remote.okhttp3.toDateString
import com.ixrania.condeco.remote.okhttp3.toLocalDate
import com.ixrania.condeco.remote.okhttp3.toZonedDateTime
import com.ixrania.deskbooking.application.main.BookingActions
import com.ixrania.deskbooking.application.main.DeferredActionRunner
import com.ixrania.deskbooking.application.main.ItemComparator
import com.ixrania.deskbooking.application.main.MainActivity

import utils.FragmentFinder

import app.support.CommonUtils

import dialogue.DialogueHost

import createteams.ClickListener
import app.colleagues.CreateTeamsPresenter
import app.colleagues.FragmentCreateTeamsActions
import app.colleagues.SearchQueryGuard
import app.colleagues.TeamAdapter
import app.colleagues.TeamListAdapter
import app.colleagues.TeamMemberListenerImpl
import app.colleagues.TeamMemberViewModel
import app.colleagues.TeamSearchErrorHandler
import app.colleagues.TeamsEventConsumer
import app.colleagues.TrimText
import app.colleagues.WrapInObservable

import app.databinding.AbstractImageRowBinding
import app.databinding.FrameBinding3
import app.databinding.IconTextBinding
import app.databinding.LoadingTextBinding
import app.databinding.ProgressListBindingBase
import app.databinding.RefreshListBindingBase
import app.databinding.TextInputBindingBase

import app.booking2.AppComponent
import app.booking2.ServiceModule

import app.dispatch.CallbackDispatcher as ActionDispatcher

import rx.DisposableBag

import indicators.LoadingIndicatorDrawable as DefaultIndicator

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.Callable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver

import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import rx.DisposableHolder

import app.arguments.ClickDispatcher
import app.arguments.DispatchingClickListener

import app.model.Booking
import app.model.Desk as ColleagueDesk
import app.model.FloorPlan
import app.model.SampleData
import app.model.UserOfficeRecords

import navigation.BackPressedHandler
import dependencies.ActivityHost

import net.grandcentrix.thirtyinch.TiFragment

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import schedulers.IoScheduler

import schedulers.MainScheduler

import app.search.CallableTask

import app.ui.state.ColleagueBookingsViewState
import app.ui.state.FindColleagueViewState
import app.ui.state.GoBackAction
import app.ui.state.NoTeamCreatedViewState
import app.ui.state.OverlayHost
import app.ui.state.ShowProgressViewState
import app.ui.state.ShowTeamsViewState
import app.ui.state.TabSelectionListener
import app.ui.state.TeamAction
import app.ui.state.TeamsResultViewState

import utils.FragmentUtils
import com.ixrania.deskbooking.fragments.FragmentProgress
import app.utils.UiUtils

import app.colleague.DateParser
import util.TeamItemListener

/**
 * Uses the presenter built in providePresenter. As a BackPressedHandler, the callback registered
 * in onAttach consults handleBackPressed before default back handling runs.
 */
class FragmentCreateTeams :
    TiFragment<CreateTeamsPresenter, TeamAction>(), TeamAction, BackPressedHandler {

    /**
     * Set in onCreateView, and every inflate and create helper below reads it, so those helpers
     * may only run after onCreateView.
     */
    lateinit var inflater: LayoutInflater
    /**
     * The bag is created on first access; onDestroyView clears and disposes it.
     */
    val lazyLoadingJobs = lazy { DisposableBag() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lookup yields a holder only when the main binding is a FrameBinding3 whose root
        // carries the holder tag; otherwise it yields null and the callback below starts enabled.
        val mainHolder = findContainerHolder(mainContainerHolder.binding)
        val mainContainerVisible = mainHolder?.hasTag("view_main_container") ?: false
        // The callback follows this fragment's lifecycle. When handleBackPressed returns false,
        // the callback disables itself before re-dispatching; without that, onBackPressed would
        // call straight back into this callback.
        requireActivity().onBackPressedDispatcher.addCallback(this, !mainContainerVisible) { if (!handleBackPressed()) { isEnabled = false; requireActivity().onBackPressedDispatcher.onBackPressed() } }
    }

    /**
     * Holds the delayed completion scheduled by showMessage; each call replaces the previous one.
     */
    val navigationJobHolder = lazy { DisposableHolder() }
    /**
     * Shared by bindTeamsList and bindTeamRow through viewHolder(), so both kinds of list update
     * compete for one slot.
     */
    val teamsJobHolder        = lazy { DisposableHolder() }
    /**
     * Holds the debounced search subscription created in createSearchBinding.
     */
    val searchJobHolder        = lazy { DisposableHolder() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val teamsPresenter = presenter
        val hosts = listOf(parentFragment, requireActivity())
        // The parent fragment is listed before the activity, so FragmentFinder is given the parent
        // first.
        val host = FragmentFinder.find(DialogueHost::class, hosts) as DialogueHost?
        val tabListener = (if (host != null) host.resolve(TabSelectionListener::class) else null) as TabSelectionListener?
        val createTeamsPresenter = teamsPresenter as CreateTeamsPresenter
        // The presenter keeps only a weak reference, so it does not hold the host alive;
        // onDestroyView clears it again.
        if (tabListener != null) {
            createTeamsPresenter.tabListenerRef = WeakReference(tabListener)
        } else {
            createTeamsPresenter.tabListenerRef = null
        }
    }


    // Inflate
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is ignored; the returned view is the frame built below.
        super.onCreateView(inflater, container, savedInstanceState)
        this.inflater = inflater
        // The root frame fills its parent and becomes the container that mainContainerHolder
        // fills.
        val contView= FrameLayout(inflater.context).apply {
            layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
            id = R.id.cellContainer
        }

        // Content that later goes into mainContainerHolder lands inside this frame.
        mainContainerHolder.setContainer(contView)

        return contView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept so bindTeamsList can install an insets listener on it and onDestroyView can remove
        // that listener.
        decorView = requireActivity().window.decorView
    }

    // Cleanup
    override fun onDestroyView() {
        (presenter as CreateTeamsPresenter).tabListenerRef = null
        // The insets listener captures a binding of this view, so it is removed before the view
        // goes away.
        val decor = decorView
        if (decor != null) {
            ViewCompat.setOnApplyWindowInsetsListener(decor, null)
        }
        decorView = null
        // Nulling the field first makes the setOnClickListener call below clear the toolbar
        // button's listener, which held this fragment and an old state.
        toolbarActionListener = null
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            val actionView = toolbar.menu.findItem(R.id.toolbar_done_icon).actionView
            (actionView as TextView).setOnClickListener(toolbarActionListener)
        }
        // Reading each lazy value here creates the holder if it was never used, then disposes
        // whatever it holds.
        navigationJobHolder.value.get()?.dispose()
        viewHolder().get()?.dispose()
        searchJobHolder.value.get()?.dispose()
        lazyLoadingJobs.value.clear()
        lazyLoadingJobs.value.dispose()
        // Clears the main container before the superclass tears the view down.
        mainContainerHolder.clear()
        super.onDestroyView()
    }

    // Container-Holder
    val mainContainerHolder = OverlayHost()
    /**
     * createSearchBinding points this holder at the search binding's container; showNoTeamsState
     * reads its tag and binding.
     */
    val subContainerHolder = OverlayHost()

    var decorView: View? = null

    /**
     * Rebuilt on every toolbar bind so it carries the latest state; onDestroyView uses the null
     * value to clear the button.
     */
    var toolbarActionListener: DispatchingClickListener? = null

    /**
     * Returns early without a toolbar or menu. The done item is shown only in the results
     * sub-state, and toggleMenuItem switches text, description and click label between two sets.
     */
    fun bindToolbarAction(binding: RefreshListBindingBase, state: ShowTeamsViewState) {
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar) ?: return
        val menu = toolbar.menu ?: return
        val menuItem = menu.findItem(R.id.toolbar_done_icon)
        menuItem.isVisible = state.subViewState == TeamsResultViewState.INSTANCE
        val buttonText = menuItem.actionView as TextView
        val context = binding.root.context
        buttonText.setTextColor(ContextCompat.getColor(context, 2131099694))
        val isEditing = state.toggleMenuItem
        buttonText.text = getString(if (!isEditing) 2131951915 else 2131951769)
        buttonText.contentDescription = getString(if (!isEditing) 2131952160 else 2131952147)
        val clickLabel = getString(if (!isEditing) 2131952090 else 2131952077)
        FragmentUtils.setClickLabel(buttonText, clickLabel)
        // Left and right padding come from two dimensions, while top and bottom share one.
        buttonText.setPadding(toolbar.resources.getDimension(2131165398).toInt(),
            toolbar.resources.getDimension(2131165935).toInt(),
            toolbar.resources.getDimension(2131165399).toInt(),
            toolbar.resources.getDimension(2131165935).toInt())
        toolbarActionListener = DispatchingClickListener(13, state, this)
        buttonText.setOnClickListener(toolbarActionListener)
    }

// Binden der Listen
    fun bindTeamsList(binding: RefreshListBindingBase, state: ShowTeamsViewState) {
        // The cast holds only for bindings made by createRefreshList, which installs a
        // TeamListAdapter.
        val currentAdapter = binding.recyclerView.adapter as TeamListAdapter
        val loadingData    = state.isLoading
        val indicator      = binding.loadingIndicator
        if (loadingData) {
            indicator.show()
        } else {
            indicator.hide()
        }
        val updatingList = state.isRefreshing
        val refreshLayout = binding.refreshLayout
        refreshLayout.isRefreshing = updatingList
        val mode = state.subViewState
        // Pull-to-refresh works only while team results are shown.
        refreshLayout.isEnabled = mode == TeamsResultViewState.INSTANCE
        val root = binding.root
        // Applied once now and again on every insets change. Each bind replaces the decor
        // listener, so it always captures the newest binding.
        applyInsetsHeight(root, binding)
        val decor = decorView
        if (decor != null) {
            ViewCompat.setOnApplyWindowInsetsListener(decor) { _, insets ->
                applyInsetsHeight(binding.root, binding)
                insets
            }
        }

        // In the find-colleague sub-state the list shows search hits and the empty text and top
        // divider appear; in every other sub-state it shows the team's members.
        val userLeads = mode == FindColleagueViewState.INSTANCE
        binding.emptyText.visibility = if (userLeads) View.VISIBLE else View.GONE
        binding.topDivider.visibility = if (userLeads) View.VISIBLE else View.GONE
        val buttonBinding = binding.includedButton
        // Example: in the results sub-state with no members marked for removal the button is GONE;
        // in search with one colleague marked for adding it is VISIBLE.
        buttonBinding.mButton.visibility =
            if (userLeads && state.addSelectedTeamMembers.isNotEmpty()
                || mode == TeamsResultViewState.INSTANCE && state.removeSelectedTeamMembers.isNotEmpty()) View.VISIBLE else View.GONE

        val actionButtonDescription = getString(2131952561)
        val actionButton = buttonBinding.mButton
        actionButton.contentDescription = actionButtonDescription
        FragmentUtils.setClickLabel(actionButton, getString(2131952561))
        // The button's saving look follows the same isLoading flag as the list's loading
        // indicator, and the button is disabled while it is set.
        val saving = state.isLoading
        actionButton.isEnabled = !saving
        if (saving) {
            actionButton.text = getString(2131951923)
        } else {
            actionButton.text = getString(2131951908)
        }
        FragmentUtils.showProgress(buttonBinding, saving)

        // The listener gets the button binding and the current state, so a click acts on the
        // selections of this bind.
        actionButton.setOnClickListener(BookingClickListener(8, buttonBinding, state, this))

        // Team members are sorted with ItemComparator(20); search hits keep their order and are
        // cast to TeamMember.
        val members: Collection<TeamMember> =
            if (userLeads) state.foundColleagues as Collection<TeamMember>
            else state.teamRecords.teamMembers.sortedWith(ItemComparator(20))
        // Sized from the search hits even when team members are listed; it is only a starting
        // capacity and grows as needed.
        val teams = ArrayList<TeamMemberViewModel>(state.foundColleagues.size + 5)
        // map is used only for its side effect of filling teams; its result is discarded.
        members.map { teamMember ->
            val isCurrentUser = teamMember.userId.toString() == (AppComponent.get() as ServiceModule).sessionLazy.value.userId
            teams.add(
                TeamMemberViewModel(teamMember, userLeads,
                    if (mode == TeamsResultViewState.INSTANCE) state.toggleMenuItem else false, isCurrentUser)
            )
        }

        // The list is computed on the IO scheduler and applied on the main thread. The
        // subscription lives in the shared teams holder that onDestroyView disposes; it ends the
        // update still running, whose diff was taken against the list this one replaces.
        viewHolder().set(
            Observable.fromCallable(CallableTask(12, currentAdapter, teams) as Callable<Any>)
                .subscribeOn(IoScheduler.io)
                .observeOn(MainScheduler.mainThread())
                .subscribe(ActionDispatcher(17, this, currentAdapter, teams, binding),
                    TeamsEventConsumer(this, 2))
        )
    }

    /**
     * Calls showMessage on every bind, which also restarts the 200 ms delayed completion in
     * navigationJobHolder.
     */
    fun bindSearchField(binding: TextInputBindingBase, state: ShowTeamsViewState) {
        val titleText = state.successMsg
        val root      = binding.root
        showMessage(titleText, root)

        val isSearching = state.showBackArrow
        // showBackArrow selects one of two start icons for the input field.
        val searchIcon = ContextCompat.getDrawable(
            root.context,
            if (isSearching) 2131231030 else 2131231102
        )

        val inputLayout = binding.inputLayout
        inputLayout.startIconDrawable = searchIcon
        // Only with accessibility enabled is the start icon made non-checkable, shown only while
        // searching, and given a description; otherwise its visibility is left unchanged.
        if (FragmentUtils.isAccessibilityEnabled(root.context)) {
            inputLayout.isStartIconCheckable = false
            inputLayout.isStartIconVisible = isSearching
            inputLayout.startIconContentDescription =
                root.context.getString(if (isSearching) 2131952064 else 2131952565)
        }

        val editText = binding.inputEditText
        // The `is` checks compare against the sub-state objects. Progress disables typing. Results
        // clear the query, drop focus and hide the keyboard, and keep the field disabled while
        // toggleMenuItem is set. The remaining states re-enable it.
        when (state.subViewState) {
            is ShowProgressViewState -> {
                editText.isEnabled = false
            }

            is TeamsResultViewState -> {
                inputLayout.clearFocus()
                editText.text?.clear()
                editText.clearFocus()
                editText.isEnabled = !state.toggleMenuItem
                FragmentFinder.hideKeyboard(editText)
            }

            is NoTeamCreatedViewState -> {
                editText.isEnabled = true
            }

            else -> {
                editText.isEnabled = true
            }
        }

        // Replaced on each bind, so only one start-icon listener is ever installed.
        inputLayout.setStartIconOnClickListener(ClickDispatcher(this, 11))
    }

    /** The team sub-container's header: the shown team is read out under its name. */
    fun bindTeamHeader(teamName: String, root: View, selectedTeam: TeamRecords) {
        // An empty name sets no content description at all rather than an empty one.
        root.contentDescription = teamName.ifEmpty { null }
        // Example: a team with teamId 0 gets no pane title, while teamId 7 announces teamName.
        ViewCompat.setAccessibilityPaneTitle(root, if (selectedTeam.teamId > 0) teamName else null)
    }

    /**
     * Handles three cases. If the sub-container already shows the no-teams row, only its label is
     * reset. If it shows something else, a new image row replaces it. If no team sub-container
     * exists, one is built around the row and shown.
     */
    fun showNoTeamsState() {
// --- Sub-Container modifizieren ---
        if (subContainerHolder.hasTag("view_sub_container_team")) {
            // If the tag is set but the sub binding is not a TextInputBindingBase or carries no
            // holder, nothing changes.
            val subHolder = findSubContainerHolder(subContainerHolder.binding) ?: return
            if (subHolder.hasTag("view_no_teams")) {
                val existingBinding = subHolder.binding as? AbstractImageRowBinding
                existingBinding?.mLabel?.setText(2131952659)
            } else {
                val noTeamsBinding = createImageRow()
                noTeamsBinding.mLabel.setText(2131952659)
                subHolder.showContent(noTeamsBinding, "view_no_teams", null)
            }
        } else {
            // Neuer Sub-Container
            val newBinding = createImageRow()
            newBinding.mLabel.setText(2131952659)
            val (subBinding, holder) = createSubContainer()
            // The row's root is also added to the new container explicitly on the next line.
            holder.replaceContent(newBinding, "view_no_teams")
            subBinding.container.addView(newBinding.root)
            subContainerHolder.showContent(subBinding, "view_sub_container_team", null)
        }
    }

    /**
     * Delegates to the nearest BookingActions parent. The desk and start-date lists are cast
     * unchecked, so callers must pass ColleagueDesk and Int elements; a mismatch surfaces only
     * when elements are read.
     */
    fun createAddTeamMemberCompletable(
        teamMember: Colleague,
        colleagueDesk: ColleagueDesk,
        floor: Floor,
        floorPlan: FloorPlan,
        timeTitle: String,
        title: String,
        desks: List<*>,
        startDates: List<*>,
        isDesk: Boolean
    ): Completable {
        val bookingActions = FragmentUtils.findParent(this, BookingActions::class) as BookingActions?
        return if (bookingActions != null) {
            @Suppress("UNCHECKED_CAST")
            bookingActions.startBookingNearColleague(teamMember, colleagueDesk, floor, floorPlan, title, timeTitle, desks as List<ColleagueDesk>, startDates as List<Int>, isDesk)
        } else {
            // Without a BookingActions parent the result comes from
            // CommonUtils.notImplementedCompletable instead of a booking call.
            CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
        }
    }

    /**
     * Same parent lookup and fallback as above, passing the booking on to updateBooking.
     */
    fun createBookingCompletable(teamMember: Colleague, booking: Booking, floorPlan: FloorPlan): Completable {
        val bookingActions = FragmentUtils.findParent(this, BookingActions::class) as BookingActions?
        return if (bookingActions != null) {
            bookingActions.updateBooking(teamMember, booking, floorPlan)
        } else {
            CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
        }
    }

    fun inflateLoadingBinding() : LoadingTextBinding {
        return LoadingTextBinding.inflate(inflater).apply {
            loadingIndicator.setIndicator(DefaultIndicator())
        }
    }

    /**
     * With accessibility enabled, a DeferredActionRunner is posted 200 ms later on each direct
     * TextView child of the toolbar; deeper descendants are not visited.
     */
    fun inflateTeamListBinding(state: ColleagueBookingsViewState): ProgressListBindingBase {
        val binding = ProgressListBindingBase.inflate(inflater)
        val context = binding.root.context
        if (FragmentUtils.isAccessibilityEnabled(context)) {
            val hostActivity = activity
            if (hostActivity != null) {
                val toolbar: ViewGroup? = hostActivity.findViewById<Toolbar>(R.id.toolbar)
                if (toolbar != null) {
                    for (child in toolbar) {
                        if (child is TextView) {
                            child.postDelayed(DeferredActionRunner(1, child, binding, this, state), 200L)
                        }
                    }
                }
            }
        }
        // The adapter starts empty; bindTeamRow fills it and returns early if the list holds any
        // other adapter type.
        val adapter = TeamAdapter(ClickListener.scheduleViewTypes, ArrayList())
        val list = binding.itemList
        list.layoutManager = LinearLayoutManager(list.context)
        list.setHasFixedSize(true)
        list.adapter = adapter
        adapter.listener = TeamItemListener(this, 1)
        return binding
    }

    /**
     * The holder is stored as a root tag under R.id.viewHolder, which is what findContainerHolder
     * reads back.
     */
    fun inflateViewContainer(): Pair<FrameBinding3, OverlayHost> {
        val holder = OverlayHost()

        val binding = l_2.h(inflater, R.layout.view_main_container, null, false, null) as FrameBinding3

        holder.setContainer(binding.container)

        binding.root.setTag(R.id.viewHolder, holder)
        return binding to holder
    }

    /**
     * The spacer, input layout and separator are hidden, so this text-input layout serves only as
     * a container. findSubContainerHolder recovers its holder from the tag.
     */
    fun createSubContainer(): Pair<TextInputBindingBase, OverlayHost> {
        val holder = OverlayHost()
        val binding = TextInputBindingBase.inflate(inflater)

        binding.apply {
            spacer.visibility = View.GONE
            inputLayout.visibility = View.GONE
            separator.visibility = View.GONE
        }

        holder.setContainer(binding.container)

        // Referenz auf Container einlagern
        binding.root.setTag(R.id.viewHolder, holder)
        return binding to holder
    }

    fun createImageRow(): AbstractImageRowBinding {
        return AbstractImageRowBinding.inflate(inflater).apply {
            mImageView.setImageResource(2131231147)
        }
    }

    fun inflateEmptyImageBinding(): IconTextBinding {
        return IconTextBinding.inflate(inflater).apply {
            ivIcon.setImageResource(2131231131)
        }
    }

    /**
     * The TeamListAdapter installed here is the type bindTeamsList casts to; the refresh listener
     * gets this fragment.
     */
    fun createRefreshList(): RefreshListBindingBase {
        val binding = RefreshListBindingBase.inflate(inflater)
        binding.refreshLayout.setOnRefreshListener(FragmentCreateTeamsActions(this))
        val teamListadapter = TeamListAdapter(
            ClickListener.teamViewTypes,
            ArrayList()
        )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = teamListadapter
        }
        binding.loadingIndicator.setIndicator(DefaultIndicator())
        teamListadapter.listener = TeamMemberListenerImpl(binding, this)
        return binding

    }

    /**
     * The source emits strings from the edit text. Debounce passes a value only after 500 ms of
     * quiet, so typing three letters quickly yields one query. switchMap drops the result of an
     * earlier query as soon as a newer one arrives.
     */
    fun createSearchBinding(): TextInputBindingBase {
        val binding = TextInputBindingBase.inflate(inflater)
        val editText = binding.inputEditText
        searchJobHolder.value.replace(
            Observable.create(androidx.fragment.app.e_2(14, editText, binding) as io.reactivex.rxjava3.core.ObservableOnSubscribe<String>)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .filter(SearchQueryGuard.predicateInstance)
                .map(TrimText)
                .switchMap(WrapInObservable)
                .observeOn(MainScheduler.mainThread())
                .subscribe(TeamsEventConsumer(this, 0), TeamSearchErrorHandler.SEARCH_ERROR_LOG)
        )
        // From here on, subContainerHolder fills this binding's container.
        subContainerHolder.setContainer(binding.container)
        return binding
    }

// Setzen des Title in der Toolbar (MainActivity)

    fun setActivityTitle(title: String) {
        val host = FragmentFinder.find(ActivityHost::class, listOf(parentFragment, activity)) as ActivityHost?
        if (host != null) {
            (host as MainActivity).setToolbarTitle(title)
        }
    }

    fun setMainNavigationEnabled(enabled: Boolean) {
        val host = FragmentFinder.find(ActivityHost::class, listOf(parentFragment, activity)) as ActivityHost?
        if (host != null) {
            (host as MainActivity).setNavigationBackVisible(enabled)
        }
    }

    /** The message of the progress overlay that a booking from a colleague's schedule shows. */
    private var progressMessage = ""

    /**
     * Must be called before showProgress(true), which reads this field.
     */
    fun setProgressMessage(message: String) {
        progressMessage = message
    }

    /** Shows or removes the progress overlay, as FragmentFindColleague does. */
    fun showProgress(show: Boolean) {
        if (show) {
            FragmentProgress.showProgress(progressMessage, childFragmentManager, android.R.id.content, "progress")
        } else {
            childFragmentManager.findFragmentByTag("progress")?.also { progress ->
                childFragmentManager.beginTransaction().remove(progress).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Both presenter arguments come from the application component, cast to ServiceModule.
     */
    override fun providePresenter(): CreateTeamsPresenter {
        val appComponent = AppComponent.get() as ServiceModule
        return CreateTeamsPresenter(appComponent.appContext, appComponent)
    }

    /**
     * The title is reset and the back arrow hidden on every call, even when false is returned.
     * Only a visible colleague container or colleague view makes this dispatch GoBackAction and
     * report the press as handled.
     */
    override fun handleBackPressed(): Boolean {
        setActivityTitle( getString(2131952835) )
        var handled = false
        setMainNavigationEnabled(false)
        val mainHolder = findContainerHolder(mainContainerHolder.binding)
        val colleagueContainerVisible = mainHolder?.hasTag("view_sub_container_colleague") ?: false
        val subHolder = findSubContainerHolder(subContainerHolder.binding)
        val colleagueVisible = subHolder?.hasTag("view_colleague") ?: false
        if (colleagueContainerVisible || colleagueVisible) {
            (presenter as CreateTeamsPresenter).dispatch(GoBackAction.instance)
            handled = true
        }
        return handled
    }

    /**
     * Every call first schedules a 200 ms delayed completion on the main thread that runs
     * FragmentCreateTeamsActions. Then a non-blank error shows a snackbar. Otherwise a
     * loadingError is handled, and with neither the holder drops that observer. Example: error ""
     * with loadingError ("T", "1") shows the team-day alert formatted with titleText.
     */
    fun showMessage(error: String, attach: View, loadingError: Pair<*, *>? = null,
        titleText: String = "") {

        val navigationJobs = navigationJobHolder
        val delayed = Completable.complete().delay(200L, TimeUnit.MILLISECONDS)
        val scheduler = MainScheduler.mainThread()
        val completable: Completable =
            delayed.observeOn(scheduler)
        val observer = CallbackCompletableObserver(
            io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING,
            FragmentCreateTeamsActions(this)
        )
        completable.subscribe(observer)
        navigationJobs.value.replace(observer)

        if (!error.isBlank()) {
            val activity = requireActivity()
            FragmentUtils.showAccessibleSnackbar(attach, activity, error, "")
        } else if (loadingError != null) {
            // The second element must be a CharSequence; the "1" comparison further requires a
            // String.
            if (!(loadingError.second as CharSequence).isBlank()) {
                if ((loadingError.second as String) == "1") {
                    val titleTeam = getString(2131951938, titleText)
                    val errorTeam = getString(2131951937, titleText)
                    val buttonText = getString(2131952443)
                    FragmentUtils.showAlertDialog(
                        childFragmentManager,
                        titleTeam,
                        errorTeam,
                        "",
                        buttonText,
                        "tag_team_day_error",
                        null
                    )
                } else {
                    val buttonText = getString(2131952069)
                    FragmentUtils.showErrorDialog(
                        childFragmentManager, loadingError.first as CharSequence, loadingError.second as CharSequence,
                        buttonText, "fragment_tag_teams_error"
                    )
                }
            } else {
                // A blank second element falls back to a snackbar with the first element only.
                FragmentUtils.showSnackbar(attach, loadingError.first as CharSequence)
            }
        } else {
            navigationJobs.value.replace(null)
        }
    }

    fun bindTeamRow(binding: ProgressListBindingBase, state: ColleagueBookingsViewState) {

        val errorResult = state.successMsg
        val root = binding.root

        // A null wsName becomes an empty title for the team-day alert.
        showMessage(errorResult, root, state.nonBlockingError, state.wsName ?: "")

        val member = state.teamMember
        val teamMember = member.firstName + " " + member.lastName
        binding.countText.text = teamMember
        binding.footerText.text = member.email
        val isFavorite = state.isAlreadyTeamMember
        val smallTitle = getString(if (isFavorite) 2131952535 else 2131951653)
        val favoriteButton = binding.headerText
        favoriteButton.text = smallTitle
        // Example: first name "ab" and last name "cd" give "AC"; an empty name part contributes
        // nothing.
        val initials = StringBuilder()
            .append(member.firstName.firstOrNull() ?: "")
            .append(member.lastName.firstOrNull() ?: "")
            .toString()
            .uppercase(Locale.ROOT)
        val initialsView = binding.statusText
        initialsView.text = initials
        // The initials background theme comes from the userId only for existing members, and from
        // Int.MAX_VALUE otherwise. The text color always follows the userId.
        val backgroundColorId = if (isFavorite) member.userId else Int.MAX_VALUE
        initialsView.background = ResourcesCompat.getDrawable(
            root.context.resources,
            2131231258,
            UiUtils.getTheme(backgroundColorId, root.context)
        )
        initialsView.setTextColor(
            ResourcesCompat.getColor(
                root.context.resources,
                UiUtils.getColorRes(member.userId),
                UiUtils.getTheme(member.userId, root.context)
            )
        )
        val drawableStart = if (!isFavorite) ContextCompat.getDrawable(requireContext(), 2131231093) else null
        val buttonBackground = if (isFavorite) 2131231059 else 2131231058
        favoriteButton.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
        favoriteButton.setBackgroundResource(buttonBackground)
        // While an action runs, the earlier button text and start icon are overwritten with the
        // in-progress text and no icon.
        val isUpdating = state.actionInProgress
        if (isUpdating) {
            binding.progressBar.visibility = View.VISIBLE
            favoriteButton.text = getString(2131951923)
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.progressBar.visibility = View.GONE
        }

        favoriteButton.setOnClickListener(DispatchingClickListener(12, state, this))

        // If the list has no TeamAdapter, binding stops here with the header and message already
        // applied.
        val adapter = binding.itemList.adapter as? TeamAdapter ?: return

        // The pending list update is ended before the schedule cells are rebuilt.
        viewHolder().set(null)
        // Bookings and office records are matched per local day
        val bookingsByDate = state.userBookings.groupBy { booking ->
            toLocalDate(toZonedDateTime(booking.start, TimeZone.getDefault()))
        }
        // An empty record list skips the loop entirely, so the list is updated to empty even when
        // bookings exist.
        val officeRecords = state.userOfficeRecords as List<UserOfficeRecords>
        val cells = ArrayList<CellColleagueSchedule>(officeRecords.size + 5)
        if (officeRecords.isNotEmpty()) {
            // Only these three attendance types are kept. A day whose records are all of other
            // types is treated like a day with no record and gets a default cell.
            val attendanceRecords = officeRecords.filter { record ->
                val type = record.attendanceType
                type == AttendanceType.WorkingFromHome || type == AttendanceType.NotWorking
                        || type == AttendanceType.PresentInOffice
            }
            val recordsByDate = attendanceRecords.groupBy { record ->
                toLocalDate(toZonedDateTime(record.startDateTime, TimeZone.getDefault()))
            }
            // Both ends are inclusive; for example, a Monday start and a Wednesday end produce
            // three days.
            var day = state.startDate
            while (day <= state.endDate) {
                val dayRecords = recordsByDate[day]
                val dayBookings = bookingsByDate[day]
                // A booking matches when its location id equals the locationID of the day's first
                // record; later records of the same day are not compared.
                val matchingBookings = dayBookings?.filter { booking ->
                    val firstRecord = dayRecords?.first()
                    firstRecord != null && booking.floor.group.wsType.location.id == firstRecord.locationID
                }
                if (dayRecords != null) {
                    for (record in dayRecords) {
                        // Every record of the day gets the same first matching booking, or the
                        // empty desk booking when none matches.
                        val booking = matchingBookings?.firstOrNull() ?: SampleData.emptyDeskBooking
                        val isSelected = state.selectedBooking.bookingId == booking.bookingId
                        val recordCopy = record.copy(record.attendanceType)
                        // Marks records whose attendance type is the enum's first constant.
                        val isFirstType = record.attendanceType.ordinal == 0
                        val dayText = toDateString(day)
                        // The day passes through its string form and DateParser to give the cell a
                        // Date in the default time zone.
                        val date = DateParser.parseDate(dayText, TimeZone.getDefault())
                        cells.add(CellColleagueSchedule(recordCopy, booking, isFirstType, date, TimeZone.getDefault(), isSelected))
                    }
                } else {
                    // Days without a record default to home office, weekends to not working
                    val type = if (day.dayOfWeek != DayOfWeek.SATURDAY && day.dayOfWeek != DayOfWeek.SUNDAY)
                        AttendanceType.WorkingFromHome else AttendanceType.NotWorking
                    // The synthetic record's time is this day at the current wall-clock time in
                    // the default zone; for example, a Saturday yields a NotWorking record stamped
                    // with now's time on that Saturday.
                    val millis = ZonedDateTime.ofLocal(
                        LocalDateTime.of(day, LocalTime.now(ZoneId.of(TimeZone.getDefault().id))),
                        ZoneId.of(TimeZone.getDefault().id), null
                    ).toInstant().toEpochMilli()
                    val recordDate = Date(millis)
                    val record = UserOfficeRecords(type, 0, recordDate, 0, toDateString(day), Int.MIN_VALUE, "", emptyList(), 0)
                    val emptyBooking = SampleData.emptyDeskBooking
                    val date = DateParser.parseDate(toDateString(day), TimeZone.getDefault())
                    // Default cells are never flagged as first type or selected.
                    cells.add(CellColleagueSchedule(record, emptyBooking, false, date, TimeZone.getDefault(), false))
                }
                day = day.plusDays(1L)
            }
        }

        // Uses the same holder as bindTeamsList, so the schedule update takes the slot of any
        // pending team-list update.
        viewHolder().replace(
            Observable.fromCallable(CallableTask(13, adapter, cells) as Callable<Any>)
                .subscribeOn(IoScheduler.io)
                .observeOn(MainScheduler.mainThread())
                .subscribe(ActionDispatcher(16, this, adapter, cells, binding),
                    TeamsEventConsumer(this, 1))
        )
    }

    /**
     * Gives both list binders the one shared teams holder.
     */
    fun viewHolder(): DisposableHolder = teamsJobHolder.value

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun findSubContainerHolder(binding: ViewDataBinding?): OverlayHost? {
            val subBinding = binding as? TextInputBindingBase
            val tag = subBinding?.root?.getTag(R.id.viewHolder)
            return tag as? OverlayHost
        }

        @JvmStatic
        fun findContainerHolder(binding: ViewDataBinding?): OverlayHost? {
            // Only a FrameBinding3 (view_main_container) root is looked up; other binding types give null.
            val frameBinding = binding as? FrameBinding3
            val tag = frameBinding?.root?.getTag(R.id.viewHolder)
            return tag as? OverlayHost
        }

        // Reserves space below the list for the soft keyboard
        @JvmStatic
        fun applyInsetsHeight(view: View, binding: RefreshListBindingBase) {
            // Example: an IME bottom inset of 900 shows the divider at height 610. Without insets
            // the height counts as 0, the divider is hidden, and the same subtraction still runs.
            val insets = ViewCompat.getRootWindowInsets(view)
            var keyboardHeight = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
            if (keyboardHeight > 0) {
                binding.bottomDivider.visibility = View.VISIBLE
                val layoutParams = binding.bottomDivider.layoutParams
                keyboardHeight -= 290
                layoutParams.height = keyboardHeight
            } else {
                binding.bottomDivider.visibility = View.GONE
                val layoutParams = binding.bottomDivider.layoutParams
                keyboardHeight -= 290
                layoutParams.height = keyboardHeight
            }
        }
    }
}
