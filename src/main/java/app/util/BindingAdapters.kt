package app.util

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.widget.TextView
import app.common.AsyncUtils
import java.util.Calendar
import java.util.Date
import app.R
import com.ixrania.condeco.domain.Floor
import app.model.Floor2
import app.model.Room
import androidx.fragment.app.FragmentManager
import com.ixrania.condeco.domain.Model
import utils.FragmentUtils
import java.text.Collator
import java.util.TimeZone

/**
 * The text setters that the layouts' bindings call: a view's text is set only when it changes,
 * so that the cursor and the input method's state survive a rebind.
 */
object BindingAdapters {

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        val old: CharSequence? = view.text
        if (text === old || (text == null && old.isNullOrEmpty())) return
        if (text is Spanned) {
            if (text == old) return
        } else if (text?.toString() == old?.toString()) {
            return
        }
        view.text = text
    }

    @JvmStatic
    fun updateText(view: TextView, text: CharSequence?) = setText(view, text)

    @JvmStatic
    fun bindValue(view: TextView, text: CharSequence?) = setText(view, text)

    @JvmStatic
    fun bindTextView(view: TextView, text: CharSequence?) = setText(view, text)

    /**
     * [date] moved up to the next whole multiple of [minutes] in its day, seconds dropped: 10:07:30
     * gives 10:07 for 1 and 10:15 for 15.
     */
    @JvmStatic
    fun roundToMinutes(minutes: Long, date: Date): Date =
        AsyncUtils.ceilToInterval(minutes.toInt(), Calendar.getInstance().apply { time = date }).time

    /** A picked start time: [date] up to the whole minute, as the other start pickers take it. */
    @JvmStatic
    fun roundStart(date: Date): Date = roundToMinutes(1L, date)

    /** [date] moved by [days] calendar days, at the same time of day. */
    @JvmStatic
    fun addDays(days: Int, date: Date): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_YEAR, days) }.time

    /**
     * A desk floor as the screens name it: its name, or its number where it has none. A booking's floor carries no number
     * (the user bookings reply gives its id there, the stored bookings a placeholder), so a name is not joined to one.
     */
    @JvmStatic
    fun floorLabel(floor: Floor, context: Context): String =
        floor.name.takeIf { it.isNotBlank() } ?: context.getString(R.string.floor_location_format, floor.floorNum.toString())

    /** A room floor's label, as the booking card's getFullLabel gives it. */
    @JvmStatic
    fun floorLabel(floor: Floor2, context: Context): String = getFullLabel(floor, context)

    /** Two zones that keep the same clock are one zone to the reader. */
    @JvmStatic
    fun isSameZone(zone: TimeZone, other: TimeZone): Boolean = zone.hasSameRules(other)

    /** A floor as the cards name it: its name with its number, or the number alone. */
    @JvmStatic
    fun getFullLabel(floor: Floor2, context: Context): String =
        floor.name?.takeIf { it.isNotBlank() }?.let { context.getString(R.string.floor_name_number, it, floor.floorNum.toString()) }
            ?: context.getString(R.string.floor_location_format, floor.floorNum.toString())

    /**
     * The room lists' order for [sortBy]: by name in the screen's language, or by capacity; any
     * other order (best match is sorted apart) is by capacity, smallest first.
     */
    @JvmStatic
    fun roomComparator(context: Context, sortBy: Model.SortBy): Comparator<Room> {
        val collator = Collator.getInstance(context.resources.configuration.locales[0])
        val byName = Comparator<Room> { a, b -> collator.compare(a.name, b.name) }
        val byCapacity = compareBy<Room> { it.capacity }
        return when (sortBy) {
            Model.SortBy.NameAscending -> byName
            Model.SortBy.NameDescending -> byName.reversed()
            Model.SortBy.CapacityDescending -> byCapacity.reversed()
            else -> byCapacity
        }
    }

    /** [name] as the rooms' natural order compares it: trimmed and in lower case. */
    @JvmStatic
    fun normalizeName(name: String): String = name.trim().lowercase()

    /** [text] with each letter's accents dropped, one character for one, so indices stay put. */
    @JvmStatic
    fun normalize(text: String): String =
        text.map { java.text.Normalizer.normalize(it.toString(), java.text.Normalizer.Form.NFD)[0] }.joinToString("")

    /** [message] under [title] with an OK button, unless a message is showing already. */
    @JvmStatic
    fun showMessageDialog(message: CharSequence, manager: FragmentManager, title: CharSequence) =
        FragmentUtils.showConfirmDialog(manager, title, message, Resources.getSystem().getString(android.R.string.ok), "", "message_dialog")
}
