/*
 * Hosts the main booking screen as a ThirtyInch activity that its presenter drives through the
 * MainView methods. Each screen method adds a fragment under a fixed tag into one of two
 * containers, only when that tag is absent. It then adjusts the toolbar and passes
 * FragmentTags.screenTags, less the tags to keep, to FragmentUtils.hideTags and showTags. Helpers
 * built with this activity are handed out by resolve, keyed by the requested type, and most
 * dialogs are guarded by their tag. Lifecycle overrides ask for notification and location
 * permissions, open the NorteVex item named by a team_day_id extra, keep the presenter's status
 * stream running while resumed, and remove the progress overlay and subscriptions on stop.
 */
package com.ixrania.deskbooking.application.main

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import com.ixrania.deskbooking.fragments.FragmentProgress
import androidx.fragment.app.FragmentManager
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import schedulers.IoScheduler
import app.desk.floorplan.BookingFilter
import callbacks.ResultCallbacks
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Model.SortBy
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.desk.FragmentConfirmation
import com.ixrania.deskbooking.application.desk.FragmentSoldeRixContainer
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueSchedule
import com.ixrania.deskbooking.application.settings.FragmentSettings
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import com.ixrania.deskbooking.application.nortevex.FragmentNorteVexConfirmation
import com.ixrania.deskbooking.desk.FragmentDeskPlan
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan
import com.ixrania.deskbooking.fragments.FragmentDeleteBookingDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.policy.MAMEnrollmentManager
import app.arguments.BookingArgs
import app.arguments.ClickDispatcher
import common.DismissListener
import compat.ColorLoader
import compat.DrawableLoader
import compat.ResourceHolder
import contracts.PermissionContract
import dependencies.ActivityHost
import app.booking2.AppComponent
import dialogue.DialogueHost
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import rx.DisposableHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.reflect.full.cast
import app.model.Booking
import com.ixrania.condeco.domain.Country
import app.model.Desk
import app.model.Floor2
import app.model.FloorPlan
import app.model.GroupDeskSettings
import com.ixrania.condeco.domain.Location
import app.model.SelfCertificationStatusData
import app.model.NorteVexRecords
import app.model.WSType2
import app.model.WSType
import app.model.SampleData
import app.model.LocalDateSlot
import mvp.MainPresenter
import mvp.MainView
import host.ErrorTracker
import app.ui.state.NavigationListener
import app.ui.state.TabSelectionListener
import utils.FragmentUtils
import net.grandcentrix.thirtyinch.Removable
import net.grandcentrix.thirtyinch.TiActivity
import net.grandcentrix.thirtyinch.TiPresenter.State
import notifications.NotificationChannels
import org.threeten.bp.LocalDate
import compat.PermissionRequester
import rx.DisposableBag
import schedulers.MainScheduler
import search.ViewSearchOnSubscribe
import app.search.FunctionComparator
import app.search.SortFunction
import compat.ColorResources
import compat.DrawableCompatHelper
import themes.ThemedContext
import app.databinding.ViewUtils
import analytics.logMessage
import analytics.sendUserEvent

/**
 * Serves as the presenter's MainView and as the host that fragments and dialogues query through
 * resolve; component below returns this activity itself.
 */
class MainActivity : TiActivity<MainPresenter, MainView>(), MainView, DialogueHost, ActivityHost, MainActivityHost {

    /**
     * Subscriptions cleared in onStop; disposableHolder below wraps this same bag.
     */
    val disposables = DisposableBag()
    /**
     * Each helper is constructed with this activity, so one instance of each lives as long as the
     * activity does, and resolve hands out these same instances.
     */
    internal val mainScreenController = MainScreenController(this)
    val bookingActions = BookingActions(this)
    val viewStackNavigator = ViewStackNavigator(this)
    val mainScreenCallbacks = MainScreenCallbacks(this)
    val bookingsRefresher = BookingsRefresher2(this)
    val mainBackNavigator = MainBackNavigator(this)
    val mainActivityNavigator2 = MainActivityNavigator2(this)

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires; onMAMCreate launches it for
     * the notification permission.
     */
    val permissionLauncher = registerForActivityResult(PermissionContract(0), ResultCallbacks(this, 8))

    /**
     * Holds the toolbar search subscription: the desk screens set a new one, while other screens
     * and onMAMDestroy set it to null.
     */
    val disposableHolder = DisposableHolder(disposables)

    /** The main presenter, as the screen's helpers reach it: presenterProvider.get() and the like. */
    val presenterProvider = Supplier<MainPresenter> { presenter }
    /**
     * These four aliases all return the same Supplier instance, which reads presenter only when
     * get() is called, so a caller holding it always reaches the current presenter.
     */
    val screenProvider get() = presenterProvider
    val presenterHolder get() = presenterProvider
    val screenHolder get() = presenterProvider
    val actor get() = presenterProvider
    /**
     * resolve on this class answers the component lookups, so the component is the activity
     * itself.
     */
    override val component get() = this

    /** Tells of a team's members added or removed on the teams screen (TaggedFunctionAdapter 5). */
    val teamsChanges: Supplier<Subject<Unit>> = PublishSubject.create<Unit>().toSerialized().let { changes -> Supplier { changes } }

    companion object {
        /**
         * Compared with secondsUntilReview in requestReview; 0 is one of the two values that allow
         * the request.
         */
        const val defaultFlag: Int = 0

        @JvmStatic
        fun applyStatusBarColor(activity: MainActivity, color: Int) {
            activity.window.addFlags(Int.MIN_VALUE)
            com.microsoft.intune.mam.client.view.a_2.a(activity.window, 67108864)
            activity.window.statusBarColor = color
        }
    }

    /**
     * Same as logOut; the method name is passed on as the event source.
     */
    fun forceLogout(methodName: String) = logOut(methodName)

    /**
     * Sends the logout event with the caller's method name as source, then shows a confirmation
     * dialog tagged re-login; there is no tag check before it, and this method does not navigate
     * anywhere itself.
     */
    fun logOut(methodName: String) {
        sendUserEvent(eventName = "User logged out", source = methodName, category = "LogOutEvent")
        FragmentUtils.showConfirmDialog(
            supportFragmentManager,
            getString(2131952764),
            getString(2131951990),
            getString(android.R.string.ok),
            "",
            "re-login",
            null
        )
    }

    fun requestReview(tryCount: Int, secondsUntilReview: Int) {
        // && binds tighter than ||, so this holds only when tryCount is at least 5 and
        // secondsUntilReview is 0 or 10: (5, 0) and (8, 10) start the request, while (4, 0) and
        // (6, 3) do nothing.
        if (tryCount >= 5 && secondsUntilReview == defaultFlag || tryCount >= 5 && secondsUntilReview == 10) {
            // Uses the activity itself when no application context is available.
            val context: Context = applicationContext ?: this
            val reviewManager = ReviewManagerFactory.create(context)
            // TaskCompleteCallback receives this activity and the same manager that made the
            // request, so the completion handler can keep working with that manager.
            reviewManager.requestReviewFlow()
                .addOnCompleteListener(TaskCompleteCallback(this@MainActivity, reviewManager, 0))
        }
    }

