/*
 * Runs the bookings screen as a ThirtyInch fragment whose presenter keeps a stack of view states:
 * a screen change pushes a state and asks the presenter to render the top one, and back pops one.
 * Child screens find their handlers through resolve, which maps each requested interface type to
 * one of five helper objects built with this fragment. Back presses arrive through a dispatcher
 * callback registered in onAttach and reach handleBackPressed. Snackbars, the toolbar title and
 * the back arrow are only updated while the fragment is visible, and the title and arrow also need
 * the tab container to be visible.
 */
package com.ixrania.deskbooking.application.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import app.listeners.choice.CheckedListener
import choices.newChoiceFragment
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.fragments.FragmentChoice
import com.ixrania.deskbooking.fragments.FragmentProgress
import app.booking2.AppComponent
import app.booking2.ServiceModule
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import utils.FragmentFinder
import dependencies.ActivityHost
import navigation.BackPressedHandler
import host.ErrorTracker
import app.model.CheckableItem
import app.model.RoomBooking
import dialogue.DialogueHost
import results.ResultCallback
import results.ResultListener
import app.ui.state.ScreenEvent
import utils.FragmentUtils
import utils.findDependency
import kotlin.reflect.KClass
import kotlin.reflect.full.cast
import net.grandcentrix.thirtyinch.TiFragment

