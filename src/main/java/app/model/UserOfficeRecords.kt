/*
 * Parcelable record of a user's office attendance on a start date at a location, carrying their
 * team members' records and the team size.
 */
package app.model

import android.os.Parcelable
import com.ixrania.condeco.domain.model.AttendanceType
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class UserOfficeRecords(
    val attendanceType: AttendanceType,
    val source: Int,
    val startDateTime: Date,
    val userId: Int,
    val startDate: String,
    val locationID: Int,
    val locationName: String,
    val myTeamOfficeRecordsList: List<TeamMemberOfficeRecords>,
    val myTeamSize: Int
) : Parcelable
