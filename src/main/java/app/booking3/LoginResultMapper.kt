package app.booking3

import io.reactivex.rxjava3.functions.Function

/** A forms login that completed, as the session refresh reports it: logged in (true). */
class LoginResultMapper : Function<Any, Boolean> {
    override fun apply(result: Any): Boolean = true

    companion object {
        @JvmField
        val INSTANCE = LoginResultMapper()
    }
}
