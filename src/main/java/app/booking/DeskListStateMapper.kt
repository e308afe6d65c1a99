package app.booking

import app.colleagues.CreateTeamsPresenter
import app.model.UserOfficeRecords
import app.prefs.AppPreferences
import app.support.CommonUtils
import app.ui.state.OnCellClicked
import com.ixrania.condeco.remote.okhttp3.ApiResponseMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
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
        return repository.toRetryingFlowable((CommonUtils.singleOrError2(repository) as Single<Any>).flatMap { pair ->
            val (preferences, remote) = pair as Pair<*, *>
            val prefs = preferences as AppPreferences
            val userId = action.selectedTeamMember.userId
            val params = linkedMapOf("accessToken" to prefs.sessionGuid, "startDate" to startDate.formatLocalDate(),
                "endDate" to endDate.formatLocalDate(), "UserId" to userId.toString())
            (remote as CondecoRemoteDataSource).mobileApi.getAttendancesRecord(prefs.ssoToken?.accessToken?.let { "Bearer $it" },
                prefs.sessionGuid, startDate.formatLocalDate(), endDate.formatLocalDate(), userId)
                .map { Pair(bookings, ApiResponseMapper<Any, List<UserOfficeRecords>>(params, 25).apply(it)) as Any }
        })
    }
}
