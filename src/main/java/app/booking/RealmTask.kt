package app.booking

import java.util.concurrent.Callable

/**
 * Calls `a()` on the given Realm object; [operation] selects whether the
 * result of that call or [Unit] is returned.
 */
internal class RealmTask(
    private val realm: io.realm.A0_2<*>,
    private val operation: Int
) : Callable<Any> {
    /**
     * Every branch calls a() exactly once. Codes 1, 4, 6 and 7 return Unit. All other codes,
     * unknown ones included, return the result of a().
     */
    override fun call(): Any {
        return when (operation) {
            0 -> realm.a()
            1 -> {
                realm.a()
                Unit
            }
            2 -> realm.a()
            3 -> realm.a()
            4 -> {
                realm.a()
                Unit
            }
            5 -> realm.a()
            6 -> {
                realm.a()
                Unit
            }
            7 -> {
                realm.a()
                Unit
            }
            8 -> realm.a()
            9 -> realm.a()
            10 -> realm.a()
            11 -> realm.a()
            else -> realm.a()
        }
    }
}
