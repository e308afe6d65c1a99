package app.login

import android.content.Context
import app.booking2.ServiceModule
import app.session.SessionManager
import com.ixrania.condeco.remote.okhttp3.SystemInfoMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 14 (SessionManager.loginWithUri): reads the system information of the server at uri, for
 * the start screen to check that server again.
 */
class TeamCacheKey(val kind: Int, val manager: SessionManager, val uri: String, val context: Context) :
    Function<Any, Single<*>> {
    override fun apply(session: Any): Single<*> =
        (manager.injector as ServiceModule).provideMobileApi(uri).deskSystemInfo().map(SystemInfoMapper)
}
