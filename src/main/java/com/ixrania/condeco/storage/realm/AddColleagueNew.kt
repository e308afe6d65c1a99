/*
 * Stores a colleague as a new row keyed by user id and stamps it with an access time. It needs an
 * open write transaction.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Colleague
import io.realm.Realm
import java.util.Date

class AddColleagueNew(private val realm: Realm, private val colleague: Colleague

) : () -> Any {

    override fun invoke() {
        val dbrColleague = DBRColleague().apply {
            userId = colleague.id
            name = colleague.name
            email = colleague.email
            // The time is taken when the action runs, not when it is built.
            accessTime = Date()
        }

        realm.insert(dbrColleague)
    }
}
