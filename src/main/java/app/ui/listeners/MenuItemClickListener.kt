/*
 * Handles menu item clicks on the edit-booking screen: mode 0 tries to enter edit mode and any
 * other mode offers cancellation. Both paths check the presenter's read-only state and booking
 * first. They then walk an ordered set of booking conditions, where the first match wins and may
 * show an error, a message, a warning dialog or a confirmation. Every path returns true, so the
 * click is always consumed.
 */
package app.ui.listeners

import android.view.MenuItem
import androidx.fragment.app.DialogFragment
import app.booking2.BookingRules
import com.ixrania.condeco.application.dialogue.FragmentAppIconDialogue
import app.support.CommonUtils
import app.ui.listeners.EditBookingPresenter
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking

/**
 * `mode` 0 is the edit action, and every other value is the cancel action.
 */
class MenuItemClickListener(
    val fragment: FragmentViewEditBooking,
    val mode: Int
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (mode) {
            0 -> {
                val ws = fragment.s.a() as EditBookingPresenter as BookingEditPresenter

                // A read-only presenter or a missing booking still returns true, consuming the
                // click with no visible effect.
                if (ws.isReadOnly) return true
                val booking = ws.parameters?.booking ?: return true

                // Order decides the outcome: a booking that is both service-attached and
                // multi-room only gets the service-attached error. Source 6 and source 10 without
                // editMiniSyncBooking show the same message.
                return when {
                    booking.isServiceAttached -> {
                        (ws.view as FragmentViewEditBooking?)?.showError(ws.appContext.getString(2131951906))
                        true
                    }
                    booking.isMultiRoom -> {
                        (ws.view as FragmentViewEditBooking?)?.showError(ws.appContext.getString(2131951977))
                        true
                    }
                    booking.bookingSource == 6 -> {
                        (ws.view as FragmentViewEditBooking?)?.showMessage(ws.appContext.getString(2131951905))
                        true
                    }
                    // For source 10, editMiniSyncBooking enters edit mode directly and never
                    // reaches the recurrence check below.
                    booking.bookingSource == 10 -> {
                        when {
                            booking.editMiniSyncBooking -> {
                                ws.isEditMode = true
                                ws.updateView(booking)
                                true
                            }
                            else -> {
                                (ws.view as FragmentViewEditBooking?)?.showMessage(ws.appContext.getString(2131951905))
                                true
                            }
                        }
                    }
                    booking.isRecurrence -> {
                        val editFragment = ws.view as FragmentViewEditBooking?
                        // Only one warning dialog at a time
                        if (editFragment != null &&
                            editFragment.childFragmentManager.findFragmentByTag("warning_fragment") == null
                        ) {
                            // The dialog gets three strings and 0, is styled with STYLE_NORMAL and
                            // a theme resource, and is shown under the tag that the check above
                            // looks up.
                            val dialog: DialogFragment = FragmentAppIconDialogue.createAppIconDialogueWithoutTitle(
                                editFragment.getString(2131952765),
                                editFragment.getString(2131952813),
                                editFragment.getString(2131952403),
                                0
                            )
                            dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, 2132018044)
                            dialog.show(editFragment.childFragmentManager, "warning_fragment")
                        }
                        true
                    }
                    else -> {
                        // `isEditMode` is set before updateView so that the redraw reflects edit
                        // mode.
                        ws.isEditMode = true
                        ws.updateView(booking)
                        true
                    }
                }
            }
            else -> {
                val ws2 = fragment.s.a() as EditBookingPresenter as BookingEditPresenter

                // A disposed `disposables` also ends the cancel path early, which matches the
                // guard in BookingActionClickListener action 3.
                if (ws2.isReadOnly || ws2.disposables.isDisposed) return true

                val state = ws2.parameters ?: return true
                val booking = state.booking

                // Same checks as the active-booking path of BookingActionClickListener action 3,
                // but with no awaiting-check-in branch. Bookings that are not active reach `else`
                // and do nothing.
                return when {
                    booking.isServiceAttached -> {
                        (ws2.view as FragmentViewEditBooking?)?.showError(ws2.appContext.getString(2131951904))
                        true
                    }

                    booking.bookingSource == 10 && !booking.editMiniSyncBooking -> {
                        (ws2.view as FragmentViewEditBooking?)?.showMessage(ws2.appContext.getString(2131951903))
                        true
                    }

                    BookingRules.isActiveBooking(booking, state.features) -> {
                        val title = when (booking.bookingStatus) {
                            0 -> ws2.appContext.getString(2131951888)
                            else -> ws2.appContext.getString(2131951884)
                        }
                        // The confirmation appears only while a view is attached, and the click is
                        // consumed either way.
                        val view = ws2.view
                        if (view != null) {
                            val confirmation = ws2.appContext.getString(2131952153, booking.wsTypeName, booking.roomName)
                            (view as FragmentViewEditBooking).showCancelConfirmation(
                                title,
                                CommonUtils.getStringResource(confirmation, "getString(...)", ws2.appContext, 2131952155, "getString(...)"),
                                confirmation
                            )
                        }
                        true
                    }
                    else -> true
                }
            }
        }
    }
}
