/*
 * Immutable value for three booking settings, with equals, hashCode and toString built from all
 * three fields. Two instances are equal only when the attendee count and both flags match.
 */
package app.model;

public final class SystemSettings2 {
    public final int defaultNumAttendees;
    public final boolean meetingTitleRequired;
    public final boolean roomBookingAllowed;

    public SystemSettings2(int defaultNumAttendees, boolean meetingTitleRequired, boolean roomBookingAllowed) {
        this.defaultNumAttendees = defaultNumAttendees;
        this.meetingTitleRequired = meetingTitleRequired;
        this.roomBookingAllowed = roomBookingAllowed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemSettings2)) {
            return false;
        }
        SystemSettings2 systemSettings2 = (SystemSettings2) obj;
        // The attendee count is checked first; after that, both flags must match.
        if (this.defaultNumAttendees != systemSettings2.defaultNumAttendees) {
            return false;
        }
        if (this.meetingTitleRequired == systemSettings2.meetingTitleRequired && this.roomBookingAllowed == systemSettings2.roomBookingAllowed) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // For example, 4 attendees, title not required (1237) and booking allowed (1231) give (124
        // + 1237)*31 + 1231 = 43422; large values wrap around in int arithmetic.
        return Boolean.hashCode(this.roomBookingAllowed) + (Boolean.hashCode(this.meetingTitleRequired) + Integer.hashCode(this.defaultNumAttendees) * 31) * 31;
    }

    public final String toString() {
        // The printed name is SystemSettings, without the 2, so log text does not match the class
        // name.
        return androidx.datastore.preferences.protobuf.i_2.k(new StringBuilder("SystemSettings(defaultNumAttendees=").append(this.defaultNumAttendees).append(", meetingTitleRequired=").append(this.meetingTitleRequired).append(", roomBookingAllowed="), this.roomBookingAllowed, ")");
    }
}
