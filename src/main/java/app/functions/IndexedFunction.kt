package app.functions

import app.booking.GroupRealmTask
import app.model.GroupDeskSettings
import app.storage.RealmTransactions
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.storage.realm.DBRGroup
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/**
 * A Realm write step of the session sync; kind 8 stores a group's desk settings on the stored
 * group (the repository in second is the one whose Realm is passed in). A group that is not
 * stored is left as it is.
 */
class IndexedFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function<Realm, Any> {

    override fun apply(realm: Realm): Any = realm.use {
        val group = first as Group
        val settings = third as GroupDeskSettings
        val dbGroup = realm.where(DBRGroup::class.java)
            .equalTo("id", group.id)
            .equalTo("wsType.id", group.wsType.id)
            .equalTo("wsType.location.id", group.wsType.location.id)
            .equalTo("wsType.location.country.id", group.wsType.location.country.id)
            .findFirst()
        if (dbGroup != null) {
            RealmTransactions.execute(realm, GroupRealmTask(1, dbGroup, realm, settings))
        }
        Unit
    }
}
