/*
 * Handles the results and failures of the booking edit screen's RxJava chains, with one class
 * whose `caseId` picks the behaviour of every method. As a `Function`, `apply` builds or reshapes
 * the values passed down a chain. As a `Consumer`, `accept` sends a success value either to
 * `onBookingUpdated` or to a floor or image handler, and sends anything else to `onError`. Every
 * consumer path first sets one of the presenter's subscription holders (save, floor or image) to
 * null, which marks that operation as finished. It then updates the fragment only if
 * `presenter.view` is non-null.
 */
package app.ui.listeners

import io.reactivex.rxjava3.core.Single
import android.content.Context
import app.util.BindingAdapters
import android.net.Uri
import android.os.Bundle
import analytics.logError
import app.booking.FavouriteRoomMapper
import app.booking2.ServiceModule
import app.util.syncBookings as dispatchUpdate
import app.model.Floor2
import app.model.RoomBooking
import schedulers.AppSchedulers
import schedulers.MainScheduler
import app.search.DeskBookingOperations
import app.search.FunctionComparator
import app.search.ImageSourceCallable
import app.search.RoomImageConsumer
import app.search.SlotComparator
import com.ixrania.condeco.application.dialogue.FragmentAppIconDialogue
import com.ixrania.condeco.application.dialogue.FragmentMultiSelectDialogue
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.ServerVersionOutdatedException
import com.ixrania.condeco.domain.SessionExpiredException
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.net.SocketTimeoutException
import java.util.SortedSet
import java.util.TimeZone

/**
 * The same instance can serve as a mapper or as a consumer. The chain decides which interface is
 * called, and `caseId` must match the type of value that chain delivers, because every branch
 * casts without checking.
 */