    /**
     * Opens the room search results screen; the collections arrive as plain Collections and are
     * turned into ArrayLists for the bundle.
     */
    fun showSearchResults(
        attendees: Int,
        availableRoomCount: Int,
        totalRoomCount: Int,
        country: app.model.Country2,
        selectedFloor: Floor2,
        location: app.model.Location2,
        sortBy: SortBy,
        wsTypes: WSType,
        searchTerm: String,
        rooms: Collection<Parcelable>,
        unavailablePeriods: Collection<Parcelable>,
        floors: Collection<Parcelable>,
        attributes: Collection<Parcelable>,
        from: Date,
        to: Date,
        supportRoomInfo: Boolean
    ) {
        // Argument keys are plain strings, and the reader of this bundle finds them only by name.
        val bundle = Bundle()
        bundle.putParcelable("args_ws_type", wsTypes)
        // putParcelableArrayList needs an ArrayList: one that already is an ArrayList is stored as
        // is, and any other collection, such as a listOf result, is copied into a new ArrayList.
        bundle.putParcelableArrayList("availabilities", rooms as? ArrayList<Parcelable> ?: ArrayList(rooms))
        bundle.putParcelableArrayList(
            "un_availabilities",
            unavailablePeriods as? ArrayList<Parcelable> ?: ArrayList(unavailablePeriods)
        )
        bundle.putParcelableArrayList("attributes", attributes as? ArrayList<Parcelable> ?: ArrayList(attributes))
        bundle.putParcelableArrayList("floors_list", floors as? ArrayList<Parcelable> ?: ArrayList(floors))
        bundle.putParcelable("arg_selected_floor", selectedFloor)
        bundle.putParcelable("arg_country", country)
        bundle.putParcelable("arg_location", location)
        // The dates go in as Serializable values, not as Parcelables.
        bundle.putSerializable("from_date", from)
        bundle.putSerializable("to_date", to)
        bundle.putInt("arg_attendees", attendees)
        bundle.putBoolean("arg_support_room_info", supportRoomInfo)
        // Stored as the enum ordinal, so reordering the SortBy constants would change which sort a
        // stored number means.
        bundle.putInt("sort_by", sortBy.ordinal)
        bundle.putInt("available_room_count", availableRoomCount)
        bundle.putInt("total_room_count", totalRoomCount)
        val fragment: Fragment = FragmentCreateBooking()
        fragment.arguments = bundle
        // Adding only when the tag is absent keeps repeated calls from stacking a second result
        // screen; in that case the fragment and bundle built above are simply dropped.
        if (supportFragmentManager.findFragmentByTag("new_search_result") == null) {
            val transaction = ViewUtils.createTransaction(
                supportFragmentManager,
                supportFragmentManager,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            // commitAllowingStateLoss commits even after the state has been saved instead of
            // throwing, but such a commit can be lost if the activity is later restored.
            transaction.add(2131362384, fragment, "new_search_result")
            transaction.commitAllowingStateLoss()
        }

        // Both lists start from FragmentTags.screenTags: hideTags gets it without the search,
        // result and tabs tags, and showTags gets it without only the result and tabs tags.
        FragmentUtils.hideTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf("find_workspace_search", "new_search_result", "tabbed_view"),
        )
        FragmentUtils.showTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf("new_search_result", "tabbed_view"),
        )
    }

    /**
     * Opens the desk picking container; the same long parameter list is forwarded by position to
     * BookingArgs.buildNorteVexArgs.
     */
    fun showDeskSelection(
        title: String,
        user: Colleague,
        availableDesks: List<Desk>,
        floor: Floor,
        floorPlan: FloorPlan,
        timeTitle: String,
        colleague: Colleague,
        colleagueDesk: Desk,
        isNorteVexDesk: Boolean,
        wsType: WSType2,
        selectedAttributes: Collection<Parcelable>,
        isNorteVexReceivedInvite: Boolean,
        isChangeDesk: Boolean,
        shouldShowConfirmation: Boolean,
        selectedMembers: List<TeamMember>,
        selectedSlots: List<LocalDateSlot>,
        inviteeNorteVexDeskList: List<NorteVexDesk>,
        norteVexTitle: String,
        norteVexRecords: NorteVexRecords,
        floors: Collection<Floor>,
        bookingPeriod: BookingPeriod,
        shouldShowPopupBookingMenu: Boolean
    ) {

        // The container and its arguments are built only when no desk_selection fragment exists
        // yet, so a repeat call leaves the existing screen's arguments unchanged.
        if (supportFragmentManager.findFragmentByTag("desk_selection") == null) {
            val transaction = ViewUtils.createTransaction(
                supportFragmentManager,
                supportFragmentManager,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            // buildNorteVexArgs takes its arguments by position, so the order here must match its
            // parameter order.
            val fragment: Fragment = FragmentSoldeRixContainer().apply {
                arguments = BookingArgs.buildNorteVexArgs(
                    title,
                    user,
                    colleague,
                    availableDesks.sortedWith(FunctionComparator(SortFunction(16), 18))
                        .sortedWith(ItemComparator(12)),
                    floor,
                    floorPlan,
                    timeTitle,
                    if (colleague == SampleData.emptyColleague) {
                        emptyList()
                    } else {
                        floorPlan.coordinates.filter { coordinate -> coordinate.id == colleagueDesk.id.toLong() }
                    },
                    colleagueDesk,
                    isNorteVexDesk,
                    wsType,
                    isNorteVexReceivedInvite,
                    selectedAttributes,
                    isChangeDesk,
                    shouldShowConfirmation,
                    selectedMembers.map { Colleague(it.userId, it.firstName + " " + it.lastName, it.email, it.accessTime) },
                    selectedSlots,
                    inviteeNorteVexDeskList,
                    norteVexTitle,
                    norteVexRecords,
                    floors,
                    bookingPeriod,
                    shouldShowPopupBookingMenu
                )
            }
            transaction.add(2131362384, fragment, "desk_selection")
            transaction.commitAllowingStateLoss()
        }

        // Without a toolbar or menu the search setup is skipped, but the fragment above has
        // already been added.
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            menu?.apply {
                // The quick filter and search items are both hidden, yet the search view still
                // gets a fresh query stream.
                findItem(R.id.mnu_quick_filter)?.isVisible = false

                findItem(R.id.searchBooking)?.let { findItem ->
                    findItem.isVisible = false
                    val searchView = findItem.actionView as? SearchView
                    searchView?.let { view ->
                        view.isIconified = true
                        val searchDisposable: Disposable =
                            Observable.create(ViewSearchOnSubscribe(view, 3))
                                .debounce(200, TimeUnit.MILLISECONDS)
                                .observeOn(MainScheduler.get())
                                .subscribe(
                                    DeskSearchConsumer(this@MainActivity, 1),
                                    SearchStreamOperators.errorLogger
                                )
                        // The new subscription goes into the same holder that other screens set to
                        // null when they hide search.
                        disposableHolder.set(searchDisposable)
                    }
                }
            }
        }

        // Only the confirmation case sets a title and back arrow and forces the toolbar visible;
        // otherwise the toolbar keeps whatever state the previous screen left.
        if (shouldShowConfirmation) {
            // setToolbarTitle also writes this title into the top bookings view state when there
            // is one.
            setToolbarTitle(getString(2131952668))
            setNavigationBackVisible(true)
            findViewById<Toolbar>(R.id.toolbar)?.apply {
                if (visibility != View.VISIBLE)
                    visibility = View.VISIBLE
            }
        }

        FragmentUtils.hideTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf("find_workspace_search", "desk_selection", "tabbed_view", "teams"),
        )
        FragmentUtils.showTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf("desk_selection", "tabbed_view"),
        )
        // Sets the tabbed_view tabs not visible, so no tab bar shows over the desk screen.
        FragmentUtils.setTabsVisible(false, supportFragmentManager, listOf("tabbed_view"))
    }

    fun showSnackbar(message: String) {
        // Nothing is shown when the view with this id is absent; otherwise the snackbar anchors on
        // the content view, falling back to that view.
        val rootView = findViewById<View>(2131362088)
        rootView?.also {
            val snackView = findViewById<View>(android.R.id.content)
            val finalView = snackView ?: rootView
            FragmentUtils.showSnackbar(finalView, message)
        }
    }

    fun navigateToStartup() {
        // CLEAR_TOP together with finish removes this activity, so Back from the startup screen
        // does not return here.
        Intent(this, DeskStartupActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(this)
            finish()
        }
    }

    /**
     * Turns the toolbar back arrow on or off; it is called by the screen methods and, with false,
     * by showSettings.
     */
    override fun setNavigationBackVisible(navigationBack: Boolean) {

        // Only the icon changes when hiding; the content description set earlier stays on the
        // toolbar.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.apply {
            if (navigationBack) {
                navigationIcon = DrawableLoader.get(this@MainActivity, 2131230948)
                navigationContentDescription = this@MainActivity.getString(2131952064)
            } else {
                navigationIcon = null
            }
        }
    }

    /**
     * Besides the toolbar text, the title is stored in the presenter's view stack, so the bookings
     * state on top carries the current title.
     */
    override fun setToolbarTitle(title: String) {
        findViewById<Toolbar>(R.id.toolbar)?.title = title
        val mainPresenter = presenter as AndroidMainPresenter
        val viewStack = mainPresenter.viewStack
        val currentBookingState =
            if (viewStack.isNotEmpty() && viewStack.peek() is NewBookingsViewState) {
                viewStack.peek() as NewBookingsViewState
            } else {
                null
            }
        if (currentBookingState != null) {
            // Find the topmost bookings state and store the new title in it
            var lastBookingState: Pair<Int, NewBookingsViewState>? = null
            if (viewStack.isNotEmpty()) {
                // listIterator(size) starts past the end, so previous() walks down from the top,
                // and nextIndex() right after a match gives that element's index: with size 3 and
                // a match on top it yields 2.
                val iterator = viewStack.listIterator(viewStack.size)
                var index = -1
                while (iterator.hasPrevious()) {
                    if (iterator.previous() is NewBookingsViewState) {
                        index = iterator.nextIndex()
                        break
                    }
                }
                if (index >= 0) {
                    lastBookingState = Pair(index, viewStack[index] as NewBookingsViewState)
                }
            }
            if (lastBookingState != null) {
                // Because the top already matched, this replaces the top entry with a copy that
                // differs only in its title.
                viewStack[lastBookingState.first] = lastBookingState.second.copy(title = title)
            }
        }
    }

    fun showNorteVexErrorConfirmation(title: String, message: String) {
        // Returns early while a dialog with this tag exists, so repeated errors open at most one
        // dialog.
        if (supportFragmentManager.findFragmentByTag("team_day_desk_booking_error_confirmation") != null) return
        FragmentUtils.showErrorDialog(
            supportFragmentManager,
            title,
            message,
            getString(2131952069),
            "",
            "team_day_desk_booking_error_confirmation",
            null
        )
    }

    public override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration so that the override changes nothing but the font
        // scale.
        val conf = Configuration(newBase?.resources?.configuration)
        if (newBase?.resources != null) {
            // Any scale other than exactly 1.0, such as 1.3 or 0.85, is replaced with 1.0, so text
            // ignores the system font size; at exactly 1.0 no override is applied.
            if (newBase.resources.configuration.fontScale > 1.0f || newBase.resources.configuration.fontScale < 1.0f) {
                conf.fontScale = 1.0f
                applyOverrideConfiguration(conf)
            }
        }
        // The override configuration is applied before super receives the base context.
        super.attachBaseContext(newBase)
    }

    /**
     * Returns the helper that serves the requested type, or null for any type not listed;
     * KClass.cast throws if the chosen instance is not of the requested type.
     */
    override fun resolve(forType: KClass<*>): Any? {
        return when (forType) {
            // Error tracking is answered by the presenter itself rather than by a helper.
            ErrorTracker::class -> forType.cast(presenter)

            // mainScreenController also answers MainScreenController, ColleagueScheduleNavigator
            // and DeskDetailsListener further down, so all four types share one instance.
            AttendanceListener::class -> {
                forType.cast(mainScreenController)
            }

            // Both the MainNavigator interface and the concrete class resolve to the single
            // mainBackNavigator.
            MainNavigator::class, MainBackNavigator::class -> {
                forType.cast(mainBackNavigator)
            }

            ViewStackNavigator::class -> {
                forType.cast(viewStackNavigator)
            }

            // The dialogue confirm and cancel listeners and MainScreenCallbacks all share
            // mainScreenCallbacks.
            BookingDialogueListener::class, BookingDialogueCancelListener::class, MainScreenCallbacks::class -> {
                forType.cast(mainScreenCallbacks)
            }

            BookingActions::class, BookingActions::class, BookingActions::class -> {
                forType.cast(bookingActions)
            }

            MainScreenController::class, ColleagueScheduleNavigator::class, DeskDetailsListener::class -> {
                forType.cast(mainScreenController)
            }

            BookingsRefresher2::class -> {
                forType.cast(bookingsRefresher)
            }

            // Navigation, tab selection and MainActivityNavigator2 lookups share
            // mainActivityNavigator2.
            MainActivityNavigator2::class, NavigationListener::class, TabSelectionListener::class -> {
                forType.cast(mainActivityNavigator2)
            }

            else -> null
        }
    }

    /**
     * Shows the NorteVex confirmation screen with the toolbar hidden and every other screen tag
     * except a few hidden.
     */
    fun showNorteVexConfirmation(
        selectedMembers: List<TeamMember>,
        selectedDesks: List<NorteVexDesk>,
        date: LocalDate,
        floor: Floor,
        floorPlan: FloorPlan,
        teamId: Int,
        norteVexRecords: NorteVexRecords,
        invitationStatus: TeamInvitationStatus,
        norteVexTitle: String,
        currentUserBookedTeamDesk: NorteVexDesk
    ) {
        // Add the confirmation fragment unless it is already added
        if (supportFragmentManager.findFragmentByTag("fragment_team_day_confirmation") == null) {
            // When the tag already exists none of these arguments reach the screen; it keeps the
            // data from its first call.
            val transaction = ViewUtils.createTransaction(
                supportFragmentManager,
                supportFragmentManager,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            // The members and desks are copied into ArrayLists, which putParcelableArrayList
            // requires.
            val selectedMemberList = ArrayList(selectedMembers)
            val fragment: Fragment = FragmentNorteVexConfirmation()
            val bundle = Bundle()
            // The date and the invitation status go in as Serializable values.
            bundle.putSerializable("selected_date", date)
            bundle.putParcelable("selected_floor", floor)
            bundle.putParcelableArrayList("selected_desks", ArrayList(selectedDesks))
            bundle.putParcelableArrayList("selected_member", selectedMemberList)
            bundle.putSerializable("selected_confirmation_type", invitationStatus)
            bundle.putParcelable("floor_plan", floorPlan)
            bundle.putInt("team_id", teamId)
            bundle.putParcelable("team_record", norteVexRecords)
            bundle.putString("team_day_title", norteVexTitle)
            bundle.putParcelable("arg_current_user_team_desk", currentUserBookedTeamDesk)
            fragment.arguments = bundle
            transaction.add(2131362384, fragment, "fragment_team_day_confirmation")
            transaction.commitAllowingStateLoss()
        }

        // Hide toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.visibility = View.GONE

        // Hide all other fragments
        FragmentUtils.hideTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf(
                "fragment_team_day_confirmation",
                "fragment_team_day_floor_plan",
                "fragment_my_bookings",
                "today_view",
                "tabbed_view"
            )
        )
        // showTags gets every screen tag except the confirmation itself.
        FragmentUtils.showTags(
            supportFragmentManager, FragmentTags.screenTags - listOf(
                "fragment_team_day_confirmation",
            )
        )
        // Sets the tabbed_view tabs not visible while the confirmation is up.
        FragmentUtils.setTabsVisible(false, supportFragmentManager, listOf("tabbed_view"))
    }

    /**
     * Shows the progress overlay; the cancellable flag decides both the toolbar changes and
     * whether Back can remove it.
     */
    fun showProgress(message: String, cancellable: Boolean) {
        // Only a cancellable overlay hides the toolbar, restyles its background, hides the search
        // and filter items and drops the search subscription; a non-cancellable one leaves the
        // toolbar as it is.
        if (cancellable) {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            if (toolbar != null) {
                toolbar.visibility = View.GONE
                toolbar.background = DrawableCompatHelper.get(
                    toolbar.resources, 2131100688,
                    theme
                )

                toolbar.menu?.apply {
                    findItem(R.id.searchBooking)?.isVisible = false
                    findItem(R.id.mnu_quick_filter)?.isVisible = false
                    disposableHolder.set(null)
                }
            }
        }
        // Placed in container 2131362088 under progress_dlg, the tag that dismissProgressDialog
        // looks for.
        showProgressDialog(
            message, supportFragmentManager,
            2131362088, "progress_dlg", cancellable
        )
        FragmentUtils.showTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf("progress_dlg")
        )
    }

    /**
     * Puts the progress overlay in the container under the tag, or updates the message of the one
     * shown; a cancellable one goes on the back stack, so Back removes it.
     */
    private fun showProgressDialog(message: String, manager: FragmentManager, containerId: Int, tag: String, cancellable: Boolean) {
        // A second call while an overlay exists only changes its message, with an empty announced
        // text, and adds nothing.
        val shown = manager.findFragmentByTag(tag) as? FragmentProgress
        if (shown != null) {
            shown.showMessage(message, "")
            return
        }
        // A new overlay is opaque, since arg_is_transparent is false.
        val progress = FragmentProgress()
        progress.arguments = Bundle().apply {
            putCharSequence("arg_message", message)
            putBoolean("arg_is_transparent", false)
            putString("arg_announced_text", "")
        }
        val transaction = manager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .add(containerId, progress, tag)
        // Only a cancellable overlay goes on the back stack, named by its tag; a non-cancellable
        // one stays until dismissProgressDialog removes it.
        if (cancellable) transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    fun dismissProgressDialog() {
        // Has no effect when no progress_dlg fragment exists, so onStop can call it whether or not
        // an overlay is up.
        val progressDialog = supportFragmentManager.findFragmentByTag("progress_dlg")
        progressDialog?.let {
            // The back stack is popped first, and then the fragment is removed directly, which
            // also covers a non-cancellable overlay that was never on the back stack.
            FragmentUtils.popBackStack(supportFragmentManager, 0)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            transaction.remove(it)
            // commitNow runs the removal at once, so a showProgress right after finds no old
            // overlay and builds a new one.
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * ThirtyInch calls this to build the presenter, which gets the application context and the
     * component from AppComponent.get().
     */
    override fun providePresenter(): MainPresenter {
        return AndroidMainPresenter(applicationContext, AppComponent.get())
    }

    /**
     * Reports whether the location permission that matters on this device is granted, together
     * with a label.
     */
    fun getLocationPermissionState(): Pair<Boolean, String> {
        // From Android 10 (Q) the background location permission is checked; below Q, fine
        // location is checked.
        val hasBackgroundPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val result = ResourceHolder.check(
                this@MainActivity,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            Pair(result, "Background PERMISSION_GRANTED")
        } else {
            val result = ResourceHolder.check(
                this@MainActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            Pair(result, "Fine Location PERMISSION_GRANTED")
        }
        // The boolean is true only for PERMISSION_GRANTED, and the label names the permission
        // checked, not the outcome: on Android 9 with fine location denied the result is false
        // with the fine location label.
        return Pair(
            first = hasBackgroundPermission.first == PackageManager.PERMISSION_GRANTED,
            second = hasBackgroundPermission.second
        )
    }

    fun showNorteVexDeclinedConfirmation(isMe: Boolean) {
        // Returns early while a declined confirmation is shown, so only one can be open.
        if (supportFragmentManager.findFragmentByTag("fragment_team_day_declined_confirmation") != null) {
            return
        }

        FragmentUtils.showConfirmDialog(
            supportFragmentManager,
            getString(2131951866),
            getString(2131951654),
            getString(2131951864),
            if (isMe) getString(2131952138) else getString(2131951769),
            "fragment_team_day_declined_confirmation",
            null
        )
    }

    fun showNorteVexDeleteConfirmation() {
        // Returns early while a delete confirmation is already shown.
        if (supportFragmentManager.findFragmentByTag("fragment_team_day_delete_confirmation") != null) {
            return
        }

        FragmentUtils.showConfirmDialog(
            supportFragmentManager,
            getString(2131951891),
            getString(2131951890),
            getString(2131951889),
            getString(2131952138),
            "fragment_team_day_delete_confirmation",
            null
        )
    }

    /**
     * Shows the NorteVex floor plan, either refreshing an existing one or creating it from
     * arguments.
     */
    fun showNorteVexFloorPlan(
        norteVexRecords: NorteVexRecords,
        floorPlan: FloorPlan,
        norteVexReservedDesk: NorteVexReservedDesks,
        invitationStatus: TeamInvitationStatus,
        teamMembers: List<TeamMember>
    ) {
        // An existing floor plan fragment is refreshed in place; only a new one receives the
        // bundle built below.
        val fragmentContainer = supportFragmentManager.findFragmentByTag("fragment_team_day_floor_plan")
        val floorPlanFragment = fragmentContainer as? FragmentNorteVexFloorPlan
        // Fragment already added - show it and update its team day records
        if (floorPlanFragment != null) {
            FragmentUtils.setTabsVisible(
                true,
                supportFragmentManager,
                listOf("fragment_team_day_floor_plan")
            )
            // The fragment's own presenter holds this view stack: the topmost NorteVexViewState,
            // found from the top down, gets the new records, and then the top of the stack is
            // rendered again. If that state is not on top, the render shows the unchanged top
            // while the deeper state holds the new data.
            val planPresenter = floorPlanFragment.presenter
            val viewStack = planPresenter.viewStack
            var lastNorteVexState: Pair<Int, NorteVexViewState>? = null
            if (viewStack.isNotEmpty()) {
                val iterator = viewStack.listIterator(viewStack.size)
                var index = -1
                while (iterator.hasPrevious()) {
                    if (iterator.previous() is NorteVexViewState) {
                        index = iterator.nextIndex()
                        break
                    }
                }
                if (index >= 0) {
                    lastNorteVexState = Pair(index, viewStack[index] as NorteVexViewState)
                }
            }
            if (lastNorteVexState != null) {
                viewStack[lastNorteVexState.first] =
                    lastNorteVexState.second.copy(norteVexRecords = norteVexRecords)
            }
            planPresenter.renderState(viewStack.peek())
        } else {
            // Fragment not added - add new fragment
            val transaction = ViewUtils.createTransaction(
                supportFragmentManager,
                supportFragmentManager,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            val fragment: Fragment = FragmentNorteVexFloorPlan()
            val bundle = Bundle()
            bundle.putParcelable("team_day", norteVexRecords)
            bundle.putParcelable("arg_floor_plan", floorPlan)
            bundle.putParcelable("arg_team_day_reserved_desk", norteVexReservedDesk)
            // Members are copied into an ArrayList unless they already are one.
            bundle.putParcelableArrayList(
                "arg_team_members",
                teamMembers as? ArrayList<TeamMember> ?: ArrayList(teamMembers)
            )
            fragment.arguments = bundle
            transaction.add(2131362384, fragment, "fragment_team_day_floor_plan")
            transaction.commitAllowingStateLoss()
        }

        // Select the matching tab
        selectTab(1)

        // Set the title and hide toolbar buttons
        setToolbarTitle(getString(2131952675))
        // This screen shows the back arrow, unlike settings.
        setNavigationBackVisible(true)
        // The search and filter items are hidden and the search subscription holder is set to
        // null.
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            menu?.apply {
                findItem(R.id.searchBooking)?.isVisible = false
                findItem(R.id.mnu_quick_filter)?.isVisible = false
                disposableHolder.set(null)
            }
        }

        // The toolbar is made visible because the confirmation, settings and progress paths can
        // leave it GONE.
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }

        // The floor plan, my bookings, today, tabs and teams screens are left out of the hide
        // list.
        FragmentUtils.hideTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf(
                "fragment_team_day_floor_plan",
                "fragment_my_bookings",
                "today_view",
                "tabbed_view",
                "teams"
            ),
        )

        // showTags gets every screen tag except the floor plan and the tabs.
        FragmentUtils.showTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf("fragment_team_day_floor_plan", "tabbed_view"),
        )

        FragmentUtils.setTabsVisible(false, supportFragmentManager, listOf("tabbed_view"))
    }

    /**
     * Shows the delete booking dialog with caller-given button labels.
     */
    fun showDeleteBookingDialog(
        deleteBtnLabel: String,
        cancelBtnLabel: String,
    ) {
        // The guard, together with the same tag given to show(), keeps at most one delete dialog
        // at a time.
        if (supportFragmentManager.findFragmentByTag("delete_booking_confirmation") != null)
            return
        FragmentDeleteBookingDialog().apply {
            arguments = Bundle().apply {
                putString("dialog_id", "delete_booking_confirmation")
                putString("arg_delete_btn_label", deleteBtnLabel)
                putString("arg_cancel_btn_label", cancelBtnLabel)
            }
            setStyle(DialogFragment.STYLE_NORMAL, 2132018041)
            // Not cancelable, so Back and outside taps do not close it; only the dialog's own
            // controls can.
            isCancelable = false
        }.show(
            supportFragmentManager, "delete_booking_confirmation",
        )
    }

    /**
     * Follows the same steps as showDeskSelection, but under the near_colleague_desk tag and with
     * different comparator, search and consumer numbers.
     */
    fun showNearColleagueDesk(title: String,
                              user: Colleague,
                              availableDesks: List<Desk>,
                              floor: Floor,
                              floorPlan: FloorPlan,
                              timeTitle: String,
                              colleague: Colleague,
                              colleagueDesk: Desk,
                              isNorteVexDesk: Boolean,
                              wsType: WSType2,
                              selectedAttributes: Collection<Parcelable>,
                              isNorteVexReceivedInvite: Boolean,
                              isChangeDesk: Boolean,
                              shouldShowConfirmation: Boolean,
                              selectedMembers: List<TeamMember>,
                              selectedSlots: List<LocalDateSlot>,
                              inviteeNorteVexDeskList: List<NorteVexDesk>,
                              norteVexTitle: String,
                              norteVexRecords: NorteVexRecords,
                              floors: Collection<Floor>,
                              bookingPeriod: BookingPeriod,
                              shouldShowPopupBookingMenu: Boolean
    ) {

        // Built only when no near_colleague_desk fragment exists; a repeat call keeps the first
        // arguments.
        if (supportFragmentManager.findFragmentByTag("near_colleague_desk") == null) {
            val transaction = ViewUtils.createTransaction(
                supportFragmentManager,
                supportFragmentManager,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            val fragment: Fragment = FragmentSoldeRixContainer().apply {
                arguments = BookingArgs.buildNorteVexArgs(
                    title,
                    user,
                    colleague,
                    availableDesks.sortedWith(FunctionComparator(SortFunction(15), 17))
                        .sortedWith(ItemComparator(11)),
                    floor,
                    floorPlan,
                    timeTitle,
                    if (colleague == SampleData.emptyColleague) {
                        emptyList()
                    } else {
                        floorPlan.coordinates.filter { coordinate ->
                            coordinate.id == colleagueDesk.id.toLong()
                        }
                    },
                    colleagueDesk,
                    isNorteVexDesk,
                    wsType,
                    isNorteVexReceivedInvite,
                    selectedAttributes,
                    isChangeDesk,
                    shouldShowConfirmation,
                    selectedMembers,
                    selectedSlots,
                    inviteeNorteVexDeskList,
                    norteVexTitle,
                    norteVexRecords,
                    floors,
                    bookingPeriod,
                    shouldShowPopupBookingMenu
                )
            }
            transaction.add(2131362384, fragment, "near_colleague_desk")
            transaction.commitAllowingStateLoss()
        }

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            menu?.apply {
                findItem(R.id.mnu_quick_filter)?.isVisible = false

                findItem(R.id.searchBooking)?.let { findItem ->
                    findItem.isVisible = false
                    val searchView = findItem.actionView as? SearchView
                    searchView?.let { view ->
                        view.isIconified = true
                        // Same debounced search stream as in showDeskSelection, but built with
                        // ViewSearchOnSubscribe(view, 2) and DeskSearchConsumer(this, 0).
                        val searchDisposable: Disposable =
                            Observable.create(ViewSearchOnSubscribe(view, 2))
                                .debounce(200, TimeUnit.MILLISECONDS)
                                .observeOn(MainScheduler.get())
                                .subscribe(
                                    DeskSearchConsumer(this@MainActivity, 0),
                                    SearchStreamOperators.errorLogger
                                )
                        disposableHolder.set(searchDisposable)
                    }
                }
            }
        }
        // As in showDeskSelection, only the confirmation case sets the title and back arrow and
        // forces the toolbar visible.
        if (shouldShowConfirmation) {
            setToolbarTitle(getString(2131952668))
            setNavigationBackVisible(true)
            findViewById<Toolbar>(R.id.toolbar)?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
        }
        // The colleague schedule is also kept off the hide list, so opening this screen from it
        // does not hide that schedule.
        FragmentUtils.hideTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf(
                "find_workspace_search",
                "fragment_colleague_schedule",
                "near_colleague_desk",
                "tabbed_view", "teams"
            ),
        )

        FragmentUtils.showTags(
            supportFragmentManager, FragmentTags.screenTags - listOf("near_colleague_desk", "tabbed_view"),
        )
        FragmentUtils.setTabsVisible(false, supportFragmentManager, listOf("tabbed_view"))
    }

    fun showNorteVexError(title: String, message: String) {
        // Returns early while an error dialog with this tag exists.
        if (supportFragmentManager.findFragmentByTag("fragment_team_day_error") != null) return
        FragmentUtils.showErrorDialog(
            supportFragmentManager,
            title,
            message,
            getString(2131952069),
            "",
            "fragment_team_day_error",
            null
        )
    }


    /**
     * Shows the settings screen; fragmentScan decides the container and the transaction type, and
     * the flags pick the tab.
     */
    fun showSettings(
        fragmentScan: Boolean,
        ignoreBackNavigation: Boolean,
        isToday: Boolean,
        isTeams: Boolean
    ) {
        // Settings hides the toolbar completely, clears its search state and gives it a background
        // from the themed context.
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            visibility = View.GONE
            menu?.apply {
                findItem(R.id.searchBooking)?.isVisible = false
                findItem(R.id.mnu_quick_filter)?.isVisible = false
                disposableHolder.set(null)
            }
            background = DrawableLoader.get(ThemedContext(this.context, 2132018162), 2131230934)
        }
        setNavigationBackVisible(false)
        // The status bar gets a color resolved against the current theme.
        applyStatusBarColor(this, ColorResources.get(resources, 2131099851, theme))
        // With fragmentScan, settings goes into container 2131362384 with replace, which removes
        // any fragment already in that container; without it, settings is added to container
        // 2131362088 after a back stack pop.
        if (fragmentScan) {
            val fragment = supportFragmentManager.findFragmentByTag("settings")
            // An existing settings fragment is only made visible and is not created again.
            if (fragment is FragmentSettings) {
                FragmentUtils.setTabsVisible(
                    true,
                    supportFragmentManager,
                    listOf("settings")
                )
            } else {
                val transaction = ViewUtils.createTransaction(
                    supportFragmentManager,
                    supportFragmentManager,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                transaction.replace(2131362384, FragmentSettings(), "settings")
                transaction.commitAllowingStateLoss()
            }
            // Select the matching tab
            if (ignoreBackNavigation) {
                // With ignoreBackNavigation, tab 4 is chosen for today or teams and tab 3
                // otherwise; without it only isToday picks tab 4. So isToday false with isTeams
                // true selects 4 in the first case and 3 in the second.
                if (isToday || isTeams) {
                    selectTab(tabId = 4)
                } else {
                    selectTab(tabId = 3)
                }

            } else {
                when {
                    isToday -> selectTab(tabId = 4)
                    else -> selectTab(tabId = 3)
                }
                // On this path the status bar color is set a second time, after the tab change.
                applyStatusBarColor(
                    this,
                    ColorResources.get(resources, 2131099851, theme)
                )
            }
            // Everything but settings and the tabs is hidden.
            FragmentUtils.hideTags(
                supportFragmentManager,
                FragmentTags.screenTags - listOf(
                    "settings", "tabbed_view"
                )
            )
        } else {
            val fragment = supportFragmentManager.findFragmentByTag("settings")
            if (fragment is FragmentSettings) {
                FragmentUtils.setTabsVisible(
                    true,
                    supportFragmentManager,
                    listOf("settings")
                )
            } else {
                // Here the pop is called with 4, while the other calls in this class pass 0.
                FragmentUtils.popBackStack(supportFragmentManager, 4)
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                transaction.add(2131362088, FragmentSettings(), "settings")
                transaction.commitAllowingStateLoss()
            }
            // In this branch the today view is also kept off the hide list.
            FragmentUtils.hideTags(
                supportFragmentManager,
                FragmentTags.screenTags - listOf("settings", "today_view", "tabbed_view"),
            )
        }
    }

    /**
     * Shows a colleague's schedule next to the user's own desk data.
     */
    fun showColleagueSchedule(
        teamMember: TeamMember,
        userDesk: Desk
    ) {
        // An existing schedule fragment is only made visible; its arguments are not refreshed with
        // the new team member.
        val fragment = supportFragmentManager.findFragmentByTag("fragment_colleague_schedule")
        if (fragment is FragmentColleagueSchedule) {
            FragmentUtils.setTabsVisible(
                true,
                supportFragmentManager,
                listOf("fragment_colleague_schedule")
            )
        } else {
            val transaction = ViewUtils.createTransaction(
                supportFragmentManager,
                supportFragmentManager,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            val scheduleFragment: Fragment = FragmentColleagueSchedule()
            val bundle = Bundle()
            bundle.putParcelable("arg_team_member", teamMember)
            // The user id comes from userDesk, and the whole desk is passed as well.
            bundle.putInt("arg_user_id", userDesk.userId)
            bundle.putParcelable("arg_user_data", userDesk)
            scheduleFragment.arguments = bundle
            transaction.add(2131362384, scheduleFragment, "fragment_colleague_schedule")
            transaction.commitAllowingStateLoss()
        }

        setToolbarTitle(getString(2131952708))
        setNavigationBackVisible(true)
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            menu?.apply {
                findItem(R.id.searchBooking)?.isVisible = false
                findItem(R.id.mnu_quick_filter)?.isVisible = false
                disposableHolder.set(null)
            }
        }

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        // The who-is-in floor plan, my bookings, today, tabs and teams are left out of the hide
        // list.
        FragmentUtils.hideTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf(
                "fragment_colleague_schedule",
                "fragment_who_is_in_floor_plan",
                "fragment_my_bookings",
                "today_view",
                "tabbed_view",
                "teams"
            )
        )

        // showTags gets every screen tag except the schedule.
        FragmentUtils.showTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf("fragment_colleague_schedule"),
        )
        FragmentUtils.setTabsVisible(false, supportFragmentManager, listOf("tabbed_view"))
    }

    /**
     * Shows the floor plan for one booking with its group and self certification data.
     */
    fun showDeskFloorPlan(
        booking: Booking,
        colleague: Colleague,
        floorPlan: FloorPlan,
        groupSettings: GroupDeskSettings,
        selfCertificationStatus: SelfCertificationStatusData,
        userEmail: String
    ) {
        // The desk floor plan goes into container 2131362088, unlike most screens here; an
        // existing one keeps its old booking.
        if (supportFragmentManager.findFragmentByTag("fragment_desk_floor_plan") == null) {
            val transaction = ViewUtils.createTransaction(
                supportFragmentManager,
                supportFragmentManager,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            val fragment: Fragment = FragmentDeskPlan()
            val bundle = Bundle()
            bundle.putParcelable("arg_colleague", colleague)
            bundle.putParcelable("arg_floor_plan", floorPlan)
            bundle.putParcelable("arg_booking", booking)
            bundle.putParcelable("groupSettings", groupSettings)
            bundle.putParcelable("self_certify_status", selfCertificationStatus)
            // The user email goes in as a plain string, not as a Parcelable.
            bundle.putString("arg_user_email", userEmail)
            fragment.arguments = bundle
            transaction.add(2131362088, fragment, "fragment_desk_floor_plan")
            transaction.commitAllowingStateLoss()
        }

        setToolbarTitle(getString(2131951731))
        setNavigationBackVisible(true)
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            menu?.apply {
                findItem(R.id.searchBooking)?.isVisible = false
                findItem(R.id.mnu_quick_filter)?.isVisible = false
                disposableHolder.set(null)
            }
        }

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        // The desk floor plan, my bookings, today, tabs and teams are left out of the hide list.
        FragmentUtils.hideTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf(
                "fragment_desk_floor_plan",
                "fragment_my_bookings",
                "today_view",
                "tabbed_view",
                "teams"
            ),
        )
        FragmentUtils.showTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf("fragment_desk_floor_plan"),
        )
        FragmentUtils.setTabsVisible(false, supportFragmentManager, listOf("tabbed_view"))
    }

    /**
     * Shows who is in on a floor, keeping any fragment already created.
     */
    fun showWhoIsInFloorPlan(selectedFloor: Floor, selfCertificationStatus: SelfCertificationStatusData) {
        // Fragment already added - just show it
        val fragmentContainer =
            supportFragmentManager.findFragmentByTag("fragment_who_is_in_floor_plan")
        // An existing who-is-in fragment keeps its first floor; only a new one receives
        // selectedFloor.
        if (fragmentContainer is FragmentWhoIsInDeskPlan) {
            FragmentUtils.setTabsVisible(
                true,
                supportFragmentManager,
                listOf("fragment_who_is_in_floor_plan")
            )
        } else {
            val transaction = ViewUtils.createTransaction(
                supportFragmentManager,
                supportFragmentManager,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            val fragment = FragmentWhoIsInDeskPlan()
            fragment.arguments = Bundle().apply {
                putParcelable("arg_selected_floor", selectedFloor)
                putParcelable("self_certify_status", selfCertificationStatus)
            }
            transaction.add(2131362384, fragment, "fragment_who_is_in_floor_plan")
            transaction.commitAllowingStateLoss()
        }

        setToolbarTitle(getString(2131952579))
        setNavigationBackVisible(true)
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            menu?.apply {
                findItem(R.id.searchBooking)?.isVisible = false
                findItem(R.id.mnu_quick_filter)?.isVisible = false
                disposableHolder.set(null)
            }
        }

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        // One tag value feeds both the hide and the show lists, so the two stay in step.
        val tag = "fragment_who_is_in_floor_plan"
        FragmentUtils.hideTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf(
                tag,
                "fragment_my_bookings",
                "tabbed_view",
                "teams"
            ),
        )
        FragmentUtils.showTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf(tag),
        )
        FragmentUtils.setTabsVisible(false, supportFragmentManager, listOf("tabbed_view"))
    }

    /**
     * No tag check precedes this dialog, unlike the NorteVex dialogs, and showAlert and
     * showBookingAlert both route here.
     */
    fun showNotEnoughWorkspacesDialog(title: String, message: String) {
        FragmentUtils.showSimpleDialog(
            supportFragmentManager,
            title,
            message,
            getString(2131951710),
            "alert_not_enough_workspaces_dialog",
        )
    }

    fun showNorteVexFullyBookedDialog(title: String, message: String) {
        // Returns early while a fully booked dialog already exists.
        if (supportFragmentManager.findFragmentByTag("team_day_desk_full_booked_confirmation") != null) return
        FragmentUtils.showErrorDialog(
            supportFragmentManager,
            title,
            message,
            getString(2131952045),
            getString(2131951769),
            "team_day_desk_full_booked_confirmation",
            null
        )
    }

    /**
     * The one-line methods below forward to the handlers above: session expiry logs out, loading
     * and progress both dismiss the overlay, both alert names show the not-enough-workspaces
     * dialog, and error messages become a snackbar.
     */
    fun onSessionExpired(methodName: String) = logOut(methodName)

    fun onProfileMismatch(methodName: String) = showProfileMismatch(methodName)

    fun hideLoading() = dismissProgressDialog()

    fun hideProgress() = dismissProgressDialog()

    fun setScreenTitle(title: String) = setToolbarTitle(title)

    fun showAlert(title: String, message: String) = showNotEnoughWorkspacesDialog(title, message)

    fun showBookingAlert(title: String, message: String) = showNotEnoughWorkspacesDialog(title, message)

    fun showErrorMessage(message: String) = showSnackbar(message)

    fun handleProfileMismatch(methodName: String) = showProfileMismatch(methodName)

    /**
     * Logs a profile mismatch and shows its confirmation dialog at most once.
     */
    fun showProfileMismatch(methodName: String) {
        // The event is sent before the tag check, so every call is logged even while the dialog is
        // already showing.
        sendUserEvent(eventName = "user profile mismatched", source = methodName, category = "ProfileMismatch")
        if (supportFragmentManager.findFragmentByTag("fragment_profile_mismatch") != null)
            return

        FragmentUtils.showConfirmDialog(
            supportFragmentManager,
            getString(2131952446),
            getString(2131951987),
            "",
            getString(android.R.string.ok),
            "fragment_profile_mismatch",
            null
        )
    }

    /**
     * Does nothing when the tabs container is missing, has no binding, or the index is out of
     * range, since getTabAt returns null then.
     */
    fun selectTab(tabId: Int) {
        (supportFragmentManager.findFragmentByTag("tabbed_view") as? FragmentMainTabsContainer)
            ?.binding?.tabLayout?.getTabAt(tabId)?.select()
    }

    /**
     * The work built from aadId, upn and this activity runs on a new thread, and this method
     * returns at once with no result.
     */
    fun enrollDevice(upn: String, aadId: String) {
        val enrollThread = Thread(
            androidx.emoji2.text.m_2(
                7,
                aadId,
                upn,
                this
            )
        )
        enrollThread.start()
    }

    /**
     * Shows a booking confirmation under a tag chosen by the caller.
     */
    fun showConfirmation(
        tag: String,
        wsType: String,
        workSpace: String,
        location: String,
        floor: String,
        selectedSlots: List<LocalDateSlot>,
        group: String,
        fromDate: Date?,
        toDate: Date?,
        existingMember: Colleague?
    ) {
        // The caller's tag names this confirmation, so confirmations with different tags can exist
        // together, while a repeat of the same tag adds nothing.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val transaction = ViewUtils.createTransaction(
                supportFragmentManager,
                supportFragmentManager,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            val fragment = FragmentConfirmation()
            // The fragment gets its data through bindModel with a BookingFilter instead of an
            // arguments bundle.
            fragment.bindModel(
                BookingFilter(
                    wsType,
                    workSpace,
                    location,
                    group,
                    floor,
                    selectedSlots,
                    fromDate,
                    toDate,
                    existingMember
                )
            )
            transaction.add(2131362088, fragment, tag)
            transaction.commitAllowingStateLoss()
        }

        // Hide toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.visibility = View.GONE

        // Hide all other fragments
        FragmentUtils.hideTags(
            supportFragmentManager,
            FragmentTags.screenTags - listOf(tag, "fragment_my_bookings", "today_view", "tabbed_view").toSet()
        )
        // showTags gets every screen tag except the caller's tag.
        FragmentUtils.showTags(
            supportFragmentManager, FragmentTags.screenTags - listOf(tag).toSet()
        )
        FragmentUtils.setTabsVisible(false, supportFragmentManager, listOf("tabbed_view"))
    }

    /**
     * Handles results from activities started for a result.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result first pops the back stack, whatever the request code.
        super.onMAMActivityResult(requestCode, resultCode, data)
        FragmentUtils.popBackStack(supportFragmentManager, 0)

        // Request 439 refreshes team days, passing whether the permission checked by
        // getLocationPermissionState is granted.
        if (requestCode == 439) {
            when {
                getLocationPermissionState().first -> {
                    (presenter as AndroidMainPresenter).refreshTeamDays(true)
                }

                else -> {
                    (presenter as AndroidMainPresenter).refreshTeamDays(false)
                }
            }
        }
    }

    /**
     * Order here: notification permission and status first, then the enrollment manager, window
     * styling, layout, toolbar and finally the launch intent.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)

        // On Android 13 (TIRAMISU) and up the status refresh waits for the notification
        // permission: if granted it runs now, otherwise the launcher asks; below 13 the status is
        // refreshed directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ResourceHolder.check(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    (presenter as AndroidMainPresenter).refreshCurrentStatus()
                }

                else -> {
                    // The event is sent just before the launcher asks for the notification
                    // permission.
                    sendUserEvent(eventName = "Request Permission Launcher", category = "Notification")
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            (presenter as AndroidMainPresenter).refreshCurrentStatus()
        }

        // The enrollment manager obtained here is stored on FragmentTags.
        FragmentTags.mamEnrollmentManager = MAMComponents.get(MAMEnrollmentManager::class.java)

        // Assigning systemUiVisibility replaces any other system UI flags on the content view with
        // the light navigation bar flag alone.
        findViewById<View>(android.R.id.content)?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window.navigationBarColor = ColorLoader.get(this, 2131100688)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The notification channel is ensured only from Android 13 up.
            NotificationChannels.ensureNotificationsChannelExists(this)
        }
        // Toolbar setup has to follow setContentView, since the toolbar comes from this layout.
        setContentView(2131558428)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.apply {
            // Navigation clicks go to ClickDispatcher, and the icon starts hidden until
            // setNavigationBackVisible(true) is called.
            setNavigationOnClickListener(ClickDispatcher(this@MainActivity, 6))
            navigationIcon = null
            // The inflated menu holds the searchBooking and mnu_quick_filter items that the screen
            // methods look up by id.
            inflateMenu(2131689475)
        }

        // When the activity is opened from recents, the old intent is cleared, so its team_day_id
        // extra is not acted on again.
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            setIntent(null)
        } else {
            intent?.let {
                val norteVexId = it.getStringExtra("team_day_id")
                norteVexId?.let { norteVexId ->
                    if (presenter.state == State.VIEW_ATTACHED) {
                        (presenter as AndroidMainPresenter).openNorteVex(norteVexId)
                    } else if (presenter.state == State.VIEW_DETACHED || presenter.state == State.INITIALIZED) {
                        // Open the team day once the view is attached to the presenter
                        val removable = Ref.ObjectRef<Removable>()
                        // The observer gets the Ref before it is filled; element is set when
                        // addLifecycleObserver returns, so the callback can later reach its own
                        // Removable.
                        removable.element =
                            presenter.addLifecycleObserver(ViewAttachedCallback(removable, this, norteVexId, 0))
                    }
                }
            }
        }
    }

    override fun onMAMDestroy() {
        // The search subscription holder is set to null before the rest of the teardown.
        disposableHolder.set(null)
        super.onMAMDestroy()
    }

    override fun onMAMNewIntent(intent: Intent?) {
        // A new intent with team_day_id opens that item at once, without the attachment check that
        // onMAMCreate makes; setIntent is not called, so intent still returns the earlier one.
        intent?.let {
            val norteVexId = it.getStringExtra("team_day_id")
            norteVexId?.let { norteVexId ->
                (presenter as AndroidMainPresenter).openNorteVex(
                    norteVexId
                )
            }
        }
        super.onMAMNewIntent(intent)
    }

    override fun onMAMResume() {
        super.onMAMResume()
        val mainPresenter = presenter as AndroidMainPresenter
        // isRunning keeps resumes from starting a second subscription. The stream is mapped with
        // RenewalCheck.PREFS_MAPPER, subscribed on the io scheduler and delivered on the main
        // thread, with MainPresenterCallback 8 for items and 9 for errors.
        if (!mainPresenter.statusSubscription.isRunning) {
            mainPresenter.statusSubscription.set(
                mainPresenter.statusUpdates()
                    .map(RenewalCheck.PREFS_MAPPER)
                    .subscribeOn(IoScheduler.io)
                    .observeOn(MainScheduler.get())
                    .subscribe(MainPresenterCallback(mainPresenter, 8), MainPresenterCallback(mainPresenter, 9))
            )
        }
        // On Android 13 and up the status is refreshed on every resume while notifications are
        // allowed; when they are not, nothing is asked again here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ResourceHolder.check(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    (presenter as AndroidMainPresenter).refreshCurrentStatus()
                }

                else -> {
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, as when a request is interrupted, takes the denied branch
        // of each case.
        when (requestCode) {
            // 216 is the first location request: once it is granted, background location is asked
            // for with 236 on Android 10 and up, while below 10, or when background is already
            // granted, geofencing is requested directly.
            216 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    logMessage("Geofence Location permission", "permission granted")

                    if (ResourceHolder.check(
                            this,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            PermissionRequester.request(
                                this,
                                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                                236,
                            )
                        } else {
                            FragmentUtils.requestGeofence(presenter)
                        }
                    } else {
                        FragmentUtils.requestGeofence(presenter)
                    }
                } else {
                    // A denial shows an OK-only alert; the three location cases differ only in the
                    // DismissListener number, 1, 3 or 2.
                    val builder: AlertDialog.Builder = MAMAlertDialogBuilder(this, 2132017995)
                    builder.setTitle(getString(2131952687))
                    builder.setMessage(getString(2131952614))
                    builder.setPositiveButton(android.R.string.ok, null)
                    builder.setOnDismissListener(DismissListener(1))
                    builder.show()
                }
            }

            // 236 is the background location answer, and only a grant starts geofencing.
            236 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    logMessage("Geofence Location permission", "Background permission granted")
                    FragmentUtils.requestGeofence(presenter)
                } else {
                    val builder: AlertDialog.Builder = MAMAlertDialogBuilder(this, 2132017995)
                    builder.setTitle(getString(2131952687))
                    builder.setMessage(getString(2131952614))
                    builder.setPositiveButton(android.R.string.ok, null)
                    builder.setOnDismissListener(DismissListener(3))
                    builder.show()
                    logMessage("Geofence Location permission", "Background permission not granted")
                }
            }

            // 376 goes straight to geofencing on a grant, with no background step.
            376 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    logMessage("Geofence Location permission", "permission granted")
                    FragmentUtils.requestGeofence(presenter)
                } else {
                    val builder: AlertDialog.Builder = MAMAlertDialogBuilder(this, 2132017995)
                    builder.setTitle(getString(2131952687))
                    builder.setMessage(getString(2131952614))
                    builder.setPositiveButton(android.R.string.ok, null)
                    builder.setOnDismissListener(DismissListener(2))
                    builder.show()
                }
            }

            // For 438, a grant shows the today screen, while a denial updates the scanner state.
            438 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    (presenter as AndroidMainPresenter).showToday()
                } else {
                    // Mark the topmost scanner state as denied and finish its permission request
                    val mainPresenter = presenter as AndroidMainPresenter
                    val viewStack = mainPresenter.viewStack
                    var lastScannerState: Pair<Int, ScannerViewState>? = null
                    if (viewStack.isNotEmpty()) {
                        val iterator = viewStack.listIterator(viewStack.size)
                        var index = -1
                        while (iterator.hasPrevious()) {
                            if (iterator.previous() is ScannerViewState) {
                                index = iterator.nextIndex()
                                break
                            }
                        }
                        if (index >= 0) {
                            lastScannerState = Pair(index, viewStack[index] as ScannerViewState)
                        }
                    }
                    if (lastScannerState != null) {
                        val index = lastScannerState.first
                        val scannerState = lastScannerState.second
                        // The topmost ScannerViewState is replaced with a copy marked not
                        // confirmed and with its dialog closed. The top of the stack is rendered,
                        // and then onComplete is called on bookingPermission. With no scanner
                        // state on the stack nothing happens.
                        viewStack[index] = scannerState.copy(permissionConfirmed = false, isDialogOpen = false)
                        mainPresenter.renderState(viewStack.peek())
                        scannerState.bookingPermission.onComplete()
                    }
                }
            }
        }
    }

    public override fun onStop() {
        // Leaving the screen removes any progress overlay and clears the subscription bag, both
        // before super.onStop.
        dismissProgressDialog()
        disposables.clear()
        super.onStop()
    }

}
