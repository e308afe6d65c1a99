/*
 * Holds a ranked text entry with secondary text and a match type, and writes it into a Parcel as
 * one object span; Result2 keeps an array of these and Response2 a single one.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Item extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Item> CREATOR = new TypedCreator(6);
    public int rank;
    public String matchType;
    public String secondaryText;
    public String text;

    // Write a Item to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        // Rank takes id 2 with an explicit header before its raw int, while the three strings at
        // ids 3 to 5 go through writeString, which is given the id directly.
        DiffDispatchKt.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.rank);
        DiffDispatchKt.writeString(parcel, 3, this.text);
        DiffDispatchKt.writeString(parcel, 4, this.secondaryText);
        DiffDispatchKt.writeString(parcel, 5, this.matchType);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
