/*
 * Shows the desk selection screen. It builds a SelectDeskPresenter from the fragment's argument
 * bundle and hosts two nested fragments: FragmentDeskContainer, a tabbed pager with a floor plan
 * page and a desk list page, and FragmentTitleDescription, a search overlay. The presenter keeps a
 * stack of view states in viewStates; handleBackPressed and filterDesksByTerm read the top of that
 * stack, change it, and redraw it through showState. Children find their listeners through
 * resolve, which maps an interface type to one of four delegates created with the fragment.
 * Arguments must be set before the presenter is created. applyViewState may arrive before the
 * pager view exists, so its data is cached until onCreateView.
 */
package com.ixrania.deskbooking.application.desk

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment

import app.arguments.BookingArgs
import app.databinding.SearchFieldBinding
import app.databinding.TabPagerBinding
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import com.google.android.material.tabs.TabLayoutMediator
import app.booking2.AppComponent
import app.desk.floorplan.ConfirmSoldeRixListener
import app.desk.floorplan.DeskListViewModel
import app.desk.floorplan.SoldeRixCallbacks
import app.desk.floorplan.DeskViewState
import app.desk.floorplan.DialogListener
import app.desk.floorplan.FloorPagerAdapter
import app.desk.floorplan.FloorTempData
import app.desk.floorplan.SearchResultCloser
import solderix.SelectDeskPresenter
import app.desk.floorplan.SelectionListener
import app.desk.floorplan.NorteVexTitleViewState
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import utils.FragmentFinder
import dialogue.DialogueHost
import app.listeners.choice.CheckedListener
import app.listeners.choice.SearchResultCallback
import app.model.LocalDateSlot
import app.desk.floorplan.BookingSummaries
import app.model.Desk
import app.model.DeskAttribute
import app.model.FloorPlan
import app.model.ResourceCoordinates
import app.model.SampleData
import app.model.NorteVexRecords
import app.model.WSType2
import dependencies.ActivityHost
import navigation.BackPressedHandler
import utils.FragmentUtils
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.MainScreenController
import app.util.BindingAdapters
import app.ui.state.RefreshActionType

import net.grandcentrix.thirtyinch.TiFragment

import kotlin.reflect.KClass
import kotlin.reflect.full.cast

/**
 * Serves as its own presenter view: RefreshActionType is both the TiFragment view type and an
 * implemented interface. As a DialogueHost it hands out listeners by type, and as a
 * BackPressedHandler it decides whether a back press closes the search overlay.
 */
class FragmentSoldeRixContainer : TiFragment<SelectDeskPresenter, RefreshActionType>(), RefreshActionType, DialogueHost, BackPressedHandler {

    /**
     * The four delegates are created once per fragment instance and each is given this fragment.
     * resolve hands them out, so a child that looks one up always gets the same object for as long
     * as this fragment lives.
     */
    private val childDelegate = SelectionListener(this, 0)
    private val bookingDelegate = SoldeRixActions(this)
    private val presenterDelegate = SearchResultCloser(this)
    private val navigationDelegate = DialogListener(this, 0)

    /**
     * Returns true only when the search overlay was open and has now been closed. Any other
     * arrangement of children returns false, and the onAttach callback then steps the main screen
     * back.
     */
    override fun handleBackPressed(): Boolean {
        // The overlay counts as open only when it is the last fragment in the child list. If
        // another child was added after it, this check fails and the back press leaves this
        // screen.
        val childFragmentBackstack = childFragmentManager.fragments
        return if (childFragmentBackstack.lastOrNull() is FragmentTitleDescription) {
            // Removes every child whose id is in BookingSummaries.fragmentIds except
            // "fragment_desk_container". The overlay and any other listed children go, and the
            // desk pager stays.
            FragmentUtils.removeFragments(childFragmentManager, BookingSummaries.fragmentIds - "fragment_desk_container")
            val btnText = getString(R.string.book_a_desk)
            // Restores the screen title. setToolbarTitle does nothing while userVisibleHint is
            // false, so a hidden container never overwrites the toolbar.
            setToolbarTitle(btnText)
            // Resets accessibility for each visible fragment at activity level. The main tabs
            // container and any FragmentSoldeRixContainer become reachable again. Every other
            // visible fragment hides its subtree from screen readers, so TalkBack does not read
            // screens stacked behind.
            activity?.supportFragmentManager?.fragments?.forEach {
                if (it.isVisible) {
                    if (it is FragmentMainTabsContainer || it is FragmentSoldeRixContainer) it.view?.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    else it.view?.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                }
            }
            // Pops this fragment's child back stack through FragmentUtils, with 0 as the target.
            FragmentUtils.popBackStack(childFragmentManager, 0)
            // Reads the presenter property once and uses the local copy for every later stack
            // operation in this branch.
            val presenter = presenter
            val titleStates = presenter.viewStates
            val titleState =
                if (!titleStates.isEmpty() && titleStates.peek() is NorteVexTitleViewState) titleStates.peek() as NorteVexTitleViewState
                else null
            // Drop the team day title state if it is still on top, and draw the state beneath it
            // again: that shows the hidden desk container.
            if (titleState != null && !titleStates.isEmpty() && titleStates.peek() is NorteVexTitleViewState) {
                // Removes the title state. The state beneath is redrawn only when one exists; if
                // the stack is now empty, nothing is redrawn.
                titleStates.pop()
                if (!titleStates.isEmpty()) presenter.showState(titleStates.peek())
            }
            // Disposes the presenter's current load subscription, if one is held, so a load
            // started for the search does not deliver into the restored view. When get() returns
            // null, this line does nothing.
            presenter.loadSubscription.get()?.dispose()
            // true tells the onAttach callback that the press was consumed and the main screen
            // must not step back.
            true
        } else {
            false
        }
    }

