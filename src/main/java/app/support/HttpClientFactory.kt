package app.support

import android.content.Context
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.s_2
import okhttp3.v_2
import timeouts.Durations

object HttpClientFactory {

    fun createHttpClient(
        interceptor: s_2?,
        context: Context
    ): OkHttpClient {
        val builder = v_2()
        val unit = TimeUnit.SECONDS
        builder.s = Durations.timeoutFor(unit)
        builder.t = Durations.timeoutFor(unit)
        builder.u = Durations.timeoutFor(unit)
        // NO_PROXY makes every connection go direct, whatever the system proxy settings are.
        builder.l = Proxy.NO_PROXY
        if (interceptor != null) {
            builder.d.add(interceptor)
        }
        builder.h = false
        // Every client from this factory shares the one jar, so cookies carry across clients.
        builder.j = CookieJarHolder.getCookieJar(context)
        return OkHttpClient(builder)
    }
}
