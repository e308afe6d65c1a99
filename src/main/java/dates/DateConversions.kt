package dates

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import java.util.Date

/** The instant of [dateTime] read in [zone]. */
fun toDate(dateTime: LocalDateTime, zone: ZoneId): Date = DateTimeUtils.toDate(dateTime.atZone(zone).toInstant())
