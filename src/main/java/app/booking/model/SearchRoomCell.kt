/*
 * Represents one room in a search list: the room, the searched time range, the button text and the
 * search term, plus two display strings built for the item layout. Both strings depend on context,
 * which must be set before they are read. Without it, description is empty and displayText is only
 * the capacity number. Equality compares room, searchable, positiveButtonText, searchTerm, from
 * and to, but not timeZone.
 */
package app.booking.model

import app.R
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.annotation.LayoutRes
import androidx.databinding.BaseObservable
import app.cells.base.CellItem
import app.model.Room
import com.bumptech.glide.d_2
import java.util.Date
import java.util.TimeZone

class SearchRoomCell @JvmOverloads constructor(
    val room: Room,
    val searchable: Boolean,
    val positiveButtonText: String,
    val from: Date,
    val to: Date,
    val timeZone: TimeZone?,
    val searchTerm: String = ""
) : BaseObservable(), CellItem {

    /**
     * Must be assigned externally before binding, since both derived strings return fallbacks
     * while it is null.
     */
    var context: Context? = null

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.layout_select_room_item

    val description: String
        get() = context?.let {
            // A floor name equal to the localized unspecified string is shown as is; any other
            // non-empty name is combined with the floor number; an empty name shows the number
            // alone.
            when {
                room.floor.name.toString() == it.getString(R.string.unspecified) -> room.floor.name.toString()
                room.floor.name.toString().isNotEmpty() -> it.getString(
                    R.string.floor_l,
                    room.floor.name.toString(),
                    room.floor.floorNum.toString()
                )
                else -> room.floor.floorNum.toString()
            }
        }.orEmpty()

    val displayText: CharSequence
        get() {

            return context?.let { context ->
                val ssb = SpannableStringBuilder(" ${room.capacity}")

                val d = d_2.k(
                    context,
                    R.drawable.group_icon,
                    context.resources.getDimension(R.dimen.small_icon_size)
                )

                // If no drawable is returned, the text keeps the bare leading space.
                d?.let {
                    ssb.setSpan(ImageSpan(it), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // This returns from the getter itself, so the elvis fallback is used only when
                // context is null.
                return ssb
            } ?: room.capacity.toString()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchRoomCell

        return room == other.room
                && searchable == other.searchable
                && positiveButtonText == other.positiveButtonText
                && searchTerm == other.searchTerm
                && from == other.from
                && to == other.to
    }

    override fun hashCode(): Int {
        // Chains the fields with the usual multiply-by-31 step; every field compared in equals is
        // included, so equal cells hash alike.
        var result = room.hashCode() * 31 + true.hashCode()
        result = result * 31 + searchable.hashCode()
        result = result * 31 + positiveButtonText.hashCode()
        result = result * 31 + searchTerm.hashCode()
        result = result * 31 + from.hashCode()
        return result * 31 + to.hashCode()
    }


}
