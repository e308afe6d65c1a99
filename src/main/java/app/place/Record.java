/*
 * Holds five contact and description strings plus two Detail objects, and writes them into a
 * Parcel as one object span; the strings take ids 2 to 6 and the details ids 7 and 8.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Record extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Record> CREATOR = new TypedCreator(5);
    public String subtitle;
    public String description;
    public String url;
    public String phone;
    public String title;
    public Detail secondaryDetail;
    public Detail primaryDetail;

    // Write a Record to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        DiffDispatchKt.writeString(parcel, 2, this.title);
        DiffDispatchKt.writeString(parcel, 3, this.subtitle);
        DiffDispatchKt.writeString(parcel, 4, this.description);
        DiffDispatchKt.writeString(parcel, 5, this.url);
        DiffDispatchKt.writeString(parcel, 6, this.phone);
        // Each nested Detail goes through writeParcelable with the caller's flags passed on, so it
        // writes its own object span inside this one; primary precedes secondary although
        // secondary is declared first.
        DiffDispatchKt.writeParcelable(parcel, 7, this.primaryDetail, flags);
        DiffDispatchKt.writeParcelable(parcel, 8, this.secondaryDetail, flags);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