    /**
     * Sets the title through whichever ActivityHost FragmentFinder finds among the parent fragment
     * and the activity. When none is found, or the fragment is not visible to the user, the call
     * has no effect.
     */
    fun setToolbarTitle(btnText: String) {
        if (userVisibleHint)
            (FragmentFinder.find(ActivityHost::class, listOf(parentFragment, activity)) as ActivityHost?)
                ?.setToolbarTitle(btnText)
    }

    /** The subtitle goes under the toolbar title, under the same condition as setToolbarTitle. */
    fun setToolbarSubtitle(subtitle: String) {
        if (userVisibleHint)
            // Writes straight to the activity's R.id.toolbar view. If the activity has no view
            // with that id, the subtitle is silently dropped.
            activity?.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.subtitle = subtitle
    }

    fun showMessage(message: String) {
        // Before onCreateView or after onDestroyView the view is null, so the message is dropped
        // rather than shown on a detached view.
        view?.let { FragmentUtils.showSnackbar(it, message) }
    }

    /**
     * Called by ThirtyInch to create the presenter. Missing arguments throw IllegalStateException.
     * Every other value has a fallback, so the presenter never receives null. Example: without
     * "arg_floor_plan", floorPlan becomes SampleData.emptyArea, and FragmentDeskContainer then
     * shows only the desk list page with its tabs hidden.
     */
    override fun providePresenter(): SelectDeskPresenter = run {
        val args = arguments
            ?: throw java.lang.IllegalStateException("Please specify group, floor and location values.")
        val component = AppComponent.component()

        // A missing "arg_title" gives "", and missing booleans give false.
        val title = args.getString("arg_title", "")
        val supportsSeeWhoIsIn = args.getBoolean("supportsSeeWhoIsIn")
        // "booking_period" is read as an Int and is 0 when absent. It is passed to the presenter
        // as periodMs.
        val periodMs = args.getInt("booking_period")
        // On API 33 and above the typed getParcelable is used. Below that, the untyped value is
        // safe-cast, so a value of the wrong type also becomes null. Any exception thrown while
        // reading, such as a failed unparcel, is also turned into null. Null then falls back to
        // the sentinel.
        val user = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("arg_user", Colleague::class.java)
            } else {
                args.getParcelable<Parcelable>("arg_user") as? Colleague
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyColleague
        val colleague = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("arg_colleague", Colleague::class.java)
            } else {
                args.getParcelable<Parcelable>("arg_colleague") as? Colleague
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyColleague
        // Lists follow the same pattern: an exception gives an empty ArrayList and an absent key
        // gives emptyList(), so callers never check for null.
        val availableDesks = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList("arg_desks", Desk::class.java)
            } else {
                args.getParcelableArrayList<Desk>("arg_desks")
            }
        } catch (e: Exception) {
            ArrayList()
        } ?: emptyList()
        val floor = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("arg_floor", Floor::class.java)
            } else {
                args.getParcelable<Parcelable>("arg_floor") as? Floor
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyFloor
        val floorPlan = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("arg_floor_plan", FloorPlan::class.java)
            } else {
                args.getParcelable<Parcelable>("arg_floor_plan") as? FloorPlan
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyArea
        // Read from "arg_time_title" and passed to the presenter in the norteVexState position.
        val norteVexState = args.getString("arg_time_title", "")
        val presetResources = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList("arg_preset_resources", ResourceCoordinates::class.java)
            } else {
                args.getParcelableArrayList<ResourceCoordinates>("arg_preset_resources")
            }
        } catch (e: Exception) {
            ArrayList()
        } ?: emptyList()
        val deskBooking = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("arg_colleague_desk", Desk::class.java)
            } else {
                args.getParcelable<Parcelable>("arg_colleague_desk") as? Desk
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyBooking
        val containsTodaySlots = args.getBoolean("is_contain_today_slots", false)
        val wsType = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("arg_wstype", WSType2::class.java)
            } else {
                args.getParcelable<Parcelable>("arg_wstype") as? WSType2
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyBuilding
        val canBookMultipleDesks = args.getBoolean("arg_canBookMultipleDesks")
        val selectedDeskAttributes = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList("arg_attributes", DeskAttribute::class.java)
            } else {
                args.getParcelableArrayList<DeskAttribute>("arg_attributes")
            }
        } catch (e: Exception) {
            ArrayList()
        } ?: emptyList()
        val isMultiDeskAllowed = args.getBoolean("arg_multi_desk_allowed", false)
        val isChooseNorteVexDesk = args.getBoolean("arg_choose_team_day_desk", false)
        val norteVexTeamMembers = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList("arg_selected_team_members", Colleague::class.java)
            } else {
                args.getParcelableArrayList<Colleague>("arg_selected_team_members")
            }
        } catch (e: Exception) {
            ArrayList()
        } ?: emptyList()
        val norteVexSlots = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList("arg_selected_slots", LocalDateSlot::class.java)
            } else {
                args.getParcelableArrayList<LocalDateSlot>("arg_selected_slots")
            }
        } catch (e: Exception) {
            ArrayList()
        } ?: emptyList()
        // The Desk list from "arg_invitee_team_day_list" is passed in the presenter's viewState
        // position.
        val viewState = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList("arg_invitee_team_day_list", Desk::class.java)
            } else {
                args.getParcelableArrayList<Desk>("arg_invitee_team_day_list")
            }
        } catch (e: Exception) {
            ArrayList()
        } ?: emptyList()
        val norteVexTitle = args.getString("arg_team_day_title", "") ?: ""
        val norteVex = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("arg_team_day_record", NorteVexRecords::class.java)
            } else {
                args.getParcelable<Parcelable>("arg_team_day_record") as? NorteVexRecords
            }
        } catch (e: Exception) {
            null
        } ?: SampleData.emptyNorteVexRecord
        val floorList = try {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList("arg_floor_list", Floor::class.java)
            } else {
                args.getParcelableArrayList<Floor>("arg_floor_list")
            }
        } catch (e: Exception) {
            ArrayList()
        } ?: emptyList()
        // Arguments are positional and must match SelectDeskPresenter's constructor order.
        // periodMs and supportsSeeWhoIsIn come near the end even though they are read first. The
        // Context comes from component.cache rather than from this fragment.
        return@run SelectDeskPresenter(
            component.cache.context,
            title,
            user,
            availableDesks,
            floor,
            floorPlan,
            norteVexState,
            colleague,
            deskBooking,
            presetResources,
            containsTodaySlots,
            wsType,
            canBookMultipleDesks,
            selectedDeskAttributes,
            isMultiDeskAllowed,
            isChooseNorteVexDesk,
            norteVexTeamMembers,
            norteVexSlots,
            viewState,
            norteVexTitle,
            norteVex,
            floorList,
            periodMs, supportsSeeWhoIsIn,
            component
        )
    }

    /**
     * The search overlay shown over the desk pager. handleBackPressed treats this fragment being
     * last in the child list as "search is open".
     */
    internal class FragmentTitleDescription : Fragment() {
        /**
         * Non-null only between onCreateView and onDestroyView. Readers outside that window must
         * expect null.
         */
        internal var binding: SearchFieldBinding? = null
        /**
         * Kept so onDestroyView can remove the insets listener from the same view it was set on.
         */
        private var decorView: View? = null

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            // While the overlay exists, the keyboard starts hidden and the window pans instead of
            // resizing. onDestroy resets the mode to ADJUST_NOTHING.
            activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
            binding = SearchFieldBinding.inflate(inflater, container, false)
            // Without arguments, the layout still inflates, but no hint, button listener, focus or
            // insets handling is set up.
            arguments?.let { args ->
                val floor = try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelable("arg_floor", Floor::class.java)
                    } else {
                        args.getParcelable<Parcelable>("arg_floor") as? Floor
                    }
                } catch (e: Exception) {
                    null
                } ?: SampleData.emptyFloor
                val selectedTeamMembers = try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelableArrayList("arg_selected_team_members", Colleague::class.java)
                    } else {
                        args.getParcelableArrayList<Colleague>("arg_selected_team_members")
                    }
                } catch (e: Exception) {
                    ArrayList()
                } ?: emptyList()
                // The selected desks, team members, floor and slots are read once here and
                // captured by the button listener. Later changes to the arguments do not reach it.
                val selectedDesks = try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelableArrayList("arg_selected_desks", Desk::class.java)
                    } else {
                        args.getParcelableArrayList<Desk>("arg_selected_desks")
                    }
                } catch (e: Exception) {
                    ArrayList()
                } ?: emptyList()
                val selectedSlots = try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelableArrayList("arg_selected_slots", LocalDateSlot::class.java)
                    } else {
                        args.getParcelableArrayList<LocalDateSlot>("arg_selected_slots")
                    }
                } catch (e: Exception) {
                    ArrayList()
                } ?: emptyList()
                decorView = requireActivity().window.decorView
                binding?.also { savedLayout ->
                    if (FragmentUtils.isTalkBackEnabled(requireContext())) {
                        savedLayout.secondInputEditText.hint = getString(R.string.end_user_name)
                        savedLayout.secondInputEditText.setHintTextColor(Color.WHITE)
                        savedLayout.secondInputEditText.postDelayed({
                            savedLayout.secondInputEditText.requestFocus()
                        }, 300L)

                    } else {
                        savedLayout.secondInputEditText.hint = getString(R.string.search)
                        savedLayout.secondInputEditText.setHintTextColor(
                            resources.getColor(R.color.colorSetOuDescription)
                        )
                    }
                    // Inside this block, binding is the included button's binding, shadowing the
                    // fragment's binding field.
                    val binding = savedLayout.includedButton
                    binding.mButton.contentDescription = getString(R.string.update_saved_desk_description)
                    // The click label, content description and visible text are set separately.
                    // TalkBack announces the description and the label, while sighted users see
                    // the text.
                    FragmentUtils.setClickLabel(binding.mButton, getString(R.string.update_saved_desk))
                    binding.mButton.text = getString(R.string.update_saved_desk)
                    binding.mButton.setOnClickListener(
                        ConfirmSoldeRixListener(
                            this,
                            binding,
                            savedLayout,
                            selectedDesks,
                            selectedTeamMembers,
                            floor,
                            selectedSlots
                        )
                    )
                    // The safe cast leaves props null if the service is unavailable; the keyboard
                    // is then simply not shown.
                    val props =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    // Posting defers focus and the implicit keyboard request until the edit text
                    // is attached. Without this, showSoftInput can be ignored for a view that is
                    // not yet in the window.
                    savedLayout.secondInputEditText.post {
                        savedLayout.secondInputEditText.requestFocus()
                        props?.showSoftInput(savedLayout.secondInputEditText, InputMethodManager.SHOW_IMPLICIT)
                    }
                    BookingArgs(savedLayout.container, requireActivity())
                    // Pads the container bottom so its content stays above the keyboard or the
                    // system bars. Example: a visible keyboard with an inset of 800 px gives 800
                    // px of padding; after the keyboard closes, a 48 px navigation bar gives 48
                    // px. The insets are returned unchanged, so other listeners still see them.
                    decorView?.let { rootView ->
                        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
                            val imeInsetsPadding = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                                savedLayout.container.updatePadding(
                                    bottom =
                                    insets.getInsets(WindowInsetsCompat.Type.ime())
                                        .bottom
                                )
                                insets
                            } else {
                                savedLayout.container.updatePadding(
                                    bottom = insets.getInsets(
                                        WindowInsetsCompat.Type.systemBars()
                                    ).bottom
                                )
                                insets
                            }
                            imeInsetsPadding
                        }
                    }

                    // A clickable root consumes touches, so taps on empty overlay space do not
                    // reach the desk pager beneath.
                    savedLayout.root.isClickable = true
                }
            }
            return binding?.root

        }

        /**
         * Resets the soft input mode in onDestroy, not onDestroyView, so the pan mode set in
         * onCreateView lasts for the fragment's whole life.
         */
        override fun onDestroy() {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            super.onDestroy()
        }

        override fun onDestroyView() {
            // The listener is removed before decorView is cleared. Otherwise the activity's decor
            // view would keep the lambda and, through it, the destroyed layout.
            decorView?.let { rootView ->
                ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
            }
            decorView = null
            // Unbinds and clears the binding so no view references outlive the view.
            binding?.unbind()
            binding = null
            super.onDestroyView()

        }
    }

    /**
     * Maps a requested listener type to its delegate. DeskListViewModel and SoldeRixCallbacks
     * share bookingDelegate, and the two dialogue listener types share navigationDelegate.
     * KClass.cast throws ClassCastException if a delegate is not an instance of the requested
     * type. Unlisted types get null.
     */
    override fun resolve(forType: KClass<*>): Any? = run {
        when (forType) {
            DeskListViewModel::class, SoldeRixCallbacks::class -> forType.cast(
                bookingDelegate
            )
            SelectDeskPresenter::class -> forType.cast(presenter)
            SearchResultCallback::class -> forType.cast(presenterDelegate)
            BookingDialogueListener::class, BookingDialogueCancelListener::class -> forType.cast(
                navigationDelegate
            )
            CheckedListener::class -> forType.cast(childDelegate)
            else -> null
        }
    }

    /**
     * Does nothing unless the stack is non-empty and its top is a DeskViewState.
     */
    fun filterDesksByTerm(term: String) {
        val presenter = presenter
        val titleStates = presenter.viewStates
        val latestState =
            titleStates.takeUnless { it.isEmpty() }?.peek() as? DeskViewState
                ?: return
        var filtered: List<Desk>? = null

        buildList {
            // Always filters presenter.availableDesks, not the list in the current state, so each
            // call starts from the full set. The match is a case-sensitive substring test, and an
            // empty term keeps every desk. Example: the term "A1" keeps "A12" and "BA1" but not
            // "a12".
            presenter.availableDesks.forEach {
                if (it.name.contains(term)) {
                    add(it)
                }
            }
            filtered = this.toList()
        }
        titleStates[0] =
            latestState.copy(availableDesks = filtered!!)
        // Redraws whatever is on top of the stack after the update.
        presenter.showState(titleStates.peek())
    }

    /**
     * Hosts a ViewPager2 with up to two pages. When a floor plan is present, position 0 is the
     * floor plan and position 1 is the desk list. Otherwise the desk list alone sits at position 0
     * and the tabs are hidden. A header above the pager shows a title, a caption and a location
     * line.
     */
    internal class FragmentDeskContainer : Fragment() {
        /**
         * Non-null only while the view exists. applyViewState uses it to choose between updating
         * live and caching.
         */
        internal var binding: TabPagerBinding? = null
        /**
         * Pending data from an applyViewState call that arrived before the view existed.
         * onCreateView consumes it once and clears it.
         */
        var viewState: FloorTempData? = null

        /**
         * With a view, refreshes the header and replaces the arguments of the page currently
         * shown, as well as the matching entry the adapter keeps for recreating pages. Without a
         * view, caches everything in viewState. displayState is used only on the caching path.
         */
        fun applyViewState(
            displayState: Int, refreshState: Int, rotationState: Int, floorPlanUri: Uri,
            user: Colleague, colleague: Colleague, colleagueDesk: Desk, floor: Floor,
            floorPlan: FloorPlan, selectedResource: ResourceCoordinates, norteVexRecords: NorteVexRecords,
            wsType: WSType2, title: String, norteVexTitle: String, availableDesks: Collection<Desk>,
            deskResources: Collection<ResourceCoordinates>, presetResource: Collection<ResourceCoordinates>,
            floors: Collection<Floor>, selectedMembers: List<Colleague>, selectedDesks: List<Desk>,
            selectedSlots: List<LocalDateSlot>, inviteeNorteVexDeskList: List<Desk>,
            allTeamMembers: List<Colleague>, supportsSeeWhoIsIn: Boolean, containsTodaySlots: Boolean,
            canBookMultipleDesks: Boolean, multiDeskAllowed: Boolean, chooseNorteVexDesk: Boolean,
            bookingAtCurrentLocation: Boolean
        ) {
            binding?.also { viewBinding ->
                val mapperImplKey = viewBinding.includedView
                // Caption choice when user is the empty sentinel. With canBookMultipleDesks it is
                // the search text. With multiDeskAllowed it is norteVexTitle, or "colleague desk"
                // formatted with the search text when that title is empty. Otherwise the title is
                // shown and the caption is empty. For a real user, the caption is the
                // colleague-desk text with the name.
                val empty = if (user == SampleData.emptyColleague) {
                    if (canBookMultipleDesks) {
                        getString(R.string.search)
                    } else if (multiDeskAllowed) {
                        norteVexTitle.takeUnless { it.isEmpty() }
                            ?: getString(
                                R.string.colleague_desk,
                                getString(R.string.search)
                            )
                    } else {
                        mapperImplKey.titleText.visibility = View.VISIBLE
                        mapperImplKey.titleText.text = title
                        ""
                    }
                } else {
                    mapperImplKey.titleText.visibility = View.VISIBLE
                    mapperImplKey.titleText.text = title
                    // Names longer than 20 characters are shortened through
                    // FragmentUtils.truncate(20, …). Example: a 25-character name is truncated,
                    // while a 20-character name is used as it is.
                    user.name.takeUnless { it.length > 20 }?.let {
                        getString(
                            R.string.colleague_desk,
                            it
                        )
                    }
                        ?: getString(R.string.colleague_desk, FragmentUtils.truncate(20, user.name))
                }
                mapperImplKey.captionText.text = empty
                // Without a record, the floor's location, floor label and country fill the text.
                // With a record, its group name, description and location name fill it; an empty
                // description is replaced by the worker-day text with the record's country.
                mapperImplKey.valueText.text =
                    if (norteVexRecords == SampleData.emptyNorteVexRecord)
                        getString(
                            R.string.booking_slots_make_desk_booking,
                            floor.group.wsType.location.name,
                            BindingAdapters.floorLabel(floor, requireContext()),
                            floor.group.wsType.location.country.name
                        )
                    else
                        getString(
                            R.string.booking_slots_make_desk_booking,
                            norteVexRecords.norteVexSpaceGroupName,
                            norteVexRecords.let { daySharedWorkspaceRecords ->
                                daySharedWorkspaceRecords.norteVexDescription.takeUnless { it.isEmpty() }
                                    ?: getString(
                                        R.string.worker_day_description,
                                        daySharedWorkspaceRecords.norteVexCountry
                                    )
                            }, norteVexRecords.norteVexLocationName
                        )

                val pagerViewMapImplKey = viewBinding.viewPager
                // If the pager holds a different adapter type, only the header is refreshed.
                val adapter = pagerViewMapImplKey.adapter as? FloorPagerAdapter
                if (adapter != null) {
                    // Looks up the live page fragment by the tag "f" plus the current position,
                    // for example "f1" for the desk list when a floor plan exists. If no fragment
                    // has that tag, no page arguments are touched.
                    val floorFragmentTag = "f" + pagerViewMapImplKey.currentItem
                    val floorFragment = childFragmentManager.findFragmentByTag(floorFragmentTag)

                    if (floorPlan != SampleData.emptyArea) {
                        val floorFragmentArguments = adapter.fragmentArguments
                        viewBinding.tabLayout.visibility = View.VISIBLE
                        if (floorFragment != null)
                            // Only the page currently shown is updated. The other page keeps its
                            // older arguments in the adapter until it is shown and updated here.
                            when (pagerViewMapImplKey.currentItem) {
                                0 -> {

                                    // A resource counts as placed only when both coordinates are
                                    // non-zero. A desk is kept only if its id equals a placed
                                    // resource's id converted with toInt(). Example: a resource
                                    // with id 42 at (0, 120) is excluded, so desk 42 is dropped
                                    // from the floor plan page.
                                    val locatedResources =
                                        deskResources.filter { it.yPos != 0 && it.xPos != 0 }
                                    val locatedDesks =
                                        availableDesks.filter { desk ->
                                            locatedResources.isNotEmpty() && locatedResources.any { it.id.toInt() == desk.id }
                                        }

                                    floorFragment.arguments = BookingArgs.buildFloorPlanArgs(
                                        user,
                                        ArrayList(locatedDesks),
                                        title,
                                        ArrayList(locatedResources),
                                        floor,
                                        floorPlanUri,
                                        supportsSeeWhoIsIn,
                                        presetResource,
                                        colleague,
                                        colleagueDesk,
                                        containsTodaySlots,
                                        wsType,
                                        canBookMultipleDesks,
                                        selectedMembers,
                                        allTeamMembers,
                                        selectedDesks,
                                        selectedSlots,
                                        inviteeNorteVexDeskList,
                                        floors,
                                        floorPlan,
                                        refreshState,
                                        chooseNorteVexDesk,
                                        rotationState,
                                        selectedResource,
                                        multiDeskAllowed,
                                        bookingAtCurrentLocation
                                    ).also { newArgs ->
                                        if (floorFragmentArguments.size > 0)
                                            floorFragmentArguments[0] = newArgs
                                    }
                                }
                                1 -> {
                                    // The desk list page receives only bookable desks, whether or
                                    // not they have a position on the plan.
                                    val bookACoworkerDesks =
                                        availableDesks.filter { it.isBookable }
                                    floorFragment.arguments = BookingArgs.buildDeskSelectionArgs(
                                        user,
                                        ArrayList(bookACoworkerDesks),
                                        title,
                                        floor,
                                        containsTodaySlots,
                                        wsType,
                                        canBookMultipleDesks,
                                        selectedMembers,
                                        selectedDesks,
                                        selectedSlots
                                    ).also { newArgs ->
                                        if (floorFragmentArguments.size > 1)
                                            floorFragmentArguments[1] = newArgs
                                    }
                                    // Keeps tab 1 focusable and described for screen readers with
                                    // the workspace type's name, matching what onCreateView sets
                                    // when TalkBack is on.
                                    viewBinding.tabLayout.getTabAt(1)?.view?.also { tabItemView ->
                                        tabItemView.importantForAccessibility =
                                            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                                        tabItemView.focusable = View.FOCUSABLE
                                        tabItemView.contentDescription =
                                            getString(R.string.book_a_coworkers_description, wsType.name)
                                    }
                                }
                            }
                    } else {
                        // Without a floor plan there is one page, so the desk list is at position
                        // 0 and its adapter entry is index 0.
                        viewBinding.tabLayout.visibility = View.GONE
                        if (floorFragment != null && pagerViewMapImplKey.currentItem == 0) {
                            val bookACoworkerDesks =
                                availableDesks.filter { it.isBookable }
                            floorFragment.arguments = BookingArgs.buildDeskSelectionArgs(
                                user,
                                ArrayList(bookACoworkerDesks),
                                title,
                                floor,
                                containsTodaySlots,
                                wsType,
                                canBookMultipleDesks,
                                selectedMembers,
                                selectedDesks,
                                selectedSlots
                            ).also { newArgs ->
                                if (adapter.fragmentArguments.size > 0)
                                    adapter.fragmentArguments[0] = newArgs
                            }
                        }
                    }
                }
            } ?: run {
                // The view is not created yet, keep the state until onCreateView
                viewState = FloorTempData(
                    displayState, refreshState, rotationState, floorPlanUri,
                    user, colleague, colleagueDesk, floor, floorPlan, selectedResource,
                    norteVexRecords, wsType, title, norteVexTitle,
                    availableDesks,
                    presetResource,
                    deskResources,
                    floors,
                    selectedMembers,
                    selectedDesks,
                    selectedSlots,
                    inviteeNorteVexDeskList,
                    allTeamMembers,
                    supportsSeeWhoIsIn,
                    containsTodaySlots,
                    canBookMultipleDesks,
                    multiDeskAllowed,
                    chooseNorteVexDesk,
                    bookingAtCurrentLocation
                )
            }
        }

        /**
         * Builds the pager from cached data, or from defaults when there is none. The defaults use
         * refreshState 1, Int.MIN_VALUE for the other two ints, Uri.EMPTY, the SampleData
         * sentinels and empty lists. Because the default floorPlan is emptyArea, a view created
         * before any applyViewState shows only the desk list.
         */
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            val userDerivedState = TabPagerBinding.inflate(inflater, container, false)
            val savedState = viewState
                ?: FloorTempData(
                    Int.MIN_VALUE,
                    1,
                    Int.MIN_VALUE,
                    Uri.EMPTY,

                    SampleData.emptyColleague,
                    SampleData.emptyColleague,
                    SampleData.emptyBooking,
                    SampleData.emptyFloor,
                    SampleData.emptyArea,
                    SampleData.emptyDeskStatus,
                    SampleData.emptyNorteVexRecord,
                    SampleData.emptyBuilding,
                    "",
                    "",

                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),

                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),

                    false,
                    false,
                    false,
                    false,
                    false,
                    false
                )
            // The cache is cleared once it has been used. If the view is created again later, it
            // starts from the defaults unless applyViewState is called again first.
            viewState = null
            // A new adapter is made for each view. Its class, argument and title lists are filled
            // below, in the order that sets page positions.
            val adapter = FloorPagerAdapter(this)
            // The header is hidden from accessibility services, so TalkBack starts with the tabs
            // and pages.
            userDerivedState.includedView.root.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            val viewPager = userDerivedState.viewPager
            with(viewPager) {
                this.adapter = adapter
                // Swiping is disabled, so pages change only through the tabs or code.
                offscreenPageLimit = 1
                isUserInputEnabled = false
            }

            val contentView = userDerivedState.includedView

            contentView.titleText.visibility = View.VISIBLE

            // Mirrors the caption logic in applyViewState, except that the plain-title branch here
            // also hides the icon. The two copies need to be changed together.
            val empty = if (savedState.user == SampleData.emptyColleague) {
                if (savedState.canBookMultipleDesks) {
                    getString(R.string.search)
                } else if (savedState.multiDeskAllowed) {
                    savedState.norteVexTitle.takeUnless { it.isEmpty() }
                        ?: getString(
                            R.string.colleague_desk,
                            getString(R.string.search)
                        )
                } else {
                    contentView.iconImage.visibility = View.GONE
                    contentView.titleText.visibility = View.VISIBLE
                    contentView.titleText.text = savedState.title
                    ""
                }
            } else {
                contentView.titleText.visibility = View.VISIBLE
                contentView.titleText.text = savedState.title
                savedState.user.name.takeUnless { it.length > 20 }
                    ?.let {
                        getString(
                            R.string.colleague_desk,
                            it
                        )
                    }
                    ?: getString(R.string.colleague_desk, FragmentUtils.truncate(20, savedState.user.name))
            }
            contentView.captionText.text = empty

            contentView.valueText.text =
                if (savedState.norteVexRecords == SampleData.emptyNorteVexRecord)
                    getString(
                        R.string.booking_slots_make_desk_booking,
                        savedState.floor.group.wsType.location.name,
                        BindingAdapters.floorLabel(savedState.floor, requireContext()),
                        savedState.floor.group.wsType.location.country.name
                    )
                else {
                    val deskSharingData = savedState.norteVexRecords
                    getString(
                        R.string.booking_slots_make_desk_booking,
                        deskSharingData.norteVexSpaceGroupName,
                        deskSharingData.let { daySharedWorkspaceRecords ->
                            daySharedWorkspaceRecords.norteVexDescription.takeUnless { it.isEmpty() }
                                ?: getString(
                                    R.string.worker_day_description,
                                    daySharedWorkspaceRecords.norteVexCountry
                                )
                        }, deskSharingData.norteVexLocationName)
                }
            // The same placement filter as in applyViewState: only resources with non-zero
            // coordinates, and only desks with a matching id.
            val presetDeskLocations = savedState.deskResources.filter { a ->
                a.yPos != 0 && a.xPos != 0
            }

            val availableDesks = savedState.availableDesks.filter { desk ->
                presetDeskLocations.isNotEmpty() && presetDeskLocations.any { it.id.toInt() == desk.id }
            }
            val floorFragmentTitles =
                adapter.fragmentTitles
            val floorFragmentArguments =
                adapter.fragmentArguments
            val floorFragmentClasses = adapter.fragmentClasses

            val viewBinding = userDerivedState.tabLayout
            // Adding the floor plan page first puts it at position 0 and the desk list at 1. When
            // this branch is skipped, the desk list is the only page.
            if (savedState.floorPlan != SampleData.emptyArea) {
                // Posted so the selection and tab focus are applied after the pager and tabs have
                // been laid out and attached.
                viewPager.post {
                    viewBinding.getTabAt(0)?.view?.isFocusable = true
                    viewPager.currentItem = 0
                }

                viewBinding.visibility = View.VISIBLE
                val bookAtTableArgs = BookingArgs.buildFloorPlanArgs(
                    savedState.user,
                    ArrayList(availableDesks),
                    savedState.title,
                    ArrayList(presetDeskLocations),
                    savedState.floor,
                    savedState.floorPlanUri,
                    savedState.supportsSeeWhoIsIn,
                    savedState.presetResource,
                    savedState.colleague,
                    savedState.colleagueDesk,
                    savedState.containsTodaySlots,
                    savedState.wsType,
                    savedState.canBookMultipleDesks,
                    savedState.selectedMembers,
                    savedState.allTeamMembers,
                    savedState.selectedDesks,
                    savedState.selectedSlots,
                    savedState.inviteeNorteVexDeskList,
                    savedState.floors,
                    savedState.floorPlan,
                    savedState.refreshState,
                    savedState.chooseNorteVexDesk,
                    savedState.rotationState,
                    savedState.selectedResource,
                    savedState.multiDeskAllowed,
                    savedState.bookingAtCurrentLocation)
                val floorPlanTitle = getString(R.string.book_at_a_table)
                floorFragmentClasses.add(FragmentFloorPlan::class.java)
                floorFragmentArguments.add(bookAtTableArgs)
                floorFragmentTitles.add(floorPlanTitle)
            } else {
                viewBinding.visibility = View.GONE
            }

            val filteredDesks = savedState.availableDesks.filter { it.isBookable }
            val deskListFragmentArgs = BookingArgs.buildDeskSelectionArgs(
                savedState.user,
                ArrayList(filteredDesks),
                savedState.title,
                savedState.floor,
                savedState.containsTodaySlots,
                savedState.wsType,
                savedState.canBookMultipleDesks,
                savedState.selectedMembers,
                savedState.selectedDesks,
                savedState.selectedSlots
            )
            val deskListTitle = getString(R.string.book_a_coworker)
            floorFragmentClasses.add(FragmentDesksList::class.java)
            floorFragmentArguments.add(deskListFragmentArgs)
            floorFragmentTitles.add(deskListTitle)

            // The tab mediator and page callback are attached only when there are two pages; with
            // one page the tabs stay hidden.
            if (savedState.floorPlan != SampleData.emptyArea) {
                val mediator = TabLayoutMediator(
                    viewBinding,
                    viewPager
                ) { tab, position ->
                    tab.text = adapter.fragmentTitles[position]
                }
                mediator.attach()

                val cb = DeskPageChangeListener(this)
                viewPager.registerOnPageChangeCallback(cb)
            }

            // With TalkBack on, tab 1's description is set after 200 ms, once the mediator has
            // created the tab view.
            if (FragmentUtils.isTalkBackEnabled(requireContext())) {
                viewBinding.getTabAt(1)?.view?.let { tabView ->
                    tabView.postDelayed(
                        {
                            tabView.focusable = View.FOCUSABLE
                            tabView.contentDescription =
                                getString(R.string.book_a_coworkers_description, savedState.wsType.name)
                        }, 200L
                    )
                }
            }

            // Stored only after the pager is configured. From this point on, applyViewState
            // updates live instead of caching.
            binding = userDerivedState
            return userDerivedState.root
        }

        override fun onDestroyView() {
            binding?.unbind()
            binding = null
            super.onDestroyView()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is tied to this fragment's lifecycle and stays enabled. Every back press
        // while this fragment is alive goes through handleBackPressed; when it returns false, the
        // main screen steps back, as the toolbar's back arrow does.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!handleBackPressed()) {
                    // If no MainScreenController is found, the press is still consumed and nothing
                    // happens, because this callback is always enabled.
                    FragmentUtils.findListener(this@FragmentSoldeRixContainer, MainScreenController::class)?.run {
                        (activity.presenterProvider.get() as AndroidMainPresenter).showPreviousScreen()
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Calls super so TiFragment can do its own setup. Its returned view is not used.
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = FrameLayout(inflater.context).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            setBackgroundColor(resources.getColor(R.color.colorBackground))
        }

        // Gives the frame the id android.R.id.content, so a child fragment transaction that names
        // that container id places its view inside this frame.
        rootView.id = android.R.id.content
        return rootView
    }
}
