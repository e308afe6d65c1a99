/*
 * Each reader takes the Bundle the screen was started with and returns the value under its fixed
 * key, using the class-checked getters added in API 33. A missing key gives null, so callers must
 * handle null for every argument. Lists and Parcelable values are read with the getParcelable
 * variants, and the date and confirmation type with getSerializable.
 */
package bundle

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.model.FloorPlan
import app.model.NorteVexRecords
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import org.threeten.bp.LocalDate

/**
 * Typed reads of the team-day confirmation arguments, under the keys the screen is started with.
 * API 33 and above only; older releases read by key and cast.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object BundleArguments {

    fun getSelectedMembers(arguments: Bundle): ArrayList<TeamMember>? =
        arguments.getParcelableArrayList("selected_member", TeamMember::class.java)

    fun getSelectedDesks(arguments: Bundle): ArrayList<NorteVexDesk>? =
        arguments.getParcelableArrayList("selected_desks", NorteVexDesk::class.java)

    /**
     * The date is a threetenbp LocalDate stored as a Serializable, so it is read with
     * getSerializable and not as a Parcelable.
     */
    fun getSelectedDate(arguments: Bundle): LocalDate? =
        arguments.getSerializable("selected_date", LocalDate::class.java)

    fun getSelectedFloor(arguments: Bundle): Floor? =
        arguments.getParcelable("selected_floor", Floor::class.java)

    fun getFloorPlan(arguments: Bundle): FloorPlan? =
        arguments.getParcelable("floor_plan", FloorPlan::class.java)

    fun getConfirmationType(arguments: Bundle): TeamInvitationStatus? =
        arguments.getSerializable("selected_confirmation_type", TeamInvitationStatus::class.java)

    fun getTeamRecord(arguments: Bundle): NorteVexRecords? =
        arguments.getParcelable("team_record", NorteVexRecords::class.java)

    /**
     * The current user's team desk has its own key, apart from the selected_desks list.
     */
    fun getCurrentUserTeamDesk(arguments: Bundle): NorteVexDesk? =
        arguments.getParcelable("arg_current_user_team_desk", NorteVexDesk::class.java)
}
