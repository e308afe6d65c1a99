/*
 * Wraps the Bundle getters that take a class and the ResolveInfoFlags object, which exist only
 * from API 33; each read returns null when its key is absent.
 */
package app.search

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.RequiresApi
import app.model.Floor2
import app.model.Location2
import app.model.Room
import app.model.UnavailablePeriod
import app.model.WSType
import com.ixrania.condeco.domain.Location

/**
 * The typed reads of API 33 and above: each takes the same key as the untyped getter its callers
 * use below API 33, and the package query flags for an intent lookup.
 */
@RequiresApi(33)
object PackageQueryFlags {
    /**
     * MATCH_DEFAULT_ONLY is an Int, but ResolveInfoFlags.of takes a Long, so the flag is widened
     * before it is wrapped.
     */
    @JvmStatic
    fun defaultFlags(): PackageManager.ResolveInfoFlags =
        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())

    /**
     * The elements are typed only as Parcelable, so callers still cast each one to its model
     * class.
     */
    @JvmStatic
    fun getModelArray(bundle: Bundle): ArrayList<Parcelable>? =
        bundle.getParcelableArrayList("model_array", Parcelable::class.java)

    @JvmStatic
    fun getFloorsList(bundle: Bundle): ArrayList<Parcelable>? =
        bundle.getParcelableArrayList("floors_list", Parcelable::class.java)

    /**
     * Reads the domain Location under "location_list", while locationFrom reads a single Location2
     * under "location".
     */
    @JvmStatic
    fun getLocations(bundle: Bundle): ArrayList<Location>? =
        bundle.getParcelableArrayList("location_list", Location::class.java)

    @JvmStatic
    fun roomsFrom(args: Bundle): ArrayList<Room>? = args.getParcelableArrayList("rooms", Room::class.java)

    @JvmStatic
    fun roomFrom(args: Bundle): Room? = args.getParcelable("room", Room::class.java)

    @JvmStatic
    fun locationFrom(args: Bundle): Location2? = args.getParcelable("location", Location2::class.java)

    /**
     * The key carries the "selected_" prefix, as the one in wsTypeFrom does.
     */
    @JvmStatic
    fun floorFrom(args: Bundle): Floor2? = args.getParcelable("selected_floor", Floor2::class.java)

    @JvmStatic
    fun wsTypeFrom(args: Bundle): WSType? = args.getParcelable("selected_wsType", WSType::class.java)

    @JvmStatic
    fun availabilitiesFrom(args: Bundle): ArrayList<UnavailablePeriod>? =
        args.getParcelableArrayList("availabilities", UnavailablePeriod::class.java)
}
