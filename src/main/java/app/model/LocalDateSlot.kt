/*
 * One bookable date slot with its date and booking type; resource type, multi-desk, workplace and
 * group have defaults, so callers may pass only date and type.
 */
package app.model

import android.os.Parcelable

import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.ResourceType
import com.ixrania.condeco.domain.model.BookingType

import kotlinx.parcelize.Parcelize

import org.threeten.bp.LocalDate

@Parcelize
data class LocalDateSlot(
    val date: LocalDate,
    val type: BookingType,
    val resourceType: ResourceType = ResourceType.Booking,
    val bookMultipleDeskAllowed: Boolean = false,
    val isWorkplace: Boolean = false,
    val group: Group = SampleData.emptyGroup,
) : Parcelable
