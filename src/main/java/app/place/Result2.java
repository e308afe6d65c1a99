/*
 * Holds a name, phone number, an Address, and arrays of Badge, Item, type strings and ValueList,
 * and writes them into a Parcel as one object span under ids 2 to 8; Response2 embeds it under id
 * 14.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Result2 extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Result2> CREATOR = new TypedCreator(4);
    public String name;
    public String phoneNumber;
    public Badge[] badges;
    public Address address;
    public Item[] items;
    public String[] types;
    public ValueList[] values;

    // Write a Result2 to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        // Address is written first at id 2, ahead of the strings, with the caller's flags passed
        // on.
        DiffDispatchKt.writeParcelable(parcel, 2, this.address, flags);
        DiffDispatchKt.writeString(parcel, 3, this.name);
        DiffDispatchKt.writeString(parcel, 4, this.phoneNumber);
        // Object arrays use writeTypedArray with flags, while the plain string array at id 7 uses
        // writeStringArray, which takes no flags.
        DiffDispatchKt.writeTypedArray(parcel, 5, this.badges, flags);
        DiffDispatchKt.writeTypedArray(parcel, 6, this.items, flags);
        DiffDispatchKt.writeStringArray(parcel, 7, this.types);
        DiffDispatchKt.writeTypedArray(parcel, 8, this.values, flags);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
