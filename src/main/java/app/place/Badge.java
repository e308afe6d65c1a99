/*
 * Pairs an integer count with a text label and writes them into a Parcel as one object span, count
 * under id 2 and label under id 3.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Badge extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Badge> CREATOR = new TypedCreator(11);
    public int count;
    public String label;

    // Write a Badge to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        // The int gets its own header before the raw writeInt; the 4 here matches the width of
        // that int, where the doubles in Location2 use 8.
        DiffDispatchKt.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        DiffDispatchKt.writeString(parcel, 3, this.label);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
