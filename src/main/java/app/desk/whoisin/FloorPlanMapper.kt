/*
 * An RxJava function that handles two kinds of input in turn. Given a list of public desks, it
 * merges in desks taken from the held booking list, sets userId -11 on some of the user's desks,
 * then fetches free desks for the selected floor and passes each floor plan to a new mapper built
 * on the merged list. Given a floor plan, it loads the plan's image and maps it with
 * BookingMapper, or emits an NTuple6 with Uri.EMPTY when the plan is the empty sample area.
 */
package app.desk.whoisin

import android.net.Uri
import repository.TeamMemberRepository
import app.model.Booking
import app.model.Desk
import app.model.FloorPlan
import app.model.SampleData
import app.search.BookingMapper
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.Model.NTuple6
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate

internal class FloorPlanMapper(private val owner: WhoIsInPresenter,
                               private val settings: SystemSettings,
                               private val desks: List<*>,
                               private val floorId: String,
                               private val hasFlag: Boolean) : Function<Any, Any>
{
	/**
	 * Secondary constructor that only reorders the arguments.
	 */
	constructor(desks: List<*>,
				owner: WhoIsInPresenter,
				floorId: String,
				settings: SystemSettings,
				hasFlag: Boolean) : this(owner, settings, desks, floorId, hasFlag)

	override fun apply(obj: Any): Any
	{
		return when (obj)
		{
			is FloorPlan -> if (obj != SampleData.emptyArea)
			{
				TeamMemberRepository.loadFloorPlan(owner.context, obj.path).map(BookingMapper(settings, obj, desks, floorId, hasFlag, 7))
			}
			else
			{
				// handle case when we don't have a floor plan
				Single.just(NTuple6(settings, obj, Uri.EMPTY, desks.toList(),
							   floorId, hasFlag))
			}
			else ->
			{
				val publicDesks = obj as List<Desk>

				// floorId.toInt() throws NumberFormatException for a non-numeric id, while the
				// desk built below falls back to -11 through toIntOrNull.
				val user1 = publicDesks.firstOrNull { desk -> desk.userId == floorId.toInt() }
							?: SampleData.emptyBooking

				val publicDesksWithBookings = publicDesks.toMutableList()

				val bookings = desks as List<Booking>

				//if the desk in our private desks is not included we get the info and add it to
				// public desks
				bookings.forEach { bookingIter ->
					val desk2 = publicDesksWithBookings.firstOrNull { desk -> desk.id == bookingIter.deskId }
								?: SampleData.emptyBooking

					if (desk2 == SampleData.emptyBooking)
					{
						publicDesksWithBookings.add(Desk(
								id = bookingIter.deskId,
								name = bookingIter.deskName,
								floorNum = bookingIter.floor.floorNum,
								wsTypeId = bookingIter.wsTypeId,
								qrCodeEnabled = bookingIter.isQRScanSupported,
								firstName = user1.firstName,
								lastName = user1.lastName,
								userId = floorId.toIntOrNull() ?: -11,
								bookingType = bookingIter.type,
								isBookable = true))
					}
				}

				// Example: with floorId "42" and a booking with bookingId 0 on desk 7 that is not
				// in the public list, desk 7 is first added with userId 42 and then replaced here,
				// at the same index, by a copy with userId -11.
				bookings.filter { booking -> booking.bookingId == 0 }.forEach { booking ->
					var index = publicDesksWithBookings.indexOfFirst {
						it.id == booking.deskId && it.userId == floorId.toInt()
					}

					if (index != -1)
					{
						val newDesk = publicDesksWithBookings[index].copy(
								userId = -11
								)
						publicDesksWithBookings.removeAt(index)
						publicDesksWithBookings.add(index, newDesk)
					}
				}

				owner.bookingRepository.findFreeDesks(owner.selectedFloor, listOf(
						LocalDate.now()),
						locationKeyNeeded = true).flatMapSingle(
					FloorPlanMapper(owner, settings, publicDesksWithBookings,
									floorId, hasFlag) as Function<FloorPlan, Single<Any>>)
			}
		}

	}


}
