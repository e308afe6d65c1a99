/*
 * Overwrites an existing colleague row's name and email and resets its access time to now. The
 * user id is left unchanged.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Colleague
import java.util.Date

class AddColleagueUpdate(
    private val dbrColleague: DBRColleague,
    private val colleague: Colleague

) : () -> Any {

    override fun invoke() {
        dbrColleague.apply {
            name = colleague.name
            email = colleague.email
            accessTime = Date()
        }
    }
}
