/*
 * Produces one dependency per invoke call from the given ServiceModule, chosen by the mode fixed
 * at construction. Several modes reach the same source: 0 and 12, 2 and 13, 6 and 15, 8 and 14, 9
 * and 19, 10 and 18. Any value outside 0–21 falls back to the preferences store, as mode 3 does.
 */
package com.ixrania.deskbooking.application.main

import app.booking.LocationRepository
import app.booking2.Injector
import app.booking2.ServiceModule
import app.session.SessionManager

class InjectorFactory(
	injectorProvider: ServiceModule,
	private val mode: Int
) : () -> Any?
{
	/**
	 * The field is typed as Injector but is only ever assigned the ServiceModule parameter, so
	 * every cast back to ServiceModule below succeeds.
	 */
	private val injectorProvider: Injector = injectorProvider

	override fun invoke(): Any? {
		return when (mode) {
			0 -> (injectorProvider as ServiceModule).sessionObservable()
			1 -> (injectorProvider as ServiceModule).createSearchRepository()
			2 -> (injectorProvider as ServiceModule).createSettingsRepository()
			3 -> (injectorProvider as ServiceModule).createPreferencesStore()
			4 -> (injectorProvider as ServiceModule).createBookingRepository()
			// Modes 5 and 16 build a new LocationRepository from the module's appContext and cache
			// on every call, while modes 10 and 18 go through createLocationRepository.
			5 -> LocationRepository(
				(injectorProvider as ServiceModule).appContext,
				(injectorProvider as ServiceModule).cache
			)

			6 -> (injectorProvider as ServiceModule).createTeamRepository()
			7 -> (injectorProvider as ServiceModule).createReleaseRepository()
			8 -> (injectorProvider as ServiceModule).createFloorRepository()
			9 -> (injectorProvider as ServiceModule).createAccountRepository()
			10 -> (injectorProvider as ServiceModule).createLocationRepository()
			// A new SessionManager is built on every call.
			11 -> SessionManager(injectorProvider as ServiceModule)
			12 -> (injectorProvider as ServiceModule).sessionObservable()
			13 -> (injectorProvider as ServiceModule).createSettingsRepository()
			14 -> (injectorProvider as ServiceModule).createFloorRepository()
			15 -> (injectorProvider as ServiceModule).createTeamRepository()
			16 -> LocationRepository(
				(injectorProvider as ServiceModule).appContext,
				(injectorProvider as ServiceModule).cache
			)

			17 -> (injectorProvider as ServiceModule).createNorteVexRepository()
			18 -> (injectorProvider as ServiceModule).createLocationRepository()
			19 -> (injectorProvider as ServiceModule).createAccountRepository()
			20 -> (injectorProvider as ServiceModule).createGroupRepository()
			21 -> (injectorProvider as ServiceModule).createRoomRepository()
			else -> (injectorProvider as ServiceModule).createPreferencesStore()
		}
	}
}
