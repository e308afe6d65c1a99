package app.startup

import app.model.SystemInfo
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Checks the server at host again once its information was read, over https as connectToServer
 * does, and hands on its system information.
 */
class ServerCheckFunction(val presenter: AndroidStartupPresenter, val host: String, val kind: Int) :
    Function<Any, SingleSource<SystemInfo>> {
    override fun apply(serverInfo: Any): SingleSource<SystemInfo> {
        val serverUrl = presenter.context.getString(2131952520) + host
        return presenter.interactor.checkServer(serverUrl, host)
    }
}
