/*
 * Shows one room booking and its edit flows inside a single FrameLayout under a toolbar, swapping
 * whole data-bound screens into it with a scene transition. showBinding is the one place a screen
 * enters the container. It stores the screen's tag and binding so isBindingTagged can later tell
 * which screen is shown. The screen methods then either update the current binding in place or
 * inflate a new one. Dialogs and progress are child fragments kept single by tag lookups in
 * childFragmentManager. onCreateView must run before any screen can appear, and onDestroyView
 * tears down the bindings, the callback and every disposable holder.
 */
package com.ixrania.condeco.application.home.editbooking

import app.databinding.BookingDetailsBinding
import app.databinding.DialogSlotBinding
import app.databinding.FrameToolbarBinding
import app.databinding.RecyclerBindingBase

import recycler.DividerDecoration

import app.model.Location2
import app.model.Room
import app.model.RoomBooking

import app.ui.listeners.EditBookingPresenter
import app.ui.listeners.EditBookingView

import androidx.transition.AutoTransition
import androidx.transition.Scene
import androidx.transition.TransitionManager

import app.util.BindingAdapters
import utils.FragmentUtils

import dialogue.callbacks.BookingDialogueListener
import dialogue.callbacks.BookingViewModel

import dialogue.DialogueHost

import app.cells.LoadingFailedViewModel

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.e_2
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.iterator
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.N_2
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixrania.condeco.R
import com.ixrania.condeco.application.TiFragmentBase
import com.ixrania.condeco.application.dialogue.FragmentAppIconDialogue
import com.ixrania.condeco.application.dialogue.FragmentAppProgress
import com.ixrania.condeco.domain.Model
import com.ixrania.deskbooking.application.main.BookingsRefresher2
import com.ixrania.deskbooking.application.main.MainActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Date
import java.util.TimeZone

import kotlin.reflect.KClass
import kotlin.reflect.full.cast

import rx.DisposableHolder

import rx.DisposableBag

import utils.FragmentFinder

import listutil.CollectionUtils

import app.booking2.AppComponent
import app.booking2.BookingFeatures
import app.booking2.BookingRules
import app.booking2.ServiceModule

import app.arguments.BookingEventListener
import app.arguments.BookingNavigator

import app.search.BookingCountryHandler
import app.search.RoomListAdapter
import app.search.CallableTask

import app.ui.listeners.BookingActionClickListener
import app.ui.listeners.BookingArgs
import app.ui.listeners.BookingClickListener
import app.ui.listeners.BookingEditPresenter
import app.ui.listeners.BookingListConsumer
import app.ui.listeners.DatePickedCallback
import app.ui.listeners.DialogResultHandler
import app.ui.listeners.ErrorConsumer
import app.ui.listeners.ImageUrlCallback
import app.ui.listeners.MenuItemClickListener
import app.ui.listeners.MultiChoiceCallback
import app.ui.listeners.RoomBookingBinding
import app.ui.listeners.RoomSelectionCallback
import app.ui.listeners.ScrollLoadListener

import app.booking.model.SearchRoomCell
import app.booking.model.SectionCell

import app.media.MediaResourceAdapter

/**
 * Acts both as the view of its EditBookingPresenter and as a DialogueHost, whose resolve hands
 * child dialogues the listener objects declared below.
 */
