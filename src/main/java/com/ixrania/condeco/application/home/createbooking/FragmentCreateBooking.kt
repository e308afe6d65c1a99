/*
 * Runs the create-booking screen: one frame inside this fragment shows either a search form, a
 * room list child fragment or a room's info. createPresenter builds CreateBookingPresenter from
 * the fragment arguments, and any argument that is missing or fails to read gets a default. The
 * show methods are the view calls the presenter makes. showSearchOptions and showRoomInfo remove
 * the "rooms" child and hand their binding to attachView, which tags the frame and runs a
 * transition. showRooms clears a tagged form or info view, then updates or replaces the list. The
 * frame, the current binding and the pending onDismiss are shared by these methods, and
 * onDestroyView drops all of them.
 */
package com.ixrania.condeco.application.home.createbooking

import rx.DisposableBag
import rx.DisposableHolder
import app.model.Room
import app.search.CreateBookingView
import androidx.transition.AutoTransition
import androidx.transition.Scene
import androidx.transition.TransitionManager
import app.util.BindingAdapters
import dialogue.DialogueHost
import utils.FragmentFinder
import utils.FragmentUtils
import app.databinding.FrameBinding2
import app.databinding.ListScreenBinding
import app.listeners.choice.CheckedListener
import app.listeners.choice.SearchResultCallback
import app.model.Country2
import app.model.Defaults
import app.model.Floor2
import app.model.Location2
import app.model.WSType
import app.booking2.AppComponent
import app.booking2.ServiceModule
import app.arguments.BookingEventListener
import app.arguments.BookingNavigator
import app.search.BookingChoiceDialogs
import app.search.BookingCountryHandler
import app.search.BookingCreatedDialogueListener
import app.search.BookingRoomsHandler
import app.search.BookingRoomsListener
import app.search.CreateBookingPresenter
import app.search.AttributeFloorSelectListener
import app.search.DatePickedListener
import app.search.RoomFloorPickerListener
import app.search.RoomImageLoader
import app.search.RoomListAdapter
import app.search.SearchResultViewState
import app.search.BookingSummaryViewModel
import app.search.BookingUiState
import androidx.databinding.DataBindingUtil
import app.search.SearchDebounceHandler
import app.search.RoomInfoViewState
import app.databinding.TabHostBinding
import app.arguments.BookingClickHandler
import app.ui.pager.FragmentStateAdapter as TabPagerAdapter
import android.widget.TextView
import app.search.EnterKeyListener
import app.search.FocusChangeHandler
import app.ui.listeners.BookingCountryHandler2
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingViewModel
import app.media.MediaResourceAdapter
import com.ixrania.condeco.R
import com.ixrania.condeco.application.TiFragmentBase
import com.ixrania.condeco.application.dialogue.FragmentAppIconDialogue
import com.ixrania.condeco.application.dialogue.FragmentAppProgress
import com.ixrania.condeco.application.dialogue.FragmentMeetingTitleDialogue
import com.ixrania.condeco.domain.Model.SortBy
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.MainScreenController
import sdk.pendo.io.i1.m_2
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

class FragmentCreateBooking : TiFragmentBase<CreateBookingPresenter, CreateBookingView>(), CreateBookingView, DialogueHost {

    /**
     * Frame whose content is swapped; its R.id.tag_current_view tag names what is shown
     * ("search_options", "room_info" or null). It is null before onCreateView and after
     * onDestroyView, and while it is null showRooms and attachView do nothing.
     */
    private var container: FrameLayout? = null
    /**
     * Binding of the view attachView last put in the frame. showSearchOptions reuses it when the
     * form is already shown, and showRooms sets it to null when it clears the frame.
     */
    private var binding: ViewDataBinding? = null
    /**
     * Cleanup for the attached view. It runs once when another view is attached, when showRooms
     * clears the frame, or in onDestroyView, and is then set to null so it cannot run twice.
     */
    private var onDismiss: (() -> Unit)? = null
    /**
     * Last toast shown, kept so showToast can cancel it before showing the next one.
     */
    private var toast: Toast? = null

    /**
     * Both holders below are built on this bag, and onDestroyView clears it.
     */
    private val disposables2 = DisposableBag()
    val delegate = DisposableHolder(disposables2)
    /** The room picture's load, which a second tap waits for (BookingResultConsumer type 6). */
    val imageSubscription = DisposableHolder(disposables2)

