/*
 * Holds fourteen descriptive strings for a place, from id and name to address, links, rating,
 * price level, category, region and timezone, and writes them into a Parcel as one object span.
 * Every field is a string, so the method is a straight run of writeString calls under ids 2
 * through 15, and Response2 embeds the whole profile under id 15.
 */
package app.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.TypedCreator;
import parcelable.BaseParcelable;
import serialization.DiffDispatchKt;

public final class Profile extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Profile> CREATOR = new TypedCreator(7);
    public String id;
    public String region;
    public String name;
    public String postalCode;
    public String shortName;
    public String websiteUrl;
    public String timezone;
    public String country;
    public String vicinity;
    public String category;
    public String priceLevel;
    public String rating;
    public String iconUrl;
    public String formattedAddress;

    // Write a Profile to a parcel
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int s = DiffDispatchKt.beginObjectHeader(parcel, 20293);
        // The ids follow this write order, not the field declarations, so id 2 is the id field and
        // id 15 the timezone; a new field can take id 16 so existing ids keep their meaning.
        DiffDispatchKt.writeString(parcel, 2, this.id);
        DiffDispatchKt.writeString(parcel, 3, this.name);
        DiffDispatchKt.writeString(parcel, 4, this.formattedAddress);
        DiffDispatchKt.writeString(parcel, 5, this.shortName);
        DiffDispatchKt.writeString(parcel, 6, this.iconUrl);
        DiffDispatchKt.writeString(parcel, 7, this.websiteUrl);
        DiffDispatchKt.writeString(parcel, 8, this.vicinity);
        DiffDispatchKt.writeString(parcel, 9, this.rating);
        DiffDispatchKt.writeString(parcel, 10, this.priceLevel);
        DiffDispatchKt.writeString(parcel, 11, this.category);
        DiffDispatchKt.writeString(parcel, 12, this.region);
        DiffDispatchKt.writeString(parcel, 13, this.country);
        DiffDispatchKt.writeString(parcel, 14, this.postalCode);
        DiffDispatchKt.writeString(parcel, 15, this.timezone);
        DiffDispatchKt.finishObjectHeader(parcel, s);
    }
}
