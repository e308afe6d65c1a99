/*
 * Provides shared helpers for the floor-plan screens: fragment tags, lazily created disposable
 * holders, a registry of holder factories keyed by layout id, and summarizeTimeSlots.
 * summarizeTimeSlots collapses booked slots into one BookingType per date. It then picks a date
 * phrase from how many dates remain and a time-of-day phrase from their types, and joins the two
 * through a format string resource.
 */
package app.desk.floorplan

import android.content.Context
import android.util.SparseArray
import app.cells.ReserveDeskHolderFactory
import app.cells.base.ViewHolderFactory
import app.colleague.DateParser
import app.model.LocalDateSlot
import com.ixrania.condeco.R
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import rx.DisposableHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.threeten.bp.LocalDate
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

abstract class BookingSummaries {
  companion object {
    private const val FRAGMENT_ATTRIBUTES = "attributes_choice"
    private const val FRAGMENT_DESK_CONTAINER = "fragment_desk_container"
    private const val FRAGMENT_DESK_HEADING = "fragment_title_description"
    private const val FRAGMENT_DIALOG_ERROR = "fragment_error_dialog"

    // Fragment tags
    val fragmentIds = setOf<String>(
      FRAGMENT_ATTRIBUTES,
      FRAGMENT_DESK_CONTAINER,
      FRAGMENT_DESK_HEADING,
      FRAGMENT_DIALOG_ERROR
    )

    /**
     * Neither holder is created until first read; repository casts repositoryLazy back because it
     * is declared with a star type.
     */
    val auxiliaryLazy: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }
    val repositoryLazy: Lazy<*> = lazy { DisposableHolder() }
    /**
     * Maps layout resource ids to holder factories; the init block registers the checkable cell
     * layout when the companion is first loaded.
     */
    val layoutFactories = SparseArray<ViewHolderFactory>()

    init {
      layoutFactories.put(R.layout.cell_checkable, ReserveDeskHolderFactory)
    }

    val repository: DisposableHolder
      get() = repositoryLazy.value as DisposableHolder

    fun summarizeTimeSlots(
        context: Context,
        timeSlots: Collection<LocalDateSlot>,
        showDate: Boolean = false,
        dateOnly: Boolean = false
    ): String {
      // Keeps one type per date and drops None. The first type seen is kept and AllDay always
      // wins. Two different non-AllDay types on one date become AllDay, so Evening followed by
      // another part-day type gives AllDay, while Evening twice stays Evening.
      val ts = timeSlots.filter { it.type != BookingType.None }.fold(mutableMapOf<LocalDate, BookingType>()) { map, slot ->
        if (slot.type != BookingType.None) {
          val found = map[slot.date]
          when {
            found == null -> {
              map[slot.date] = slot.type
            }
            slot.type == BookingType.AllDay -> {
              map[slot.date] = slot.type
            }
            else -> {
              if (slot.type != found && found != BookingType.AllDay) {
                map[slot.date] = BookingType.AllDay
              }
            }
          }
        }
        return@fold map
      }

      val timePeriod = if (ts.isEmpty()) {
        // With no booked dates the function returns at once, with no label.
        return ""
      } else {
        if (ts.size == 1) {
          if (ts.keys.first().isAfter(LocalDate.now())) {
            // The LocalDate is turned into a string and parsed back so SimpleDateFormat can print
            // it as abbreviated weekday, day number and abbreviated month in the device time zone.
            val formattedDate = ts.keys.first().formatLocalDate()
            SimpleDateFormat("EEE, d MMM", Locale.getDefault())
                .apply { timeZone = TimeZone.getDefault() }
                .format(DateParser.parseDate(formattedDate, TimeZone.getDefault()))
          } else {
            // For a date that is not after today, the single date is printed only when showDate is set;
            // otherwise the today suffix is used.
            if (showDate) {
              val formattedDate = ts.keys.first().formatLocalDate()
              SimpleDateFormat("EEE, d MMM", Locale.getDefault())
                  .apply { timeZone = TimeZone.getDefault() }
                  .format(DateParser.parseDate(formattedDate, TimeZone.getDefault()))
            } else {
              context.getString(R.string.seats_today_suffix)
            }
          }
        } else {
          context.getString(R.string.seats_multiple_days)
        }
      }

      val type = ts.values.first()

      return if (!dateOnly) {
        // Dates with differing types get the mixed day-parts suffix. Otherwise AllDay and Evening
        // each pick their own suffix, and any other type falls back to the morning suffix.
        val timeLabel = if (ts.values.any { it != type }) {
          R.string.seats_day_parts_suffix
        } else {
          // Picked by the booking type
          when (type) {
            BookingType.AllDay -> R.string.seats_all_day_desc_suffix
            BookingType.Evening -> R.string.seats_afternoon_desc_suffix
            else -> R.string.seats_morning_desc_suffix
          }
        }
        context.getString(R.string.seats_booking_time_desk_title, timePeriod, context.getString(timeLabel))
      } else {
        timePeriod
      }
    }
  }
}
