/*
 * Carries a code and message string pair and writes them into a Parcel as one object span, code at
 * id 2 and message at id 3; Response2 embeds one under id 11.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Label extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Label> CREATOR = new TypedCreator(13);
    public String code;
    public String message;

    // Write a Label to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Must stay paired with the finishObjectHeader call below, which receives this position.
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        DiffDispatchKt.writeString(parcel, 2, this.code);
        DiffDispatchKt.writeString(parcel, 3, this.message);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
