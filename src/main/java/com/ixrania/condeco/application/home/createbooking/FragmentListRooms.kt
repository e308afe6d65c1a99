/*
 * Builds the scrollable list of bookable rooms for one floor and workspace type from the
 * fragment's arguments. onCreateView checks that every required argument key is present and reads
 * each value. It then fills the header labels, the empty-state views and the sort icon, and passes
 * the rooms through createRoomCells, which groups and sorts them and wraps each in a
 * SearchRoomCell for the RoomListAdapter. Text typed into the input is debounced and sent to
 * RoomSearchConsumer2, and searchDisposables holds that subscription. The binding field is set at
 * the end of onCreateView and cleared in onDestroyView, so it is non-null only while the view
 * exists.
 */
package com.ixrania.condeco.application.home.createbooking

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrania.condeco.application.TiFragmentBase
import com.ixrania.condeco.domain.Model
import app.databinding.FormBinding3
import app.model.Defaults
import app.model.Floor2
import app.model.Location2
import app.model.Room
import app.model.WSType
import utils.FragmentUtils
import mvp.MvpView
import mvp.Presenter
import app.booking2.ImagePresenterImpl
import app.ui.listeners.BookingCountryHandler2
import app.search.BookingChoiceDialogs
import app.search.ClickHandler
import app.booking2.DefaultErrorConsumer
import app.search.PackageQueryFlags
import app.search.RoomListAdapter
import app.search.RoomListListener
import app.search.RoomListScrollListener
import app.search.RoomSearchConsumer2
import app.booking.model.SearchRoomCell
import app.support.CommonUtils
import rx.DisposableHolder
import rx.DisposableBag
import schedulers.MainScheduler
import textinput.TextChangeSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.concurrent.TimeUnit

class FragmentListRooms : TiFragmentBase<ImagePresenterImpl, MvpView>(), MvpView {

    override fun createPresenter(): ImagePresenterImpl {
        return ImagePresenterImpl()
    }

    override fun mvpView(): MvpView {
        return this
    }

    /**
     * Returns the handler from findDependency when there is one, and otherwise the one from
     * requireDependency. The fallback cast is non-null, so a null result there fails the cast with
     * an exception instead of returning null.
     */
    val viewState: BookingCountryHandler2
        get() = FragmentUtils.findDependency(this, BookingCountryHandler2::class) as BookingCountryHandler2?
                ?: FragmentUtils.requireDependency(this, BookingCountryHandler2::class) as BookingCountryHandler2

    /**
     * Sets avatarC to the icon for the given sort order. Only ordinals 2 to 5 have their own
     * drawable, and every other ordinal shares the else drawable. Reordering Model.SortBy
     * therefore changes which icon each sort order shows.
     */
    fun applyIcon(sortBy: Model.SortBy, binding: FormBinding3) {
        val context = requireContext()
        // The icon is picked by the position of the sort order in Model.SortBy
        val icon = when (sortBy.ordinal) {
            2 -> FragmentUtils.drawable(context, 2131231051)
            3 -> FragmentUtils.drawable(context, 2131231028)
            4 -> FragmentUtils.drawable(context, 2131230937)
            5 -> FragmentUtils.drawable(context, 2131231148)
            else -> FragmentUtils.drawable(context, 2131231126)
        }

        binding.avatarC.setImageDrawable(icon)
    }

    /**
     * Only the error label and its icon follow whether rooms is empty. The action cell is set to
     * GONE in both branches, and the label text is formatted with the workspace type's name.
     */
    fun updateEmptyState(
        binding: FormBinding3,
        rooms: Collection<Room>,
        wsType: WSType,
    ) {
        val isEmpty = rooms.isEmpty()

        val icon = binding.avatarA
        val errorLabel = binding.title
        val cell = binding.action

        if (isEmpty) {
            cell.visibility = View.GONE
            errorLabel.visibility = View.VISIBLE
            errorLabel.text = context?.getString(2131952427, wsType.name)
            icon.visibility = View.VISIBLE
        } else {
            cell.visibility = View.GONE
            errorLabel.visibility = View.GONE
            icon.visibility = View.GONE
        }
    }

