/*
 * Holds a latitude and longitude pair and writes both as doubles into a Parcel inside one object
 * span; Response2 embeds it under id 12.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Location2 extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Location2> CREATOR = new TypedCreator(9);
    public double longitude;
    public double latitude;

    // Write a Location2 to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        // The 8 given with each double header matches the eight bytes writeDouble adds, where int
        // fields elsewhere use 4; latitude goes first at id 2 though longitude is declared first.
        DiffDispatchKt.writeHeader(parcel, 2, 8);
        parcel.writeDouble(this.latitude);
        DiffDispatchKt.writeHeader(parcel, 3, 8);
        parcel.writeDouble(this.longitude);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
