package app.session

import app.model.AndroidPreferences
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier
import state.AndroidRemote

/**
 * The reserved desk status request of a team day, built only when the deferred Single is
 * subscribed (NorteVexRequestFunction kind 2).
 */
class NorteVexSupplier(
    private val prefs: AndroidPreferences,
    private val remote: AndroidRemote,
    private val norteVexId: Int,
    private val services: BookingRepository
) : Supplier<SingleSource<Any>> {
    override fun get(): SingleSource<Any> =
        NorteVexRequestFunction(norteVexId, services, 3).fetchNorteVexStatus(Pair(prefs, remote)) as SingleSource<Any>
}
