/*
 * Stateless helpers shared across the app, grouped in one object: a suspending bridge from a Play
 * services Task to coroutines, compound string keys of the form id_index with parsers for them,
 * byte-array concatenation and xor, theme attribute lookups, time-of-day rounding to fixed
 * intervals, and a visibility rule for attendance controls. No function keeps state between calls;
 * each works only on its arguments, the current theme or the given Calendar. The key builders and
 * parseLastInt are paired: a key built as "${id}_$index" gives its index back from parseLastInt.
 */
package app.common

import app.model.Country2
import app.model.Location2
import app.model.SampleData
import app.model.WSType
import android.content.Context
import android.util.TypedValue
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.model.AttendanceType
import com.google.android.gms.tasks.Task
import com.microsoft.intune.mam.a_2
import io.reactivex.rxjava3.exceptions.ProtocolViolationException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.logging.AppLogger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object AsyncUtils {
/**
 * Returns at once when the task has already finished, checking the exception before the cancelled
 * flag, so a failed task rethrows its own exception rather than a CancellationException.
 */
suspend fun <T> Task<T>.await(): T {
    if (isComplete) {
        val e = exception
        return if (e != null) {
            throw e
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            result
        }
    }

    // Not complete yet: suspend until the completion listener resumes the continuation.
    return suspendCancellableCoroutine { cont ->
        this.addOnCompleteListener({ it.run() }) { task ->
            val e = task.exception
            if (e != null) cont.resumeWithException(e)
            else if (task.isCanceled) cont.cancel()
            else cont.resume(task.result)
        }
    }
}

/**
 * Removes the segment at index 2 of an underscore-separated id and rejoins the rest, e.g.
 * "a_b_c_d" becomes "a_b_d"; ids with fewer than three segments come back unchanged, and any
 * exception yields an empty string.
 */
fun dropThirdSegment(fromWsTypeId: String): String {
    return try {
        val thirdIndex = 2
        fromWsTypeId.split('_').filterIndexed { index, _ ->
            index != thirdIndex
        }.joinToString(separator = "_") { it }
    } catch (e: Exception) {
        AppLogger.log()
        ""
    }
}

/**
 * Concatenates multiple byte arrays.
 */
fun concat(vararg arrays: ByteArray): ByteArray {
    var len = 0

    // Sums the lengths first, checking each addition against Int.MAX_VALUE before it happens, so
    // an oversized total raises GeneralSecurityException instead of wrapping to a negative size.
    for (bytes in arrays) {
        if (len > Int.MAX_VALUE - bytes.size) {
            throw GeneralSecurityException("exceeded size limit")
        }

        len += bytes.size
    }

    val res = ByteArray(len)

    var offset = 0

    // Copies each array at the running offset; inputs of sizes 2, 0 and 3 land at offsets 0, 2 and
    // 2 in a 5-byte result, and no arguments give an empty array.
    for (bytes in arrays) {
        bytes.copyInto(res, offset)

        offset += bytes.size
    }

    return res
}

fun wsTypeKey(wsType: WSType, index: Int): String {
    return "${wsType.id}_$index"
}

fun countryKey(country: Country2, index: Int): String {
    return "${country.id}_$index"
}

fun locationKey(location: Location2, index: Int): String {
    return "${location.id}_$index"
}

/**
 * Reads the integer after the last underscore, so "room_7" gives 7; a last segment that is not a
 * number, including input with no underscore such as "room" or the empty string, gives -1.
 */
fun parseLastInt(compoundKey: String): Int {
    return try {
        compoundKey.split('_').last().toInt()
    } catch (e: Exception) {
        -1
    }
}

fun isDeveloperBuild(): Boolean {
    return try {
        // Reads a static boolean field by reflection, hence the null receiver; only the three
        // listed reflection failures become false, and other exceptions still propagate.
        a_2::class.java.getField("DEVELOPER_BUILD").getBoolean(null)
    } catch (e: ClassNotFoundException) {
        false
    } catch (e: NoSuchFieldException) {
        false
    } catch (e: IllegalAccessException) {
        false
    }
}

fun reportDoubleSubscription(consumer: Class<*>) {
    val name = consumer.name
    // Reports through the global RxJava error handler rather than throwing, so the caller keeps
    // running after the violation is recorded.
    RxJavaPlugins.onError(
        ProtocolViolationException(
            "It is not allowed to subscribe with a(n) $name multiple times. Please create a fresh instance of $name and subscribe that to the target source instead."
        )
    )
}

fun resolveAttribute(attributeResId: Int, context: Context): TypedValue? {
    val value = TypedValue()
    // Passing true resolves references to their final value; null means the theme does not define
    // the attribute.
    if (context.theme.resolveAttribute(attributeResId, value, true)) {
        return value
    }
    return null
}

fun resolveBoolean(context: Context, attributeResId: Int, defaultValue: Boolean): Boolean {
    val value = resolveAttribute(attributeResId, context)
    // Accepts only a value typed as boolean; a missing attribute or one of any other type falls
    // back to defaultValue.
    if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
        return value.data != 0
    }
    return defaultValue
}

