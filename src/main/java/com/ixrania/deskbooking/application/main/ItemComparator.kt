/*
 * Orders objects by an integer id chosen at construction. Each id casts both arguments to one type
 * and compares one key taken from them. The private helpers look up a booking's desk on a floor
 * plan for the availability and best-match ids. If the id does not match the element type, the
 * cast throws ClassCastException.
 */
package com.ixrania.deskbooking.application.main

import android.os.Message
import android.view.View
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.TeamMember
import com.google.android.gms.common.api.Scope
import app.model.Booking
import app.model.Country2
import app.model.Desk
import app.model.FloorPlan
import app.model.SampleData
import com.ixrania.condeco.domain.DeskState
import app.model.InviteeRecord
import app.model.Location2
import app.model.TeamMemberOfficeRecords
import app.ui.state.BookingInfo

class ItemComparator(private val id: Int) : Comparator<Any> {
	override fun compare(o1: Any?, o2: Any?): Int {
		// Branches that pass o2 before o1 sort in descending order. For booleans that puts true
		// first, because false orders below true.
		return when (id) {
			0 -> compareValues((o1 as Country).name, ((o2 as Country).name))
			1 -> compareValues((o1 as Country2).name, ((o2 as Country2).name))
			// Example: if o1 is a best match and o2 is not, compareValues(false, true) gives -1,
			// so o1 comes first.
			12 -> compareValues((o2 as Desk).isBestMatch, ((o1 as Desk).isBestMatch))
			15 -> compareValues((o1 as Location2).name, ((o2 as Location2).name))
			13 -> {
				// Full names are compared after case folding, so "ann Lee" and "Ann Lee" compare
				// equal.
				val first = (o1 as TeamMemberOfficeRecords).firstName + " " + o1.lastName
				val second = (o2 as TeamMemberOfficeRecords).firstName + " " + o2.lastName
				compareValues(first.uppercase(), second.uppercase())
			}
			8 -> {
				val first = (o1 as TeamMember).firstName + " " + o1.lastName
				val second = (o2 as TeamMember).firstName + " " + o2.lastName
				compareValues(first.lowercase(), second.lowercase())
			}

			// Bookings whose desk is available come first, using the same reversal as the
			// best-match ids.
			6 ->compareValues(isDeskAvailable((o2 as BookingInfo).booking, o2.floorPlan), isDeskAvailable((o1 as BookingInfo).booking, o1.floorPlan))
			// A booking alone carries no floor plan, so no desk of it counts as available.
			2 -> compareValues(isDeskAvailable(o2 as Booking, SampleData.emptyArea), isDeskAvailable(o1 as Booking, SampleData.emptyArea))
			5 ->{
				// A booking ranks high only when its desk is both available and a best match. Such
				// bookings sort ahead of all others.
				val first = isDeskAvailable((o1 as BookingInfo).booking, o1.floorPlan) && isDeskBestMatch(o1.booking, o1.floorPlan)
				val second = isDeskAvailable((o2 as BookingInfo).booking, o2.floorPlan) && isDeskBestMatch(o2.booking, o2.floorPlan)
				compareValues(second, first)
			}
			17 -> compareValues((o1 as Floor).floorNum, ((o2 as Floor).floorNum))
			20 ->{
				val first = (o1 as TeamMember).firstName + " " + o1.lastName
				val second = (o2 as TeamMember).firstName + " " + o2.lastName
				compareValues(first.lowercase(), second.lowercase())
			}
			7 -> compareValues(((o1 as Colleague).name), ((o2 as Colleague).name))
			18 -> compareValues(((o1 as Location).name), ((o2 as Location).name))
			21 -> compareValues(((o1 as AttributeOptionModel).attribute.name), ((o2 as AttributeOptionModel).attribute.name))
			3 -> compareValues((o1 as Location).name, ((o2 as Location).name))
			22 -> (o1 as Scope).scopeUri.compareTo((o2 as Scope).scopeUri)
			14 -> compareValues((o1 as Country2).name, ((o2 as Country2).name))
			16 -> compareValues((o1 as Country).name, ((o2 as Country).name))
			// Negating the flag puts team hosts first: a host maps to false, which orders below
			// true.
			10 -> compareValues(!(o1 as InviteeRecord).isTeamHost, !(o2 as InviteeRecord).isTeamHost)
			11 -> compareValues((o2 as Desk).isBestMatch, ((o1 as Desk).isBestMatch))
			4 -> compareValues((o1 as Location2).name, ((o2 as Location2).name))
			19 -> {
				val first = (o1 as TeamMember).firstName + " " + o1.lastName
				val second = (o2 as TeamMember).firstName + " " + o2.lastName
				compareValues(first.uppercase(), second.uppercase())
			}
			// In the same way, the current user sorts ahead of every other invitee.
			9 -> compareValues(!(o1 as InviteeRecord).isCurrentUser, !(o2 as InviteeRecord).isCurrentUser)
			23 -> (o1 as Long).compareTo((o2 as Long))
			// Views are ordered by their top edge, so the one higher on screen comes first.
			24 -> (o1 as View).top - (o2 as View).top
			25 -> compareValues(((o1 as Message).getWhen()), ((o2 as Message).getWhen()))
			// This falls back on the elements' natural order, so both must be comparable with each
			// other.
			26 -> (o1 as Comparable<Any?>).compareTo(o2)
			else -> {
				// compares the strings from the fifth character on
				val str1 = o1 as String
				val str2 = o2 as String
				// The first four characters never take part, so strings that differ only there
				// compare equal.
				val minLength: Int = str1.length.coerceAtMost(str2.length)
				var i = 4
				while (i < minLength) {
					val strChar1: Char = str1[i]
					val strChar2: Char = str2[i]
					if (strChar1 != strChar2) {
						// Example: "abcdX" against "wxyzY" first differs at index 4 and returns
						// -1.
						return if (strChar1.compareTo(strChar2) < 0) -1 else 1
					}
					i++
				}
				when {
					// If no character differs, the shorter string sorts first. Two strings of the
					// same length with four characters or fewer always give 0.
					str1.length == str2.length -> 0
					str1.length < str2.length -> -1
					else -> 1
				}
			}
		}
	}

	/** Whether the booked desk stands on the plan as Active or Free, the states the floor plans offer for booking. */
	private fun isDeskAvailable(booking: Booking, plan: FloorPlan): Boolean =
		plan.coordinates.any { it.resourceId == booking.deskId && (it.status == DeskState.Active || it.status == DeskState.Free) }

	/** Whether the plan marks the booked desk as a best match. */
	private fun isDeskBestMatch(booking: Booking, plan: FloorPlan): Boolean =
		plan.coordinates.any { it.resourceId == booking.deskId && it.isBestMatch }
}
