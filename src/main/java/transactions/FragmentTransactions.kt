package transactions

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** Fragment transactions that the presenters open on their view's child fragment manager. */
object FragmentTransactions {

    /**
     * A transaction on manager whose added fragments come in with enter and leave with exit.
     * container is the manager that holds the content; the callers pass the same manager twice.
     */
    @JvmStatic
    fun beginAnimated(manager: FragmentManager, container: FragmentManager, enter: Int, exit: Int): FragmentTransaction =
        manager.beginTransaction().setCustomAnimations(enter, exit)
}
