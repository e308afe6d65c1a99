/*
 * Runs the find-colleague flow as a ThirtyInch fragment whose presenter keeps a stack of view
 * states, rendering the top one. Back pops one state while more than one remains. When the popped
 * state is the calendar, its selected dates are carried into the nearest colleague state below
 * before that state is rendered. resolve and getPresenter let child screens fetch the presenter or
 * one of four helper objects by type. While visible, the title and back arrow follow the top
 * state.
 */
package com.ixrania.deskbooking.application.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.ixrania.deskbooking.application.main.ColleagueViewState
import app.booking2.AppComponent
import app.booking2.ServiceModule
import dialogue.callbacks.BookingDialogueListener
import utils.FragmentFinder
import dependencies.ActivityHost
import navigation.BackPressedHandler
import host.ErrorTracker
import dialogue.DialogueHost
import app.ui.state.ColleagueActionType
import app.ui.state.PresenterHolder
import utils.FragmentUtils
import com.ixrania.deskbooking.fragments.FragmentProgress
import java.io.Closeable
import kotlin.reflect.KClass
import kotlin.reflect.full.cast
import net.grandcentrix.thirtyinch.TiFragment

class FragmentFindColleague():
    TiFragment<AndroidFindColleaguePresenter, ColleagueActionType>(),
    DialogueHost,
    BackPressedHandler, ColleagueActionType, PresenterHolder {

    /**
     * The app component must be a ServiceModule, or the cast throws ClassCastException.
     */
    override fun providePresenter(): AndroidFindColleaguePresenter =
        (AppComponent.get() as ServiceModule).let {
            AndroidFindColleaguePresenter(it.context, it)
        }

    /**
     * Built once with the fragment; resolve always returns these same instances.
     */
    val colleagueViewHolder = TiFragmentAction(this, 0)
    val colleagueNavigatorHolder = FindColleagueListener(this)
    val colleagueRouterHolder = DialogueResultListener(this)
    val colleagueStateHolder = FindColleagueHolder(this)

    /** The screen's presenter, for the child screens that ask their parent for it by type. */
    override fun getPresenter(type: KClass<*>): Any? = if (type.isInstance(presenter)) presenter else null

    // Hands out the presenter or the handler registered for the requested type, or null.
    override fun resolve(forType: KClass<*>): Any? = when(forType) {
        // KClass.cast throws ClassCastException unless the presenter implements PresenterHolder.
        PresenterHolder::class -> forType.cast(presenter)
        FindColleagueListener::class -> forType.cast(colleagueNavigatorHolder)
        BookingDialogueListener::class -> forType.cast(colleagueRouterHolder)
        FragmentAction::class -> forType.cast(colleagueViewHolder)
        FindColleagueHolder::class -> forType.cast(colleagueStateHolder)
        else -> null
    }

    /**
     * Only the bottom state is never popped: with one state left, back returns false and is not
     * consumed.
     */
    override fun handleBackPressed(): Boolean = presenter.run {

        val stack = viewStack
        if(stack.size > 1) {
            val state = stack.pop()
            // Dates picked in the calendar go back to the nearest colleague screen below it.
            if (state is CalendarViewState) {
                // The search runs from the top down. For a remaining stack [Colleague, X, Y] of
                // size 3, reversed it is [Y, X, Colleague], indexOfFirst gives 2, and 3 - 2 - 1 =
                // 0 is the original index. A miss gives -1, which becomes null, and the stack is
                // left unchanged.
                val colleagueStateStack = if (!stack.isEmpty()) {
                    stack.asReversed().indexOfFirst { it is ColleagueViewState }.let { index ->
                        index.takeIf { it >= 0 }
                            ?.let { stack.size - index - 1 }
                    }
                        ?.let { it to stack[it] as ColleagueViewState }
                } else null

                // The found state is replaced in place by a copy that differs only in
                // selectedDates, so it is rendered with the calendar's choice.
                colleagueStateStack?.also {(index, stateInStack) ->
                    stack[index] = stateInStack.copy(selectedDates = state.selectedDates)
                }
            }

            (state as? Closeable)?.close()
            // A popped state that is Closeable is closed before the new top is rendered; returning
            // true marks the press as handled.
            renderState(stack.peek())
            true
        }
        else false
    }

    override fun showProgress(message: String) {
        // Added into the android.R.id.content frame under the tag "progress", which hideProgress
        // looks up.
        FragmentProgress.showProgress(message, childFragmentManager, android.R.id.content, "progress")
    }

    override fun hideProgress() {
        childFragmentManager.findFragmentByTag("progress")?.also { progress ->
            childFragmentManager.beginTransaction().run {
                setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out)
                remove(progress)
                // A plain commit throws IllegalStateException if it runs after the fragment's
                // state has been saved.
                commit()
            }
        }
    }

    override fun showSnackbar(message: String) {
        view?.also {
            FragmentUtils.showSnackbar(it, message)
        }
    }



    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val prev = userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser != prev)
            presenter?.also {
                if(isVisibleToUser && !it.viewStack.isEmpty()) {
                    (it.view as? ColleagueActionType)?.also { screen ->
                        val s = it.viewStack.peek()
                        it.context.run {
                            when(s) {
                                is ColleagueBookingsState -> getString(2131952745, s.colleague.name)
                                is ColleagueViewState, is PresenterEventMarker2 -> getString(2131952047)
                                is ViewOnlyViewState -> getString(2131952055)
                                is CalendarViewState -> getString(2131952585)
                                is ViewAndBookViewState -> getString(2131951902, s.colleague.name)
                                else -> null
                            }
                        }?.also(screen::setActivityTitle)
                        // The arrow is shown exactly when handleBackPressed would pop, which is
                        // with more than one state.
                        screen.setBackNavigationEnabled(it.viewStack.size > 1)
                    }
                }
            }
    }

    override fun setActivityTitle(title: String) {
        // Unlike the bookings screen, only this fragment's own visibility is checked here.
        if(userVisibleHint)
            FragmentFinder.find(ActivityHost::class, listOf(parentFragment, activity))?.setToolbarTitle(title)
    }

    override fun setBackNavigationEnabled(enabled: Boolean) {
        if(userVisibleHint)
            FragmentFinder.find(ActivityHost::class, listOf(parentFragment, activity))?.setNavigationBackVisible(enabled)
    }

    /** The session ended: the main screen signs the user out. */
    fun onSessionExpired(methodName: String) {
        (activity as? MainActivity)?.onSessionExpired(methodName)
    }

    override fun logMethodCall(methodName: String) {
        // The screen name is appended, so "onPause" is tracked as "onPause FindColleague".
        FragmentUtils.findHost(this, ErrorTracker::class)?.apply {
            trackMethod("$methodName FindColleague")
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so the callback stops receiving back presses once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            BackPressCallback(this, 1)
        )
    }


    /**
     * The view from super is replaced by a full-size FrameLayout with id android.R.id.content,
     * which is the container the progress fragment is placed in.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).let {
            FrameLayout(inflater.context).apply {
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).also(this::setLayoutParams)
                id = android.R.id.content
            }
        }
}
