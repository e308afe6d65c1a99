/*
 * Small top-level helpers: fixed factory lists for the coroutine main dispatcher and exception
 * handlers, null-checked access to lengths and iterators, and indexed access that hands the
 * element to a lambda. There are also string concatenation through StringBuilder, and map helpers
 * that insert a fresh list. The file-level suppressions let this code reach members that are
 * otherwise not visible from here, such as the OsList call in addToListAndSum.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package io.realm

import android.net.Uri
import android.util.JsonReader
import app.analytics.LazyInitializer
import app.handlers.DispatcherConfig
import builders.ConfigBuilder
import io.realm.internal.OsList
import java.io.IOException
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlin.ranges.IntRange
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import results.ConfigResult
import descriptors.TypeDescriptor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.android.AndroidDispatcherFactory
import kotlinx.coroutines.android.AndroidExceptionHandler
import kotlinx.coroutines.internal.MainDispatcherFactory

// Only a null element passes; any other element fails the cast.
fun verifyNullElement(element: CoroutineContext.Element?) {
    if (element != null) {
        throw ClassCastException()
    }
}

// Fixed list of main dispatcher factories in place of a service lookup.
fun loadMainDispatcherFactory(): Iterator<MainDispatcherFactory> {
    try {
        return Arrays.asList<MainDispatcherFactory>(AndroidDispatcherFactory()).iterator()
    } catch (e: Throwable) {
        // Any failure while building the factory is rethrown as ServiceConfigurationError with the
        // same message and cause, the error type a ServiceLoader lookup raises.
        throw ServiceConfigurationError(e.message, e)
    }
}

/**
 * A null receiver or function makes checkNotNullParameter throw NullPointerException naming name
 * or label. function is only checked and never called; the result is the receiver's length.
 */
fun CharSequence?.charSequenceLength(
    name: String,
    function: Function1<Char, Boolean>?,
    label: String
): Int {
    Intrinsics.checkNotNullParameter(this, name)
    Intrinsics.checkNotNullParameter(function, label)
    return this!!.length
}

/**
 * Passes index and the receiver to list.V, then returns currentSum plus increment; for example,
 * currentSum 3 and increment 2 give 5 whatever the receiver holds.
 */
public inline fun Long?.addToListAndSum(list: OsList, index: Long, currentSum: Int, increment: Int): Int {
    list.V(index, this)
    return currentSum + increment
}

/**
 * other is converted with toUInt, so negative values wrap: 5u + (-1) adds 4294967295u and, modulo
 * 2^32, gives 4u.
 */
public operator fun UInt.plus(other: Int): UInt {
    return plus(other.toUInt())
}

/**
 * Adds to the range's last value, not to each element: (1..5) + 3 gives 8, and Int overflow wraps.
 */
public operator fun IntRange.plus(elementToIncrement: Int): Int {
    return endInclusive + elementToIncrement
}

/**
 * Settings are copied onto the builder first so that build sees them.
 */
inline fun DispatcherConfig.applyAndBuild(settings: ConfigBuilder): ConfigResult {
    settings.setSettings(this.settings())
    return settings.build()
}

@Throws(IOException::class)
public inline fun unexpectedValueError(jsonReader: JsonReader, name: String): IllegalArgumentException {
    jsonReader.skipValue()
    return IllegalArgumentException(name)
}

/**
 * An index out of range throws before action runs; action's result is returned unchanged. The
 * unsigned-array helpers below follow the same pattern.
 */
inline fun CharSequence.onCharAtIndex(index: Int, action: Function1<Char, Any?>): Any? {
    return action(this[index])
}

/**
 * index counts from the end starting at 1: with four elements, index 1 gives element 3 and index 4
 * gives element 0, while index 0 or a value above size throws IndexOutOfBoundsException.
 */
inline fun ArrayList<*>.getElementFromEnd(index: Int): Any? {
    return this[this.size - index]
}

