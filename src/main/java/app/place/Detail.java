/*
 * Holds seven integers (type, level, flags, start and end index, count) plus an enabled flag and a
 * label, and writes all of them into a Parcel as one object span under ids 2 to 9. Record embeds
 * two of these as its primary and secondary detail.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Detail extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Detail> CREATOR = new TypedCreator(3);
    public boolean enabled;
    public int count;
    public int endIndex;
    public String label;
    public int type;
    public int flags;
    public int startIndex;
    public int level;

    // Write a Detail to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        DiffDispatchKt.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        DiffDispatchKt.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.level);
        DiffDispatchKt.writeHeader(parcel, 4, 4);
        // this.flags is the field; the bare name flags inside this method is the parcel flags
        // parameter, which shadows the field.
        parcel.writeInt(this.flags);
        DiffDispatchKt.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.startIndex);
        DiffDispatchKt.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.endIndex);
        DiffDispatchKt.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.count);
        DiffDispatchKt.writeHeader(parcel, 8, 4);
        // The boolean travels as an int, 1 for true and 0 for false, under the same 4-wide header
        // as the other ints.
        parcel.writeInt(enabled ? 1 : 0);
        DiffDispatchKt.writeString(parcel, 9, this.label);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
