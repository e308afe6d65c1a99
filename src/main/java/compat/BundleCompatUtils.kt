package compat

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import app.model.NorteVexRecords
import com.ixrania.condeco.domain.NorteVexReservedDesks

/** Typed reads of the team-day floor plan's arguments; null when a value is missing or of another type. */
object BundleCompatUtils {
    @JvmStatic
    fun getNorteVex(arguments: Bundle): NorteVexRecords? =
        BundleCompat.getParcelable(arguments, "team_day", NorteVexRecords::class.java)

    @JvmStatic
    fun getReservedDesk(arguments: Bundle): NorteVexReservedDesks? =
        BundleCompat.getParcelable(arguments, "arg_team_day_reserved_desk", NorteVexReservedDesks::class.java)

    @JvmStatic
    fun getTeamMembers(arguments: Bundle): ArrayList<Parcelable>? =
        BundleCompat.getParcelableArrayList(arguments, "arg_team_members", Parcelable::class.java)
}
