package app.booking

import app.colleagues.CreateTeamsPresenter
import app.ui.state.OnCellClicked
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * A team member's schedule on the teams screen (kind 16): the member's bookings, paired with the
 * office records stored from the start date on, as DeskBookingOperations 23 takes them.
 */
class DeskListStateMapper(
    val kind: Int,
    val presenter: CreateTeamsPresenter,
    val action: OnCellClicked,
    val startDate: LocalDate,
    val endDate: LocalDate,
) : Function<Any, Single<Any>> {

    override fun apply(bookings: Any): Single<Any> {
        val start = DateTimeUtils.toDate(startDate.atStartOfDay(ZoneId.systemDefault()).toInstant())
        return (presenter.useCase.value as TeamRepository).fetchFirstFrom(start)
            .defaultIfEmpty(emptyList())
            .map { Pair(bookings, it) as Any }
    }
}