fun resolveOrThrow(context: Context, attributeResId: Int, componentName: String): TypedValue {
    val value = resolveAttribute(attributeResId, context)
    if (value == null) {
        // The message names the component and the attribute's resource name so the missing theme
        // entry can be found.
        throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                componentName,
                context.resources.getResourceName(attributeResId)
            )
        )
    }
    return value
}

/** Rounds the time of day down to a multiple of [minutes], capped at 23:59. */
fun floorToInterval(minutes: Int, toRound: Calendar): Calendar = toInterval(minutes, toRound, Math::floor)

/** Rounds the time of day up to a multiple of [minutes], capped at 23:59. */
fun ceilToInterval(minutes: Int, toRound: Calendar): Calendar = toInterval(minutes, toRound, Math::ceil)

private fun toInterval(minutes: Int, toRound: Calendar, round: (Double) -> Double): Calendar {
    val minute = toRound.get(Calendar.MINUTE)
    // Works in minutes since midnight: 10:07 with minutes 15 is 607, and 607/15 is about 40.47, so
    // floor gives 40 and 600 (10:00) while ceil gives 41 and 615 (10:15).
    val totalMinutes = (toRound.get(Calendar.HOUR_OF_DAY) * 60 + minute).toDouble()
    val step = minutes.toDouble()
    val rounded = round(totalMinutes / step) * step
    val hours = Math.floor(rounded / 60).toInt()
    val mins = (rounded - hours * 60).toInt()
    // Copies the input into a fresh Calendar in the same time zone, so the caller's Calendar is
    // left unchanged and only the time of day moves.
    val instance = Calendar.getInstance(toRound.timeZone, Locale.getDefault())
    instance.time = toRound.time
    // Caps at the end of the day: ceil of 23:50 to 15 minutes gives 1440, i.e. hours 24, which
    // becomes 23:59; exactly 23 hours keeps its computed minutes.
    instance.set(Calendar.HOUR_OF_DAY, if (hours >= 23) 23 else hours)
    instance.set(Calendar.MINUTE, if (hours > 23) 59 else mins)
    instance.set(Calendar.SECOND, 0)
    instance.set(Calendar.MILLISECOND, 0)
    return instance
}

/** Returns 0 (visible) or 8 (gone). */
fun getAttendanceVisibility(
    attendanceType: AttendanceType,
    enabled: Boolean,
    permitted: Boolean,
    active: Boolean,
    mLocation: Location
): Int {
    // Visible only when permitted, active, enabled and not NotWorking, and additionally either a
    // real location is set or the user works from home; every other combination returns gone.
    if (permitted && active && attendanceType != AttendanceType.NotWorking && enabled) {
        if (mLocation != SampleData.emptyLocation || attendanceType == AttendanceType.WorkingFromHome) {
            return 0
        }
    }
    return 8
}

fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
    // Uses relative get and put, so on return all three buffers have advanced their positions by
    // length.
    require(
        length >= 0 && x.remaining() >= length && y.remaining() >= length
                && output.remaining() >= length
    ) { "That combination of buffers, offsets and length to xor result in out-of-bond accesses." }
    for (i in 0 until length) {
        output.put((x.get().toInt() xor y.get().toInt()).toByte())
    }
}

fun xorBytesWithOffsets(xOffset: Int, x: ByteArray, yOffset: Int, y: ByteArray, length: Int): ByteArray {
    // For x of size 10 and length 4, xOffset may be at most 6, so the last byte read is x[9].
    require(length >= 0 && x.size - length >= xOffset && y.size - length >= yOffset) {
        "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
    }
    val output = ByteArray(length)
    for (i in 0 until length) {
        output[i] = (x[xOffset + i].toInt() xor y[yOffset + i].toInt()).toByte()
    }
    return output
}

/** xor-s two byte arrays of the same length. */
fun xorArrays(x: ByteArray, y: ByteArray): ByteArray {
    require(x.size == y.size) { "The lengths of x and y should match." }
    return xorBytesWithOffsets(0, x, 0, y, x.size)
}
}
