/*
 * Turns a failed session renewal into a SessionExpiredException error; SessionRenewFunction2
 * applies it once SessionManager.refreshAll has completed.
 */
package app.booking3

import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SessionExpiredMapper(
        private val mapper: Int, private val renewError: Throwable
) : Function<Boolean, ObservableSource<Any>> {
    /**
     * The emitted Boolean is not read, and every mapper value leads to an error, never to an item.
     */
    override fun apply(success: Boolean): ObservableSource<Any> {
        return when (mapper) {
            0 -> mapToSessionError(success)
            1 -> mapToSessionError(success)
            else -> mapToSessionError(success)
        }
    }

    private fun mapToSessionError(success: Boolean): ObservableSource<Any> {
        return when (mapper) {
            0 -> {
                // An existing SessionExpiredException is passed on as is; any other error is
                // wrapped with its own message or, when that is null, the SSO default text.
                val sessionRenewError = renewError as? SessionExpiredException
                        ?: SessionExpiredException(renewError.message ?: "SSO Session could not be renewed.", 0)
                Observable.error(sessionRenewError)
            }
            1 -> {
                val sessionRenewError = renewError as? SessionExpiredException
                        ?: SessionExpiredException(renewError.message ?: "SSO Session could not be renewed.", 0)
                Observable.error(sessionRenewError)
            }
            else -> {
                // Any mapper other than 0 or 1, such as 2, falls back to the Forms session message
                // instead.
                val sessionRenewError = renewError as? SessionExpiredException
                        ?: SessionExpiredException(renewError.message ?: "Forms session could not be renewed.", 0)
                Observable.error(sessionRenewError)
            }
        }
    }
}
