/*
 * Holds a text, its language and an integer score, and writes them into a Parcel as one object
 * span, strings at ids 2 and 3 and the score at id 4.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Summary extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Summary> CREATOR = new TypedCreator(12);
    public int score;
    public String language;
    public String text;

    // Write a Summary to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        DiffDispatchKt.writeString(parcel, 2, this.text);
        DiffDispatchKt.writeString(parcel, 3, this.language);
        // Unlike Badge and Item, the int comes last here, so its header and raw writeInt follow
        // the strings.
        DiffDispatchKt.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.score);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
