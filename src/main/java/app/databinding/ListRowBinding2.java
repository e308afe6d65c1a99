/*
 * Binds a LinearLayout row to ListBinding2, taking the RecyclerView from slot 2 and emptyText from
 * slot 1. No field is observed, so m() returns false and d() just clears the flag that i() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListRowBinding2 extends ListBinding2 {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362903, 1);
        sViewsWithIds.put(2131362667, 2);
    }

    public ListRowBinding2(View view) {
        // Three slots: the root at 0 and the two keyed views.
        this(view, androidx.databinding.l_2.k(view, 3, null, sViewsWithIds));
    }

    private ListRowBinding2(View view, Object[] bindings) {
        // Slot 2 is the list and slot 1 the text, matching ListBinding2's list-first parameter
        // order.
        super(null, view, (RecyclerView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        p(view);
        i();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
