package api

import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * A request on the (preferences, remote) pair that the session service gives. Kind 18, on
 * sign-out, unregisters this installation from push notifications for the session.
 */
class ServiceRequestFunction(
    val kind: Int,
    val ssoToken: Model.SSOToken?,
    val sessionGuid: String,
    val installationId: String,
) : Function<Any, CompletableSource> {

    override fun apply(service: Any): CompletableSource {
        val remote = (service as Pair<*, *>).second as CondecoRemoteDataSource
        val authorization = ssoToken?.accessToken?.let { "Bearer $it" }
        return remote.mobileApi.notificationUnRegister(authorization, sessionGuid, installationId).ignoreElement()
    }
}