    /**
     * Helper objects, each built with this fragment; resolve hands them out by type.
     */
    private val roomsPresenter = BookingCreatedDialogueListener(this)
    private val stateHolder = SearchDebounceHandler()
    private val floorsPresenter = AttributeFloorSelectListener(this)
    private val attendeesPresenter = BookingChoiceDialogs(this)
    private val datesPresenter = BookingRoomsHandler(this)
    private val attributesPresenter = RoomImageLoader(this)
    private val imagePresenter = RoomFloorPickerListener(this)
    private val locationPresenter = BookingRoomsListener(this)
    private val countryPresenter = DatePickedListener(this)

    // Hands out the handler registered for the requested type, or null when none is.
    override fun resolve(forType: KClass<*>): Any? = when (forType) {
        BookingViewModel::class -> forType.cast(floorsPresenter)
        BookingDialogueCancelListener::class, BookingCreatedDialogueListener::class, BookingCreatedDialogueListener::class, BookingCreatedDialogueListener::class -> forType.cast(roomsPresenter)
        SearchDebounceHandler::class -> forType.cast(stateHolder)
        BookingNavigator::class -> forType.cast(floorsPresenter)
        DatePickedListener::class, BookingEventListener::class -> forType.cast(countryPresenter)
        BookingCountryHandler2::class, BookingChoiceDialogs::class -> forType.cast(attendeesPresenter)
        BookingRoomsHandler::class -> forType.cast(datesPresenter)
        BookingCountryHandler::class -> forType.cast(attributesPresenter)
        SearchResultCallback::class -> forType.cast(locationPresenter)
        CheckedListener::class -> forType.cast(imagePresenter)
        else -> null
    }

