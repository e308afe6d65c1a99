package androidx.activity

import androidx.databinding.ViewDataBinding
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.storage.realm.DBRBooking
import utils.FragmentFinder

/**
 * The app's small callbacks that the shrinker merged into this package; kind picks the job:
 * 2 the edit form's dismiss callback (hides the keyboard its fields opened), 3 the found-rooms
 * list's dismiss callback (cancels the room list's pending diff), 4 deletes the stored booking
 * (run inside a Realm write transaction).
 */
class e_2(val target: Any, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            2 -> FragmentFinder.hideKeyboard((target as ViewDataBinding).root)
            3 -> (target as FragmentViewEditBooking).subscriptions.clear()
            else -> (target as DBRBooking).deleteFromRealm()
        }
    }
}
