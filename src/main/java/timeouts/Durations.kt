package timeouts

import java.util.concurrent.TimeUnit

/**
 * The HTTP client's timeouts, in the milliseconds that OkHttp's builder holds.
 */
object Durations {

    private const val TIMEOUT_SECONDS = 60L

    fun timeoutFor(unit: TimeUnit): Int = unit.toMillis(unit.convert(TIMEOUT_SECONDS, TimeUnit.SECONDS)).toInt()
}
