/*
 * Immutable value that pairs a network type with a mobile subtype, either of which may be null,
 * and gives it value-based equality, a hash mixing both fields and a readable string form.
 */
package networkinfo;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo$MobileSubtype;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo$NetworkType;

public final class NetworkConnectionInfoValue extends ConnectionInfo {

    public final NetworkConnectionInfo$NetworkType networkType;
    public final NetworkConnectionInfo$MobileSubtype mobileSubtype;

    public NetworkConnectionInfoValue(NetworkConnectionInfo$NetworkType networkType, NetworkConnectionInfo$MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        // Any ConnectionInfo is accepted here and then cast to this class; each field matches only
        // an equal value, or null only against null.
        if (o instanceof ConnectionInfo) {
            ConnectionInfo other = (ConnectionInfo) o;
            NetworkConnectionInfo$NetworkType networkType = this.networkType;
            if (networkType != null ? networkType.equals(((NetworkConnectionInfoValue) other).networkType)
                    : ((NetworkConnectionInfoValue) other).networkType == null) {
                NetworkConnectionInfo$MobileSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype != null ? mobileSubtype.equals(((NetworkConnectionInfoValue) other).mobileSubtype)
                        : ((NetworkConnectionInfoValue) other).mobileSubtype == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkConnectionInfo$NetworkType networkType = this.networkType;
        // Each field's hash, with null counting as 0, goes into the formula ((h1 ^ 1000003) *
        // 1000003) ^ h2; with both fields null the product wraps in int arithmetic to -721379959.
        int hash = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        NetworkConnectionInfo$MobileSubtype mobileSubtype = this.mobileSubtype;
        return (mobileSubtype != null ? mobileSubtype.hashCode() : 0) ^ hash;
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + networkType + ", mobileSubtype=" + mobileSubtype + "}";
    }
}
