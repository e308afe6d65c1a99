/*
 * Holds the parts of a postal address as seven public string fields and writes them into a Parcel
 * as one object span, each string tagged with its own id from 2 to 8.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Address extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Address> CREATOR = new TypedCreator(8);
    public String country;
    public String district;
    public String zip;
    public String street;
    public String formatted;
    public String city;
    public String state;

    // Write a Address to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The id order here, street first and formatted last, differs from the field declarations;
        // the ids, not declaration order, set the layout, so a new field should take an unused id.
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        DiffDispatchKt.writeString(parcel, 2, this.street);
        DiffDispatchKt.writeString(parcel, 3, this.city);
        DiffDispatchKt.writeString(parcel, 4, this.state);
        DiffDispatchKt.writeString(parcel, 5, this.zip);
        DiffDispatchKt.writeString(parcel, 6, this.country);
        DiffDispatchKt.writeString(parcel, 7, this.district);
        DiffDispatchKt.writeString(parcel, 8, this.formatted);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
