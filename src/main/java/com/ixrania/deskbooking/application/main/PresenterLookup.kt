/*
 * Supplies a value from the owner's injectorProvider each time it is invoked: mode 0 gives
 * provideRepository(), any other mode gives provideService().
 */
package com.ixrania.deskbooking.application.main

class PresenterLookup(
    private val owner: DeskBookingPresenter, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        val injectorProvider = owner.injectorProvider

        return if (mode == 0) {
            injectorProvider.provideRepository()
        } else {
            injectorProvider.provideService()
        }
    }
}
