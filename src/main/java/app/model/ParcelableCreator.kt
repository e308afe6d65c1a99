package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A Parcelable.Creator that reads one [T] from a parcel with [create].
 */
inline fun <reified T> parcelableCreator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = create(source)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls<T>(size)
    }

/**
 * A Parcelable.Creator that reads one [T] by running [read] on the parcel.
 */
inline fun <reified T> DomainParcelCreator(crossinline read: Parcel.() -> T): Parcelable.Creator<T> =
    parcelableCreator { it.read() }

/**
 * Reads a [T] that was written inline with its writeToParcel, through the class's CREATOR.
 */
inline fun <reified T : Parcelable> Parcel.createFromDomainParcel(): T =
    kotlinx.parcelize.parcelableCreator<T>().createFromParcel(this)
