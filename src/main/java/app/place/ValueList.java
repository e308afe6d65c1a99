/*
 * Pairs an integer version with an array of tag strings and writes them into a Parcel as one
 * object span; Result2 holds an array of these under id 8.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class ValueList extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<ValueList> CREATOR = new TypedCreator(1);
    public int version;
    public String[] tags;

    // Write a ValueList to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        // The version int gets an explicit header at id 2 before its raw write, and the tag array
        // at id 3 goes through writeStringArray.
        DiffDispatchKt.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        DiffDispatchKt.writeStringArray(parcel, 3, this.tags);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
