package com.ixrania.condeco.remote.okhttp3

import app.booking.SelfCertificationSaveTask
import app.booking.TeamRepository
import app.model.SelfCertificationData
import app.storage.RealmTransactions
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/**
 * Stores the self-certification texts fetched for a location in the local store, in one
 * transaction; the realm is closed afterwards. kind 1 is the self-certification import.
 */
class ImportFunction(
    private val locationId: Int,
    private val store: TeamRepository,
    private val data: SelfCertificationData,
    private val kind: Int
) : Function<Realm, Any> {
    override fun apply(realm: Realm): Any = realm.use {
        RealmTransactions.execute(it, SelfCertificationSaveTask(it, locationId, data))
    }
}
