/*
 * Bundles several RxJava mapping steps of desk booking into one Function, where the integer
 * variant picks the step that apply runs. Five untyped slots and a flag hold that step's inputs.
 * Each public secondary constructor fixes a variant and places its arguments in the slots,
 * sometimes reordered so that apply can read them back in tuple order. Booking starts at variant
 * 1, which builds the request from preferences and the remote source. It then maps the reply
 * through a new variant 0 instance, which either throws typed exceptions or turns created bookings
 * into Booking models. The other variants assemble tuples or state objects.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import analytics.sendLoginEvent
import android.net.Uri
import com.ixrania.condeco.domain.BookingAlreadyExistsException
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.DeskAlreadyBookedException
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.MaxWeekSelectableExceededException
import com.ixrania.condeco.domain.NoMoreAllowanceForMonthException
import com.ixrania.condeco.domain.NoMoreAllowanceForWeekException
import com.ixrania.condeco.domain.PermissionNotAllowedForNorteVexBookingException
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserNotAuthorisedException
import com.ixrania.condeco.domain.WorkRemotelyBookedException
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.DeskWSType
import com.ixrania.deskbooking.application.main.Tuple9 as BookingSettingsState
import com.ixrania.deskbooking.application.main.BookingSourceFunction
import com.ixrania.deskbooking.application.main.BookingsPresenter
import com.ixrania.condeco.domain.Model.NTuple6 as BookingsTuple
import com.ixrania.deskbooking.application.main.SevenValueTuple as ConfigTuple
import com.ixrania.condeco.domain.Model.Quadruple
import com.ixrania.deskbooking.application.main.StateMapper
import com.ixrania.deskbooking.application.main.AndroidTodayBookingPresenter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import mapping.DefaultTeamMapper
import app.model.Booking
import app.model.Desk
import app.model.FloorPlan
import app.model.GroupDeskSettings
import app.model.LocalDateSlot
import app.model.Location2
import app.model.Preferences
import app.model.SampleData
import app.model.SelfCertificationStatusData
import app.model.UserExtra
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.prefs.AppPreferences
import state.AndroidRemote
import app.session.BookingRepository
import app.session.SyncActionMapper
import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * Mapping functions used by the desk booking flows; [variant] selects which one [apply] runs.
 */
