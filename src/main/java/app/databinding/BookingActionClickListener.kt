/*
 * Turns a click on a booking cell into one booking action, chosen by the integer action code fixed
 * when the listener is built. Each branch takes the shared presenter as a BookingCellViewHolder
 * and reads its listener and model. If either is missing, the click ends there. Otherwise the
 * branch checks the booking rules and then calls the listener, either to carry out the action or
 * to show a refusal message. The presenter has to be assigned before the first click, because
 * every branch dereferences it with !!.
 */
package app.databinding

import android.view.View
import app.booking.model.BookingCellViewHolder
import app.booking.model.DeskState
import app.booking2.BookingRules.isActiveBooking
import app.booking2.BookingRules.isAwaitingCheckIn
import app.booking2.BookingRules.isCheckedOut
import app.booking2.BookingRules.isGuestBooking
import app.booking2.BookingRules.isReservationValid

/**
 * The action code picks one of six branches in onClick: 0 edit, 1 cancel, 2 open wayfinder, 3 show
 * guest or checked-out details, 4 check in, and any other value, such as 5 or -1, selects the
 * booking.
 */
class BookingActionClickListener(val action: Int) : View.OnClickListener {
    /**
     * Must hold a BookingCellViewHolder before any click. If it is null, the !! in every branch
     * throws NullPointerException, and if it is another DeskState type, the cast throws
     * ClassCastException.
     */
    var presenter: DeskState? = null
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val bookingHandler = presenter as BookingCellViewHolder?
                val bookingCell = bookingHandler!!.listener
                // A missing listener, model or context ends the click without any feedback to the
                // user.
                if (bookingCell != null) {
                    val model = bookingHandler.model
                    if (model != null) {
                        val context = model.context
                        if (context != null) {
                            val booking = model.booking
                            // The service check runs first, so a booking with a service attached
                            // gets this message even when the reservation rules would allow an
                            // edit.
                            if (booking.isServiceAttached) {
                                bookingCell.showMessage(context.getString(2131951906))
                            } else if (!isReservationValid(booking, model.features)) {
                                bookingCell.showMessage(context.getString(2131951905))
                            } else {
                                bookingCell.editBooking(booking)
                            }
                        }
                    }
                }
            }
            1 -> {
                val bookingCellViewHolder1 = presenter as BookingCellViewHolder?
                val listener = bookingCellViewHolder1!!.listener
                if (listener != null) {
                    val model = bookingCellViewHolder1.model
                    if (model != null) {
                        val context = model.context
                        if (context != null) {
                            val booking = model.booking
                            // As in the edit branch, an attached service blocks the action before
                            // any activity check is made.
                            if (booking.isServiceAttached) {
                                listener.showMessage(context.getString(2131951904))
                            } else {
                                val features = model.features
                                val isActive: Boolean
                                // Bookings whose source is 10 must also allow editing through
                                // editMiniSyncBooking. An active booking from that source with the
                                // flag false shows the message instead of being cancelled.
                                isActive = if (booking.bookingSource == 10) {
                                    isActiveBooking(booking, features) && booking.editMiniSyncBooking
                                } else {
                                    isActiveBooking(booking, features)
                                }
                                if (!isActive) {
                                    listener.showMessage(context.getString(2131951903))
                                } else {
                                    listener.cancelBooking(booking)
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                val bookingCellViewHolder = presenter as BookingCellViewHolder?
                val bookingCell1 = bookingCellViewHolder!!.listener
                if (bookingCell1 != null) {
                    val model = bookingCellViewHolder.model
                    if (model != null) {
                        // No booking rule is checked here; the URI is passed to the listener
                        // exactly as the booking holds it.
                        bookingCell1.openWayfinder(model.booking.wayfinderUri)
                    }
                }
            }
            3 -> {
                val bookingCellViewHolder2 = presenter as BookingCellViewHolder?
                val listener = bookingCellViewHolder2!!.listener
                if (listener != null) {
                    val model = bookingCellViewHolder2.model
                    if (model != null) {
                        val booking = model.booking
                        val features = model.features
                        // Guest status is tested first, so a booking that meets both rules opens
                        // the guest view. A booking that meets neither rule is ignored.
                        if (isGuestBooking(booking, features)) {
                            listener.showGuestBooking(booking)
                        } else if (isCheckedOut(booking, features)) {
                            listener.showCheckedOutBooking(booking)
                        }
                    }
                }
            }
            4 -> {
                val checkInBook = presenter as BookingCellViewHolder?
                val bookingCell2 = checkInBook!!.listener
                if (bookingCell2 != null) {
                    val model = checkInBook.model
                    if (model != null) {
                        val features = model.features
                        val booking = model.booking
                        // A booking that is not awaiting check-in is ignored silently, unlike the
                        // edit and cancel branches, which show a message.
                        if (isAwaitingCheckIn(booking, features)) {
                            bookingCell2.checkIn(booking)
                        }
                    }
                }
            }
            else -> {
                val handler = presenter as BookingCellViewHolder?
                val cell = handler!!.listener
                if (cell != null) {
                    val model = handler.model
                    if (model != null) {
                        cell.onBookingSelected(model.booking)
                    }
                }
            }
        }
    }
}
