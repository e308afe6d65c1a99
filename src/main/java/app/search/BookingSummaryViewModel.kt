package app.search

import com.ixrania.deskbooking.R
import android.content.Context
import android.text.format.DateFormat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.booking.model.OptionCellModel
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Summary rows for the booking form. Times use the location's time zone, or defaultTimeZone when
 * the location has none.
 */
internal open class BookingSummaryViewModel constructor(
    val context: Context,
    val defaultTimeZone: TimeZone,
    country: Country2,
    location: Location2,
    selectedCount: Int,
    capacity: Int,
    currentTime: Date,
    timeFrom: Date,
    timeTo: Date,
    count: Int,
    floors: Collection<Floor2>,
    typeCode: Int)  : BaseObservable() {

  private val dateFormat = DateFormat.getMediumDateFormat(context).apply {
    timeZone = location.timeZone ?: defaultTimeZone
  }
  private val timeFormat = DateFormat.getTimeFormat(context).apply {
    timeZone = location.timeZone ?: defaultTimeZone
  }

  var country = country
  internal var location = location

  var floors = floors
  var selectedCount = selectedCount
  var capacity = capacity

  var currentTime = currentTime
  var timeFrom = timeFrom
  var timeTo = timeTo

  var count = count
  private val typeCode = typeCode

  /**
   * Rebinds only when the location actually changes. The time rows are refreshed with the new
   * location's time zone, or defaultTimeZone when it has none.
   */
  fun setLocation(value: Location2) {
    if (location != value) {
      location = value
      notifyPropertyChanged(BR.location)
      (value.timeZone ?: defaultTimeZone).let {
        dateFormat.timeZone = it
        timeFormat.timeZone = it
        notifyPropertyChanged(BR.floorsRow)
        notifyPropertyChanged(BR.fromRow)
        notifyPropertyChanged(BR.toRow)
        notifyPropertyChanged(BR.timeZoneRow)
      }
    }
  }

  // Shows only the time when both dates fall on the same day.
  fun formatRange(from: Date, to: Date) =
      if (to.after(from)) {
          // Only `to` is printed; `from` only decides whether the date is left out. The same-day
          // test uses the formatters' time zone, and a `to` that is not after `from` gives the
          // no-end-time text.
          val start = Calendar.getInstance(timeFormat.timeZone).apply { time = from }
          val end = Calendar.getInstance(timeFormat.timeZone).apply { time = to }
          val yearEqual = start.get(Calendar.YEAR) == end.get(Calendar.YEAR)
          val dayOfYearEqual = start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR)
          if (yearEqual && dayOfYearEqual) context.getString(R.string.time_only, timeFormat.format(to))
          else "${dateFormat.format(to)}, ${timeFormat.format(to)}"
        }
      else context.getString(R.string.no_available_end_time)

  @Bindable
  fun getLocationRow() = OptionCellModel(
      context.getString(R.string.location_label), location.name ?: ""
  )

  /**
   * Gives the short name that applies at timeFrom, daylight-saving or standard.
   */
  @Bindable
  fun getTimeZoneRow() =
      OptionCellModel(
          context.getString(R.string.time_zone_label),
          dateFormat.timeZone.getDisplayName(
              dateFormat.timeZone.inDaylightTime(timeFrom), TimeZone.SHORT))

  /**
   * Shows a count only when some but not all floors are picked. Both 0 picked and 5 of 5 read as
   * all floors.
   */
  @Bindable
  fun getFloorsRow() =
      OptionCellModel(
          context.getString(R.string.floor_label),
          if (selectedCount > 0 && selectedCount != floors.size)
            context.getString(R.string.floors_fmt, selectedCount)
          else context.getString(R.string.floors_all))

  @Bindable
  fun getCountryRow() =
      OptionCellModel(
          context.getString(R.string.country_label),
          country.name ?: "")

  /**
   * Both From and To are compared with currentTime, not with each other.
   */
  @Bindable
  fun getFromRow() =
      OptionCellModel(
          context.getString(R.string.from_label), formatRange(currentTime, timeFrom))

  @Bindable
  fun getToRow() =
      OptionCellModel(
          context.getString(R.string.to_label), formatRange(currentTime, timeTo))

  /**
   * The third argument is false only when typeCode is 10.
   */
  @Bindable
  fun getPeopleRow() =
      OptionCellModel(
          context.getString(R.string.people_label), "$count", typeCode != 10)
}
