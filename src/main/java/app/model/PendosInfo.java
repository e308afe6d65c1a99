/*
 * Immutable value that holds a user id, an access level and a Pendo flag, with equals, hashCode
 * and toString all built from those three fields.
 */
package app.model;

public final class PendosInfo {
    public final int accessLevel;
    public final boolean pendoEnabled;
    public final int userId;

    public PendosInfo(int userId, int accessLevel, boolean pendoEnabled) {
        this.userId = userId;
        this.accessLevel = accessLevel;
        this.pendoEnabled = pendoEnabled;
    }

    /**
     * Compares userId, then accessLevel, then the flag, and returns false at the first mismatch.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendosInfo)) {
            return false;
        }
        PendosInfo pendosInfo = (PendosInfo) obj;
        if (this.userId != pendosInfo.userId) {
            return false;
        }
        if (this.accessLevel != pendosInfo.accessLevel) {
            return false;
        }
        if (this.pendoEnabled == pendosInfo.pendoEnabled) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Computes (userId*31 + accessLevel)*31 + the flag's hash; for example, userId 2,
        // accessLevel 1 and true give 63*31 + 1231 = 3184.
        return Boolean.hashCode(this.pendoEnabled) + (Integer.hashCode(this.accessLevel) + Integer.hashCode(this.userId) * 31) * 31;
    }

    public final String toString() {
        // The label reads userID, which differs in case from the field name.
        return androidx.datastore.preferences.protobuf.i_2.k(new StringBuilder("PendosInfo(userID=").append(this.userId).append(", accessLevel=").append(this.accessLevel).append(", pendoEnabled="), this.pendoEnabled, ")");
    }
}
