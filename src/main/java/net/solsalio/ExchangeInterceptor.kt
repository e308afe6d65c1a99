/*
 * Sends one HTTP request through an exchange and builds the response from what the exchange reads
 * back. Work runs in two phases. The first writes the headers and, unless an early response
 * builder comes back, the body, and it holds back some write failures. The second reads response
 * headers, skips a single informational response, attaches a body and applies the Connection and
 * 204/205 checks. A write failure held from the first phase is rethrown if the second phase also
 * fails, so the caller sees the earlier cause.
 */
package net.solsalio

import buffer.SelectDeskPresenter
import common.HttpUtil
import java.io.IOException
import java.net.ProtocolException
import okhttp3.Response
import okhttp3.internal.connection.k_2
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.s_2
import okhttp3.z_2

class ExchangeInterceptor(forWebSocket: Boolean) : s_2 {
    /**
     * When true, a 101 response gets the shared empty body in place of a body read from the
     * exchange.
     */
    val forWebSocket: Boolean

    init {
        this.forWebSocket = forWebSocket
    }

    override fun a(chain: InterceptorChain): Response {
        // The chain must already carry an exchange; the !! throws if it does not.
        val exchange = chain.exchange!!
        val request = chain.request
        val body = request.d
        val sentRequestMillis = System.currentTimeMillis()
        // Tracks whether exchange.k() still has to be called, so that it runs once: either after
        // the 100-continue read or after the first ordinary header read.
        var invokeStartEvent = true
        var responseBuilder: z_2? = null
        var sendRequestException: IOException? = null
        try {
            exchange.p(request)
            if (com.bumptech.glide.c_2.p(request.b) && body != null) {
                // Wait for the server's interim response before sending the body.
                if ("100-continue".equals(request.a("Expect"), ignoreCase = true)) {
                    exchange.f()
                    // If j returns a builder here, the body write below is skipped and this
                    // builder is used for the response.
                    responseBuilder = exchange.j(true)
                    exchange.k()
                    invokeStartEvent = false
                }
                if (responseBuilder == null) {
                    if (body.isDuplex()) {
                        exchange.f()
                        // The duplex sink is not closed here, and finishRequest is skipped for
                        // duplex bodies at the check below.
                        body.writeTo(SelectDeskPresenter(exchange.c(request, true)))
                    } else {
                        val bufferedRequestBody = SelectDeskPresenter(exchange.c(request, false))
                        body.writeTo(bufferedRequestBody)
                        // Non-duplex bodies are closed straight after writing.
                        bufferedRequestBody.close()
                    }
                } else {
                    (exchange.d as okhttp3.internal.connection.i_2).h(exchange, true, false, null as IOException?)
                    if ((exchange.h as k_2).g == null) {
                        (exchange.g as HttpCodec).connection().k()
                    }
                }
            } else {
                (exchange.d as okhttp3.internal.connection.i_2).h(exchange, true, false, null as IOException?)
            }
            if (body == null || !body.isDuplex()) {
                try {
                    (exchange.g as HttpCodec).finishRequest()
                } catch (e: IOException) {
                    exchange.o(e)
                    throw e
                }
            }
        } catch (e: IOException) {
            // A connection shutdown always propagates at once. Other write failures are kept only
            // when exchange.c is true, so the response headers are still read.
            if (e is ConnectionShutdownException) {
                throw e
            }
            if (!exchange.c) {
                throw e
            }
            sendRequestException = e
        }
        try {
            if (responseBuilder == null) {
                responseBuilder = exchange.j(false)!!
                if (invokeStartEvent) {
                    exchange.k()
                    invokeStartEvent = false
                }
            }
            responseBuilder.a = request
            responseBuilder.e = (exchange.h as k_2).e
            responseBuilder.k = sentRequestMillis
            responseBuilder.l = System.currentTimeMillis()
            var response = responseBuilder.a()
            var code = response.f0
            // Codes 100 and 102 to 199 trigger one more header read, whose result replaces the
            // response. 101 is left out so that it can reach the WebSocket check.
            if (code == 100 || (code in 102..199)) {
                val responseBuilder2 = exchange.j(false)!!
                if (invokeStartEvent) {
                    exchange.k()
                }
                responseBuilder2.a = request
                responseBuilder2.e = (exchange.h as k_2).e
                responseBuilder2.k = sentRequestMillis
                responseBuilder2.l = System.currentTimeMillis()
                response = responseBuilder2.a()
                code = response.f0
            }
            val response2: Response
            response2 = if (forWebSocket && code == 101) {
                val builder = response.b()
                builder.g = HttpUtil.EMPTY_RESPONSE
                builder.a()
            } else {
                val builder = response.b()
                builder.g = exchange.i(response)
                builder.a()
            }
            // Either header source asking for close, compared without regard to case, calls k on
            // the codec's connection.
            if ("close".equals(response2.f.a("Connection"), ignoreCase = true) ||
                "close".equals(Response.a(response2, "Connection"), ignoreCase = true)) {
                (exchange.g as HttpCodec).connection().k()
            }
            // For example, a 204 whose body reports a Content-Length of 12 throws "HTTP 204 had
            // non-zero Content-Length: 12". A missing body counts as -1 and passes.
            if (code == 204 || code == 205) {
                val body2 = response2.v0
                val contentLength = body2?.contentLength() ?: -1L
                if (contentLength > 0L) {
                    throw ProtocolException(
                        "HTTP " + code + " had non-zero Content-Length: " + response2.v0?.contentLength()
                    )
                }
            }
            return response2
        } catch (e2: IOException) {
            // Report the earlier request failure, keeping the response failure attached.
            val closeException = sendRequestException
            if (closeException != null) {
                closeException.addSuppressed(e2)
                throw closeException
            } else {
                throw e2
            }
        }
    }
}