    /**
     * Text for the end of a range. If end is not after start, the result is the "tap to set time"
     * string. If both fall on the same calendar day in the zone, it is the today string with end's
     * time. Otherwise it is end's weekday, day and month followed by its time. A null zone means
     * the device default, and the result is "" without a context.
     */
    private fun formatDateRange(start: Date, end: Date, timeZone: TimeZone?): String {
        return if (end.after(start)) {
            val dateFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault()).apply {
                this.timeZone = timeZone ?: TimeZone.getDefault()
            }
            // Android's time format follows the device's 12 or 24 hour setting.
            val timeFormat = android.text.format.DateFormat.getTimeFormat(context ?: return "").apply {
                this.timeZone = timeZone ?: TimeZone.getDefault()
            }

            val startDay = Calendar.getInstance(timeZone ?: TimeZone.getDefault()).apply { time = start }
            val endDay = Calendar.getInstance(timeZone ?: TimeZone.getDefault()).apply { time = end }

            // Year and day-of-year are compared in the given zone, so 23:00 to 01:00 the next day
            // counts as two days and shows the date.
            if (startDay.get(Calendar.YEAR) == endDay.get(Calendar.YEAR)
                && startDay.get(Calendar.DAY_OF_YEAR) == endDay.get(Calendar.DAY_OF_YEAR)
            ) {
                context?.getString(R.string.str_today_time, timeFormat.format(end)) ?: ""
            } else {
                "${dateFormat.format(end)}, ${timeFormat.format(end)}"
            }
        } else {
            // Equal times count as not set: start 10:00 and end 10:00 show the "tap to set time"
            // text.
            context?.getString(R.string.str_tap_to_set_time) ?: ""
        }

    }

    companion object {
        const val DefaultIndex = 0

        /**
         * Hides the keyboard from the attendees field, clears its focus and moves focus to the
         * retry button. Losing focus fires the field's focus-change handler that showSearchOptions
         * installs.
         */
        @JvmStatic
        fun resetFocus(listBinding: ListScreenBinding) {
            listBinding.navBar.editText.let {
                FragmentFinder.hideKeyboard(it)
                listBinding.navBar.editText.clearFocus()
                listBinding.retryButton.requestFocusFromTouch()
            }
        }
    }

    /**
     * Every argument is read in its own try: on API 33 and above through m_2 calls, below that
     * through the key-based Bundle getters. An exception or null value falls back to a default:
     * empty WSType, country and location, empty lists, a floor named "All" at Defaults.minFloor,
     * and the current time for dates. Only a missing Bundle throws.
     */
    override fun createPresenter(): CreateBookingPresenter {
        val arguments = arguments ?: throw IllegalStateException("Please specify group, floor value.")
        val injector = AppComponent.get()

        // On API 33 and above a value of the wrong class makes the cast throw, and the catch turns
        // that into null. Below 33, as? gives null directly. Either way the default is used.
        val wsType = (try {
            if (Build.VERSION.SDK_INT >= 33) m_2.y(arguments) as WSType?
            else arguments.getParcelable<Parcelable>("args_ws_type") as? WSType
        } catch (e: Exception) {
            null
        }) ?: Defaults.emptyWSType
        // The three list arguments read with the same pattern: an exception gives an empty
        // ArrayList and a missing key gives emptyList().
        val availabilities = (try {
            if (Build.VERSION.SDK_INT >= 33) m_2.l(arguments)
            else arguments.getParcelableArrayList<Parcelable>("availabilities")
        } catch (e: Exception) {
            ArrayList<Parcelable>()
        }) ?: emptyList()
        val unAvailabilities = (try {
            if (Build.VERSION.SDK_INT >= 33) m_2.q(arguments)
            else arguments.getParcelableArrayList<Parcelable>("un_availabilities")
        } catch (e: Exception) {
            ArrayList<Parcelable>()
        }) ?: emptyList()
        val floors = (try {
            if (Build.VERSION.SDK_INT >= 33) m_2.t(arguments)
            else arguments.getParcelableArrayList<Parcelable>("floors_list")
        } catch (e: Exception) {
            ArrayList<Parcelable>()
        }) ?: emptyList()
        val selectedFloor = (try {
            if (Build.VERSION.SDK_INT >= 33) m_2.B(arguments) as Floor2?
            else arguments.getParcelable<Parcelable>("arg_selected_floor") as? Floor2
        } catch (e: Exception) {
            // The fallback floor stands for every floor: Defaults.minFloor labelled with the "All"
            // title.
            null
        }) ?: Floor2.withName(Defaults.minFloor, getString(R.string.title_all))
        val country = (try {
            if (Build.VERSION.SDK_INT >= 33) m_2.C(arguments) as Country2?
            else arguments.getParcelable<Parcelable>("arg_country") as? Country2
        } catch (e: Exception) {
            null
        }) ?: Defaults.emptyCountry

        val location = (try {
            if (Build.VERSION.SDK_INT >= 33) m_2.D(arguments) as Location2?
            else arguments.getParcelable<Parcelable>("arg_location") as? Location2
        } catch (e: Exception) {
            null
        }) ?: Defaults.emptyLocation
        val attributes = (try {
            if (Build.VERSION.SDK_INT >= 33) m_2.w(arguments)
            else arguments.getParcelableArrayList<Parcelable>("attributes")
        } catch (e: Exception) {
            ArrayList<Parcelable>()
        }) ?: emptyList()
        val sdkInt = Build.VERSION.SDK_INT
        // Each date falls back to the current time, so with both dates missing from and to are
        // both "now", read moments apart.
        val fromDateArg: Serializable? =
            if (sdkInt >= 33) m_2.r(arguments)
            else arguments.getSerializable("from_date") as? Date
        var fromDate = fromDateArg as? Date ?: Date()
        val toDateArg: Serializable? =
            if (sdkInt >= 33) m_2.u(arguments)
            else arguments.getSerializable("to_date") as? Date
        var toDate = toDateArg as? Date ?: Date()
        // getInt and getBoolean give 0 and false for missing keys, so attendees and both room
        // counts default to 0.
        val attendees = arguments.getInt("arg_attendees")
        val supportRoomInfo = arguments.getBoolean("arg_support_room_info")
        // The stored value is an ordinal into SortBy.entries, the same one showRooms writes with
        // sortBy.ordinal. A missing key gives 0, the first entry, and a value outside the entries
        // throws.
        val sortBy = SortBy.entries[arguments.getInt("sort_by")]
        val availableRoomCount = arguments.getInt("available_room_count")
        val totalRoomCount = arguments.getInt("total_room_count")

        // The component is passed twice: as the source of the app context and as the presenter's
        // service module.
        val component = injector as ServiceModule
        return CreateBookingPresenter(
            component.appContext, component, wsType, availabilities, unAvailabilities, floors,
            selectedFloor, country, location, attributes,
            fromDate, toDate, attendees, supportRoomInfo, sortBy, availableRoomCount, totalRoomCount
        )
    }

    /**
     * Compares with the frame's current tag. While the frame is null the tag reads as null, so
     * isTaggedView(null) returns true.
     */
    fun isTaggedView(tag: String?): Boolean {
        return tag == container?.getTag(R.id.tag_current_view)
    }

    /**
     * Turns notifications off on the main presenter when a MainScreenController is found among
     * this fragment's listeners; otherwise it does nothing.
     */
    fun hideLoader() {
        val mainCtrl = FragmentUtils.findListener(this, MainScreenController::class)
        if (mainCtrl != null) {
            (mainCtrl.activity.presenterHolder.get() as AndroidMainPresenter).toggleNotifications(false)
        }
    }

    fun showError(message: String) {
        // Only one error dialogue at a time: a message arriving while one is shown is dropped.
        if (childFragmentManager.findFragmentByTag("error_fragment") != null)
            return
        // A dialogue with no title, an OK button, an empty second label and the attention icon.
        val dialogue = FragmentAppIconDialogue.createAppIconDialogueWithoutTitle(message, getString(android.R.string.ok), "", R.drawable.ic_attention_circle)
        dialogue.show(childFragmentManager, "error_fragment")
    }

    /**
     * With show true, an existing progress dialogue only gets the new message, so dialogues never
     * stack. With show false, the dialogue is dismissed if there is one. It cannot be cancelled,
     * so only show false removes it.
     */
    fun showProgress(message: String, show: Boolean) {
        if (show) {
            val instance = childFragmentManager.findFragmentByTag("progress_fragment")
            if (instance != null) {
                (instance as? FragmentAppProgress)?.updateMessage(message)
            } else {
                val arguments = Bundle()
                arguments.putCharSequence("arg_message", message)
                FragmentAppProgress().apply {
                    this.arguments = arguments
                    isCancelable = false
                }.show(childFragmentManager, "progress_fragment")
            }
        } else {
            (childFragmentManager.findFragmentByTag("progress_fragment") as? DialogFragment)?.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The back callback is tied to this fragment's lifecycle, so the dispatcher drops it when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, androidx.fragment.app.N_2(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val uncompletedParams = IllegalStateException("Use newInstance function to instantiate FragmentCreateBooking")
        val arguments = this.arguments ?: throw uncompletedParams
        // Only these two keys are required here; every other argument falls back to its default in
        // createPresenter.
        if (!arguments.containsKey("args_ws_type") || !arguments.containsKey("floors_list"))
            throw uncompletedParams

        val binding = FrameBinding2.inflate(inflater, container, false)
        // The toolbar frame becomes the container that the show methods and attachView swap.
        this.container = binding.toolbarFrame
        return binding.root
    }

    override fun onDestroyView() {
        // The attached view's cleanup runs before the references are dropped and before
        // super.onDestroyView.
        onDismiss?.apply { this() }
        onDismiss = null
        this.container = null
        this.binding = null
        disposables2.clear()
        super.onDestroyView()
    }

    /**
     * Opens the room's title dialogue once; a dialogue already shown under "booking_title" is left
     * as it is. canCancel, canSaveFavorite, showFavoriteActive and showButtonToUnbook go to the
     * allow-empty-text, supports-favourites, favoured and managed-room arguments.
     */
    fun showTitleDialog(
        canCancel: Boolean, canSaveFavorite: Boolean, showFavoriteActive: Boolean, showButtonToUnbook: Boolean,
        room: Room
    ) {
        val dialog = childFragmentManager.findFragmentByTag("booking_title")
        if (dialog != null) return
        val arguments = Bundle()
        arguments.putBoolean("arg_allow_empty_text", canCancel)
        arguments.putBoolean("arg_supports_favourites", canSaveFavorite)
        arguments.putBoolean("arg_favoured", showFavoriteActive)
        arguments.putBoolean("arg_managed_room", showButtonToUnbook)
        arguments.putParcelable("arg_room", room)
        FragmentMeetingTitleDialogue().apply {
            this.arguments = arguments
            setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog_Delete)
            isCancelable = true
        }.show(childFragmentManager, "booking_title")
    }

    /**
     * Opens a date picker under the caller's tag, at most one per tag. A null current date or
     * minimum date becomes the current time.
     */
    fun showDateDialog(title: String?, currentDate: Date?, minDate: Date?, timeZone: TimeZone?, tag: String?) {
        val dialog = childFragmentManager.findFragmentByTag(tag)
        if (dialog != null) return
        val arguments = Bundle()
        arguments.putSerializable("timeZone", timeZone)
        arguments.putSerializable("from_date", currentDate)
        arguments.putCharSequence("title", title)
        MediaResourceAdapter.createDatePickerDialogue(currentDate ?: Date(), minDate ?: Date(), arguments).apply {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog)
            isCancelable = true
        }.show(childFragmentManager, tag)
    }

    fun showMessage(message: String) {
        // Nothing is shown while the fragment has no context.
        context?.let { context ->
            BindingAdapters.showMessageDialog(message, childFragmentManager, context.getString(R.string.messageTitle))
        }
    }

    fun showToast(message: String) {
        // The previous toast is cancelled so a new message replaces it instead of waiting behind
        // it.
        toast?.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        toast?.show()
    }

    /**
     * The search result as the room list in the container: a list already shown gets the new
     * rooms, otherwise the list is created with them.
     */
    fun showRooms(state: SearchResultViewState) {
        // Nothing happens while the fragment has no frame.
        val container_frame = container ?: return
        // The search form or room info leaves the container to the rooms list.
        if (isTaggedView("search_options") || isTaggedView("room_info")) container_frame.removeAllViews().also { container_frame.setTag(R.id.tag_current_view, null); binding = null; onDismiss?.invoke(); onDismiss = null }
        // While filtering, the filtered rooms are shown instead of all found rooms.
        val rooms = if (state.isFiltering) state.filteredRooms else state.foundRooms
        // A list whose view binding exists is updated in place. If there is no list, or its view
        // is not created yet, a new list replaces it below.
        val shown = childFragmentManager.findFragmentByTag("rooms") as FragmentListRooms?
        val shownBinding = shown?.binding
        if (shownBinding != null) {
            shown.updateEmptyState(shownBinding, rooms, state.wsTypes)
            (shownBinding.list.adapter as RoomListAdapter).submitItems(shown.createRoomCells(rooms, state.location,
                state.from, state.to, state.supportsRoomInfo, state.isFiltering, state.sortBy, state.searchTerm))
            return
        }
        val arguments = Bundle().apply {
            putParcelableArrayList("rooms", ArrayList(rooms))
            putParcelableArrayList("floors", ArrayList(state.floors))
            putParcelable("location", state.location)
            // A search's result (RoomSearchConsumer) starts on all the floors it searched (the state's minimum floor, its
            // floors the presenter's chosen ones): one floor searched is named, all floors (none chosen) are "any floor".
            putParcelable("selected_floor", state.selectedFloor.takeIf { it != Defaults.minFloor } ?: state.floors.singleOrNull() ?: Floor2.withName(Defaults.minFloor, getString(R.string.floor_any)))
            putParcelable("selected_wsType", state.wsTypes)
            putInt("attendees", state.attendees)
            putSerializable("timezone", state.location.timeZone)
            putString("empty_text", getString(R.string.no_search_results))
            putBoolean("rooms_filtered", state.isFiltering)
            putInt("sort_by", state.sortBy.ordinal)
            putString("search_term", state.searchTerm)
            // Times travel as epoch milliseconds.
            putLong("from", state.from.time)
            putLong("to", state.to.time)
            putBoolean("supports_room_info", state.supportsRoomInfo)
        }
        // Allowing state loss lets the list be committed after the state is saved, but such a
        // commit can be lost if the fragment is restored.
        childFragmentManager.beginTransaction()
            .replace(container_frame.id, FragmentListRooms().apply { this.arguments = arguments }, "rooms")
            .commitAllowingStateLoss()
    }

    /**
     * The search form (view_create_booking) in the container, its rows read from the presenter's
     * search values (the attributes row counts the attributes chosen, as the edit screen's does);
     * the rooms list leaves the container while the form is shown.
     */
    fun showSearchOptions(presenter: CreateBookingPresenter) {
        // Without a context there is no form.
        val context = context ?: return
        // When the form is already shown, its binding is reused and only its view models are
        // refreshed.
        val form = if (isTaggedView("search_options")) binding as ListScreenBinding
            else DataBindingUtil.inflate<ListScreenBinding>(layoutInflater, R.layout.view_create_booking, container, false)
        // The attributes count is -1 when the presenter has no attribute list and 0 when the list
        // is empty. The room count is 0 when no rooms are cached.
        form.listViewModel = BookingSummaryViewModel(context, TimeZone.getDefault(), presenter.selectedCountry ?: Defaults.emptyCountry,
            presenter.selectedLocation ?: Defaults.emptyLocation, presenter.cachedRooms?.size ?: 0, presenter.selectedAttributes?.size ?: -1, Date(),
            presenter.minStart, presenter.minEnd, presenter.currentStep, presenter.cachedPeriods ?: emptyList(), 0)
        form.settingsViewModel = BookingUiState(form, this)
        form.i()
        // A reused form already has its listeners and its place in the frame, so the method stops
        // here.
        if (binding === form) return
        // The attendees field commits its count when it loses focus or is done.
        form.navBar.editText.onFocusChangeListener = FocusChangeHandler(this, 0)
        form.navBar.editText.setOnEditorActionListener(EnterKeyListener(form.navBar.editText, form, this, 0))
        // The list is removed at once, not queued, so it is gone from the frame before the form's
        // scene is entered.
        childFragmentManager.findFragmentByTag("rooms")?.let { childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        // The form has no cleanup callback.
        attachView(form, "search_options", null)
    }

    /**
     * A room's info in the container, as the edit screen shows it: the room's picture and floor
     * plan pages, its setup, features and services, a book button (the room's title dialogue) and,
     * where its location has a web page, a button that opens it.
     */
    fun showRoomInfo(state: RoomInfoViewState) {
        // A new view is built on every call, unlike the search form, which is reused.
        val info = state.roomInfoView
        val infoBinding = TabHostBinding.inflate(layoutInflater, null, false)
        val adapter = TabPagerAdapter(childFragmentManager)
        adapter.addFragment(FragmentImage::class.java, Bundle().apply {
            // The picture URL is the server URI with the image path appended directly; no
            // separator is added.
            putString(FragmentImage.ARG_URL, "${state.serverUri}${info.roomImages}")
            putInt("placeholder", R.drawable.rooms)
        }, getString(R.string.room_image))
        adapter.addFragment(FragmentImage::class.java, Bundle().apply {
            putString(FragmentImage.ARG_URL, "${state.serverUri}${info.floorPlan}")
            putInt("placeholder", R.drawable.floor_map)
        }, getString(R.string.floor))
        infoBinding.pager.adapter = adapter
        infoBinding.tabs.setupWithViewPager(infoBinding.pager)
        // An empty setup shows the N/A text.
        infoBinding.badge.text = info.setup.ifEmpty { getString(R.string.na) }
        // Features and services one to a line, sorted; an empty list shows N/A.
        (info.roomFeatures as Collection<String>).sortedWith(String.CASE_INSENSITIVE_ORDER)
            .forEach { infoBinding.container.addView(TextView(context).apply { text = it }) }
        // The title view is only made visible, with N/A, when the room has no features.
        if (info.roomFeatures.isEmpty()) infoBinding.title.apply { text = getString(R.string.na); visibility = View.VISIBLE }
        (info.roomServices as Collection<String>).sortedWith(String.CASE_INSENSITIVE_ORDER)
            .forEach { infoBinding.tabContainer.addView(TextView(context).apply { text = it }) }
        // The caption view likewise shows N/A when there are no services.
        if (info.roomServices.isEmpty()) infoBinding.caption.apply { text = getString(R.string.na); visibility = View.VISIBLE }
        infoBinding.primaryButton.text = getString(R.string.book_button)
        // The presenter is fetched at click time and given the room of this info state.
        infoBinding.primaryButton.setOnClickListener { (presenterProvider.get() as CreateBookingPresenter).selectRoom(state.room) }
        val assetUrl = state.room.floor.wsType.location.assetURL
        // The web page button is hidden when the location's asset URL is blank.
        infoBinding.secondaryButton.visibility = if (assetUrl.isNotBlank()) View.VISIBLE else View.GONE
        infoBinding.secondaryButton.setOnClickListener(BookingClickHandler(1, assetUrl, state.userEmail, this, info))
        // As with the form, the list is removed synchronously before the info view takes the
        // frame.
        childFragmentManager.findFragmentByTag("rooms")?.let { childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        attachView(infoBinding, "room_info", null)
    }

    fun attachView(newBinding: ViewDataBinding, tag: String?, onDismiss: (() -> Unit)?) {
        // The previous view's cleanup runs first and the new one is stored. If the frame is null,
        // the method returns with the new cleanup stored; it then runs at the next attach or in
        // onDestroyView.
        this.onDismiss?.apply { this() }
        this.onDismiss = onDismiss
        val container_frame = container ?: return
        val transition = Scene(container_frame, newBinding.root)
        // The tag and binding are set before the transition, so isTaggedView and showSearchOptions
        // see the new view at once.
        container_frame.setTag(R.id.tag_current_view, tag)
        binding = newBinding
        // Going to a scene replaces the frame's children with the new root, and AutoTransition
        // animates the change.
        TransitionManager.go(transition, AutoTransition())
    }
}
