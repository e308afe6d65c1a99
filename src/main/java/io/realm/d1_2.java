/*
 * Holds three column values, e, f and g. The method b copies all three from the source to the
 * destination, and it casts both to d1_2, so both must be of this class.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

public final class d1_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;

    @Override
    public final void b(ColumnInfo src, ColumnInfo dst) {
        final d1_2 srcColumnInfo = (d1_2) src;
        final d1_2 dstColumnInfo = (d1_2) dst;

        dstColumnInfo.e = srcColumnInfo.e;
        dstColumnInfo.f = srcColumnInfo.f;
        dstColumnInfo.g = srcColumnInfo.g;
    }

    public d1_2(int indices, boolean areExternalIndices) {
        super(indices, areExternalIndices);
    }
}
