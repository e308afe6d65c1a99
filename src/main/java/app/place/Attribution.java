/*
 * Carries one key and value string pair and writes both into a Parcel inside a single object span,
 * key under id 2 and value under id 3.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Attribution extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Attribution> CREATOR = new TypedCreator(10);
    public String key;
    public String value;

    // Write a Attribution to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is passed back to finishObjectHeader at the end, so both writes
        // must stay between these two calls.
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        DiffDispatchKt.writeString(parcel, 2, this.key);
        DiffDispatchKt.writeString(parcel, 3, this.value);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