    /**
     * Returns an empty list when the fragment has no context, which happens before it is attached
     * or after it is detached. Otherwise it returns one cell per room, in the final sorted order.
     */
    fun createRoomCells(
        rooms: Collection<Room>,
        location: Location2?,
        from: Date,
        to: Date,
        extended: Boolean,
        showingMatches: Boolean,
        sortBy: Model.SortBy,
        searchTerm: String,
    ): List<SearchRoomCell> {
        val context = this.context ?: return emptyList()

        if (showingMatches) {
            if (rooms.isEmpty()) {
                val builder = SpannableStringBuilder(getString(2131952430))
                builder.setSpan(
                    TextAppearanceSpan(context, 2132017795), 0, builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // The plural form is picked by rooms.size, and the same count is passed again as
                // the format argument.
                val replaced = resources.getQuantityString(
                    2131820547,
                    rooms.size,
                    rooms.size
                )

                // Finds the first run of digits in the formatted count so that the span covers
                // only the number. range.last is inclusive, so adding 1 gives the exclusive end:
                // in "12 rooms" the range is 0..1 and the span is 0 to 2. When the text has no
                // digit, no span is set.
                val regex = "\\p{Digit}+".toRegex()
                val rxResult = regex.find(replaced, 0)
                if (rxResult != null) {
                    SpannableStringBuilder(replaced).setSpan(
                        TextAppearanceSpan(context, 2132017795),
                        rxResult.range.first,
                        rxResult.range.last + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // Groups rooms by capacity, with null allowed as a key. mutableMapOf keeps the groups in
        // the order each capacity first appears.
        val map = mutableMapOf<Int?, MutableList<Room>>()
        rooms.forEach { room -> map.getOrPut(room.capacity) { mutableListOf() }.add(room) }

        val capacityRooms = mutableListOf<Room>()

        // Sorts each capacity group by name and appends the groups to capacityRooms in that
        // first-seen order.
        map.forEach {
            val rooms = it.value
                .sortedWith(FragmentUtils.comparatorFor(context, Model.SortBy.NameAscending))
            capacityRooms.addAll(rooms)
        }

        // Kotlin's sortedWith is stable, so each sort keeps the previous order among equal items.
        // Example: A (capacity 4), B (capacity 2) and C (capacity 4) are grouped as {4: [A, C], 2:
        // [B]} and come out of the capacity sort as B, A, C. The sortBy pass then reorders them,
        // and rooms that tie under sortBy keep this capacity-then-name order. BestMatch is handled
        // by CommonUtils.sortedWithComparator instead of a comparator from FragmentUtils.
        val sortedRooms =
            capacityRooms.sortedWith(FragmentUtils.comparatorFor(context, Model.SortBy.CapacityAscending))
                .run {
                    when (sortBy) {
                        Model.SortBy.BestMatch -> CommonUtils.sortedWithComparator(7, this) as List<Room>
                        else -> this.sortedWith(FragmentUtils.comparatorFor(context, sortBy))
                    }
                }

        val mutableList = mutableListOf<SearchRoomCell>()
        sortedRooms.forEach { room ->

            val roomTypeDescription = if (room.managed) {
                context.getString(2131952538)
            } else {
                context.getString(2131951712)
            }

            val item = SearchRoomCell(
                room,
                extended,
                roomTypeDescription,
                from,
                to,
                location?.timeZone,
                searchTerm,
            )
            mutableList.add(item)
        }

        return mutableList
    }

    /**
     * Both holders wrap the fragment's shared disposables. searchDisposables receives the
     * text-search subscription in onCreateView.
     */
    val searchDisposables = DisposableHolder(disposables)
    val secondaryDisposables = DisposableHolder(disposables)

    /** The create-booking screen's room results handler, or null while this list has none. */
    fun roomsScreen(): BookingChoiceDialogs? =
        FragmentUtils.findDependency(this, BookingChoiceDialogs::class) as BookingChoiceDialogs?

    var binding: FormBinding3? = null

    /**
     * Throws IllegalStateException when arguments are missing or any required key is absent.
     * "from", "to" and "supports_room_info" are optional and fall back to defaults.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val args = arguments
            ?: throw IllegalStateException("Arguments must be set and created using createArguments function")
        val check = args.containsKey("rooms")
                && args.containsKey("floors")
                && args.containsKey("location")
                && args.containsKey("selected_floor")
                && args.containsKey("selected_wsType")
                && args.containsKey("attendees")
                && args.containsKey("timezone")
                && args.containsKey("empty_text")
                && args.containsKey("rooms_filtered")
                && args.containsKey("sort_by")
                && args.containsKey("search_term")
        if (!check)
            throw IllegalStateException("Arguments must be set and created using createArguments function")

        // On API 33 and above the rooms are read through PackageQueryFlags, and below that through
        // getParcelableArrayList. Any exception while reading gives an empty list, but a null
        // result throws.
        val roomsArg = try {
            if (Build.VERSION.SDK_INT >= 33)
                PackageQueryFlags.roomsFrom(args)
            else
                args.getParcelableArrayList<Room>("rooms")
        } catch (e: Exception) {
            arrayListOf<Room>()
        } ?: throw IllegalStateException("Arguments must be set and created using createArguments function")

        val locationArg = try {
            if (Build.VERSION.SDK_INT >= 33)
                PackageQueryFlags.locationFrom(args)
            else
                args.getParcelable<Location2>("location")
        } catch (e: Exception) {
            null
        }

        // When the floor is missing or cannot be read, a default floor is built from
        // Defaults.minFloor. The floor label code compares against an equal default, so it depends
        // on Floor2 equality.
        val selectedFloor = try {
            if (Build.VERSION.SDK_INT >= 33)
                PackageQueryFlags.floorFrom(args)
            else
                args.getParcelable<Floor2>("selected_floor")
        } catch (e: Exception) {
            null
        } ?: Floor2.withName(Defaults.minFloor, getString(2131951661))

        val selectedWSType = try {
            if (Build.VERSION.SDK_INT >= 33)
                PackageQueryFlags.wsTypeFrom(args)
            else
                args.getParcelable<WSType>("selected_wsType")
        } catch (e: Exception) {
            null
        } ?: Defaults.emptyWSType

        // A missing "from" or "to" stays null here and becomes the current time further down.
        val fromArgOptional : Date? = if (args.containsKey("from")) {
            val from = args.getLong("from")
            Date(from)
        }
        else {
            null
        }
        val toArgOptional : Date? = if (args.containsKey("to")) {
            val to = args.getLong("to")
            Date(to)
        }
        else {
            null
        }
        val emptyTextArg = args.getString("empty_text")
        val extendedArg = args.getBoolean("supports_room_info")
        // getBoolean returns false when the key is absent, so a missing "supports_room_info" turns
        // off the extended cells.
        val showingMatches = args.getBoolean("rooms_filtered", false)
        // The stored int is used as an index into Model.SortBy. An index outside the enum throws
        // ArrayIndexOutOfBoundsException, and a missing key gives 0, which is the first entry.
        val sortBy = Model.SortBy.values()[args.getInt("sort_by")]
        val searchTerm = args.getString("search_term", "")

        val binding = FormBinding3.inflate(inflater)
        binding.overlay.setOnClickListener(ClickHandler(this, 0))
        binding.opacityFade.setOnClickListener(ClickHandler(this, 1))

        // Example: the default floor shows the default floor string. A floor with a blank name and
        // floorNum 3 shows "3". A named floor shows a formatted string built from its name and its
        // number.
        val floorString = if (selectedFloor == Floor2.withName(
                Defaults.minFloor,
                getString(2131951661)
            )
        ) {
            getString(2131951661)
        } else {
            val num = selectedFloor.floorNum
            val name = selectedFloor.name
            if (name.isNullOrBlank())
                num.toString()
            else
                context?.getString(2131952053, name, num.toString())
        }
        binding.subtitle.text = floorString

        binding.opacityFade.contentDescription = getString(
            2131952177,
            selectedWSType.name,
            FragmentUtils.floorDescription(selectedFloor, binding.opacityFade.context)
        )

        // With no rooms, the search, sort and divider controls are hidden and only the title label
        // stays visible.
        if (roomsArg.isEmpty()) {
            binding.divider.visibility = View.GONE
            binding.footer.visibility = View.GONE
            binding.input.visibility = View.GONE
            binding.avatarC.visibility = View.GONE
            binding.avatarB.visibility = View.GONE
            binding.title.visibility = View.VISIBLE
        }

        val list = binding.list

        list.layoutManager = LinearLayoutManager(context)
        list.setHasFixedSize(true)
        // The listener is given both the fragment and the adapter it belongs to.
        val adapter = RoomListAdapter().apply {
            this.listener = RoomListListener(this@FragmentListRooms, this)
        }

        binding.title.text = emptyTextArg
        binding.action.setOnClickListener(ClickHandler(this, 2))
        updateEmptyState(binding, roomsArg, selectedWSType)

        // Shows the best match icon once a best match room is met, else the icon of the sort order
        for (room in roomsArg) {
            if (room.isBestMatch) {
                applyIcon(Model.SortBy.BestMatch, binding)
                break
            }
            applyIcon(sortBy, binding)
        }

        // A missing time bound defaults to the moment the view is created.
        val from = fromArgOptional ?: Date()
        val to = toArgOptional ?: Date()

        adapter.submitItems(
            createRoomCells(
                roomsArg,
                locationArg,
                from,
                to,
                extendedArg,
                showingMatches,
                sortBy,
                searchTerm
            )
        )

        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(context)
        list.setHasFixedSize(true)
        val scrollListener = RoomListScrollListener(
            binding,
            this
        )
        list.addOnScrollListener(scrollListener)

        // Waits until typing has paused for 100 ms and drops repeats of the same value. Results
        // are delivered on the main thread so the consumer can update views, and errors go to
        // DefaultErrorConsumer.DEFAULT.
        val disp = Observable.create(TextChangeSource(binding.input, 3))
            .debounce(100L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(MainScheduler.mainThread())
            .subscribe(RoomSearchConsumer2(this, 0), DefaultErrorConsumer.DEFAULT)

        searchDisposables.replace(disp)

        // The binding is stored only after every view has been set up.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Clears focus from the search input before the binding reference is dropped.
        binding?.input?.clearFocus()
        binding = null
        super.onDestroyView()
    }



    companion object {

        const val NO_INDEX = 0
    }
}