@Suppress("UNCHECKED_CAST")
class DeskBookingFunction private constructor(
    @JvmField val variant: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val quinary: Any?,
    @JvmField val flag: Boolean
) : Function<Any?, Any?> {

    /**
     * Variant 3: the slots hold location, self-certification data, text, location2 and settings in
     * argument order, and toConfigTuple reads them back.
     */
    constructor(
        location: Location,
        selfCertification: SelfCertificationStatusData,
        text: String,
        location2: Location2,
        settings: SystemSettings,
        flag: Boolean
    ) : this(3, location, selfCertification, text, location2, settings, flag)

    /**
     * Variant 6 runs in the else branch of apply: text goes to quaternary and list to quinary, and
     * apply swaps them back so the tuple keeps list before text.
     */
    constructor(
        settings: SystemSettings,
        floorPlan: FloorPlan,
        uri: Uri,
        list: List<*>,
        text: String,
        flag: Boolean
    ) : this(6, settings, floorPlan, uri, text, list, flag)

    /**
     * Variant 2: firstList is stored last, in quinary, and apply puts it first again when building
     * either the tuple or the team mapper.
     */
    constructor(
        presenter: BookingsPresenter,
        firstList: List<*>,
        location: Location,
        secondList: List<*>,
        thirdList: List<*>,
        flag: Boolean
    ) : this(2, presenter, location, secondList, thirdList, firstList, flag)

    /**
     * Takes an explicit variant; the variant 1 branch uses it to create variant 0, and it is the
     * only public way to build variants 0, 4 and 5.
     */
    constructor(
        primary: Serializable,
        secondary: Any,
        tertiary: Serializable,
        quaternary: Any,
        flag: Boolean,
        quinary: Any,
        variant: Int
    ) : this(variant, primary, secondary, tertiary, quaternary, quinary, flag)

    /**
     * Variant 1: the repository goes to primary, followed by desk, colleague, floor and the
     * requested slots, which apply later hands on to a variant 0 instance.
     */
    constructor(
        startDates: List<LocalDateSlot>,
        colleague: Colleague,
        desk: Desk,
        floor: Floor,
        flag: Boolean,
        repository: BookingRepository
    ) : this(1, repository, desk, colleague, floor, startDates, flag)

    /**
     * Variant 3 puts the list first in the tuple; any other variant uses the second layout, where
     * the list sits fifth and quinary must hold a Group.
     */
    fun toConfigTuple(list: List<*>): ConfigTuple<*, *, *, *, *, *, *> {
		return when (variant) {
			3 -> ConfigTuple(list, primary as Location, secondary as SelfCertificationStatusData, tertiary as String, quaternary as Location2, quinary as SystemSettings, flag)
			else -> ConfigTuple(primary as SystemSettings, secondary as DefaultSetting, tertiary as String, quaternary as GroupDeskSettings, list, flag, quinary as Group)
		}
	}

    override fun apply(t: Any?): Any? {
		when (this.variant) {
			0 -> {
				val response = t as JsonCreateDeskBookingResponse

				// Analytics for API errors
				if (response.error?.errorCode != 100) {
					// This condition is also true when error is null, so a reply without an error
					// object is reported too; the logged params leave out the accessToken entry.
					sendApiFailureEvent("/MobileAPI/DeskBookingService.svc/Book", (primary as Map<*, *>).filterKeys { it != "accessToken" }.toString(), response.error?.errorCode.toString(), response.error?.errorDescription.toString())
				}

				// A null errorCode matches no branch and falls to else, which substitutes a
				// generic JsonError so formatError still gets an object.
				return when (response.error?.errorCode) {
					202 -> throw UserNotAuthorisedException(formatError("User not authorized to book a desk", response.error!!))
					605 -> throw SessionExpiredException(formatError("Server failed to book a desk", response.error!!))
					615 -> throw DeskAlreadyBookedException(formatError("Requested desk has already been booked.", response.error!!))
					616 -> throw WorkRemotelyBookedException(formatError("Desk cannot be booked as you are set to “work remotely” by an administrator for selective dates.", response.error!!))
					412 -> throw PermissionNotAllowedForNorteVexBookingException(formatError("You do not have permission to book this desk", response.error!!))
					// 415 carries no message, while 417 and 416 pass the server description, or an
					// empty string when it is missing.
					415 -> throw MaxWeekSelectableExceededException()
					417 -> throw NoMoreAllowanceForWeekException(response.error!!.errorDescription ?: "")
					416 -> throw NoMoreAllowanceForMonthException(response.error!!.errorDescription ?: "")
					100 -> {
						// A successful reply with no created bookings is logged as MissingBooking
						// and yields an empty list instead of failing the stream.
						if (response.createdBookings.isEmpty()) {
							sendLoginEvent("/MobileAPI/DeskBookingService.svc/Book", (primary as Map<*, *>).filterKeys { it != "accessToken" }.toString(), "List is empty", "bookDesk", errorType = "MissingBooking")
							emptyList<Booking>()
						} else response.createdBookings.map {
							fun JsonCreatedBooking.toBooking(desk: Desk, colleague: Colleague, passedFloor: Floor, slots: List<LocalDateSlot>): Booking {
								val localDate = parseLocalDate(bookingStart)
								val type = BookingType.toBookingType(bookingType)

								// A Morning reply takes the type of the requested slot on the same
								// date; for example, a slot requested as Evening turns it into
								// Evening with the 12:00 PM to 23:59 PM range. With no matching
								// slot, Morning stays.
								val newBookingType: BookingType = if (type == BookingType.Morning) {
									// Find the matching slot
									val foundSlot = slots.find { it.date == localDate }

									// Compute the resolved booking type
									foundSlot?.type ?: type
								} else {
									// Use default type
									type
								}

								// This when is an expression, so it must cover every BookingType.
								// AllDay and None both span the whole day.
								val (start, end) = when (newBookingType) {
									// Times are appended as text to bookingStart, such as "<day>
									// 00:00 AM", and the same strings feed both parseBookingDate
									// and the startDate/endDate fields.
									BookingType.AllDay -> bookingStart + " 00:00 AM" to bookingStart + " 23:59 PM"
									BookingType.Morning -> bookingStart + " 00:00 AM" to bookingStart + " 12:00 PM"
									BookingType.Evening -> bookingStart + " 12:00 PM" to bookingStart + " 23:59 PM"
									BookingType.None -> bookingStart + " 00:00 AM" to bookingStart + " 23:59 PM"
								}

								// userExtra is null when the colleague equals the empty sample
								// colleague; QR support and bookMultipleDesk fall back to the desk
								// and flag when the reply omits them, and a blank floor name falls
								// back to its id.
								return Booking(
									id = id,
									deskId = desk.id,
									deskName = desk.name,
									start = parseBookingDate(start),
									end = parseBookingDate(end),
									startDate = start,
									endDate = end,
									type = newBookingType,
									status = BookingStatus.toBookingStatus(bookingStatus),
									floor = passedFloor,
									userExtra = if (colleague == SampleData.emptyColleague) null else UserExtra(colleague.id, colleague.name),
									wsTypeId = passedFloor.group.wsType.id,
									isQRScanSupported = qrCodeEnabled ?: desk.qrCodeEnabled,
									floorName = passedFloor.name.ifBlank { passedFloor.id.toString() },
									locationName = passedFloor.group.wsType.location.name,
									groupName = passedFloor.group.name,
									wsTypeName = passedFloor.group.wsType.name,
									bookMultipleDesk = bookMultipleDesk ?: flag,
									deskWSType = DeskWSType.Bookable
								)
							}

							// These four slots were filled by the variant 1 branch when it created
							// this variant 0 instance.
							it.toBooking(
								secondary as Desk,
								tertiary as Colleague,
								quaternary as Floor,
								quinary as List<LocalDateSlot>
							)
						}
					}
					614 -> throw BookingAlreadyExistsException()
					else -> {
						throw ServerErrorException(
							formatError("Server failed to book a desk", response.error ?: JsonError(123, "Server failed to book a desk"))
						)
					}
				}
			}

			1 -> {
				// Casts fail with ClassCastException unless the preferences are AppPreferences and
				// the remote is CondecoRemoteDataSource.
				val (prefs, remote) = t as Pair<Preferences, AndroidRemote>

				// The SSO token is optional; the Bearer header value is sent only when a token
				// exists.
				val token = (prefs as AppPreferences).ssoToken?.accessToken
				val sessionGuid = prefs.sessionGuid
				val bookingDates = quinary as List<LocalDateSlot>
				val colleague = tertiary as Colleague
				val desk = secondary as Desk
				val floor = quaternary as Floor

				// Every requested date becomes dd/MM/yyyy in English and is joined with commas, so
				// three slots give "dd/MM/yyyy,dd/MM/yyyy,dd/MM/yyyy" in one startDate field.
				val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
				val datesCsvList = bookingDates.joinToString(",") { it.date.format(formatter) }

				// params mirror the request arguments and are passed to the mapping and error
				// steps for logging; LinkedHashMap keeps this key order in the logged string, and
				// accessToken here is the session guid.
				val params = LinkedHashMap<String, String>()
				params["accessToken"] = sessionGuid
				params["userID"] = colleague.id.toString()
				params["locationID"] = floor.group.wsType.location.id.toString()
				params["groupID"] = floor.group.id.toString()
				params["floorID"] = floor.id.toString()
				params["deskID"] = desk.id.toString()
				params["startDate"] = datesCsvList

				val single: Single<JsonCreateDeskBookingResponse> = (remote as CondecoRemoteDataSource).mobileApi.bookDesk(
					ssoAccessToken = token?.let { "Bearer $it" },
					sessionGuid = sessionGuid,
					userId = colleague.id,
					locationId = floor.group.wsType.location.id,
					groupId = floor.group.id,
					floorId = floor.id,
					deskId = desk.id,
					startDate = datesCsvList
				)

				// Maps the reply to bookings and resumes on request errors
				val bookings = single.map(DeskBookingFunction(params, desk, colleague, floor, flag, bookingDates, 0))
				// Errors from the request or from the variant 0 mapping, including its typed
				// exceptions, go to ApiResponseMapper along with the request params.
				val resumed = bookings.onErrorResumeNext(ApiResponseMapper<Throwable, Single<Any>>(params, 1))
				// The mapped bookings are then flat-mapped through SyncActionMapper with the
				// repository held in primary.
				return resumed.flatMap(SyncActionMapper(primary as BookingRepository, 1) as Function<Any?, Single<Any>>)
			}

			2 -> {
				val teamMembers = t as List<*>
				// Both branches return a Maybe: an empty member list is replaced by the first
				// emission of all teams through DefaultTeamMapper, otherwise the tuple is emitted
				// directly.
				return if (teamMembers.isEmpty()) {
					val source = (primary as BookingsPresenter).calendarService.observeAllTeams().firstElement()
					source.map(DefaultTeamMapper(quinary as List<*>, secondary as Location, tertiary as List<*>, quaternary as List<*>, flag, 4))
				} else Maybe.just(BookingsTuple(quinary as List<*>, secondary as Location, tertiary as List<*>, quaternary as List<*>, teamMembers, flag))
			}

			3 -> {
				val input = t as List<*>
				// Builds the tuple with the list-first layout of toConfigTuple.
				return toConfigTuple(input)
			}

			4 -> {
				val input = t as List<*>
				// Builds the tuple with the second layout of toConfigTuple, so the slots must hold
				// SystemSettings, DefaultSetting, String, GroupDeskSettings and Group.
				return toConfigTuple(input)
			}
			5 -> {
				val pair = t as Quadruple<*, *, *, *>
				val userIds = pair.first as List<*>
				val currentUserSettings = pair.second as SystemSettings
				val colleagues = pair.third as List<*>
				val floorPlan = pair.fourth as FloorPlan

				// primary is read as "date|state". For example, today's formatted date followed by
				// "|Certified" gives Certified, while yesterday's date or a string without "|"
				// gives NotCertified.
				val today = LocalDate.now().formatLocalDate()
				val status = primary as String
				val selfCertification = when {
					today == status.substringBefore("|") && status.substringAfter("|") == "Certified" -> SelfCertificationStatusData(SelfCertificationStatus.Certified, Date())
					else -> SelfCertificationStatusData(SelfCertificationStatus.NotCertified, Date())
				}

				return if (userIds.isNotEmpty()) {
					// One booking lookup runs per user id; flatMapMaybe drops empty results and
					// may emit in completion order, so the collected list need not follow userIds
					// order.
					val single = Observable.fromIterable(userIds).flatMapMaybe(BookingSourceFunction(quinary as AndroidTodayBookingPresenter, floorPlan, 1) as Function<Any?, Maybe<Any>>).toList()
					single.map(StateMapper(secondary as String, userIds, currentUserSettings, colleagues, selfCertification, tertiary as String, quaternary as String, flag)).toObservable()
				} else Observable.just(
					BookingSettingsState(
						secondary as String,
						emptyList<Any>(),
						emptyList<Any>(),
						currentUserSettings,
						colleagues,
						selfCertification,
						tertiary as String,
						quaternary as String,
						flag
					)
				)
			}
			else -> {
				// Wraps the tuple in an Observable; quinary (the list) and quaternary (the text)
				// are swapped back to the constructor's order, and the input list follows them.
				val input = t as List<*>
				return Observable.just(
					ConfigTuple(
						primary as SystemSettings,
						secondary as FloorPlan,
						tertiary as Uri,
						quinary as List<*>,
						quaternary as String,
						input,
						flag
					)
				)
			}
		}
	}
}