class BookingCallback(presenter: BookingEditPresenter, caseId: Int) : Function<Any, Any>,
    Consumer<Any> {
    /**
     * Case numbers that a method's `when` does not list fall into that method's `else` branch, so
     * one id can mean different things in `apply`, `accept` and `onError`.
     */
    val caseId = caseId
    val presenter = presenter

    /**
     * Each branch reads `presenter.view` and skips the UI when it is null. The subscription holder
     * is cleared before that check, so it is reset even when no view is attached.
     */
    fun onError(e: Throwable) {
        val presenter = this.presenter
        when (this.caseId) {
            1 -> {
                presenter.saveSubscription.set(null)
                val view = presenter.view
                if (view != null) {
                    val inst = view as FragmentViewEditBooking
                    // Passing false turns the progress display off before any message or toast
                    // appears.
                    inst.showProgress("", false)
                    val context = presenter.appContext
                    // Session expiry and an outdated server version are never shown as errors.
                    // They get a toast and `touchSession`. Every other error goes through
                    // `mapErrorToMessage` first, and a null result there means the error is
                    // unmapped, so it is logged and a fixed fallback string is shown.
                    if (e !is SessionExpiredException && e !is ServerVersionOutdatedException) {
                        val errorMessage = BookingEditPresenter.mapErrorToMessage(presenter, e)
                        if (errorMessage != null) {
                            inst.showError(errorMessage)
                        } else {
                            logError("AndroidVEBookingPresenter", "Unknown extend booking error.", e)
                            inst.showError(context.getString(2131951956))
                        }
                    } else {
                        val message = if (e is SessionExpiredException) {
                            context.getString(2131952007)
                        } else {
                            context.getString(2131952006)
                        }
                        inst.showToast(message)
                        inst.touchSession()
                    }
                }
            }

            // Follows the same steps as case 1 but with its own log text and fallback string.
            3 -> {
                presenter.saveSubscription.set(null)
                val view = presenter.view
                if (view != null) {
                    val inst = view as FragmentViewEditBooking
                    inst.showProgress("", false)
                    val context = presenter.appContext
                    if (e !is SessionExpiredException && e !is ServerVersionOutdatedException) {
                        val errorMessage = BookingEditPresenter.mapErrorToMessage(presenter, e)
                        if (errorMessage != null) {
                            inst.showError(errorMessage)
                        } else {
                            logError("AndroidVEBookingPresenter", "Unknown end booking error.", e)
                            inst.showError(context.getString(2131951955))
                        }
                    } else {
                        val message = if (e is SessionExpiredException) {
                            context.getString(2131952007)
                        } else {
                            context.getString(2131952006)
                        }
                        inst.showToast(message)
                        inst.touchSession()
                    }
                }
            }

            // Cases 4 and 5 both handle a failed read of the booking. They clear the floor holder
            // rather than the save holder, log the failure with `bookingId`, and show the
            // no-booking dialog.
            4 -> {
                presenter.floorSubscription.set(null)
                logError(
                    "AndroidVEBookingPresenter",
                    "Failed to read booking details for id " + presenter.bookingId,
                    e
                )
                val view = presenter.view
                if (view != null) {
                    val message = presenter.appContext.getString(2131951978)
                    (view as FragmentViewEditBooking).showNoBookingDialog(message)
                }
            }

            5 -> {
                presenter.floorSubscription.set(null)
                logError(
                    "AndroidVEBookingPresenter",
                    "Failed to read booking details for id " + presenter.bookingId,
                    e
                )
                val view = presenter.view
                if (view != null) {
                    val message = presenter.appContext.getString(2131951978)
                    (view as FragmentViewEditBooking).showNoBookingDialog(message)
                }
            }

            // A failed favourite only logs and shows a toast. The progress display is not touched
            // here.
            6 -> {
                presenter.saveSubscription.set(null)
                logError("AndroidVEBookingPresenter", "Failed to favourite room " + presenter.selectedRoom, e)
                val view = presenter.view
                if (view != null) {
                    val message = presenter.appContext.getString(2131952025)
                    (view as FragmentViewEditBooking).showToast(message)
                }
            }

            // A failed floor-list read clears the floor holder, hides progress and shows an error.
            8 -> {
                presenter.floorSubscription.set(null)
                logError("AndroidVEBookingPresenter", "Failed to read the list of floors", e)
                val view = presenter.view
                if (view != null) {
                    val inst = view as FragmentViewEditBooking
                    inst.showProgress("", false)
                    inst.showError(presenter.appContext.getString(2131952769))
                }
            }

            // Room updates add fallbacks after `mapErrorToMessage` returns null. An
            // `IllegalStateException` shows its own message, or the generic string if it has none.
            // An `IllegalArgumentException` is judged by its cause.
            11 -> {
                presenter.saveSubscription.set(null)
                val view = presenter.view
                if (view != null) {
                    val inst = view as FragmentViewEditBooking
                    inst.showProgress("", false)
                    val context = presenter.appContext
                    if (e !is SessionExpiredException && e !is ServerVersionOutdatedException) {
                        val errorMessage = BookingEditPresenter.mapErrorToMessage(presenter, e)
                        if (errorMessage != null) {
                            inst.showError(errorMessage)
                        } else if (e is IllegalStateException) {
                            inst.showError(e.message ?: context.getString(2131951943))
                        } else if (e is IllegalArgumentException) {
                            // For example, a cause of type `ServerErrorException` with message
                            // "Room taken" is formatted into the string. A blank message, another
                            // cause type, or no cause at all each fall back to the same plain
                            // string.
                            val cause = e.cause
                            var message: String? = null
                            if (cause != null) {
                                if (cause is ServerErrorException) {
                                    val causeMessage = cause.message
                                    if (causeMessage != null && !causeMessage.isBlank()) {
                                        message = context.getString(2131951996, cause.message)
                                    }
                                }
                                if (message == null) {
                                    message = context.getString(2131951997)
                                }
                            } else {
                                message = context.getString(2131951997)
                            }
                            inst.showError(message)
                        } else {
                            logError("AndroidVEBookingPresenter", "Unknown room update error.", e)
                            inst.showError(context.getString(2131951943))
                        }
                    } else {
                        val message = if (e is SessionExpiredException) {
                            context.getString(2131952007)
                        } else {
                            context.getString(2131952006)
                        }
                        inst.showToast(message)
                        inst.touchSession()
                    }
                }
            }

            else -> {
                // Any other id matches the error type directly instead of using
                // `mapErrorToMessage`, and re-reads `presenter.view` before each message. Network
                // loss and socket timeouts are shown without logging, while the server, response
                // and unknown cases are logged.
                presenter.saveSubscription.set(null)
                val view = presenter.view
                if (view != null) {
                    (view as FragmentViewEditBooking).showProgress("", false)
                }
                val context = presenter.appContext
                if (e is NoNetworkException) {
                    val view2 = presenter.view
                    if (view2 != null) {
                        (view2 as FragmentViewEditBooking).showError(context.getString(2131951983))
                    }
                } else if (e is ServerErrorException) {
                    logError("AndroidVEBookingPresenter", "Server failed to get room info", e)
                    // The server's own message is formatted into the shown text.
                    val view2 = presenter.view
                    if (view2 != null) {
                        (view2 as FragmentViewEditBooking).showError(context.getString(2131952004, e.message))
                    }
                } else if (e is InvalidServerResponseException) {
                    logError("AndroidVEBookingPresenter", "Server failed to get room info", e)
                    val view2 = presenter.view
                    if (view2 != null) {
                        (view2 as FragmentViewEditBooking).showError(context.getString(2131951964))
                    }
                } else if (e is SocketTimeoutException) {
                    val view2 = presenter.view
                    if (view2 != null) {
                        (view2 as FragmentViewEditBooking).showError(context.getString(2131952005))
                    }
                } else if (e is SessionExpiredException) {
                    // The session and version cases match the toast plus `touchSession` path used
                    // by the other cases.
                    val view2 = presenter.view
                    if (view2 != null) {
                        val message = context.getString(2131952007)
                        val inst = view2 as FragmentViewEditBooking
                        inst.showToast(message)
                        inst.touchSession()
                    }
                } else if (e is ServerVersionOutdatedException) {
                    val view2 = presenter.view
                    if (view2 != null) {
                        val message = context.getString(2131952006)
                        val inst = view2 as FragmentViewEditBooking
                        inst.showToast(message)
                        inst.touchSession()
                    }
                } else {
                    logError("AndroidVEBookingPresenter", "Failed to get room info.", e)
                    val view2 = presenter.view
                    if (view2 != null) {
                        (view2 as FragmentViewEditBooking).showError(context.getString(2131951960))
                    }
                }
            }
        }
    }

    /**
     * Ids 0, 2 and 10 receive `BookingParameters`, 7 receives the sorted floor set, 9 receives an
     * image `Uri`, and every other id treats the value as a `Throwable`.
     */
    @Throws(Throwable::class)
    override fun accept(value: Any) {
        val presenter = this.presenter
        when (this.caseId) {
            0 -> onBookingUpdated(value as BookingParameters)
            1 -> onError(value as Throwable)
            2 -> onBookingUpdated(value as BookingParameters)
            3 -> onError(value as Throwable)
            4 -> onError(value as Throwable)
            5 -> onError(value as Throwable)
            6 -> onError(value as Throwable)
            7 -> {
                // The floors are stored on the presenter before the view check, so they are kept
                // even with no view attached.
                val floors = value as SortedSet<Floor2>
                presenter.floorSubscription.set(null)
                presenter.floors = floors
                val view = presenter.view
                if (view != null) {
                    val inst = view as FragmentViewEditBooking
                    inst.showProgress("", false)
                    // An empty set gets a toast instead of an empty picker.
                    if (floors.isEmpty()) {
                        inst.showToast(presenter.appContext.getString(2131952769))
                    } else {
                        val preselects = presenter.selectedFloors
                        // If the fragment has neither an activity nor a context, the method
                        // returns without showing the dialog.
                        val activity: Context = inst.activity ?: inst.context ?: return
                        // Looking up the "floors" tag keeps a second picker from opening while one
                        // is already shown.
                        if (inst.childFragmentManager.findFragmentByTag("floors") == null) {
                            // Preselected floors are matched by id, not by object identity. When
                            // ids repeat, the later floor wins.
                            val selectedById = LinkedHashMap<Any?, Floor2>()
                            for (floor in preselects as Collection<Floor2>) {
                                selectedById[floor.id] = floor
                            }
                            val floorList = ArrayList<Floor2>()
                            floorList.addAll(floors)
                            val bundle = Bundle()
                            // The bundle carries the floors in the same order as the labels that
                            // follow the leading entry.
                            bundle.putParcelableArrayList("floors_list", floorList)
                            val labels = ArrayList<String>()
                            labels.add(inst.getString(2131951655))
                            val selectedPositions = ArrayList<Int>()
                            // For example, with floors [A, B, C] and B preselected, the labels
                            // become [leading, A, B, C] and the selected positions become [2].
                            floorList.forEachIndexed { index, floor ->
                                labels.add(BindingAdapters.getFullLabel(floor, activity))
                                // the first label is a leading entry, so floor positions are shifted by one
                                if (selectedById.containsKey(floor.id)) {
                                    selectedPositions.add(index + 1)
                                }
                            }
                            val title = inst.getString(2131952588)
                            val selected = selectedPositions.toTypedArray()
                            val buttonLabelOk = inst.getString(android.R.string.ok)
                            FragmentMultiSelectDialogue.newInstance(title, labels, selected, buttonLabelOk, bundle)
                                .show(inst.childFragmentManager, "floors")
                        }
                    }
                }
            }

            8 -> onError(value as Throwable)
            9 -> {
                // The image holder is cleared and progress hidden before checking for a selected
                // room. With no room, nothing more happens.
                val imageUri = value as Uri
                presenter.imageSubscription.set(null)
                val view = presenter.view
                if (view != null) {
                    (view as FragmentViewEditBooking).showProgress("", false)
                }
                val room = presenter.selectedRoom
                if (room != null) {
                    val view2 = presenter.view
                    if (view2 != null) {
                        val inst = view2 as FragmentViewEditBooking
                        // The "image" tag check keeps a duplicate image dialog from opening.
                        if (inst.childFragmentManager.findFragmentByTag("image") == null) {
                            val disposables = inst.lifecycleDisposables
                            // A disposed container means the fragment's lifecycle scope has ended,
                            // so no image load is started.
                            if (!disposables.isDisposed()) {
                                val activity = inst.activity
                                if (activity != null) {
                                    val callable = ImageSourceCallable(imageUri, 1)
                                    // The image is read on the io scheduler and its result is
                                    // handled on the main scheduler. The observer is added to the
                                    // fragment's disposables so that it ends together with them.
                                    val source = Single.fromCallable(callable).subscribeOn(AppSchedulers.io)
                                    val scheduler = MainScheduler.get()
                                    val single = source.observeOn(scheduler)
                                    val onSuccess = RoomImageConsumer(1, inst, activity, room)
                                    val onFailure = ImageErrorConsumer(inst, 0)
                                    val observer = ConsumerSingleObserver(onSuccess, onFailure)
                                    single.subscribe(observer)
                                    disposables.add(observer)
                                }
                            }
                        }
                    }
                }
            }

            10 -> onBookingUpdated(value as BookingParameters)
            11 -> onError(value as Throwable)
            else -> onError(value as Throwable)
        }
    }

    /**
     * Each branch returns the next value or stream for its chain. Case 0 ignores its input.
     */
    @Throws(Throwable::class)
    override fun apply(value: Any): Any {
        val presenter = this.presenter
        when (this.caseId) {
            0 -> {
                return (presenter.injector as ServiceModule).createBookingRepository()
            }

            // An empty `Optional` becomes an error stream. For `bookingId` 42 the message reads
            // "Booking 42 does not exist". A present value is emitted once.
            1 -> {
                val optional = value as Optional<Any>
                val observable: Observable<Any> = if (optional.isPresent) {
                    Observable.just(optional.get())
                } else {
                    Observable.error(IllegalStateException("Booking " + presenter.bookingId + " does not exist"))
                }
                return observable
            }

            // Each booking is expanded by flat-mapping `presenter.bookingSource` through a
            // `SwitchFunction` bound to that booking.
            2 -> {
                val booking = value as RoomBooking
                return presenter.bookingSource.flatMap(SwitchFunction(presenter, booking) as Function<Any, Observable<Any>>)
            }

            3 -> {
                // The triple must hold, in this order, the parameters, a collection of default
                // features and a nullable team name.
                val triple = value as Triple<*, *, *>
                val parameters = triple.component1() as BookingParameters
                val defaultFeatures = triple.component2() as Collection<*>
                val teamName = triple.component3() as String?
                val repository = (presenter.injector as ServiceModule).createNorteVexRepository()
                // Each realm emission is mapped to favourite rooms on the repository's scheduler,
                // then mapped with `DeskBookingOperations` using the unpacked triple.
                val rooms = repository.realmManager.observeRealm()
                    .map(FavouriteRoomMapper(repository, 0))
                    .subscribeOn(repository.scheduler)
                return rooms.map(DeskBookingOperations(2, parameters, defaultFeatures, teamName))
            }

            else -> {
                // `sortedWith` returns a new sorted list and leaves the input list unchanged.
                // Floors that compare as equal keep their input order.
                val floors = value as List<Floor2>
                return floors.sortedWith(FunctionComparator(SlotComparator(presenter, 1) as kotlin.jvm.functions.Function2<Any, Any, Int>, 3))
            }
        }
    }

    /**
     * Ids 0 and 2 differ only in their success text. Every other id shows a one-off app-icon
     * dialog instead of refreshing the details.
     */
    fun onBookingUpdated(parameters: BookingParameters) {
        val presenter = this.presenter
        when (this.caseId) {
            0 -> {
                presenter.saveSubscription.set(null)
                // The new parameters are stored before the sync and the view update, so later
                // reads on the presenter see the saved booking.
                presenter.parameters = parameters
                val context = presenter.appContext
                // The sync runs before the view check, so it happens even when no view is
                // attached.
                dispatchUpdate(context, listOf(parameters.booking), "AndroidVEBookingPresenter")
                val view = presenter.view
                if (view != null) {
                    val inst = view as FragmentViewEditBooking
                    inst.showProgress("", false)
                    val use24HourFormat = presenter.use24HourFormat
                    // Booking times are shown in the device's current default time zone.
                    val zone = TimeZone.getDefault()
                    val userEmail = parameters.userEmail
                    inst.showBookingDetails(parameters.booking, use24HourFormat, parameters.features, zone, userEmail)
                    inst.showSuccess(context.getString(2131951733))
                }
            }

            2 -> {
                presenter.saveSubscription.set(null)
                presenter.parameters = parameters
                val context = presenter.appContext
                dispatchUpdate(context, listOf(parameters.booking), "AndroidVEBookingPresenter")
                val view = presenter.view
                if (view != null) {
                    val inst = view as FragmentViewEditBooking
                    inst.showProgress("", false)
                    val use24HourFormat = presenter.use24HourFormat
                    val zone = TimeZone.getDefault()
                    val userEmail = parameters.userEmail
                    inst.showBookingDetails(parameters.booking, use24HourFormat, parameters.features, zone, userEmail)
                    inst.showSuccess(context.getString(2131951732))
                }
            }

            else -> {
                presenter.saveSubscription.set(null)
                presenter.parameters = parameters
                val context = presenter.appContext
                dispatchUpdate(context, listOf(parameters.booking), "AndroidVEBookingPresenter")
                val view = presenter.view
                if (view != null) {
                    val inst = view as FragmentViewEditBooking
                    inst.showProgress("", false)
                    val message = context.getString(2131951743)
                    // The "booking_updated" tag check stops the dialog from stacking on repeated
                    // updates.
                    if (inst.childFragmentManager.findFragmentByTag("booking_updated") == null) {
                        val buttonLabelOk = inst.getString(android.R.string.ok)
                        FragmentAppIconDialogue.newInstance(message, buttonLabelOk, "", 2131230941)
                            .show(inst.childFragmentManager, "booking_updated")
                    }
                }
            }
        }
    }
}
