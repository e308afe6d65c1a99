/*
 * Binds one colleague booking row. d() turns the ColleagueBookingItem into location, desk and
 * booking-type texts, and a click on the row starts a free-desk lookup for that booking through
 * AndroidFindColleaguePresenter. m() ORs one bit per changed item property into dirtyFlags, and
 * d() takes and clears those bits under the lock and sets only the labels whose masks they hit.
 * i() marks the row with 0x20, which every mask contains and which alone attaches the click
 * listener.
 */
package app.databinding

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.l_2
import app.callbacks.ClickCallbackImpl
import app.callbacks.ClickCallback as ClickCallbackListener
import app.cells.ColleagueBookingViewModel as ColleagueBookingItem
import app.cells.BookingState as ColleagueBookingItemHandler
import app.cells.ColleagueBookingViewHolder
import app.dispatch.CallbackDispatcher as IndexedConsumer
import app.colleague.ColleagueResultConsumer as BookingInfoSuccessConsumer
import app.colleague.BookingClickListener as ColleagueBookingListener
import app.ui.state.ColleagueBookingInfo
import app.ui.state.ColleagueActionType as FindColleagueView
import app.model.Booking
import app.model.BookingUniqueId
import rx.DisposableHolder as DisposableSlot
import schedulers.AppSchedulers
import schedulers.MainScheduler
import utils.FragmentUtils
import app.util.BindingAdapters as UiExtensions
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.remote.okhttp3.DateFormats as DateUtils
import com.ixrania.deskbooking.application.main.AndroidFindColleaguePresenter
import com.ixrania.deskbooking.application.main.ColleagueBookingsState as ColleagueBookingsViewState
import com.ixrania.deskbooking.application.main.FindColleagueHolder
import com.ixrania.deskbooking.application.main.FragmentFindColleague
import com.ixrania.deskbooking.presenter.BookingInfoState
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver
import java.util.Date
import java.util.TimeZone
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Binds one colleague booking to three labels (location, desk name, booking type). Clicks on the
 * root layout reach onClick through clickListener.
 */
class ColleagueBookingItemBinding private constructor(view: View, bindings: Array<Any?>) : ThreeLabelBinding(null, view, bindings[3] as TextView?, bindings[2] as TextView?, bindings[1] as TextView?), ClickCallbackListener {
    /**
     * Starts with every bit set until i() in the init block assigns 0x20. It is read and written
     * only under synchronized(this).
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val rootLayout: ConstraintLayout
    @JvmField
    val clickListener: ClickCallbackImpl

    /**
     * Five slots: 0 is the root layout, 1 to 3 are the labels passed to the superclass, and 4 is
     * the view listed in viewIndexes.
     */
    constructor(view: View) : this(view, l_2.k(view, 5, null, viewIndexes))

    companion object {
        @JvmField
        val viewIndexes: SparseIntArray = SparseIntArray()

        init {
            viewIndexes.put(2131362988, 4)
        }
    }

    init {
        labelOne.tag = null
        labelTwo.tag = null
        labelThree.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        p(view)
        // Assigned before i(), because the 0x20 bit that i() sets is what makes d() attach this
        // listener to rootLayout.
        clickListener = ClickCallbackImpl(this)
        i()
    }

