/*
 * Builds the confirmation screen for a team-day desk invitation: it reads the chosen members,
 * desks, floor, date and invitation record from the fragment arguments and hands them to a
 * NorteVexConfirmationPresenter. The presenter then drives a set of builder and bind methods on
 * this fragment, each of which creates a recycler_card or dialog_button_frame binding from the
 * inflater kept in onCreateView and fills it from a ShowConfirmationNorteVexViewState. Two
 * OverlayHost fields are shared: mainOverlay wraps the fragment's root layout and subOverlay wraps
 * the button frame of the latest action frame. The presenter's weak navigator reference is set in
 * onCreate and cleared in onDestroyView, which also releases the disposable bag and the main
 * overlay.
 */
package com.ixrania.deskbooking.application.nortevex

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.l_2
import navigation.BackPressedHandler
import bundle.BundleArguments
import app.cells.MemberExpandedViewModel
import app.cells.MemberViewModel
import com.bumptech.glide.Glide
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.ConfirmationPresenterFactory
import com.ixrania.deskbooking.application.main.ItemComparator
import com.ixrania.deskbooking.application.main.MainActivityNavigator2
import com.ixrania.deskbooking.application.recyclerview.WrapperLinearLayoutManager
import app.colleague.DateParser
import app.colleague.WrapperCancelConsumer
import app.nortevex.confirmation.AccessibilityRunnable
import app.nortevex.confirmation.AnimationListener
import app.nortevex.confirmation.BackPressedCallback
import app.nortevex.confirmation.ChangeAction
import app.nortevex.confirmation.ConfirmClickListener
import app.nortevex.confirmation.ConfirmationAdapter
import app.nortevex.confirmation.ConfirmationPresenterBase
import app.nortevex.confirmation.ConfirmationView
import app.nortevex.confirmation.DeclineAction
import app.nortevex.confirmation.InvitesClickListener
import app.nortevex.confirmation.NoResponseAction
import app.nortevex.confirmation.ShowConfirmationNorteVexViewState
import app.nortevex.confirmation.NorteVexConfirmationPresenter
import app.databinding.DialogButtonFrameBinding
import app.databinding.FrameBinding3
import app.databinding.RecyclerCardBinding
import app.booking2.AppComponent
import app.booking2.ServiceModule
import dialogue.DialogueHost
import app.dispatch.CallbackDispatcher
import rx.DisposableHolder
import utils.FragmentFinder
import io.reactivex.rxjava3.core.Observable
import kotlin.NoWhenBranchMatchedException
import app.arguments.ClickDispatcher
import schedulers.MainScheduler
import app.model.FloorPlan
import app.model.SampleData
import app.model.NorteVexRecords
import app.model.site
import net.grandcentrix.thirtyinch.TiFragment
import org.threeten.bp.LocalDate
import app.ui.state.OverlayHost
import rx.DisposableBag
import schedulers.IoScheduler
import app.search.CallableTask
import app.util.BindingAdapters
import utils.FragmentUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class FragmentNorteVexConfirmation : TiFragment<ConfirmationPresenterBase, ConfirmationView>(),
    ConfirmationView, BackPressedHandler {

    /**
     * Set in onCreateView; every card and frame builder below reads it, so calling one before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var inflater: LayoutInflater

    /**
     * Created on first access only, then cleared and disposed in onDestroyView.
     */
    val disposables: DisposableBag by lazy { ConfirmationPresenterFactory(7)() as DisposableBag }

    /**
     * Its container becomes the root FrameLayout in onCreateView; subOverlay gets the button frame
     * of each action frame built by createActionFrame.
     */
    val mainOverlay = OverlayHost()
    val subOverlay = OverlayHost()

    /**
     * Only a missing arguments bundle throws. Every other value falls back to an empty list,
     * today's date, NotResponded or a SampleData placeholder, so the presenter always gets
     * non-null inputs.
     */
    override fun providePresenter(): ConfirmationPresenterBase {
        val arguments = arguments ?: throw IllegalStateException("Please specify selected team member, floor and location values.")
        val appComponent = AppComponent.get()

        val selectedMembers = try {
            // From API 33 the reads go through BundleArguments; older releases use the untyped
            // Bundle getters under the same keys, with a safe cast where the getter returns
            // Parcelable or Serializable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArguments.getSelectedMembers(arguments)
            } else {
                arguments.getParcelableArrayList<TeamMember>("selected_member")
            }
        } catch (e: Exception) {
            // A read that throws and one that returns null both end up as an empty list.
            ArrayList<TeamMember>()
        } ?: ArrayList<TeamMember>()

        val selectedResources = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArguments.getSelectedDesks(arguments)
            } else {
                arguments.getParcelableArrayList<NorteVexDesk>("selected_desks")
            }
        } catch (e: Exception) {
            ArrayList<NorteVexDesk>()
        } ?: ArrayList<NorteVexDesk>()

        // Unlike the parcelable reads, the date and confirmation-type reads sit outside any try,
        // so a failing read here propagates out of providePresenter rather than falling back.
        val selectedDate =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArguments.getSelectedDate(arguments)
            } else {
                (arguments.getSerializable("selected_date")) as? LocalDate
            }) ?: LocalDate.now()

        val selectedFloor = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArguments.getSelectedFloor(arguments)
            } else {
                (arguments.getParcelable<Parcelable>("selected_floor")) as? Floor
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyFloor

        val selectedArea = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArguments.getFloorPlan(arguments)
            } else {
                (arguments.getParcelable<Parcelable>("floor_plan")) as? FloorPlan
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyArea

        // Bundle.getInt gives 0 when the key is absent.
        val teamId = arguments.getInt("team_id")

        val confirmationType =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (BundleArguments.getConfirmationType(arguments))
            } else {
                (arguments.getSerializable("selected_confirmation_type")) as? TeamInvitationStatus
            }) ?: TeamInvitationStatus.NotResponded

        val norteVexRecord = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArguments.getTeamRecord(arguments)
            } else {
                (arguments.getParcelable<Parcelable>("team_record")) as? NorteVexRecords
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyNorteVexRecord

        val teamTitle = arguments.getString("team_day_title") ?: ""

        val teamDeskWorkspace = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArguments.getCurrentUserTeamDesk(arguments)
            } else {
                arguments.getParcelable<Parcelable>("arg_current_user_team_desk") as? NorteVexDesk
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyNorteVexDesk

        // The application context handed to the presenter comes from casting the component to
        // ServiceModule, so that cast must succeed.
        val i_ = appComponent as ServiceModule
        return NorteVexConfirmationPresenter(i_.appContext, selectedMembers, selectedResources, selectedDate, selectedFloor, selectedArea, teamId, confirmationType, norteVexRecord, teamTitle, teamDeskWorkspace)
    }

    /**
     * Returning false leaves back handling to the callback registered in onAttach.
     */
    override fun handleBackPressed(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // False when mainOverlay's binding is not a FrameBinding3, carries no overlay tag, or the
        // host lacks the view_main_container tag; the callback is then built with true.
        val mainOverlayActive =
            hostFromFrame(mainOverlay.binding)?.hasTag("view_main_container") ?: false
        // Passing the fragment as lifecycle owner ties the callback to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback(this, !(mainOverlayActive)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenter = s.a() as ConfirmationPresenterBase
        // Searches the parent fragment first and then the activity for a DialogueHost, then asks
        // it for the navigator.
        val a = FragmentFinder.find(DialogueHost::class, listOf(parentFragment, requireActivity())) as DialogueHost?
        val r = a?.resolve(MainActivityNavigator2::class) as MainActivityNavigator2?
        val confirmationPresenter = presenter as NorteVexConfirmationPresenter
        // A weak reference lets the presenter reach the navigator without keeping it alive; with
        // no host found the presenter gets null.
        if (r != null) {
            confirmationPresenter.viewRef = WeakReference(r)
        } else {
            confirmationPresenter.viewRef = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        this.inflater = inflater
        val ctx = inflater.context
        // The root fills its parent and carries a fixed id so the layout can be found by that id.
        val rootLayout = FrameLayout(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            id = R.id.viewMainInviteesContainer
        }
        mainOverlay.setContainer(rootLayout)
        return rootLayout
    }

    override fun onDestroyView() {
        // The navigator link is dropped first, then subscriptions and the overlay are released,
        // all before super tears the view down.
        val presenter = (s.a() as NorteVexConfirmationPresenter)
        presenter.viewRef = null
        disposables.clear()
        disposables.dispose()
        mainOverlay.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Returns the OverlayHost stored on a button-frame root by createOverlayPair; any other
         * binding type or a missing tag gives null.
         */
        @JvmStatic
        fun hostFromButtonFrame(binding: ViewDataBinding?): OverlayHost? =
            ((binding as? DialogButtonFrameBinding)?.root?.getTag(R.id.view_tag_overlay_context) as? OverlayHost)

        /**
         * Same tag lookup as above, but only for FrameBinding3 roots.
         */
        @JvmStatic
        fun hostFromFrame(binding: ViewDataBinding?): OverlayHost? =
            ((binding as? FrameBinding3)?.root?.getTag(R.id.view_tag_overlay_context) as? OverlayHost)
    }

    /**
     * Builds the invitees card: date subtitle, selected-workspace count, floor and location line,
     * and an empty horizontal attendee list that bindInvitesList fills later.
     */
    fun createInvitesResult(k: ShowConfirmationNorteVexViewState): RecyclerCardBinding {
        val b = l_2.h(inflater, R.layout.recycler_card, null, false, null) as RecyclerCardBinding
        val ctx = b.root.context
        val disableType = FragmentUtils.isAnimationEnabled(ctx)
        val titleV = b.titleView
        // The accessibility runnable is posted after 500 ms only when isAnimationEnabled returns
        // true.
        if (disableType) {
            titleV.postDelayed(AccessibilityRunnable(b, 0), 500L)
        }
        // The icon keeps the layout's image (a GIF request with no model fails in into(), so the card never showed).
        Glide.with(this).clear(b.iconView)
        // The pattern yields an abbreviated weekday, the day number and an abbreviated month in
        // the device locale, formatted in the default time zone.
        val fmt = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
        fmt.timeZone = TimeZone.getDefault()
        val dateStr = fmt.format(DateParser.parseDate(k.selectedDate.formatLocalDate(), TimeZone.getDefault()))
        b.subtitleView.text = dateStr
        // The spoken title uses the full weekday name plus the site's location name.
        titleV.contentDescription = getString(
            R.string.team_day_heading,
            FragmentUtils.formatDate("EEEE, d MMM", DateParser.parseDate(k.selectedDate.formatLocalDate(), TimeZone.getDefault())),
            k.selectedFloor.group.site.location.name
        )
        b.timeView.text = getString(R.string.invite_confirmation_selected_workspace_value, k.selectedWorkspaceCount)
        val arrowView = b.arrowView
        val floorLabel = BindingAdapters.floorLabel(k.selectedFloor, arrowView.context)
        // Floor labels over 20 characters are shortened with FragmentUtils.truncate before being
        // combined with the location name.
        arrowView.text = getString(
            R.string.location_floor,
            if (floorLabel.length > 20) FragmentUtils.truncate(20, floorLabel) else floorLabel,
            k.selectedFloor.group.site.location.name
        )
        b.listView.apply {
            context
            // The list scrolls sideways only; vertical scrolling is turned off so the card does
            // not scroll inside its parent.
            val rvLinearLayoutManager = object : WrapperLinearLayoutManager(0) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = true
            }
            layoutManager = rvLinearLayoutManager
            adapter = ConfirmationAdapter(InvitesClickListener.INSTANCE, ArrayList())
        }
        return b
    }

    /**
     * Fills the attendee list: expanded state shows every attendee as an expanded row, collapsed
     * state shows as many avatars as fit plus a count item for the rest.
     */
    fun bindInvitesList(b: RecyclerCardBinding, k: ShowConfirmationNorteVexViewState) {
        b.titleView.contentDescription = getString(
            R.string.team_day_heading,
            FragmentUtils.formatDate("EEEE, d MMM", DateParser.parseDate(k.selectedDate.formatLocalDate(), TimeZone.getDefault())),
            k.selectedFloor.group.site.location.name
        )

        val buttonFrame = b.buttonFrame
        // The arrow frame toggles expansion through the click listener, which gets this fragment
        // and the current state.
        buttonFrame.setOnClickListener(ConfirmClickListener(this, k))
        val attendeeList = b.listView
        val layoutManager = attendeeList.layoutManager as WrapperLinearLayoutManager
        val isExpanded = if (k.isExpanded) 1 else 0
        // With RecyclerView's LinearLayoutManager, 0 means horizontal and 1 means vertical, so the
        // expanded list runs vertically.
        layoutManager.orientation = isExpanded
        // If the list has no ConfirmationAdapter nothing else is bound.
        val adapter = attendeeList.adapter as ConfirmationAdapter? ?: return
        adapter.viewTypes = AnimationListener()
        val attendees = k.selectedAttendees
        val displayInvitees = ArrayList<Any>(attendees.size + 5)
        // Attendees are sorted before being cut down, so the collapsed view keeps the first ones
        // in comparator order.
        val sortedAttendees = attendees.sortedWith(ItemComparator(19))

        val displayMetrics = DisplayMetrics()
        val wm = attendeeList.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        // How many 45dp items fit across the screen, less three
        val allowCountWithoutExtra = (displayMetrics.widthPixels / (displayMetrics.density * 45)).toInt() - 3
        if (isExpanded != 0) {
            // The arrow turns 180 degrees when expanded and returns to 0 when collapsed.
            buttonFrame.rotation = 180f
            for (p in sortedAttendees) {
                val m = MemberExpandedViewModel(SampleData.emptyAttendanceEntry, p)
                displayInvitees.add(m)
            }
        } else {
            buttonFrame.rotation = 0f
            for (p in sortedAttendees) {
                val m = MemberViewModel(
                    selectedTeamMember = p
                )

                displayInvitees.add(m)
            }
            // Worked through: 7 attendees with a limit of 5 gives numExtra 2, the loop drops the
            // last 2 entries, and a "+2" item is appended, so 6 items are shown.
            val numExtra = displayInvitees.size - allowCountWithoutExtra
            if (displayInvitees.size > allowCountWithoutExtra) {
                for (x in allowCountWithoutExtra..displayInvitees.lastIndex) {
                    displayInvitees.removeAt(displayInvitees.lastIndex)
                }
                // Last item shows how many members did not fit
                val placeholder = sortedAttendees.first()
                val m = MemberViewModel(
                    selectedTeamMember = placeholder.copy(
                        firstName = "+",
                        lastName = numExtra.toString()
                    )
                )
                displayInvitees.add(m)
            }
        }

        // A fresh holder per bind; it is passed to both the success and the error callback.
        val kd = DisposableHolder(DisposableBag())

        // The adapter update is prepared on the IO scheduler and delivered to the main thread,
        // where the binding is touched.
        kd.add(
            Observable.fromCallable(CallableTask(11, adapter, displayInvitees))
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.mainThread())
                .subscribe(CallbackDispatcher(15, kd, adapter, displayInvitees, b), WrapperCancelConsumer(kd, 4))
        )
    }

    /**
     * Returns a button frame with all three controls hidden and a new OverlayHost whose container
     * is its inner frame.
     */
    fun createOverlayPair(): Pair<DialogButtonFrameBinding, OverlayHost> {
        val overlay = OverlayHost()
        val b = l_2.h(inflater, R.layout.dialog_button_frame, null, false, null) as DialogButtonFrameBinding
        b.cancelButton.visibility = View.GONE
        b.okButton.visibility = View.GONE
        b.iconView.visibility = View.GONE

        overlay.setContainer(b.buttonFrame)
        // Storing the host on the root is what lets hostFromButtonFrame recover it from the
        // binding later.
        b.root.setTag(R.id.view_tag_overlay_context, overlay)
        return Pair(b, overlay)
    }

    /**
     * Creating this frame also makes the presenter dispatch an action chosen by the invitation
     * status; ordinals other than 0, 1 and 2 dispatch nothing.
     */
    fun createActionFrame(k: ShowConfirmationNorteVexViewState): DialogButtonFrameBinding {
        val b = l_2.h(inflater, R.layout.dialog_button_frame, null, false, null) as DialogButtonFrameBinding
        val presenterHolder = s
        // Action chosen by the position of the invitation status
        when (k.inviteStatus.ordinal) {
            0 -> (presenterHolder.a() as NorteVexConfirmationPresenter).dispatch(NoResponseAction)
            1 -> (presenterHolder.a() as NorteVexConfirmationPresenter).dispatch(ChangeAction)
            2 -> (presenterHolder.a() as NorteVexConfirmationPresenter).dispatch(DeclineAction)
        }

        // subOverlay is pointed at this new frame's button container, so it follows whichever
        // action frame was built most recently.
        subOverlay.setContainer(b.buttonFrame)
        return b
    }

    /**
     * Builds the card for a booked or changed desk. Its headline depends on whether the current
     * user's team desk is Booked.
     */
    fun createBookedDeskCard(k: ShowConfirmationNorteVexViewState): RecyclerCardBinding {
        val b = l_2.h(inflater, R.layout.recycler_card, null, false, null) as RecyclerCardBinding
        val main = b.timeView
        val records = k.norteVexRecords
        // When Booked, the headline names the workspace type and the desk. Otherwise it names the
        // host's first word and counts invitees whose initialResourceId is not 0, e.g. "Host Name"
        // with two such invitees gives "Host" and 2.
        val title = if (k.currentUserBookedTeamDesk.status == NorteVexDeskStatus.Booked) getString(
            R.string.team_day_confirmation_2,
            records.norteVexWorkSpaceTypeName, k.currentUserBookedTeamDesk.deskName
        ) else getString(
            R.string.team_day_change,
            records.teamHostUserName.trim().split(" ")[0],
            records.inviteesRecords.filter { it2 -> it2.initialResourceId != 0 }.size
        )
        main.text = title
        val fmt = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
        fmt.timeZone = TimeZone.getDefault()
        // The date comes from the record here, not from the view state's selectedDate as in the
        // invitees card.
        val dateStr = fmt.format(records.norteVexDate)
        b.subtitleView.text = dateStr
        Glide.with(this).clear(b.iconView)
        // An empty floor name falls back to the numbered floor string, and the result is then cut
        // to 20 characters if longer.
        var locationName = records.norteVexSpaceFloorName
        if (locationName.isEmpty()) {
            locationName = getString(R.string.norteVexDeskWorkspaceFloor, records.norteVexSpaceFloor)
        }
        if (locationName.length > 20) {
            locationName = FragmentUtils.truncate(20, locationName)
        }
        val locationTitle = records.norteVexLocationName
        b.arrowView.text = getString(R.string.location_floor, locationName, locationTitle)
        val titleView = b.titleView
        titleView.text = getString(R.string.change_location_heading_2)
        val context = b.root.context
        // The accessibility runnable for this card uses mode 1 and a 200 ms delay.
        if (FragmentUtils.isAnimationEnabled(context)) {
            titleView.postDelayed(AccessibilityRunnable(b, 1), 200L)
        }
        // The spoken title joins the heading, the full-weekday date and the floor/location line
        // with commas.
        titleView.contentDescription = getString(R.string.change_location_heading_2) + ", " +
            FragmentUtils.formatDate("EEEE, d MMM", records.norteVexDate) + ", " +
            getString(R.string.location_floor, locationName, locationTitle)
        return b
    }

    /**
     * Builds the card shown when the user has not responded, using the same date and location
     * rules as the booked-desk card.
     */
    fun createNoResponseCard(k: ShowConfirmationNorteVexViewState): RecyclerCardBinding {
        val b = l_2.h(inflater, R.layout.recycler_card, null, false, null) as RecyclerCardBinding
        val fmt = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
        fmt.timeZone = TimeZone.getDefault()
        b.subtitleView.text = fmt.format(k.norteVexRecords.norteVexDate)
        val records = k.norteVexRecords
        var locationName = records.norteVexSpaceFloorName
        if (locationName.isEmpty()) {
            locationName = getString(R.string.norteVexDeskWorkspaceFloor, records.norteVexSpaceFloor)
        }
        if (locationName.length > 20) {
            locationName = FragmentUtils.truncate(20, locationName)
        }
        val locationTitle = records.norteVexLocationName
        b.arrowView.text = getString(R.string.location_floor, locationName, locationTitle)
        val titleView = b.titleView
        titleView.text = getString(R.string.team_confirmation_same_day_no_response)
        b.timeView.text = getString(R.string.same_day_nortevex_no_response_confirm)
        // INVISIBLE hides the icon but keeps its space, so the text stays where it would be with
        // an icon.
        b.iconView.visibility = View.INVISIBLE
        val context = b.root.context
        if (FragmentUtils.isAnimationEnabled(context)) {
            titleView.postDelayed(AccessibilityRunnable(b, 2), 200L)
        }
        titleView.contentDescription = getString(R.string.team_confirmation_same_day_no_response) + ", " +
            FragmentUtils.formatDate("EEEE, d MMM", records.norteVexDate) + ", " +
            getString(R.string.location_floor, locationName, locationTitle)
        return b
    }

    /**
     * Sets up the button frame for the current invitation status: cancel button visibility and
     * text, OK button caption and spoken label, and icon visibility.
     */
    fun bindButtons(b: DialogButtonFrameBinding, k: ShowConfirmationNorteVexViewState) {
        val statusIndex = k.inviteStatus.ordinal
        val teamCurrentUserDesk = k.currentUserBookedTeamDesk
        // Traced by ordinal: 0 hides the cancel button, 1 shows it only when the user's desk is
        // not Booked, and 2 always shows it.
        val defaultVisibility =
            if (statusIndex != 0 && (if (statusIndex != 1) statusIndex == 2 else teamCurrentUserDesk.status != NorteVexDeskStatus.Booked)) View.VISIBLE else View.GONE
        val cancelButton = b.cancelButton
        cancelButton.visibility = defaultVisibility
        val inviteStatus = k.inviteStatus
        cancelButton.text = if (inviteStatus == TeamInvitationStatus.NotResponded) getString(R.string.team_decline) else getString(
            R.string.cancel_desk_card
        )
        // Only ordinal 1 with a desk that is not Booked gets the change caption; every other
        // handled case reads close, and an unknown ordinal throws.
        val caption = when (inviteStatus.ordinal) {
            0 -> getString(R.string.close)
            1 -> if (teamCurrentUserDesk.status == NorteVexDeskStatus.Booked) getString(R.string.close) else getString(R.string.invite_change)
            2 -> getString(R.string.close)
            else -> throw NoWhenBranchMatchedException()
        }
        val okButton = b.okButton
        okButton.text = caption
        val contentDescription = when (inviteStatus.ordinal) {
            0 -> getString(R.string.close)
            1 -> if (teamCurrentUserDesk.status == NorteVexDeskStatus.Booked) getString(R.string.close) else getString(
                R.string.invite_change_desc
            )
            2 -> getString(R.string.close)
            else -> throw NoWhenBranchMatchedException()
        }
        okButton.contentDescription = contentDescription

        // Both buttons share one listener type; the last argument, 0 or 1, tells the cancel press
        // from the OK press.
        cancelButton.setOnClickListener(ConfirmClickListener(k, this, 0))
        okButton.setOnClickListener(ConfirmClickListener(k, this, 1))

        val iconStatusIndex = inviteStatus.ordinal
        val iconView = b.iconView
        // The icon is visible only for ordinals 0 and 1.
        iconView.visibility = if (iconStatusIndex != 0 && iconStatusIndex != 1) View.GONE else View.VISIBLE
        iconView.setOnClickListener(ClickDispatcher(this, 10))
    }
}
