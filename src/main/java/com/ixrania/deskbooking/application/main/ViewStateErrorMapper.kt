/*
 * Maps any failure from a workspace search into a failure result whose exception is always an
 * already-booked one; the incoming throwable itself is not used. Which of the two exception types
 * is built depends on whether the booking is for the empty placeholder colleague. The message text
 * comes from the presenter's context.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.R
import com.ixrania.condeco.domain.AlreadyWsTypeBookedException
import com.ixrania.condeco.domain.ColleagueDeskAlreadyBookedException
import io.reactivex.rxjava3.functions.Function
import app.model.SampleData
import app.ui.state.BookingDatesViewState

class ViewStateErrorMapper(
    val day: BookingDatesViewState,
    val presenter: SearchWorkspacePresenter,
    val variant: Int
) : Function<Throwable, PersonalSpaceResultFailure> {

    override fun apply(result: Throwable): PersonalSpaceResultFailure {
        // Both context and wsType are dereferenced with !!, so a null in either throws
        // NullPointerException instead of producing a failure value.
        return if (day.bookingFor == SampleData.emptyColleague) {
            PersonalSpaceResultFailure(
                AlreadyWsTypeBookedException(
                    presenter.context!!.getString(
                        R.string.error_already_booked,
                        day.wsType!!.name
                    )
                )
            )
        } else {
            PersonalSpaceResultFailure(
                ColleagueDeskAlreadyBookedException(
                    presenter.context!!.getString(
                        R.string.error_colleague_desk_booked,
                        // variant 1 formats with the workspace type itself instead of its name
                        if (variant == 1) day.wsType else day.wsType!!.name
                    )
                )
            )
        }

    }
}
