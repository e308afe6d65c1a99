package app.booking

import app.colleagues.CreateTeamsPresenter
import app.ui.state.OnCellClicked
import com.ixrania.deskbooking.application.main.ColleagueBookingsInteractor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate

/**
 * A team member's schedule on the teams screen (kind 16): the member's bookings, paired with the
 * member's office records between the two dates from the server, as DeskBookingOperations 23
 * takes them.
 */
class DeskListStateMapper(
    val kind: Int,
    val presenter: CreateTeamsPresenter,
    val action: OnCellClicked,
    val startDate: LocalDate,
    val endDate: LocalDate,
) : Function<Any, Single<Any>> {

    override fun apply(bookings: Any): Single<Any> {
        val repository = CreateTeamsPresenter.bookingInteractor(presenter)
        val records = ColleagueBookingsInteractor(repository).colleagueBookings(action.selectedTeamMember.userId, startDate, endDate)
        return repository.toRetryingFlowable(records.map { Pair(bookings, it) as Any })
    }
}
