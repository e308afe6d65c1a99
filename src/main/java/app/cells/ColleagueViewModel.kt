/*
 * Cell model pairing a Colleague with a search term, drawn with the two_text layout.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import com.ixrania.condeco.domain.Colleague

class ColleagueViewModel(
    val colleague: Colleague,
    val searchTerm: String
) : BaseObservable(), CellItem {

    var context: Context? = null

    override val layoutId: Int
        get() = R.layout.two_text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != ColleagueViewModel::class.java) return false

        other as ColleagueViewModel

        // Only the colleague decides equality; models differing just in searchTerm or context are
        // equal.
        if (colleague != other.colleague) return false

        return true
    }

    /**
     * Hashes the colleague alone, matching equals.
     */
    override fun hashCode(): Int = colleague.hashCode()
}
