/*
 * Holds one team day cell: its records, default location, invitation status and an enabled flag,
 * shown with cell_team_day. Equality and hashing combine the records, the location, enabled and
 * the optional context.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import app.model.NorteVexRecords
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.model.TeamInvitationStatus

class CellNorteVex (
        val norteVexRecords: NorteVexRecords,
        val defaultLocation: Location,
        val invitationStatus: TeamInvitationStatus,
        val enabled: Boolean
) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_team_day

    var context: Context? = null

    /**
     * invitationStatus takes no part in equals or hashCode, so two cells that differ only in
     * status compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CellNorteVex::class.java) return false
        val aux = other as CellNorteVex?
        if (norteVexRecords != aux!!.norteVexRecords) return false
        if (defaultLocation != aux.defaultLocation) return false
        if (enabled != aux.enabled) return false
        // A set context differs from a null one, and hashCode counts a null context as 0 to match.
        if (this@CellNorteVex.context != aux.context) return false

        return true
    }

    override fun hashCode(): Int {
        var result = norteVexRecords.hashCode()
        result = 31 * result + defaultLocation.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (context?.hashCode() ?: 0)
        return result
    }
}
