package app.login

import android.content.Context
import app.booking2.ServiceModule
import app.dispatch.CallbackDispatcher
import app.model.SystemInfo
import app.session.SessionManager
import com.ixrania.condeco.domain.InvalidUriException
import com.ixrania.condeco.remote.okhttp3.LoginInfoFlatMapper
import com.ixrania.condeco.remote.okhttp3.SystemInfoMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Kind 14 (SessionManager.loginWithUri): reads the system information of the server at uri (the
 * call's errors mapped by LoginInfoFlatMapper) and keeps in the session's preferences what
 * CallbackDispatcher kind 4 stores of it, for the start screen to connect to that server.
 */
class TeamCacheKey(val kind: Int, val manager: SessionManager, val uri: String, val context: Context) :
    Function<Any, Single<*>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(session: Any): Single<*> {
        val module = manager.injector as ServiceModule
        // An address that can't be turned into an API fails as InvalidUriException before any request.
        val remote = try { module.createDeskRepository(module.provideMobileApi(uri)) } catch (e: Exception) { throw InvalidUriException(e) }
        return remote.mobileApi.deskSystemInfo().map(SystemInfoMapper)
            .onErrorResumeNext(LoginInfoFlatMapper(remote, 2) as Function<Throwable, SingleSource<SystemInfo>>)
            .subscribeOn(Schedulers.io())
            .map(CallbackDispatcher(4, uri, context, session, manager))
    }
}