    // Reloads the clicked booking's info unless it is pending or a request is already running.
    override fun onClick() {
        // Each link in the chain can be null: holder, its bound item, its listener, and a
        // FindColleagueHolder parent of listener.host. A null anywhere ends the click with nothing
        // done.
        val handler: ColleagueBookingItemHandler? = holder
        if (handler != null) {
            val holder = handler as ColleagueBookingViewHolder
            val item: ColleagueBookingItem? = holder.binding.firstModel
            if (item != null) {
                val listener: ColleagueBookingListener? = holder.listener
                if (listener != null) {
                    val booking: Booking = item.booking
                    val hostClass = FindColleagueHolder::class
                    val host = FragmentUtils.findParent(listener.host, hostClass) as FindColleagueHolder?
                    if (host != null) {
                        val presenter = host.fragment.presenter as AndroidFindColleaguePresenter
                        val stack = presenter.viewStates
                        val hasState = !stack.isEmpty()
                        var refreshedState: ColleagueBookingsViewState? = null
                        val state: ColleagueBookingsViewState?
                        if (hasState && stack.peek() is ColleagueBookingsViewState) {
                            state = stack.peek() as ColleagueBookingsViewState
                        } else {
                            state = null
                        }
                        if (state != null) {
                            val view = presenter.view as FindColleagueView?
                            if (view != null) {
                                (view as FragmentFindColleague).showProgress("")
                            }
                            // Infos are keyed by a BookingUniqueId built from the booking, so a
                            // booking with no entry starts no request.
                            val key = BookingUniqueId(booking)
                            val infos = state.bookingInfos
                            val info = infos[key] as ColleagueBookingInfo?
                            if (info != null) {
                                val pending = BookingInfoState.Pending
                                if (info.state != pending && !info.isLoadingFloorPlan) {
                                    val requests: DisposableSlot = presenter.bookingDisposables
                                    // A non-null get() means an earlier request is still held, so
                                    // no second one starts. The observer stored by replace below
                                    // is what fills this slot.
                                    if (requests.get() == null) {
                                        // The info is marked as loading and the top state is
                                        // re-rendered before the request is built. The row
                                        // therefore shows loading at once, and a repeated click
                                        // stops at the isLoadingFloorPlan check above.
                                        infos[key] = info.copy(isLoadingFloorPlan = true)
                                        if (!stack.isEmpty() && stack.peek() is ColleagueBookingsViewState) {
                                            refreshedState = stack.peek() as ColleagueBookingsViewState
                                        }
                                        if (refreshedState != null) {
                                            presenter.renderState(refreshedState)
                                        }
                                        val floor: Floor = booking.floor
                                        val zone: TimeZone = floor.group.wsType.location.timeZone
                                        val date: Date = booking.start
                                        val dates = listOf(DateUtils.toLocalDate(DateUtils.parseInZone(date, zone)))
                                        // locationKeyNeeded is true only when the booking's start
                                        // falls on today's date in the location's zone. For
                                        // example, a start at 23:30 UTC already falls on the next
                                        // day in a zone two hours ahead, so that next day is
                                        // compared with today.
                                        val isToday = LocalDate.now(ZoneId.of(floor.group.wsType.location.timeZone.id)) ==
                                                DateUtils.toLocalDate(DateUtils.parseInZone(date, floor.group.wsType.location.timeZone))
                                        // The lookup runs on the background scheduler and delivers
                                        // on the main thread. Both the success and error consumers
                                        // receive the state and the info as captured before the
                                        // loading copy was stored.
                                        val request = presenter.bookingRepository.findFreeDesks(floor, dates, locationKeyNeeded = isToday)
                                                .subscribeOn(AppSchedulers.background)
                                        val scheduler: Scheduler = MainScheduler.mainThread()
                                        val maybe = request.observeOn(scheduler)
                                        val onSuccess = BookingInfoSuccessConsumer(presenter, state, key, info, booking)
                                        val onError = IndexedConsumer(7, presenter, state, key, info)
                                        val observer = MaybeCallbackObserver(onSuccess, onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
                                        maybe.subscribe(observer)
                                        requests.replace(observer)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun d() {
        val flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val item: ColleagueBookingItem? = firstModel
        val typeText: String?
        val deskText: String?
        val locationText: CharSequence?

        if ((flags and 0x3dL) != 0L) {
            // With no item the text stays null and is still passed to setText below. With an item
            // but no context, the text is empty.
            if ((flags and 0x31L) != 0L && item != null) {
                val context: Context? = item.context
                if (context == null) {
                    locationText = ""
                } else {
                    val booking: Booking = item.booking
                    val floorLabel: String = UiExtensions.floorLabel(booking.floor, context)
                    // The floor label comes first, then the group, location and country names,
                    // each added after ", " only when non-empty. Floor label "F2" with group "",
                    // location "A" and country "B" gives "F2, A, B".
                    val builder = SpannableStringBuilder()
                    builder.append(floorLabel)
                    if (booking.floor.group.name.length > 0) {
                        builder.append(", " + booking.floor.group.name)
                    }
                    if (booking.floor.group.wsType.location.name.length > 0) {
                        builder.append(", " + booking.floor.group.wsType.location.name)
                    }
                    if (booking.floor.group.wsType.location.country.name.length > 0) {
                        builder.append(", " + booking.floor.group.wsType.location.country.name)
                    }
                    locationText = builder
                }
            } else {
                locationText = null
            }

            if ((flags and 0x25L) != 0L && item != null) {
                val context: Context? = item.context
                var text = ""
                if (context != null) {
                    // Ordinals 1, 2 and 3 of bookingType each pick a string resource. Any other
                    // ordinal, or a null context, gives an empty text.
                    text = when (item.booking.bookingType.ordinal) {
                        1 -> context.getString(2131951668)

                        2 -> context.getString(2131952475)

                        3 -> context.getString(2131951660)

                        else -> ""
                    }
                }
                typeText = text
            } else {
                typeText = null
            }

            if ((flags and 0x29L) != 0L && item != null) {
                deskText = item.booking.deskName
            } else {
                deskText = null
            }
        } else {
            deskText = null
            typeText = null
            locationText = null
        }

        if ((flags and 0x31L) != 0L) {
            UiExtensions.setText(labelOne, locationText)
        }

        if ((flags and 0x29L) != 0L) {
            UiExtensions.setText(labelTwo, deskText)
        }

        if ((flags and 0x25L) != 0L) {
            UiExtensions.setText(labelThree, typeText)
        }

        // The listener is attached only on the 0x20 pass that i() starts, not on later item
        // changes.
        if ((flags and 0x20L) != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }

    }

    /**
     * Reports only this row's own bits, since this binding has no included bindings to ask.
     */
    override fun g(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigns 0x20 rather than ORing it, dropping earlier bits. 0x20 is in every mask, so the next
     * d() sets all three labels and the click listener.
     */
    override fun i() {
        synchronized(this) { dirtyFlags = 32L }
        n()
    }

    /**
     * Only local id 0, the item, is handled. fieldId 0 marks the whole item (0x1), 26 the type
     * (0x4), 61 the desk (0x8) and 94 the location (0x10). Any other id returns false, and a value
     * of another type makes the cast throw.
     */
    override fun m(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        if (localFieldId != 0) return false
        value as ColleagueBookingItem?

        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        } else if (fieldId == 26) {
            synchronized(this) { dirtyFlags = dirtyFlags or 4L }
        } else if (fieldId == 61) {
            synchronized(this) { dirtyFlags = dirtyFlags or 8L }
        } else {
            if (fieldId != 94) {
                return false
            }
            synchronized(this) { dirtyFlags = dirtyFlags or 16L }
        }

        return true
    }
}
