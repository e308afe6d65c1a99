package app.cells

import com.ixrania.deskbooking.application.recyclerview.VisibilityState

/**
 * A week-day half as accessibility announces it: DISABLED, REQUESTED and APPROVED halves can't be
 * picked, AVAILABLE ones can.
 */
enum class BookingDayState2 {
    AVAILABLE,
    DISABLED,
    REQUESTED,
    APPROVED;

    companion object {
        /** A half that is disabled or not shown can't be picked; any other view state can. */
        fun of(state: VisibilityState): BookingDayState2 =
            if (state == VisibilityState.DISABLED || state == VisibilityState.INVISIBLE) DISABLED else AVAILABLE
    }
}
