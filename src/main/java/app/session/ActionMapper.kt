package app.session

import io.reactivex.rxjava3.functions.Function
import session.RefreshRequest

object ActionMapper : Function<Any, Any> {

    /**
     * Input must be a RefreshRequest; only its force flag is carried into the sync.
     */
    override fun apply(t: Any): Any {
        val action = t as RefreshRequest
        return SyncAction(action.force)
    }
}
