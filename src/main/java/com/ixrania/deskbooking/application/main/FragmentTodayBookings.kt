/*
 * Hosts today's bookings screen, with a presenter that keeps a stack of view states: back presses
 * pop that stack and re-show the new top. As a DialogueHost it hands three helper objects to
 * callers that ask by interface type. Toolbar title and back-arrow changes reach MainActivity only
 * while both the "tabbed_view" container and this fragment are visible to the user. The child
 * fragment manager holds the progress fragment and the choice dialogs, and showWorkStatusChoice
 * builds the working-status options shown through showChoice.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.fragments.FragmentProgress
import com.ixrania.deskbooking.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.arguments.BookingArgs
import androidx.fragment.app.DialogFragment
import app.listeners.choice.CheckedListener
import app.listeners.choice.SingleChoiceListener
import app.model.CheckableItem
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.deskbooking.fragments.FragmentChoice
import com.ixrania.deskbooking.presenter.WorkStatus
import app.databinding.EmptyStateBinding
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import utils.FragmentFinder
import app.booking2.AppComponent as Injection
import app.booking2.ServiceModule
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.KClass
import kotlin.reflect.full.cast
import dialogue.DialogueHost
import dependencies.ActivityHost
import navigation.BackPressedHandler
import net.grandcentrix.thirtyinch.TiFragment
import utils.FragmentUtils
import app.ui.state.ScreenMarker
import app.ui.state.TeamEffect

class FragmentTodayBookings : TiFragment<AndroidTodayBookingPresenter, TeamEffect>(), TeamEffect,
                              BackPressedHandler, DialogueHost {
    /**
     * These three helpers are created with the fragment and handed out by resolve.
     */
    val bookingStackPusher = BookingStackPusher(this)
    val choiceCallback = ChoiceCallback(this)
    val dialogueResultHandler = DialogueResultHandler(this, 2)

    companion object {
        const val NO_FLAGS = 0
    }

    override fun providePresenter(): AndroidTodayBookingPresenter {
        val eventModule = Injection.component() as ServiceModule
        return AndroidTodayBookingPresenter(eventModule.appContext, eventModule)
    }

    /**
     * choiceCallback answers both CheckedListener and SingleChoiceListener, and
     * dialogueResultHandler answers both dialogue listener types. Any other type gets null.
     * KClass.cast throws if the object is not an instance of the requested type.
     */
    override fun resolve(forType: KClass<*>): Any? {
        return when (forType) {
            BookingStackPusher::class -> forType.cast(bookingStackPusher)
            CheckedListener::class, SingleChoiceListener::class ->
                forType.cast(choiceCallback)
            BookingDialogueListener::class, BookingDialogueCancelListener::class ->
                forType.cast(dialogueResultHandler)
            else -> null
        }
    }

    /**
     * With two or more states, the top is popped and the one beneath is shown, and the press
     * counts as handled. For example, a stack of list then detail pops the detail and shows the
     * list; the next back press sees size 1 and returns false, so the bottom state is never
     * popped.
     */
    override fun handleBackPressed(): Boolean {
        val p = presenter
        p.viewStates.let {
            return if (it.size > 1) {
                it.pop()
                val viewState = it.peek()

                // pop() throws an exception when stack is empty.
                p.showViewState(viewState)
                true
            } else {
                false
            }
        }
    }

    /**
     * False when there is no activity, when no fragment is tagged "tabbed_view", or when that
     * fragment is not a FragmentMainTabsContainer.
     */
    val isTabContainerVisible: Boolean
        get() {
            val activity = this.activity
            val fragmentManager = activity?.supportFragmentManager
            val fragment = fragmentManager?.findFragmentByTag("tabbed_view")
            if (fragment is FragmentMainTabsContainer) {
                return fragment.userVisibleHint
            }
            return false
        }

    /**
     * First trims the child back stack through FragmentUtils.popBackStackTo with 0. Then it
     * removes the fragment tagged "progress", the tag showProgressFragment uses, with a fade; if
     * there is none, nothing is removed.
     */
    fun dismissProgress() {
        val fragmentManager = childFragmentManager
        FragmentUtils.popBackStackTo(fragmentManager, 0)

        val progressFragment = fragmentManager.findFragmentByTag("progress")
        if (progressFragment != null) {
            fragmentManager.beginTransaction().also {
                it.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                it.remove(progressFragment)
                it.commit()
            }
        }
    }

    /**
     * Does nothing unless both this fragment and the tab container are user-visible. The host is
     * searched for in the parent fragment and then the activity, and a found host is used as
     * MainActivity.
     */
    fun updateNavigationBack(isVisible: Boolean) {
        if (isTabContainerVisible && userVisibleHint) {
            val parentFragment = this.parentFragment
            val host = FragmentFinder.find(ActivityHost::class,
                    listOf(parentFragment, activity)) as ActivityHost?

            if (host != null) {
                (host as MainActivity).setNavigationBackVisible(isVisible)
            }
        }
    }

    /**
     * Follows the same visibility check and host lookup as updateNavigationBack, but sets the
     * toolbar title.
     */
    fun updateTitle(title: String) {
        if (isTabContainerVisible && userVisibleHint) {
            val parentFragment = this.parentFragment
            val host = FragmentFinder.find(ActivityHost::class,
                    listOf(parentFragment, activity)) as ActivityHost?

            if (host != null) {
                (host as MainActivity).setToolbarTitle(title)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tied to this fragment's lifecycle, so it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))
    }

    /**
     * Only an empty-state layout is inflated; no binding is kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = EmptyStateBinding.inflate(inflater, container, false)
        val rootView = binding.root
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dropped silently when the fragment is not user-visible or has no view.
     */
    fun showMessage(message: String) {
        if (userVisibleHint) {
            view?.also {
                FragmentUtils.showSnackbar(it, message)
            }
        }
    }

    /**
     * announcedText is passed separately from the visible message, along with the activity.
     */
    fun showAccessibleMessage(message: String, announcedText: String) {
        if (userVisibleHint) {
            view?.also {
                FragmentUtils.showAccessibleSnackbar(it, requireActivity(), message,
                        announcedText)
            }
        }
    }

    /**
     * Calls popBackStackTo with 4 before showing the progress view in dialog_container under the
     * "progress" tag that dismissProgress removes.
     */
    fun showProgressFragment(message: String) {
        val fragmentManager = childFragmentManager
        FragmentUtils.popBackStackTo(fragmentManager, 4)
        FragmentProgress.showProgress(message, childFragmentManager, R.id.dialog_container, "progress")
    }

    /**
     * An existing FragmentChoice with this tag only gets new items, so its title and style stay as
     * they were. Otherwise a new dialog is created that cannot be cancelled and uses the options
     * overlay style.
     */
    fun showChoice(values: Iterator<CheckableItem>, tag: String, messageTitle: String, useRoundBackground: Boolean) {
        val fragmentManager = childFragmentManager
        val fragment = fragmentManager.findFragmentByTag(tag) as? FragmentChoice

        if (fragment != null) {
            fragment.setItems(values)
        } else {
            val layout = R.layout.fragment_choice_simple_list_item
            BookingArgs.newChoiceFragment(layout, tag, "", messageTitle, useRoundBackground).also {
                it.setItems(values)
                it.setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Redesign_Dialog_Options)
                it.isCancelable = false
                it.show(childFragmentManager, tag)
            }
        }
    }

    /**
     * oldValue is read before super so that a change can be detected, and super runs first so that
     * userVisibleHint is already true when updateTitle and updateNavigationBack check it. Work
     * happens only on a change to visible with a non-empty state stack and an attached view.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val oldValue = userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser != oldValue) {
            val p = presenter
            if (p != null && isVisibleToUser) {
                val stack = p.viewStates
                if (stack.isNotEmpty()) {
                    val v = p.view
                    if (v != null) {
                        val viewState = stack.peek() as ScreenMarker
                        // Only these two top-level states reset the title to the "today" string;
                        // the back arrow is shown whenever more than one state is stacked.
                        val isTopLevelView = viewState is BookingsViewState2 ||
                                             viewState is WorkFromHomeViewState
                        if (isTopLevelView) {
                            (v as FragmentTodayBookings).updateTitle(p.context.getString(R.string.today))
                        }
                        (v as FragmentTodayBookings).updateNavigationBack(stack.size > 1)
                    }
                }
            }
        }
    }

    /**
     * The title is the current date as abbreviated weekday, day number and abbreviated month, in
     * the default locale and time zone. statusType 1 gives two options. Otherwise canReserveDesk
     * adds Book desk to those two, and without it the default office (location inserted into the
     * string) and another office are offered instead. Every variant uses the "status_choice" tag,
     * so an open dialog has its items replaced.
     */
    fun showWorkStatusChoice(attendanceType: AttendanceType, statusType: Int, location: String,
                             canReserveDesk: Boolean, useRoundBackground: Boolean) {
        val simpleDateFormat: DateFormat = SimpleDateFormat("EEE d MMM", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getDefault()

        if (statusType == 1) {
            val items = arrayOf(
                StatusChangeOptionModel(WorkStatus.NotWorking, getString(R.string.set_working_status_not_working)),
                StatusChangeOptionModel(WorkStatus.WorkFromHome, getString(R.string.set_working_status_work_from_home)))
            val statusTitle = simpleDateFormat.format(Date())
            showChoice(items.toList().iterator(), "status_choice", statusTitle, useRoundBackground)
        } else {
            var items: List<StatusChangeOptionModel>
            val statusTitle = simpleDateFormat.format(Date())

            if (canReserveDesk) {
                items = listOf(
                    StatusChangeOptionModel(WorkStatus.NotWorking, getString(R.string.set_working_status_not_working)),
                    StatusChangeOptionModel(WorkStatus.WorkFromHome, getString(R.string.set_working_status_work_from_home)),
                    StatusChangeOptionModel(WorkStatus.BookDesk, getString(R.string.book_desk))
                )
            } else {
                items = listOf(
                    StatusChangeOptionModel(WorkStatus.NotWorking, getString(R.string.set_working_status_not_working)),
                    StatusChangeOptionModel(WorkStatus.WorkFromHome, getString(R.string.set_working_status_work_from_home)),
                    StatusChangeOptionModel(WorkStatus.AtDefaultLocation, getString(R.string.set_working_status_office, location)),
                    StatusChangeOptionModel(WorkStatus.AtDifferentLocation, getString(R.string.set_working_status_another_office))
                )
            }

            showChoice(items.iterator(), "status_choice", statusTitle, useRoundBackground)
        }
    }
}
