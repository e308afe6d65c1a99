package app.session

import app.model.Floor2

/**
 * Whether a stored floor is [floor] (the same id); [kind] names the check. Stored floors that the
 * login data still holds are removed with it, leaving the stale ones.
 */
class SameFloorCheck(val floor: Any?, val kind: Int) : (Any) -> Boolean {
    override fun invoke(saved: Any): Boolean = (saved as Floor2).id == (floor as Floor2).id
}
