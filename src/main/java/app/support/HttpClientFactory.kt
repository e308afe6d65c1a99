/*
 * Builds an OkHttpClient that uses one timeout for connect, read and write, no proxy, no redirect
 * following and the shared cookie jar, adding the network interceptor only when one is given.
 */
package app.support

import android.content.Context
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import timeouts.Durations

object HttpClientFactory {

    fun createHttpClient(
        interceptor: Interceptor?,
        context: Context
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        // The number from Durations.timeoutFor is read as milliseconds.
        builder.connectTimeout(Durations.timeoutFor(unit).toLong(), TimeUnit.MILLISECONDS)
        builder.readTimeout(Durations.timeoutFor(unit).toLong(), TimeUnit.MILLISECONDS)
        builder.writeTimeout(Durations.timeoutFor(unit).toLong(), TimeUnit.MILLISECONDS)
        builder.proxy(Proxy.NO_PROXY)
        if (interceptor != null) {
            builder.addNetworkInterceptor(interceptor)
        }
        // With redirects off, 3xx responses reach the caller as they are.
        builder.followRedirects(false)
        builder.cookieJar(CookieJarHolder.getCookieJar(context))
        return builder.build()
    }
}
