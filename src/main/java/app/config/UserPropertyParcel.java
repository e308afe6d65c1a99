/*
 * Carries a named record with origin, value, timestamps, trigger settings, flags and event
 * parameters across Android Parcels. One of two constructors fills the public final fields, and
 * writeToParcel emits them as numbered fields between a begun and a finished header. Android reads
 * instances back through the static CREATOR. The second constructor's parameters run in field-id
 * order, matching what writeToParcel writes.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class UserPropertyParcel extends K2.ParcelableBase {
    /**
     * Android's Parcelable contract looks up this field by name to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserPropertyParcel> CREATOR;
    public final String name;
    public final String origin;
    public final String value;
    public final long createdAt;
    public final String triggerEvent;
    public final long triggerTime;
    public final long timeToLive;
    public final String expiredEventName;
    public final boolean active;
    public final boolean triggered;
    public final String triggerName;
    public final long lastActivity;
    public final long triggerTimeout;
    public final int count;
    public final String defaultOrigin;
    public final Boolean enabled;
    public final long eventTime;
    /**
     * A raw List written as field 23; neither constructor copies it, so the caller's list is
     * shared.
     */
    public final List eventParams;
    public final String extraOrigin;
    public final String extraName;
    public final String extraValue;
    public final String extraTag;
    public final boolean isInternal;
    public final long sequence;
    public final int priority;
    public final String label;
    public final long duration;
    public final String routeName;
    public final String routeTag;
    public final boolean hasDefault;
    public final boolean hasTimestamp;
    public final int level;

    static {
        CREATOR = new T2.ParcelCreator(24);
    }

    /**
     * Takes createdAt as its fourth argument, unlike the second constructor, and never receives
     * lastActivity or extraOrigin, which are fixed at 0 and null. The name goes to checkNotEmpty
     * before any field is set.
     */
    public UserPropertyParcel(String str, String str2, String str3, long j, String str4, long j5, long j6, String str5, boolean z8, boolean z9, String str6, long j7, int i6, boolean z10, boolean z11, String str7, Boolean bool, long j8, List list, String str8, String str9, String str10, boolean z12, long j9, int i9, String str11, int i10, long j10, String str12, String str13) {
        F5.TeamMemberRepository.checkNotEmpty(str);
        this.name = str;
        // TextUtils.isEmpty is true for both null and "", so either one becomes a null origin.
        this.origin = TextUtils.isEmpty(str2) ? null : str2;
        this.value = str3;
        this.createdAt = j;
        this.triggerEvent = str4;
        this.triggerTime = j5;
        this.timeToLive = j6;
        this.expiredEventName = str5;
        this.active = z8;
        this.triggered = z9;
        this.triggerName = str6;
        this.lastActivity = 0L;
        this.triggerTimeout = j7;
        this.count = i6;
        this.hasDefault = z10;
        this.hasTimestamp = z11;
        this.defaultOrigin = str7;
        this.enabled = bool;
        this.eventTime = j8;
        this.eventParams = list;
        this.extraOrigin = null;
        this.extraName = str8;
        this.extraValue = str9;
        this.extraTag = str10;
        this.isInternal = z12;
        this.sequence = j9;
        this.priority = i9;
        this.label = str11;
        this.level = i10;
        this.duration = j10;
        this.routeName = str12;
        this.routeTag = str13;
    }

    /**
     * Assigns all 32 fields straight from its parameters, with no check or normalisation. The
     * arguments follow writeToParcel's field ids from 2 to 36, so createdAt comes tenth, after
     * triggered.
     */
    public UserPropertyParcel(String str, String str2, String str3, String str4, long j, long j5, String str5, boolean z8, boolean z9, long j6, String str6, long j7, long j8, int i6, boolean z10, boolean z11, String str7, Boolean bool, long j9, ArrayList arrayList, String str8, String str9, String str10, String str11, boolean z12, long j10, int i9, String str12, int i10, long j11, String str13, String str14) {
        this.name = str;
        this.origin = str2;
        this.value = str3;
        this.createdAt = j6;
        this.triggerEvent = str4;
        this.triggerTime = j;
        this.timeToLive = j5;
        this.expiredEventName = str5;
        this.active = z8;
        this.triggered = z9;
        this.triggerName = str6;
        this.lastActivity = j7;
        this.triggerTimeout = j8;
        this.count = i6;
        this.hasDefault = z10;
        this.hasTimestamp = z11;
        this.defaultOrigin = str7;
        this.enabled = bool;
        this.eventTime = j9;
        this.eventParams = arrayList;
        this.extraOrigin = str8;
        this.extraName = str9;
        this.extraValue = str10;
        this.extraTag = str11;
        this.isInternal = z12;
        this.sequence = j10;
        this.priority = i9;
        this.label = str12;
        this.level = i10;
        this.duration = j11;
        this.routeName = str13;
        this.routeTag = str14;
    }

    /**
     * Ids run from 2 to 36 but skip 17, 20 and 33, so a reader keyed by id must use these numbers,
     * not positions. Strings and the list use their own writers, and each long or int is preceded
     * by writeFieldHeader with its id and byte count, 8 or 4. flags is not read.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start is kept so that finishHeader can close this header once every field is written.
        int start = L5.DiffDispatchKt.beginHeader(parcel, 20293);
        L5.DiffDispatchKt.writeString(parcel, 2, this.name);
        L5.DiffDispatchKt.writeString(parcel, 3, this.origin);
        L5.DiffDispatchKt.writeString(parcel, 4, this.value);
        L5.DiffDispatchKt.writeString(parcel, 5, this.triggerEvent);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 6, 8);
        parcel.writeLong(this.triggerTime);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 7, 8);
        parcel.writeLong(this.timeToLive);
        L5.DiffDispatchKt.writeString(parcel, 8, this.expiredEventName);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 9, 4);
        // Booleans travel as ints: 1 for true, 0 for false.
        parcel.writeInt(this.active ? 1 : 0);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 10, 4);
        parcel.writeInt(this.triggered ? 1 : 0);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 11, 8);
        parcel.writeLong(this.createdAt);
        L5.DiffDispatchKt.writeString(parcel, 12, this.triggerName);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 13, 8);
        parcel.writeLong(this.lastActivity);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 14, 8);
        parcel.writeLong(this.triggerTimeout);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 15, 4);
        parcel.writeInt(this.count);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 16, 4);
        parcel.writeInt(this.hasDefault ? 1 : 0);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 18, 4);
        parcel.writeInt(this.hasTimestamp ? 1 : 0);
        L5.DiffDispatchKt.writeString(parcel, 19, this.defaultOrigin);
        Boolean bool = this.enabled;
        // A null enabled writes no field 21 at all, so null is told apart from false by the
        // field's absence.
        if (bool != null) {
            L5.DiffDispatchKt.writeFieldHeader(parcel, 21, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        L5.DiffDispatchKt.writeFieldHeader(parcel, 22, 8);
        parcel.writeLong(this.eventTime);
        L5.DiffDispatchKt.writeList(parcel, 23, this.eventParams);
        L5.DiffDispatchKt.writeString(parcel, 24, this.extraOrigin);
        L5.DiffDispatchKt.writeString(parcel, 25, this.extraName);
        L5.DiffDispatchKt.writeString(parcel, 26, this.extraValue);
        L5.DiffDispatchKt.writeString(parcel, 27, this.extraTag);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 28, 4);
        parcel.writeInt(this.isInternal ? 1 : 0);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 29, 8);
        parcel.writeLong(this.sequence);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 30, 4);
        parcel.writeInt(this.priority);
        L5.DiffDispatchKt.writeString(parcel, 31, this.label);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 32, 4);
        parcel.writeInt(this.level);
        L5.DiffDispatchKt.writeFieldHeader(parcel, 34, 8);
        parcel.writeLong(this.duration);
        L5.DiffDispatchKt.writeString(parcel, 35, this.routeName);
        L5.DiffDispatchKt.writeString(parcel, 36, this.routeTag);
        // Must come last, after field 36, and is given the start that beginHeader returned.
        L5.DiffDispatchKt.finishHeader(parcel, start);
    }
}
