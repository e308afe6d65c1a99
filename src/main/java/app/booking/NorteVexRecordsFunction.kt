/*
 * Reads the stored DBRTeamRecords entry and emits it through a Maybe in one of two shapes chosen
 * by type. A type of 0 gives the record's team members converted by owner.toTeamMember, and any
 * other value gives a list holding owner.toTeamRecords' result. Both branches close the Realm
 * through use and emit an empty list when nothing is stored.
 */
package app.booking

import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.storage.realm.DBRTeamRecords
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class NorteVexRecordsFunction(
    val type: Int,
    val owner: TeamRepository
) : Function<Realm, Maybe<*>> {
    override fun apply(realm: Realm): Maybe<*> {
        return if (type == 0) {
            // A record that is no longer valid also yields an empty list.
            realm.use { realm: Realm ->
                val norteVex = realm.where(DBRTeamRecords::class.java)
                    .i() as DBRTeamRecords?
                return@use norteVex?.let { norteVex ->
                    Maybe.just(
                        if (norteVex.isValid) norteVex.teamMembers.map {
                            owner.toTeamMember(it)
                        } else emptyList()
                    )
                }
                    ?: Maybe.just(emptyList<Any>())
            }

        } else {
            realm.use { realm: Realm ->
                val norteVex = realm.where(DBRTeamRecords::class.java)
                    .i() as DBRTeamRecords?
                return@use norteVex?.let {
                    // A null conversion result becomes an empty list.
                    val item = owner.toTeamRecords(norteVex)
                    Maybe.just(
                        item?.let { row -> listOf(row) } ?: emptyList<TeamRecords>()
                    )
                }
                    ?: Maybe.just(emptyList<TeamRecords>())

            }
        }
    }


}
