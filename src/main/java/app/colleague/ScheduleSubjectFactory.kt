/*
 * Function object that makes a new DisposableHolder over the schedule fragment's disposables on
 * each call; every type value gives the same result.
 */
package app.colleague

import rx.DisposableHolder
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueSchedule

class ScheduleSubjectFactory(val fragment: FragmentColleagueSchedule, val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> return DisposableHolder(fragment.disposables)
            else -> {
                return DisposableHolder(fragment.disposables)
            }
        }
    }
}