class FragmentBookings()
    : TiFragment<BookingsPresenter, ScreenEvent>(),
    ScreenEvent, BackPressedHandler, DialogueHost {

    /**
     * The app component must be a ServiceModule, or the cast throws ClassCastException; the
     * presenter gets its context and the module itself.
     */
    override fun providePresenter(): BookingsPresenter =
        (AppComponent.get() as ServiceModule).let { BookingsPresenter(it.context, it) }


    /**
     * Each helper is created once, with the fragment, so every resolve call for its types returns
     * the same instance.
     */
    val bookingsViewHolder = ChoiceSelectionListener(this, 0)
    val bookingsNavigatorHolder = BookingActionHandler(this)
    val bookingsStateHolder = BookingsDateListener(this)
    val bookingsRouterHolder = DialogueResultHandler(this, 0)
    val bookingsPresenterHolder = BookingsListHolder(this, 0)
    /** The presenter, as the screen's helpers reach it: presenterHolder.get(). */
    val presenterHolder = io.reactivex.rxjava3.functions.Supplier<BookingsPresenter> { presenter }

    // Hands out the handler registered for the requested type, or null.
    override fun resolve(forType: KClass<*>): Any? = when(forType) {
        // KClass.cast throws ClassCastException if the holder does not implement the requested
        // type, so each type listed here must really be implemented by the holder it maps to.
        app.cells.BookingActionListener::class -> forType.cast(bookingsStateHolder)
        ResultListener::class, ResultCallback::class -> forType.cast(bookingsRouterHolder)
        ChoiceSelectionListener::class, CheckedListener::class -> forType.cast(bookingsViewHolder)
        BookingDialogueListener::class, BookingDialogueCancelListener::class, BookingsListHolder::class -> forType.cast(bookingsPresenterHolder)
        app.booking.model.BookingActionListener::class, app.actions.BookingActionListener::class -> forType.cast(bookingsNavigatorHolder)
        else -> null
    }

    /**
     * The bottom two states are never popped. With three states, back removes the top, renders the
     * new top and returns true (consumed); with two, it returns false and the press is left to
     * other handlers.
     */
    override fun handleBackPressed(): Boolean = presenter.run {
        if(viewStateStack.size > 2) {
            viewStateStack.pop()
            renderState(viewStateStack.peek())
            true
        }
        else false
    }

    /**
     * False when there is no activity, no fragment tagged "tabbed_view", or that fragment is not a
     * FragmentMainTabsContainer.
     */
    fun isTabbedViewVisible() =
        (activity?.supportFragmentManager?.findFragmentByTag("tabbed_view") as? FragmentMainTabsContainer)?.userVisibleHint == true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback stops receiving back
        // presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            BackPressCallback(this, REQUEST_CODE)
        )
    }


    /**
     * The view from super is discarded and replaced by an empty full-size FrameLayout with id
     * android.R.id.content, which is the container the progress fragment is added to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).let {
            FrameLayout(inflater.context).apply {
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).also(this::setLayoutParams)
                id = android.R.id.content
            }
        }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun showProgress(message: String, announcedText: String) {
        val manager = childFragmentManager
        // The progress fragment is tagged "progress", which is the tag hideProgress later looks
        // up.
        FragmentProgress.showProgress(message, manager, android.R.id.content, "progress", announcedText = announcedText)
        // Removing the list and the no-bookings screens leaves the progress as the only content.
        FragmentUtils.removeFragments(manager, listOf("bookings_fragment", "no_bookings"))
    }

    override fun hideProgress() {
        childFragmentManager.run {
            // The child back stack is popped before the progress fragment is looked up, so nothing
            // stays stacked above the content.
            FragmentUtils.popBackStack(this, 0)
            findFragmentByTag("progress")?.let { progress ->
                beginTransaction().run {
                    setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    remove(progress)
                    // Allowing state loss lets the removal go through even after the fragment's
                    // state has been saved, instead of throwing.
                    commitAllowingStateLoss()
                }
            }
        }
    }

    /** The booking's floor plan with its free desks, shown read-only for the signed-in user. */
    fun displayFreeDesks(
        freeDesks: Pair<app.model.FloorPlan, String>,
        booking: app.model.Booking,
        groupSettings: app.model.GroupDeskSettings,
        selfCertificationStatus: app.model.SelfCertificationStatusData,
    ) {
        // The progress is cleared first; the pushed read-only state then becomes the top and is
        // rendered right away, so one back press pops it when the stack holds more than two
        // states.
        hideProgress()
        presenter.viewStateStack.push(ViewOnlyViewState2(booking, freeDesks.first, groupSettings, selfCertificationStatus, freeDesks.second))
        presenter.renderState(presenter.viewStateStack.peek())
    }

    override fun showSnackbar(message: String) {
        // Shown on the fragment's own view; nothing happens while hidden or before the view
        // exists.
        if(userVisibleHint)  view?.also {
            FragmentUtils.showSnackbar(it, message)
        }
    }

    override fun showErrorSnackbar(message: String) {
        // Anchored on the activity's root view, so the error outlives this fragment's view.
        if(userVisibleHint) activity?.also { activity ->
            activity.findViewById<View>(com.ixrania.condeco.R.id.root)?.also { view ->
                FragmentUtils.showErrorSnackbar(view, requireActivity(), message)
            }
        }
    }

    /**
     * Both branches yield Unit so the expression body matches the override's return type.
     */
    override fun showActivitySnackbar(message: String) = if(userVisibleHint) {
        activity?.findViewById<View>(com.ixrania.condeco.R.id.root)?.also {
            FragmentUtils.showSnackbar(it, message)
        }
        Unit
    }
    else Unit

    override fun showMessage(message: String) = showActivitySnackbar(message)

    /** Signs the user out through the main screen, naming the method that found the session gone. */
    override fun forceLogout(methodName: String) {
        // Nothing happens when no AttendanceListener dependency is found.
        findDependency(AttendanceListener::class)?.activity?.logOut(methodName)
    }

    /**
     * Opens the edit screen in the main activity's fragment manager with the booking id and an
     * edit-only flag. It replaces the content under the tag and back-stack name "view_bookings",
     * hides the toolbar and then removes every other screen tag.
     */
    override fun showEditBooking(booking: RoomBooking) {
        findDependency(AttendanceListener::class)?.also { listener ->
            (listener.activity.presenter.view as MainActivity?)?.also { activity ->
                val bundle = Bundle().apply {
                    putInt("booking_id", booking.id)
                    putBoolean("edit_only", true)
                }
                val fragment = FragmentViewEditBooking().apply { arguments = bundle }
                activity.supportFragmentManager.beginTransaction().also {
                    it.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    it.replace(android.R.id.content, fragment, "view_bookings")
                    it.addToBackStack("view_bookings")
                    it.commitAllowingStateLoss()
                }
                activity.findViewById<Toolbar>(com.ixrania.condeco.R.id.toolbar)?.apply { visibility = View.GONE }
                activity.supportFragmentManager.let {
                    FragmentUtils.removeFragments(it, FragmentTags.screenTags - "view_bookings")
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The old value is read before super changes it, so the title and arrow refresh only when
        // visibility actually flips.
        val prev = userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser != prev) presenter?.also {
            // Becoming visible with an empty stack leaves the title and arrow unchanged.
            if(isVisibleToUser && !it.viewStateStack.isEmpty()) {
                (it.view as? ScreenEvent)?.also { screen ->
                    val s = it.viewStateStack.peek()
                    it.context.run {
                        when(s) {
                            is ViewOnlyViewState2 -> getString(2131952055)
                            is BookingsViewState, is RepeatVisitToggledEvent -> getString(2131952832)
                            else -> null
                        }
                    }?.run(screen::setActivityTitle)

                    // The arrow shows where back pops a state: above the bottom two (handleBackPressed).
                    screen.setBackNavigationEnabled(it.viewStateStack.size > 2)
                }
            }

        }
    }

    /**
     * Each child screen is looked up by tag, and a screen that is not present is simply skipped by
     * the safe cast.
     */
    override fun stopRefreshing() {
        (childFragmentManager.findFragmentByTag("no_bookings") as? FragmentNoBookings)?.binding?.refreshLayout?.isRefreshing = false
        (childFragmentManager.findFragmentByTag("bookings_view_pager_fragment") as? FragmentBookingViewPager)?.stopCurrentRefresh(false)
        (childFragmentManager.findFragmentByTag("bookings_fragment") as? FragmentBookingsList)?.viewBinding?.refreshLayout?.isRefreshing = false
    }

    /**
     * A dialog already showing under the same tag is reused and given the new items; only when
     * none exists is a new cancelable-or-not dialog created and shown under that tag.
     */
    override fun showChoiceDialog(iterator: Iterator<Any?>, tag: String, title: String, cancelable: Boolean) {
        (childFragmentManager.findFragmentByTag(tag) as? FragmentChoice)?.apply {
            setItems(iterator as Iterator<CheckableItem>)
        }
        ?: newChoiceFragment(2131558450, tag, null, title, cancelable = cancelable).apply {
            setItems(iterator as Iterator<CheckableItem>)
            setDialogStyle(2132018042)
            setCancelable(cancelable)
        }.show(childFragmentManager, tag)
    }

    override fun setActivityTitle(title: String) {
        // The title goes to the first ActivityHost found among the parent fragment and the
        // activity.
        if(isTabbedViewVisible() && userVisibleHint)
            FragmentFinder.find(ActivityHost::class, listOf(parentFragment, activity))?.setToolbarTitle(title)
    }

    override fun setBackNavigationEnabled(enabled: Boolean) {
        if(isTabbedViewVisible() && userVisibleHint)
            FragmentFinder.find(ActivityHost::class, listOf(parentFragment, activity))?.setNavigationBackVisible(enabled)
    }

    override fun logMethodCall(methodName: String) {
        FragmentUtils.findHost(this, ErrorTracker::class)?.apply {
            // The screen name is appended, so "onResume" is tracked as "onResume FMBookings".
            trackMethod("$methodName FMBookings")
        }
    }
}