class FragmentViewEditBooking : TiFragmentBase<EditBookingPresenter, EditBookingView>(),
    EditBookingView, DialogueHost {

    /**
     * The binding now inside containerLayout; showBookingDetails and showFoundRooms reuse it only
     * when the container's tag names their screen and the binding has their type.
     */
    var currentBinding: ViewDataBinding? = null
    /**
     * Scene root for every screen, set in onCreateView and nulled in onDestroyView; while it is
     * null, showBinding still swaps callbacks but shows nothing.
     */
    private var containerLayout: FrameLayout? = null
    var toolbarBinding: FrameToolbarBinding? = null
    /**
     * Belongs to the screen now shown; showBinding runs it before replacing that screen, and
     * onDestroyView runs it once more before dropping it.
     */
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Shared by every DisposableHolder below; onDestroyView clears it right after emptying
     * bookingPresenterHolder.
     */
    val lifecycleDisposables = DisposableBag()
    val bookingPresenterHolder = DisposableHolder(lifecycleDisposables)
    /** The room image's load, which its consumer clears when the image arrives (ResultDispatcher 1). */
    val disposables3 = DisposableHolder(lifecycleDisposables)

    /**
     * Listener objects handed out by resolve, one per group of dialogue callback types, each built
     * with this fragment.
     */
    private val dialogueBookingHost = DialogResultHandler(this)
    private val bookingCopyHost = ImageUrlCallback(this)
    private val multiActionHost = MultiChoiceCallback(this)
    private val datePickedHost = DatePickedCallback(this)

    /**
     * Set again by every populateRoomList call with the new diff subscription.
     */
    private val pendingTasks = DisposableHolder(lifecycleDisposables)
    /** The room list's diff subscription, which its consumer clears when the diff arrives. */
    val subscriptions: DisposableHolder get() = pendingTasks
    /**
     * The last toast shown, cancelled before the next one and in onDestroyView so messages do not
     * pile up on screen.
     */
    private var pendingToast: Toast? = null

    fun showBinding(binding: ViewDataBinding, tag: String, onDismiss: (() -> Unit)?) {
        // The previous screen's callback runs before the swap, even when there is no container to
        // swap into.
        onDismissCallback?.invoke()
        onDismissCallback = onDismiss
        val container = containerLayout ?: return
        val transition =
            Scene(
                container,
                binding.root,
            )

        // The tag is what isBindingTagged compares, so later calls can update this screen in place
        // instead of inflating it again.
        container.setTag(R.id.binding_tag, tag)
        currentBinding = binding
        // TransitionManager.go replaces the container's children with the binding root and
        // animates the change with AutoTransition.
        TransitionManager.go(transition, AutoTransition())
    }

    override fun createPresenter(): EditBookingPresenter {
        // A missing argument and an explicit -1 both end up as -1 and throw below, so the
        // presenter is never built without a booking id.
        val bookingId = arguments?.getInt("booking_id", -1) ?: -1
        if (bookingId == -1) {
            throw IllegalStateException("Create the fragment using newInstance method.")
        }
        val appComponent = AppComponent.get()
        // edit_only defaults to false when the argument is absent.
        val viewMode =
            arguments?.getBoolean("edit_only") ?: false
        // The component must also be a ServiceModule; otherwise this cast throws a
        // ClassCastException.
        val appDependenciesResolver = appComponent as ServiceModule

        return BookingEditPresenter(
            appDependenciesResolver.appContext,
            appDependenciesResolver,
            bookingId,
            viewMode,
        )
    }

    /**
     * Asks the nearest parent found as a BookingsRefresher2 to refresh; when the lookup gives
     * null, nothing happens.
     */
    override fun notifyBookingChanged() {
        (FragmentUtils.findParentOfType(this, BookingsRefresher2::class) as BookingsRefresher2?)?.refresh()
    }

    fun resolveBookingsRefresher() {
        FragmentUtils.findParentOfType(this, BookingsRefresher2::class) as BookingsRefresher2?
    }

    fun showBookingDetails(
        booking: RoomBooking,
        editable: Boolean,
        features: BookingFeatures,
        timeZone: TimeZone,
        userEmail: String,
    ) {
        // The window is set not to resize or pan for the soft keyboard; onDestroy sets the same
        // mode again.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // With the details screen already in the container, the existing view model is patched
        // field by field, which avoids a new layout and a scene transition.
        if (isBindingTagged(BINDING_BOOKING_DETAILS)) {
            (currentBinding as? BookingDetailsBinding)?.let { currentBinding ->
                currentBinding.viewModel?.let { viewModel ->
                    viewModel.editable = editable
                    // Reference comparison: passing the same booking instance again only updates
                    // editable and notifies nothing else.
                    if (viewModel.roomBooking !== booking) {
                        // Notify the bound properties that depend on the changed booking fields.
                        if (viewModel.roomBooking.numAttending != booking.numAttending) {
                            viewModel.notifyPropertyChanged(104)
                        }
                        if (viewModel.roomBooking.meetingTitle != booking.meetingTitle) {
                            viewModel.notifyPropertyChanged(108)
                        }

                        val bookingFeatures = viewModel.bookingFeatures
                        // With mini edit on and any of the extend, close or start flags changed,
                        // five property ids are notified, 68 among them; otherwise 68 alone is
                        // notified, and only when isReservationValid gives different answers for
                        // the old and the new booking.
                        if (bookingFeatures.isMiniEditEnabled &&
                            (viewModel.roomBooking.canBeExtended != booking.canBeExtended || viewModel.roomBooking.canBeClosed != booking.canBeClosed || viewModel.roomBooking.canBeStarted != booking.canBeStarted)
                        ) {
                            viewModel.notifyPropertyChanged(1)
                            viewModel.notifyPropertyChanged(3)
                            viewModel.notifyPropertyChanged(2)
                            viewModel.notifyPropertyChanged(4)
                            viewModel.notifyPropertyChanged(68)
                        } else if (
                            BookingRules.isReservationValid(
                                viewModel.roomBooking,
                                bookingFeatures,
                            ) != BookingRules.isReservationValid(booking, bookingFeatures)
                        ) {
                            viewModel.notifyPropertyChanged(68)
                        }

                        // A changed end time notifies 107, and also 98 when the floor location has
                        // a time zone that BindingAdapters.isSameZone finds different from the
                        // view model's zone.
                        if (viewModel.roomBooking.timeToUtc != booking.timeToUtc) {
                            viewModel.notifyPropertyChanged(107)
                            // This reads the old booking's floor, because roomBooking is only
                            // replaced further down.
                            val floorTimeZone = viewModel.roomBooking.floor.wsType.location.timeZone
                            if (floorTimeZone != null && !BindingAdapters.isSameZone(floorTimeZone, viewModel.timeZone)) {
                                viewModel.notifyPropertyChanged(98)
                            }
                        }
                        // Assigned after all comparisons, since each of them needs the old
                        // booking.
                        viewModel.roomBooking = booking
                    }
                }
            }
        } else {
            // Without a host activity or context, the details screen is not built at all.
            val bookingContext = activity ?: context ?: return


            toolbarBinding?.let { host ->
                host.toolbar.setTitle(R.string.room_booked)
                // Clearing before inflating stops items from an earlier call or screen from
                // doubling up.
                host.toolbar.menu.clear()
                host.toolbar.inflateMenu(R.menu.menu_booking)
                // Runs only when FragmentUtils reports accessibility on, and touches every
                // TextView child of the toolbar, not only the title.
                if (FragmentUtils.isAccessibilityEnabled(bookingContext)) {
                    for (child in host.toolbar) {
                        if (child is TextView) {
                            // Re-set the title text after a short delay so it is announced again.
                            val text = child.text
                            child.postDelayed({
                                child.text = null
                                child.text = text
                            }, 200)
                        }
                    }
                }
                val menu = host.toolbar.menu
                // Move is shown only for a valid reservation, and enabled only when the booking's
                // permissionAllowed flag is set.
                menu.findItem(R.id.move)?.let { menuItem ->
                    menuItem.isVisible = BookingRules.isReservationValid(booking, features)
                    menuItem.isEnabled = booking.permissionAllowed
                }

                // For bookingSource 10, book again also needs editMiniSyncBooking; for any other
                // source an active booking is enough.
                menu.findItem(R.id.book_again)?.let { menuItem ->
                    menuItem.isVisible =
                        if (booking.bookingSource == 10) {
                            booking.editMiniSyncBooking && BookingRules.isActiveBooking(
                                booking, features
                            )
                        } else {
                            BookingRules.isActiveBooking(
                                booking, features
                            )
                        }
                }
                // Titles are recoloured through colorMenuTitle. Source 6 colours only move, and
                // source 10 without editMiniSyncBooking colours every item. After that, an
                // attached service colours every item, and otherwise a multi-room booking colours
                // move.
                when (booking.bookingSource) {
                    6 -> {
                        menu.findItem(R.id.move)?.let { menuItem ->
                            menuItem.title = menuItem.colorMenuTitle(bookingContext)
                        }
                    }

                    10 -> {
                        if (!booking.editMiniSyncBooking) {
                            menu.forEach { menuItem ->
                                menuItem?.let {
                                    it.title = menuItem.colorMenuTitle(bookingContext)
                                }
                            }
                        }
                    }
                }
                if (booking.isServiceAttached) {
                    menu.forEach { menuItem ->
                        menuItem?.let {
                            menuItem.title = it.colorMenuTitle(bookingContext)
                        }
                    }
                } else if (booking.isMultiRoom) {
                    menu.findItem(R.id.move)?.let {
                        it.title = it.colorMenuTitle(bookingContext)
                    }
                }

                // Move, book again and the navigation icon each route clicks through a listener
                // object built with this fragment and an index, and the two menu listeners get
                // different indexes.
                menu.findItem(R.id.move)?.setOnMenuItemClickListener(MenuItemClickListener(this, 0))
                menu.findItem(R.id.book_again)?.apply {
                    // The accessibility description fills the booking's wsTypeName and roomName
                    // into ac_book_again.
                    this.contentDescription =
                        getString(
                            R.string.ac_book_again,
                            booking.wsTypeName,
                            booking.roomName,
                        )
                    this.setOnMenuItemClickListener(MenuItemClickListener(this@FragmentViewEditBooking, 1))
                }

                host.toolbar.setNavigationIcon(
                    FragmentUtils.getDrawableCompat(bookingContext, R.drawable.ic_back),
                )
                host.toolbar.setNavigationOnClickListener(
                    BookingActionClickListener(this, 0),
                )
            }

            // && binds tighter than ||, so the second branch takes any booking with an attached
            // service, and any source 10 booking with editMiniSyncBooking that
            // isWithinBookingWindow rejects. Example: an active booking with a service attached
            // fails the first test on !isServiceAttached and gets Recurring_Right, while an active
            // source 6 booking without a service gets General2.
            val themedContext =
                if (BookingRules.isActiveBooking(booking, features) && booking.bookingSource != 10 && !booking.isServiceAttached) {
                    ContextThemeWrapper(
                        bookingContext,
                        R.style.ThemeOverlay_Template_General2,
                    )
                } else if (booking.bookingSource == 10 &&
                    booking.editMiniSyncBooking &&
                    !BookingRules.isWithinBookingWindow(
                        booking,
                        features,
                    ) || booking.isServiceAttached
                ) {
                    ContextThemeWrapper(
                        bookingContext,
                        R.style.ThemeOverlay_Template_Recurring_Right,
                    )
                } else {
                    bookingContext

                }
            // The layout is inflated from the fragment's own inflater, while the view model, hint
            // text and hint click handler get the themed context.
            BookingDetailsBinding.inflate(layoutInflater)
                .let { binding ->
                    val viewModel =
                        RoomBookingBinding(
                            themedContext,
                            booking,
                            editable,
                            features,
                            timeZone,
                        )
                    binding.viewModel = viewModel
                    binding.handler =
                        BookingArgs(
                            this,
                            booking,
                            userEmail,
                        )

                    binding.editHintText.text = FragmentFinder.buildEditHint(themedContext, editable)

                    binding.editHintText.setOnClickListener(
                        BookingClickListener(0, this, themedContext, binding),
                    )
                    // No dismiss callback is passed, so replacing the details screen runs nothing
                    // extra.
                    showBinding(
                        binding,
                        BINDING_BOOKING_DETAILS,
                        null,
                    )
                }
        }
    }

    fun showFoundRooms(
        searchRoom: Room?,
        rooms: Collection<Room>,
        floors: Collection<*>,
        location: Location2,
        from: Date,
        to: Date,
        defaultTimeZone: TimeZone,
        isEditMode: Boolean,
        bookingType: Int,
        showProgress: Boolean,
        showRetry: Boolean,
    ) {
        // The first call inflates the list screen and sets up the toolbar. Later calls while that
        // screen is shown only repopulate the existing RecyclerBindingBase, and nothing happens if
        // currentBinding has another type.
        val showRoomsSheet = isBindingTagged(BINDING_FOUND_ROOMS)
        if (!showRoomsSheet) {
            (activity ?: context ?: return).let { bookingContext ->
                RecyclerBindingBase.inflate(layoutInflater).let { binding ->
                    toolbarBinding?.let { host ->
                        val toolbar = host.toolbar
                        toolbar.setTitle(R.string.choose_room)
                        toolbar.menu.clear()
                        toolbar.navigationIcon =
                            FragmentUtils.getDrawableCompat(bookingContext, R.drawable.ic_close_black_24dp)
                        toolbar.setNavigationOnClickListener(BookingActionClickListener(this, 1))
                    }

                    binding.recyclerView.layoutManager = LinearLayoutManager(bookingContext)
                    val recyclerView = binding.recyclerView
                    recyclerView.setHasFixedSize(true)
                    recyclerView.addItemDecoration(
                        DividerDecoration(bookingContext),
                    )
                    // Each inflated list gets its own adapter; populateRoomList finds it by type
                    // on the RecyclerView and returns if it is missing.
                    recyclerView.adapter =
                        RoomListAdapter().apply {
                            viewTypes =
                                RoomSelectionCallback(this@FragmentViewEditBooking)
                        }
                    // Filled through the new binding directly, so this does not depend on
                    // currentBinding, which showBinding only sets afterwards.
                    populateRoomList(
                        binding,
                        searchRoom,
                        rooms,
                        location,
                        from,
                        to,
                        isEditMode,
                        showProgress,
                        showRetry,
                        bookingType,
                    )
                    // Unlike the details screen, the list registers a dismiss callback, which runs
                    // when another screen replaces it or the view is destroyed.
                    showBinding(
                        binding,
                        BINDING_FOUND_ROOMS,
                        e_2(this, 3),
                    )
                }
            }
        } else {
            (currentBinding as? RecyclerBindingBase)?.let { binding ->
                populateRoomList(
                    binding,
                    searchRoom,
                    rooms,
                    location,
                    from,
                    to,
                    isEditMode,
                    showProgress,
                    showRetry,
                    bookingType,
                )
            }
        }
    }

    /**
     * Acts only while the container is tagged BINDING_UPDATE_OPTIONS and holds a
     * DialogSlotBinding. Visible shows the loading bar and removes the close icon from layout, and
     * hidden does the reverse.
     */
    fun setOptionsVisible(visible: Boolean) {
        if (!isBindingTagged(BINDING_UPDATE_OPTIONS)) {
            return
        }
        (currentBinding as? DialogSlotBinding)?.let { binding ->
            val addHeight = binding.closeIcon
            val addProgress = binding.loadingBar
            if (!visible) {
                addProgress.hide()
                addHeight.visibility = View.VISIBLE
            } else {
                addProgress.show()
                addHeight.visibility = View.GONE
            }
        }
    }

    /**
     * Uses the same guard as setOptionsVisible. Hidden footer and title become INVISIBLE, so they
     * keep their space, and the subtitle is GONE only while they show.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (!isBindingTagged(BINDING_UPDATE_OPTIONS)) {
            return
        }
        (currentBinding as? DialogSlotBinding)?.let { binding ->
            val duration = binding.footerText
            val addFooter = binding.titleText
            val addLoginContext = binding.subtitleText
            if (visible) {
                duration.visibility = View.VISIBLE
                addFooter.visibility = View.VISIBLE
                addLoginContext.visibility = View.GONE
            } else {
                duration.visibility = View.INVISIBLE
                addFooter.visibility = View.INVISIBLE
                addLoginContext.visibility = View.VISIBLE
            }
        }
    }

    /**
     * While a fragment tagged confirm_cancellation exists, later calls return, so at most one
     * confirmation is open. The header and button labels come from the caller and the other texts
     * from resources, with positiveBtnLabel passed ahead of negativeBtnLabel.
     */
    fun showCancelConfirmation(
        confirmationHeader: String,
        negativeBtnLabel: String,
        positiveBtnLabel: String,
    ) {
        if (childFragmentManager.findFragmentByTag(
                TAG_CONFIRMATION_CANCELLATION,
            ) != null
        ) {
            return
        }

            FragmentAppIconDialogue.createAppIconDialogue(
                confirmationHeader,
                getString(R.string.cancel_thook),
                getString(R.string.cancel_only_message),
                getString(R.string.cancel),
                R.drawable.ic_red_alert_triangle,
                getString(R.string.cancel_single_thook_message),
                positiveBtnLabel,
                negativeBtnLabel,
            ).apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.Widget_Design_DialogBranded)
                show(this@FragmentViewEditBooking.childFragmentManager,
                    TAG_CONFIRMATION_CANCELLATION,
                )
            }
    }

    /**
     * The caller's tag both names the dialog and keeps it single. from and to go to the factory
     * directly, while the bundle carries the time zone, from and the title.
     */
    fun showDatePicker(
        title: String,
        from: Date,
        to: Date,
        timeZone: TimeZone,
        tag: String,
    ) {
        val showDate = childFragmentManager.findFragmentByTag(tag)
        if (showDate != null) {
            return
        }

        val dateArgs =
            Bundle().apply {
                putSerializable("timeZone", timeZone)
                putSerializable(
                    "from_date",
                    from,
                )
                putCharSequence(
                    "title",
                    title,
                )
            }
        (
            MediaResourceAdapter.createDatePickerDialogue(
                from,
                to,
                dateArgs,
            )
            ).apply {
                setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.DatePickerTheme,
                )
                isCancelable = true
                show(this@FragmentViewEditBooking.childFragmentManager, tag)
            }
    }

    /**
     * Compares with the container's binding_tag. With no container or no tag the right side is
     * null, so isBindingTagged(null) is true then and any real tag gives false.
     */
    fun isBindingTagged(bindingTag: String?) =
        bindingTag ==
            containerLayout?.getTag(
                R.id.binding_tag,
            )

    fun populateRoomList(
        binding: RecyclerBindingBase,
        searchRoom: Room?,
        rooms: Collection<Room>,
        location: Location2,
        startTime: Date,
        endTime: Date,
        isEditMode: Boolean,
        showProgress: Boolean,
        showRetry: Boolean,
        bookingType: Int,
    ) {
        // Returns with the list unchanged when detached or when searchRoom is null, so a missing
        // searched room shows nothing even if other rooms exist.
        val listContext = activity ?: context ?: return
        val room = searchRoom ?: return

        val listener = ScrollLoadListener(binding, showProgress, this, bookingType)
        val recyclerView = binding.recyclerView
        // Old scroll listeners are dropped first, so repeated calls leave one ScrollLoadListener
        // carrying the current showProgress and bookingType.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(listener)
        val adapter =
            recyclerView.adapter as? RoomListAdapter
                ?: return

        // Item order: the Available header, the searched room, then an Other header only if at
        // least one more room follows, then those rooms.
        val items = ArrayList<Any>()
        items.add(
            SectionCell(
                getString(R.string.available),
            ),
        )
        items.add(
            SearchRoomCell(
                room,
                isEditMode,
                getString(R.string.ac_all_rooms_button_label),
                startTime,
                endTime,
                location.timeZone,
                "",
            ),
        )
        val groupedRooms = ArrayList<Room>()
        // groupBy keeps keys in first-seen order: rooms A, B, C with capacities 4, 2, 4 give the
        // group [A, C] before [B], and each group is sorted by name. sortedWith is stable, so
        // rooms the capacity comparator ranks equal keep that name order.
        rooms.groupBy { it.capacity }.forEach { entry ->
            groupedRooms +=
                entry.value.sortedWith(
                    BindingAdapters.roomComparator(
                        listContext,
                        Model.SortBy.NameAscending,
                    ),
                )
        }
        var addSeparator = true
        // The capacity-ordered list goes through CollectionUtils.limit with a bound of 8, and
        // whatever comes back is re-sorted by name for display, so the bound applies before the
        // name order.
        CollectionUtils.limit(
            8,
            groupedRooms.sortedWith(
                BindingAdapters.roomComparator(
                    listContext,
                    Model.SortBy.CapacityAscending,
                ),
            ),
        ).sortedWith(
            BindingAdapters.roomComparator(listContext, Model.SortBy.NameAscending),
        ).forEach {
            // addSeparator adds the Other header once, before the first extra room, and leaves it
            // out when no rooms remain.
            if (addSeparator) {
                items.add(
                    SectionCell(
                        (getString(R.string.other)),
                    ),
                )
                addSeparator = false
            }

            items.add(
                SearchRoomCell(
                    it,
                    isEditMode,
                    getString(R.string.ac_all_rooms_button_label),
                    startTime,
                    endTime,
                    location.timeZone,
                ),
            )
        }
        // A trailing LoadingFailedViewModel is appended when progress or retry is requested. The
        // list without it also goes to BookingListConsumer, and failures go to ErrorConsumer with
        // index 1.
        val displayedItems: List<Any> =
            if (!showProgress && !showRetry) {
                items
            } else {
                items + LoadingFailedViewModel(showRetry, showProgress)
            }
        // The CallableTask diff is computed on an io thread, and its result is delivered on the main thread,
        // where the consumer touches the adapter and views.
        pendingTasks.set(
            Observable
                .fromCallable(
                    CallableTask(
                        adapter,
                        displayedItems,
                        1,
                    ),
                ).subscribeOn(
                    Schedulers.io(),
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BookingListConsumer(
                        this,
                        adapter,
                        displayedItems,
                        binding,
                        showProgress,
                        showRetry,
                        items,
                    ),
                    ErrorConsumer(
                        this,
                        1,
                    ),
                ),
        )
    }

    /**
     * Only the toolbar title changes; nothing happens while toolbarBinding is null, before
     * onCreateView or after onDestroyView.
     */
    fun setScreenTitle(title: CharSequence) {
        toolbarBinding?.toolbar?.title = title
    }

    /**
     * Skipped without a message when the fragment has no context.
     */
    fun showMessage(message: String) {
        context?.let { context ->
            BindingAdapters.showMessageDialog(
                message,
                childFragmentManager,
                context.getString(R.string.messageTitle),
            )
        }
    }

    /**
     * Stays single under the no_booking_fragment tag and, like showError, passes an empty third
     * text and the neg icon.
     */
    fun showNoBookingDialog(message: String) {
        if (childFragmentManager.findFragmentByTag("no_booking_fragment") != null
        ) {
            return
        }

        FragmentAppIconDialogue.createAppIconDialogueWithoutTitle(
            message,
            getString(android.R.string.ok),
            "",
            R.drawable.neg,
        ).show(childFragmentManager,
            "no_booking_fragment",
        )
    }

    /**
     * Further errors are dropped while one is still open under TAG_ERROR_FRAGMENT.
     */
    fun showError(message: String) {
        if (childFragmentManager.findFragmentByTag(TAG_ERROR_FRAGMENT) !=
            null
        ) {
            return
        }

        FragmentAppIconDialogue.createAppIconDialogueWithoutTitle(
            message,
            getString(android.R.string.ok),
            "",
            R.drawable.neg,
        ).show(childFragmentManager, TAG_ERROR_FRAGMENT)
    }

    /**
     * Same pattern with the ok icon; a second success message is dropped while the first dialog
     * exists.
     */
    fun showSuccess(message: String) {
        val successFragment = childFragmentManager.findFragmentByTag(TAG_OPERATION_SUCCESS)
        if (successFragment == null) {
            FragmentAppIconDialogue.createAppIconDialogueWithoutTitle(
                message,
                getString(android.R.string.ok),
                "",
                R.drawable.ok,
            ).show(childFragmentManager, TAG_OPERATION_SUCCESS)
        }
    }

    /**
     * Showing creates one non-cancelable FragmentAppProgress under the progress tag, or updates
     * the message of the one already there. Hiding dismisses whatever DialogFragment holds the
     * tag, and does nothing when none does.
     */
    fun showProgress(
        message: String,
        visible: Boolean,
    ) {
        if (visible) {
            val progressFragment = childFragmentManager.findFragmentByTag(TAG_PROGRESS)
            if (progressFragment == null) {
                FragmentAppProgress().apply {
                    arguments = Bundle().apply { putCharSequence("arg_message", message) }
                    isCancelable = false
                    show(this@FragmentViewEditBooking.childFragmentManager,
                        TAG_PROGRESS)
                }
            } else if (progressFragment is FragmentAppProgress) {
                    progressFragment.updateMessage(message)
            }
        } else {
            val progress =
                childFragmentManager.findFragmentByTag(TAG_PROGRESS)
                    as? DialogFragment
            progress?.dismiss()
        }
    }

    /**
     * requireContext throws when the fragment is not attached; the previous toast is cancelled
     * first so only the newest message stays visible.
     */
    fun showToast(message: String) {
        pendingToast?.cancel()
        (Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)).run {
            show()
            pendingToast = this
        }
    }

    /**
     * After an expired session or an outdated server, which the toast has told, the main screen
     * signs the user out.
     */
    fun touchSession() {
        (activity as? MainActivity)?.onSessionExpired("FragmentViewEditBooking")
    }

    /**
     * The back callback is registered with this fragment as lifecycle owner, so the dispatcher
     * calls it only while the fragment is at least started and removes it when the fragment is
     * destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            N_2(this, 2),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base class's view is discarded; the FrameToolbarBinding root becomes the fragment's
        // view.
        super.onCreateView(
            inflater,
            container,
            savedInstanceState,
        )
        return FrameToolbarBinding.inflate(inflater).apply {
            // Its container becomes the scene root for showBinding, and the toolbar binding is
            // what the screen methods configure.
            containerLayout = this.container
            toolbarBinding = this
        }.root
    }

    /**
     * containerLayout is nulled before the dismiss callback runs. Both bindings are then unbound
     * and released, bookingPresenterHolder is emptied, and the shared bag is cleared, all before
     * super.
     */
    override fun onDestroyView() {
        pendingToast?.cancel()
        pendingToast = null
        containerLayout?.clearAnimation()
        containerLayout = null
        onDismissCallback?.invoke()
        onDismissCallback = null
        currentBinding?.unbind()
        currentBinding = null
        toolbarBinding?.unbind()
        toolbarBinding = null
        bookingPresenterHolder.set(null)
        lifecycleDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Maps a requested callback type to its listener object. multiActionHost serves both
     * BookingViewModel and BookingNavigator, and any other type gives null. KClass.cast throws if
     * the object is not an instance of the requested type.
     */
    override fun resolve(forType: KClass<*>): Any? =
        when (forType) {
            BookingDialogueListener::class -> forType.cast(
                dialogueBookingHost,
            )

            BookingViewModel::class, BookingNavigator::class -> forType.cast(
                multiActionHost,
            )

            BookingEventListener::class -> forType.cast(
                datePickedHost,
            )

            BookingCountryHandler::class -> forType.cast(
                bookingCopyHost,
            )

            else -> null
        }

    override fun onDestroy() {
        // Sets the same soft input mode as showBookingDetails, when a window still exists.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onDestroy()
    }

    companion object {
        /** The first page of the edit form, as FragmentCreateBooking.DefaultIndex is of its own. */
        const val DEFAULT_MODE = 0
        /**
         * Values that showBinding stores under R.id.binding_tag and isBindingTagged compares.
         */
        private const val BINDING_BOOKING_DETAILS =
            "binding_booking_details"
        private const val BINDING_FOUND_ROOMS = "binding_found_rooms"
        private const val BINDING_UPDATE_OPTIONS = "binding_update_options"
        /**
         * Child fragment tags that keep each dialog single.
         */
        private const val TAG_CONFIRMATION_CANCELLATION = "confirm_cancellation"
        private const val TAG_PROGRESS = "progress"
        private const val TAG_OPERATION_SUCCESS = "operation_success"
        private const val TAG_ERROR_FRAGMENT = "error_fragment"

        /**
         * Focus is reset across the dialog root before the confirm button asks for it.
         * requestFocusFromTouch lets the button take focus in touch mode too.
         */
        @JvmStatic
        fun requestFocus(binding: DialogSlotBinding) {
            FragmentFinder.resetFocus(binding.root)
            binding.confirmButton.requestFocusFromTouch()
        }

        /**
         * Returns a copy of the title with one white ForegroundColorSpan over its full length and
         * span flags 0; the item changes only when the caller assigns the result to its title.
         */
        @JvmStatic
        fun MenuItem.colorMenuTitle(context: Context) = SpannableString(title)
            .apply { setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 0, length, 0) }
    }
}
