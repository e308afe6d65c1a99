/*
 * Small stateless helpers for hash combining, string building, Rx error sources, the device id,
 * date shifting and a few casts and throws. Each works only on its arguments and the Android,
 * Kotlin or RxJava call it makes, and the object itself keeps no state.
 */
package app.support

import ordering.AppInjector
import app.session.BookingRepository
import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.deskbooking.application.main.MainActivity
import com.google.android.gms.common.api.Api
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.NotImplementedError
import kotlin.Pair
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import java.util.Date
import java.util.Locale
import sdk.pendo.io.m2.a_2
import sdk.pendo.io.m3.v_2

object CommonUtils {

    /** This device's id, the system's ANDROID_ID; sent when a session is created. */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    /**
     * Adds b to a's hash and multiplies by seed, wrapping on Int overflow; an Int hashes to
     * itself, so a=3, b=4, seed=31 gives (3+4)*31 = 217.
     */
    fun combineHashInt(a: Int, b: Int, seed: Int): Int = (a.hashCode() + b) * seed

    /**
     * Chaining these helpers, with each result passed in as b, folds several fields into one hash.
     */
    fun combineHashString(a: String, b: Int, seed: Int): Int = (a.hashCode() + b) * seed

    fun combineHashCollection(value: Collection<*>, state: Int, seed: Int): Int = (value.hashCode() + state) * seed

    fun combineHashDate(a: Date, b: Int, seed: Int): Int = (a.hashCode() + b) * seed

    /**
     * Boolean hashes are 1231 for true and 1237 for false, so a=true, b=0, seed=1 gives 1231.
     */
    fun combineHashBoolean(a: Boolean, b: Int, seed: Int): Int = (a.hashCode() + b) * seed

    fun inflaterFrom(receiver: RecyclerView, context: String): LayoutInflater = LayoutInflater.from(receiver.context)

    /**
     * singleOrError makes the Single fail if the mapped stream completes empty or emits more than
     * one item, so the stream must emit exactly one.
     */
    fun singleOrError2(bookingRepository: BookingRepository): Single<*> = bookingRepository.mapObservable(bookingRepository.getBookingsStream()).singleOrError()

    // Bit 0 of the mask selects the error's default message.
    fun notImplementedCompletable(message: String?, mask: Int, marker: DefaultConstructorMarker?, path: String): Completable =
        Completable.error(if ((mask and 1) != 0) NotImplementedError() else NotImplementedError(message!!))

    /**
     * The NoNetworkException reaches subscribers as an error signal; creating the Single throws
     * nothing.
     */
    fun noNetworkSingle(path: String): Single<Any> = Single.error(NoNetworkException())

    fun firstOfPair(pair: Pair<*, *>, params: String, resultType: String): Any? = pair.first

    fun concatWithChar(a: String, b: String, c: Char): String = StringBuilder(a).append(b).append(c).toString()

    fun getStringResource(key: String, name: String, receiver: Context, id: Int, namespace: String): String = receiver.getString(id)

    fun concatThree(a: String, b: String, c: String): String = a + b + c

    /**
     * The text is appended to the caller's builder, so receiver keeps it after the call returns.
     */
    fun appendIntAndString(receiver: StringBuilder, value: Int, suffix: String): String {
        receiver.append(value)
        receiver.append(suffix)
        return receiver.toString()
    }

    fun appendStringAndChar(receiver: StringBuilder, value: String, ch: Char): String {
        receiver.append(value)
        receiver.append(ch)
        return receiver.toString()
    }

    fun appendTwoStrings(receiver: StringBuilder, a: String, b: String): String {
        receiver.append(a)
        receiver.append(b)
        return receiver.toString()
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    fun buildFiveParts(a: String, b: String, c: String, d: String, e: String): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

    /** [date] moved [minutes] minutes on; the earliest time the date pickers offer is one minute from now. */
    fun shiftDate(minutes: Long, date: Date): Date = Date(date.time + minutes * 60_000L)

    /**
     * AppInjector(callbackId) serves as the Comparator; sortedWith returns a new, stably sorted
     * list and leaves receiver unchanged.
     */
    fun sortedWithComparator(callbackId: Int, receiver: Iterable<Any?>): List<Any?> = receiver.sortedWith(AppInjector(callbackId))

    /**
     * a_2.a runs first, then a new IllegalStateException is returned rather than thrown, so the
     * caller must throw it.
     */
    fun throwUnsupported(context: a_2, function: String, router: Int, key: Int, attributes: Any?): IllegalStateException {
        a_2.a(context, function, router, key, attributes)
        return IllegalStateException()
    }

    fun mutableProperty(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> =
        Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

    fun newParser(text: String): v_2 = v_2(text).m()

    fun showStringInActivity(receiver: Context, id: Int, namespace: String, activity: MainActivity) {
        val message = receiver.getString(id)
        activity.showSnackbar(message)
    }

    /**
     * Any non-null options throw ClassCastException; null returns normally.
     */
    fun checkCast(result: Api.ApiOptions?) {
        if (result != null) {
            throw ClassCastException()
        }
    }

    fun throwClassCast(value: Any?): Nothing = throw ClassCastException()

    /**
     * Lowercasing follows the device's default locale, so results can differ by locale; under
     * Turkish, 'I' becomes a dotless 'ı'.
     */
    fun toLowerLocale(text: String, receiver: String, locale: String): String {
        val defaultLocale = Locale.getDefault()
        return receiver.lowercase(defaultLocale)
    }
}
