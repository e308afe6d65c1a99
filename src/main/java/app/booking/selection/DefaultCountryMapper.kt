/*
 * An Rx mapping step that wraps one Country2 in a new PreSelectRoomOptions and makes no other
 * change to the value.
 */
package app.booking.selection

import app.model.Country2
import com.ixrania.deskbooking.application.main.PreSelectRoomOptions
import io.reactivex.rxjava3.functions.Function

internal object DefaultCountryMapper : Function<Country2, PreSelectRoomOptions> {
    override fun apply(defaultCountry: Country2): PreSelectRoomOptions {
        return PreSelectRoomOptions(defaultCountry)
    }
}