inline fun UByteArray.onUByteAtIndex(index: Int, action: Function1<UByte, Any?>): Any? {
    return action(this[index])
}

inline fun UIntArray.onUIntAtIndex(index: Int, action: Function1<UInt, Any?>): Any? {
    return action(this[index])
}

inline fun ULongArray.onULongAtIndex(index: Int, action: Function1<ULong, Any?>): Any? {
    return action(this[index])
}

inline fun UShortArray.onUShortAtIndex(index: Int, action: Function1<UShort, Any?>): Any? {
    return action(this[index])
}

inline fun newStringBuilder(str: String, uri: Uri): String {
    return StringBuilder(str).append(uri).toString()
}

inline fun newStringBuilder(str: String, clazz: Class<*>): String {
    return StringBuilder(str).append(clazz).toString()
}

inline fun newStringBuilder(model: String, clazz: Class<*>, int: String): String {
    return StringBuilder(model).append(clazz).append(int).toString()
}

/**
 * StringBuilder.append writes a null obj as the text null.
 */
inline fun newStringBuilder(str: String, obj: Any?): String {
    return StringBuilder(str).append(obj).toString()
}

inline fun newStringBuilder(str: String, descriptor: TypeDescriptor): String {
    return StringBuilder(str).append(descriptor).toString()
}

/**
 * Returns the builder rather than a String so the caller can keep appending.
 */
inline fun newStringBuilder(str: String, simpleTypeMarker: SimpleTypeMarker, appendable: String): StringBuilder {
    return StringBuilder(str).append(simpleTypeMarker).append(appendable)
}

/**
 * put replaces any list already stored under model, so the old list leaves the map and the new
 * empty one is returned.
 */
inline fun LinkedHashMap<Any?, ArrayList<Any?>>.newArrayList(model: Any?): ArrayList<Any?> {
    val arrayList: ArrayList<Any?> = ArrayList()
    put(model, arrayList)
    return arrayList
}

inline fun MutableMap<Any?, ArrayList<Any?>>.newArrayList(model: Any?): ArrayList<Any?> {
    val arrayList: ArrayList<Any?> = ArrayList()
    put(model, arrayList)
    return arrayList
}

/**
 * Same fixed-list approach as loadMainDispatcherFactory, here for coroutine exception handlers.
 */
fun loadExceptionHandlers(): Iterator<CoroutineExceptionHandler> {
    try {
        return Arrays.asList<CoroutineExceptionHandler>(AndroidExceptionHandler()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

/**
 * Works like charSequenceLength: both checks run first, function is not called, and the receiver's
 * iterator is returned.
 */
fun <T> Iterable<T>?.iterableToArray(
    name: String,
    function: Function1<T?, Boolean>?,
    label: String
): Iterator<T> {
    Intrinsics.checkNotNullParameter(this, name)
    Intrinsics.checkNotNullParameter(function, label)
    return this!!.iterator()
}

fun <T> Sequence<T>?.sequenceToIterator(
    name: String,
    function: Function1<T?, Boolean>?,
    label: String
): Iterator<T> {
    Intrinsics.checkNotNullParameter(this, name)
    Intrinsics.checkNotNullParameter(function, label)
    return this!!.iterator()
}

/**
 * lazy with only an initializer uses synchronized mode, so LazyInitializer(index) runs at most
 * once, on the first read of the value.
 */
inline fun createLazy(index: Int): Lazy<*> {
    return lazy(LazyInitializer(index))
}

/**
 * checkNotNullExpressionValue throws NullPointerException with label if child returns null.
 */
inline fun childName(name: String, parent: FqName, label: String): FqName {
    val child = parent.child(Name.identifier(name))
    Intrinsics.checkNotNullExpressionValue(child, label)
    return child
}

/**
 * Builds the piece on its own, then appends it: model "v", value 3 and int "." append "v3.".
 */
inline fun appendBuildValueToString(model: String, value: Long, int: String, builder: StringBuilder) {
    builder.append(StringBuilder(model).append(value).append(int).toString())
}
