package app.session

import io.reactivex.rxjava3.functions.Function

/** Ends a forced session refresh (BookingRepository.refreshSession) with true once it succeeded. */
class SessionResultMapper : Function<Any, Boolean> {

    companion object {
        val INSTANCE = SessionResultMapper()
    }

    override fun apply(t: Any): Boolean = true
}
