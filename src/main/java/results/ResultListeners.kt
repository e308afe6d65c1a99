package results

import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener

/** A dialogue's answer listener, under the name the bookings screen resolves it by. */
typealias ResultListener = BookingDialogueListener

/** A dialogue's dismissal listener, under the name the bookings screen resolves it by. */
typealias ResultCallback = BookingDialogueCancelListener
