/*
 * Bundles a status code, id, name, priority, an array of points, nine nested parcelables, a byte
 * array and an open flag, and writes them into a Parcel as one object span under ids 2 to 17.
 * Nested objects such as Item, Badge, Record, Result2 and Profile each write their own spans
 * inside it, with the caller's flags passed down, so one call serializes the whole tree.
 */
package app.place;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Response2 extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Response2> CREATOR = new TypedCreator(2);
    public byte[] data;
    public int statusCode;
    public Badge badge;
    public String id;
    public int priority;
    public Summary summary;
    public Attribution attribution;
    public Point[] points;
    public Record details;
    public String name;
    public Label label;
    public Result2 result;
    public boolean isOpen;
    public Profile profile;
    public Location2 location;
    public Item item;

    // Write a Response2 to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        DiffDispatchKt.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        DiffDispatchKt.writeString(parcel, 3, this.id);
        DiffDispatchKt.writeString(parcel, 4, this.name);
        DiffDispatchKt.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.priority);
        // Point is a platform Parcelable, so the array goes through writeTypedArray like the typed
        // arrays in Result2 rather than field-by-field writes.
        DiffDispatchKt.writeTypedArray(parcel, 6, this.points, flags);
        DiffDispatchKt.writeParcelable(parcel, 7, this.item, flags);
        DiffDispatchKt.writeParcelable(parcel, 8, this.badge, flags);
        DiffDispatchKt.writeParcelable(parcel, 9, this.attribution, flags);
        DiffDispatchKt.writeParcelable(parcel, 10, this.summary, flags);
        DiffDispatchKt.writeParcelable(parcel, 11, this.label, flags);
        DiffDispatchKt.writeParcelable(parcel, 12, this.location, flags);
        DiffDispatchKt.writeParcelable(parcel, 13, this.details, flags);
        DiffDispatchKt.writeParcelable(parcel, 14, this.result, flags);
        DiffDispatchKt.writeParcelable(parcel, 15, this.profile, flags);
        // The raw bytes sit at id 16, after all nested objects, and the boolean at id 17 travels
        // as an int, 1 for true and 0 for false.
        DiffDispatchKt.writeByteArray(parcel, 16, this.data);
        DiffDispatchKt.writeHeader(parcel, 17, 4);
        parcel.writeInt(isOpen ? 1 : 0);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
